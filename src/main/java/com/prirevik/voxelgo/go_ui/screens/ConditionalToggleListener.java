/*
 * Saves a settings toggle's checked state into a given user preference, but only while an optional
 * condition allows it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.util.UserPreference;

final class ConditionalToggleListener extends ChangeListener {
   private SettingsScreen screen;
   private EnabledCondition condition;
   private UserPreference setting;

   ConditionalToggleListener(SettingsScreen screen, EnabledCondition condition, UserPreference setting) {
      this.screen = screen;
      this.condition = condition;
      this.setting = setting;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // A null condition counts as allowed. When the condition refuses, the button still shows its
      // new state, but nothing is stored.
      if(this.condition == null || this.condition.isAllowed()) {
         this.setting.setBoolean(((Button)actor).isChecked());
      }

   }
}
