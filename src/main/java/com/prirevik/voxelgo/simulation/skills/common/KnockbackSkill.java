/*
 * Attaches an on-hit buff to the owner that may knock each struck target back. The buff holds the
 * skill so it can roll hit chance against the target and read statX. statX is passed as the
 * knockback amount, along with the attack context and the attacker as source.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class KnockbackSkill extends TimedSkill {

    @Override
    protected final void onInit() {
        owner.addBuff(new KockbackOnHitBuff(this), owner);
    }

    public static class KockbackOnHitBuff extends BaseStatus implements IBuff, INonTransferrable, IOnHitAwareBuff {
        private KnockbackSkill skill;

        public KockbackOnHitBuff(KnockbackSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onHit(GameEntity attacker, GameEntity target, AttackContext attackInstance) {
            // Each hit rolls on its own; a failed roll leaves the target where it is.
            if (skill.rollHitChance(target)) {
                CombatHelper.knockbackFromSource(attackInstance, attacker, target, SkillStats.getStatX(skill));
            }
        }

    }
}
