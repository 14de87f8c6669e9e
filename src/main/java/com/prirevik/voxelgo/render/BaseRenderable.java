/*
 * Wraps one libGDX Renderable as a scene item. render copies the context environment onto it and
 * submits it to the context's model batch. unload disposes the mesh only when this object was told
 * it owns it. Subclasses reuse the protected renderable and override update, transparency and
 * unload.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.math.Matrix4;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

public class BaseRenderable implements RenderItem {

    protected final Renderable renderable;

    private boolean active = true;
    private boolean ownsMesh;

    /**
     * Builds a renderable over the whole mesh. The part starts at offset 0, spans every index and
     * draws triangles, the world transform starts as identity, and ownsMesh is false, so unload
     * leaves the mesh alone.
     */
    public BaseRenderable(Mesh mesh, int primitiveType, boolean useIndices, Material material, Matrix4 transform) {
        this.renderable = new Renderable();
        renderable.meshPart.mesh = mesh;
        renderable.meshPart.primitiveType = GL20.GL_TRIANGLES;
        renderable.meshPart.offset = 0;
        renderable.meshPart.size = mesh.getNumIndices();
        renderable.material = material;
        renderable.worldTransform.idt();
        ownsMesh = false;
    }

    /**
     * Wraps a renderable that is already prepared; ownsMesh decides whether unload disposes its
     * mesh.
     */
    public BaseRenderable(Renderable renderable, boolean ownsMesh) {
        this.renderable = renderable;
        this.ownsMesh = ownsMesh;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void render(SceneRenderContext context) {
        // Assigned on every draw so the renderable always uses the environment of the current
        // context.
        renderable.environment = context.environment;
        context.modelBatch.render(this.renderable);
    }

    @Override
    public void update(float realDelta, float appliedDelta) {

    }

    @Override
    public final boolean isVisible() {
        return this.active;
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        if (this.ownsMesh) {
            this.renderable.meshPart.mesh.dispose();
        }
    }
}
