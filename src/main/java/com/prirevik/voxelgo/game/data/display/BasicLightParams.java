/*
 * Holds scene lighting: an ambient color that starts at 40% grey with full alpha, and a list of
 * directional lights.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

import java.util.ArrayList;

public class BasicLightParams {
    public ArrayList<DirectionalLight> directionalLights = new ArrayList<>();
    public Color ambient = new Color(0.4f, 0.4f, 0.4f, 1f);

    public BasicLightParams() {
    }
    
    /**
     * Adds a default light when the list is empty (0.8 grey, direction 0.2, -0.4, -0.2), so index
     * 0 always exists and callers can edit it in place.
     */
    public DirectionalLight getDirectional() {
        if (directionalLights.size() == 0)
        {
            directionalLights.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, 0.2f, -0.4f, -0.2f));
        }
        return directionalLights.get(0);
    }
}
