/*
 * Image used as the sort panel's open arrow. After each layout it re-centres the owner's open
 * arrow's origin so the 180-degree rotation flips it in place.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class RotatingArrow extends Image {
    
    private SortPanel owner;

    RotatingArrow(SortPanel owner, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.owner = owner;
    }

    @Override
    public final void layout() {
        super.layout();
        // The origin is reset after super.layout() because the size is only final then.
        this.owner.openArrow.setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
