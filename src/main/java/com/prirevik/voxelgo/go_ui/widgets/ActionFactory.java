/*
 * Supplies slots for a unit list: each createSlot call builds a new HeroPortrait in unit display
 * mode, drawn with the skin given at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class ActionFactory implements UnitSlotProvider {

    private ArenaRankRow forgivable;
    private AtlasSkin context;

    ActionFactory(ArenaRankRow row, AtlasSkin skin) {
        this.forgivable = row;
        this.context = skin;
    }

    @Override
    public final HeroPortrait createSlot() {
        return new HeroPortrait(this.context, UnitDisplayMode.UNIT_MODE);
    }
}
