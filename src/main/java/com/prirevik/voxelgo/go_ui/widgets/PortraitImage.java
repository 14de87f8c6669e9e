package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image that can be drawn mirrored left to right, so one portrait can face either way.
 */
public class PortraitImage extends Image {
    private boolean flipped = false;

    public PortraitImage(Drawable drawable) {
        super(drawable);
    }

    public PortraitImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    /**
     * Returns this image, so the call can follow the constructor.
     */
    public final PortraitImage setFlipped(boolean flipped) {
        this.flipped = flipped;
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!flipped) {
            super.draw(batch, parentAlpha);
            return;
        }
        validate();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float width = getImageWidth() * getScaleX();
        float height = getImageHeight() * getScaleY();
        float x = getX() + getImageX();
        float y = getY() + getImageY();
        // A negative width draws the region mirrored, starting from its right edge.
        drawable.draw(batch, x + width, y, -width, height);
    }
}
