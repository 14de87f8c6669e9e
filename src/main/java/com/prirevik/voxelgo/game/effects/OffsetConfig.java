/*
 * Common state that adds an offset vector, a radius and a duration, each with a chainable setter.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;

public class OffsetConfig extends CommonState {
    /**
     * Allocated once per instance and reused. setOffset() copies into it and reset() zeroes it, so
     * the vector that getOffset() returns changes with later calls.
     */
    private Vector3 offset = new Vector3();
    private float radius = 1;
    private float duration = 1;

    @Override
    public void reset() {
        super.reset();
        // Radius and duration go back to 1, matching their declared defaults.
        this.radius = 1f;
        this.duration = 1;
        this.offset.setZero();
    }

    public final Vector3 getOffset() {
        return this.offset;
    }

    public final CommonState setOffset(Vector3 newOffset) {
        this.offset.set(newOffset);
        return this;
    }

    public final float getDuration() {
        return this.duration;
    }

    public final OffsetConfig setDuration(float value) {
        this.duration = value;
        return this;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final OffsetConfig setRadius(float newRadius) {
        this.radius = newRadius;
        return this;
    }
}
