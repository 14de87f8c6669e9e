package com.prirevik.voxelgo.game.effects;

/**
 * An effect with no fields, so its reset() is empty.
 */
public class NoopStateB extends BaseEffect {
    @Override
    public void reset() {
    }
}
