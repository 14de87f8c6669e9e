/*
 * Stat-addition buff that Bone Baron's second skill puts on allies, holding a flat attack-damage
 * bonus and an attack-speed modifier. The skill's applyAllyBuffs either creates it or calls
 * setValues again on the one an ally already holds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BONE_BARRON_Skill2$BoneBaronAllyBuff extends StatAdditionBuff {
   private BONE_BARRON_Skill2 skill;
   private float damage;
   private float speedModifier;

   public BONE_BARRON_Skill2$BoneBaronAllyBuff(BONE_BARRON_Skill2 skill) {
      this.skill = skill;
   }

   public final BONE_BARRON_Skill2$BoneBaronAllyBuff setValues(float damage, float speedModifier) {
      this.damage = damage;
      this.speedModifier = speedModifier;
      // A fresh map on every call lets a repeat call replace the old numbers rather than add to
      // them.
      this.statModifiers = new ObjectFloatMap<>();
      this.statModifiers.put(ItemStat.ATTACK_DAMAGE, this.damage);
      this.statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillInstance.percentToFraction(this.speedModifier));
      return this;
   }
}
