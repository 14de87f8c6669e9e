package com.prirevik.voxelgo.simulation2;

/** An effect that expires after a set period of time. */
public class ExpiringEffect extends AnimationAction {

    @Override
    public final void update(long deltaMillis) {
        // This only delegates to AnimationAction and adds no behaviour of its own.
        super.update(deltaMillis);
    }
}
