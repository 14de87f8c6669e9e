/*
 * Draws the map's path image, clipped on the right when the owning ExpeditionMap has clipping on.
 * The clip rectangle starts at the image origin and is as wide as the third node's centre x. It is
 * turned into screen scissors from the stage camera and the batch transform. If pushScissors
 * reports an empty area, the image is not drawn at all.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Scaling;

/**
 * A specialized map image that can clip when rendered.
 */
final class ClippedMapImage extends Image {
    ClippedMapImage(ExpeditionMap expeditionMap, Drawable drawable, Scaling scaling, ExpeditionMapScreen screen) {
        super(drawable, scaling);
        this.map = expeditionMap;
        this.screen = screen;
    }

    public final void draw(Batch batch, float f) {
        if (this.map.clipping) {
            // Flushing first keeps sprites already queued from being cut by the new scissor.
            batch.flush();

            this.map.scissor.set(0.0f, 0.0f, 0.0f, 0.0f);
            this.map.clipBounds.set(getX(), getY(), this.map.thirdNode.getX() + this.map.thirdNode.getWidth() / 2, getHeight());

            ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), this.map.clipBounds, this.map.scissor);
            if (ScissorStack.pushScissors(this.map.scissor)) {
                super.draw(batch, f);
                // Flush again before popping so the image's own sprites are rendered while the
                // scissor is still active.
                batch.flush();
                ScissorStack.popScissors();
            }
        } else {
            super.draw(batch, f);
        }
    }

    private ExpeditionMap map;
    private ExpeditionMapScreen screen;
}
