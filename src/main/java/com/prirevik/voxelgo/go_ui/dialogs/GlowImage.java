/*
 * Image that moves its origin to its centre after every layout, so the endless rotation tween
 * started in HeroRevealScreen spins the glow around its middle instead of the default bottom-left
 * corner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class GlowImage extends Image {

    private HeroRevealScreen screen;

    GlowImage(HeroRevealScreen screen, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
