/*
 * Wires a buy button to a purchase offer: a click builds a PortalLordsOfferDialog around the
 * stored GameCallback and shows it, so the callback gets the outcome of the offer.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.PortalLordsOfferDialog;

final class ConfirmBuyListener
extends VisibleClickListener {
    private TaskCard card;
    private PortalLordsPanel2 panel;
    private GameCallback callback;

    ConfirmBuyListener(TaskCard taskCard, PortalLordsPanel2 portalLordsPanel22, GameCallback gameCallback) {
        this.card = taskCard;
        this.panel = portalLordsPanel22;
        this.callback = gameCallback;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // Only the callback goes to the dialog; with the TaskSelectCallback from TaskCard, a
        // successful purchase refreshes the panel.
        PortalLordsOfferDialog portalLordsOfferDialog = new PortalLordsOfferDialog(this.callback);
        portalLordsOfferDialog.show();
    }
}
