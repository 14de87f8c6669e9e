/*
 * Handles the server reply to the max hero XP purchase. On success it shows the XP gain, refreshes
 * the stats and sets the table to the same hero again. When the level is now above the level
 * captured before the request, it re-enables navigation on a HeroDetailScreen that is on top. A
 * failed reply changes nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;

final class LevelUpResponseHandler implements GameCallback {
   private LevelUpDialogHandler owner;
   private int xpGain;
   private int levelBefore;

   LevelUpResponseHandler(LevelUpDialogHandler owner, int xpGain, int levelBefore) {
      this.owner = owner;
      this.xpGain = xpGain;
      this.levelBefore = levelBefore;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         owner.parent.owner.showXpGain(this.xpGain);
         owner.parent.owner.updateStats(true);
         owner.parent.owner.setHero(owner.parent.owner.hero);
         if(owner.parent.owner.hero.getLevel() > this.levelBefore) {
            BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
            if(screen instanceof HeroDetailScreen) {
               ((HeroDetailScreen)screen).setNavigationEnabled();
            }
         }

      }
   }
}
