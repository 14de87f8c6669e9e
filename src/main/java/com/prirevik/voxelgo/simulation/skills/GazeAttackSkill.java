/*
 * Gaze skill that keeps the parent's targeting but adds the in-bounds filter, turns aggressive
 * targeting off and clears the picker. At cast time, applyEffect passes a range built around the
 * owner to the parent's applyGazeToTarget.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class GazeAttackSkill extends TentacleGazeSkill {

   @Override
   protected final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setAggressive(false);
      // Runs after super.clearPrimaryTargeting(), so it replaces any picker the parent set.
      this.primaryProfile.setPicker((TargetPicker)null);
   }

   @Override
   protected final void applyEffect(String event) {
      // The gaze range around the owner is taken from getMinRange().
      RangeCondition range = RangeCondition.ofObject(this.owner, this.getMinRange());
      this.applyGazeToTarget(range);
   }
}
