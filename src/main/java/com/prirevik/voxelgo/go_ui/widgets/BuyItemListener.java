/*
 * Opens the guild shop contribution dialog for one offered drop when clicked, passing that drop
 * and the category the panel currently has selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildShopContributeDialog;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class BuyItemListener extends VisibleClickListener {
    private ShopItemCell cell;
    private GuildShopPanel panel;
    private RewardDrop item;

    BuyItemListener(ShopItemCell cell, GuildShopPanel panel, RewardDrop item) {
        this.cell = cell;
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The category is read at click time through the cell's panel, not captured when the
        // listener was built.
        GuildShopContributeDialog dialog = new GuildShopContributeDialog(this.item, this.cell.panel.selectedType);
        dialog.show();
    }
}
