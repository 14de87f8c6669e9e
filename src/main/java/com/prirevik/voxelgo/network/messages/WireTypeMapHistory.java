package com.prirevik.voxelgo.network.messages;

// Maps field read statuses to the cases used when reading DungeonHistory fields
final class WireTypeMapHistory {
    /**
     * Same layout as WireTypeMapFloorLog: index is the status minus 1, 1 means read, 2 means fail,
     * and 0 means skip.
     */
    static final int[] wireTypes = new int[com.prirevik.net.client.FieldStatus.values().length];

    static {
        try {
            int present = com.prirevik.net.client.FieldStatus.PRESENT.ordinal();
            wireTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            int error = com.prirevik.net.client.FieldStatus.INVALID.ordinal();
            wireTypes[2] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
