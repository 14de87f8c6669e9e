package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyHealingReceived;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * This status sits on opposing units. It takes consumable heals cast near the skill owner and
 * gives them to the owner.
 */
class ForgottenChampionSkill2$ForgottenChampionHealSyphon extends SkillStatus<SkillInstance> implements IModifyHealingReceived {
   private SkillBuilder absorbed = SkillBuilder.fixedDamage(0.0F);

   private ForgottenChampionSkill2$ForgottenChampionHealSyphon() {
   }

   ForgottenChampionSkill2$ForgottenChampionHealSyphon(byte unused) {
      this();
   }

   // Heals in range of a living owner are redirected to the owner instead.
   @Override
   public final float modifyDamage(GameEntity owner, GameEntity source, float healing, AttackContext context, SkillInstance skill) {
      // Only consumable heals are taken, which keeps the owner's redirected heal, marked
      // non-consumable, from being caught again. The range limit comes from getMinRange().
      if (context.isConsumable() && this.skill.getOwnerUnit().isAlive() && AiDispatcher.distance(this.skill.getOwnerUnit(), source) <= this.skill.getMinRange()) {
         this.absorbed.setDamage(healing);
         AttackContext healContext = AttackContext.obtain().copyFrom(this.absorbed.createAttack());
         healContext.setConsumable(false);
         // The pooled context is freed only after the heal and the tick finish using it.
         CombatHelper.heal(this.skill.getOwnerUnit(), this.skill.getOwnerUnit(), healContext, this.skill);
         ForgottenChampionSkill2.tickSkill(this.skill.getOwnerUnit());
         AttackContext.free(healContext);
         // Returning 0 cancels the heal on the original target.
         return 0.0F;
      } else {
         return healing;
      }
   }
}
