/*
 * Draws a flat, translucent ellipse under a game entity as one RenderItem, sized from the entity's
 * hit radius. The constructor builds the mesh and material once. update then rescales the ring by
 * how far the hit radius has moved from its first value and places it at the entity's collision
 * center, at a fixed random height. render submits the renderable to the context's model batch,
 * and unload frees the mesh.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.EllipseShapeBuilder;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

public final class GroundRing implements RenderItem {
    private WorldRenderer owner;
    private GameEntity unit;
    private boolean visible;
    private Mesh mesh;
    private Renderable renderable;
    private float baseSize;
    private float height;

    public GroundRing(WorldRenderer owner, GameEntity unit) {
        this.visible = true;
        this.mesh = null;
        this.height = 0.0F;
        this.owner = owner;
        this.unit = unit;
        MeshBuilder mesh = new MeshBuilder();
        // In libGDX usage bits, 9 combines position and normal; 4 is the triangle primitive, which
        // is also set on the mesh part below.
        mesh.begin(9L, 4);
        this.baseSize = unit.getHitRadius();
        EllipseShapeBuilder.build(mesh, this.baseSize, 20, new Vector3(0.0F, 0.0F, 0.0F), Vector3.Y);
        this.mesh = mesh.end();
        this.renderable = new Renderable();
        this.renderable.meshPart.mesh = this.mesh;
        this.renderable.meshPart.primitiveType = 4;
        this.renderable.meshPart.offset = 0;
        this.renderable.meshPart.size = this.mesh.getNumIndices();
        Color color = Color.valueOf("#1974c4");
        color.a = 0.5F;
        // 770 and 771 are GL source alpha and one minus source alpha, so the half alpha set above
        // blends the ring over what lies beneath.
        this.renderable.material = new Material(ColorAttribute.createDiffuse(color), new BlendingAttribute(770, 771));
        // The height is fixed for the ring's lifetime and drawn from 0.1 up to about 0.433 (0.1
        // plus at most 1/3).
        this.height = (float)((double)0.1F + Math.random() / 3.0D);
        this.setTransform(unit.getPosition(), unit.getScale());
    }

    private void setTransform(Vector3 position, Vector3 scale) {
        // Only x and z come from the position; y is the ring's own height, and the rotation is
        // identity.
        this.renderable.worldTransform.set(position.x, this.height, position.z, 0.0F, 0.0F, 0.0F, 1.0F, scale.x, scale.y, scale.z);
    }

    @Override
    public final void update(float delta, float alpha) {
        // The scale is the ratio of current to initial hit radius, e.g. a radius of 1.5 against a
        // base of 1.0 gives 1.5 on every axis; both pooled vectors are returned below.
        Vector3 scale = GdxPools.obtainVector3().set(1.0F, 1.0F, 1.0F).scl(this.unit.getHitRadius() / this.baseSize);
        Vector3 p = DisplayDataUtil.calculateCollisionCenter(this.unit, GdxPools.obtainVector3());
        this.setTransform(p, scale);
        GdxPools.freeVector3(scale);
        GdxPools.freeVector3(p);
    }

    @Override
    public final void render(SceneRenderContext context) {
        PerfStats.markPause();
        this.renderable.environment = context.environment;
        context.modelBatch.render(this.renderable);
        PerfStats.elapsedNanos();
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isTransparent() {
        return false;
    }

    @Override
    public final void unload(VoxelAssetManager assets) {
        this.renderable.meshPart.mesh.dispose();
    }
}
