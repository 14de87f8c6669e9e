/*
 * Mark that checkCastConditions puts on the dash target. It is built with the caster as its target
 * field. When the marked unit's buff receives onDeath, it strips the caster's ethereal buff, which
 * ends the dash state together with the mark. The mark also reports itself as non-blocking,
 * returns zero from modifyDamage, and carries a fixed label.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IModifyHealingReceived;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WanderingSwordSkill1$ExecuteTarget implements IBlessImmune, IBrokenDefensesDebuff, IDeathAwareBuff, IImmovable, IModifyHealingReceived, LabeledBuff {

   private WanderingSwordSkill1 skill;
   private BattleUnit target;

   public WanderingSwordSkill1$ExecuteTarget(WanderingSwordSkill1 skill, BattleUnit target) {
      this.skill = skill;
      this.target = target;
   }

   @Override
   public boolean isBlocking() {
      return false;
   }

   /**
    * Ignores every argument and always returns 0.
    */
   @Override
   public float modifyDamage(GameEntity damageDealer, GameEntity target, float damage, AttackContext context, SkillInstance source) {
      return 0f;
   }

   @Override
   public void onDeath(GameEntity owner, boolean wasAtEndOfTick) {
      // The target field holds the caster passed in by checkCastConditions, so the ethereal buff
      // is removed from the caster, not from the marked unit.
      this.target.removeBuffsOfType(WanderingSwordSkill1$WanderingSwordEthereal.class);
   }

   @Override
   public String getLabel() {
      return "Wandering Sword Executed";
   }

   @Override
   public void onTransfer(BuffTarget buffTarget) {}
}
