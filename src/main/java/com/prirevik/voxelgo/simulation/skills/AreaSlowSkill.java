/*
 * Casting skill that damages every enemy TargetSelector finds for a range built from the owner,
 * getMinRange() and the position of the unit chosen by the front-first picker. The primary target
 * only sets where that range lies. The hits go through damageSource, so the listener that onInit
 * attaches fires on each unit struck.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class AreaSlowSkill extends CastingSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      // A knockback sized by getPushDistance() is applied on every hit.
      this.damageSource.addListener((new KnockbackEffect(this.getPushDistance())).disableContext(false));
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setExcludeSelf(true);
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.frontFirst);
   }

   @Override
   protected final void applyEffect(String event) {
      // Reads this.target, so the primary target must already be picked when applyEffect runs.
      RangeCondition range = RangeCondition.ofApproachPoint(this.owner, this.getMinRange(), this.target.getPosition());
      // If no enemy matches the range, the array is empty and doDamage gets no units.
      Array units = TargetSelector.findEnemiesInBounds(this.owner, range);
      CombatHelper.doDamage(this.owner, this.damageSource, units);
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
