package com.prirevik.voxelgo.render;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMaterial;
import com.badlogic.gdx.graphics.g3d.model.data.ModelTexture;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Loader of the game's .p3db models: libGDX's g3d model data, read through the reader it is given
 * (the packed UBJSON one), with the unit's skin put on. When UnitModelParameters give a texture
 * type, each texture is the skin's file, the type's suffix before the extension ("Hero.png"
 * becomes "Hero_evil.png", as UnitTextureType.getFileSkin reads file names); a texture already
 * named with the suffix stays as it is.
 */
public final class P3dbModelLoader extends G3dModelLoader {
    public P3dbModelLoader(BaseJsonReader reader, FileHandleResolver resolver) {
        super(reader, resolver);
    }

    @Override
    public ModelData loadModelData(FileHandle fileHandle, ModelLoader.ModelParameters parameters) {
        ModelData data = super.loadModelData(fileHandle, parameters);
        if (!(parameters instanceof UnitModelParameters) || !((UnitModelParameters) parameters).hasTextureType) {
            return data;
        }
        String suffix = ((UnitModelParameters) parameters).textureType.getSuffix();
        if (suffix.isEmpty()) {
            return data;
        }
        for (ModelMaterial material : data.materials) {
            if (material.textures == null) {
                continue;
            }
            for (ModelTexture texture : material.textures) {
                int dot = texture.fileName.lastIndexOf('.');
                if (dot > texture.fileName.lastIndexOf('/') && !texture.fileName.toUpperCase().contains(suffix.toUpperCase() + ".")) {
                    texture.fileName = texture.fileName.substring(0, dot) + suffix + texture.fileName.substring(dot);
                }
            }
        }
        return data;
    }
}
