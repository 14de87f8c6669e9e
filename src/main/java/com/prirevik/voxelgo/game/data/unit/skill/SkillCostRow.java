package com.prirevik.voxelgo.game.data.unit.skill;

/**
 * Single cost row key; only COST exists.
 */
enum SkillCostRow {
    COST(0);

    SkillCostRow(int i) {
    }
}
