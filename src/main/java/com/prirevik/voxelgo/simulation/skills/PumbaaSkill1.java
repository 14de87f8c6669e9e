/*
 * Heals one unit on the caster's side, then lowers that unit's threat by a fraction and passes the
 * amount removed to the energy grant, with feather particle effects on the unit. buffStat, created
 * in onInit, is the heal source, so onInit must run before applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class PumbaaSkill1 extends CastingSkill {

   private SkillBuilder buffStat;


   @Override
   protected final void onInit() {
      super.onInit();
      this.buffStat = SkillBuilder.create(this, DamageType.PRIMARY);
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
   }

   @Override
   protected final void applyEffect(String event) {
      CombatHelper.healFromSource(this.owner, this.target, this.buffStat, this);
      // Stat Y is the fraction of threat removed, e.g. threat 200 and Y of 0.25 give a drop of 50,
      // leaving 150.
      float threatDrop = this.target.getThreat() * SkillStats.getStatY(this);
      if(threatDrop > 0.0F) {
         this.target.setThreat(this.target.getThreat() - threatDrop);
      }

      // Energy is offered with the drop as the amount even when that drop is zero.
      CombatHelper.tryAddEnergy(this.owner, this.target, threatDrop, true, false, false, this);
      EventBus.send(EffectFactory.createTargetConfig(this.target, "HitLocation", ParticleEffect2.Pumbaa_skill1_feathers_fly_down_ally, -1.0F, false, false));
      EventBus.send(EffectFactory.createTimingState(this.target, ParticleEffect2.Pumbaa_skill1_feathers_fly_down_floor_ally, -1L, false, false, 1.0F));
   }

   @Override
   public final float getRange() {
      // Range is half again the inherited value, e.g. 4 becomes 6.
      return super.getRange() * 1.5F;
   }

   @Override
   protected final String getAnimationName() {
      return "Skill1";
   }
}
