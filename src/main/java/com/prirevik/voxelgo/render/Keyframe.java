/*
 * A value of type T at a given time, storing the model loader it was created with; value starts
 * null.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;

public final class Keyframe<T> {
    public float time;
    public T value;
    private G3dModelLoader model;

    public Keyframe(G3dModelLoader model) {
        this.model = model;
        this.value = null;
    }
};
