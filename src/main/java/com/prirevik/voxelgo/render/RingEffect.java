/*
 * Draws a flat, translucent red disc the size of the entity's hit radius at the entity model's
 * "WingAttach" node. The constructor builds the disc mesh once and places it at the node's local
 * translation. Each update recomputes the model's node transforms and moves the disc to the node's
 * world position at a fixed 0.3 scale. update and render both do nothing while the model lacks
 * that node, and unload disposes the mesh.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.EllipseShapeBuilder;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Wing effect
 */
public final class RingEffect implements RenderItem {

    private WorldRenderer owner;
    private GameEntity target;
    private Mesh mesh = null;
    private Renderable renderable;
    /**
     * Read once at construction; later changes to the hit radius do not resize the disc.
     */
    private float radius;
    private boolean visible = true;
    /**
     * Recomputed on every update; false skips both the placement and the drawing.
     */
    private boolean hasWings;

    public RingEffect(WorldRenderer owner, GameEntity entity) {
        this.owner = owner;
        this.target = entity;

        MeshBuilder builder = new MeshBuilder();
        builder.begin(Usage.Position | Usage.Normal, GL20.GL_TRIANGLES);
        radius = entity.getHitRadius();
        // A filled disc of 20 segments centred on the local origin, with its normal along Y so it
        // lies flat in the XZ plane.
        EllipseShapeBuilder.build(builder, radius, 20, new Vector3(0, 0, 0), Vector3.Y);
        mesh = builder.end();

        renderable = new Renderable();
        renderable.meshPart.mesh = mesh;
        renderable.meshPart.primitiveType = GL20.GL_TRIANGLES;
        renderable.meshPart.offset = 0;
        renderable.meshPart.size = mesh.getNumIndices();

        // Alpha 0.8 with source-alpha blending draws the disc 80 percent opaque.
        Color color = Color.valueOf("#ff3b3b");
        color.a = .8f;
        renderable.material = new Material(ColorAttribute.createDiffuse(color),
                new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));

        hasWings = entity.getModel() != null && entity.getModel().hasNode("WingAttach");
        if (hasWings) {
            // Initial placement uses the node's local translation and the entity scale; the first
            // update replaces it with the world position.
            setTransform(entity.getModel().getNode("WingAttach").translation, entity.getScale());
        }
	}

    // We need to move wing dot with wing Bones
    private void setTransform(Vector3 position, Vector3 scale) {
        // The rotation is the identity quaternion (0, 0, 0, 1), so the disc stays flat whatever
        // the model's orientation.
        renderable.worldTransform.set(position.x, position.y, position.z,
                0, 0, 0, 1,
                scale.x, scale.y, scale.z);
    }

    @Override
    public void update(float elapsedTime, float deltaTime) {
        // Checked every frame, so a model that gains or loses the node is picked up without
        // rebuilding the effect.
        hasWings = target.getModel() != null && target.getModel().hasNode("WingAttach");
        if (!hasWings) {
            return;
        }

        // Fixed 0.3 scale, unlike the constructor's entity scale; a hit radius of 50 gives a drawn
        // radius of 15.
        Vector3 size = GdxPools.obtainVector3().set(.3f, .3f, .3f);
        Vector3 position = GdxPools.obtainVector3().set(0, 0, 0);
        Quaternion rot = GdxPools.obtainQuaternion().set(target.getModel().getNode("WingAttach").rotation);

        // Refreshes each node's globalTransform from the current pose before the node's
        // translation is read.
        target.getModel().getModelInstance().calculateTransforms();
        target.getModel().getNode("WingAttach").globalTransform.getTranslation(position);
        // Node translation is relative to the model, so multiplying by the instance transform
        // gives the world position.
        setTransform(position.mul(target.getModel().getModelInstance().transform), size);

        GdxPools.freeQuaternion(rot);
        GdxPools.freeVector3(position);
        GdxPools.freeVector3(size);
    }

    @Override
    public void render(SceneRenderContext context) {
        PerfStats.markPause();
        if (!hasWings) {
            return;
        }
        renderable.environment = context.environment;
        context.modelBatch.render(renderable);
        PerfStats.elapsedNanos();
    }


    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        // Releases the disc mesh, so the effect must not be rendered afterwards.
        renderable.meshPart.mesh.dispose();
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
