package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;
import com.prirevik.voxelgo.game.data.display.VGOUnits$Map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stores information related to the roads drawn on the map.
 */
public class RoadDisplayData implements BaseDisplayData {

    /** Center road tint */
    public Color color;

    /** The width of the minor road on the map */
    public float minorRoadWidth;

    /** The width of the major road on the map */
    public float majorRoadWidth;
    
    /**
     * Defaults to 6 m, which is 30 world units.
     */
    public float pathRoadWidth;
    
    public float railRoadWidth;
    
    /** The texture used for the inner part of the road */
    public TextureDisplayData innerTexture;

    /** The texture used for the outer border of the road */
    public TextureDisplayData outerTexture;

    /**
     * Default widths in meters are 12 for minor roads, 16 for major roads, 6 for paths and 12 for
     * rail, each times 5 world units. Both textures use generated mipmaps for their mipmap filter.
     */
    public RoadDisplayData() {
        color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        minorRoadWidth = VGOUnits$Map.meters(12f);
        majorRoadWidth = VGOUnits$Map.meters(16f);
        pathRoadWidth = VGOUnits$Map.meters(6f);
        railRoadWidth = VGOUnits$Map.meters(12f);

        innerTexture = new TextureDisplayData();
        innerTexture.setMinFilter(TextureFilter.MipMap);
        innerTexture.getLoadParams().genMipMaps = true;

        outerTexture = new TextureDisplayData();
        outerTexture.setMinFilter(TextureFilter.MipMap);
        outerTexture.getLoadParams().genMipMaps = true;
    }

    @Override
    public Collection<String> getPaths() {
        // Inner paths come before outer ones, matching the load order.
        List<String> paths = new ArrayList<String>(2);
        paths.addAll(innerTexture.getPaths());
        paths.addAll(outerTexture.getPaths());
        return paths;
    }

    @Override
    public void load(VoxelAssetManager assets) {
        innerTexture.load(assets);
        outerTexture.load(assets);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        innerTexture.unload(assets);
        outerTexture.unload(assets);
    }
}
