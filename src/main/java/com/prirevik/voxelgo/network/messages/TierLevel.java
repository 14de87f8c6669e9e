/*
 * Eight tier levels, whose ordinals follow declaration order with DEFAULT first.
 */
package com.prirevik.voxelgo.network.messages;

public enum TierLevel {
    DEFAULT,
    TL5,
    TL7,
    TL10,
    DEFEAT_1_1,
    TL15,
    TL20,
    TL25;

    static {
        values();
    }
}
