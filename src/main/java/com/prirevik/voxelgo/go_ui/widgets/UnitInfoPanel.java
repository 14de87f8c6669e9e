/*
 * Shows one unit's details: a header with tier text, rarity name and a HeroSummaryWindow of gear
 * slots, an info button over it, and below a CryptSquadTable for the selected slot's item. setUnit
 * and refresh reload the slot window and labels, while onItemSelected toggles the selected slot,
 * looks up that slot's gear stat and fills the stats table. Selection and stats-table events go on
 * to optional listeners.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public final class UnitInfoPanel extends Table implements ItemSelectListener {
   private ItemSelectListener selectionListener;
   /**
    * Package-visible for InfoButtonListener; refresh replaces it with the user's latest data for
    * the same type.
    */
   UnitData unit;
   private CryptSquadTable statsView;
   private HeroSummaryWindow controller;
   private Label powerLabel;
   private Label ascensionLabel;
   /**
    * Read by InfoListenerForwarder on each event; null means stats-table events are dropped.
    */
   CryptSquadListener infoListener;
   /**
    * The currently selected slot, or null; kept across refresh and cleared by the one-argument
    * setUnit.
    */
   private SlotNumber selectedSkill;

   public UnitInfoPanel(AtlasSkin skin, Stack stack) {
      Table slotTable = new Table();
      this.controller = new HeroSummaryWindow(skin, slotTable, stack, this);
      this.statsView = new CryptSquadTable(skin, null, null, null, false);
      // Stats-table events go through the forwarder so the info listener can be set or changed
      // after construction.
      this.statsView.setListener(new InfoListenerForwarder(this));
      DistanceFieldLabel titleLabel = WidgetFactory.buttonLabelColored(UiResources.handle36 + ":", 16, "white");
      this.powerLabel = WidgetFactory.buttonLabelColored("", 16, "white");
      this.ascensionLabel = WidgetFactory.buttonLabelColored("", 16, "ascended");
      Table header = new Table();
      header.pad(UiIconPaths.scaleDp(5.0F));
      header.add(titleLabel).expandX().right();
      header.add(this.ascensionLabel).space(UiIconPaths.scaleDp(4.0F)).spaceBottom(0.0F);
      header.add(this.powerLabel).expandX().left();
      header.row();
      // The second header row spans all three label columns so the slot window is centered under
      // them.
      header.add(this.controller).colspan(3).expandX().fillX().height(UiIconPaths.heightPercent(38.0F)).center();
      Button infoButton = WidgetFactory.iconButton(skin, UiIconPaths.scaleDp(25.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
      infoButton.addListener(new InfoButtonListener(this));
      Table infoTable = new Table();
      infoTable.add(infoButton).bottom().right().expand().size(UiIconPaths.scaleDp(30.0F)).pad(UiIconPaths.scaleDp(5.0F));
      // A Stack overlaps its children, so the info button's table is drawn over the header and the
      // button sits bottom-right.
      Stack panel = WidgetFactory.sunkenPanel(skin);
      panel.add(header);
      panel.add(infoTable);
      this.add(panel).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
      this.row();
      this.add(this.statsView).expandX().fillX();
      this.row();
      // An empty cell that takes spare height, keeping the panel and stats table at the top.
      this.add().expandY();
   }

   public final GearSlot getGearSlot(SlotNumber slot) {
      return this.controller.getSlot(slot);
   }

   public final CryptSquadTable getStatsView() {
      return this.statsView;
   }

   public final void setInfoListener(CryptSquadListener listener) {
      this.infoListener = listener;
   }

   private void updateLabels(UnitData unitData) {
      // A tier of 0 or below leaves the label empty; for tier 2 the text is tierFormat applied to
      // 2.
      if(unitData.getTier() > 0) {
         this.ascensionLabel.setText(UiResources.tierFormat.format(Integer.valueOf(unitData.getTier())));
      } else {
         this.ascensionLabel.setText("");
      }

      this.powerLabel.setText(DisplayStringUtil.unitRarityName(unitData.getRarity()));
      // The color is looked up in the libGDX Colors registry under the rarity's name.
      this.powerLabel.setColor(Colors.get(UiIconPaths.getRarityName(unitData.getRarity())));
   }

   public final void setUnit(UnitData unitData) {
      this.unit = unitData;
      this.selectedSkill = null;
      this.controller.setUnits(unitData);
      // Clearing the stats table matches the cleared slot selection.
      this.statsView.setData(null, null, null);
      this.updateLabels(unitData);
   }

   public final void setUnit(UnitData unitData, SlotNumber slot, LootItemKind item) {
      this.unit = unitData;
      this.selectedSkill = slot;
      this.controller.setUnits(unitData);
      this.controller.selectSlot(slot);
      this.statsView.setData(item, unitData, slot);
      this.updateLabels(unitData);
   }

   /**
    * The unit type is saved first because the lookup below may replace this.unit with null.
    */
   public final void refresh() {
      UnitType unitType = this.unit.getUnitType();
      this.unit = SupportUtils.game.getUser().getUnitData(this.unit.getUnitType());
      // The user does not own this hero: show an empty unit of the same type.
      if(this.unit == null) {
         this.unit = new UnitData();
         this.unit.setUnitType(unitType);
      }

      this.controller.setUnits(this.unit);
      // Only the slot highlight is restored; the stats table keeps whatever it showed before.
      if(this.selectedSkill != null) {
         this.controller.selectSlot(this.selectedSkill);
      }

      this.updateLabels(this.unit);
   }

   public final SlotNumber getSelectedSkill() {
      return this.selectedSkill;
   }

   public final List<LootItemKind> getEquipment() {
      return this.statsView.getSelectedItems();
   }

   public final void setEquipment(List<LootItemKind> items) {
      this.statsView.addHeroes(items);
   }

   @Override
   public final void onItemSelected(UnitData unitData, SlotNumber slot) {
      SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
      // Selecting the already selected slot clears the selection.
      if(this.selectedSkill == slot) {
         slot = null;
      }

      this.selectedSkill = slot;
      LootItemKind item = null;
      if(this.selectedSkill != null) {
         // The item shown is the gear stat for this unit type, rarity and slot; with no slot the
         // stats table is cleared.
         item = UnitStats.getGearStat(unitData.getUnitType(), unitData.getRarity(), this.selectedSkill);
      }

      this.statsView.setData(item, unitData, this.selectedSkill);
      if(this.selectionListener != null) {
         this.selectionListener.onItemSelected(unitData, this.selectedSkill);
      }

   }

   public final void setSelectionListener(ItemSelectListener listener) {
      this.selectionListener = listener;
   }

   /**
    * Removes the promote effects from the slot window.
    */
   public final void reset() {
      this.controller.clearPromoteEffects();
   }
}
