/*
 * Raises a QuantityStepper by 10 each time its plus button repeats, using the same three
 * thresholds as DecrementRepeatListener so both buttons repeat alike.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;

final class IncrementRepeatListener extends RepeatClickListener {
   private QuantityStepper stepper;
   private SettingsScreen screen;

   IncrementRepeatListener(QuantityStepper stepper, Button button, SettingsScreen screen) {
      super(button);
      this.stepper = stepper;
      this.screen = screen;
   }

   @Override
   protected final boolean onRepeat(Object source, int count, int step) {
      // At 100 it returns false and leaves the value alone. Otherwise it returns true even when
      // applyValue clamps or changes nothing; for example, 95 becomes 105 and is clamped to 100.
      if(this.stepper.value == 100) {
         return false;
      } else {
         QuantityStepper.applyValue(this.stepper, this.stepper.value + 10);
         return true;
      }
   }

   @Override
   protected final int getSlowThreshold() {
      return 15;
   }

   /**
    * Press and release do nothing; only onRepeat changes the value.
    */
   @Override
   protected final void onPress(Object source) {
   }

   @Override
   protected final void onRelease(Object source, int count) {
   }

   @Override
   protected final int getFastThreshold() {
      return 20;
   }

   @Override
   protected final int getFastestThreshold() {
      return 25;
   }
}
