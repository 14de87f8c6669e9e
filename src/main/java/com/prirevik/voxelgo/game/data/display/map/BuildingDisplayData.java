/*
 * Holds a building's display settings: height, a repeating texture, a bottom tint and a list of
 * top tints, plus worldToUV. Paths, load and unload go straight to the texture, and the tint
 * methods return this so calls can be chained.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;
import com.prirevik.voxelgo.game.data.display.VGOUnits$Map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BuildingDisplayData implements BaseDisplayData {
    public float height;    
    public TextureDisplayData textureData;
    
    /** Tint to mix in with the bottom of the building */
    public Color bottomTint;
    /** Tints to mix in with the top of the object */
    public Array<Color> topTints;
    
    public float worldToUV;

    public BuildingDisplayData() {
        // 4 map meters times 5 world units per meter gives 20 world units.
        height = VGOUnits$Map.meters(4f);
        textureData = new TextureDisplayData();
        bottomTint = new Color(Color.WHITE);
        topTints = new Array<>();
        worldToUV = 0.01f;

        // Repeat wrapping makes texture coordinates outside 0 to 1 tile the texture.
        textureData.setWrapU(TextureWrap.Repeat);
        textureData.setWrapV(TextureWrap.Repeat);
    }

    @Override
    public Collection<String> getPaths() {
        List<String> paths = new ArrayList<String>(1);
        paths.addAll(textureData.getPaths());
        return paths;
    }

    @Override
    public void load(VoxelAssetManager assets) {
        textureData.load(assets);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        textureData.unload(assets);
    }

    public BuildingDisplayData addTopTint(Color val) {
        // Stores a copy, so later changes to the caller's Color do not reach the list.
        topTints.add(new Color(val));
        return this;
    }

    public BuildingDisplayData addTopTint(float r, float g, float b, float a) {
        topTints.add(new Color(r, g, b, a));
        return this;
    }

    /**
     * The int is read as RGBA8888, so 0xFF0000FF gives opaque red.
     */
    public BuildingDisplayData addTopTint(int val) {
        topTints.add(new Color(val));
        return this;
    }

    public BuildingDisplayData setBottomTint(float r, float g, float b, float a) {
        // Changes bottomTint in place rather than replacing it, so references to it see the new
        // value.
        bottomTint.set(r, g, b, a);
        return this;
    }

    public BuildingDisplayData setBottomTint(int val) {
        bottomTint.set(val);
        return this;
    }

    public BuildingDisplayData setBottomTint(Color c) {
        bottomTint.set(c);
        return this;
    }
}
