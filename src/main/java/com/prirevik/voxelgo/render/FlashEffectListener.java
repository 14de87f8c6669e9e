/*
 * Any event delivered to onEvent starts the held bone-attached effect's 0.25 second flash fade;
 * the event's contents are not inspected.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class FlashEffectListener implements EventListener2 {

    private WorldRenderer owner;
    private BoneAttachedEffect effect;

    FlashEffectListener(WorldRenderer owner, BoneAttachedEffect effect) {
        this.owner = owner;
        this.effect = effect;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.effect.startFlash();
    }
}
