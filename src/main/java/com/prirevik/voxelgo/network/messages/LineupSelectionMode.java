/*
 * Five lineup selection modes; getValues returns one array cached at class load instead of the
 * fresh copy values() makes per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum LineupSelectionMode {
    DEFAULT,
    NO_CHOICE,
    STORED,
    AUTO,
    MANUAL;
    
    private static final LineupSelectionMode[] VALUES;
    
    public static LineupSelectionMode[] getValues() {
        return LineupSelectionMode.VALUES;
    }
    
    static {
        VALUES = values();
    }
}
