/*
 * Describes one model asset by its path and profile key. It loads and unloads that model through
 * VoxelAssetManager, and getPaths reports the single model path.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g3d.Model;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.render.UnitModelParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModelDisplayData implements BaseDisplayData {

    public final UnitModelParameters loadParams = new UnitModelParameters();
    public final String modelPath;
    public final String profileKey;

    public ModelDisplayData(String modelPath, String profileKey) {
        this.modelPath = modelPath;
        this.profileKey = profileKey;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> retVal = new ArrayList<>(1);
        retVal.add(this.modelPath);
        return retVal;
    }

    @Override
    public void load(VoxelAssetManager assetMan) {
        // loadParams is read here, so any changes to it must be made before load is called.
        assetMan.loadAsset(this.modelPath, Model.class, this.loadParams);
    }

    @Override
    public void unload(VoxelAssetManager assetMan) {
        assetMan.unload(this.modelPath);
    }

}
