/*
 * A shield buff in the given slot whose amount is the skill's X stat and whose duration is the
 * skill's power cost, both read once at construction.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ChosenOneSkill2$ChosenOneShieldBuff extends SimpleShieldBuff {

    ChosenOneSkill2$ChosenOneShieldBuff(int buffSlot, SkillInstance skill) {
        super(buffSlot);
        this.setShieldAmount(SkillStats.getStatX(skill));
        this.setDuration(skill.getPowerCost());
    }

}
