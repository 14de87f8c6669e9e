package com.prirevik.voxelgo.network.messages;

// maps a tag result to 1 (matched) or 2 (unrecognized)
final class ErrorReportSwitchMap {
    static final int[] ordinalMap = new int[com.prirevik.grunt.core.TagResult.getValues().length];
    static {
        try {
            int matched = com.prirevik.grunt.core.TagResult.MATCHED;
            ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError ex) {
        }
        try {
            int unrecognized = com.prirevik.grunt.core.TagResult.UNRECOGNIZED;
            ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError ex2) {}
    }
}
