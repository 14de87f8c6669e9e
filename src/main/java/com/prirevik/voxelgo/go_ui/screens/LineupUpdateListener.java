/*
 * Selection listener that stores the chosen row layout as the chooser's formation and then
 * refreshes the chooser's content.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroSelectionListener;
import com.prirevik.voxelgo.network.messages.RowLayout;

final class LineupUpdateListener implements HeroSelectionListener {
    private HeroChooser screen;

    LineupUpdateListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onHeroSelected(RowLayout layout) {
        // The formation set here is what HeroPlacementValidator passes to
        // FormationUtil.getFrontSize to split front and back slots.
        HeroChooser chooser = this.screen;
        // The formation must be set before refreshContent, which reads it.
        chooser.formation = layout;
        chooser.refreshContent();
    }
}
