/*
 * Makes an image that takes its preferred height from a label and scales its width to keep the
 * drawable's aspect ratio. With no label, it falls back to the image's own sizes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.TintedImage;

final class ScaledIcon extends TintedImage {
    private DistanceFieldLabel label;

    public ScaledIcon(Drawable icon, DistanceFieldLabel aLabel) {
        super(icon);
        label = aLabel;
    }

    @Override
    public final float getPrefWidth() {
        if (label == null) {
            return super.getPrefWidth();
        }
        // A 40x20 drawable next to a label 30 high gives a width of 40 * 30 / 20 = 60.
        return super.getPrefWidth() * getPrefHeight() / super.getPrefHeight();
    }

    @Override
    public final float getPrefHeight() {
        return label == null ? super.getPrefHeight() : label.getPrefHeight();
    }

}
