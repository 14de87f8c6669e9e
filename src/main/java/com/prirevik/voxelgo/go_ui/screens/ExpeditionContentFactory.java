/*
 * Supplies the portraits that a UnitRowTable puts in its slots. Each call builds a new hero-mode
 * portrait and rebuilds its health bar with false before returning it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

/**
 * Used by {@link UnitRowTable} to create the portraits in its slots.
 */
final class ExpeditionContentFactory implements UnitSlotProvider {
    ExpeditionContentFactory(ExpeditionFightCard parent, ExpeditionMapScreen screen, AtlasSkin skin) {
        this.parent = parent;
        this.screen = screen;
        this.context = skin;
    }

    /**
     * Builds a new widget on every call, so two slots never receive the same portrait object from
     * here.
     */
    public final HeroPortrait createSlot() {
        HeroPortrait portrait = new HeroPortrait(context, UnitDisplayMode.HERO_MODE);
        portrait.rebuildHealthBar(false);
        return portrait;
    }

    private AtlasSkin context;
    private ExpeditionFightCard parent;
    private ExpeditionMapScreen screen;
}
