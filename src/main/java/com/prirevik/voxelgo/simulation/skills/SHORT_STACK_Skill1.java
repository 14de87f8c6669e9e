/*
 * A cast skill that fires a projectile at its target. The projectile's hit puts the target in
 * syrup stasis, and when the stasis is removed it deals the primary damage. Targets are picked
 * with the ascendingScore preset from units without an uninterruptible status, and activation
 * fails if the chosen target already has one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class SHORT_STACK_Skill1 extends CastingSkill {
   @Override
   protected final void applyEffect(String event) {
      // The projectile carries the secondary damage source, whose listener applies the stasis. The
      // projectile speed is set to 3.
      ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.SHORT_STACK_1, this.secondaryDamageSource).setSpeed(3.0F);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // The primary source is rebuilt as a plain primary builder on each refresh; the stasis
      // expiry deals this damage.
      this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
      this.secondaryDamageSource.addListener(new SyrupStasisApplier(this));
   }

   @Override
   public final boolean tryActivate(boolean force) {
      // super.tryActivate runs first, and the short circuit means target is read only after that
      // call succeeds.
      return super.tryActivate(force) && !this.target.hasBuffOfType(IUninteruptableStatus.class);
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
      this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
      // Filtering out units that already have an uninterruptible status matches the check in
      // tryActivate.
      this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IUninteruptableStatus.class));
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   /**
    * A hit listener attached to the secondary damage source. It links the projectile hit to the
    * stasis.
    */
   static final class SyrupStasisApplier implements HitListener {
      private SHORT_STACK_Skill1 skill;

      SyrupStasisApplier(SHORT_STACK_Skill1 skill) {
         this.skill = skill;
      }

      @Override
      public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
         // The projectile's hit puts the target in syrup stasis for the skill's power cost.
         target.addBuff(new SHORT_STACK_Skill1$SyrupStasis(this.skill).setDuration(this.skill.getPowerCost()), this.skill.owner);
      }
   }
}
