/*
 * Lists the stat kinds: level, attack damage and HP.
 */
package com.prirevik.voxelgo.util;

public enum StatType {
    LEVEL,
    ATTACK_DAMAGE,
    HP;
}
