/*
 * Describes a map's sky as display data: a gradient texture, a fog texture with two fog-start
 * values, and an ordered list of prop layers, each with its own texture. Asset handling is passed
 * down: getPaths, load and unload each forward to the gradient, the fog texture and every layer.
 * The same asset manager should therefore be used for load and unload. Layers are built through
 * addLayer, and props are then added to the layer it returns.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SkyDisplayData implements BaseDisplayData {
    public TextureDisplayData gradient;
    public Array<SkyPropLayerData> layers;
    public TextureDisplayData fogTexture;
    public float fogStartZoomedIn;
    public float fogStartZoomedOut;

    public SkyDisplayData() {
        this.gradient = new TextureDisplayData();
        this.layers = new Array();
        this.fogTexture = new TextureDisplayData();
        this.fogStartZoomedIn = 0.0f;
        this.fogStartZoomedOut = 0.0f;
        // Only the gradient's U axis is set to Repeat here; its V wrap keeps whatever
        // TextureDisplayData sets by default.
        this.gradient.setWrapU(TextureWrap.Repeat);
    }

    @Override
    public Collection<String> getPaths() {
        // The capacity of 8 is only a starting size, and the list grows for any number of layers.
        // Paths come out in this order: gradient, then each layer in list order, then fog.
        List<String> assets = new ArrayList(8);
        assets.addAll(this.gradient.getPaths());
        Iterator<SkyPropLayerData> iterator = this.layers.iterator();
        while (iterator.hasNext()) {
            SkyPropLayerData skyPropLayerData = iterator.next();
            assets.addAll(skyPropLayerData.getPaths());
        }
        assets.addAll(this.fogTexture.getPaths());
        return assets;
    }

    @Override
    public void load(VoxelAssetManager voxelAssetManager) {
        this.gradient.load(voxelAssetManager);
        // Fog is loaded before the layers here, which is a different order from the one getPaths
        // lists them in.
        this.fogTexture.load(voxelAssetManager);
        for (int i = 0; i < this.layers.size; ++i) {
            SkyPropLayerData layer = this.layers.get(i);
            layer.load(voxelAssetManager);
        }
    }

    @Override
    public void unload(VoxelAssetManager voxelAssetManager) {
        this.gradient.unload(voxelAssetManager);
        this.fogTexture.unload(voxelAssetManager);
        for (int i = 0; i < this.layers.size; ++i) {
            SkyPropLayerData layer = this.layers.get(i);
            layer.unload(voxelAssetManager);
        }
    }

    /**
     * The new layer's default alpha of 0.4 is replaced by the argument. The layer is appended
     * after any existing layers, and the returned object is the same entry held in the list, so
     * props added to it are kept.
     */
    public SkyPropLayerData addLayer(String texturePath, float rotationSpeed, float alpha) {
        SkyPropLayerData data = new SkyPropLayerData();
        data.textureData.setTexturePath(texturePath);
        data.rotationSpeed = rotationSpeed;
        data.alpha = alpha;
        this.layers.add(data);
        return data;
    }
}
