/*
 * Image that always draws at 60 percent scale around its own center, whatever size its layout
 * gives it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class ScaledDrawableImage extends Image {
    private DungeonChestDialog owner;

    ScaledDrawableImage(DungeonChestDialog owner, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.owner = owner;
    }

    @Override
    public final void layout() {
        super.layout();
        // The origin is reset after every layout to the current center; for example, a 100 by 100
        // image scales around (50, 50) and draws as 60 by 60, centered.
        setScale(0.6f, 0.6f);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
