/*
 * Image that re-centers its origin after every layout, so scaling or rotation pivots around its
 * middle. OpenChestScreen pulses one such glow behind the chest.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class CenteredGlowImage extends Image {
    private OpenChestScreen screen;

    CenteredGlowImage(OpenChestScreen screen, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }
}
