/*
 * Lists the two environment values the client distinguishes: BETA and LIVE.
 */
package com.prirevik.voxelgo;

public enum Environment {
    BETA,
    LIVE
}
