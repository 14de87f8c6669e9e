/*
 * An Image that resets its origin to its own centre after every layout, so a rotation turns it in
 * place; DefenseLogRow relies on this to flip its arrow 180 degrees.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class CenteredImage extends Image {

    private DefenseLogRow owner;

    CenteredImage(DefenseLogRow panel, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        owner = panel;
    }

    @Override
    public final void layout() {
        super.layout();
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

}
