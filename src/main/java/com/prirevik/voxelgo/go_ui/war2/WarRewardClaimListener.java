/*
 * Click handler for a war reward row's claim button: it sends the row's buff for the given lineup
 * slot to the server and then hides the dialog the row belongs to.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

final class WarRewardClaimListener extends VisibleClickListener {
    private WarRewardRow row;
    private WarMatchDialog screen;

    private WarLineupSlot request;
    private WarBuffType item;

    WarRewardClaimListener(WarRewardRow row, WarMatchDialog screen, WarLineupSlot request, WarBuffType item) {
        this.row = row;
        this.screen = screen;
        this.request = request;
        this.item = item;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The request is sent and the dialog hidden straight after, without waiting for any reply;
        // the hide goes through the row's own dialog reference.
        ServerRequests.setWarNodeBonus(this.request, this.item);
        this.row.screen.hide();
    }
}
