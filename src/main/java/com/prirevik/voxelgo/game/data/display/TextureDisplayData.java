/*
 * Describes a single texture together with the filtering and wrapping settings used to load and
 * sample it. The fluent setters change one shared TextureParameter. That parameter is passed to
 * the asset manager on load, and applyParams copies the same settings onto a material's
 * TextureAttribute, so both stay consistent with each other.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TextureDisplayData implements BaseDisplayData {
    private String texturePath;
    /**
     * Protected and exposed live through getLoadParams, so subclasses and callers change the very
     * object that load passes on.
     */
    protected TextureParameter loadParams = new TextureParameter();
    
    /**
     * Defaults to linear filtering with edge clamping on both axes until a setter changes them.
     */
    public TextureDisplayData() {
        this.loadParams.minFilter = TextureFilter.Linear;
        this.loadParams.magFilter = TextureFilter.Linear;
        this.loadParams.wrapU = TextureWrap.ClampToEdge;
        this.loadParams.wrapV = TextureWrap.ClampToEdge;
    }

    public String getTexturePath() {
        return texturePath;
    }

    public TextureDisplayData setTexturePath(String texturePath) {
        // The stored path is normalised by withTextureExtension, so getPaths, load and unload all
        // use that form rather than the raw argument.
        this.texturePath = VoxelAssetManager.withTextureExtension(texturePath);
        return this;
    }

    /**
     * The wrap and filter setters only take effect if they are called before load, because the
     * parameters are read when the texture is queued.
     */
    public TextureDisplayData setWrapU(TextureWrap wrapU) {
        this.loadParams.wrapU = wrapU;
        return this;
    }

    public TextureDisplayData setWrapV(TextureWrap wrapV) {
        this.loadParams.wrapV = wrapV;
        return this;
    }

    public TextureDisplayData setMinFilter(TextureFilter minFilter) {
        this.loadParams.minFilter = minFilter;
        return this;
    }

    public TextureDisplayData setMagFilter(TextureFilter magFilter) {
        this.loadParams.magFilter = magFilter;
        return this;
    }

    public TextureParameter getLoadParams() {
        return loadParams;
    }
    
    /**
     * Copies the wrap modes and filters onto the attribute's texture description, so sampling
     * matches the load settings even if the texture was loaded with other parameters.
     */
    public void applyParams(TextureAttribute attr) {
        attr.textureDescription.uWrap = this.loadParams.wrapU;
        attr.textureDescription.vWrap = this.loadParams.wrapV;
        attr.textureDescription.minFilter = this.loadParams.minFilter;
        attr.textureDescription.magFilter = this.loadParams.magFilter;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> paths = new ArrayList<>(1);
        paths.add(texturePath);
        return paths;
    }

    @Override
    public void load(VoxelAssetManager assetManager) {
        // Loads with loadParams; unload releases the asset by the same normalised path.
        assetManager.loadAsset(texturePath, Texture.class, loadParams);
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        assetManager.unload(texturePath);
    }

}
