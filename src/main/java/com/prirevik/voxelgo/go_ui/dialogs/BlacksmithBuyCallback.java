/*
 * Completes a blacksmith-charge useItem request by rebuilding the ForgeChargeDialog, reached
 * through the listener that sent the request, whatever the result flag or payload.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class BlacksmithBuyCallback implements GameCallback
{
    private BuyBlacksmithChargeListener listener;

    BlacksmithBuyCallback(BuyBlacksmithChargeListener buyBlacksmithChargeListener)
    {
        listener = buyBlacksmithChargeListener;
    }

    @Override
    public final void onResult(boolean flag, Object obj)
    {
        this.listener.this_dlg.refresh();
    }
}
