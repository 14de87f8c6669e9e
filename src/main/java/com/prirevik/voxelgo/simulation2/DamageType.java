package com.prirevik.voxelgo.simulation2;

/**
 * The type of damage being dealt.
 * 
 */
public enum DamageType {
    /**
     * NONE is what getDamageType returns when no damage type is set.
     */
    NONE,
    PHYSICAL,
    MAGICAL,
    TRUE;
}
