/*
 * Draws a TintedImage cut down to a fraction of its width by pushing a scissor rectangle around
 * the draw. A full or nearly full fraction skips clipping. Otherwise draw flushes the batch, works
 * out the visible strip from the left or right edge, converts it to screen scissors and draws only
 * inside them. setFillFraction clamps its input to 0..1.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * Variation of TintedImage that simply clips itself to a percentage of the normal width. Aligned left by default.
 * 
 * 
 */
public final class ClippedFillImage extends TintedImage {

    private float fillFraction = 1.0f;
    private boolean alignRight = false;
    private Rectangle scissorArea;
    private Rectangle clipArea;

    public ClippedFillImage(Drawable fillDrawable) {
        super(fillDrawable);
        scissorArea = new Rectangle();
        clipArea = new Rectangle();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Above 0.999 the clip would hide at most a sliver, so the image is drawn normally without
        // the two extra batch flushes.
        if (fillFraction >= 0.999f) {
            super.draw(batch, parentAlpha);
            return;
        }
        
        // Flushing first stops sprites already queued by other actors from being clipped by the
        // scissor about to be pushed.
        batch.flush();
        scissorArea.set(0.0F, 0.0F, 0.0F, 0.0F);
        // For example, a width of 200 at fill 0.25 keeps a 50-unit strip starting at getX(), or at
        // getX() + 150 when aligned right.
        float targetWidth = getWidth() * fillFraction;
        if (alignRight) {
            clipArea = new Rectangle(getX() + getWidth() - targetWidth, getY(), targetWidth, getHeight());
        } else {
            clipArea.set(getX(), getY(), targetWidth, getHeight());
        }
        
        // Converts the clip box through the stage camera and the batch transform into a
        // screen-space scissor area.
        ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipArea, scissorArea);
        
        // pushScissors returns false when the resulting area is empty, as with a fill of zero, and
        // then nothing is drawn.
        if (ScissorStack.pushScissors(scissorArea)) {
            super.draw(batch, parentAlpha);
            // This flush renders the image while the scissor is still active; popping first would
            // let it draw unclipped.
            batch.flush();
            ScissorStack.popScissors();
        }
    }
    
    /**
     * Set to true if the fill should be aligned right. Default is false.
     */
    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
    }
    
    public void setFillFraction(float fillFraction) {
        this.fillFraction = MathUtils.clamp(fillFraction, 0f, 1f);
    }
    
    public float getFillFraction() {
        return this.fillFraction;
    }

}
