/*
 * Makes a group of size buttons act like radio buttons for the font scale preference. Choosing a
 * new size saves it and rebuilds the settings screen and every open main menu. Unchecking the size
 * that is already selected turns it back on, so one size always stays checked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.UnitSize;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.Iterator;
import app.SupportUtils;

final class ExclusiveOptionListener extends ChangeListener {
   private SettingsScreen screen;
   private UnitSize option;

   ExclusiveOptionListener(SettingsScreen screen, UnitSize option) {
      this.screen = screen;
      this.option = option;
   }

   // Keeps the current option checked and rebuilds open screens when a new one is picked.
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      Button button = (Button)actor;
      if(button.isChecked()) {
         if(UserPreference.getFontScale() != this.option) {
            UserPreference.setFontScale(this.option);
            this.screen.clearSizeSelection();
            // Re-checked after clearSizeSelection. Any change event this fires finds the scale
            // already equal to option and does nothing.
            button.setChecked(true);
            this.screen.buildUi();
            // Main menus anywhere on the screen stack are rebuilt as well, so their layout is
            // redone with the new scale.
            Iterator screens = SupportUtils.game.getScreenManager().getScreenStack().iterator();

            while(screens.hasNext()) {
               BaseScreen openScreen = (BaseScreen)screens.next();
               if(openScreen instanceof MainMenuScreen) {
                  MainMenuScreen mainMenu = (MainMenuScreen)openScreen;
                  mainMenu.buildUi();
               }
            }
         }
      } else if(UserPreference.getFontScale() == this.option) {
         button.setChecked(true);
      }

   }
}
