/*
 * Supplies unit slots for the campaign map screen. Each call builds a new compact hero portrait in
 * unit mode from the screen's skin, with battle mode turned on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class PanelProvider implements UnitSlotProvider {
   private CampaignMapScreen screen;

   PanelProvider(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final HeroPortrait createSlot() {
      HeroPortrait heroPortrait = new HeroPortrait(this.screen.skin, UnitDisplayMode.UNIT_MODE);
      heroPortrait.setBattleMode(true);
      heroPortrait.setCompact();
      return heroPortrait;
   }
}
