/*
 * Receives a picked row layout, stores it as the team selection screen's slot layout, and redraws
 * that screen's lineup.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.HeroSelectionListener;
import com.prirevik.voxelgo.network.messages.RowLayout;

final class LineupChangeListener implements HeroSelectionListener {
   private TeamSelectScreen screen;

   LineupChangeListener(TeamSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onHeroSelected(RowLayout layout) {
      this.screen.slotLayout = layout;
      this.screen.refreshLineup();
   }
}
