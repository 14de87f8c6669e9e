/*
 * Draws its crystal image clipped to a bottom band whose height follows the fill fraction, so the
 * crystal looks filled up to that level. setFill clamps the fraction and invalidates. draw
 * recomputes the clip rectangle each frame and renders through a pushed scissor.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.TintedImage;

public final class ClippedFillImage extends TintedImage {

    private EpicGearPanel owner;
    /**
     * Fraction kept in [0, 1] by setFill.
     */
    private float fill = 0.0F;
    private Rectangle scissor = new Rectangle();
    private Rectangle clipArea = new Rectangle();

    public ClippedFillImage(EpicGearPanel inOwner, Drawable drawable) {
        super(drawable, Scaling.fit);
        this.owner = inOwner;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Flushing first makes sprites already batched render without this image's scissor.
        batch.flush();
        this.scissor.set(0.0F, 0.0F, 0.0F, 0.0F);
        // only the lower, filled part of the image is drawn
        float fillHeight = this.getHeight() * (this.fill + 0.18F);
        // Clip height is 0.75 × height × (fill + 0.18). For example, height 100 and fill 0.5 give
        // 51, and fill 0 still shows a 13.5 band.
        this.clipArea = new Rectangle(this.getX(), this.getY(), this.getWidth(), fillHeight * 0.75F);
        ScissorStack.calculateScissors(this.getStage().getCamera(), batch.getTransformMatrix(), this.clipArea, this.scissor);
        // When the scissor area is empty, the push fails and nothing is drawn. The inner flush
        // renders the clipped image before the scissor is popped.
        if(ScissorStack.pushScissors(this.scissor)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    public final void setFill(float value) {
        this.fill = MathUtils.clamp(value, 0.0F, 1.0F);
        this.invalidate();
    }

    public final float getFill() {
        return this.fill;
    }
}
