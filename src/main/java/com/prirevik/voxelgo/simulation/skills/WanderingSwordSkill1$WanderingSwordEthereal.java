/*
 * Ethereal state given to the caster during the dash. It returns true for stun and Slow buffs
 * without asking Ethereal and passes every other buff to the parent. canTarget returns false for
 * every filter, and the buff's death clears the execute mark from the skill's dashTarget.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

public class WanderingSwordSkill1$WanderingSwordEthereal extends Ethereal implements IDeathAwareBuff, IUnattackable, IUntargetable {

   private WanderingSwordSkill1 skill;

   protected WanderingSwordSkill1$WanderingSwordEthereal(WanderingSwordSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public boolean onOtherBuffAdd(GameEntity owner, GameEntity adder, LabeledBuff buff) {
      if (buff instanceof IStunBuff || buff instanceof Slow) {
         return true;
      }
      return super.onOtherBuffAdd(owner, adder, buff);
   }

   @Override
   public void onDeath(GameEntity owner, boolean wasAtEndOfTick) {
      // dashTarget is assigned in checkCastConditions before this buff is added, so it refers to
      // the unit being dashed at.
      skill.dashTarget.removeBuffsOfType(WanderingSwordSkill1$ExecuteTarget.class);
   }

   @Override
   public boolean canTarget(TargetFilter filter) {
      return false;
   }
}
