/*
 * Runs the items screen's main action for the selected kind, read from the screen's
 * selectedItemType and selectedQuantity. A merchant token opens the merchant screen, and boss or
 * epic chest keys ask for confirmation with the key cost before one is rolled. Other reward kinds
 * are rolled at the chosen quantity. The level-capped item at level 5 or above only shows a limit
 * message, and every other kind is sent to the server through useItem.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.specialchests.SpecialChestStats;
import com.prirevik.voxelgo.go_ui.BlockingErrorWindow;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BuyButtonListener extends VisibleClickListener {
    final ItemsScreen screen;

    BuyButtonListener(ItemsScreen itemsScreen) {
        this.screen = itemsScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (screen.selectedItemType == LootItemKind.MERCHANT_TOKEN) {
            UiNavHelper.navigateTo(ScreenId.MERCHANT);
        } else if (ItemStats.isReward(screen.selectedItemType)) {
            // The three boss key sizes share one dialog, and its callback rolls exactly one key
            // whatever quantity is selected.
            if (screen.selectedItemType == LootItemKind.BOSS_CHEST_KEY_LARGE || screen.selectedItemType == LootItemKind.BOSS_CHEST_KEY_SMALL || screen.selectedItemType == LootItemKind.BOSS_CHEST_KEY_MEDIUM) {
                new ChoiceDialog(UiResources.confirmTitle, true, false).setMessage(UiResources.bossKeyMessage.format(SpecialChestStats.getBossChestKeyCost())).setFirstText(UiResources.confirmText).setSecondText(UiResources.cancelText).setCallback(new SellOneConfirmListener(this)).confirm();
                return;
            }
            if (screen.selectedItemType == LootItemKind.EPIC_CHEST_KEY) {
                new ChoiceDialog(UiResources.confirmTitle, true, false).setMessage(UiResources.epicKeyMessage.format(SpecialChestStats.getEpicChestKeyCost())).setFirstText(UiResources.confirmText).setSecondText(UiResources.cancelText).setCallback(new SellAllConfirmListener(this)).confirm();
                return;
            }
            // Several rolls are deferred 0.25 seconds behind a waiting window, and
            // DelayedSellRunnable hides that window after rolling.
            if (screen.selectedQuantity > 1) {
                BlockingErrorWindow blockingErrorWindow = new BlockingErrorWindow(UiResources.waitingMessage, -1f);
                blockingErrorWindow.show();
                UiIconPaths.runAfterDelay(new DelayedSellRunnable(this, blockingErrorWindow), 0.25f);
            } else {
                BasicChestsScreen.rollFor(screen.selectedItemType, screen.selectedQuantity);
                // Passing 1 for the unchanged kind resets the quantity, because selectItem keeps
                // the given quantity when the kind is the same; refresh then drops the kind if
                // none remain.
                screen.selectItem(screen.selectedItemType, 1);
                screen.refresh();
            }
        } else if (screen.selectedItemType == LootItemKind.LEVEL_CAPPED_ITEM && SupportUtils.game.getUser().getLevel() >= 5) {
            screen.showErrorOrTimed(UiResources.useLimitReachedText, false);
        } else {
            // The server reply is handled by ItemResultCallback, which gets this listener and
            // through it the screen.
            ServerRequests.useItem(screen.selectedItemType, new ItemResultCallback(this));
        }
    }
}
