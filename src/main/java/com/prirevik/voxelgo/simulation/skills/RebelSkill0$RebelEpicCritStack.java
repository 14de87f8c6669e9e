/*
 * Damage modifier that RebelSkill0 places on its owner. While context.getCleared() holds, each
 * damage event gets a bonus that grows up to a cap; any other event resets the bonus.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class RebelSkill0$RebelEpicCritStack extends SkillStatus<SkillInstance> implements IModifyDamageDealtStage0, LabeledBuff {
   private float stackBonus = 0.0F;

   private RebelSkill0$RebelEpicCritStack() {
   }

   /**
    * Package-private constructor used by RebelSkill0; the byte argument is not used.
    */
   RebelSkill0$RebelEpicCritStack(byte ignored) {
      this();
   }

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext context, SkillInstance sourceSkill) {
      // The bonus uses the stack count from before this hit. With getStatX of 10 and getStatY of
      // 3, consecutive cleared hits add 0, 10, 20, 30, then 30 again.
      if (this.stackBonus > 0.0F) {
         damage += this.stackBonus * SkillStats.getStatX(this.skill);
      }

      // Stacks grow up to the cap while the condition holds and reset otherwise
      if (context.getCleared()) {
         if (this.stackBonus < SkillStats.getStatY(this.skill)) {
            this.stackBonus++;
         }
      } else {
         this.stackBonus = 0.0F;
      }

      return damage;
   }
}
