/*
 * Additive stat buff the epic skill gives its owner while a stunned enemy is near. The crit and
 * attack-speed-modifier amounts are worked out once, from the owner's stats when the buff is
 * built, and do not follow later stat changes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SparkyEpicSkill$SparkyEpicNearStunnedBuff extends BaseStatus implements IStatAdditionBuff, LabeledBuff {
   private SparkyEpicSkill skill;
   private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();

   public SparkyEpicSkill$SparkyEpicNearStunnedBuff(SparkyEpicSkill skill) {
      this.skill = skill;
      float crit = skill.owner.getStat(ItemStat.CRIT);
      float attackSpeed = skill.owner.getStat(ItemStat.ATTACK_SPEED_MODIFIER);
      // The crit addition is the owner's current crit plus the Z stat as a fraction; if
      // percentToFraction(Z) is 0.1 and crit is 0.2, the map holds 0.3.
      this.statBonuses.put(ItemStat.CRIT, crit + SkillInstance.percentToFraction(SkillStats.getStatZ(skill)));
      // The attack-speed addition scales the owner's current modifier by the Y stat fraction; if
      // that fraction is 0.5 and the modifier is 0.4, the map holds 0.2.
      this.statBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, attackSpeed * SkillInstance.percentToFraction(SkillStats.getStatY(skill)));
   }

   @Override
   public final String getLabel() {
      return "Sparky Epic NearStunned Buff";
   }

   @Override
   public final boolean isDispellable() {
      return false;
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }

   @Override
   public final ObjectFloatMap<ItemStat> getAdditiveStats() {
      // The same map is returned on every call and holds the values fixed in the constructor.
      return this.statBonuses;
   }
}
