/*
 * Lets a toggle pick a subclass for a hero and handles the server's answer. Switching the toggle
 * on sends the choice with this object as the callback, and onResult either announces the chosen
 * aspect or clears the panel's hero, then rebuilds the panel in both cases.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

class UnitPurchaseCallback implements GameCallback, ToggleListener {
   final HeroDetailPanel2 panel;
   private UnitData hero;
   final HeroClass heroClass;

   UnitPurchaseCallback(HeroDetailPanel2 panel, UnitData hero, HeroClass heroClass) {
      this.panel = panel;
      this.hero = hero;
      this.heroClass = heroClass;
   }

   @Override
   public final void onToggled(boolean newState) {
      // Switching the toggle off sends nothing.
      if (newState) {
         ServerRequests.chooseHeroSubclass(this.hero.getUnitType(), this.heroClass, this);
      }

   }

   @Override
   public void onResult(boolean success, Object returnParams) {
      if (success) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.subclassChosenFormat.format(DisplayStringUtil.aspectName(SkillRegistry.toSkillType(this.heroClass))));
      } else {
         // On failure the panel's hero is set to null, and the rebuild below is passed that value.
         this.panel.setHero(null);
      }

      this.panel.rebuild(this.panel.hero);
   }
}
