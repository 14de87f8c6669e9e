/*
 * Handles a tap on the auto-equip button of a HeroSummaryWindow. It plans an auto-equip for the
 * window's current hero from the window's roster. It then either reports that nothing can be
 * equipped or opens a reward dialog whose confirmation goes to an AutoEquipConfirmListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.EssenceData;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.EssenceRewardDialog;
import com.prirevik.voxelgo.errors.ActionError;

/**
 * Opens the auto-equip dialog when there is anything to equip.
 */
final class AutoEquipClickListener extends VisibleClickListener {
    private HeroSummaryWindow window;

    AutoEquipClickListener(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(InputEvent event) {
        UnitData hero = window.hero;
        EssenceData auto = HeroProgression.planAutoEquip(hero.getUnitType(), window.roster);
        // An empty plan shows an error instead of an empty dialog; setUnits colours the button
        // gray on the same test.
        if (auto.slots.isEmpty()) {
            game.getScreenManager().getTopScreen().showError(ActionError.NOTHING_TO_EQUIP);
        } else {
            new EssenceRewardDialog(window.context, hero, auto, new AutoEquipConfirmListener(window, hero)).show();
        }
    }
}
