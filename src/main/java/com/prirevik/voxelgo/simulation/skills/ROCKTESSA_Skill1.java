/*
 * Casting skill that damages the closest target. Its damage source is rebuilt on every
 * refreshChained, scaled by the chained skill's getStatX when there is one, and carries a
 * RocktessaSkill1Handler listener.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class ROCKTESSA_Skill1 extends CastingSkill {
   /**
    * Package-visible copy of the last target hit, set before doDamage so code reached during the
    * damage call can see it.
    */
   BattleUnit savedTarget;

   @Override
   protected final void applyEffect(String event) {
      this.savedTarget = this.target;
      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // A new source on each refresh drops the old multiplier and listener, so the listener is
      // never attached twice.
      this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
      if (this.chainedSkill != null) {
         this.damageSource.setMultiplier(SkillStats.getStatX(this.chainedSkill));
      }

      this.damageSource.addListener(new RocktessaSkill1Handler(this));
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
