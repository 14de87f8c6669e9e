package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

/**
 * Spends ten forge charge consumables in a single useItem request, not ten separate calls.
 */
final class BuyTenChargesListener extends VisibleClickListener
{
    final ForgeChargeDialog this_dlg;

    BuyTenChargesListener(ForgeChargeDialog dialog) {
        super();
        this.this_dlg = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.useItem(LootItemKind.FORGE_CHARGE_CONSUMABLE, 10, new TenChargeBuyCallback(this));
    }
}
