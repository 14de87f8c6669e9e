/*
 * Adds a typed skill reference to an interval buff; setSkill stores the skill and returns the buff
 * for chaining.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Interval buff bound to a specific skill.
 */
public abstract class SimpleSkillIntervalStatus<T extends SkillInstance> extends SimpleIntervalBuff {

    protected T skill;

    public final SimpleSkillIntervalStatus<T> setSkill(T skill2) {
        skill = skill2;
        return this;
    }

}
