/*
 * Target filter whose accepted side of maxX flips with the owner's state. While the skill's owner
 * is inactive it keeps units at or below maxX, otherwise units at or above it. A unit exactly at
 * maxX passes in both cases.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Target filter for CrimsonCultistSkill2 that keeps units on one side of an x position
 *
 */
final class CrimsonCultistTargetFilter implements TargetFilter {

    private float maxX;
    private CrimsonCultistSkill2 skill;

    CrimsonCultistTargetFilter(CrimsonCultistSkill2 skill, float maxX) {
        this.skill = skill;
        this.maxX = maxX;
    }

    @Override
    public boolean matches(GameEntity attacker, BattleUnit other) {
        if (this.skill.owner.isInactive()) {
            return other.getPosition().x <= this.maxX;
        }
        return other.getPosition().x >= this.maxX;
    }

}
