package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;

/**
 * The callbacks of the hero grid (HeroChooserListWidget): one for a tapped hero cell, one for a
 * changed sort order.
 */
public final class UnitGridScreen {

    private UnitGridScreen() {
    }

    /**
     * Receives a tapped hero cell. The result tells the grid whether the tap was taken.
     */
    public interface GearSelectListener {
        boolean onHeroSelected(HeroPortrait portrait, Hero hero, int sectionIndex, boolean removing);
    }

    /**
     * Notified after the grid has been rebuilt in a new sort order.
     */
    public interface DismissCallback {
        void onSortChanged();
    }
}
