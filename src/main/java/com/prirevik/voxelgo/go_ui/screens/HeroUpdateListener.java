/*
 * Listens for SlotState events on the hero editor screen and refreshes it only when the event's
 * count equals BattleFeature.UNITS; all other events are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class HeroUpdateListener implements EventListener2 {
    private DebugHeroEditorScreen screen;
    HeroUpdateListener(DebugHeroEditorScreen debugHeroEditorScreen) {
        this.screen = debugHeroEditorScreen;
    }
    @Override
    public final void onEvent(PooledEvent event) {
        // The cast relies on this listener being registered for SlotState only, as the screen's
        // constructor does.
        SlotState state = (SlotState) event;
        if (state.getCount() == BattleFeature.UNITS) {
            this.screen.refresh();
        }
    }
}
