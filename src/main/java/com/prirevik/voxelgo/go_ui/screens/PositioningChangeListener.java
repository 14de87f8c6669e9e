/*
 * Click handler for the positioning button that opens a filterable list of the screen's
 * strategies, with the current one preselected, and passes the pick to PositioningSelectCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.FilterableList;

import java.util.Arrays;

final class PositioningChangeListener extends ChangeListener {
   final PositioningScreen screen;

   PositioningChangeListener(PositioningScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // The current choice is wrapped as a one-element selection list.
      new FilterableList<>("Initial Positioning Strategy", this.screen.strategies, Arrays.asList(this.screen.selectedStrategy), new PositioningSelectCallback(this)).show();
   }
}
