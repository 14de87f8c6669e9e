/*
 * Single-constant COST key for a skill cost column, built with index zero.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum SkillCost {
    COST(0);

    SkillCost(int i) {
    }
}
