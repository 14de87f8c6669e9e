/*
 * Transform listener that writes a stored world position into the matrix translation and then
 * scales it uniformly by a factor that defaults to 1.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public final class TranslationTransform implements TransformListener {
    protected Vector3 position;
    private float scale;
    private boolean enabled;

    public TranslationTransform(final Vector3 position) {
        // The position is copied into a vector owned here, so later changes to the caller's vector
        // do not move it.
        this.position = new Vector3();
        this.scale = 1.0f;
        this.enabled = false;
        this.position.set(position);
    }

    @Override
    public final void applyTransform(final Matrix4 mtx) {
        mtx.setTranslation(this.position);
        mtx.scl(this.scale);
    }

    public final TranslationTransform setScale(final float scale) {
        this.scale = scale;
        return this;
    }

    public final void setPosition(final Vector3 worldPosition) {
        this.position.set(worldPosition);
    }
}
