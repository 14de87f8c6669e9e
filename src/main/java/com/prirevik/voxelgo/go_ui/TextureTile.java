package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image that repeats a texture region across its whole size instead of stretching it, used for
 * backdrop strips. A drawable that is not a single region is drawn as given.
 */
public class TextureTile extends Image {

    public TextureTile(Drawable drawable) {
        super(drawable instanceof TextureRegionDrawable
                ? new TiledDrawable(((TextureRegionDrawable) drawable).getRegion())
                : drawable, Scaling.stretch);
    }
}
