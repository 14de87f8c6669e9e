/*
 * Negative stat-reduction buff from ROCKTESSA_Skill1 that lowers the holder's ATTACK_DAMAGE by an
 * amount derived from the skill's getStatY. A second buff of the exact same class replaces the
 * first.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatReductionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ROCKTESSA_Skill1$RocktessaStatReducer extends StatReductionBuff {
   private ROCKTESSA_Skill1 skill;
   private ObjectFloatMap<ItemStat> reductions = new ObjectFloatMap();

   public ROCKTESSA_Skill1$RocktessaStatReducer(ROCKTESSA_Skill1 skill) {
      this.skill = skill;
      // The reduction is read once at construction, so later changes to the skill's stats do not
      // affect a buff already applied.
      this.reductions.put(ItemStat.ATTACK_DAMAGE, SkillInstance.percentToFraction(SkillStats.getStatY(skill)));
      this.setStatReductions(this.reductions);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
      // The exact class comparison keeps subclasses from counting as the same buff.
      return other instanceof ROCKTESSA_Skill1$RocktessaStatReducer && other.getClass() == this.getClass();
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity target) {
      // Only an exact class match replaces; anything else is allowed alongside.
      return other.getClass() == this.getClass() ? BuffResult2.REPLACE : BuffResult2.ALLOW;
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity target) {
      return BuffKind.NEGATIVE;
   }
}
