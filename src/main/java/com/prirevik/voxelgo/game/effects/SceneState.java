/*
 * Abstract pooled event whose owner is its ObjectManager scene, which reset() clears.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.ObjectManager;

public abstract class SceneState<SceneType extends ObjectManager> extends PooledEvent {
    protected SceneType scene;

    @Override
    public final Object getOwner() {
        return this.scene;
    }

    @Override
    public void reset() {
        this.scene = null;
    }

}
