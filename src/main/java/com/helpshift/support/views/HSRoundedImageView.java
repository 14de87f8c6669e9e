/*
 * Keeps a rounded-rectangle clip path that matches the view's size and is rebuilt whenever the
 * size changes, then draws the image inside that clip so its corners are cut off.
 */
package com.helpshift.support.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that clips its picture to a rectangle with rounded corners, for the image bubbles
 * of a conversation.
 */
public class HSRoundedImageView extends ImageView {
    /** Corner radius in dp. */
    private static final float CORNER_RADIUS_DP = 8.0f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public HSRoundedImageView(Context context) {
        this(context, null);
    }

    public HSRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is in pixels: 8 dp times the screen density, e.g. 24 px at density 3.
        this.cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the whole view from its own origin, so it must be rebuilt on every size
        // change or the clip would keep the old size.
        this.bounds.set(0, 0, w, h);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this saved count removes the clip once the image is drawn, so it does not
        // carry over to whatever the canvas draws next.
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
