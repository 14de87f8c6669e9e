/*
 * Hero class constants with DEFAULT at ordinal 0, looked up through one shared array built once.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroClass
{
    DEFAULT,
    PALADIN,
    GUARDIAN,
    WARLORD,
    WARLOCK,
    SPIRITMANCER,
    SPELLWARD,;

    private static final HeroClass[] cachedValues = values();

    public static HeroClass[] getCachedValues()
    {
        return cachedValues;
    }
}
