/*
 * Supplies slots for a dialog's unit row: each createSlot call builds a new HeroPortrait from the
 * stored skin, in PLAIN display mode with showBackground set to the constructor's flag.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class DialogRequestProvider implements UnitSlotProvider {
    private AtlasSkin context;
    private HeroSkillDialog owner;
    private boolean reverse;
    DialogRequestProvider(HeroSkillDialog owner, boolean reverse, AtlasSkin context){
        this.owner = owner;
        this.reverse = reverse;
        this.context = context;
    }
    @Override
    public final HeroPortrait createSlot() {
        UnitDisplayMode mode = UnitDisplayMode.PLAIN;
        mode.showBackground = reverse;
        return new HeroPortrait(this.context, mode);
    }
}
