/*
 * Basic attack that recomputes its flat damage bonus on every trigger before applying its effect.
 * Against a target with a damage-over-time buff, while the owner holds a CarlNivoreBloodBoost with
 * stacks, the bonus is that boost's bonusDamage. With a chained skill and an invincible target,
 * the chained skill's X stat is added on top.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDOTBuff;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class CarlNivoreSkill2 extends BasicAttackSkill {

    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected void onTriggerEffect(String skill, String event) {
        if (this.primaryProfile.isAggressive()) {
            // An aggressive profile retargets when it has no target. It abandons the trigger
            // through onNoTarget if there is still no target or the target is out of range.
            if (!this.hasTarget()) {
                this.updateTarget(false);
            }
            if (!this.hasTarget() || !this.isTargetInRange(false)) {
                this.onNoTarget();
                return;
            }
        }

        // The bonus is reset first so one from an earlier trigger never carries over. Example:
        // boost bonus 30 with stacks, plus chained X 10, on a bleeding invincible target gives 40.
        this.damageSource.setFlatBonus(0);
        
        if(this.target != null && this.target.hasBuffOfType(IDOTBuff.class) && this.owner.hasBuffOfType(CARL_NIVORE_Skill2$CarlNivoreBloodBoost.class)) {
            CARL_NIVORE_Skill2$CarlNivoreBloodBoost boost = this.owner.getBuffOfType(CARL_NIVORE_Skill2$CarlNivoreBloodBoost.class);
            this.damageSource.setFlatBonus(boost.stacks > 0 ? boost.bonusDamage : 0);
        }

        if(this.target != null && this.chainedSkill != null && this.target.hasBuffOfType(IInvincible.class)) {
            this.damageSource.setFlatBonus(this.damageSource.getFlatBonus() + SkillStats.getStatX(this.chainedSkill));
        }
        
        this.applyEffect(event);
    }

}
