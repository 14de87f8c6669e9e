/*
 * A casting skill limited to enemy targets. It deals primary-type damage to every selected target
 * at once. Its damage source carries a listener that stuns or slows each unit it hits.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public class StunOrSlowSkill1 extends CastingSkill {

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.enemyOnly);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   protected final void onInit() {
      // The damage source is replaced with a primary-type builder before super.onInit runs, so the
      // base init sees this builder with its listener already attached.
      this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
      this.damageSource.addListener(new StunOrSlowListener(this));
      super.onInit();
   }

   @Override
   protected final void applyEffect(String event) {
      // All targets are damaged in one call, and the listener then picks stun or slow for each
      // unit.
      CombatHelper.doDamage(this.owner, this.damageSource, this.targets);
   }
}
