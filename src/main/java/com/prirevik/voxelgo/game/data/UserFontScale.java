/*
 * Font size settings with their text scale multipliers and a one-based index lookup.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.net.client.io.BinaryCodec;

public enum UserFontScale {
    SMALL, NORMAL, LARGE;

    static {
        values();
    }

    /**
     * Multiply a base font size by this, so a size of 16 becomes 20 with LARGE and 12.8 with
     * SMALL.
     */
    public static float getScaleMultiplier(UserFontScale scale) {
        switch (scale) {
            case LARGE:
                return 1.25f;
            case NORMAL:
                return 1f;
            case SMALL:
                return 0.8f;
            default:
                return 1f;
        }
    }

    /**
     * Index is one-based: 1 asks for ordinal 0 (SMALL) and 3 for LARGE, with NORMAL passed as the
     * fallback.
     */
    public static UserFontScale fromIndex(int i) {
        return BinaryCodec.fromOrdinal(UserFontScale.class, i - 1, NORMAL);
    }
}
