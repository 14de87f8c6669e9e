/*
 * Handles hits from the first flint-lock skill's projectile. It marks the skill's next attack as
 * emphasized or regular from the cast counter. It then either executes a defender carrying the
 * epic execution mark with true damage equal to that defender's current health, or deals the
 * skill's normal damage. It reads and writes the owning skill's fields directly.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class FlintLockHitListener implements HitListener {

    private FlintLockSkill1 skill;

    FlintLockHitListener(FlintLockSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {

        // With executeEvery at 3, counts 3, 6 and 9 give EMPHASIZED and counts 4 or 5 give
        // REGULAR. A divisor of zero would throw ArithmeticException.
        if (skill.castCount2 % skill.executeEvery == 0) {
            skill.damageSource.createAttack().setState(EventState.EMPHASIZED);
        } else {
            skill.damageSource.createAttack().setState(EventState.REGULAR);
        }

        if (skill.chainedSkill != null && defender.hasBuffOfType(FLINT_LOCK_Skill2.FlintLockEpicExecutionMark.class)) {
            // The amount is the defender's health read now, before the mark buffs are removed.
            skill.executeAction = SkillBuilder.forDamageType(skill.getEffectProfile(), defender.getHealth());
            skill.executeAction.setNotChainable(false);
            skill.executeAction.setInstant(false);
            skill.executeAction.setForceCast(true);
            skill.executeAction.setSkipCasting(true).markFinishedOnUse(true);
            skill.executeAction.setDamageType(DamageType.TRUE);
            AttackContext executeAttack = skill.executeAction.createAttack();
            // Both buffs are removed before the damage call. A later hit on this defender takes
            // the else branch unless the mark is applied again.
            defender.removeBuffsOfType(FLINT_LOCK_Skill2.FlintLockEpicExecutionMark.class);
            defender.removeBuffsOfType(FLINT_LOCK_Skill2.FlintLockExecuteCheck.class);
            CombatHelper.doDamage(skill.owner, defender, executeAttack, skill.getChainedSkill());
            EventBus.send(EffectFactory.createTextEffect(defender, "EXECUTION", GameConstants.EFFECT_DURATION));
        } else {
            CombatHelper.doDamage(skill.owner, skill.damageSource, defender);
        }
    }

}
