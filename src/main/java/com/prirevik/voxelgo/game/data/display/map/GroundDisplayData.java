/*
 * Ground settings built on the atlas data: the loading indicator texture joins the atlas in
 * getPaths, load and unload, addBand files bands into one grass slot or light, dark and color
 * lists, and the constructor precomputes packed color floats for every tile color, grass color and
 * alpha. Constructor order matters because addTileColor reads grassColors and alphas.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;
import com.prirevik.voxelgo.game.data.display.VGOUnits$Map;

import java.util.Collection;
import java.util.Comparator;

public class GroundDisplayData extends AtlasDisplayData {

    /**
     * Bands of different types compare as equal; LIGHT sorts ascending by threshold and others
     * descending, so LIGHT 0.7, 0.2 becomes 0.2, 0.7 and DARK 0.2, 0.7 becomes 0.7, 0.2.
     * Math.signum keeps a gap like 0.3 from truncating to 0 in the int cast.
     */
    private static Comparator<GroundDisplayData$LightDarkBand> lightDarkCompare = new Comparator<GroundDisplayData$LightDarkBand>() {
        @Override
        public int compare(GroundDisplayData$LightDarkBand o1, GroundDisplayData$LightDarkBand o2) {
            if (o1.type != o2.type)
                return 0;
            if (o1.type == GroundDisplayData$LightDarkType.LIGHT)
                return (int) Math.signum(o1.threshold - o2.threshold);
            return (int) Math.signum(o2.threshold - o1.threshold);
        }
    };

    /**
     * Each GRASS band added replaces this one; the constructor starts it as G1 with threshold 0.
     */
    public GroundDisplayData$LightDarkBand groundBand;
    public Array<GroundDisplayData$LightDarkBand> lightBands, darkBands, colorBands;
    public TextureDisplayData loadingIndicator;
    public Color colorTint;

    public float uvWrapSize, loadUVWrapSize;
    
    /**
     * With the constructor's defaults this holds 8 tile colors × 8 grass colors × 3 alphas = 192
     * packed floats.
     */
    public Array<GroundDisplayData$TerritoryColorVariations> colors; // indexed [TILE_BASE_COLOR][GRASS_VARIATION][ALPHA]
    public Array<Color> grassColors;
    public Array<Float> alphas;

    public boolean SINGLE_TILE_FADE;
    public boolean TILE_SMOOTH;
    public boolean COLOR_TERRITORY;
    
    /**
     * Scratch color reused by every mixRGB call; only its packed float leaves the method.
     */
    private Color tmpColor;

    public GroundDisplayData() {
        
        colorTint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // 17.5 meters × 5 = 87.5 world units.
        uvWrapSize = VGOUnits$Map.meters(VGOUnits$Map.SQUARE_METERS_SIZE);
        loadingIndicator = new TextureDisplayData();
        loadUVWrapSize = VGOUnits$Map.meters(VGOUnits$Map.SQUARE_METERS_SIZE);

        lightBands = new Array<>();
        darkBands = new Array<>();
        colorBands = new Array<>();

        tmpColor = new Color();
        colors = new Array<>();
        grassColors = new Array<>();
        alphas = new Array<>();
        
        SINGLE_TILE_FADE = true;
        TILE_SMOOTH = true;
        COLOR_TERRITORY = true;
        
        // Grass colors and alphas must be added before any addTileColor call; otherwise its loops
        // run zero times and the variation lists stay empty.
        addBand(new GroundDisplayData$LightDarkBand("G1", GroundDisplayData$LightDarkType.GRASS, 0.0f));
    
        // Initialization of fixed alphas/values for the grass/tile mixtures
        
        // Grass colors
        addGrassColor("4d7b76");
        addGrassColor("469158");
        addGrassColor("379162");
        addGrassColor("3f8f76");
        addGrassColor("5a7c79");
        addGrassColor("5f8b6a");
        addGrassColor("5b8871");
        addGrassColor("5f877b");
        
        // Grass alphas
        alphas.add(0.99f);
        // These weights go to mixRGB as the tile color's share, so 0.99 is nearly pure tile color
        // and 0.33 mostly grass.
        alphas.add(0.66f);
        alphas.add(0.33f);

        // Tile colors
        addTileColor("d4425a");//pink
        addTileColor("5f6de8");//blue
        addTileColor("57d545");//green
        addTileColor("dae14b");//bright yellow
        addTileColor("a249e7");//purple
        addTileColor("dd9243");//orange
        addTileColor("42d5bd");//minty blue
        addTileColor("d34dcb");//hot pink

        loadingIndicator.setWrapU(TextureWrap.Repeat);
        loadingIndicator.setWrapV(TextureWrap.Repeat);
    }
    
    private void addGrassColor(String hexColor){
        grassColors.add(Color.valueOf(hexColor));
    }
    
    private void addTileColor(String hexColor){
        GroundDisplayData$TerritoryColorVariations newEntry = new GroundDisplayData$TerritoryColorVariations();
        
        newEntry.baseColor.set(Color.valueOf(hexColor));
        
        for(int i = 0; i < grassColors.size; i++){
            Array<Float> float_array = new Array<Float>();
            Color grassColor = grassColors.get(i);
            for(int j = 0; j < alphas.size; j++){
                // For grass 4d7b76 and tile d4425a at 0.99, red is (212 × 0.99 + 77 × 0.01) / 255
                // ≈ 0.826.
                float_array.add(mixRGB(grassColor, newEntry.baseColor, alphas.get(j).floatValue()));
            }
            
            newEntry.variation.add(float_array);
        }
        
        colors.add(newEntry);
    }
    
    /**
     * Linear blend per channel with alpha fixed at 1, returned via toFloatBits so each result is
     * one float.
     */
    private float mixRGB(final Color grass, final Color territory_color, final float mix_factor){
        float oneMinusMixFactor = 1.0f - mix_factor;
        
        tmpColor.r = (territory_color.r * mix_factor) + (grass.r * oneMinusMixFactor);
        tmpColor.g = (territory_color.g * mix_factor) + (grass.g * oneMinusMixFactor);
        tmpColor.b = (territory_color.b * mix_factor) + (grass.b * oneMinusMixFactor);
        tmpColor.a = 1f;
        
        return tmpColor.toFloatBits();
    }

    @Override
    public Collection<String> getPaths() {
        // The atlas path comes first, then the indicator's paths.
        Collection<String> paths = super.getPaths();
        paths.addAll(loadingIndicator.getPaths());
        return paths;
    }

    public void addBand(GroundDisplayData$LightDarkBand band) {
        // LIGHT and DARK lists are re-sorted on every add, COLOR keeps insertion order, and a null
        // type throws NullPointerException at the switch.
        switch (band.type) {
            case LIGHT:
                lightBands.add(band);
                lightBands.sort(lightDarkCompare);
                break;
            case DARK:
                darkBands.add(band);
                darkBands.sort(lightDarkCompare);
                break;
            case GRASS:
                groundBand = band;
                break;
            case COLOR:
                colorBands.add(band);
                break;
        }
    }

    @Override
    public void load(VoxelAssetManager assets) {
        super.load(assets);
        loadingIndicator.load(assets);
    }

    @Override
    public void unload(VoxelAssetManager assets) {
        super.unload(assets);
        loadingIndicator.unload(assets);
    }
}
