/*
 * Listener that turns pooled events into frame animations: each event is cast to
 * FrameAnimationConfig and passed to the battle screen's scene renderer to spawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.FrameAnimationConfig;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class FrameAnimationForwarder implements EventListener2 {
    private BattleAttackScreen screen;

    FrameAnimationForwarder(BattleAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only FrameAnimationConfig events may reach this listener; any other subtype throws
        // ClassCastException.
        final FrameAnimationConfig config = (FrameAnimationConfig)event;
        screen.sceneRenderer.spawnFrameAnimation(config);
    }
}
