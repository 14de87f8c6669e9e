/*
 * Casting skill that damages the closest in-bounds target. Its damage source carries a
 * BuffCopyEffect built from a prepared SizzlePhoenixSkill1Dot. onInit must run before
 * refreshChained, which reads dotBuilder. When chained, refreshChained chains the chained skill's
 * damage into the DOT builder and creates the chainBuilder used by the DOT's death blast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class SizzlePhoenixSkill1 extends CastingSkill {
   private SkillBuilder dotBuilder;
   SkillBuilder chainBuilder;

   @Override
   protected final void onInit() {
      super.onInit();
      this.dotBuilder = SkillBuilder.create(this, DamageType.PRIMARY);
      SizzlePhoenixSkill1$SizzlePhoenixSkill1Dot dot = new SizzlePhoenixSkill1$SizzlePhoenixSkill1Dot();
      dot.skill = this;
      // getMaxHits() is used as the tick interval and getPowerCost() as the duration.
      SimpleDurationBuff dotBuff = dot.setDamageSource(this.dotBuilder).setInterval(this.getMaxHits()).setDuration(this.getPowerCost());
      this.damageSource.addListener(new BuffCopyEffect(dotBuff));
   }

   @Override
   public final void refreshChained() {
      // Without a chained skill chainBuilder stays unset; the DOT reads it only behind the same
      // chained check.
      if (this.chainedSkill != null) {
         this.dotBuilder.chain(SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY));
         this.chainBuilder = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
      }

   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   protected final void applyEffect(String eventName) {
      this.castDamage();
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

}
