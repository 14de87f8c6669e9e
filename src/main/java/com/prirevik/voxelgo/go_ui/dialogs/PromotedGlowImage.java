/*
 * Image used as the spinning glow behind the hero on the promotion screen; each layout recenters
 * its origin, so the endless 360-degree tween turns it about its middle.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class PromotedGlowImage extends Image {

    private HeroPromotedScreen screen;

    PromotedGlowImage(HeroPromotedScreen screen, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.screen = screen;
    }

    @Override
    public void layout() {
        super.layout();
        // Center the origin so the glow turns in place
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

}
