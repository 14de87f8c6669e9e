/*
 * Image that, for its own draw only, can switch the game's shared effect shader into desaturated
 * mode or turn off its alpha atlas. When either flag is set, draw ends and restarts the batch
 * before and after drawing, so sprites queued earlier and later are flushed with the normal
 * settings. Afterwards it puts the shader back to NORMAL with the alpha atlas enabled. The shader
 * is fetched from the game once per instance, at construction.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.hud.EffectShaderProgram;
import com.prirevik.voxelgo.hud.RenderType;

/**
 * Like an {@link Image} but can be rendered desaturated
 */
public class TintedImage extends Image {
    private boolean desaturated = false;

    private boolean pressed = false;

    private boolean tinted = false;

    private EffectShaderProgram shader;

    public TintedImage() {
        this.shader = SupportUtils.game.getEffectShader();
    }

    public TintedImage(Drawable drawable) {
        super(drawable);
        this.shader = SupportUtils.game.getEffectShader();
    }

    public TintedImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.shader = SupportUtils.game.getEffectShader();
    }

    public final void setDesaturated(boolean desaturated) {
        this.desaturated = desaturated;
    }

    public final void setTinted(boolean tinted) {
        this.tinted = tinted;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (desaturated) {
            // Flush the batch so the shader settings apply only to this image
            batch.end();
            batch.begin();

            this.shader.setRenderType(RenderType.DESATURATED);
            // The flags combine: a tinted image drawn desaturated also has its alpha atlas
            // disabled.
            this.shader.setAlphaAtlasDisabled(tinted);
            super.draw(batch, parentAlpha);

            // This second flush sends the image with the effect settings still active, before they
            // are reset below.
            batch.end();
            batch.begin();

            this.shader.setRenderType(RenderType.NORMAL);
            this.shader.setAlphaAtlasDisabled(false);
        } else if (tinted) {
            batch.end();
            batch.begin();

            this.shader.setAlphaAtlasDisabled(tinted);
            super.draw(batch, parentAlpha);

            batch.end();
            batch.begin();

            this.shader.setAlphaAtlasDisabled(false);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * Appends the drawable's name when it is a BaseDrawable, otherwise the drawable's own
     * toString, or "null" when there is no drawable.
     */
    @Override
    public String toString() {
        String name;
        Drawable drawable = getDrawable();
        if (drawable instanceof BaseDrawable) {
            name = ((BaseDrawable) drawable).getName();
        } else if (drawable != null) {
            name = drawable.toString();
        } else {
            name = "null";
        }
        return super.toString() + " (" + name + ")";
    }
}
