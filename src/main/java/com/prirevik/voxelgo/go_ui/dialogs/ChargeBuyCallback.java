/*
 * Refreshes the ForgeChargeDialog after a single forge-charge useItem request returns, reaching
 * the dialog through the BuyChargeListener that created it. It ignores the flag and payload.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class ChargeBuyCallback implements GameCallback
{
    private BuyChargeListener listener;

    ChargeBuyCallback(BuyChargeListener buyChargeListener)
    {
        this.listener = buyChargeListener;
    }

    @Override
    public final void onResult(boolean flag, Object obj)
    {
        this.listener.this_dlg.refresh();
    }
}
