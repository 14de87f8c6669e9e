/*
 * Client platform kinds; getConstants returns one cached values() array that all callers share.
 */
package com.prirevik.voxelgo.network.messages;

public enum Platform {
    DEFAULT,
    ANDROID,
    IPHONE,
    IPAD,
    WEB;

    private static final Platform[] constants = values();

    public static Platform[] getConstants() {
        return constants;
    }

}
