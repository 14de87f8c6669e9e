package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.hud.PooledRect;
import com.prirevik.voxelgo.hud.MirrorMode;

/**
 * Custom AtlasSprite implementation.
 *
 * Keeps the atlas that the sprite is associated with, so that it can be released later.
 */
public class AtlasIcon extends AtlasSprite {

    /**
     * Set only through setAtlas; releaseAtlas unloads it at most once and then clears it.
     */
    private TextureAtlas atlas;

    private PooledRect state = new PooledRect();
    private MirrorMode detail = MirrorMode.FULL;

    public AtlasIcon(AtlasRegion region) {
        super(region);
    }

    /**
     * Does nothing if no atlas was set or it has already been released, so calling it twice is
     * harmless.
     */
    public final void releaseAtlas(VoxelAssetManager assets) {
        if (atlas != null) {
            assets.unloadAsset(atlas);
            atlas = null;
        }
    }

    public final void setDetail(MirrorMode value) {
        detail = value;
    }

    public final void setAtlas(TextureAtlas value) {
        atlas = value;
    }

    /**
     * Draws the given region from now on, keeping the sprite's bounds, colour and scale.
     */
    public final void setAtlasRegion(AtlasRegion region) {
        setRegion(region);
    }
}
