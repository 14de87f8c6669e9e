package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.assets.VoxelAssetManager;

import java.util.Collection;

public interface BaseDisplayData {

    /**
     * Get all asset paths this display uses.
     */
    public Collection<String> getPaths();

    /**
     * Loads the assets of this display.
     */
    public void load(VoxelAssetManager assetManager);

    /**
     * Releases the assets that load requested from the manager.
     */
    public void unload(VoxelAssetManager assetManager);

}
