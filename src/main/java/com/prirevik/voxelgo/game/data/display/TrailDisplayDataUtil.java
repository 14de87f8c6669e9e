/*
 * Loads trail display data from JSON files into static maps when the class is first used. Trails
 * are grouped by unit and projectile trails by attack variant. parseTrailData reads a master list
 * of file names and stores each file's trails under the unit named by that file.
 * parseProjectileTrailData then resolves each projectile link through getTrail, so it depends on
 * trailMap being filled first; init keeps that order. Lookups return the NULL_TRAIL instance or
 * null when nothing matches.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.logging.Logger;

public class TrailDisplayDataUtil {

    public static final String TRAIL_DISPLAY_DATA_FOLDER = "display_data/trails/";
    public static final String PROJECTILE_TRAIL_FILE = "display_data/projectiles/projectile_trail_mapping.json";
    public static final String TRAIL_MASTER_FILE = "trail_list.json";
    public static final String FILE_EXT = ".json";
    
    private static ObjectMap<UnitType, ArrayList<TrailDisplayDataJSON>> trailMap;
    private static ObjectMap<AttackVariant, ArrayList<TrailDisplayData>> projectileTrailMap;

    private static Logger LOGGER = Logger.getLogger(TrailDisplayDataUtil.class.toString());
    
    /**
     * Shared fallback returned by getTrail for every miss; changing its fields changes every
     * fallback.
     */
    public static final TrailDisplayData NULL_TRAIL = new TrailDisplayData();

    static {
        // Runs at class initialisation, so Gdx.files must already be available when this class is
        // first touched.
        init();
    }
    
    public static void init(){
        // Must come first, because projectile links are resolved through getTrail against
        // trailMap.
        parseTrailData();
        parseProjectileTrailData();
    }
    
    public static ObjectMap<UnitType, ArrayList<TrailDisplayDataJSON>> parseTrailData(){
        
        // Replaces the whole map, so calling this again discards earlier results.
        trailMap = new ObjectMap<>();
        
        ArrayList<FileHandle> trailFiles = new ArrayList<>();
        Json json = new Json();
        
        // Each master-list name becomes a file in the trails folder; for example the name "foo"
        // maps to "display_data/trails/foo.json".
        for(String name : (ArrayList<String>) json.fromJson(ArrayList.class, Gdx.files.internal(TRAIL_DISPLAY_DATA_FOLDER+TRAIL_MASTER_FILE) ) ){
            trailFiles.add( Gdx.files.internal(TRAIL_DISPLAY_DATA_FOLDER+name+FILE_EXT) );
        }
        
        for(FileHandle file : trailFiles){
            ArrayList<TrailDisplayDataJSON> trailList = json.fromJson(ArrayList.class, file);
            // The unit is named by the file name up to its first dot; for example "foo.json" gives
            // "foo".
            UnitType unitType = UnitAssetRegistry.getUnitTypeByName( file.name().substring( 0, file.name().indexOf(".") ) );
            
            if(trailList == null){
                LOGGER.warning("No trails in " + file.path());
                continue;
            }
            
            if(unitType == null){
                LOGGER.warning("No Unit Type found for trail data: " + file.path());
                continue;
            }
            
            // A later file for the same unit replaces the earlier file's list rather than
            // extending it.
            trailMap.put(unitType, new ArrayList<TrailDisplayDataJSON>());
            for(TrailDisplayDataJSON trailEntry : trailList){
                trailMap.get(unitType).add(trailEntry);
            }
        }
        return trailMap;
    }
    
    public static ObjectMap<AttackVariant, ArrayList<TrailDisplayData>> parseProjectileTrailData(){
        projectileTrailMap = new ObjectMap<>();
        Json json = new Json();
        ArrayList<ProjectileTrailLink> p = json.fromJson(ArrayList.class, Gdx.files.internal(PROJECTILE_TRAIL_FILE));

        // On an empty file this returns null, but projectileTrailMap stays an empty map, so
        // getTrailsForProjectile returns null.
        if(p.isEmpty()) return null;
        
        for(ProjectileTrailLink link : p){
            ArrayList<TrailDisplayData> trails = projectileTrailMap.get(link.type, null);
            
            if(trails == null){
                trails = new ArrayList<>();
                projectileTrailMap.put(link.type, trails);
            }
            // Unresolved names add NULL_TRAIL, so each list entry is non-null.
            trails.add(getTrail(link.type.unitType, link.trailName));
        }
        
        return projectileTrailMap;
    }

    public static ArrayList<TrailDisplayData> getTrailsForProjectile(AttackVariant attackVariant){
        return projectileTrailMap.get(attackVariant, null);
    }
    
    public static TrailDisplayData getTrail(UnitType unitType, String trailName){
        
        // Looks up trails under the unit's asset type, so units that share an asset also share
        // trails; getTrails, by contrast, uses the unit type as given.
        UnitType key = UnitAssetRegistry.getAssetType(unitType);
        
        if(trailMap.containsKey(key)){
            for(TrailDisplayDataJSON data : trailMap.get(key)){
                if(data.name.equals(trailName)){
                    return data.displayData;
                }
            }
        }
        
        return NULL_TRAIL;
        
    }
    
    public static ArrayList<TrailDisplayDataJSON> getTrails(UnitType unitType){
        if(trailMap.containsKey(unitType)){
            return trailMap.get(unitType);
        }
        return null;
    }
    
    /**
     * Returns the live map, not a copy.
     */
    public static ObjectMap<UnitType, ArrayList<TrailDisplayDataJSON>> getTrailMap(){
        return trailMap;
    }
    
    
}
