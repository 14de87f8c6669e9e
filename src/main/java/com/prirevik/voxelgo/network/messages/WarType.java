package com.prirevik.voxelgo.network.messages;

public enum WarType {
    /**
     * The declaration order fixes the ordinals sent on the wire; UNKNOWN at 0 is also the fallback
     * for out-of-range indexes.
     */
    UNKNOWN, NORMAL, SPAR;

    private static final WarType[] allValues;

    private WarType() {
    }

    public static WarType[] getAllValues() {
        return allValues;
    }

    static {
        // values() is cached once so that the decode paths reuse one array instead of copying it
        // on every call.
        allValues = WarType.getAllValues();
    }
}
