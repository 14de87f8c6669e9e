/*
 * Four reward source constants: tier, division, battle arena, coliseum.
 */
package com.prirevik.voxelgo.game.data.arena;

public enum ArenaRewardSource {
    TIER,
    DIVISION,
    BATTLE_ARENA,
    COLISEUM
}
