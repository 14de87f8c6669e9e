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
 * Stores information related to the borders around the map.
 */
public class BordersDisplayData implements BaseDisplayData {
    
    /** The width of the border around the map */
    public float BORDER_WIDTH = VGOUnits$Map.meters(3.5f);
    /** Amount to lower the border on the y axis */
    public float BORDER_Y = VGOUnits$Map.meters(-1.95f);
    
    /** The texture used for the outer border */
    public TextureDisplayData outerTexture;
    
    /**
     * The default is a dark grey at full opacity.
     */
    public Color color;
    
    /**
     * The outer texture uses mipmapped minification, and the mipmaps must be generated at load
     * time for that filter.
     */
    public BordersDisplayData() {
        color = new Color(0.25f, 0.25f, 0.25f, 1.0f);
        outerTexture = new TextureDisplayData();
        outerTexture.setMinFilter(TextureFilter.MipMap);
        outerTexture.getLoadParams().genMipMaps = true;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> paths = new ArrayList<String>(1);
        
        // Only the outer texture contributes paths.
        paths.addAll(outerTexture.getPaths());
        
        return paths;
    }

    @Override
    public void load(VoxelAssetManager assets) {
        outerTexture.load(assets);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        outerTexture.unload(assets);
    }
}
