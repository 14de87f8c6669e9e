package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/** Image whose origin stays at its center, so it can be rotated in place. */
final class AscendGlowImage extends Image {

    private HeroAscendedScreen screen;

    AscendGlowImage(HeroAscendedScreen screen, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.screen = screen;
    }

    /** Moves the origin to the center after every layout. */
    @Override
    public void layout() {
        super.layout();
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }

}
