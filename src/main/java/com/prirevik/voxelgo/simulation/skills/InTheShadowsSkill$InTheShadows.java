/*
 * Duration buff that may redirect consumable damage before it reaches its owner. It picks the
 * lowest-health ally other than the owner and rolls the skill's hit chance against the source. If
 * both succeed, the original hit is cancelled. The damage is then dealt to the owner through a
 * pinned, non-consumable copy. The amount that call returns goes through the ally's post-shield
 * modifiers and is dealt to the ally as a mirrored copy. Both pooled copies are freed at the end.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamagePostShield;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class InTheShadowsSkill$InTheShadows extends SimpleDurationBuff implements IBuff, INonTransferrable, IPreDamageAwareBuff {

    private InTheShadowsSkill skill;

    public InTheShadowsSkill$InTheShadows(final InTheShadowsSkill skill) {
        this.skill = skill;
    }

    @Override
    public void onPreDamage(GameEntity killer, GameEntity source, AttackContext context, SkillInstance skillInstance) {
        // Both copies below are set non-consumable, so if they reach this method again they are
        // left alone.
        if (context.isConsumable()) {
            BattleUnit redirectionTarget = TargetSelector.pickSameSide(this.getOwner(), SortOrders.lowestHealth, TargetPredicates.notSelf);
            if (redirectionTarget != null && this.skill.rollHitChance(source)) {
                // Cancel the original hit and pass the damage on to an ally instead
                AttackContext mirrorAttack = AttackContext.obtain().copyFrom(context);
                AttackContext redirectedAttack = AttackContext.obtain().copyFrom(context);
                // The original hit is zeroed and flagged ended and cancelled, so it deals nothing
                // itself.
                context.setAmount(0f);
                context.markEnded(true);
                context.markCancelled(true);
                mirrorAttack.pin(true);
                mirrorAttack.setConsumable(false);
                mirrorAttack.setMirrored(false);
                // The value returned for the owner's copy is what gets forwarded to the ally.
                float reducedAmount = CombatHelper.doDamage(killer, getOwner(), mirrorAttack, skillInstance);
                float redirectedDamage = CombatHelper.applyDamageModifiers(IModifyTakenDamagePostShield.class, redirectionTarget, this.skill.owner,
                    redirectionTarget, reducedAmount, context, skillInstance);
                redirectedAttack.setAmount(redirectedDamage);
                redirectedAttack.setConsumable(false);
                redirectedAttack.setMirrored(true);
                redirectedAttack.setConsumable(false);
                redirectedAttack.stopAutoExpire(false);
                redirectedAttack.setDisabled(true);
                CombatHelper.doDamage(killer, redirectionTarget, redirectedAttack, skillInstance);
                // Both contexts go back to the pool here and must not be used afterwards.
                AttackContext.free(mirrorAttack);
                AttackContext.free(redirectedAttack);
            }
        }
    }

}
