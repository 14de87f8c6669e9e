/*
 * Scrolls the rankings list to the current user's entry when the pinned player row is tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ScrollToPlayerListener extends VisibleClickListener {
    private RankingsScreen owner;

    ScrollToPlayerListener(RankingsScreen reference) {
        this.owner = reference;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Nothing loaded yet means nothing to scroll to.
        if (this.owner.playerEntries == null) {
            return;
        }
        long playerId = SupportUtils.game.getUser().getId();
        int playerRank = -1;
        // Scans the whole list without stopping, so playerRank ends as the 1-based position of the
        // last row with the user's ID; it stays -1 if none matches.
        for (int ii = 0; ii < this.owner.playerEntries.size(); ii++) {
            if (this.owner.playerEntries.get(ii).info.userId == playerId) {
                playerRank = ii + 1;
            }
        }
        if (playerRank >= 0) {
            // Item indexes are 0-based (row i binds playerEntries.get(i)), one below the rank.
            this.owner.rankingList.scrollToItem(playerRank - 1);
        }
    }
}
