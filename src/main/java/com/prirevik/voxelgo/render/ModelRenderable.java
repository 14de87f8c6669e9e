/*
 * Draws a single model instance with the context's model batch and reports bounds from its current
 * transforms. Visibility follows the active flag, which package classes such as LootRewardCallback
 * can clear.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

/**
 * BoundedRenderable for displaying a ModelInstance in SceneRenderer. Unloading disposes the instance's model.
 */
public class ModelRenderable implements BoundedRenderable {

    protected boolean active = true;

    protected ModelInstance instance;

    /**
     * Creates a new renderable for the given ModelInstance.
     */
    public ModelRenderable(ModelInstance instance) {
        this.instance = instance;
    }

    @Override
    public final void render(SceneRenderContext context) {
        context.modelBatch.render(instance, context.environment);
    }

    @Override
    public final boolean isVisible() {
        return this.active;
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        if (instance != null) {
            // The instance is null afterwards, so render() and updateBounds() must not be called
            // again.
            instance.model.dispose();
            instance = null;
        }
    }

    @Override
    public final boolean isTransparent() {
        // Fixed at false, and final, so subclasses cannot change it.
        return false;
    }

    @Override
    public final void updateBounds(BoundingBox bounds) {
        instance.calculateTransforms();
        instance.calculateBoundingBox(bounds);
        bounds.mul(instance.transform);
    }

    @Override
    public void update(float parentAlpha, float delta) {
    }
}
