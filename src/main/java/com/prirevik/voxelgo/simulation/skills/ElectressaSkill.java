/*
 * Basic attack for Electressa that deals damage only while the owner holds the ElectressaBasicBuff
 * and the owner's ELECTRESSA_1 skill was found. refreshChained looks that skill up and attaches
 * ElectressaChainHandler, which reads the electressaSkill and hasBuff values set here.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ElectressaSkill extends BasicAttackSkill {
    ELECTRESSA_Skill1 electressaSkill;
    private SkillBuilder stats;
    private boolean chaining = false;
    boolean hasBuff = false;

    @Override
    protected final void applyEffect(String str) {
        if (this.electressaSkill == null || !this.owner.hasBuffOfType(ELECTRESSA_Skill1.ElectressaBasicBuff.class)) {
            this.damageSource.setDamage(0.0f);
            this.hasBuff = false;
        } else {
            this.damageSource.setDamage(SkillStats.getStatX(this.electressaSkill));
            this.hasBuff = true;
        }
        // hasBuff is updated before the attack starts, so the chain handler sees the value for the
        // attack it belongs to.
        super.applyEffect(str);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.stats = this.damageSource;
        this.electressaSkill = (ELECTRESSA_Skill1) this.owner.findSkill(AbilityType.ELECTRESSA_1);
        this.damageSource.addListener(new ElectressaChainHandler(this));
    }
}
