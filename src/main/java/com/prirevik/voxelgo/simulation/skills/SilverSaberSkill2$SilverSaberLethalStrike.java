/*
 * Owner buff that replaces the damage of the owner's next basic attack with SilverSaberSkill2's X
 * stat and then removes itself. Damage from any other skill passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SilverSaberSkill2$SilverSaberLethalStrike extends SkillStatus<SilverSaberSkill2> implements IModifyDamageDealtStage1 {
   private SilverSaberSkill2 owningSkill;

   public SilverSaberSkill2$SilverSaberLethalStrike(SilverSaberSkill2 skill) {
      this.owningSkill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance sourceSkill) {
      //下一次普通攻击的伤害替换为技能数值，随后移除
      if (sourceSkill instanceof BasicAttackSkill) {
         // Replacement, not addition: a 40-damage basic attack with X of 120 deals 120.
         damage = SkillStats.getStatX((SilverSaberSkill2) this.skill);
         this.owningSkill.owner.removeBuff(this);
      }

      return damage;
   }

}
