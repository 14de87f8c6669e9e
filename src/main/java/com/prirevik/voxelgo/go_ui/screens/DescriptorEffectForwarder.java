/*
 * Listener that turns pooled events into descriptor effects: each event is cast to Descriptor and
 * handed to the battle screen's scene renderer to spawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.Descriptor;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class DescriptorEffectForwarder implements EventListener2 {
    private BattleAttackScreen screen;

    DescriptorEffectForwarder(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only Descriptor events may reach this listener; any other PooledEvent subtype throws
        // ClassCastException here.
        final Descriptor config = (Descriptor)event;
        screen.sceneRenderer.spawnDescriptorEffect(config);
    }
}
