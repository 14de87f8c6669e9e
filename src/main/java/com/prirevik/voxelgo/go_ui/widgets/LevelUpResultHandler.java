/*
 * Reacts to a level-up result for a HeroDetailTable. On success it shows the XP gain and refreshes
 * the stats, without the setHero call that LevelUpResponseHandler makes. If the hero's level is
 * above the level captured before the request and the top screen is a HeroDetailScreen, navigation
 * there is re-enabled. Failure does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;

final class LevelUpResultHandler implements GameCallback {
   private HeroDetailTable owner;
   private int xpGain;
   private int levelBefore;

   LevelUpResultHandler(HeroDetailTable owner, int xpGain, int levelBefore) {
      this.owner = owner;
      this.xpGain = xpGain;
      this.levelBefore = levelBefore;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         this.owner.showXpGain(this.xpGain);
         this.owner.updateStats(true);
         if(this.owner.hero.getLevel() > this.levelBefore) {
            BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
            if(screen instanceof HeroDetailScreen) {
               ((HeroDetailScreen)screen).setNavigationEnabled();
            }
         }

      }
   }
}
