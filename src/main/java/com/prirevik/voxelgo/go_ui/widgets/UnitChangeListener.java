/*
 * Relays chest results for HeroDetailPanel2. Every event is passed on to the panel's own listener,
 * and grant or consume events first refresh the panel for the stored hero and then rebuild the
 * essence, auto-equip and equip buttons for the affected class.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

final class UnitChangeListener implements ChestResultHandler {
   private HeroDetailPanel2 panel;
   /**
    * Hero captured when this listener was created; refreshPanels receives it instead of the unit
    * passed in with the reward.
    */
   private UnitData hero;

   UnitChangeListener(HeroDetailPanel2 panel, UnitData hero) {
      this.panel = panel;
      this.hero = hero;
   }

   @Override
   public final void onResponse(UnitType type) {
      this.panel.listener.onResponse(type);
   }

   @Override
   public final void grantReward(UnitData unit, HeroClass heroClass, Tier tier, EssenceTier essenceType) {
      // The panels are refreshed before the outer listener hears of the reward, and the three
      // buttons are then recreated and swapped into their containers rather than updated in place.
      this.panel.refreshPanels(this.hero, heroClass);
      this.panel.listener.grantReward(unit, heroClass, tier, essenceType);
      this.panel.essenceButtonContainer.setActor(this.panel.buildEssenceButton(heroClass));
      this.panel.autoEquipContainer.setActor(this.panel.buildAutoEquipButton(heroClass));
      this.panel.unlockContainer.setActor(this.panel.buildEquipButton(heroClass));
   }

   @Override
   public final void consumeReward(UnitData unit, HeroClass heroClass, Tier tier, EssenceTier essenceType) {
      // Same order as grantReward: refresh the panels, notify the outer listener, then rebuild the
      // three buttons, but for a consumed reward.
      this.panel.refreshPanels(this.hero, heroClass);
      this.panel.listener.consumeReward(unit, heroClass, tier, essenceType);
      this.panel.essenceButtonContainer.setActor(this.panel.buildEssenceButton(heroClass));
      this.panel.autoEquipContainer.setActor(this.panel.buildAutoEquipButton(heroClass));
      this.panel.unlockContainer.setActor(this.panel.buildEquipButton(heroClass));
   }
}
