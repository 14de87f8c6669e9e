/*
 * Accepts a target whose health is at or below the skill's execute threshold times the target's
 * max HP. For example, a threshold of 0.2 and max HP of 500 accepts health up to 100.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class LowHealthPredicate implements TargetFilter
{
    private WanderingSwordSkill1 owner;
    
    LowHealthPredicate(WanderingSwordSkill1 owner)
    {
        this.owner = owner;
    }
    @Override
    public final boolean matches(GameEntity source, BattleUnit target)
    {
        return target.getHealth() <= owner.getExecuteThreshold() * target.getMaxHP();
    }
}
