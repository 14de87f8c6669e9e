package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

/**
 * Switches the list to guild members, but only when the player is in a guild (guild id above 0).
 */
final class FavoriteSortListener extends ChangeListener {
   private GiftingScreen screen;

   FavoriteSortListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Outside a guild (guild id 0 or below) a toast shows and the filter stays unchanged.
      if(SupportUtils.game.getUser().getGuildId() <= 0L) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.filterUnavailableToast);
      } else {
         this.screen.filterMode = FilterMode.SELECTED;
         this.screen.rebuild();
      }
   }
}
