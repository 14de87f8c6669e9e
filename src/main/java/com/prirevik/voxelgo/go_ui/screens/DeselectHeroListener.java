/*
 * Handles events on the hero detail screen by re-showing the current hero in the navigator when
 * the event's value equals that hero's unit type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.EventState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

// VGO
final class DeselectHeroListener implements EventListener2 {
    private HeroDetailScreen screen;

    DeselectHeroListener(HeroDetailScreen heroDetailScreen) {
        this.screen = heroDetailScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // Every event delivered here must be an EventState, or this cast throws.
        EventState ue = (EventState) pooledEvent;
        if (ue.getEvent() == screen.hero.getUnitType()) {
            this.screen.heroNavigator.setHero(screen.hero, false);
        }
    }
}
