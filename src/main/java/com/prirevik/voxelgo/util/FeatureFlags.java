/*
 * Holds static build-type checks: isDebugBuild and isTestBuild both return true as written, and
 * warmUp has an empty body, so calling it only makes the class load and its static fields
 * initialize.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.IdentityMap;

/**
 * Build-type flags.
 */
public class FeatureFlags {

    private static final IdentityMap<Object, Object> FIRST_CACHE = new IdentityMap<>();

    private static final IdentityMap<Object, Object> SECOND_CACHE = new IdentityMap<>();

    private static final Object FIRST_LOCK = new Object();

    private static final Object SECOND_LOCK = new Object();

    public static boolean isDebugBuild() {
        return true;
    }

    public static boolean isTestBuild() {
        return true;
    }

    public static void warmUp() {
        // Only forces the class to load
    }

}
