/*
 * Loads per-map lighting and background settings from a JSON array into a static map keyed by
 * BattleMapType, and can turn that map back into JSON records. The map is built once when the
 * class loads and rebuilt each time parseEnvData runs. Each rebuild replaces the map object rather
 * than clearing it. Lookups for a type that has no entry fall back to NULL_ENV, which sets only a
 * forest background.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.network.messages.BattleMapType;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Utility class that parses the environment JSON into its
 * EnvironmentDisplayData representation.
 */
public class EnvironmentDisplayDataUtil {
    private static Logger              LOGGER              = Logger.getLogger(EnvironmentDisplayDataUtil.class.toString());

    public static File                 ENV_DISPLAY_DATA_JSON = new File("../core/assets/display_data/env/environment_data.json");
    /**
     * A new instance is assigned on each parse, so a reference obtained earlier from
     * getEnvironmentMap keeps the old entries after a reparse.
     */
    private static ObjectMap<BattleMapType, EnvironmentDisplayData> environmentMap;

    /**
     * Shared fallback for any type without an entry; callers all receive this same instance.
     */
    public static final EnvironmentDisplayData NULL_ENV = new EnvironmentDisplayData()
            .setUIBackground("world/env/combat/forest1/forest1.atlas", "Forest");

    static {
        // Runs when the class is first loaded, so Gdx.files must already be usable by then.
        parseEnvData();
    }

    /**
     * Swapping the file triggers a full rebuild, which replaces environmentMap with a new object.
     */
    public static void swapEnvJSON(File dataJSON) {
        ENV_DISPLAY_DATA_JSON = dataJSON;
        parseEnvData();
    }

    public static ObjectMap<BattleMapType, EnvironmentDisplayData> parseEnvData() {
        environmentMap = new ObjectMap<>();
        Json json = new Json();
        // Deserializes the whole file as a list of records, and each record becomes one
        // EnvironmentDisplayData.
        ArrayList<EnvironmentDisplayDataJSON> environmentJsons = json.fromJson(ArrayList.class,
                Gdx.files.internal("display_data/env/environment_data.json"));
        // Convert all of the deserialized JSON data into real object
        // representations
        for (EnvironmentDisplayDataJSON environmentDataJSON : environmentJsons) {
            EnvironmentDisplayData environmentDisplayData = new EnvironmentDisplayData();
            environmentDisplayData.setUIBackground(environmentDataJSON.backgroundPath,
                    environmentDataJSON.backgroundRegion);
            // An empty foreground path marks an entry that has no foreground layer, so no
            // foreground is set for it.
            if (!"".equals(environmentDataJSON.foregroundPath)) {
                environmentDisplayData.setUIForeground(environmentDataJSON.foregroundPath,
                        environmentDataJSON.foregroundRegion);
            }
            environmentDisplayData.setAmbientLight(environmentDataJSON.ambientLight.r,
                    environmentDataJSON.ambientLight.g,
                    environmentDataJSON.ambientLight.b,
                    environmentDataJSON.ambientLight.a);
            // Each light record adds one directional light with its color and direction, in file
            // order.
            for (EnvironmentDisplayDataJSON$DirectionalLightJSON light : environmentDataJSON.directionalLights) {
                environmentDisplayData.addDirectionalLight(
                        light.r,
                        light.g,
                        light.b,
                        light.a,
                        light.direction.x,
                        light.direction.y,
                        light.direction.z);
            }
            // Enum valueOf throws on an unknown name instead of returning null, so an unrecognised
            // type is mapped to null here and skipped with a warning.
            BattleMapType environmentType;
            try {
                environmentType = BattleMapType.valueOf(environmentDataJSON.type);
            } catch (IllegalArgumentException e) {
                environmentType = null;
            }
            if (environmentType == null) {
                LOGGER.warning("Bad EnvironmentType read while parsing EnvironmentDisplayData");
            } else {
                // When two entries share a type, the later one overwrites the earlier one.
                environmentMap.put(environmentType, environmentDisplayData);
            }
        }
        return environmentMap;
    }

    public static ArrayList<EnvironmentDisplayDataJSON> getJSONList() {
        ArrayList<EnvironmentDisplayDataJSON> list = new ArrayList<>();

        // The output order follows ObjectMap iteration, not the file order, and entries dropped
        // for a bad type are absent.
        for (ObjectMap.Entry<BattleMapType, EnvironmentDisplayData> entry : environmentMap) {
            EnvironmentDisplayData environmentDisplayData = entry.value;
            EnvironmentDisplayDataJSON data = new EnvironmentDisplayDataJSON();
            // Stores the string form of the enum key so that parseEnvData can read it back through
            // valueOf.
            data.type = entry.key + "";
            data.backgroundPath = environmentDisplayData.atlasRegion.getAtlasPath();
            data.backgroundRegion = environmentDisplayData.atlasRegion.getRegionName();
            data.foregroundPath = environmentDisplayData.foregroundRegion.getAtlasPath();
            data.foregroundRegion = environmentDisplayData.foregroundRegion.getRegionName();
            data.ambientLight.r = environmentDisplayData.lightParams.ambient.r;
            data.ambientLight.g = environmentDisplayData.lightParams.ambient.g;
            data.ambientLight.b = environmentDisplayData.lightParams.ambient.b;
            data.ambientLight.a = environmentDisplayData.lightParams.ambient.a;
            // Each light's color and direction are copied into a separate light record.
            for (DirectionalLight light : environmentDisplayData.lightParams.directionalLights) {
                EnvironmentDisplayDataJSON$DirectionalLightJSON lightJSON = new EnvironmentDisplayDataJSON$DirectionalLightJSON();
                lightJSON.r = light.color.r;
                lightJSON.g = light.color.g;
                lightJSON.b = light.color.b;
                lightJSON.a = light.color.a;
                lightJSON.direction.x = light.direction.x;
                lightJSON.direction.y = light.direction.y;
                lightJSON.direction.z = light.direction.z;
                data.directionalLights.add(lightJSON);
            }
            list.add(data);
        }
        return list;
    }

    public static EnvironmentDisplayData getEnvironmentData(BattleMapType environmentType) {
        if (environmentMap.containsKey(environmentType)) {
            return environmentMap.get(environmentType);
        }
        // Returns the shared fallback itself, not a copy.
        return NULL_ENV;
    }

    public static Environment getEnvironment(BattleMapType environmentType) {
        if (environmentMap.containsKey(environmentType)) {
            // A fresh Environment is built on every call, so repeated calls do not share one.
            return environmentMap.get(environmentType).createEnvironment(environmentType);
        }
        // The requested type is still passed on when the fallback data is used.
        return NULL_ENV.createEnvironment(environmentType);
    }

    public static ObjectMap<BattleMapType, EnvironmentDisplayData> getEnvironmentMap() {
        return environmentMap;
    }
}
