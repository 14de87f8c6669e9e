/*
 * Switches a SimulationWorld keeps in an EnumSet, set with setFlag and read with hasFlag.
 */
package com.prirevik.voxelgo.game.objects;

public enum ObjectFlag {
    DEFENDERS_GREEN_EYES,
    DEFENDERS_ACTIVES_FREEZE,
    ATTACKERS_ACTIVES_FREEZE,
    ONLY_IDLE_AI,
    DONT_FADE_ON_REMOVE,
    DONT_SKEW_WORLD,
    IS_DAY,
    DONT_SHOW_DEATH_VFX
}
