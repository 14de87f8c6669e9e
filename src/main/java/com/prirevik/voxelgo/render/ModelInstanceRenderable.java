/*
 * Draws a model instance through the base renderable by taking one Renderable filled from that
 * instance. The base is told it does not own the mesh, so unload disposes nothing unless ownsModel
 * is set. When it is set, the whole model is disposed.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

public class ModelInstanceRenderable extends BaseRenderable {

    private ModelInstance instance;
    private boolean ownsModel;

    public ModelInstanceRenderable(ModelInstance instance, boolean ownsModel) {
        super(instance.getRenderable(new Renderable()), false);
        this.instance = instance;
        this.ownsModel = ownsModel;
    }

    @Override
    public final void unload(VoxelAssetManager assetManager) {
        super.unload(assetManager);

        if (this.ownsModel) {
            this.instance.model.dispose();
        }
    }
}
