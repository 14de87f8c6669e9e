/*
 * Extends a particle effect group with model entries that follow the target entity. Each update
 * runs the particle effects first, then copies the target's position, rotation and scale onto
 * every model instance and updates the nested render items. render() draws the particles first,
 * then the entries in insertion order. Only model instances count toward the bounds.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Renderable group of model effects.
 */
public class ModelEffectGroup extends ParticleEffectGroup implements BoundedRenderable {

    /**
     * An ordered array with initial capacity 8, typed so that its backing array is ModelEntry[].
     */
    protected Array<ModelEntry> modelEntries = new Array<>(true, 8, ModelEntry.class);

    public ModelEffectGroup(WorldRenderer renderable, GameEntity target) {
        super(renderable, target);
    }

    public void addModel(ModelInstance model) {
        modelEntries.add(new ModelEntry(model));
    }

    public void addRenderable(RenderItem renderable) {
        modelEntries.add(new ModelEntry(renderable));
    }

    @Override
    public final void render(SceneRenderContext context) {
        super.render(context);
        for (int i = 0; i < modelEntries.size; i++) {
            ModelEntry entry = modelEntries.get(i);
            if (entry.instance != null) {
                context.modelBatch.render(entry.instance, context.environment);
            }
            // Nested render items are skipped while the group is transparent, but plain model
            // instances are still drawn.
            if (entry.renderable != null && !isTransparent()) {
                entry.renderable.render(context);
            }
        }
    }

    @Override
    public void update(float parentAlpha, float delta) {
    	// While the group is transparent, neither the particles nor the model transforms advance.
    	if (isTransparent()) {
    		return;
    	}
        super.update(parentAlpha, delta);
        Matrix4 transform = GdxPools.obtainMatrix4();
        for (int i = 0; i < modelEntries.size; i++) {
            final ModelEntry entry = modelEntries.get(i);
            if (entry.instance != null) {
                entry.instance.transform.set(target.getPosition(), target.getRotation(), target.getScale());
            }
            if (entry.renderable != null) {
                entry.renderable.update(parentAlpha, delta);
            }
        }
        GdxPools.freeMatrix4(transform);
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        super.unload(assetManager);
        for (int i = 0; i < modelEntries.size; i++) {
            final ModelEntry entry = modelEntries.get(i);
            if (entry.instance != null) {
                // A model entry unloads its model asset through the asset manager, and a render
                // item unloads itself. The list is empty afterwards.
                assetManager.unloadAsset(entry.instance.model);
            }
            if (entry.renderable != null) {
                entry.renderable.unload(assetManager);
            }
        }
        modelEntries.clear();
    }

    @Override
    public final void updateBounds(BoundingBox bounds) {
        // inf() empties the box so that ext() grows it from nothing. With no model instances it
        // stays empty, because render items add nothing.
        bounds.inf();
        BoundingBox box = GdxPools.obtainBoundingBox();
        for (ModelEntry me : modelEntries) {
            if (me.instance != null) {
                // Transforms are recomputed first so the box reflects the current node poses. The
                // box is then moved into world space by the instance transform.
                me.instance.calculateTransforms();
                me.instance.calculateBoundingBox(box);
                box.mul(me.instance.transform);
                bounds.ext(box);
            }
        }
    }
}
