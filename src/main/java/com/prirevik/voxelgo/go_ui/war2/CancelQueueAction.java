/*
 * Dialog callback that drops one war's entry from the server state's unclaimed rewards, then asks
 * the map screen to process the next battle.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.network.messages.WarResult;

final class CancelQueueAction implements DialogCallback {
    private WarMapScreen owner;
    private WarResult entry;

    CancelQueueAction(WarMapScreen screen, WarResult warResult) {
        owner = screen;
        entry = warResult;
    }

    @Override
    public final void onComplete() {
        // Entries are matched by war id, not by object identity.
        for (WarResult result : WarMapScreen.getServerState().unclaimedRewards) {
            if (result.warId == entry.warId) {
                WarMapScreen.getServerState().unclaimedRewards.remove(result);
                // Breaking right after the removal keeps the enhanced-for loop from moving on over
                // a changed collection and removes only the first match.
                break;
            }
        }
        // This runs whether or not a match was found.
        owner.processNextBattle();
    }
}
