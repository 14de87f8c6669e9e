/*
 * Holds one of the two kinds of entry a ModelEffectGroup keeps. Each instance has exactly one
 * field set and the other null, so users check both.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class ModelEntry {

    public final ModelInstance instance;
    public final RenderItem renderable;

    public ModelEntry(ModelInstance model) {
        this.instance = model;
        this.renderable = null;
    }

    public ModelEntry(RenderItem renderable) {
        this.instance = null;
        this.renderable = renderable;
    }

}
