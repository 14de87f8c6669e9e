/*
 * Image that reports zero preferred width and height, so a layout holding it reserves no room for
 * it; ItemSlot2.layout sizes and places it by hand.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class ItemIconImage extends Image {

    private ItemSlot2 owner;

    ItemIconImage(ItemSlot2 owner, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.owner = owner;
    }

    @Override
    public final float getPrefHeight() {
        return 0.0f;
    }

    @Override
    public final float getPrefWidth() {
        return 0.0f;
    }
}
