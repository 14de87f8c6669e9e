/*
 * Handles the reset button. It checks that the user holds a mountain reset item and that this
 * card's mode has challenges to reset, showing a distinct error for each failure. Otherwise it
 * shows a confirmation button built with a ChestRewardListener and text naming the mountain
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.EnumSet;
import app.SupportUtils;

final class ResetListener extends VisibleClickListener {

    /**
     * Card whose mountainType selects the mode checked for resettable challenges.
     */
    final MountainCard card;

    ResetListener(MountainCard card) {
        super();
        this.card = card;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The item check runs first, so a user without items sees DONT_HAVE_ITEM even when nothing
        // is resettable.
        if (SupportUtils.game.getUser().getItemCount(LootItemKind.mountainResetItem) <= 0) {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.DONT_HAVE_ITEM);
            return;
        }

        if(!ItemUsage.hasResettableChallenges(SupportUtils.game.getUser(), EnumSet.of(card.mountainType))) {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOTHING_TO_RESET);
            return;
        }

        // The confirmation text is built by inserting the mountain screen title into the reset
        // format.
        final CharSequence howMuch = UiResources.resetConfirmFormat.format(UiResources.mountainScreenTitle);
        final ChestRewardListener confirmListener = new ChestRewardListener(this);
        ChestConfirmButton confirmButton = new ChestConfirmButton(this, howMuch, confirmListener);
        confirmButton.show();
    }

}
