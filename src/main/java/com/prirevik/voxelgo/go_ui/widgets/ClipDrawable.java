package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * Draws an underlying drawable with clipping on top
 */
public final class ClipDrawable extends TintedImage {
    /**
     * Clip range is a fraction of the actor's height: bottom 0 and top 1 show the whole image.
     */
    private float top = 1;
    private float bottom = 0;

    private Rectangle scissor = new Rectangle();
    private Rectangle bounds = new Rectangle();

    public ClipDrawable(Drawable drawable) { super(drawable); }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // An empty range draws nothing and avoids pushing a zero-height scissor.
        if (top == bottom) { return; }
        // Flush first so earlier batched draws are not clipped by this scissor.
        batch.flush();
        scissor.set(0, 0, 0, 0);
        float heightFromTop = getHeight() * top;
        float heightFromBottom = getHeight() * bottom;
        // The box starts at the bottom fraction above the actor's y and is top minus bottom high; for example a 100-high
        // actor with range 0.2 to 0.8 clips to 60 units.
        bounds.set(getX(), getY() + heightFromBottom, getWidth(), heightFromTop - heightFromBottom);
        ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), bounds, scissor);
        // pushScissors returns false when the area is empty, in which case nothing is drawn and
        // nothing must be popped.
        if (ScissorStack.pushScissors(scissor)) {
            super.draw(batch, parentAlpha);
            // Flush before popping so this image is drawn while the scissor still applies.
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    /**
     * Both ends are clamped to 0..1; bottom greater than top is not reordered.
     */
    public final void setClipRange(float bottom, float top) {
        this.top = MathUtils.clamp(top, 0, 1);
        this.bottom = MathUtils.clamp(bottom, 0, 1);
    }

    public final float getTop() { return top; }

    public final float getBottom() { return bottom; }
}
