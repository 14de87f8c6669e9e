/*
 * Rebuilds the ranking screen's content each time the widget it is attached to fires a change
 * event.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener extends ChangeListener {
   private WarRankingScreen screen;

   RefreshListener(WarRankingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.refreshContent();
   }
}
