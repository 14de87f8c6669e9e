/*
 * A single-target strike that sets its target burning. refreshChained builds a primary damage
 * source with a fire listener, plus a secondary builder that the burn ticks use. applyEffect deals
 * the primary damage to the current target, each hit adds a DoT buff to that target, and targeting
 * picks the closest unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SPARKY_Skill2 extends CastingSkill {
   /**
    * Shared by every burn this skill applies; each tick sets its priority before dealing damage.
    */
   protected SkillBuilder secondaryStats;


   @Override
   protected final void applyEffect(String event) {
      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // Built in the same call that attaches the listener, so it is ready before any burn can
      // tick; refreshChained must run before the first cast.
      this.secondaryStats = SkillBuilder.create(this, DamageType.SECONDARY);
      this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
      this.damageSource.addListener(new SparkyFireListener(this));
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
      // Set after the super call, so the closest targeter replaces any picker set by the base
      // class.
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   /**
    * Holds the skill, so each new burn reads the max-hits and power-cost values at hit time. For
    * example, a max-hits value of 500 with a power cost of 3000 gives ticks 500 apart over a span
    * of 3000.
    */
   static final class SparkyFireListener implements HitListener {

      private SPARKY_Skill2 skill;

      SparkyFireListener(SPARKY_Skill2 skill) {
         this.skill = skill;
      }

      @Override
      public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
         // The hit sets the target burning: a tick every max-hits interval for the power cost.
         target.addBuff(new SPARKY_Skill2$SparkySkill2DoT(this.skill).setInterval(this.skill.getMaxHits()).setDuration(this.skill.getPowerCost()), this.skill.owner);
      }
   }
}
