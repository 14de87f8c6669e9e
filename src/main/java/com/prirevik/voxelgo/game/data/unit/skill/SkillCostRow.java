package com.prirevik.voxelgo.game.data.unit.skill;

/**
 * Column keys of the skill upgrade tables: the cost of each level and the power a skill at that
 * level adds to its hero.
 */
enum SkillCostRow {
    COST(0),
    POWER(1);

    SkillCostRow(int i) {
    }
}
