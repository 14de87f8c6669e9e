package com.prirevik.voxelgo.network.messages;

// Maps field read statuses to the cases used when reading FloorLog fields
final class WireTypeMapFloorLog {
    /**
     * Sized from the statuses known at runtime. Slots left unset stay 0, which readFields treats
     * as "skip this field".
     */
    static final int[] wireTypes = new int[com.prirevik.net.client.FieldStatus.values().length];

    static {
        // Reading the constant throws NoSuchFieldError when the runtime FieldStatus lacks it, and
        // the slot then stays 0.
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
