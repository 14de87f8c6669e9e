/*
 * A TintedImage whose one-argument constructor uses Scaling.stretch and whose preferred width and
 * height are 0, so scene2d layouts size it from the space given rather than from the drawable.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public final class ScaledImage extends TintedImage {
    public ScaledImage() {
        super();
    }

    public ScaledImage(Drawable drawable) {
        super(drawable, Scaling.stretch);
    }

    public ScaledImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    @Override
    public float getPrefHeight() {
        return 0;
    }

    @Override
    public float getPrefWidth() {
        return 0;
    }
}
