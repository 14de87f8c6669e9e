/*
 * Holds one texture atlas path and, as a BaseDisplayData, lists it, loads it as a TextureAtlas and
 * unloads it through VoxelAssetManager.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Simple data holder for atlases so we can manage preloading for any map-related object.
 */
public class AtlasDisplayData implements BaseDisplayData {
    
    private String atlasPath;
    
    /**
     * Leaves atlasPath null; set it before load or getPaths.
     */
    public AtlasDisplayData(){
        
    }
    
    public AtlasDisplayData(String atlasPath){
        setAtlasPath(atlasPath);
    }
    
    public String getAtlasPath() {
        return atlasPath;
    }

    public void setAtlasPath(String atlasPath) {
        this.atlasPath = atlasPath;
    }

    @Override
    public Collection<String> getPaths() {
        // A new mutable list is built on each call, which lets GroundDisplayData add its own path
        // to the result.
        List<String> paths = new ArrayList<String>(1);
        paths.add(atlasPath);
        return paths;
    }

    @Override
    public void load(VoxelAssetManager assets) {
        assets.loadAsset(atlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        assets.unload(atlasPath);
    }
}
