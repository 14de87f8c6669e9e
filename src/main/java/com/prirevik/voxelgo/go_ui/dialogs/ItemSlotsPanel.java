/*
 * Scrollable dialog listing lineup slots as TeamPanel rows. The constructor stores the mode,
 * units, callback and unit map that every TeamPanel receives, then shows a loading label. It then
 * calls refresh, which replaces the label with one row per slot as long as the skin is set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.helpshift.util.ValueFilter;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.TeamPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemSlotsPanel extends BaseDialog {
   private Table content = new Table();
   private ValueCallback callback;
   private boolean showDefault = true;
   private BattleMode battleMode;
   private LineupType slotType;
   private ValueFilter<UnitData> units;
   private List<TeamPanel> teamPanels;
   private Map<Integer, UnitData> unitsById;

   public ItemSlotsPanel(BattleMode mode, LineupType slotType, ValueFilter<UnitData> units, ValueCallback callback, Map<Integer, UnitData> unitsById) {
      super(UiResources.SLOTS_TITLE, new ZeroPadding());
      this.callback = callback;
      this.battleMode = mode;
      this.slotType = slotType;
      this.units = units;
      this.unitsById = unitsById;
      ScrollPane scrollPane = new ScrollPane(this.content);
      // Horizontal scrolling is off and vertical is on, so rows keep the dialog's width.
      scrollPane.setScrollingDisabled(true, false);
      this.topTable.add(scrollPane).expand().pad(0.0F);
      if (this.showDefault) {
         this.content.clearChildren();
         this.content.add(WidgetFactory.contentLabelSized(UiResources.LOADING, 16)).expand();
      } else {
         this.content.clearChildren();
         this.content.add(WidgetFactory.contentLabelSized(UiResources.LOADING_ALTERNATE, 16)).expand();
      }

      this.teamPanels = new ArrayList<>();

      // Ten placeholder entries; rebuildSlots uses the list's size to decide how many TeamPanel
      // rows to draw.
      for(int i = 0; i < 10; ++i) {
         this.teamPanels.add(null);
      }

      this.refresh();
   }

   private void rebuildSlots() {
      // Without a skin nothing is rebuilt and the loading label stays.
      if (this.skin == null) {
      }
      else {
         this.content.clearChildren();
         if (this.teamPanels.isEmpty()) {
            DistanceFieldLabel emptyLabel = WidgetFactory.contentLabel(this.showDefault ? UiResources.NO_SLOTS : UiResources.NO_SLOTS_ALTERNATE);
            this.content.add(emptyLabel).expand();
         }
         else {
            for(int i = 0; i < this.teamPanels.size(); ++i) {
               if (i == 99) {
                  break;
               }

               LineupType defaultSlot = this.slotType;
               // Index 0 asks for SLOT_1, index 1 for SLOT_2, and so on, with the panel's own
               // slotType passed as the fallback.
               String slotName = "SLOT_" + (i + 1);
               LineupType slotType = AdNetwork.tryValueOf(LineupType.class, slotName, defaultSlot);
               TeamPanel teamPanel = new TeamPanel(this, this.skin, i, this.battleMode, slotType, this.units, this.callback, this.unitsById);
               // Each row is filled from the user's current lineup for its slot type.
               teamPanel.refresh(SupportUtils.game.getUser().getLineup(slotType));
               this.content.add(teamPanel).expandX().fillX();
               this.content.row();
            }

            // The trailing empty cell takes the spare height so the rows stay packed at the top.
            this.content.add().expand();
         }
      }
   }

   /**
    * Rebuilds every row from scratch, discarding the previous TeamPanels.
    */
   public final void refresh() {
      this.rebuildSlots();
   }
}
