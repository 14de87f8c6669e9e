package com.prirevik.voxelgo.game.data.tutorial;

/**
 * Represents a column in the tutorial units data file.
 */
enum TutorialUnitColumn {
    /**
     * Column names are matched to the table header through EnumKeyMap.
     */
    PHASE, SIDE, POSITION, UNIT, STARS, RARITY, LEVEL, MAX_HP, ATTACK_POWER, BOSS,
}
