/*
 * Describes a unit model whose texture type is recorded in the model load parameters, together
 * with a separate face atlas. Listing paths, loading and unloading each cover both files: the
 * model through the parent class and the atlas as a TextureAtlas.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.assets.VoxelAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnitModelDisplayData extends ModelDisplayData {
    
    public final String faceAtlasPath;
    
    public UnitModelDisplayData(String modelPath, UnitTextureType textureType, String faceAtlasPath) {
        // The texture type's name is passed as the parent's second argument, and the type itself
        // is also stored in the load parameters.
        super( modelPath, textureType.name() );
        this.faceAtlasPath = faceAtlasPath;
        this.loadParams.hasTextureType = true;
        this.loadParams.textureType = textureType;
    }
    
    @Override
    public Collection<String> getPaths() {
        List<String> fileList = new ArrayList<String>(2);
        fileList.add(this.modelPath);
        fileList.add(this.faceAtlasPath);
        return fileList;
    }
    
    @Override
    public void load(VoxelAssetManager assetManager) {
        // Loads the model first through the parent, then queues the face atlas.
        super.load(assetManager);
        assetManager.loadAsset(this.faceAtlasPath, TextureAtlas.class);
    }
    
    @Override
    public void unload(VoxelAssetManager assetManager) {
        // Releases the model and the atlas directly by path instead of calling the parent's
        // unload.
        assetManager.unload(modelPath);
        assetManager.unload(faceAtlasPath);
    }
    
}
