/*
 * Scrollable grid of hero portraits, three to a row, shown as an info widget. The constructor
 * builds the scroll pane and calls rebuild, which clears the old content, builds a new grid from
 * the hero list and sets it as the scroll pane's widget. Every portrait shares one
 * GridCellListener, which reads slotFilter, dungeonType and difficulty straight from this panel.
 * In the epic dungeon mode a red marker shows on heroes whose first item can be crafted or
 * upgraded, or, while the top screen is in fuse mode, star-upgraded with the user's resources.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.EpicForgeScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HeroGridPanel extends InfoWidget {

   /**
    * Package-visible for GridCellListener and ConfirmCellListener; while it is null, taps on
    * portraits are ignored.
    */
   UnitSlotFilter slotFilter;
   private AtlasSkin skin;
   private Table content;
   private ScrollPane scrollPane;
   private Table stackTable;
   private Array<UnitData> heroes;
   private Array<HeroPortrait> cells;
   /**
    * Keyed by unit type, so a later hero of the same type replaces the earlier entry.
    */
   private Map<UnitType, HeroPortrait> cellsByKey = new HashMap<>();
   private Map<UnitType, Boolean> checkedByKey = new HashMap<>();
   private Map<UnitType, Boolean> lockedByKey = new HashMap<>();
   private float cellSize = UiIconPaths.scaleDp(70.0f);
   private int columns = 3;
   /**
    * Row layout that GridCellListener reads to get the front row size.
    */
   RowLayout difficulty = Formation.DEFAULT_LAYOUT;
   private UnitSelectListener cellListener = new GridCellListener(this);
   /**
    * Defaults to the epic dungeon. It decides the red markers, whether a mode stat is removed, and
    * which mercenary a hire uses.
    */
   BattleMode dungeonType = BattleMode.DUNGEON_EPIC;

   public HeroGridPanel(AtlasSkin atlasSkin, Array<UnitData> heroes, UnitSlotFilter slotFilter) {
      super(atlasSkin, false);
      this.skin = atlasSkin;
      this.heroes = heroes;
      this.slotFilter = slotFilter;

      this.content = new Table();
      this.stackTable = new Table();
      this.scrollPane = new ScrollPane(this.content);
      // Horizontal scrolling is off and vertical scrolling on; overscroll is off on both axes.
      this.scrollPane.setScrollingDisabled(true, false);
      this.scrollPane.setOverscroll(false, false);
      this.contentTable.add(this.scrollPane).expand().fillX().top();
      this.rebuild();
   }

   @Override
   public final void layout() {
      super.layout();
      // Width and height are set to 98% and 28% of the screen, then validated so updatePosition
      // works with the new size.
      this.contentTable.setWidth(UiIconPaths.widthPercent(98.0f));
      this.contentTable.setHeight(UiIconPaths.heightPercent(28.0f));
      this.contentTable.validate();
      this.updatePosition();
   }

   public final void rebuild() {
      if (this.stackTable != null) {
         // Removing the old children first keeps repeated rebuilds, such as one on each
         // TutorialHeroCell tap, from stacking grids.
         this.stackTable.clearChildren();
      }

      if (this.scrollPane != null) {
         this.scrollPane.clearChildren();
      }

      // Only checkedByKey is reset here; cellsByKey entries are overwritten per unit type during
      // buildGrid.
      checkedByKey.clear();
      this.stackTable.setDebug(false);

      this.stackTable.add(this.buildGrid()).expandX().fillX();
      Stack stackWrapper = new Stack();
      stackWrapper.add(this.stackTable);
      // A new content table is created on each rebuild and given to the scroll pane, replacing the
      // previous one.
      this.content = new Table();
      this.content.add(stackWrapper).expandX().fillX();
      this.scrollPane.setWidget(this.content);
   }

   private Table buildGrid() {
      Table grid = new Table();
      grid.padTop(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(20.0f));

      int i;
      // An empty hero list produces a single error label instead of cells, and cells is left as it
      // was.
      if (this.heroes.size == 0) {
         Label errorLabel = WidgetFactory.contentLabelAligned("ERROR: No Heroes", 14, 1);
         Table errorContainer = new Table();
         errorContainer.add(errorLabel).padBottom(UiIconPaths.scaleDp(15.0f)).padTop(errorLabel.getPrefHeight());
         grid.add(errorContainer).expandX().padTop(UiIconPaths.scaleDp(5.0f));
         return grid;
      }

      if (this.cells != null) {
         this.cells.clear();
      } else {
         this.cells = new Array<>();
      }

      // counter is one-based: it is the portrait's slot index and one more than its position in
      // cells.
      int counter = 1;
      for (Iterator<UnitData> iter = this.heroes.iterator(); iter.hasNext();) {
         UnitData next = iter.next();
         // Null entries are skipped without using up a slot index.
         if (next == null) {
            continue;
         }

         // In expedition modes this drops the mode's stat block on the caller's UnitData objects,
         // not just on copies for display.
         if (HeroChooser.dungeons.contains(this.dungeonType)) {
            next.removeStat(this.dungeonType);
         }

         HeroPortrait cell = new HeroPortrait(this.skin, UnitDisplayMode.modeFor(null));
         // Each portrait is set up for the epic dungeon mode whatever dungeonType holds.
         cell.setHero(next, BattleMode.DUNGEON_EPIC, false);
         cell.enableScaleOnPress(true);
         cell.setClickHandler(this.cellListener);
         cell.setSlotIndex(counter);
         // Fuse mode holds only when the panel is in the epic dungeon mode and the top screen is
         // an EpicForgeScreen that reports fuse mode.
         boolean isFuseMode = this.dungeonType == BattleMode.DUNGEON_EPIC && SupportUtils.game.getScreenManager().getTopScreen() instanceof EpicForgeScreen
               && ((EpicForgeScreen)SupportUtils.game.getScreenManager().getTopScreen()).isFuseMode();

         // In fuse mode the marker means a star upgrade is affordable; otherwise it means the
         // first item can be crafted or upgraded.
         if (isFuseMode && hasUpgradableEpicGear(next)) {
            cell.setRedIconVisible(true);
         }

         else if (this.dungeonType == BattleMode.DUNGEON_EPIC &&
                 (BlacksmithAvailability.isCraftable(SupportUtils.game.getUser(), next, BaseIndex.ONE) || BlacksmithAvailability.isUpgradable(SupportUtils.game.getUser(), next, BaseIndex.ONE)) &&
                 !isFuseMode) {
            cell.setRedIconVisible(true);
         }

         this.cellsByKey.put(next.getUnitType(), cell);

         this.cells.add(cell);
         // The cell just added sits at counter - 1, because counter is one-based.
         grid.add(this.cells.get(counter - 1)).size(this.cellSize);
         // A new row starts after every third child; with 7 heroes the rows hold 3, 3 and 1.
         if (grid.getChildren().size % this.columns == 0) {
            grid.row();
         }
         ++counter;
      }

      // Pad a short first row with empty cells up to the column count
      for (i = grid.getChildren().size; i < this.columns; ++i) {
         grid.add();
      }

      grid.row();
      // A last row with one empty cell spanning every column takes up the spare width.
      grid.add().expandX().colspan(this.columns);
      return grid;
   }

   /**
    * Returns true on the first enabled rank of the hero's first item that still has the default
    * bonus, when the user's polish plus shine covers what that rank still needs and the user holds
    * enough shards and epic stones. A hero with no first item gives false.
    */
   private static boolean hasUpgradableEpicGear(UnitData hero) {
      if (hero.getItem(BaseIndex.ONE) == null) {
         return false;
      }
      for (GearRank r : GearRank.getValues()) {
         if (BlacksmithAvailability.isRankEnabled(r) && hero.getItem(BaseIndex.ONE).getBonus(r) == BonusType.DEFAULT) {
            // Example: a star capacity of 10 with 4 already on the item needs at least 6 polish
            // and shine combined.
            if (SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH)
                  + SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE) >= EpicGearStats
                        .getStarCapacity(r) - (BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), r, ResourceType.EPIC_GEAR_POLISH)
                              + BlacksmithAvailability.getResourceAmount(hero.getItem(BaseIndex.ONE), r, ResourceType.EPIC_GEAR_SHINE))) {
               int epicStoneCount = SupportUtils.game.getUser().getItemCount(BlacksmithAvailability.getEpicShardFor(MessageConverter
                     .toBattleUnitData(MessageConverter.toNetworkUnitData(hero))));
               if (SupportUtils.game.getUser().getItemCount(BlacksmithAvailability.getShardItem(hero.getItem(BaseIndex.ONE))) >= EpicGearStats.getStarShardCost(r)
                     && epicStoneCount >= EpicGearStats.getStarStoneCost(r)) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
   }
}
