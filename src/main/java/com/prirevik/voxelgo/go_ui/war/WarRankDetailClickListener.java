/*
 * Claim button handler for the season reward detail dialog: a click sends the claim request for
 * the stored reward and then hides the dialog at once, without waiting for the server reply.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;

final class WarRankDetailClickListener extends VisibleClickListener {
    private WarRankDetailDialog dialog;
    private UnclaimedSeasonReward rank;

    WarRankDetailClickListener(WarRankDetailDialog dialog, UnclaimedSeasonReward rank) {
        this.dialog = dialog;
        this.rank = rank;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.claimWarSeasonReward(this.rank);
        this.dialog.hide();
    }
}
