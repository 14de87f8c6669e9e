/*
 * Handles the buy-torches button of a DungeonTorchPanel. Each click requests one torch purchase
 * with the panel's current dungeonState. It hides the panel if the user then holds any torches,
 * and always rebuilds the panel so prices and counts redraw.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuyTorchesListener extends VisibleClickListener {

    private DungeonTorchPanel panel;

    BuyTorchesListener(DungeonTorchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.buyTorches(1, this.panel.dungeonState, null);

        if (SupportUtils.game.getUser().getResource(ResourceType.TORCHES) > 0) {
            this.panel.hide();
        }
        this.panel.rebuild();
    }

}
