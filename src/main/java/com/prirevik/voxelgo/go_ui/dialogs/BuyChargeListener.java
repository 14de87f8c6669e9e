/*
 * Handles clicks on the single-use forge charge button. Each click sends one useItem request for a
 * forge charge consumable. It hands over a ChargeBuyCallback, which refreshes the dialog once the
 * server replies.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BuyChargeListener extends VisibleClickListener
{
    final ForgeChargeDialog this_dlg;

    BuyChargeListener(ForgeChargeDialog dialog) {
        super();
        this.this_dlg = dialog;
    }

    @Override
    public final void onClick(InputEvent eee) {
        ServerRequests.useItem(LootItemKind.FORGE_CHARGE_CONSUMABLE, new ChargeBuyCallback(this));
    }
}
