/*
 * Lists the four places code can run: Android, desktop, iOS and server.
 */
package com.prirevik.common.util;

public enum CodeLocationHelper$CodeLocation {
    ANDROID,
    DESKTOP,
    IOS,
    SERVER
}
