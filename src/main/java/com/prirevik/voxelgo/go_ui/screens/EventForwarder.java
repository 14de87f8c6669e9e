/*
 * Listener that turns pooled events into target effects: each event is cast to TargetConfig and
 * passed to the battle screen's scene renderer to spawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.TargetConfig;

final class EventForwarder implements EventListener2 {
    private BattleAttackScreen screen;

    EventForwarder(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only TargetConfig events may reach this listener; any other subtype throws
        // ClassCastException.
        final TargetConfig config = (TargetConfig)event;
        screen.sceneRenderer.spawnTargetEffect(config);
    }
}
