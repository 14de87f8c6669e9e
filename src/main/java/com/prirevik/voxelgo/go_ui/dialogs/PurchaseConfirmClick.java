/*
 * Handles the buy button of a ShardPurchaseDialog by checking guild scrip against the total price.
 * It multiplies the scrip cost of the reward item by the dialog's quantity. If the user has less,
 * it shows a not-enough notice and leaves the dialog open. Otherwise it sends the buy request,
 * notifies the optional PurchaseCallback and then either plays the shard gain animation or closes
 * the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class PurchaseConfirmClick extends VisibleClickListener {

    /**
     * The RewardDrop passed to GuildShopStats.getScripCost to price one unit.
     */
    private RewardDrop itemId;
    private PurchaseCallback callback;
    private ShardPurchaseDialog dialog;
    /**
     * True for the donation flow; together with the dialog's canUnlock it chooses the animation
     * over a plain close.
     */
    private boolean donation;

    PurchaseConfirmClick(ShardPurchaseDialog dialog, RewardDrop itemId, PurchaseCallback callback, boolean donation) {
        this.dialog = dialog;
        this.itemId = itemId;
        this.callback = callback;
        this.donation = donation;
    }

    @Override
    public final void onClick(InputEvent event) {
        PlayerData playerData = SupportUtils.game.getUser();
        // Total price, e.g. cost 25 and quantity 4 need 100 scrip, so holding 99 shows the notice.
        int itemCount = GuildShopStats.getScripCost(this.itemId) * this.dialog.quantity;

        if (playerData.getResource(ResourceType.GUILD_SCRIP) < itemCount) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.notEnoughResourceFormat.format(DisplayStringUtil.resourceName(ResourceType.GUILD_SCRIP)));
        } else {
            // The request uses the dialog's own request, item and quantity fields, not this
            // listener's RewardDrop.
            ServerRequests.guildShopBuyItem(this.dialog.request, this.dialog.item, this.dialog.quantity);

            PurchaseCallback callback = this.callback;
            if (callback != null) {
                // The callback runs before the dialog closes or starts animating.
                callback.onPurchaseComplete();
            }
            // A donation that cannot unlock goes through playShardGainAnimation instead of a plain close.
            if (this.donation && !this.dialog.canUnlock) {
                ShardPurchaseDialog.playShardGainAnimation(this.dialog);
            } else {
                this.dialog.close();
            }
        }
    }
}
