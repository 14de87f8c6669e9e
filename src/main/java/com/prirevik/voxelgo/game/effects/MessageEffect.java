package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.BossType;

/**
 * Unlike the factory-made effects, this one is built with its message in the constructor.
 */
public class MessageEffect extends PooledEvent {

    private BossType message;
    private float scale = 1f;

    public MessageEffect(BossType message) {
        this.message = message;
    }

    public final BossType getMessage() {
        return this.message;
    }

    @Override
    public final Object getOwner() {
        return null;
    }

    @Override
    public void reset() {

    }

}
