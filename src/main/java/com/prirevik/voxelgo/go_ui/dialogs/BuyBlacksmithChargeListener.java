/*
 * Handles clicks on the dialog's blacksmith-charge button. Each click sends one useItem request
 * for a blacksmith charge consumable. It passes a BlacksmithBuyCallback that points back here, so
 * the dialog redraws when the server answers.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BuyBlacksmithChargeListener extends VisibleClickListener
{
    /**
     * Package-visible so BlacksmithBuyCallback can read the dialog from this listener and call
     * refresh() on it.
     */
    final ForgeChargeDialog this_dlg;

    BuyBlacksmithChargeListener(ForgeChargeDialog dialog) {
        super();
        this.this_dlg = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.useItem(LootItemKind.BLACKSMITH_CHARGE_CONSUMABLE, new BlacksmithBuyCallback(this));
    }
}
