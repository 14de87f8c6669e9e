/*
 * Casting grants the owner a labelled ElectressaBasicBuff lasting as long as the skill's power
 * cost, and refreshChained rebuilds a magical damage builder from stat X.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ELECTRESSA_Skill1 extends CastingSkill {

    SkillBuilder magicDamage;

    @Override
    protected void applyEffect(String suffix) {
        // Duration equals getPowerCost(), so the power cost also sets how long the buff lasts.
        owner.addBuff(new ElectressaBasicBuff(this).setDuration(getPowerCost()), owner);
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // Rebuilt on every chain refresh so it follows the current stat X.
        magicDamage = SkillBuilder.forDamageType(DamageType.MAGICAL, SkillStats.getStatX(this));
    }

    /**
     * Carries only a label and a duration.
     */
    public static class ElectressaBasicBuff extends SimpleDurationBuff {

        private ELECTRESSA_Skill1 skill;

        public ElectressaBasicBuff(ELECTRESSA_Skill1 skill) {
            this.skill = skill;
        }

        @Override
        public String getLabel() {
            return "Electressa Basic Buff";
        }
    }

}
