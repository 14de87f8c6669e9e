/*
 * Race constants with NONE at ordinal 0; unlike its sibling enums, no cached array is exposed.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroRace
{
    NONE,
    NUMBER_1,
    FINESSE,
    FOCUS,
    FURY,
    BEAST,
    DWARF,
    ELEMENTAL,
    ELF,
    GIANT,
    HUMAN,
    ASPECT_FLUID;

    static
    {
        values();
    }
}
