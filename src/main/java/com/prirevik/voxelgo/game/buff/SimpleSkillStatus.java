/*
 * A timed buff that carries a typed skill instance and reads that skill's X and Y tuning stats for
 * a given ability type.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.unit.skill.TuningStat;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleSkillStatus<T extends SkillInstance> extends SimpleDurationBuff {
    
    protected T skill;
    
    /**
     * The skill field stays null until this runs, and it returns this so the call can be chained
     * after construction.
     */
    public SimpleSkillStatus<T> setSkill(T skill) {
        this.skill = skill;
        return this;
    }
    
    public final T getSkill() {
        return skill;
    }
    
    /**
     * SkillStats reads STAT_X from the stored skill, so setSkill has to run before this or
     * getStatY is called.
     */
    protected final float getStatX(AbilityType skillType) {
        return SkillStats.getDynamicStatFromSkill(TuningStat.STAT_X, skillType, skill);
    }
    
    protected final float getStatY(AbilityType skillType) {
        return SkillStats.getDynamicStatFromSkill(TuningStat.STAT_Y, skillType, skill);
    }
    
}
