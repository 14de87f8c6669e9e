package com.prirevik.voxelgo.network.messages;

// maps a tag result to 1 (matched) or 2 (unrecognized)
final class FieldTypeSwitchMap2 {
    /**
     * The same map as the others, filled in the static block. If a TagResult constant is absent at
     * runtime, its slot stays 0, which the switches treat as skip.
     */
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[com.prirevik.grunt.core.TagResult.getValues().length];
        try {
            int matched = com.prirevik.grunt.core.TagResult.MATCHED;
            FieldTypeSwitchMap2.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try {
            int unrecognized = com.prirevik.grunt.core.TagResult.UNRECOGNIZED;
            FieldTypeSwitchMap2.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError ex2) {}
    }
}
