/*
 * Starts the held bone-attached effect's flash fade whenever any event reaches onEvent, without
 * looking at the event, the same as the other bone flash listener.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class FlashEffectListenerAlt implements EventListener2 {

    private WorldRenderer owner;
    private BoneAttachedEffect effect;

    FlashEffectListenerAlt(WorldRenderer owner, BoneAttachedEffect effect) {
        this.owner = owner;
        this.effect = effect;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.effect.startFlash();
    }
}
