/*
 * Holds one sky layer: a single texture shared by a list of props, plus a rotation speed and an
 * alpha. Only the texture is an asset, so getPaths, load and unload touch nothing but textureData.
 * The props are plain numbers and need no loading.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SkyPropLayerData implements BaseDisplayData {
    public float rotationSpeed;
    public Array<SkyPropData> propData;
    public TextureDisplayData textureData;
    public float alpha;

    public SkyPropLayerData() {
        this.propData = new Array();
        this.textureData = new TextureDisplayData();
        // Default alpha, which SkyDisplayData.addLayer replaces with its own argument.
        this.alpha = 0.4f;
    }

    /**
     * Appends a prop with the given heading and vertical ranges and returns it, so calls such as
     * setFlipU can be chained on.
     */
    public SkyPropData addProp(float headingStart, float headingEnd, float yStart, float yEnd) {
        SkyPropData data = new SkyPropData();
        data.headingStart = headingStart;
        data.headingEnd = headingEnd;
        data.yStart = yStart;
        data.yEnd = yEnd;
        this.propData.add(data);
        return data;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> assets = new ArrayList<>(1);
        assets.addAll(this.textureData.getPaths());
        return assets;
    }

    @Override
    public void load(VoxelAssetManager assets) {
        this.textureData.load(assets);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        this.textureData.unload(assets);
    }
}
