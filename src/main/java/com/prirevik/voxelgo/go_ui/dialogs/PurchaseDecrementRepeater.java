/*
 * Lowers the quantity in a ShardPurchaseDialog while its minus button repeats, stopping at 1. Each
 * step updates the quantity label and checks whether the user's guild scrip covers the new total.
 * It then rebuilds the buy button through refreshBuyButton with that result. Press and release do
 * nothing.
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

final class PurchaseDecrementRepeater extends RepeatClickListener {

    private RewardDrop itemId;
    private boolean donation;
    private PurchaseCallback callback;
    private ShardPurchaseDialog dialog;

    PurchaseDecrementRepeater(ShardPurchaseDialog dialog, Button button, RewardDrop itemId, boolean donation, PurchaseCallback callback) {
        super(button);
        this.dialog = dialog;
        this.itemId = itemId;
        this.donation = donation;
        this.callback = callback;
    }

    @Override
    protected final boolean onRepeat(Object obj, int mouseButton, int repeatCount) {
        // At quantity 1 nothing changes, and the method still returns true.
        if (this.dialog.quantity > 1) {
            --this.dialog.quantity;
            this.dialog.quantityLabel.setText(UiResources.PURCHASE_QUANTITY.format(UiIconPaths.formatCompact(this.dialog.quantity)));
            // Example: scrip cost 30 with quantity dropping from 4 to 3 needs 90, so 90 scrip or
            // more makes canAfford true.
            boolean canAfford = SupportUtils.game.getUser().getResource(ResourceType.GUILD_SCRIP) >= (GuildShopStats.getScripCost(itemId) * this.dialog.quantity);
            this.dialog.refreshBuyButton(this.itemId, this.donation, this.callback, canAfford);
        }
        return true;
    }

    @Override
    protected final void onPress(Object obj) {}

    @Override
    protected final void onRelease(Object obj, int mouseButton) {}
}
