package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.List;

/**
 * Sends the gift request, closes the panel, then notifies the caller's listener.
 */
final class ClaimClickListener extends VisibleClickListener {

    ClaimClickListener(ChestRewardPanel panel, int count, List items, EventBonusManager config, ChangeListener listener) {
        this.panel = panel;
        this.count = count;
        this.items = items;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The first argument is true only when exactly 10 chests were requested.
        ServerRequests.giftGold(this.count == 10, this.items, this.config);
        this.panel.close();
        // The listener is called with a null event and a null actor, so it must not read either
        // one.
        this.listener.changed(null, null);
    }

    private ChestRewardPanel panel;
    private int count;
    private List items;
    private EventBonusManager config;
    private ChangeListener listener;
}
