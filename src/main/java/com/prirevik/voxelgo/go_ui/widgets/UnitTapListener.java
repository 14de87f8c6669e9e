/*
 * Handles taps on hero portraits in the chooser. It marks the tapped cell selected. For a
 * force-shown slot whose hero has DEFAULT type, it opens the hire picker and stops there.
 * Otherwise it asks the chooser mode to accept the hero and removes the tutorial layer on a match.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.HireHeroPickerScreen;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import app.SupportUtils;

final class UnitTapListener implements UnitSelectListener {

    final HeroChooserPanel2 panel;

    UnitTapListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onUnitTapped(HeroPortrait unit) {

        // Without a chooser mode, the tap neither selects the cell nor does anything else.
        if (this.panel.chooserMode == null) {
            return;
        }

        this.panel.setCellSelected(unit, true);

        if (unit.isForceShown()) {
            if (unit.getHero() != null && unit.getHero().getUnitType().equals(UnitType.DEFAULT)) {
                // The fourth argument is true when the current tier is below the front size for
                // the challenge tier. For example, with a front size of 3, tier 2 gives true and
                // tier 3 gives false.
                SupportUtils.game.getScreenManager().showScreen(new HireHeroPickerScreen(this.panel.listType, this.panel.currentTier, false,
                        this.panel.currentTier < FormationUtil.getFrontSize(this.panel.challengeTier), new UnitTapConfirmListener(this, unit)));
                // Returning here skips the chooser for now; UnitTapConfirmListener calls it once
                // the hire completes.
                return;
            }
        }

        // Any slot that is not force-shown, or whose hero is null or not DEFAULT, falls through to
        // here.
        if (this.panel.chooserMode.matches(unit, unit.getHero(), this.panel.currentTier, unit.isForceShown())) {
            SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
        }

    }

}
