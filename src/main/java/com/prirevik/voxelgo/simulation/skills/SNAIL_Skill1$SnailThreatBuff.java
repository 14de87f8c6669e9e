/*
 * A timed buff that holds its unit's threat at 100 on every update and changes incoming attacks in
 * its pre-damage hook. A finished attack is zeroed, ended and cancelled. A consumable, enabled
 * attack is made non-consumable, and if it is pinned and not finished, the unit hits the attack's
 * source with the skill's shared damage source. A second copy of this buff replaces the first and
 * refreshes it rather than stacking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SNAIL_Skill1$SnailThreatBuff extends SimpleIntervalBuff implements IPreDamageAwareBuff {
   private SNAIL_Skill1 skill;
   private BattleUnit unit;


   public SNAIL_Skill1$SnailThreatBuff(BattleUnit unit, SNAIL_Skill1 skill) {
      this.unit = unit;
      this.skill = skill;
   }

   @Override
   public final void onUpdate(GameEntity holder, long time) {
      // Threat is written before the base update runs, so anything that lowered it is overwritten
      // on the next update.
      this.unit.setThreat(100.0F);
      super.onUpdate(holder, time);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity holder) {
      return other instanceof SNAIL_Skill1$SnailThreatBuff;
   }

   /**
    * Together with isSameBuff and getStackAction, this makes a recast replace and refresh the
    * existing threat buff instead of adding a second one.
    */
   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity holder) {
      return BuffResult2.REPLACE;
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity holder) {
      return BuffKind.REFRESH;
   }

   @Override
   public final void onPreDamage(GameEntity source, GameEntity target, AttackContext attack, SkillInstance sourceSkill) {
      // A finished attack is wiped: its amount goes to zero and it is marked both ended and
      // cancelled.
      if(attack.isFinished()) {
         attack.setAmount(0.0F);
         attack.markEnded(true);
         attack.markCancelled(true);
      } else {
         if(attack.isConsumable() && !attack.isDisabled()) {
            // Clearing the flag means this branch cannot run twice for the same attack. Any hook
            // that checks isConsumable later, such as SnailDamageMit's reduction, will skip this
            // attack.
            attack.setConsumable(false);
            AttackContext counter = this.skill.damageSource.createAttack();
            // An attack with no amount left drops its listeners.
            if(attack.getAmount() <= 0.0F) {
               attack.clearListeners();
            }

            if(!attack.isFinished() && attack.isPinned()) {
               counter.markFinished(true);
               // The return hit goes from this unit to the source passed in, using the damage
               // source that SNAIL_Skill1.refreshChained prepared.
               CombatHelper.doDamage(this.unit, this.skill.damageSource, source);
            }
         }

      }
   }

   @Override
   protected final void onTick(GameEntity holder) {
   }
}
