/*
 * Handles the click that switches metric units off: it toggles the stored button and saves false
 * to the metric preference.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.util.UserPreference;

final class MetricOffClickListener extends VisibleClickListener {
   private Button button;
   private SettingsScreen screen;

   MetricOffClickListener(SettingsScreen screen, Button button) {
      this.screen = screen;
      this.button = button;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Toggles the button passed in at construction, not the event's target, before the
      // preference is written.
      this.button.toggle();
      UserPreference.USE_METRIC.setBoolean(false);
   }
}
