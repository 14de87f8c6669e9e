/*
 * Watches damage taken by the phoenix at the second taken-damage stage. A big enough hit charms
 * the attacker, raises its threat and strikes it back with the chained skill's damage. The
 * incoming damage itself is never changed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SoulPhoenixSkill1$SoulPhoenixEpicDamageCheck extends SkillStatus<SoulPhoenixSkill1> implements IModifyTakenDamageStage2 {
   private SoulPhoenixSkill1 phoenixSkill;

   public SoulPhoenixSkill1$SoulPhoenixEpicDamageCheck(SoulPhoenixSkill1 phoenixSkill) {
      this.phoenixSkill = phoenixSkill;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source) {
      // A hit above the HP threshold charms the attacker and strikes back
      if(damage > this.phoenixSkill.owner.getMaxHP() * SkillStats.getStatW(this.skill.chainedSkill)) {
         SoulPhoenixSkill1 phoenix = this.phoenixSkill;
         // Charm scale is the chained skill's push distance, value its Z, and duration this
         // skill's power cost.
         attacker.addBuff(new SoulPhoenixSkill1$SoulPhoenixCharm(phoenix, phoenix.chainedSkill.getPushDistance(), SkillStats.getStatZ(this.phoenixSkill.chainedSkill), this.phoenixSkill.owner).setDuration(this.phoenixSkill.getPowerCost()), defender);
         // Threat is set to 100 on the attacker that was just charmed.
         attacker.setThreat(100.0F);
         this.phoenixSkill.damageBuff.createAttack().setConsumable(false);
         this.phoenixSkill.damageBuff.createAttack().markFinished(true);
         this.phoenixSkill.damageBuff.markFinishedOnUse(true);
         // The counter-hit is skipped when the current attack context is already finished, but the
         // charm and threat above still apply.
         if(!context.isFinished()) {
            CombatHelper.doDamage(this.phoenixSkill.owner, this.phoenixSkill.damageBuff, attacker);
         }
      }

      // The original damage is returned, so the phoenix still takes the full hit that triggered
      // the reaction.
      return damage;
   }
}
