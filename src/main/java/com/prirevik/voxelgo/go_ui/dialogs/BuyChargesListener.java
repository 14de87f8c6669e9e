/*
 * Handles the green buy-charges button. It sends a buyCharges request with no callback and closes
 * the dialog at once, so nothing is redrawn when the server replies.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class BuyChargesListener extends VisibleClickListener
{
    private ForgeChargeDialog dialog;

    BuyChargesListener(ForgeChargeDialog dlg)
    {
        super();
        this.dialog = dlg;
    }

    @Override
    public final void onClick(InputEvent eee)
    {
        ServerRequests.buyCharges((GameCallback)null);
        this.dialog.hide();
    }
}
