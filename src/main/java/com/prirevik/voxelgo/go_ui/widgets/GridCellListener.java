/*
 * Tap handler for portraits in a HeroGridPanel. With no slot filter it does nothing. A
 * forced-shown portrait holding a DEFAULT-type hero opens the hire picker, whose confirmation goes
 * on through ConfirmCellListener. Any other tap goes to the slot filter, and a match removes the
 * top screen's tutorial layer.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.HireHeroPickerScreen;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

final class GridCellListener implements UnitSelectListener {

   final HeroGridPanel grid;

   GridCellListener(HeroGridPanel grid) {
      this.grid = grid;
   }

   @Override
   public final void onUnitTapped(HeroPortrait portrait) {
      if (this.grid.slotFilter == null) {
         return;
      }
      // The anchor is set before either branch runs, even when the filter later rejects the
      // portrait.
      this.grid.setAnchorActor(portrait);
      if (portrait.isForceShown() && portrait.getHero() != null && portrait.getHero().getUnitType().equals(UnitType.DEFAULT)) {
         final int slotIndex = 0;

         // slotIndex is fixed at 0, so skipping the hire is offered whenever the front row size
         // for the grid's layout is above zero.
         final boolean canSkipHire = slotIndex < FormationUtil.getFrontSize(grid.difficulty);
         HireHeroPickerScreen picker = new HireHeroPickerScreen(grid.dungeonType, 0, false, canSkipHire, new ConfirmCellListener(this, portrait));

         SupportUtils.game.getScreenManager().showScreen(picker);
      } else if (this.grid.slotFilter.matches(portrait, portrait.getHero(), 0, portrait.isForceShown())) {
         SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
      }
   }
}
