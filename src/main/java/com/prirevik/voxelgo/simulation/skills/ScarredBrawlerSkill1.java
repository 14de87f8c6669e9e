/*
 * Cast skill that spends all of its owner's energy when it starts and turns that energy into a
 * damage multiplier for the hit. With a chained skill it also sets a reduction ratio and puts the
 * epic buff on its owner in refreshChained. That buff then reads and updates reductionRatio,
 * energyFraction and damageTakenMultiplier on this object.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class ScarredBrawlerSkill1 extends CastingSkill {
   protected float reductionRatio;
   protected float damageTakenMultiplier;
   protected float energyFraction;
   /**
    * Set in checkCastConditions and read in applyEffect, so a cast must pass the condition check
    * before the effect runs.
    */
   private float damageScale;

   @Override
   protected final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   protected final boolean checkCastConditions() {
      if(!super.checkCastConditions()) {
         return false;
      }
      // scale between Y and Z + 1 by the current energy, then spend all of it
      float fraction = MathUtils.clamp(this.owner.getEnergy() / 100.0F, 0.0F, 1.0F);
      float max = SkillStats.getStatZ(this) + 1.0F;
      float min = SkillStats.getStatY(this);
      // Example: energy 50, Y 1, Z 2 gives fraction 0.5, max 3, min 1, so a scale of 2.
      this.damageScale = min + fraction * (max - min);
      // Energy is zeroed only after the base checks pass, so a failed check keeps it.
      this.owner.setEnergy(0.0F);
      return true;
   }

   @Override
   protected final void onInit() {
      super.onInit();
   }

   @Override
   protected final void applyEffect(String event) {
      BattleUnit caster = this.getOwnerUnit();
      // Halving the scale means the example value 2 above becomes a multiplier of 1.0.
      this.damageSource.setMultiplier(this.damageScale * 0.5F);
      this.damageSource.setFlatBonus(this.chainedSkill != null ? SkillStats.getStatX(this.chainedSkill) : 0.0F);
      CombatHelper.doDamage(caster, this.damageSource, this.target);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         // Ratio is chained Z over chained Y; the epic buff multiplies it by the energy fraction.
         this.reductionRatio = SkillStats.getStatZ(this.chainedSkill) / SkillStats.getStatY(this.chainedSkill);
         // The buff gets this skill as both the brawler skill and the source skill and is added on
         // every refresh that has a chain.
         this.owner.addBuff(new ScarredBrawlerSkill1$ScarredBrawlerEpicBuff(this, this), this.owner);
      }

   }
}
