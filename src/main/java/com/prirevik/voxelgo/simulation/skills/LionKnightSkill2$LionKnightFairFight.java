package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * A status placed on enemies. hasFairFight is true only when the entity carries one and its
 * skill's hit chance roll against that entity succeeds, so every query rolls again. setSkill must
 * be called before any query.
 */
public class LionKnightSkill2$LionKnightFairFight extends BaseStatus implements LabeledBuff {
    private SkillInstance skill;

    public static boolean hasFairFight(GameEntity entity) {
        LionKnightSkill2$LionKnightFairFight ff = entity.getBuffOfType(LionKnightSkill2$LionKnightFairFight.class);
        return (ff != null && ff.skill.rollHitChance(entity));
    }

    public final LionKnightSkill2$LionKnightFairFight setSkill(SkillInstance skill) {
        this.skill = skill;
        return this;
    }
}
