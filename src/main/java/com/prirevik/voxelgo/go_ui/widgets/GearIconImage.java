/*
 * An image that always reports a zero preferred width and height. Parent layouts therefore do not
 * size it, and its size must be set directly.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class GearIconImage extends Image {
    private EpicGearWidget owner;
    GearIconImage(EpicGearWidget widget, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        owner = widget;
    }

    @Override
    public float getPrefWidth() {
        return 0f;

    }

    @Override
    public float getPrefHeight() {
        return 0f;
    }
}
