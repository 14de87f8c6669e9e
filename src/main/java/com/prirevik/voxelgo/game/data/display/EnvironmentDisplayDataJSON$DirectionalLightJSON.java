/*
 * Holds an RGBA color and a direction vector for a directional light read from JSON. Every field
 * starts at zero.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.Vector3;

public class EnvironmentDisplayDataJSON$DirectionalLightJSON {
        public Vector3 direction = new Vector3();
        public float r;
        public float g;
        public float b;
        public float a;
    }
