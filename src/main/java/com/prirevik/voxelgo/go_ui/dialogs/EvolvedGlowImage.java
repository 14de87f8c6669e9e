/*
 * Image used as the spinning glow behind the hero on the evolution screen; after each layout it
 * moves its origin to its center, so the endless 360-degree tween turns it in place.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class EvolvedGlowImage extends Image {

    private HeroEvolvedScreen screen;

    EvolvedGlowImage(HeroEvolvedScreen screen, Drawable drawable, Scaling scaling) {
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
