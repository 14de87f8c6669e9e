/*
 * Starts the held orbiting effect's 0.25 second flash fade on any event that reaches onEvent; the
 * event itself is not inspected.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class FlashOrbitListener implements EventListener2 {

    private WorldRenderer owner;
    private OrbitingEffect effect;

    FlashOrbitListener(WorldRenderer owner, OrbitingEffect effect) {
        this.owner = owner;
        this.effect = effect;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.effect.startFlash();
    }
}
