package com.prirevik.voxelgo.game.event;

import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Base for events tied to one scene; that scene is also the owner used for owner-bound listener
 * lookup.
 */
public class SceneEvent<SceneType> extends PooledEvent {
    private SceneType scene;

    public final SceneType getScene() {
        return this.scene;
    }

    public final void setScene(final SceneType scene) {
        this.scene = scene;
    }

    /**
     * A null scene means no owner-bound listeners are found; only named listeners receive the
     * event.
     */
    @Override
    public final Object getOwner() {
        return this.scene;
    }

    @Override
    public void reset() {
        this.scene = null;
    }
}
