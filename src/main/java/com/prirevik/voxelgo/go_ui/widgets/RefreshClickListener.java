package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.DiamondPurchaseDialog;

/**
 * Opens a diamond purchase dialog priced at the refresh cost of the panel's current category.
 */
final class RefreshClickListener extends VisibleClickListener {
    final GuildShopPanel panel;

    RefreshClickListener(GuildShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The cost is read when the click happens, so it follows the category that is selected at
        // that moment.
        DiamondPurchaseDialog dialog = new DiamondPurchaseDialog(GuildShopStats.getRefreshCost(this.panel.selectedType), new ConfirmRestockListener(this));
        dialog.show();
    }
}
