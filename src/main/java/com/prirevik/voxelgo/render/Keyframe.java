package com.prirevik.voxelgo.render;

/**
 * Single keyframe: a time and a value, which starts out null.
 */
public final class Keyframe<T> {
    public float time;
    public T value;
    private G3dbModelLoader model;

    public Keyframe(G3dbModelLoader model) {
        this.model = model;
        this.value = null;
    }
};
