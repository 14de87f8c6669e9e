/*
 * Portrait filter used as a selection hook. Each matches call selects the unit's gear, focuses its
 * hero, rebuilds the cost and stats tables, and returns true.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;

final class HeroPickListener implements UnitSlotFilter {
  private EpicForgeScreen screen;
  
  HeroPickListener(EpicForgeScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final boolean matches(HeroPortrait portrait, UnitData unit, int index, boolean selected) {
    // indexOf returns -1 when unit is not in gearList, and that value is passed on to selectGear.
    this.screen.selectGear(this.screen.gearList.indexOf(unit));
    EpicForgeScreen.focusGear(this.screen, portrait.getHero());
    this.screen.buildCostTable();
    this.screen.buildStatsTable();
    return true;
  }
}
