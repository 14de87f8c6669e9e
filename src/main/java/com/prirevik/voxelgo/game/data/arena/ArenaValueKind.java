package com.prirevik.voxelgo.game.data.arena;

/** Column used in the constants file. */
enum ArenaValueKind {
    /**
     * Each column fills its own map of constants: battle arena or coliseum.
     */
    BATTLE_ARENA_VALUE, COLISEUM_VALUE;
}
