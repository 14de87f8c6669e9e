/*
 * Drives a flip-book face on a hero model by moving the texture offsets of its face materials
 * across a grid of atlas regions. The constructor scales those materials so that one cell fills
 * the face, then shows the default face. Animation events whose name ends in "face_animation" pass
 * their argument to setFace(String), which maps it to a FaceType; setFace(FaceType) then picks a
 * region index and applies that region's U/V as the offset. Materials are matched by id
 * substrings, and the same three checks appear in both the constructor and setFace.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Updates the texture atlas region displayed on the hero's face in response to face animation events.
 * 
 */
public class UnitFaceController {
    
    private TextureAtlas atlas;
    private ModelInstance instance;
    private UnitType unitType;
    
    private Array<TextureAtlas.AtlasRegion> regions = new Array<TextureAtlas.AtlasRegion>();
    
    private float uScale;
    private float vScale;
    private FaceType type;
    private TextureAttribute textureAttribute;
    
    public UnitFaceController(UnitType unitType, ModelInstance instance, TextureAtlas atlas){
        this.atlas = atlas;
        this.instance = instance;
        this.unitType = unitType;
        this.type = FaceType.DEFAULT;
        
        regions = atlas.getRegions();
        // Assumes a square grid of regions; for example 4 regions give a scale of 0.5, which is
        // one cell of a 2×2 sheet.
        this.uScale = 1 / (float)Math.sqrt(regions.size);
        this.vScale = 1 / (float)Math.sqrt(regions.size);
        
        // Scales are set on every face material; the attribute field ends up pointing at the last
        // one matched, and setFace uses each material's own attribute.
        for(int i = 0; i < instance.materials.size; i++){
            if(instance.materials.get(i).id.contains("face") || instance.materials.get(i).id.contains("Face")){
                textureAttribute = (TextureAttribute) instance.materials.get(i).get(TextureAttribute.Diffuse);
                textureAttribute.scaleU = uScale;
                textureAttribute.scaleV = vScale;
                instance.materials.get(i).set(textureAttribute);
            }
        }
        
        for(int i = 0; i < instance.materials.size; i++){
            if(instance.materials.get(i).id.contains("lambert3SG3")){
                textureAttribute = (TextureAttribute) instance.materials.get(i).get(TextureAttribute.Diffuse);
                textureAttribute.scaleU = uScale;
                textureAttribute.scaleV = vScale;
                instance.materials.get(i).set(textureAttribute);
            }
        }

        for(int i = 0; i < instance.materials.size; i++){
            if(instance.materials.get(i).id.contains("lambert13")){
                textureAttribute = (TextureAttribute) instance.materials.get(i).get(TextureAttribute.Diffuse);
                textureAttribute.scaleU = uScale;
                textureAttribute.scaleV = vScale;
                instance.materials.get(i).set(textureAttribute);
            }
        }
        
        // Applies the default region straight away, so the face is correct before any animation
        // event arrives.
        setFace(FaceType.DEFAULT);
    }
    
    /**
     * Lower-case and capitalised names are both accepted, and any other name shows DEFAULT. A null
     * name throws NullPointerException in the switch.
     */
    public void setFace(String faceName){
        switch(faceName){
            case "attack":
            case "Attack":
                setFace(FaceType.ATTACK);
                break;
            case "cheer":
            case "Cheer":
                setFace(FaceType.CHEER);
                break;
            case "default":
            case "Default":
                setFace(FaceType.DEFAULT);
                break;
            case "hurt":
            case "Hurt":
                setFace(FaceType.HURT);
                break;
            default:
                setFace(FaceType.DEFAULT);
                break;
        }
    }
    
    public void setFace(FaceType type){
        // A single region has nothing to switch to, and this also guards regions.get against an
        // empty atlas.
        if(regions.size <= 1) return; // No faces to flip-book
        
        FaceAnimationHelper.FaceMapping map;
        // Without a unit mapping, the index is the enum position (ATTACK 0, CHEER 1, DEFAULT 2,
        // HURT 3), so reordering FaceType changes which atlas region is shown.
        int val = type.ordinal();
        
        map = FaceAnimationHelper.getMapping(unitType);
        if(map != null){
            val = map.getOrdinal(type);
        }
        
        TextureAtlas.AtlasRegion region = regions.get(val);
        
        // The region's top-left U/V becomes the offset; combined with the constructor's scale,
        // this selects one grid cell.
        float offsetU = region.getU();
        float offsetV = region.getV();
        
        for(int i = 0; i < instance.materials.size; i++){
            TextureAttribute textureAttribute = (TextureAttribute) instance.materials.get(i).get(TextureAttribute.Diffuse);
            if(instance.materials.get(i).id.contains("face") || instance.materials.get(i).id.contains("Face")){
                textureAttribute.offsetU = offsetU;
                textureAttribute.offsetV = offsetV;
                instance.materials.get(i).set(textureAttribute);   
            }
            
            if(instance.materials.get(i).id.contains("lambert3SG3")){
                textureAttribute.offsetU = offsetU;
                textureAttribute.offsetV = offsetV;
                instance.materials.get(i).set(textureAttribute);
            }

            if(instance.materials.get(i).id.contains("lambert13")){
                textureAttribute.offsetU = offsetU;
                textureAttribute.offsetV = offsetV;
                instance.materials.get(i).set(textureAttribute);
            }
            
        }
        
    }
    
    private AnimationEventListener animListener = new AnimationEventAdapter(){
        @Override
        public void onEvent(String name, String argument){
            // Only events named with the face_animation suffix are handled; the argument is the
            // face name.
            if(name.endsWith("face_animation")){
                setFace(argument);
            }
        }
        
        @Override
        public void onEnd(AnimationDesc animation){
        }
    
    };
    
    public AnimationEventListener getAnimListener(){
        return this.animListener;
    }
    
    public TextureAtlas getAtlas(){
        return this.atlas;
    }
    
    /**
     * The declaration order doubles as the default atlas region index in setFace.
     */
    public enum FaceType {
        ATTACK, CHEER, DEFAULT, HURT
    }
   
}
