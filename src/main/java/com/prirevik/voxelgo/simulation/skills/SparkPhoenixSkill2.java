/*
 * Gated skill that puts the orb buff on one ally and plays the orb visual on it. The ally is
 * chosen among its own side, never the caster, by the attack speed stat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.GatedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.targeting.StatTargeter;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class SparkPhoenixSkill2 extends GatedSkill implements SkillMarker {
   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   protected final void applyEffect(String trigger) {
      BattleUnit target = this.target;
      // The calls run in order: setOrbCount creates the orb array, then bindSkill sets the hit
      // counter. The duration is set to -1L instead of a power-cost value, and the caster is
      // recorded as the buff's source.
      target.addBuff(new SparkPhoenixSkill2$SparkPhoenixOrbs().setOrbCount(3).bindSkill(this).setDuration(-1L), this.owner);
      EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) target, FrameSequences.getPath("surge_phoenix_skill2_970_orbs_a")));
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.addFilter(TargetPredicates.notSelf);
      // StatTargeter picks among the filtered allies by ATTACK_SPEED.
      this.primaryProfile.setPicker(StatTargeter.ofStat(ItemStat.ATTACK_SPEED));
   }
}
