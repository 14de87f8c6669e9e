/*
 * Provides a huge downward-facing quad drawn through the base renderable with a zero color-mask
 * attribute and depth testing with depth writes; each construction builds it, places it slightly
 * below the origin and labels it low priority, and update and render add nothing of their own.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;

public final class ClipPlane extends BaseRenderable {
    private static Mesh planeMesh;

    @Override
    public final void update(float xPosition, float dt) {
    }

    private static Mesh buildPlaneMesh() {
        MeshBuilder builder = new MeshBuilder();
        // Attribute bits 1, 8 and 16 select position, normal and texture coordinates.
        byte attrs = 1;
        attrs = (byte)(attrs | 8);
        attrs = (byte)(attrs | 16);
        builder.begin(attrs, 4);
        builder.rect(-9001.0F, -0.02F, -9001.0F, -9001.0F, -0.02F, 9001.0F, 9001.0F, -0.02F, 9001.0F, 9001.0F, -0.02F, -9001.0F, 0.0F, -1.0F, 0.0F);
        // Each call builds a new mesh, and the static field is overwritten with the latest one.
        return planeMesh = builder.end();
    }

    private static Material createPlaneMaterial() {
        Material mat = new Material();
        mat.set(IntAttribute.createColorMask(0));
        mat.set(new DepthTestAttribute(true));
        return mat;
    }

    @Override
    public final void render(SceneRenderContext context) {
        super.render(context);
    }

    public ClipPlane() {
        super(buildPlaneMesh(), 4, false, createPlaneMaterial(), null);
        this.renderable.worldTransform.set(0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        this.renderable.userData = new CodeLabel(CodeLabel.PRIORITY_LOW, "Clip");
    }
}
