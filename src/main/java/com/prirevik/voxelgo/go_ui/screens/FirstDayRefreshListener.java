/*
 * Refreshes the first day's calendar cell on TreeOfDevotionScreen whenever a NoopStateA event
 * arrives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class FirstDayRefreshListener implements EventListener2 {
    private TreeOfDevotionScreen screen;

    FirstDayRefreshListener(TreeOfDevotionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(final PooledEvent event) {
        // Day 1 is always refreshed whatever the event holds; refreshDay does nothing if day 1 has
        // no cell yet.
        screen.refreshDay(1);
    }
}
