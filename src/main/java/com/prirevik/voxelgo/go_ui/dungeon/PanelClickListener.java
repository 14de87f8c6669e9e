/*
 * A click shows the owning map view's buttons, then reports the view's mapButton to the tutorial
 * system as pressed.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PanelClickListener extends VisibleClickListener {
   private DungeonMapView owner;

   PanelClickListener(DungeonMapView owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.owner.setButtonsVisible(true);
      TutorialEvent.fireButtonPressed(this.owner.mapButton);
   }
}
