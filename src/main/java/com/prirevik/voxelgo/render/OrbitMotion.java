/*
 * Moves a model along a spiral around a game entity. Each update rewrites the inherited offset and
 * then builds the matrix through ModelTransform. Radius and height are interpolated over the
 * duration, with height eased by an exponent, and setLooping wraps elapsed time so the path
 * repeats.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.prirevik.voxelgo.game.objects.GameEntity;

public final class OrbitMotion extends ModelTransform {
    private float startHeight;
    private float endHeight;
    private float startRadius;
    private float endRadius;
    private float exponent;
    private float startAngle;
    private float duration;
    private float totalAngle;
    private float elapsed;
    private boolean looping;

    public OrbitMotion(GameEntity target, float scale, float heightFactorStart, float heightFactorEnd, float radiusFactorStart, float radiusFactorEnd, float orbitCount, float exponent, float unused, float duration) {
        super(target);
        float targetHeight = target.getModel().getBounds().getHeight();
        this.unit = target;
        this.scale = scale;
        // Heights are fractions of the target model's bounding-box height, while the radius
        // factors are later multiplied by twice the hit radius.
        this.startHeight = heightFactorStart * targetHeight;
        this.endHeight = heightFactorEnd * targetHeight;
        this.startRadius = radiusFactorStart;
        this.endRadius = radiusFactorEnd;
        this.exponent = exponent;
        this.startAngle = 0.0F;
        this.duration = duration;
        // The total sweep in radians grows with duration as well: orbitCount 1 over a duration of
        // 2 gives 4π.
        this.totalAngle = 0.0F + orbitCount * duration * 2.0F * 3.1415927F;
        this.elapsed = 0.0F;
    }

    public final OrbitMotion setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public final void update(Matrix4 dest, float delta) {
        // With zero or negative delta the offset keeps its last value and only the matrix is
        // rebuilt.
        if(delta > 0.0F) {
            this.elapsed += delta;
            // A looping orbit starts its sweep over once the duration has passed.
            if(this.looping && this.duration > 0.0F && this.elapsed > this.duration) {
                this.elapsed %= this.duration;
            }
            float fraction = this.elapsed / this.duration;
            float angle = MathUtils.lerp(this.startAngle, this.totalAngle, fraction);
            float radius = 2.0F * MathUtils.lerp(this.startRadius, this.endRadius, fraction) * this.unit.getHitRadius();
            float x = radius * MathUtils.cos(angle);
            float z = radius * MathUtils.sin(angle);
            // Exponent 2 at fraction 0.5 gives 0.25, so the height changes slowly at first and
            // faster near the end.
            float height = (float)Math.pow((double)fraction, (double)this.exponent);
            float y = MathUtils.lerp(this.startHeight, this.endHeight, height);
            this.offset.set(x, y, z);
        }

        super.applyTransform(dest);
    }
}
