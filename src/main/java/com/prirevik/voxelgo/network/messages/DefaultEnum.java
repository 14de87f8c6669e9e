package com.prirevik.voxelgo.network.messages;

/**
 * Wire enum with a single constant; the constructor argument is accepted but not stored.
 */
public enum DefaultEnum
{
    DEFAULT(0);

    private DefaultEnum(int value__)
    {
    }
    
    /**
     * values() returns a fresh copy on every call, so one copy is cached here.
     */
    private static final DefaultEnum[] CACHED_VALUES = DefaultEnum.getValues();
    
    /**
     * Returns the shared cached array, so callers must not modify it.
     */
    public static DefaultEnum[] getValues()
    {
        return CACHED_VALUES;
    }
    
}
