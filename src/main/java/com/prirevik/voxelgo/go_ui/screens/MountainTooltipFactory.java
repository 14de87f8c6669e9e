/*
 * Supplies the slot widgets for the enemy row on the mountain screen; each call builds a new
 * compact hero portrait in unit mode, set for battle, with the screen's skin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;

final class MountainTooltipFactory implements com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider {
    private MountainScreen screen;

    MountainTooltipFactory(MountainScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider
    public final HeroPortrait createSlot() {
        HeroPortrait portrait = new HeroPortrait(this.screen.skin, UnitDisplayMode.UNIT_MODE);
        portrait.setCompact();
        portrait.setBattleMode(true);
        return portrait;
    }
}
