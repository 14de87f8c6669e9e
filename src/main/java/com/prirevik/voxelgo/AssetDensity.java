/*
 * Screen density buckets, each declared with its scale factor relative to MDPI.
 */
package com.prirevik.voxelgo;

public enum AssetDensity {
    MDPI(1.0f),
    HDPI(1.5f),
    XHDPI(2.0f);

    private AssetDensity(float density) {
    }
}
