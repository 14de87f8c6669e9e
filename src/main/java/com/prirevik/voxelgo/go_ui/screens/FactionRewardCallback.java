/*
 * Callback the faction screen gives its main panel. A non-null result, cast to Integer, is added
 * to the current quest event owner's score on the screen, a faction info refresh is requested, and
 * the points flash plays with a sound.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;

final class FactionRewardCallback implements com.prirevik.voxelgo.game.GameCallback {
    private FactionScreen screen;

    FactionRewardCallback(FactionScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.game.GameCallback
    public final void onResult(boolean z, Object obj) {
        if (obj != null) {
            ServerRequests.requestFactionInfo();
            this.screen.addToBalance(WarStatsTracker.getCurrentQuestEvent().getOwnerId(), ((Integer)obj).intValue());
            // The flash effect exists only once the screen has built its status card.
            if (this.screen.flashEffect != null) {
                this.screen.flashEffect.show();
                app.SupportUtils.game.getSoundManager().playRandomVariant("ui_campaign_button");
            }
        }
    }
}
