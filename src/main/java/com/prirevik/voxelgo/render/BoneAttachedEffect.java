/*
 * Feeds a trail with one point per tick. The point follows a named bone of an entity's model or,
 * with no bone, the entity's position. apply runs the optional flash fade first, then the lifetime
 * check, then the point sampling, and a lifetime of -1 means the effect never expires. Once
 * expired it stops adding points and hides the trail only after the trail reports zero points.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BoneAttachedEffect implements Tickable {

    private static Log log = LogFactory.getLog(BoneAttachedEffect.class);

    private Vector3 position = new Vector3();

    private GameEntity entity;

    private Node bone;

    private float lifetime;

    private float remainingTime;

    private float flashTimer;

    private BoneAttachedEffect(GameEntity entity, Node bone, float lifetime) {
        this.entity = entity;
        this.bone = bone;
        this.lifetime = lifetime;
        this.remainingTime = lifetime;
        this.flashTimer = -1f;
    }

    /**
     * Resolves the bone once at construction; a missing model or bone is logged and falls back to
     * tracking the entity position.
     */
    public BoneAttachedEffect(GameEntity entity, String boneName, float lifetime) {
        this(entity, findBone(entity, boneName), lifetime);
    }

    /**
     * No bone and a lifetime of -1, so the trail follows the entity position with no time limit.
     */
    public BoneAttachedEffect(GameEntity entity) {
        this(entity, (Node) null, -1f);
    }

    /**
     * A null name returns null without logging a warning.
     */
    private static Node findBone(GameEntity entity, String boneName) {
        Node bone = null;
        if (boneName != null) {
            if (entity.getModel() != null) {
                bone = entity.getModel().getModelInstance().getNode(boneName);
                if (bone == null) {
                    log.warn("Trying to attach to a bone that doesn't exist");
                }
            } else {
                log.warn("Trying to attach to an entity doesn't have an AnimationElement");
            }
        }

        return bone;
    }

    /**
     * Starts a 0.25 second fade, which apply counts down.
     */
    public final void startFlash() {
        this.flashTimer = 0.25f;
    }

    @Override
    public final void apply(TrailEffect trail, float deltaSeconds) {
        // Opacity is the remaining fraction of 0.25. A 0.1 s tick from 0.25 leaves 0.15, giving
        // opacity 0.6. When the timer reaches exactly 0, which max clamps to, the trail is hidden
        // and no point is added.
        if (flashTimer > 0f) {
            flashTimer = Math.max(0f, flashTimer - deltaSeconds);
            trail.enableBlending(true);
            trail.setOpacity(flashTimer / 0.25f);
            if (flashTimer == 0f) {
                trail.hide(false);
                return;
            }
        }

        if (lifetime != -1f && remainingTime <= 0f) {
            if (trail.getPointCount() > 0) {
                return;
            }

            trail.hide(false);
            return;
        }

        if (bone == null) {
            position.set(entity.getPosition());
        } else {
            // The bone translation is in model space. It is scaled and rotated by the entity's
            // scale and rotation, then offset by the entity position to reach world space. The
            // pooled matrix goes back to the pool after use.
            bone.globalTransform.getTranslation(position);

            Matrix4 scaleMat = GdxPools.obtainMatrix4();
            scaleMat.scl(entity.getScale());
            scaleMat.rotate(entity.getRotation());
            position.mul(scaleMat);
            position.add(entity.getPosition());
            GdxPools.freeMatrix4(scaleMat);
        }

        trail.addPoint(position.x, position.y, position.z);

        // Decremented only on ticks that add a point.
        remainingTime -= deltaSeconds;
    }
}
