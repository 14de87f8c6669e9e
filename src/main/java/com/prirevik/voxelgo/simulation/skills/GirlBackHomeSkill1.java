/*
 * Support skill that buffs same-side units other than the caster, giving each target Rage or Haste
 * depending on a hit-chance roll. With a chained skill present, each target also gets a Bless buff
 * and the splash buff. When chained, refreshChained rebuilds the damage source from the chained
 * skill; the splash buff later deals this damage. Every buff lasts as long as a power cost: the
 * chained skill's if there is one, otherwise this skill's own.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class GirlBackHomeSkill1 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill {
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setRequiresTarget(false);
   }

   @Override
   public final void refreshChained() {
      if(this.chainedSkill != null) {
         this.damageSource = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
         // Only the chained branch adds the BlessBuff.ALWAYS_TARGET filter; both branches then add
         // the same-side and not-self filters.
         this.primaryProfile.addFilter(BlessBuff.ALWAYS_TARGET);
         this.primaryProfile.addFilter(TargetSelector.sameSide);
         this.primaryProfile.addFilter(TargetPredicates.notSelf);
      } else {
         this.primaryProfile.addFilter(TargetSelector.sameSide);
         this.primaryProfile.addFilter(TargetPredicates.notSelf);
      }

   }

   @Override
   protected final boolean isTargetingAllowed() {
      return this.chainedSkill != null?false:super.isTargetingAllowed();
   }

   @Override
   protected final void applyEffect(String skillData) {
      // The power cost doubles as buff duration. For example, a chained skill with cost 5 makes
      // every buff in the loop last 5, whatever this skill's own cost is.
      long duration = this.getPowerCost();
      if(this.chainedSkill != null) {
         duration = this.chainedSkill.getPowerCost();
      }

      for(GameEntity target : this.targets) {
         target.addBuff((this.rollHitChance(target) ? new GirlBackHomeSkill1$GirlBackHomeRageBuff(this)
               : new GirlBackHomeSkill1$GirlBackHomeHasteBuff(this)).setDuration(duration), this.owner);
         if(this.chainedSkill != null) {
            target.addBuff(new BlessBuff().setDuration(duration), this.owner);
            // The byte argument only selects the package-visible constructor; the splash buff
            // reads its damage source and range from this skill when a hit happens.
            target.addBuff((new GirlBackHomeSkill1$GirlBackHomeEpicAoeBuff(this, (byte)0)).setDuration(duration), this.owner);
         }
      }
   }

   @Override
   protected final float getAnimationDelay() {
      // The delay is scaled by 1.5, so a base delay of 0.4 becomes 0.6.
      return super.getAnimationDelay() * 1.5F;
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
