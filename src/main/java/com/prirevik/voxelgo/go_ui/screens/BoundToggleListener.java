/*
 * Writes a settings toggle straight into the boolean user preference mapped from its notification
 * type each time the button's checked state changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.util.NotificationType;
import com.prirevik.voxelgo.util.UserPreference;

final class BoundToggleListener extends ChangeListener {
   private SettingsScreen screen;
   private NotificationType setting;

   BoundToggleListener(SettingsScreen screen, NotificationType setting) {
      this.screen = screen;
      this.setting = setting;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The actor is cast to Button, so this listener only works on buttons, and the new checked
      // state is saved on every change event.
      UserPreference.fromNotificationType(this.setting).setBoolean(((Button)actor).isChecked());
   }
}
