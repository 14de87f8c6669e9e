/*
 * Click handler for the torch buy button. When the player holds at least the required torches, it
 * hands the stored amount to the dungeon callback and hides the window. Otherwise it shows a
 * notifier message and the window stays open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class TorchBuyListener extends VisibleClickListener {
    private DungeonEventListener amountCallback;
    private int amount;
    private long requiredTorches;
    private TorchBuyWindow window;

    TorchBuyListener(TorchBuyWindow torchBuyWindow, long amount, DungeonEventListener callback, int buyAmount) {
        this.window = torchBuyWindow;
        this.requiredTorches = amount;
        this.amountCallback = callback;
        this.amount = buyAmount;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Torches are read at click time, so changes since the window opened count. For example, a
        // cost of 30 with 25 torches shows the message.
        if (this.requiredTorches <= SupportUtils.game.getUser().getResource(ResourceType.TORCHES)) {
            this.amountCallback.onFloorChanged(this.amount);
            this.window.hide();
            return;
        }
        SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.handle293, false);
    }
}
