/*
 * Handles a tap on the max-promote button. Heroes already at the highest rarity in the content
 * stats are refused, and HeroProgression is then asked for an ascension plan for the current user.
 * A successful plan opens an essence choice dialog whose confirmation goes to a
 * SendRequestClickListener. A failed plan is logged under the HeroSummaryWindow tag and a gear tip
 * panel is shown instead.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.EquipGearTipPanel;
import com.prirevik.voxelgo.go_ui.dialogs.EssenceChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Offers an automatic promotion of the hero.
 */
final class AutoPromoteClickListener extends VisibleClickListener {
    private HeroSummaryWindow window;

    AutoPromoteClickListener(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(InputEvent event) {
        UnitData hero = window.hero;
        // Enum ordinals are compared, so any rarity declared at or after the content maximum
        // counts as maxed.
        final boolean atMaxPromotion = hero.getRarity().ordinal() >= ContentHelper.getContentStats().getMaxRarity().ordinal();
        if (atMaxPromotion) {
            game.getScreenManager().getTopScreen().showError(UiResources.maxRarityReached);
            return;
        }

        EssenceProgression plan = HeroProgression.planAscension(game.getUser(), hero);
        if (plan.success) {
            new EssenceChoiceDialog(window.context, hero, plan, true, new SendRequestClickListener(window, hero, plan)).show();
        } else {
            Gdx.app.error(HeroSummaryWindow.class.getSimpleName(), "Can't auto promote hero: " + plan.errorMessage);
            EquipGearTipPanel equipTip = new EquipGearTipPanel();
            equipTip.show();
        }
    }
}
