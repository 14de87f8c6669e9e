/*
 * Event listener that refreshes the hero chooser's hero grid on every event it receives, whatever
 * the event holds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class HeroGridListener implements EventListener2 {
    private HeroChooser screen;

    HeroGridListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        screen.heroGrid.refresh();
    }
}
