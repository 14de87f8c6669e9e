/*
 * Gated skill that targets an ally other than the caster, choosing the one with the lowest attack
 * damage. On its effect event, it gives that ally a PumbaaSkill2$PumbaaShieldRecharger, an
 * immediate PumbaaSkill2$PumbaaShield and a floor aura effect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.GatedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class PumbaaSkill2 extends GatedSkill implements SkillMarker {
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.addFilter(TargetPredicates.notSelf);
      // setMaximize(false) makes the picker favour the smallest ATTACK_DAMAGE.
      this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_DAMAGE).setMaximize(false));
   }

   @Override
   protected final void applyEffect(String event) {
      float attackSpeedBonus = 1.0F;
      if (this.chainedSkill != null) {
         // The chained skill's getStatY is read as a percentage, so 30 becomes 0.3. Without a
         // chained skill the 1.0 default is passed, but the recharger stores a bonus only when
         // chainedSkill is set.
         attackSpeedBonus = SkillStats.getStatY(this.chainedSkill) * 0.01F;
      }

      this.target.addBuff(new PumbaaSkill2$PumbaaShieldRecharger(this, attackSpeedBonus), this.owner);
      // The first shield uses the same amount formula the recharger uses for later shields.
      this.target.addBuff(new PumbaaSkill2$PumbaaShield(BuffSlot.SHIELD)
         .setShieldAmount(SkillStats.getStatX(this) + (this.chainedSkill != null ? SkillStats.getStatX(this.chainedSkill) : 0.0F)), this.getOwnerUnit());
      EventBus.send(EffectFactory.createTimingState(this.target, ParticleEffect2.Pumbaa_skill2_aura_floor, 500L, true, true, 1.0F));
   }

   @Override
   protected final String getAnimationName() {
      return "Skill2";
   }
}
