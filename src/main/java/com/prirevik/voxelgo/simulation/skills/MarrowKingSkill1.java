/*
 * A casting skill that picks the back-most in-bounds target and launches a projectile whose own
 * hit carries no damage. The damage rides on a target-skill action queued on that projectile,
 * built from skillStats and the unit picked at cast time. skillStats uses secondary damage. When a
 * chained skill exists at init, its stat X replaces that damage.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class MarrowKingSkill1 extends CastingSkill {
   /**
    * Secondary-type builder handed to the queued action; it carries the skill's real damage.
    */
   private SkillBuilder skillStats;
   /**
    * The zero-damage builder given to the projectile itself.
    */
   private SkillBuilder targetStats;
   /**
    * Holds only the projectile of the latest cast; each applyEffect replaces it.
    */
   private SceneObject projectile;

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.backFirst);
   }

   private BattleUnit castTarget;
   @Override
   protected final void applyEffect(String event) {
      // Snapshots the target so the queued action keeps the unit picked for this cast, even if
      // this.target is reassigned by a later cast.
      this.castTarget = this.target;
      this.projectile = ProjectileSpawner.launchProjectile(this.owner, this.owner.getPosition(), BaseProjectileEffect.NOOP, AttackVariant.MARROW_KING_1, this.target, this.target.getPosition(), this.targetStats);
      // The action belongs to the projectile's queue, not the owner's, so it runs as part of that
      // projectile's actions.
      this.projectile.addQueuedAction(SimulationFactory.createTargetSkill(this, this.skillStats, this.projectile, castTarget));
   }

   @Override
   public final void onInit() {
      super.onInit();
      this.skillStats = SkillBuilder.create(this, DamageType.SECONDARY);
      // DamageType NONE with amount 0 makes the projectile's own hit carry no damage.
      this.targetStats = SkillBuilder.forDamageType(com.prirevik.voxelgo.simulation2.DamageType.NONE, 0.0F);
      // skillStats is built only in onInit, so the override reflects whichever chained skill is
      // set at that point.
      if (this.chainedSkill != null) {
         this.skillStats.setDamage(SkillStats.getStatX(this.chainedSkill));
      }

   }
}
