/*
 * Describes the JSON shape of an environment: a type name that defaults to "DEFAULT", background
 * and foreground atlas paths and region names that default to empty strings rather than null, a
 * list of directional lights, and one ambient light.
 */
package com.prirevik.voxelgo.game.data.display;

import java.util.ArrayList;

public class EnvironmentDisplayDataJSON {
    public String type = "DEFAULT";
    public String backgroundPath = "";
    public String backgroundRegion = "";
    public String foregroundPath = "";
    public String foregroundRegion = "";
    
    public ArrayList<EnvironmentDisplayDataJSON$DirectionalLightJSON> directionalLights = new ArrayList<>();
   
    public EnvironmentDisplayDataJSON$AmbientLightJSON ambientLight = new EnvironmentDisplayDataJSON$AmbientLightJSON();
}
