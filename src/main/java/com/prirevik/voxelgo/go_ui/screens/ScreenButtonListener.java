/*
 * Click listener that opens a new AbilityGuideScreen on each click, holding the HeroChooser it was
 * built with.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;

final class ScreenButtonListener extends VisibleClickListener {

   private HeroChooser screen;

   ScreenButtonListener(HeroChooser screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      new AbilityGuideScreen().show();
   }
}
