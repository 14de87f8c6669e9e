/*
 * Draws a TintedImage only between two horizontal fractions of its width, using the same flush,
 * scissor push and pop sequence as ClippedFillImage. setRange clamps both ends to 0..1, and draw
 * skips everything when the two ends are equal.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * Variation of TintedImage that simply clips itself to a range
 * 
 * 
 */
public final class ClippedRangeImage extends TintedImage {

    private float maxFraction = 1.0f;
    private float minFraction = 0.0f;
    private Rectangle scissorArea;
    private Rectangle clipArea;

    public ClippedRangeImage(Drawable drawable) {
        super(drawable);
        scissorArea = new Rectangle();
        clipArea = new Rectangle();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Equal ends mean an empty range, so nothing is drawn; this is the state right after
        // setRange(0, 0).
        if (maxFraction == minFraction) {
            return;
        }
        
        // Flushing first keeps earlier queued sprites out of this scissor, and the flush after
        // drawing renders the image before the scissor is popped.
        batch.flush();
        scissorArea.set(0.0F, 0.0F, 0.0F, 0.0F);
        
        float maxWidth = getWidth() * maxFraction;
        float minWidth = getWidth() * minFraction;
        
        
        // With a width of 200, min 0.2 and max 0.6, the visible strip starts at getX() + 40 and is
        // 80 units wide.
        clipArea.set(getX() + minWidth, getY(), maxWidth - minWidth, getHeight());

        ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipArea, scissorArea);
        
        if (ScissorStack.pushScissors(scissorArea)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
    }
    
    public void setRange(float min, float max) {
        // Each end is clamped to 0..1 on its own.
        this.maxFraction = MathUtils.clamp(max, 0f, 1f);
        this.minFraction = MathUtils.clamp(min, 0f, 1f);
    }
    
    public float getMaxFraction() {
        return this.maxFraction;
    }

    public float getMinFraction() {
        return this.minFraction;
    }

}
