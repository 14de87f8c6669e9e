/*
 * Refreshes whichever screen is currently topmost in the screen manager when a PurchaseOfferPanel
 * countdown reaches its end.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

final class OfferButtonCallback implements com.prirevik.voxelgo.go_ui.CountdownListener {
    
    private PurchaseOfferPanel panel;
    
    OfferButtonCallback(PurchaseOfferPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onCountdownEnd(com.prirevik.voxelgo.go_ui.CountdownLabel label) {
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
    }
}
