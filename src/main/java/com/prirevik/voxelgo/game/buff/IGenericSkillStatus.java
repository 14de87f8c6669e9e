package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Helper to describe non-specific skill statuses
 */
public interface IGenericSkillStatus<T extends LabeledBuff> extends LabeledBuff {
    
    /**
     * Binds the skill to this status and returns the buff so calls can be chained.
     */
    public T withSkill(SkillInstance skill);
    
}
