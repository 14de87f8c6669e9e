/*
 * Draws a fixed, textured floor quad as a triangle strip through the scene's model batch. The
 * constructor builds mesh, material and renderable once; render draws while the renderable exists,
 * and unload disposes the mesh, drops the renderable so later render calls draw nothing, and
 * releases the texture path from the asset manager once.
 */
package com.prirevik.voxelgo.render;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

public final class DungeonFloor implements RenderItem {
    private Mesh mesh;
    private String texturePath;
    public boolean visible = true;
    private Renderable renderable;
    public TextureAttribute diffuse;
    /**
     * Each vertex is eight floats in the mesh's attribute order: position x, y, z, texture u, v,
     * then normal x, y, z pointing up; the quad spans x -500 to 500 and z -500 to 700, just below
     * y 0.
     */
    private static float[] FLOOR_VERTICES = new float[] { 
    	-500.0F, -0.01F, -500.0F, -5.0F / 7.0F, -5.0F / 7.0F, (float)0, 1.0F, (float)0,
    	-500.0F, -0.01F, 700.0F, 1.0F, -5.0F / 7.0F, (float)0, 1.0F, (float)0,
    	500.0F, -0.01F, -500.0F, -5.0F / 7.0F, 5.0F / 7.0F, (float)0, 1.0F, (float)0,
    	500.0F, -0.01F, 700.0F, 1.0F, 5.0F / 7.0F, (float)0, 1.0F, (float)0 
    	};

    public DungeonFloor(Texture tex, String texturePath) {
        this.renderable = new Renderable();
        if(this.mesh != null) {
            this.unload(SupportUtils.game.getAssetManager());
        }

        this.texturePath = texturePath;
        // Static mesh of 4 vertices and no indices, so the mesh part size below falls back to the
        // vertex count.
        Mesh mesh = new Mesh(true, 4, 0, VertexAttribute.Position(), VertexAttribute.TexCoords(0), VertexAttribute.Normal());
        mesh.setVertices(FLOOR_VERTICES);
        this.mesh = mesh;
        this.renderable.material = new Material();
        this.diffuse = TextureAttribute.createDiffuse(tex);
        this.renderable.material.set(this.diffuse);
        this.renderable.userData = new CodeLabel(CodeLabel.PRIORITY_MID, "DungeonFloor");
        this.renderable.meshPart.mesh = this.mesh;
        // Primitive type 5 is a triangle strip: vertices 0, 1, 2 and then 1, 2, 3 form the two
        // triangles covering the quad.
        this.renderable.meshPart.primitiveType = 5;
        this.renderable.meshPart.offset = 0;
        int numIndices = this.mesh.getNumIndices();
        this.renderable.meshPart.size = numIndices == 0?this.mesh.getNumVertices():numIndices;
        this.renderable.meshPart.update();
    }

    public final void render(SceneRenderContext context) {
        if(this.renderable != null) {
            // The environment is copied from the context on every call, so the floor uses whatever
            // lighting the scene currently has.
            this.renderable.environment = context.environment;
            context.modelBatch.render(this.renderable);
        }

    }

    public final void unload(VoxelAssetManager assets) {
        if(this.mesh != null) {
            this.mesh.dispose();
            this.mesh = null;
            this.renderable = null;
        }

        // Clearing the path means a second unload leaves the asset manager alone.
        if(this.texturePath != null) {
            assets.unload(this.texturePath);
            this.texturePath = null;
        }

    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void update(float xPosition, float dt) {
    }

    public final boolean isTransparent() {
        return false;
    }
}
