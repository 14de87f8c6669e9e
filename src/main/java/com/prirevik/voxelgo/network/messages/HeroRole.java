/*
 * Hero role constants with NONE at ordinal 0, exposed through one shared array built once.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroRole
{
    NONE,
    TANK,
    DAMAGE,
    SUPPORT,
    CONTROL,;

    private static final HeroRole[] cachedValues = values();

    public static HeroRole[] getCachedValues()
    {
        return cachedValues;
    }
}
