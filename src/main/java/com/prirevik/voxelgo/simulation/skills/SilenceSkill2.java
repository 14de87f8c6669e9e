/*
 * Sends the primary target a projectile whose amount is the skill's X stat; when a chained skill
 * exists, the chained X is added and a second projectile carries a silence debuff to another
 * picked unit. shieldStat and targetFilter are set in onInit and silenceStat in refreshChained,
 * and applyEffect reads all three. Both projectiles use the same effect, which restricts targets
 * to TargetSelector.ownSide.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class SilenceSkill2 extends CastingSkill {

   private SkillBuilder shieldStat;
   private SkillBuilder silenceStat;
   private BaseProjectileEffect targetFilter;


   @Override
   protected final void onInit() {
      super.onInit();
      this.shieldStat = SkillBuilder.create(this, DamageType.PRIMARY);
      // silenceStat is built only in refreshChained and only when a chained skill exists;
      // applyEffect reads it only under that same condition.
      this.targetFilter = (new BaseProjectileEffect()).setTargetFilter(TargetSelector.ownSide);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         this.silenceStat = SkillBuilder.create(this.chainedSkill, DamageType.NONE);
         // Each silence hit goes through BuffCopyEffect, built around one SilenceDebuff template
         // lasting the chained effect duration.
         this.silenceStat.addListener(new BuffCopyEffect((new SilenceDebuff()).setDuration(this.chainedSkill.getEffectDuration())));
      }

   }

   @Override
   protected final void clearPrimaryTargeting() {
      // Excludes the caster, stays on the owner's side, picks with leastMissing and is
      // non-aggressive.
      this.primaryProfile.setExcludeSelf(true);
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.setPicker(SortOrders.leastMissing);
      this.primaryProfile.setAggressive(false);
   }

   @Override
   protected final void applyEffect(String event) {
      float amount = SkillStats.getStatX(this);
      if(this.chainedSkill != null) {
         // E.g. X of 100 and a chained X of 40 give an amount of 140.
         amount += SkillStats.getStatX(this.chainedSkill);
         BattleUnit ally = TargetSelector.pickEnemyInBounds(this.owner, SortOrders.leastMissing);
         ProjectileSpawner.launchProjectile(this.owner, null, this.targetFilter, AttackVariant.PROFESSOR_MCGONAGALL_EPIC, ally, null, this.silenceStat);
      }

      // Set right before launch so each cast carries the amount computed for it.
      this.shieldStat.setDamage(amount);
      ProjectileSpawner.launchProjectile(this.owner, null, this.targetFilter, this.getSkillElement(), this.target, null, this.shieldStat);
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
