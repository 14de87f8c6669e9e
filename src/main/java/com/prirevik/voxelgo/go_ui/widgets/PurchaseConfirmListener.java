/*
 * Receives the confirm dialog's choice for a guild shop unlock. Choice 1 performs the unlock and
 * refresh; any other value does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class PurchaseConfirmListener implements IntCallback {

    private GuildShopBuyListener listener;

    PurchaseConfirmListener(GuildShopBuyListener guildShopBuyListener) {
        this.listener = guildShopBuyListener;
    }

    @Override
    public final void accept(int choice) {
        switch (choice) {
            case 1:
                // The unlock request is sent before the local refresh and before the shop info
                // reload below.
                ServerRequests.unlockGuildShopBooth(this.listener.item);

                // Force a reload
                this.listener.row.shop.selectedType = this.listener.item;
                // selectedType is set first, so the change listener runs with this category
                // selected. The listener is called with a null event and actor, so it must not
                // depend on either.
                this.listener.row.shop.changeListener.changed(null, null);

                // Reload shop
                ServerRequests.getGuildShopInfo();
                break;
            default:
                break;
        }
    }
}
