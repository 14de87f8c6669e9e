/*
 * Feeds a trail with points circling an entity. Angle, radius and height are interpolated from
 * start to end values as elapsed time goes from 0 to duration. The point is sampled and added
 * before the flash and expiry checks run, so a tick that ends a flash still adds its point. After
 * expiry no points are added, and the trail is hidden once it reports zero points. Those checks
 * treat a duration of -1 as unbounded.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;

import org.apache.commons.logging.LogFactory;

public final class OrbitingEffect implements Tickable {

    static {
        LogFactory.getLog(BoneAttachedEffect.class);
    }

    private Vector3 position = new Vector3();

    private GameEntity entity;

    private float duration;

    private float remainingTime;

    private float flashTimer;

    private float elapsed;

    private float startHeight;
    private float endHeight;
    private float startRadius;
    private float endRadius;
    private float heightExponent;

    private float startAngle;
    private float endAngle;

    public OrbitingEffect(GameEntity entity,
                          float startHeightScale, float endHeightScale,
                          float startRadius, float endRadius,
                          float halfRotations,
                          float heightExponent,
                          float startAngle,
                          float duration) {
        this.entity = entity;
        this.duration = duration;
        this.remainingTime = duration;
        this.flashTimer = -1f;
        this.elapsed = 0f;

        // The model's bounds height scales both height factors; 10 is used when the entity has no
        // model.
        float height = 10f;
        if (entity.getModel() != null) {
            height = entity.getModel().getBounds().getHeight();
        }

        this.startHeight = height * startHeightScale;
        this.endHeight = height * endHeightScale;
        this.startRadius = startRadius;
        this.endRadius = endRadius;

        this.heightExponent = heightExponent;

        this.startAngle = startAngle;
        // The total sweep is halfRotations × duration × 2π, so halfRotations 0.5 over 2 s sweeps
        // 2π, one full turn.
        this.endAngle = startAngle + halfRotations * duration * 2.0f * MathUtils.PI;
    }

    public final void startFlash() {
        this.flashTimer = 0.25f;
    }

    @Override
    public final void apply(TrailEffect trail, float deltaSeconds) {
        elapsed += deltaSeconds;
        // Progress is not clamped, so values past duration keep extending the lerps.
        float progress = (elapsed / duration);

        float angle = MathUtils.lerp(startAngle, endAngle, progress);
        float offsetX = MathUtils.cos(angle);
        float offsetY = MathUtils.sin(angle);

        // Radius scales with twice the entity's hit radius: hit radius 3 with a lerped factor of
        // 1.5 gives 9.
        float radius = entity.getHitRadius() * 2f * MathUtils.lerp(startRadius, endRadius, progress);
        offsetX *= radius;
        offsetY *= radius;

        // Height eases by progress raised to heightExponent. With exponent 2 at progress 0.5, only
        // a quarter of the height change is covered.
        float scaler = (float) Math.pow(progress, heightExponent);
        float height = MathUtils.lerp(startHeight, endHeight, scaler);

        // The result is the position plus the offset
        position.set(entity.getPosition());
        // The circle lies in the horizontal plane: the sine term goes to z and the height goes to
        // y.
        position.add(offsetX, height, offsetY);

        if (duration == -1f || remainingTime > 0f) {
            trail.addPoint(position.x, position.y, position.z);
        }

        if (flashTimer > 0f) {
            flashTimer = Math.max(0f, flashTimer - deltaSeconds);
            trail.enableBlending(true);
            trail.setOpacity(flashTimer / 0.25f);
            if (flashTimer == 0f) {
                trail.hide(false);
                return;
            }
        }

        // This returns before remainingTime is decremented, so the countdown stops at its first
        // non-positive value.
        if (duration != -1f && remainingTime <= 0f) {
            if (trail.getPointCount() > 0) {
                return;
            }
            trail.hide(false);
            return;
        }

        remainingTime -= deltaSeconds;

    }
}
