/*
 * Describes a single named region of a texture atlas, with its drawn width, height, horizontal
 * offset and a billboard flag. It reports its atlas as its only asset and loads it as a
 * TextureAtlas through VoxelAssetManager. The no-argument constructor leaves the path and region
 * null, the sizes 0 and the flag false, so callers such as EnvironmentDisplayData fill it in
 * afterwards through the setters.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AtlasRegionDisplayData implements BaseDisplayData {
    private String atlasPath;
    private float width;
    private float height;
    private float xOffset;
    private String regionName;
    private boolean billboarded = false;

    /**
     * Used when the atlas and region are only known later and are set through setAtlasPath and
     * setRegionName.
     */
    public AtlasRegionDisplayData() {
    }

    public AtlasRegionDisplayData(String atlasPath, String regionName, float width, float height, float xOffset, boolean billboarded) {
        this.atlasPath = atlasPath;
        this.regionName = regionName;
        // Goes through the setters, so any logic added to them also applies to construction.
        this.setWidth(width);
        this.setHeight(height);
        this.setxOffset(xOffset);
        this.setBillboarded(billboarded);
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAtlasPath() {
        return this.atlasPath;
    }

    public void setAtlasPath(String atlasPath) {
        this.atlasPath = atlasPath;
    }

    @Override
    public Collection<String> getPaths() {
        // Returns one entry, which is null when the path was never set, for example on an
        // unconfigured foreground region.
        List<String> list = new ArrayList<>(1);
        list.add(this.atlasPath);
        return list;
    }

    @Override
    public void load(VoxelAssetManager assetManager) {
        // A region whose atlas was never assigned has nothing to load, so the call returns without
        // touching the asset manager.
        if (this.atlasPath == null) return;
        assetManager.loadAsset(this.atlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        // The path is passed to the asset manager exactly as stored.
        assetManager.unload(this.atlasPath);
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getxOffset() {
        return this.xOffset;
    }

    public void setxOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public boolean isBillboarded() {
        return this.billboarded;
    }

    public void setBillboarded(boolean billboarded) {
        this.billboarded = billboarded;
    }


}
