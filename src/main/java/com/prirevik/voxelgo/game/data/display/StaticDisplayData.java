/*
 * Describes an object drawn as a single named region of a texture atlas, with a mirror mode
 * applied. Its asset work covers only the atlas file: listing the path, queuing the atlas for
 * loading and unloading it by path.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.hud.MirrorMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Display data for objects which are simply a region of a texture atlas,
 * drawn with the given rotation.
 *
 */
public class StaticDisplayData implements BaseDisplayData {
    
    /**
     * Mirror mode used by the two-argument constructor.
     */
    public static final MirrorMode DEFAULT_ROT = MirrorMode.NONE;
    
    public final String atlasPath;
    public final String regionName;
    /**
     * Kept for rendering only; loading and unloading ignore it.
     */
    public final MirrorMode rotation;

    public StaticDisplayData(String atlasPath, String regionName) {
        this(atlasPath, regionName, DEFAULT_ROT);
        
    }

    public StaticDisplayData(String atlasPath, String regionName, MirrorMode rotation) {
        this.atlasPath = atlasPath;
        this.regionName = regionName;
        this.rotation = rotation;
    }

    @Override
    public Collection<String> getPaths() {
        // Returns a new one-element list on each call, so callers may modify it freely.
        List<String> fileList = new ArrayList<>(1);
        fileList.add(this.atlasPath);
        return fileList;
    }

    @Override
    public void load(VoxelAssetManager assetManager) {
        // Queues the whole atlas; regionName is looked up after loading, not here.
        assetManager.loadAsset(atlasPath, TextureAtlas.class);
    }

    @Override
    public void unload(VoxelAssetManager assetManager) {
        assetManager.unload(atlasPath);
    }
    
}
