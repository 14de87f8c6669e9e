/*
 * A timed buff that shrinks the amount of each attack passed to its pre-damage hook, by the
 * skill's X stat read as a percent. It does nothing when it ticks, so all of its effect comes
 * through onPreDamage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation2.AttackContext;

public class SNAIL_Skill1$SnailDamageMit extends SimpleIntervalBuff implements IDamageMitigation, IPreDamageAwareBuff {
   private SNAIL_Skill1 skill;
   private BattleUnit unit;


   public SNAIL_Skill1$SnailDamageMit(BattleUnit unit, SNAIL_Skill1 skill) {
      this.unit = unit;
      this.skill = skill;
   }

   @Override
   public final void onPreDamage(GameEntity source, GameEntity target, AttackContext attack, SkillInstance sourceSkill) {
      // Attacks that are not consumable, or are disabled, keep their full amount.
      if(attack.isConsumable() && !attack.isDisabled()) {
         float reduction = SkillStats.getStatX(this.skill);
         // The stat is read on every call, not cached. For example, if percentToFraction turns 30
         // into 0.3, an amount of 200 becomes 200 × 0.7 = 140.
         attack.setAmount(attack.getAmount() * (1.0F - SkillInstance.percentToFraction(reduction)));
      }

   }

   /**
    * The tick is empty because the mitigation only acts when damage arrives.
    */
   @Override
   protected final void onTick(GameEntity holder) {
   }
}
