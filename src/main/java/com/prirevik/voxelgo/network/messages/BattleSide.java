/*
 * Names the two battle sides, FRONT and BACK, with ordinals 0 and 1.
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleSide {
    FRONT,
    BACK;

    static {
        values();
    }
}
