/*
 * Relays progression panel callbacks to the hero detail screen: a consumed reward may reshow the
 * pager, and a response switches to the gear tab for a unit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

final class EquipmentListener implements ChestResultHandler {
  private HeroDetailScreen screen;

  EquipmentListener(HeroDetailScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void consumeReward(UnitData hero, HeroClass heroClass, Tier tier, EssenceTier essenceTier) {
    // The pager exists only after buildUi, and rewards for any other tier leave it untouched.
    if(this.screen.heroNavigator != null && HeroEssenceHelper.getCompletedTier(hero, heroClass) == tier) {
      this.screen.heroNavigator.show();
    }

  }

  @Override
  public final void onResponse(UnitType unitType) {
    // Tab buttons send programmatic change events, so this goes through TabChangeListener to the
    // equipment panel before the unit is reloaded from the player.
    this.screen.gearTab.setChecked(true);
    HeroDetailScreen target = this.screen;
    target.showHero(target.player.getUnitData(unitType), this.screen.heroList);
  }

  @Override
  public final void grantReward(UnitData hero, HeroClass heroClass, Tier tier, EssenceTier essenceTier) {
  }
}
