/*
 * Keeps a render item tied to one target entity and subscribed to the event bus for that entity.
 * The constructor takes the asset manager from the shared game object and registers a
 * ReadyEntityEvent listener that calls disable. Subclasses register further listeners through
 * addListener, and unload unregisters every one of them. isVisible reports the enabled flag, and
 * isTransparent follows the target's CastingFreeze buff.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.ReadyEntityEvent;
import com.prirevik.voxelgo.game.objects.GameEntity;
import app.SupportUtils;

/**
 * A base effect listens on the event bus and updates its rendering based on the event
 */
public abstract class BaseEffect implements RenderItem {

    protected GameEntity target;
    protected WorldRenderer context;
    protected VoxelAssetManager renderer;
    protected boolean enabled = true;
    /**
     * Every listener this effect registered for the target, kept so unload can unregister each
     * one; addListener is the only place it grows.
     */
    private Array<EventListener2<?>> listeners = new Array<>();
    private GameClient world;

    public BaseEffect(WorldRenderer context, GameEntity target) {
        this.target = target;
        this.context = context;

        this.world = SupportUtils.game;
        this.renderer = world.getAssetManager();

        // Registered in the base constructor, so every effect can be switched off by a
        // ReadyEntityEvent sent for its target.
        addListener(ReadyEntityEvent.class, new BaseEffectListener(this));
    }

    @Override
    public final boolean isVisible() {
        return enabled;
    }

    /**
     * Registration is keyed by target, so target must already be set; the constructor assigns it
     * before its first call here.
     */
    protected final <E extends PooledEvent> void addListener(Class<E> eventClass, EventListener2<E> listener) {
        EventBus.registerForOwner(eventClass, target, listener);
        listeners.add(listener);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        for (int i = 0, size = listeners.size; i < size; i++) {
            EventBus.unregister(target, listeners.get(i));
        }
        listeners.clear();
    }

    /**
     * This base version clears only the enabled flag and does not read finalRemoval.
     */
    public void disable(boolean finalRemoval) {
        this.enabled = false;
    }

    public final GameEntity getTarget() {
        return target;
    }

    @Override
    public final boolean isTransparent() {
        // If the target is frozen, and the freezing is transparent, get transparent
        CastingFreeze freeze = target.getBuffOfType(CastingFreeze.class);
        // No freeze buff means opaque; otherwise transparency follows whether the freeze is
        // castable.
        if (freeze == null) {
            return false;
        }
        return freeze.isCastable();
    }
}
