package com.prirevik.voxelgo;

/**
 * Kind of build the client was produced as.
 */
public enum BuildType {
    DEVELOPER, RELEASE, BETA
}
