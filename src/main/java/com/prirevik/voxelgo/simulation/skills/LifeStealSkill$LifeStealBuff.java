package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ILifeSteal;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * A lifesteal status whose rate for a target is the LIFE_STEAL stat X times the multiplier when
 * the skill's hit chance roll against that target succeeds, and zero otherwise.
 */
public class LifeStealSkill$LifeStealBuff extends SkillStatus<SkillInstance> implements ILifeSteal {
    /**
     * The multiplier starts at 1.0 and is never changed in this class.
     */
    private float multiplier = 1.0f;

    @Override
    public float getLifeStealRate(GameEntity target) {
        if (skill.rollHitChance(target)) {
            return getStatX(AbilityType.LIFE_STEAL) * multiplier;
        }
        return 0.0f;
    }
}
