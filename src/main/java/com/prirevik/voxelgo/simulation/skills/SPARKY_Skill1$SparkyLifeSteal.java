/*
 * A timed buff that gives its holder life steal, at a rate taken from the skill's X stat read as a
 * percent. A second copy replaces and refreshes the first. For other buffs, the stack rule falls
 * back to the base class and the stack action is INDEPENDENT.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.ILifeSteal;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SPARKY_Skill1$SparkyLifeSteal extends SimpleDurationBuff implements ILifeSteal {
   private SPARKY_Skill1 skill;


   public SPARKY_Skill1$SparkyLifeSteal(SPARKY_Skill1 skill) {
      super();
      this.skill = skill;
   }

   @Override
   public final float getLifeStealRate(GameEntity holder) {
      // Read on every call rather than cached, so the rate follows the current X stat.
      float percent = SkillStats.getStatX(this.skill);
      return SkillInstance.percentToFraction(percent);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity holder) {
      return other instanceof SPARKY_Skill1$SparkyLifeSteal;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity holder) {
      return other instanceof SPARKY_Skill1$SparkyLifeSteal?BuffResult2.REPLACE:super.getStackRule(other, holder);
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity holder) {
      // Unlike getStackRule, a non-matching buff gets INDEPENDENT directly instead of the base
      // class's action.
      return other instanceof SPARKY_Skill1$SparkyLifeSteal?BuffKind.REFRESH:BuffKind.INDEPENDENT;
   }
}
