package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.BossType;

/**
 * Pooled holder for a boss-type message.
 */
public class MessageTrigger extends BaseEffect {
    private BossType message;

    @Override
    public void reset() {
        // Clears the message so a reused instance starts empty.
        this.message = null;
    }

    public final void setMessage(BossType message) {
        this.message = message;
    }
}
