/*
 * Draws a model instance at the entity's "WingAttach" node, sized from the entity scale and hit
 * radius. The constructor checks once whether the entity's model has that node, and when it does
 * not, update and render do nothing. updateTransform passes the entity's position and rotation,
 * with the node name, to ProjectileSpawner.getNodeTransform and writes the result and the size
 * into the renderable's world transform.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.GdxPools;

public final class WingEffect extends ModelInstanceRenderable {

    private boolean attached = false;
    float scale;

    private GameEntity entity;
    private WorldRenderer owner;
    private Vector3 basePosition;

    public WingEffect(WorldRenderer owner, GameEntity entity, ModelInstance model) {
        super(model, false);
        this.owner = owner;
        this.entity = entity;
        this.basePosition = entity.getScale().cpy();

        // Decided only here; a model that gains the node later is not picked up.
        attached = entity.getModel() != null && entity.getModel().hasNode("WingAttach");
        updateTransform();
    }

    @Override
    public void update(float elapsedTime, float deltaTime) {
        if (!attached) {
            return;
        }
        super.update(elapsedTime, deltaTime);
        updateTransform();
    }

    private void updateTransform() {
        // Entity scale times 7 percent of the hit radius; scale 1 and radius 40 give 2.8 on each
        // axis before multiplying by scale.
        Vector3 size = entity.getScale().cpy().scl((entity.getHitRadius() * 0.07f));

        Vector3 position = GdxPools.obtainVector3().set(entity.getPosition());
        Quaternion rot = GdxPools.obtainQuaternion().set(entity.getRotation());

        // Without a model the effect is placed 75 units above the entity position with the entity
        // rotation.
        if (entity.getModel() != null) {
            ProjectileSpawner.getNodeTransform(entity.getModel(), position, rot, "WingAttach");
        } else {
            position.y += 75f;
        }

        renderable.worldTransform.set(position.x, position.y, position.z,
                rot.x, rot.y, rot.z, rot.w,
                size.x * scale, size.y * scale, size.z * scale);

        GdxPools.freeVector3(position);
        GdxPools.freeQuaternion(rot);
    }

    @Override
    public void render(SceneRenderContext context) {
        PerfStats.markPause();

        // Drawing is skipped when not attached, while the timing calls around it still run.
        if (attached) {
            super.render(context);
        }

        PerfStats.elapsedNanos();
    }
}
