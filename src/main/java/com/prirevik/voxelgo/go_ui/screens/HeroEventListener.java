/*
 * Holds the hero detail screen as its listener for MessageTrigger events; its handler ignores each
 * event it receives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class HeroEventListener implements EventListener2 {
    private HeroDetailScreen screen;

    HeroEventListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
    }
}
