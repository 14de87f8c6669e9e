/*
 * Answers every unit tap with an error on the top screen naming the label GameModes gives for the
 * panel's list type, so this listener selects nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import app.SupportUtils;

final class UnitCostListener implements UnitSelectListener {

    private HeroChooserPanel2 panel;

    UnitCostListener(HeroChooserPanel2 heroChooserPanel2) {
        this.panel = heroChooserPanel2;
    }

    @Override
    public final void onUnitTapped(HeroPortrait unit) {
        SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.modeErrorText.format(GameModes.getLabel(this.panel.listType)));
    }
}
