/*
 * Sell button handler: plays the sell sound, sends a sell request for the panel's quantity as it
 * stands at click time, and closes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class SellClickListener extends VisibleClickListener {
    private ItemSellPanel panel;

    SellClickListener(ItemSellPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_sell");
        ServerRequests.sellItem(this.panel.item, this.panel.quantity);
        this.panel.close();
    }
}
