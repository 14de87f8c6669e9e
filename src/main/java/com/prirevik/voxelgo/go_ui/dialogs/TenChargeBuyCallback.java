/*
 * Refreshes the ForgeChargeDialog after the ten-consumable useItem request returns, reaching it
 * through the BuyTenChargesListener that sent the request. The result flag and payload are not
 * checked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class TenChargeBuyCallback implements GameCallback
{
    private BuyTenChargesListener listener;

    TenChargeBuyCallback(BuyTenChargesListener buyTenChargesListener)
    {
        this.listener = buyTenChargesListener;
    }

    @Override
    public final void onResult(boolean flag, Object obj)
    {
        this.listener.this_dlg.refresh();
    }
}
