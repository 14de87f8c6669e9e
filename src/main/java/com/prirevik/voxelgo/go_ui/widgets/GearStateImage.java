/*
 * A tinted image that always reports a zero preferred size, so EpicGearWidget sets its size and
 * position by hand.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.TintedImage;

final class GearStateImage extends TintedImage {
    private EpicGearWidget owner;
    GearStateImage(EpicGearWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public float getPrefWidth() {
        return 0f;
    }

    @Override
    public float getPrefHeight(){return 0f;}
}
