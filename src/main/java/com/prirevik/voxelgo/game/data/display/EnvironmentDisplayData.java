/*
 * Describes how a battle scene looks: a background atlas region, an optional foreground region,
 * and lighting. It also builds a libGDX Environment from them. The fluent setters fill in the
 * regions and lightParams, and each region is appended once to the inherited sortedDisplays the
 * first time it is configured. createEnvironment loads a hero shader config from JSON into static
 * fields shared by all instances. That config decides whether the scene's own ambient and
 * directional lights are added.
 */
package com.prirevik.voxelgo.game.data.display;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.prirevik.voxelgo.network.messages.BattleMapType;

public class EnvironmentDisplayData extends DisplayData {
    /**
     * A relative path that createEnvironment tries against several base locations in turn.
     */
    private static final String HERO_SHADER_FILE = "display_data/hero_shader.json";
    public BasicLightParams lightParams;

    public AtlasRegionDisplayData atlasRegion;
    /**
     * Created empty, and it joins sortedDisplays only once setUIForeground is called.
     */
    public AtlasRegionDisplayData foregroundRegion;
    
    public EnvironmentDisplayData(String atlas, String region, Color ambient, Color directional, Vector3 directionalVec) {
        super();
        this.lightParams = new BasicLightParams();
        this.atlasRegion = new AtlasRegionDisplayData();
        this.foregroundRegion = new AtlasRegionDisplayData();
        this.lightParams.ambient.set(ambient);
        // getDirectional creates the default light when the list is empty, so this call overwrites
        // the color and direction of that light.
        this.lightParams.getDirectional().set(directional, directionalVec);
        this.atlasRegion.setAtlasPath(atlas);
        this.atlasRegion.setRegionName(region);
        // Added here directly, so the identity check in setUIBackground will not add the same
        // region a second time.
        this.sortedDisplays.add(this.atlasRegion);
    }
    
    /**
     * sortedDisplays stays empty until a background or foreground is set, and there are no
     * directional lights until one is set or added.
     */
    public EnvironmentDisplayData() {
        super();
        this.lightParams = new BasicLightParams();
        this.atlasRegion = new AtlasRegionDisplayData();
        this.foregroundRegion = new AtlasRegionDisplayData();
    }
    
    public EnvironmentDisplayData setUIBackground(String atlasPath, String regionName)
    {
        this.atlasRegion.setAtlasPath(atlasPath);
        this.atlasRegion.setRegionName(regionName);
        // The second argument false makes contains compare by identity, so repeated calls do not
        // add the same region twice.
        if (!this.sortedDisplays.contains(atlasRegion, false)) {
            this.sortedDisplays.add(this.atlasRegion);
        }
        return this;
    }

    public EnvironmentDisplayData setUIForeground(String atlasPath, String regionName) {
        this.foregroundRegion.setAtlasPath(atlasPath);
        this.foregroundRegion.setRegionName(regionName);
        if (!this.sortedDisplays.contains(foregroundRegion, false)) {
            this.sortedDisplays.add(this.foregroundRegion);
        }
        return this;
    }

    public EnvironmentDisplayData setDirectionalLight(float r, float g, float b, float x, float y, float z) {
        // Edits only the first light, creating the default one if the list is empty.
        // addDirectionalLight, by contrast, appends a new light.
        this.lightParams.getDirectional().set(r, g, b, x, y, z);
        return this;
    }
    
    public EnvironmentDisplayData addDirectionalLight(float r, float g, float b, float a, float x, float y, float z) {
        
        // Each call appends another light, so repeated calls add up rather than replace.
        Color color = new Color(r, g, b, a);
        DirectionalLight dirLight = new DirectionalLight();
        dirLight.set(color, new Vector3(x, y, z));
        this.lightParams.directionalLights.add(dirLight);
        return this;
    }

    public EnvironmentDisplayData setAmbientLight(float r, float g, float b, float a) {
        this.lightParams.ambient.set(r, g, b, a);
        return this;
    }
    
    /**
     * A static cache shared by every instance, filled on the first createEnvironment call that
     * finds the file.
     */
    private static HeroShaderConfig heroShaderConfig = null;
    /**
     * Once a load throws, this stays true, and no later call tries again.
     */
    private static boolean shaderLoadFailed = false;
    
    public Environment createEnvironment(BattleMapType environmentType) {
        Environment newEnv = new Environment();
        // Tries the internal path first, then the same path under "assets/", then a plain
        // FileHandle at "../core/assets/", and stops at the first one that exists.
        if (heroShaderConfig == null && !shaderLoadFailed) {
            try {
                Json json = new Json();
                FileHandle handle = Gdx.files.internal(HERO_SHADER_FILE);
                if (!handle.exists()) {
                    handle = Gdx.files.internal("assets/" + HERO_SHADER_FILE);
                }
                if (!handle.exists()) {
                    handle = new FileHandle("../core/assets/" + HERO_SHADER_FILE);
                }
                // If none of the paths exists, the config stays null and no failure is recorded,
                // so the search runs again on the next call.
                if (handle.exists()) {
                    heroShaderConfig = json.fromJson(HeroShaderConfig.class, handle);
                }
            }
            catch (Exception e) {
                // The exception goes to the platform's silent handler instead of being rethrown,
                // so the environment is still built, using the scene's own lights.
                SupportUtils.game.getPlatform().handleSilentException(e);
                shaderLoadFailed = true;
            }
        }
        if (heroShaderConfig != null) {
            // The shader config applies its own settings for this map type before the scene's own
            // lights are considered.
            heroShaderConfig.initEnv(newEnv, environmentType);
        }
        // Only add ambient/directional if the GLSL isn't using eitehr
        if (heroShaderConfig == null || !heroShaderConfig.useAmbient) {
            // The scene's ambient color is used only when no config is loaded or the config does
            // not take over ambient light.
            newEnv.set(new ColorAttribute(ColorAttribute.AmbientLight, this.lightParams.ambient));
        }
        if (heroShaderConfig == null || !heroShaderConfig.useDirectional) {
            // The same DirectionalLight objects held in lightParams are added, and this happens
            // only when the config does not take over directional light.
            for (DirectionalLight directional : this.lightParams.directionalLights) {
                newEnv.add(directional);
            }
        }
        return newEnv;
    }
}
