/*
 * A timed buff that, while it lasts, amplifies its holder's attack damage by a fraction taken from
 * the chained skill's statW.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SABER_TOOTH_Skill1$SaberToothGearBuff extends SimpleDurationBuff implements IStatAmplificationBuff {
   private SABER_TOOTH_Skill1 skill;
   private ObjectFloatMap<ItemStat> statBonuses;

   public SABER_TOOTH_Skill1$SaberToothGearBuff(SABER_TOOTH_Skill1 skill) {
      this.skill = skill;
      this.statBonuses = new ObjectFloatMap();
      // The bonus is fixed once, when the buff is built: statW 30 gives an attack-damage
      // amplification of 0.3. This reads skill.chainedSkill, so the buff must only be made while a
      // skill is chained, as onHit does.
      this.statBonuses.put(ItemStat.ATTACK_DAMAGE, SkillInstance.percentToFraction(SkillStats.getStatW(skill.chainedSkill)));
   }

   @Override
   public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
      return this.statBonuses;
   }
}
