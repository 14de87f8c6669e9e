/*
 * Shield buff whose amount is the X stat of the skill instance passed in, with a duration of -1.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WispSkill2$WispHealingOrbShield extends SimpleShieldBuff implements LabeledBuff {

    WispSkill2$WispHealingOrbShield(int priority, SkillInstance skill) {
        super(priority);
        // The stat is read once at construction, so later stat changes leave the shield amount as
        // it was.
        this.setShieldAmount(SkillStats.getStatX(skill));
        this.setDuration(-1);
    }
}
