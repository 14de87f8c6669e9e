/*
 * Three screen density buckets with scale factors 1.0, 1.5 and 2.0.
 */
package com.prirevik.voxelgo;

public enum ScreenDensity {
    MDPI(1.0f),
    HDPI(1.5f),
    XHDPI(2.0f);
    private final float scale;

    ScreenDensity(float scale) {
        this.scale = scale;
    }
}
