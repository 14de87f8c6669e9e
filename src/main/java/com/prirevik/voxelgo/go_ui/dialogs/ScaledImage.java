/*
 * Image that, after each layout, scales itself to 60 percent. It resets its origin to half its
 * width and height so that the shrink stays centered in its bounds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class ScaledImage extends Image {
    private DungeonChestWindow owner;

    ScaledImage(DungeonChestWindow owner, Drawable drawable, Scaling scalingx) {
        super(drawable, scalingx);
        this.owner = owner;
    }

    @Override
    public final void layout() {
        super.layout();
        setScale(0.6f, 0.6f);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
