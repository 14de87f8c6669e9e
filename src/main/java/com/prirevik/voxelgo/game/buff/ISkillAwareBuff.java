/*
 * A buff type that can produce a version of itself tied to a skill instance.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface ISkillAwareBuff<T extends IBuff> extends IBuff {
    
    T withSkill( SkillInstance ctx );

}
