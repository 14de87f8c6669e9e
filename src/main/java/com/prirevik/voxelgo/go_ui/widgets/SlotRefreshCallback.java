/*
 * Callback passed through the purchase dialog; when the result reports success it rebuilds the
 * panel reached through the slot's panel field, and on failure it leaves the display unchanged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;

final class SlotRefreshCallback implements GameCallback {

    private PortalLordSlot card;
    private PortalLordsPanel panel;

    SlotRefreshCallback(PortalLordSlot portalLordSlot, PortalLordsPanel portalLordsPanel) {
        this.card = portalLordSlot;
        this.panel = portalLordsPanel;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            this.card.panel.refresh();
        }
    }
}
