/*
 * Writes a settings toggle straight into the boolean user preference mapped from its chat channel
 * each time the button's checked state changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.util.UserPreference;

final class NetworkToggleListener extends ChangeListener {
   private SettingsScreen screen;
   private ChatChannel setting;

   NetworkToggleListener(SettingsScreen screen, ChatChannel setting) {
      this.screen = screen;
      this.setting = setting;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The actor is cast to Button, so this listener only works on buttons, and the new checked
      // state is saved on every change event.
      UserPreference.fromChatType(this.setting).setBoolean(((Button)actor).isChecked());
   }
}
