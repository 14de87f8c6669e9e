/*
 * Listener that turns pooled events into offset effects: each event is cast to OffsetConfig and
 * passed to the battle screen's scene renderer to spawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.OffsetConfig;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class OffsetEffectForwarder implements EventListener2 {
    private BattleAttackScreen screen;

    OffsetEffectForwarder(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only OffsetConfig events may reach this listener; any other subtype throws
        // ClassCastException.
        final OffsetConfig config = (OffsetConfig)event;
        screen.sceneRenderer.spawnOffsetEffect(config);
    }
}
