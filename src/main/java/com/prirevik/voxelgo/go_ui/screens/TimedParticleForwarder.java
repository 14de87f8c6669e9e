/*
 * Listener that turns pooled events into timed particles: each event is cast to TimingState and
 * passed to the battle screen's scene renderer to spawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.TimingState;

final class TimedParticleForwarder implements EventListener2 {
    private BattleAttackScreen screen;

    TimedParticleForwarder(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only TimingState events may reach this listener; any other subtype throws
        // ClassCastException.
        final TimingState state = (TimingState)event;
        screen.sceneRenderer.spawnTimedParticle(state);
    }
}
