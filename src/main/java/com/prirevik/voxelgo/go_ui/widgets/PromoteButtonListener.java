/*
 * Handles the promote button as a ChangeListener and checks conditions in a fixed order. First
 * comes maximum rarity, then gear, then gold, and only a hero passing all three reaches the
 * upgrade dialog. A missing-gear result never falls through to the gold check, and the upgrade
 * dialog's outcome goes to a SelectionListener built from the window and hero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.EquipGearTipPanel;
import com.prirevik.voxelgo.go_ui.dialogs.EssenceChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.UnitUpgradeDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Promotes the hero when all gear is owned and there is enough gold; otherwise offers to fill
 * the missing gear, or displays an {@link EquipGearTipPanel}.
 */
final class PromoteButtonListener extends ChangeListener {
    private HeroSummaryWindow window;

    PromoteButtonListener(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UnitData hero = window.hero;

        // Ordinals are compared, so any rarity at or past the content maximum blocks promotion
        // before gear or gold are checked.
        final boolean atMaxPromotion = hero.getRarity().ordinal() >= ContentHelper.getContentStats().getMaxRarity().ordinal();
        if (atMaxPromotion) {
            game.getScreenManager().getTopScreen().showError(UiResources.maxRarityReached);
            return;
        }

        if (!HeroProgression.hasAllGear(hero.getUnitType(), game.getUser())) {
            EssenceProgression plan = HeroProgression.planHeroGearCost(hero.getUnitType(), game.getUser());
            if (plan.success) {
                // Unlike the max-promote path, this dialog is given false and confirms through a
                // DispatchClickListener.
                new EssenceChoiceDialog(window.context, hero, plan, false, new DispatchClickListener(window, hero)).show();
            } else {
                Gdx.app.error(HeroSummaryWindow.class.getSimpleName(), "Can't auto promote hero: " + plan.errorMessage);
                EquipGearTipPanel equipTip = new EquipGearTipPanel();
                equipTip.show();
            }

            // Missing gear always ends here, so the gold check below only sees fully geared
            // heroes.
            return;
        }

        // start promotion of the hero rarity level
        int goldCost = UnitStats.getPromoteCost(window.hero.getRarity());
        // The cost depends on the current rarity; e.g. a cost of 1000 with 999 gold navigates to
        // the gold resource instead of opening the dialog.
        boolean hasGold = goldCost <= game.getUser().getResource(ResourceType.GOLD);

        if (!hasGold) {
            UiNavHelper.navigateToResource(ResourceType.GOLD);
            return;
        }

        window.selectSlot(null); // deselect all slots

        new UnitUpgradeDialog(hero, new SelectionListener(window, hero)).show();
    }
}
