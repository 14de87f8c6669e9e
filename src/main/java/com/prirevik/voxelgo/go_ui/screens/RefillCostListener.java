/*
 * Shows a price confirmation before a purchase with an amount of 100. On change it stops silently
 * unless ChestHelper.canOpenChests allows it. Otherwise it formats the price and opens a
 * ChoiceDialog whose RefillConfirmListener reads costType and parentScreen back from this object,
 * which is why those two fields are package-visible.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RewardSource;

final class RefillCostListener extends ChangeListener {

    final ChestPanel parentScreen;
    private BasicChestsScreen arenaScreen;
    final RewardSource costType;

    RefillCostListener(ChestPanel parent, BasicChestsScreen arena, RewardSource cost) {
        parentScreen = parent;
        arenaScreen = arena;
        costType = cost;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Without this check no dialog opens, so nothing can be bought while chests cannot be
        // opened.
        if(!ChestHelper.canOpenChests()) {
            return;
        }

        String costText;
        switch(costType) {
            case SILVER:
                costText = UiResources.silverPriceFormat.format(Integer.valueOf(100));
                break;
            // Every cost type except SILVER is shown with the gold price format.
            default:
                costText = UiResources.goldPriceFormat.format(Integer.valueOf(100));
        }

        (new ChoiceDialog(UiResources.confirmTitle, true, false)).setMessage(costText).setFirstText(UiResources.firstButtonText).setSecondText(UiResources.secondButtonText).setCallback(new RefillConfirmListener(this)).confirm();
    }
}
