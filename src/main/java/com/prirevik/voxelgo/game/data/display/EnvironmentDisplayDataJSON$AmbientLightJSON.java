/*
 * Plain RGBA fields for an ambient light read from JSON; each defaults to 0.
 */
package com.prirevik.voxelgo.game.data.display;

public class EnvironmentDisplayDataJSON$AmbientLightJSON {
        public float r;
        public float g;
        public float b;
        public float a;
    }
