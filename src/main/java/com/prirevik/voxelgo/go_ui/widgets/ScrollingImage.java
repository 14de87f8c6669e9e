package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * A vertically scrolling image.
 */
public class ScrollingImage extends TintedImage {

    //the current offset in the image
    int scrollOffset = 0;
    /**
     * Not read anywhere in this class; scrolling is driven only through setScrollOffset.
     */
    private int scrollRate = 0;
    
    private Rectangle scissorBounds = new Rectangle();
    private Rectangle widgetBounds = new Rectangle();

    /**
     * Constructor that allows setting of the drawable and the scaling.
     */
    public ScrollingImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    @Override
    public void layout() {
        super.layout();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Drawable drawable = getDrawable();
        //Make sure that everything is up to date
        validate();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float x = getX();
        float y = getY();
        //The offset wraps around at the height of the image
        int currentOffset = scrollOffset % (int) getImageHeight();
        widgetBounds.set(getX(), getY(), getWidth(), getHeight());
        //In order for the scissor to work, we need to flush the batch
        batch.flush();
        // Reset before calculating so a stale rectangle from the previous frame cannot leak into
        // this one.
        scissorBounds.set(0,0,0,0);
        ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), widgetBounds, scissorBounds);
        //We only want to draw if we can actually be scissored
        if (ScissorStack.pushScissors(scissorBounds))
        {
            //Draw the image twice, one image height apart, to create the scrolling effect
            drawable.draw(batch, x + getImageX(), y + getImageY() - currentOffset, getWidth(), getImageHeight());
            // The second copy fills the gap left above the first as it shifts down, so together
            // they cover the whole widget height.
            drawable.draw(batch, x + getImageX(), y + getImageY() - currentOffset + getImageHeight(), getWidth(), getImageHeight());
            
            // Flush while the scissor is still pushed so the queued draws get clipped; pop only
            // after that.
            batch.flush();
            ScissorStack.popScissors();
        }
    }
     
    /**
     * Setter for the scroll offset of the image
     * @param offset
     */
    public final void setScrollOffset(int offset) {
      this.scrollOffset = offset;
    }
     
    /**
     * Returns the offset of the image
     * @return int the image scroll offset
     */
    public final int getScrollOffset() {
      return this.scrollOffset;
    } 
    
    @Override
    public float getPrefHeight() {
        // Reports no preferred size, so the layout owner must assign the width and height
        // explicitly.
        return 0;
    }

    @Override
    public float getPrefWidth() {
        return 0;
    }

}
