package com.prirevik.voxelgo.network.messages;

/**
 * Values are sent as ordinals, so new constants must be appended to keep older data meaning the
 * same slot.
 */
public enum HeroSlot {
    DEFAULT,

    SLOT_1,

    SLOT_2;

    private static final HeroSlot[] CACHED_VALUES = HeroSlot.getValues();

    public static HeroSlot[] getValues() {
        return CACHED_VALUES;
    }
}
