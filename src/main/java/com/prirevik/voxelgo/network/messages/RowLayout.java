/*
 * Five row layouts of front and back slots; getValues hands out one array cached at class load
 * rather than a new copy per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum RowLayout {
    DEFAULT,
    FRONT_2_BACK_3,
    FRONT_3_BACK_2,
    FRONT_1_BACK_4,
    FRONT_4_BACK_1;
    
    private static final RowLayout[] VALUES;
    
    public static RowLayout[] getValues() {
        return RowLayout.VALUES;
    }
    
    static {
        VALUES = values();
    }
}
