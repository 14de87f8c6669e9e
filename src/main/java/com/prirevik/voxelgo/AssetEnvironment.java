/*
 * The two asset environments: beta and live.
 */
package com.prirevik.voxelgo;

public enum AssetEnvironment {
    BETA, LIVE
}
