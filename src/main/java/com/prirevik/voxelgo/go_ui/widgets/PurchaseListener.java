/*
 * Click handler for the green buy button: each click creates and shows a new
 * PortalLordsOfferDialog, handing it the callback supplied by PortalLordSlot, which is a
 * SlotRefreshCallback that rebuilds the panel after a successful purchase.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.PortalLordsOfferDialog;

final class PurchaseListener extends VisibleClickListener {

    private PortalLordSlot card;
    private GameCallback callback;
    private PortalLordsPanel panel;

    PurchaseListener(PortalLordSlot portalLordSlot, PortalLordsPanel portalLordsPanel, GameCallback gameCallback) {
        this.card = portalLordSlot;
        this.panel = portalLordsPanel;
        this.callback = gameCallback;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        PortalLordsOfferDialog dialog = new PortalLordsOfferDialog(this.callback);
        dialog.show();
    }
}
