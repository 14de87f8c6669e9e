/*
 * Rebuilds the gifting screen after a friend-row star toggle changes, but only while FAVORITE sort
 * is active; under any other sort the list stays as it is.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class FavoriteRefreshListener extends ChangeListener {
   private GiftingScreen screen;

   FavoriteRefreshListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      if(this.screen.sortType == SortType.FAVORITE) {
         this.screen.rebuild();
      }

   }
}
