package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The aggro bar layer of an {@link AggroPortrait}: draws only the left fill fraction of its region,
 * like {@link ClippedFillImage} does for a whole image. The fill starts empty.
 */
public final class AggroBar extends TextureRegionDrawable {
    // The left part of the region that is drawn; rebuilt whenever the fill changes.
    private final TextureRegion filledRegion;
    private float fill;

    public AggroBar(TextureRegion region) {
        super(region);
        this.filledRegion = new TextureRegion(region);
        setFill(0.0f);
    }

    public float getFill() {
        return this.fill;
    }

    /**
     * Fill fraction from 0 to 1; values outside are clamped.
     */
    public void setFill(float fill) {
        this.fill = MathUtils.clamp(fill, 0.0f, 1.0f);
        TextureRegion region = getRegion();
        this.filledRegion.setRegion(region.getU(), region.getV(),
                region.getU() + (region.getU2() - region.getU()) * this.fill, region.getV2());
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        if (this.fill <= 0.0f) {
            return;
        }
        batch.draw(this.filledRegion, x, y, width * this.fill, height);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        if (this.fill <= 0.0f) {
            return;
        }
        batch.draw(this.filledRegion, x, y, originX, originY, width * this.fill, height, scaleX, scaleY, rotation);
    }
}
