package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.PortraitStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class PanelProvider implements UnitSlotProvider {
   private CampaignMapScreen screen;

   PanelProvider(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   /**
    * Slots are compact unit-mode portraits in battle mode.
    */
   @Override
   public final HeroPortrait createSlot() {
      HeroPortrait heroPortrait = new HeroPortrait(this.screen.skin, PortraitStyle.UNIT_MODE);
      heroPortrait.setBattleMode(true);
      heroPortrait.setCompact();
      return heroPortrait;
   }
}
