/*
 * Draws a quad turned toward the camera position last seen in render. render stores the camera
 * position in anchor and draws the instance, while update counts down the duration, starts the
 * fade when it ends and rebuilds the rotation. The rotation is a look-at from the target toward
 * anchor, combined with the translation and scale from the positioner. Since anchor changes only
 * in render, update uses the previous frame's camera position, and the origin before the first
 * render.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Effect always facing the camera a fixed rotation
 */
public class FacingEffect extends FadingQuadEffect {

    /**
     * Camera position captured by render; zero until the first render with a camera.
     */
    private Vector3 anchor;

    public FacingEffect(WorldRenderer context, GameEntity target, TransformListener positioner,
                        AtlasRegionDisplayData data, float duration) {
        super(context, target, positioner, data, duration);
        this.anchor = new Vector3();
    }

    @Override
    public final void render(SceneRenderContext context) {
        if (context.camera != null) {
            anchor.set(context.camera.position);
        }
        context.modelBatch.render(instance, context.environment);
    }

    @Override
    public void update(float elapsedTime, float deltaTime) {
        if (!enabled) {
            return;
        }
        // A frozen target whose freeze is castable stops all updates here, including the countdown
        // and fading.
        if (isTransparent()) {
            return;
        }
        if (remainingTime != -1f) {
            remainingTime -= deltaTime;
            // Setting -1 after starting the fade makes the countdown run only once.
            if (remainingTime <= 0f && !fading) {
                remainingTime = -1f;
                startFade();
            }
        }

        fadeOut(deltaTime);

        Matrix4 m1 = GdxPools.obtainMatrix4();
        Matrix4 transform = GdxPools.obtainMatrix4();
        Vector3 v31 = GdxPools.obtainVector3();
        Vector3 v32 = GdxPools.obtainVector3();
        Matrix4 m2 = GdxPools.obtainMatrix4();
        Quaternion q1 = GdxPools.obtainQuaternion();
        positioner.applyTransform(transform);

        // Direction from the target toward the camera, used with world up (0, 1, 0) for the
        // look-at rotation.
        v31.set(anchor).sub(target.getPosition());
        v32.set(v31);
        m2.setToLookAt(v32, new Vector3(0f, 1f, 0f));
        // acos(1.0) is 0, so ang is 0 degrees and m1 is the identity; m2 keeps only the look-at
        // rotation.
        float ang = (float)Math.acos(1.0) * 57.295776f;
        v31.set(1, 0, 0);
        m1.setToRotation(v31, -ang);
        m2.mul(m1);
        m2.getRotation(q1).nor();
        // Keeps the positioner's translation and scale and replaces only its rotation with the
        // look-at rotation.
        transform.set(transform.getTranslation(v32), q1, transform.getScale(v31));
        instance.transform.set(transform);

        GdxPools.freeMatrix4(m1);
        GdxPools.freeVector3(v32);
        GdxPools.freeMatrix4(m2);
        GdxPools.freeQuaternion(q1);
        GdxPools.freeVector3(v31);
        GdxPools.freeMatrix4(transform);
    }
}
