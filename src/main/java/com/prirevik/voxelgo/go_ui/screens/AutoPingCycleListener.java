/*
 * Click handler that steps a debug screen's auto-ping setting through the AutoPingInterval values,
 * then updates one button's label and checked state to match the new setting.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AutoPingCycleListener extends ClickListener {
   /**
    * This is the screen whose autoPing field the listener reads and overwrites on each click.
    */
   private DebugTimeSyncScreen screen;
   private WrappedTextButton checkBox;

   AutoPingCycleListener(DebugTimeSyncScreen screen, WrappedTextButton button) {
      this.screen = screen;
      this.checkBox = button;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      // cycle to the next auto-ping interval, wrapping back to NONE
      this.screen.autoPing = BinaryCodec.fromOrdinal(AutoPingInterval.class, this.screen.autoPing.ordinal() + 1, AutoPingInterval.NONE);
      this.checkBox.setText("Auto-Ping" + this.screen.autoPing);
      // The button shows as checked only for a positive interval, so any interval of zero or less
      // reads as off.
      this.checkBox.setChecked(this.screen.autoPing.intervalMillis > 0L);
   }
}
