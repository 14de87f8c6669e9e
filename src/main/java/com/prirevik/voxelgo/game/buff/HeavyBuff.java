/*
 * A skill status holding a public heavy flag, false by default.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class HeavyBuff extends SkillStatus<SkillInstance> {
    public boolean heavy = false;
}
