/*
 * Enum keys that mark linear scaling for max HP and attack damage.
 */
package com.prirevik.voxelgo.game.data.unit;

enum LinearScalingType {
    MAX_HP_LINEAR,
    ATTACK_DAMAGE_LINEAR,
}
