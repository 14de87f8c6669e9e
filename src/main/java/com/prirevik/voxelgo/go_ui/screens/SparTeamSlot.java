/*
 * Portrait for spar formation slots that also acts as an info anchor, building a unit info tooltip
 * from the portrait's assets, itself and the formation's extra ids. It reports itself as floating
 * and selectable in every case.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoTooltip;

import java.util.List;

public final class SparTeamSlot extends HeroPortrait implements InfoAnchor {
   private SparScreen screen;
   /**
    * This is the list handed over by the formation panel, and it goes to every tooltip this slot
    * creates.
    */
   private List<Integer> extraIds;

   public SparTeamSlot(SparScreen screen, AtlasSkin skin, UnitDisplayMode displayMode, List extraIds) {
      super(skin, displayMode);
      this.screen = screen;
      this.extraIds = extraIds;
   }

   @Override
   public final InfoWidget createInfoWidget() {
      return new UnitInfoTooltip(this.assets, this, this.extraIds);
   }

   @Override
   public final boolean isFloating() {
      return true;
   }

   @Override
   public final boolean isSelectable() {
      return true;
   }
}
