package com.prirevik.voxelgo.render;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.prirevik.voxelgo.game.data.display.UnitTextureType;

/**
 * Model loading options adding a unit texture type and a vertical flip flag.
 */
public final class UnitModelParameters extends ModelLoader.ModelParameters {
    public UnitTextureType textureType = UnitTextureType.DEFAULT;
    public boolean flipVertical = false;
}
