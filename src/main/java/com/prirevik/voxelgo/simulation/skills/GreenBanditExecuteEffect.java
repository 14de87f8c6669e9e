/*
 * Hit listener for GREEN_BANDIT_Skill2 that blinds the target and makes it defenseless on every
 * hit and, when the skill has a chained skill, may execute it. An execution builds a new
 * true-damage builder equal to the target's current health and stores it on the skill. It deals
 * that damage only to targets that carry a rampage or resurrected status and pass the chained
 * skill's hit roll.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$HadRampageStatus;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

final class GreenBanditExecuteEffect implements HitListener {

    private GREEN_BANDIT_Skill2 skill;
    
    GreenBanditExecuteEffect(GREEN_BANDIT_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // Both debuffs last getPowerCost and name the hit's source, not the skill owner, as the
        // unit that applied them.
        target.addBuff(new BlindBuff().setDuration(this.skill.getPowerCost()), source);
        target.addBuff(new DefenselessDebuff().setDuration(this.skill.getPowerCost()), source);
        if(this.skill.chainedSkill != null) {
            float remainingHealth = target.getHealth();
            // The damage equals current health, so a target at 230 health takes 230 true damage.
            // The builder on the skill is replaced on every hit and is built even when the status
            // check below fails.
            this.skill.executeBuilder = SkillBuilder.forDamageType(DamageType.TRUE, remainingHealth);
            this.skill.executeBuilder.setState(EventState.INACTIVE);
            this.skill.executeBuilder.setSkipCasting(true);
            this.skill.executeBuilder.markFinishedOnUse(true);
            this.skill.executeBuilder.setInstant(true).getContext().setVisible(false);
            // The builder is configured before createAttack so the attack it produces carries
            // these settings.
            AttackContext execution = this.skill.executeBuilder.createAttack();
            // only units that already came back once can be executed
            if(target.hasBuffOfType(RampageSkill$HadRampageStatus.class) || target.hasBuffOfType(ResurrectedStatus.class)) {
                // On a successful roll the execution lands, the EXECUTION text is shown, and the
                // method returns before the fallback damage.
                if(this.skill.chainedSkill.rollHitChance(target)) {
                    CombatHelper.doDamage(this.skill.owner, target, execution, this.skill.getChainedSkill());
                    EventBus.send(EffectFactory.createTextEffect(target, "EXECUTION", GameConstants.EXECUTE_COLOR));
                    return;
                }

                // A failed roll deals the skill's normal builder damage instead.
                CombatHelper.doDamage(this.skill.owner, this.skill.builder, target);
            }
        }

    }

}
