/*
 * A time and value pair. KeyframedFloatProvider keeps these sorted by time and interpolates
 * between neighbours.
 */
package com.prirevik.voxelgo.game.data.display;

/**
 * A single time/value keyframe
 */
public class FloatProviders$KeyframedFloatProvider$FloatKeyframe {
    public float time;
    public float value;

    public FloatProviders$KeyframedFloatProvider$FloatKeyframe() {}

    public FloatProviders$KeyframedFloatProvider$FloatKeyframe(float time, float value) {
        this.time = time;
        this.value = value;
    }
}
