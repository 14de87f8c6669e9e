package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Allows modifying the amount of damage a unit does or the amount of damage taken by it
 */
public interface IDamageModifyingBuff extends LabeledBuff {
    
    /**
     * Returns the adjusted amount. Implementations that make no change should return the amount
     * unchanged. Which stage applies it depends on the sub-interface.
     */
    public float modifyDamage(GameEntity attacker, GameEntity defender, float amount, AttackContext attackContext, SkillInstance skill);

}
