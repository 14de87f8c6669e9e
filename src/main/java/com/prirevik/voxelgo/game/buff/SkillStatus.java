/*
 * Duration buff that keeps the skill it came from and reads that skill's tuned STAT_X and STAT_Y
 * values through SkillStats for a given ability type.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.unit.skill.TuningStat;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Buff that is bound to a skill.
 */
public class SkillStatus<T extends SkillInstance> extends SimpleDurationBuff {

    /** The skill. */
    public T skill;

    /**
     * Returns the same buff for chaining; getStatX and getStatY read the skill stored here.
     */
    public SkillStatus<T> setSkill(T skill) {
        this.skill = skill;
        return this;
    }

    public final T getSkill() {
        return skill;
    }
    
    protected final float getStatX(AbilityType skillType) {
        return SkillStats.getDynamicStatFromSkill(TuningStat.STAT_X, skillType, skill);
    }
    
    protected final float getStatY(AbilityType skillType) {
        return SkillStats.getDynamicStatFromSkill(TuningStat.STAT_Y, skillType, skill);
    }
}
