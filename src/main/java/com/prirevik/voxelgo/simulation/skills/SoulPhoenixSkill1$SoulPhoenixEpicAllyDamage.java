/*
 * Installed on the phoenix's teammates, it adds a flat bonus to their damage against any defender
 * holding a CharmBuff, at the first dealt-damage stage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SoulPhoenixSkill1$SoulPhoenixEpicAllyDamage extends SkillStatus<SoulPhoenixSkill1> implements IModifyDamageDealtStage1 {
   private SoulPhoenixSkill1 phoenixSkill;

   public SoulPhoenixSkill1$SoulPhoenixEpicAllyDamage(SoulPhoenixSkill1 phoenixSkill) {
      this.phoenixSkill = phoenixSkill;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source) {
      float result = damage;
      if(defender.hasBuffOfType(CharmBuff.class)) {
         // The bonus is the chained skill's Y stat added as a flat amount, for example 200 damage
         // with Y of 50 becomes 250; hits on uncharmed defenders pass through unchanged.
         result = damage + SkillStats.getStatY(this.phoenixSkill.chainedSkill);
      }

      return result;
   }
}
