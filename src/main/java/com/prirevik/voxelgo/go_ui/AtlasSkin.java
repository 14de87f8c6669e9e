/*
 * Extends the scene2d Skin so that drawables, nine-patches, regions, sprites and tiled drawables
 * are loaded on demand. Each of those getters first calls ensureLoaded, which, when the skin holds
 * neither a TextureRegion nor a Texture under the name, asks UI.getAtlas which atlas holds it. It
 * then loads that atlas synchronously through the shared VoxelAssetManager and adds all of its
 * regions to the skin, so later lookups for any region of that atlas hit the skin directly. The
 * generic get(name, type) loads nothing, so it finds only resources that were already added.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.go_ui.resources.UI;

/**
 * Skin implementation that is able to dynamically load resources as-needed
 */
public final class AtlasSkin extends Skin {
    private VoxelAssetManager atlasLoader;

    public AtlasSkin(VoxelAssetManager assetManager) {
        atlasLoader = assetManager;
    }

    @Override
    public final <T> T get(String name, Class<T> desiredType) {
        return super.get(name, desiredType);
    }

    @Override
    public final Drawable getDrawable(String name) {
        this.ensureLoaded(name);

        return super.getDrawable(name);
    }

    /**
     * Resolves the atlas path for a resource name. A name that UI.getAtlas does not map falls back
     * to the external_events atlas when it contains that substring; otherwise a
     * GdxRuntimeException is thrown, so an unknown name fails the getter instead of returning
     * null.
     */
    private void loadAtlas(String name) {
        String atlasName = UI.getAtlas(name);
        if (atlasName == null) {
            if (name.contains("external_events")) {
                // external_events resources use a dedicated atlas
                atlasName = "ui/external_events.atlas";
            } else {
                throw new GdxRuntimeException("Failed to find atlas associated with: " + name + ".");
            }

        }

        atlasLoader.load(atlasName, TextureAtlas.class);
        // Blocks until the atlas is loaded, so the get on the next line can return it within this
        // call.
        atlasLoader.finishLoading();
        this.addRegions((TextureAtlas) atlasLoader.get(atlasName));
    }

    @Override
    public final NinePatch getPatch(String name) {
        this.ensureLoaded(name);

        return super.getPatch(name);
    }

    @Override
    public final TextureRegion getRegion(String name) {
        this.ensureLoaded(name);

        return super.getRegion(name);
    }

    @Override
    public final Sprite getSprite(String name) {
        this.ensureLoaded(name);

        return super.getSprite(name);
    }

    @Override
    public final TiledDrawable getTiledDrawable(String name) {
        this.ensureLoaded(name);

        return super.getTiledDrawable(name);
    }

    private void ensureLoaded(String name) {
        // A name counts as loaded if a region or texture is registered under it. If it is not, its
        // atlas is loaded, and if the name is still absent from that atlas, the superclass lookup
        // that follows still finds nothing.
        if (!(has(name, TextureRegion.class) || has(name, Texture.class))) {
            this.loadAtlas(name);
        }
    }

    /**
     * Loads the name's atlas if needed before testing the type, so a name that no atlas maps to
     * throws instead of returning false.
     */
    public final boolean hasResourceOfType(String name, Class<?> type) {
        this.ensureLoaded(name);
        return has(name, type);
    }
}
