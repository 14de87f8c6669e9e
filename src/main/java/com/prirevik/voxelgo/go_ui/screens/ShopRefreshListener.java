/*
 * Rebuilds the whole guild shop screen on every event it receives, whatever the event holds; the
 * screen registers it for KindState events.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ShopRefreshListener implements EventListener2 {
    private GuildShopScreen screen;

    ShopRefreshListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.screen.refresh();
    }
}
