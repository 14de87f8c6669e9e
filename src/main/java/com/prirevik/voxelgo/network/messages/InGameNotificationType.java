/*
 * Lists the in-game notification kinds, now only GENERIC, and keeps an array of all constants
 * built once at class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum InGameNotificationType {
    GENERIC(0);

    private static InGameNotificationType[] cachedValues;

    static {
        // Each values() call returns a new array, so it runs once here and getCachedValues returns
        // that same array.
        InGameNotificationType.cachedValues = values();
    }

    private InGameNotificationType(final int id) {
    }

    public static InGameNotificationType[] getCachedValues() {
        return InGameNotificationType.cachedValues;
    }
}
