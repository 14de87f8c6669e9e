package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Drawable that exposes a shared static scale value through getScale().
 */
public final class ScaledDrawable extends BaseDrawable {
    // One dp in pixels, as UiIconPaths.scaleDp sizes the rest of the UI.
    private static final float SCALE = UiIconPaths.scaleDp(1.0f);

    /**
     * Returns the base drawable scale.
     */
    public static float getScale() {
        return SCALE;
    }
}
