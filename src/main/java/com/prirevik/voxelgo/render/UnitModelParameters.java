package com.prirevik.voxelgo.render;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.prirevik.voxelgo.game.data.display.UnitTextureType;

/**
 * Model loading options adding a unit texture type (and whether one was given) and a vertical flip
 * flag.
 */
public final class UnitModelParameters extends ModelLoader.ModelParameters {
    public UnitTextureType textureType = UnitTextureType.DEFAULT;
    /** Whether textureType was given for this model, rather than left at its default. */
    public boolean hasTextureType = false;
    public boolean flipVertical = false;
}
