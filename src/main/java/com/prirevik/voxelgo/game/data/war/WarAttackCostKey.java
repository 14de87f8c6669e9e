/*
 * Three plain keys for war attack cost settings, carrying no values.
 */
package com.prirevik.voxelgo.game.data.war;

enum WarAttackCostKey {
    BASE_ATTACK_STAMINA_COST,
    ENVIRONMENT,
    V2_ATTACK_COST,
}
