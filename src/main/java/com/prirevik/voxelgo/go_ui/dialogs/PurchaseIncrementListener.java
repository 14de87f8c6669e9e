/*
 * Raises the purchase quantity of a ShardPurchaseDialog from the plus button, up to a fixed cap.
 * Each step writes to the dialog's shared quantity field, relabels the count and rebuilds the buy
 * button with the new total and affordability.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class PurchaseIncrementListener extends RepeatClickListener {
    private ShardPurchaseDialog dialog;
    private int maxCount;
    private RewardDrop request;
    private boolean isStoneItem;
    private PurchaseCallback screen;

    PurchaseIncrementListener(ShardPurchaseDialog dialog, Button button, int maxCount, RewardDrop request, boolean isStoneItem, PurchaseCallback screen) {
        super(button);
        this.dialog = dialog;
        this.maxCount = maxCount;
        this.request = request;
        this.isStoneItem = isStoneItem;
        this.screen = screen;
    }

    /**
     * Press and release do nothing; the quantity changes only in onRepeat.
     */
    @Override
    protected final void onPress(Object listenerActor) {
    }

    @Override
    protected final void onRelease(Object listenerActor, int pointer) {
    }

    /**
     * Worked example: with a scrip cost of 50, going from 2 to 3 makes the total 150, and the
     * button turns gray if the user holds less. At maxCount nothing changes, and true is still
     * returned.
     */
    @Override
    protected final boolean onRepeat(Object listenerActor, int pointer, int count) {
        if (this.dialog.quantity < this.maxCount) {
            ShardPurchaseDialog shardPurchaseDialog = this.dialog;
            shardPurchaseDialog.quantity++;
            this.dialog.quantityLabel.setText(UiResources.PURCHASE_QUANTITY.format(UiIconPaths.formatCompact(this.dialog.quantity)));
            boolean canAfford = SupportUtils.game.getUser().getResource(ResourceType.GUILD_SCRIP) >= GuildShopStats.getScripCost(this.request) * this.dialog.quantity;
            this.dialog.refreshBuyButton(this.request, this.isStoneItem, this.screen, canAfford);
        }
        return true;
    }
}
