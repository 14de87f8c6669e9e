/*
 * When a hire succeeds, updates local data to match: stamps the entry's hire time for the pick
 * mode with the server clock, marks the hero hired, stores it as the user's mercenary for that
 * mode, notifies the picker's listener if one is set, then calls consumeBackKey on the screen. A
 * failed result changes nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Records a successful hire and closes the picker screen
 */
final class HireResultCallback implements GameCallback {
    private HireConfirmListener confirmListener;

    HireResultCallback(HireConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            // With this stamp, the next refreshContent gives the hero a cooldown running from now.
            confirmListener.tapListener.entry.item.hireTimes.put(confirmListener.tapListener.screen.pickMode, TimeUtil.serverNow());
            confirmListener.tapListener.entry.item.programDataInProgram_heroData.hired = true;
            SupportUtils.game.getUser().setMercenary(confirmListener.tapListener.screen.pickMode, confirmListener.tapListener.entry.item);
            if (confirmListener.tapListener.screen.pickListener != null) {
                confirmListener.tapListener.screen.pickListener.onHired();
            }
            confirmListener.tapListener.screen.consumeBackKey();
        }
    }
}
