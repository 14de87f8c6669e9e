/*
 * Confirms the offer dialog: sends a task-selection purchase for the user's current portal lords
 * event with the dialog's callback, then closes the dialog at once without waiting for the reply.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class OfferClickListener extends VisibleClickListener {
    private PortalLordsOfferDialog owner;

    OfferClickListener(PortalLordsOfferDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        ServerRequests.buyTaskSelection(SupportUtils.game.getUser().getPortalLordsEventId(), this.owner.callback);
        // The callback passed above handles the reply, so closing here does not wait for the
        // server.
        this.owner.close();
    }
}
