/*
 * Responds to a change on a settings control by opening a filterable list of the parameter's
 * allowed values, with its current value passed in a one-item list; a ConfigResultCallback handles
 * the choice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.FilterableList;

import java.util.Arrays;

final class ConfigChangeListener extends ChangeListener {

   ConfigChangeListener(final PositioningScreen screen, TuningParameter settings) {
      this.screen = screen;
      this.setting = settings;
   }

   /**
    * Package-visible so the result callback can store the chosen value and refresh this screen.
    */
   final PositioningScreen screen;
   final TuningParameter setting;

   @Override
   public void changed(ChangeEvent event, Actor actor) {
      new FilterableList<Float>(this.setting.getName(), this.setting.getOptions(), Arrays.asList(this.setting.getValue()), new ConfigResultCallback(this)).show();
   }
}
