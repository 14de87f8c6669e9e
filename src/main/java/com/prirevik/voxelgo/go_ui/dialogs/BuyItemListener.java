/*
 * Handles a click on BuyItemDialog's buy button. It recomputes the price, and if the player cannot
 * pay, it shows a resource prompt or a notice and closes the dialog. Otherwise, for an unlocked
 * offer, it sends the purchase with the offer's position among identical offers and notifies the
 * callback. A stone that cannot unlock stays open to animate its shard count and bar, then closes
 * after 1.5 seconds; locked offers just close the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.ads.AdNetwork;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class BuyItemListener extends VisibleClickListener {
    private BuyItemDialog dialog;
    private MerchantType request;
    private CurrencyStack item;
    private EventBonusManager context;
    private PurchaseCallback callback;
    /**
     * Set from the dialog's stone check; true selects the post-purchase shard animation path when
     * the unit cannot unlock.
     */
    private boolean unlockAfterBuy;

    BuyItemListener(BuyItemDialog dialog, MerchantType request, CurrencyStack item, EventBonusManager context,
            PurchaseCallback callback, boolean unlockAfterBuy) {
        this.dialog = dialog;
        this.request = request;
        this.item = item;
        this.context = context;
        this.callback = callback;
        this.unlockAfterBuy = unlockAfterBuy;
    }

    @Override
    public final void onClick(InputEvent event) {
        PlayerData player = SupportUtils.game.getUser();

        int cost = MerchantManager.getRefreshCost(this.request, this.item, this.context);

        if (!player.hasResource(this.item.getCategory(), cost)) {
            // Promptable resources open a prompt tagged "Merchant"; other resources only get a
            // text notice.
            if (UiNavHelper.isPromptableResource(this.item.getCategory())) {
                UiNavHelper.showResourcePrompt(this.item.getCategory(), "Merchant", UiResources.resourcePromptFormat
                        .format(DisplayStringUtil.resourceName(this.item.getCategory())));
            } else {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.notEnoughResourceFormat
                        .format(DisplayStringUtil.resourceName(this.item.getCategory())));
            }

            this.dialog.close();
        } else {
            if (!this.item.isLocked()) {
                int index = 0;

                // Count identical offers listed before this one in the merchant stock
                for (CurrencyStack stack : player.getMerchantStock(this.request)) {
                    // Stops at this very object by reference, so only earlier entries are counted;
                    // for example, stock [A, B, A, this] with A matching gives index 2. If the
                    // offer is absent from the stock, every match is counted.
                    if (this.item == stack) {
                        break;
                    }
                    if (AdNetwork.compareDrops(this.item.getItem(), stack.getItem(), true)) {
                        ++index;
                    }
                }

                // The index tells the request which of several identical offers is meant.
                ServerRequests.buyMerchantItem(this.request, this.item.getItem(), index, this.context);
                if (this.callback != null) {
                    this.callback.onPurchaseComplete();
                }

                // Stones that cannot unlock keep the dialog open so the progress animation is
                // seen; CloseBuyItemTask closes it later.
                if (!this.unlockAfterBuy || this.dialog.canUnlock) {
                    this.dialog.close();
                }

                if (this.unlockAfterBuy && !this.dialog.canUnlock) {

                    LootItemKind shardItem = this.dialog.item.getItem().itemType;
                    // Read again after the request so the label and bar animate to the current
                    // count over one second.
                    int shardCount = SupportUtils.game.getUser().getItemCount(shardItem);
                    int shardsNeeded = this.dialog.getShardsNeeded();

                    this.dialog.countLabel.setValue(shardCount, true, 1.0F);

                    this.dialog.shardBar.animateTo((float) shardCount / shardsNeeded, true, 1.0F);
                    // Disabled so the offer cannot be clicked again during the delay.
                    this.dialog.buyButton.setDisabled(true);

                    UiIconPaths.runAfterDelay(new CloseBuyItemTask(this.dialog), 1.5F);
                }

            } else {
                // Locked offers send no request.
                this.dialog.close();
            }
        }
    }
}
