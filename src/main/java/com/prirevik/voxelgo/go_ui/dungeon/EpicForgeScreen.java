/*
 * Builds the screen for forging and enchanting epic gear, with a blacksmith view and an alchemist
 * view. The constructor gathers the player's eligible units into gearList, which drives a
 * full-width carousel of GearPanels, and into sortedGear, which is sorted by power for a hero
 * grid. selectGear sets selectedIndex, selectedGear and gearTier together, and refreshContent
 * rebuilds the pinned area (stats row, portrait, mode tabs, carousel and cost buttons) from that
 * selection and from mode. buildUi must create portraitStack and statsTable before any selection
 * or rebuild uses them. The crystal animations set locked while they run, and the rebuilding flag
 * makes refreshContent skip its work.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import static com.prirevik.voxelgo.game.combat.BlacksmithAvailability.getBlacksmithEnd;
import static com.prirevik.voxelgo.game.combat.HeroProgression.isAtLeastRarity;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.heightPercent;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.defaultLabel;
import static com.prirevik.voxelgo.util.DisplayStringUtil.formatFloat;
import static com.prirevik.voxelgo.util.DisplayStringUtil.formatInt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.EnchantResult;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.EpicGearLevelUpDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ForgeChargeDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyRow;
import com.prirevik.voxelgo.go_ui.widgets.HeroGridPanel;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.TutorialHeroCell;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.SupportUtils;

public final class EpicForgeScreen extends HeaderScrollScreen {
   /**
    * Index into gearList, not sortedGear. It is -1 until the first selectGear call, and
    * selectPrevious, selectNext and the carousel scroll position are all worked out from it.
    */
   int selectedIndex;
   /**
    * After selectGear this always equals gearList.get(selectedIndex). focusGear moves only the
    * index and leaves this field as it was.
    */
   UnitData selectedGear = null;
   /**
    * The secondary item kind shown beside the primary stat. buildStatsTable and buildCostTable
    * both reassign it from cost maps, and it keeps its old value (null at first) when no map
    * supplies a qualifying key.
    */
   LootItemKind polishStat = null;
   /**
    * Set to BaseIndex.ONE by the constructor and used as the slot for every cost lookup and for
    * getItem on the selected gear.
    */
   BaseIndex craftLevel = null;
   /**
    * Stays DEFAULT until selectGear sets it from the selected unit's type, so a non-DEFAULT value
    * implies that selectedGear is set, which getTierStat relies on.
    */
   HeroType gearTier = HeroType.DEFAULT;
   private Table statsTable;
   private Stack portraitStack;
   GearPanel selectedPanel;
   private Table costTable;
   /**
    * Compared against ViewMode.EPIC (alchemist) and otherwise treated as the forge view. It
    * decides the portrait, which tab starts checked and what buildCostTable shows.
    */
   int mode;
   private BattleMode gameContext2;
   private DungeonInstance dungeon;
   private Table listTable;
   TutorialHeroCell hintWidget;
   Table contentTable5;
   Table modeTable;
   ScrollPane carouselPane;
   /**
    * Moved by onGearScrolled by selectedIndex / gearList.size() per scroll. The actual carousel
    * position is set separately with setScrollX.
    */
   float scrollOffset;
   /**
    * Carousel order. Both constructor branches admit only units the blacksmith accepts that are at
    * least ORANGE rarity, and GearPanel indices match positions in this list.
    */
   ArrayList<UnitData> gearList;
   /**
    * Feeds the hero grid. The dungeon branch skips the rarity test, so this can hold units that
    * gearList lacks, which is why buildUi checks gearList.contains.
    */
   Array<UnitData> sortedGear;
   /**
    * While true, refreshContent returns at once. showCraftFlash clears it before it rebuilds.
    */
   boolean rebuilding;
   HeroGridPanel gearGrid;
   /**
    * Passed to every HeroGridPanel built here, including the ones onGearScrolled builds.
    */
   public UnitSlotFilter listener = new HeroPickListener(this);
   /**
    * Set by playCrystalReveal and cleared by unlock. refreshContent reads it to disable the tabs
    * and the permanent-forge button and to make the left carousel arrow untouchable.
    */
   boolean locked;

   /**
    * Collects the two unit lists and registers the sounds the animations play. The selection is
    * left empty (-1) and the forge view is made active.
    */
   public EpicForgeScreen(AtlasSkin viewContext, BattleMode context, DungeonInstance dungeon) {
      super("EpicForgeScreen", UiResources.EPIC_FORGE_TITLE);
      this.skin = viewContext;
      this.gameContext2 = context;
      this.dungeon = dungeon;
      this.craftLevel = BaseIndex.ONE;
      this.requireAsset(FrameSequences.getPath("epic_stars_explode"), Sound.class);
      this.requireAsset(FrameSequences.getPath("fuse_to_epic"), Sound.class);
      this.requireAsset(FrameSequences.getPath("rise_to_craft"), Sound.class);
      this.listTable = new Table();
      this.scrollOffset = 0.0F;
      this.gearList = new ArrayList();
      Iterator iterator;
      UnitType unitType;
      UnitData unit;
      // Without a dungeon, or when the player has a permanent forge, every owned unit is a
      // candidate. Otherwise only the dungeon epic lineup counts.
      if (dungeon == null || BlacksmithAvailability.hasPermanentForge(player)) {
         iterator = SupportUtils.game.getUser().getUnits().iterator();

         while(iterator.hasNext()) {
            UnitData owned = (UnitData)iterator.next();
            if (BlacksmithAvailability.isAvailable(owned.getUnitType()) && isAtLeastRarity(owned, RarityTier.ORANGE)) {
               this.gearList.add(owned);
            }
         }
      } else {
         // Lineup entries are unit types, so each one is resolved through getUnitData, and types
         // the user has no data for are skipped by the null check.
         iterator = SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.iterator();

         while(iterator.hasNext()) {
            unitType = (UnitType)iterator.next();
            unit = SupportUtils.game.getUser().getUnitData(unitType);
            if (unit != null && BlacksmithAvailability.isAvailable(unit.getUnitType()) && isAtLeastRarity(unit, RarityTier.ORANGE)) {
               this.gearList.add(unit);
            }
         }
      }

      this.requireAsset(FrameSequences.getPath("epic_stars_sparklerays"), Sound.class);
      this.sortedGear = new Array();
      // Repeats the same source choice as for gearList, but the dungeon branch keeps lineup units
      // of any rarity.
      if (dungeon == null || BlacksmithAvailability.hasPermanentForge(player)) {
         iterator = SupportUtils.game.getUser().getUnits().iterator();

         while(iterator.hasNext()) {
            unit = (UnitData)iterator.next();
            if (isAtLeastRarity(unit, RarityTier.ORANGE) && BlacksmithAvailability.isAvailable(unit.getUnitType())) {
               this.sortedGear.add(unit);
            }
         }
      } else {
         iterator = SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.iterator();

         while(iterator.hasNext()) {
            unitType = (UnitType)iterator.next();
            unit = SupportUtils.game.getUser().getUnitData(unitType);
            if (unit != null && BlacksmithAvailability.isAvailable(unit.getUnitType())) {
               this.sortedGear.add(unit);
            }
         }
      }

      // Highest power first under UnitSortOrders.byPower. buildUi scans this order to pick the
      // first selection.
      this.sortedGear.sort(UnitSortOrders.byPower);

      // No selection yet. buildUi picks one, and refreshContent builds the carousel only once
      // selectedGear is set.
      this.selectedIndex = -1;
      this.mode = ViewMode.GEAR;
      this.gearGrid = new HeroGridPanel(this.skin, this.sortedGear, this.listener);
   }

   /**
    * Reports whether the forge has anything to show: it returns on the first owned unit that the
    * blacksmith accepts and that is at least ORANGE rarity, or, for a dungeon, the first lineup
    * unit the blacksmith accepts. A dungeon lineup skips the rarity test here and in sortedGear.
    * An empty collection returns false.
    */
   public static boolean onSimulationResult(DungeonInstance tutorialDungeon) {
      Iterator iterator;
      UnitData unit;
      if (tutorialDungeon == null) {
         iterator = SupportUtils.game.getUser().getUnits().iterator();

         while(iterator.hasNext()) {
            unit = (UnitData)iterator.next();
            if (isAtLeastRarity(unit, RarityTier.ORANGE) && BlacksmithAvailability.isAvailable(unit.getUnitType())) {
               return true;
            }
         }
      } else {
         iterator = SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.iterator();

         while(iterator.hasNext()) {
            UnitType unitType = (UnitType)iterator.next();
            unit = SupportUtils.game.getUser().getUnitData(unitType);
            if (unit != null && BlacksmithAvailability.isAvailable(unit.getUnitType())) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * True in the alchemist view, false in the forge view.
    */
   public final boolean isFuseMode() {
      return this.mode == ViewMode.EPIC;
   }

   /**
    * The star slot shown in column n of the gear panel: columns follow the slots' order.
    */
   public final GearRank slotAt(int n) {
      // Any n outside the length of GearRank.getValues() throws ArrayIndexOutOfBoundsException, so
      // callers must stay within the number of ranks.
      return GearRank.getValues()[n];
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      // On the first build selectedGear is still null, so this panel is made with a null gear.
      // refreshContent replaces it once a selection exists.
      this.selectedPanel = new GearPanel(this, this.selectedGear, this.gearList.indexOf(this.selectedGear));
      // Both tables must exist before selectGear below, because selectGear calls refreshPortrait,
      // which fills portraitStack, and a later refreshContent fills statsTable.
      this.portraitStack = new Stack();
      this.statsTable = new Table();
      // Finds the first sortedGear entry that is also in gearList and whose epic gear type is not
      // DEFAULT, and takes its gearList index. If none qualifies, it falls back to selectedIndex,
      // which the constructor leaves at -1. A valid result is passed to selectGear, which reads
      // gearList.
      if (this.sortedGear.size > 0) {
         int index = 0;

         while(true) {
            if (index >= this.sortedGear.size) {
               index = this.selectedIndex;
               break;
            }

            UnitData unit = (UnitData)this.sortedGear.get(index);
            if (unit != null && BlacksmithAvailability.getHeroType(unit.getUnitType()) != HeroType.DEFAULT && this.gearList.contains(unit)) {
               index = this.gearList.indexOf(unit);
               break;
            }

            ++index;
         }

         // The range check also rejects the -1 fallback, so a list with no qualifying unit leaves
         // the screen with no selection.
         if (index >= 0 && index < this.gearList.size()) {
            this.selectGear(index);
         }
      }
   }

   /**
    * Rebuilds the row of owned counts: primary stat, polish item, optional unit shard, and the
    * polish and shine resources when epic stars are enabled. Cells are uniform, so each column
    * gets the same width.
    */
   final void buildStatsTable() {
      this.statsTable.clearChildren();
      this.statsTable.padLeft(scaleDp(5.0F)).padRight(scaleDp(5.0F));
      Table polishColumn = new Table();
      Iterator costIterator;
      Entry cost;
      if (this.selectedGear != null) {
         // Any cost key other than the primary stat becomes polishStat, and with several such keys
         // the one iterated last wins. Without a selection this loop is skipped and polishStat
         // keeps its previous value.
         costIterator = EpicGearStats.getUnitShardCosts(this.selectedGear, this.craftLevel).entrySet().iterator();

         while(costIterator.hasNext()) {
            cost = (Entry)costIterator.next();
            if ((LootItemKind)cost.getKey() != this.getPrimaryStat()) {
               this.polishStat = (LootItemKind)cost.getKey();
            }
         }
      }

      Table polishRow = new Table();
      ItemSlot2 polishSlot = new ItemSlot2(this.skin, this.polishStat);
      polishSlot.setDetailsEnabled(true);
      polishSlot.markFlagged(true);
      // Every icon in the row is sized to scaleDp(25) so the uniform columns line up.
      polishRow.add(polishSlot).size(scaleDp(25.0F));
      polishRow.add(defaultLabel(formatInt(SupportUtils.game.getUser().getItemCount(this.polishStat))));
      polishColumn.add(polishRow);
      Table primaryColumn = new Table();
      ItemSlot2 primarySlot = new ItemSlot2(this.skin, this.getPrimaryStat());
      primarySlot.setDetailsEnabled(true);
      primarySlot.markFlagged(true);
      Table primaryRow = new Table();
      primaryRow.add(primarySlot).size(scaleDp(25.0F));
      primaryRow.add(defaultLabel(formatInt(SupportUtils.game.getUser().getItemCount(this.getPrimaryStat()))));
      primaryColumn.add(primaryRow);
      Table unitShardColumn = new Table();
      // The unit-shard column is filled only when the content stats mark that shard item as
      // usable. An empty column is left out further down.
      if (ContentHelper.getContentStats().isItemUsable(getUnitStat(this.selectedGear.getUnitType()))) {
         ItemSlot2 unitShardSlot = new ItemSlot2(this.skin, getUnitStat(this.selectedGear.getUnitType()));
         unitShardSlot.setDetailsEnabled(true);
         unitShardSlot.markFlagged(true);
         Table unitShardRow = new Table();
         unitShardRow.add(unitShardSlot).size(scaleDp(25.0F));
         unitShardRow.add(defaultLabel(formatInt(SupportUtils.game.getUser().getItemCount(getUnitStat(this.selectedGear.getUnitType())))));
         unitShardColumn.add(unitShardRow);
      }

      Table polishResourceColumn = new Table();
      ItemCard polishCard = new ItemCard(this.skin, ResourceType.EPIC_GEAR_POLISH);
      polishCard.setDetailsEnabled(true);
      Table polishResourceRow = new Table();
      polishResourceRow.add(polishCard).size(scaleDp(25.0F));
      // Resources are shown through formatFloat, unlike the item counts above, which use
      // formatInt.
      polishResourceRow.add(defaultLabel(formatFloat((float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH))));
      polishResourceColumn.add(polishResourceRow);
      Table shineResourceColumn = new Table();
      Table shineResourceRow = new Table();
      ItemCard shineCard = new ItemCard(this.skin, ResourceType.EPIC_GEAR_SHINE);
      shineCard.setDetailsEnabled(true);
      shineResourceRow.add(shineCard).size(scaleDp(25.0F));
      shineResourceRow.add(defaultLabel(formatFloat((float)SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE))));
      shineResourceColumn.add(shineResourceRow);
      // These defaults apply to every column added below: equal widths, each filling and expanding
      // horizontally, bottom-aligned and spaced by scaleDp(5).
      this.statsTable.defaults().uniform().fillX().expandX().bottom().space(scaleDp(5.0F)).padTop(scaleDp(5.0F)).padBottom(scaleDp(5.0F));
      this.statsTable.add(primaryColumn);
      this.statsTable.add(polishColumn);
      if (unitShardColumn.hasChildren()) {
         this.statsTable.add(unitShardColumn);
      }

      // The two resource columns appear only when getEpicStars() is above zero.
      if (ContentHelper.getContentStats().getEpicStars() > 0) {
         this.statsTable.add(polishResourceColumn);
         this.statsTable.add(shineResourceColumn);
      }

   }

   /**
    * Rebuilds the whole pinned area from the current selection and mode, top to bottom: stats
    * panel, content (header, portrait, closing timer), mode tabs, the carousel when a gear is
    * selected, and the cost table. It does nothing while rebuilding is true.
    */
   @Override
   public final void refreshContent() {
      if (!this.rebuilding) {
         this.pinnedTable.clearChildren();
         this.pinnedTable.top();
         // Recreated on every rebuild so the panel matches the current selectedGear and its
         // gearList index.
         this.selectedPanel = new GearPanel(this, this.selectedGear, this.gearList.indexOf(this.selectedGear));
         this.costTable = new Table();
         this.buildStatsTable();
         Stack statsPanel = WidgetFactory.sunkenPanel(this.skin);
         statsPanel.add(this.statsTable);
         this.pinnedTable.add(statsPanel).top().expandX().fillX();
         this.pinnedTable.row();
         // One end timestamp drives both the header countdown and the closing-in label below.
         long blacksmithEnd = getBlacksmithEnd(SupportUtils.game.getUser());
         final CountdownLabel countdown = WidgetFactory.counterLabel(blacksmithEnd, LabelStyleType.Content, 14, "white");
         this.refreshPortrait();
         Table headerTable = new Table();
         Table timerTable = new Table();
         timerTable.add(WidgetFactory.defaultLabel(UiResources.FORGE_TIME_LEFT));
         timerTable.row();
         timerTable.add(countdown);
         headerTable.add(timerTable).expandX().left().padLeft(scaleDp(25.0F));
         Table permanentTable = new Table();
         Label permanentLabel = WidgetFactory.headingLabelSized(UiResources.PERMANENT_FORGE, 14);
         // The diamond price comes from EpicGearStats. The listener gets the first VIP level that
         // grants the permanent-forge bonus, and that same level is repeated in the label under
         // the button.
         Button permanentButton = WidgetFactory.resourceButton(this.skin, ResourceType.DIAMONDS, EpicGearStats.getPermBlacksmithCost(), StandardButtonStyle.BLUE);
         int vipLevel = VIPStats.findFirstLevel(com.prirevik.voxelgo.game.data.misc.BonusType.EPIC_FORGE_PERM);
         permanentButton.addListener(new FloorUnlockTapListener(this, vipLevel));
         permanentButton.setDisabled(this.locked);
         permanentTable.add(permanentLabel);
         permanentTable.row();
         permanentTable.add(permanentButton).width(scaleDp(95.0F)).padRight(scaleDp(10.0F)).padTop(scaleDp(-5.0F)).right();
         permanentTable.row();
         permanentTable.add(WidgetFactory.contentLabelSized(UiResources.VIP_LEVEL_REQUIRED.format(VIPStats.findFirstLevel(com.prirevik.voxelgo.game.data.misc.BonusType.EPIC_FORGE_PERM)), 12));
         permanentLabel.toFront();
         headerTable.add(permanentTable).right().padRight(scaleDp(25.0F));
         // The purchase block is hidden once the player already has a permanent forge, but it
         // still takes space in the header table.
         permanentTable.setVisible(!BlacksmithAvailability.hasPermanentForge(player));
         Table contentTable = new Table();
         // The header with the timer and the permanent-forge offer is shown only for a dungeon.
         // Outside a dungeon the portrait gets extra top and bottom padding instead.
         if (this.dungeon != null) {
            contentTable.add(headerTable).fillX().expandX().top();
         }

         contentTable.row();
         contentTable.add(this.portraitStack).fillX().expandX().padLeft(scaleDp(10.0F)).padRight(scaleDp(10.0F)).padTop(this.dungeon == null ? scaleDp(20.0F) : scaleDp(0.0F)).padBottom(this.dungeon == null ? scaleDp(20.0F) : scaleDp(0.0F)).expand().top();
         contentTable.row();
         // Shown only outside a dungeon and only while the forge end time is still in the future
         // by server time, so a closed forge gets no closing countdown.
         if (this.dungeon == null && blacksmithEnd - TimeUtil.serverNow() > 0L) {
            Table closingTable = new Table();
            Label closingLabel = WidgetFactory.buttonLabelColored(UiResources.FORGE_CLOSES_IN, 12, "white");
            closingTable.add(closingLabel).padRight(scaleDp(3.0F));
            closingTable.add(WidgetFactory.counterLabel(blacksmithEnd, LabelStyleType.Content, 12, "white"));
            // The negative top padding equal to the row's own height pulls the label up so it sits
            // over the bottom-right corner of the portrait.
            contentTable.add(closingTable).expandX().right().top().padRight(scaleDp(10.0F)).padTop(-closingTable.getPrefHeight());
         }

         this.modeTable = new Table();
         ButtonGroup tabGroup = new ButtonGroup();
         Button forgeTab = WidgetFactory.tabButton(this.skin, UiResources.FORGE_TAB, 16, tabGroup);
         forgeTab.addListener(new ModeOneListener(this));
         final Button alchemistTab = WidgetFactory.tabButton(this.skin, UiResources.ALCHEMIST_TAB, 16, tabGroup);
         alchemistTab.addListener(new ModeTwoListener(this));
         forgeTab.setDisabled(this.locked);
         alchemistTab.setDisabled(this.locked);
         this.modeTable.add(forgeTab);
         this.modeTable.add(alchemistTab);
         // The tab that starts checked follows mode, so the ButtonGroup shows the active view
         // after each rebuild.
         if (this.mode == ViewMode.EPIC) {
            alchemistTab.setChecked(true);
         } else {
            forgeTab.setChecked(true);
         }

         this.pinnedTable.add(contentTable).maxHeight(heightPercent(50.0F)).fillX().top().padTop(scaleDp(5.0F));
         this.pinnedTable.row();
         this.pinnedTable.add(this.modeTable).padTop(scaleDp(10.0F));
         // The carousel exists only with a selection. carouselPane stays null or stale otherwise,
         // which onGearScrolled guards against.
         if (this.selectedGear != null) {
            this.listTable = new Table();
            // The outer scroll pane is frozen on both axes, leaving horizontal movement to the
            // carousel alone.
            this.scrollPane.setScrollingDisabled(true, true);
            this.carouselPane = new ScrollLayoutPane(this, this.listTable);
            // Removes the pane's regular listeners, among them libGDX's flick handler, so the
            // carousel position is set by code, as in onGearScrolled, rather than by dragging.
            this.carouselPane.clearListeners();
            this.carouselPane.setOverscroll(false, false);
            int panelIndex = 0;
            Iterator gearIterator = this.gearList.iterator();

            while(gearIterator.hasNext()) {
               UnitData gear = (UnitData)gearIterator.next();
               GearPanel panel = new GearPanel(this, gear, panelIndex);
               // Each panel is exactly one screen width wide, so panel i starts at x = width × i.
               // onGearScrolled scrolls to that offset.
               this.listTable.add(panel).width((float)Gdx.graphics.getWidth());
               ++panelIndex;
               panel.toFront();
            }

            ScrollPane scrollPane = this.carouselPane;
            Stack scrollStack = new Stack();
            scrollStack.add(scrollPane);
            WidgetGroup leftArrow = WidgetFactory.arrowButton(this.skin, true);
            leftArrow.addListener(new CollapseListener(this));
            // While the crystal animation holds the lock, the left arrow ignores touches.
            leftArrow.setTouchable(this.locked ? Touchable.disabled : Touchable.enabled);
            WidgetGroup rightArrow = WidgetFactory.arrowButton(this.skin, false);
            rightArrow.addListener(new ExpandListener(this));
            Table arrowTable = new Table();
            arrowTable.setFillParent(true);
            arrowTable.add(leftArrow).size(scaleDp(35.0F)).expandX().left();
            arrowTable.add(rightArrow).size(scaleDp(35.0F)).right();
            scrollStack.add(arrowTable);
            this.pinnedTable.row();
            this.pinnedTable.add(scrollStack).expand().fillX().top();
         }

         this.pinnedTable.row();
         // The table is added to the layout first and filled afterwards by buildCostTable, which
         // clears and refills this same instance.
         this.pinnedTable.add(this.costTable).expandX().center().padBottom(scaleDp(15.0F));
         this.buildCostTable();
      }
   }

   /**
    * Rebuilds the carousel panels without changing selection. These panels use widthPercent(100)
    * rather than the raw screen width used in refreshContent.
    */
   final void refreshGearCards() {
      // Refills whichever listTable is current: the one made in refreshContent, or the empty one
      // from the constructor if no carousel was built.
      this.listTable.clearChildren();
      int panelIndex = 0;

      for(Iterator gearIterator = this.gearList.iterator(); gearIterator.hasNext(); ++panelIndex) {
         UnitData gear = (UnitData)gearIterator.next();
         GearPanel panel = new GearPanel(this, gear, panelIndex);
         this.listTable.add(panel).width(widthPercent(100.0F));
         panel.toBack();
      }

   }

   private static boolean isMaxEpicGearEnabled() {
      // The feature flag is a user value string, and the enchant button appears only when
      // StringParser.parseFlag reads it as set.
      String value = UserValueStats.getString(UserValueKey.ENABLE_MAX_EPIC_GEAR);
      return StringParser.parseFlag(value);
   }

   final void buildCostTable() {
      // Without a selection the cost table is left untouched.
      if (this.selectedGear != null) {
         this.costTable.clearChildren();
         // The alchemist view shows only a hint: one text when slot ONE holds no epic gear yet,
         // another asking the player to pick a crystal.
         if (this.mode == ViewMode.EPIC) {
            if (this.selectedGear.getItem(BaseIndex.ONE) == null) {
               this.costTable.add(WidgetFactory.contentLabel(UiResources.ALCHEMY_NO_EPIC_GEAR)).padBottom(this.dungeon == null ? scaleDp(45.0F) : scaleDp(15.0F));
            } else {
               this.costTable.add(WidgetFactory.contentLabel(UiResources.ALCHEMY_SELECT_CRYSTAL)).padBottom(this.dungeon == null ? scaleDp(45.0F) : scaleDp(15.0F));
            }
         } else {
            Table buttonTable = new Table();
            // Craft costs: the primary-stat entry becomes primaryCost and any other entry becomes
            // secondaryCost, with the last non-primary entry winning.
            Map shardCosts = EpicGearStats.getUnitShardCosts(this.selectedGear, this.craftLevel);
            LocalizedText craftText = UiResources.FORGE_AGAIN;
            LocalizedText levelUpText = UiResources.LEVEL_UP;
            int primaryCost = 0;
            int secondaryCost = 0;

            Entry shardCost;
            for(Iterator shardIterator = shardCosts.entrySet().iterator(); shardIterator.hasNext(); ) {
               shardCost = (Entry)shardIterator.next();
               if ((LootItemKind)shardCost.getKey() == this.getPrimaryStat()) {
                  primaryCost = (Integer)shardCost.getValue();
               } else {
                  secondaryCost = (Integer)shardCost.getValue();
               }
            }

            // Level-up price in primary stones. A value of -1 is treated below as already maxed.
            int levelUpCost = ((Integer)EpicGearStats.getLevelUpCosts(this.selectedGear, this.craftLevel).get(this.getPrimaryStat())).intValue();
            // The tier shard part of the level-up price, or 0 when the map has no entry for it.
            int tierCost = EpicGearStats.getLevelUpCosts(this.selectedGear, this.craftLevel).get(this.getTierStat()) == null ? 0 : ((Integer)EpicGearStats.getLevelUpCosts(this.selectedGear, this.craftLevel).get(this.getTierStat())).intValue();
            int levelPrimaryCost = 0;
            int levelTierCost = 0;
            // Collects the level-up prices for the primary stat and the tier shard, and makes the
            // tier shard polishStat so the owned count below is read for it.
            Iterator levelIterator = EpicGearStats.getLevelUpCosts(this.selectedGear, this.craftLevel).entrySet().iterator();

            while(levelIterator.hasNext()) {
               Entry levelCost = (Entry)levelIterator.next();
               if ((LootItemKind)levelCost.getKey() == this.getPrimaryStat()) {
                  levelPrimaryCost = (Integer)levelCost.getValue();
               } else if ((LootItemKind)levelCost.getKey() == this.getTierStat()) {
                  this.polishStat = (LootItemKind)levelCost.getKey();
                  levelTierCost = (Integer)levelCost.getValue();
               }
            }

            StandardButtonStyle levelUpStyle = StandardButtonStyle.BLUE;
            EpicGear epicGear = this.selectedGear.getItem(this.craftLevel);
            // Stars come from the crafted item's level, or level 0 when nothing is crafted in this
            // slot, combined with the unit's tier.
            int stars = AbilityRules.getStarCount(epicGear == null ? 0 : epicGear.getLevel(), this.selectedGear.getTier());
            int crafted;
            if (this.selectedGear.getItem(this.craftLevel) != null) {
               crafted = 1;
            } else {
               crafted = 0;
            }

            // Uncrafted gear shows a gray level-up style and the craft label and keeps the craft
            // prices. Crafted gear uses the level-up prices instead. For example, level-up costs
            // of {primary: 8, tier: 3} make primaryCost 8 and secondaryCost 3.
            if (crafted == 0) {
               levelUpStyle = StandardButtonStyle.GRAY;
               craftText = UiResources.CRAFT_EPIC_GEAR;
            } else {
               primaryCost = levelPrimaryCost;
               secondaryCost = levelTierCost;
            }

            int primaryOwned = SupportUtils.game.getUser().getItemCount(this.getPrimaryStat());
            int secondaryOwned = SupportUtils.game.getUser().getItemCount(this.polishStat);
            StandardButtonStyle affordableStyle = StandardButtonStyle.BLUE;
            // Both prices must be covered. With primaryCost 10 against 12 owned and secondaryCost
            // 5 against 3 owned, canCraft is false and the craft button turns gray.
            boolean canCraft = primaryCost <= primaryOwned && secondaryCost <= secondaryOwned;
            boolean canLevelUp = levelUpCost <= primaryOwned;
            StandardButtonStyle craftStyle = !canCraft ? StandardButtonStyle.GRAY : affordableStyle;
            if (!canLevelUp) {
               levelUpStyle = StandardButtonStyle.GRAY;
            } else if (epicGear != null && epicGear.getLevel() >= this.selectedGear.getLevel()) {
               levelUpStyle = StandardButtonStyle.GRAY;
            }

            Table craftButton = WidgetFactory.actorCostButton(this.skin, craftText, new ItemSlot2(this.skin, this.getPrimaryStat()), primaryCost, this.buildCurrentStatIcon(false), secondaryCost, craftStyle, 16, 14, primaryOwned, secondaryOwned);
            Table levelUpButton = WidgetFactory.multiCostButton(this.skin, levelUpText, levelUpStyle, 16, 14, SupportUtils.game.getUser(), EpicGearStats.getLevelUpCosts(this.selectedGear, this.craftLevel));
            // The enchant state is always read for slot ONE, and its button is blue only when the
            // result reports maxed.
            EnchantResult enchantResult = BlacksmithAvailability.getEnchantResult((Player)player, (Hero)this.selectedGear, BaseIndex.ONE);
            Table enchantButton = WidgetFactory.multiCostButton(this.skin, UiResources.ENCHANT, enchantResult.maxed ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY, 16, 14, SupportUtils.game.getUser(), enchantResult.costs);
            // Reaching the tier's star capacity, or a level-up price of -1, replaces the level-up
            // button with a gray "maxed" pill.
            if (stars >= EpicGearStats.getMaxCapacity(this.selectedGear.getTier()) || levelUpCost == -1) {
               levelUpButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.EPIC_GEAR_MAXED, StandardButtonStyle.GRAY);
            }

            // Only one path is laid out: the craft button before the item exists, and the level-up
            // button (plus enchant, when allowed) after it.
            if (crafted == 0) {
               buttonTable.add(craftButton).pad(scaleDp(15.0F)).expandX().fillX().uniform().width(widthPercent(40.0F));
            }

            if (crafted != 0) {
               buttonTable.add((Actor)levelUpButton).pad(scaleDp(15.0F)).expandX().fillX().uniform().width(widthPercent(40.0F));
               // Enchanting is offered only for gear that is not yet enchanted and only when the
               // max-epic-gear flag is on.
               if (!enchantResult.enchanted && isMaxEpicGearEnabled()) {
                  buttonTable.add(enchantButton).pad(scaleDp(15.0F)).expandX().fillX().uniform().width(widthPercent(40.0F));
               }
            }

            // Listeners are attached after the maxed swap, so the gray pill also receives
            // GearStatsListener with the affordability flags and prices worked out above.
            craftButton.addListener(new NameSubmitListener(this, canCraft, primaryCost, secondaryCost));
            levelUpButton.addListener(new GearStatsListener(this, canLevelUp, levelUpCost, tierCost, epicGear, stars));
            enchantButton.addListener(new ConfirmListener(this, enchantResult));
            this.costTable.add(buttonTable).expandX().center();
         }
      }
   }

   /**
    * Builds the speaker row: portrait image plus a quoted line. The alchemist view uses a fixed
    * quote, while the forge view describes gearTier and adds the forge charge count.
    */
   private Table buildPortraitTable(AtlasSkin viewContext) {
      Table portraitTable = new Table();
      Table chargeTable;
      if (this.mode == ViewMode.EPIC) {
         portraitTable.add(new Image(viewContext.getDrawable("external_epic_alchemist/external_epic_alchemist/epic_alchemist_portrait"))).size(scaleDp(80.0F)).padTop(scaleDp(-10.0F));
         portraitTable.add(WidgetFactory.contentLabelAligned("'" + UiResources.ALCHEMIST_QUOTE + "'", 12, 1)).expandX().fillX().pad(5.0F);
         chargeTable = new Table();
         chargeTable.add(WidgetFactory.headingLabelSized(UiResources.FORGE_CHARGES, 13)).colspan(2);
         chargeTable.row();
         Table chargeWidget = this.buildChargeWidget();
         Stack chargeStack = new Stack();
         chargeStack.add(chargeWidget);
         chargeTable.add(chargeStack).size(scaleDp(30.0F));
         chargeTable.add(WidgetFactory.contentLabel(formatCompact(getCharges())));
      } else {
         portraitTable.add(new Image(viewContext.getDrawable("external_dungeon/external_dungeon/epic_blacksmith_portrait"))).size(scaleDp(80.0F)).padTop(scaleDp(-10.0F));
         portraitTable.add(WidgetFactory.contentLabelAligned("'" + DisplayStringUtil.epicGearDescription(this.gearTier) + "'", 12, 1)).expandX().fillX().pad(5.0F);
         chargeTable = new Table();
         chargeTable.add(WidgetFactory.headingLabelSized(UiResources.FORGE_CHARGES, 14)).colspan(2);
         chargeTable.row();
         Table chargeWidget = this.buildChargeWidget();
         Stack chargeStack = new Stack();
         chargeStack.add(chargeWidget);
         chargeTable.add(chargeStack).size(scaleDp(30.0F));
         chargeTable.add(WidgetFactory.contentLabel(formatCompact(getCharges())));
         // In the forge view the charge icon and the compact charge count sit to the right of the
         // quote.
         portraitTable.add(chargeTable).pad(scaleDp(5.0F));
      }

      return portraitTable;
   }

   final void refreshPortrait() {
      // Nothing happens until buildUi has created portraitStack. The sunken panel is added first
      // so the portrait table draws on top of it.
      if (this.portraitStack != null) {
         this.portraitStack.clearChildren();
         this.portraitStack.add(WidgetFactory.sunkenPanel(this.skin));
         this.portraitStack.add(this.buildPortraitTable(this.skin));
      }

   }

   /**
    * Callers must pass a valid gearList index, or ArrayList.get throws. Only the portrait is
    * refreshed here; stats, costs and panels wait for the caller's next refreshContent.
    */
   void selectGear(int index) {
      this.selectedIndex = index;
      this.selectedGear = (UnitData)this.gearList.get(this.selectedIndex);
      this.gearTier = BlacksmithAvailability.getHeroType(this.selectedGear.getUnitType());
      this.refreshPortrait();
   }

   private Actor buildCurrentStatIcon(boolean interactive) {
      // Always the tier shard icon with its details popup turned off.
      return this.buildStatIcon(this.getTierStat(), false);
   }

   private Actor buildStatIcon(LootItemKind kind, boolean interactive) {
      ItemSlot2 slot = new ItemSlot2(this.skin, kind);
      slot.setDetailsEnabled(interactive);
      return slot;
   }

   /**
    * Returns DEFAULT when no gear tier is known. Otherwise it re-reads the tier from selectedGear,
    * which is safe because only selectGear makes gearTier non-DEFAULT, and maps that tier to its
    * shard kind.
    */
   private LootItemKind getTierStat() {
      if (this.gearTier == HeroType.DEFAULT) {
         return LootItemKind.DEFAULT;
      } else {
         this.gearTier = BlacksmithAvailability.getHeroType(this.selectedGear.getUnitType());
         return EpicGearStats.getShardForSlot(this.gearTier);
      }
   }

   private LootItemKind getPrimaryStat() {
      // DEFAULT without a selection. Otherwise the stone item tied to the unit's type.
      return this.selectedGear == null ? LootItemKind.DEFAULT : resolveStat(this.selectedGear.getUnitType());
   }

   private static LootItemKind resolveStat(UnitType unitType) {
      return unitType == null ? LootItemKind.DEFAULT : ItemUsage.getStoneItem(unitType);
   }

   private static LootItemKind getUnitStat(UnitType unitType) {
      // The shard item this unit type is paid with, or DEFAULT for a null type.
      return unitType == null ? LootItemKind.DEFAULT : UnitStats.getShardCost(unitType);
   }

   /**
    * Forging needs at least one charge. With charges it either opens a confirmation dialog or
    * sends the forge request straight away with no callback. Without charges it opens the charge
    * purchase dialog when buying is allowed, and otherwise sends a buy-charges request.
    */
   public final void confirmAction(boolean withDialog, CharSequence title) {
      if (getCharges() > 0L) {
         if (withDialog) {
            (new EpicGearLevelUpDialog(title, this.selectedGear, this.craftLevel, new FloorReleaseWatcher(this))).show();
         } else {
            ServerRequests.forgeEpicItem(this.selectedGear, (GameCallback)null);
         }
      } else if (BlacksmithAvailability.canBuyCharges(SupportUtils.game.getUser())) {
         (new ForgeChargeDialog(this.dungeon)).show();
      } else {
         ServerRequests.buyCharges((GameCallback)null);
      }

   }

   public final void onCraftRequested(EnchantResult result) {
      // Charges must cover result.stars. For example, 3 charges with stars 4 goes straight to the
      // charge purchase path.
      if (getCharges() >= (long)result.stars) {
         if (result.enchanted) {
            this.showError(ActionError.EPIC_GEAR_MAX_LEVEL);
         } else {
            // Reads the crafted item in craftLevel directly, so this path expects that item to
            // exist. When its level equals the unit's level, a persistent capped error is shown
            // and nothing else happens.
            if (this.selectedGear.getItem(this.craftLevel).getLevel() == this.selectedGear.getLevel()) {
               this.showPersistentError(UiResources.GEAR_LEVEL_CAPPED);
               return;
            }

            // A maxed result opens the level-up dialog with the enchant result attached. Otherwise
            // an error from the result is handled, with missing charges leading to the purchase
            // dialog.
            if (result.maxed) {
               (new EpicGearLevelUpDialog(UiResources.LEVEL_UP, this.selectedGear, this.craftLevel, result, new TileChoiceWatcher(this, result))).show();
            } else if (result.error != null) {
               if (result.error == ActionError.NOT_ENOUGH_CHARGES) {
                  (new ForgeChargeDialog(this.dungeon)).show();
               } else {
                  this.showError(result.error);
               }
            } else {
               this.showError(ActionError.EPIC_GEAR_MAX_LEVEL);
            }
         }
      } else if (BlacksmithAvailability.canBuyCharges(player)) {
         (new ForgeChargeDialog(this.dungeon)).show();
      } else {
         ServerRequests.buyCharges((GameCallback)null);
      }

   }

   /**
    * Checks run in this order once at least one charge is held: maxed, then level-capped, then a
    * -1 price, which also counts as max level. Only a real price reaches the dialog or the direct
    * level-up request.
    */
   public final void onUpgradeRequested(boolean withDialog, int cost, boolean levelCapped, boolean maxed) {
      if (getCharges() > 0L) {
         if (maxed) {
            this.showError(ActionError.EPIC_GEAR_MAX_LEVEL);
         } else if (levelCapped) {
            this.showPersistentError(UiResources.GEAR_LEVEL_CAPPED);
         } else if (cost != -1) {
            if (withDialog) {
               (new EpicGearLevelUpDialog(UiResources.LEVEL_UP, this.selectedGear, this.craftLevel, new FloorAdvanceWatcher(this))).show();
            } else {
               ServerRequests.levelUpEpicItem(this.selectedGear, (GameCallback)null);
            }
         } else {
            this.showError(ActionError.EPIC_GEAR_MAX_LEVEL);
         }
      } else if (BlacksmithAvailability.canBuyCharges(player)) {
         (new ForgeChargeDialog(this.dungeon)).show();
      } else {
         ServerRequests.buyCharges((GameCallback)null);
      }

   }

   /**
    * CurrencyRow is told whether any charges remain, so zero charges gives the row its empty
    * state.
    */
   private Table buildChargeWidget() {
      return new CurrencyRow(this.skin, getCharges() > 0L);
   }

   /**
    * The user's CHARGES resource, read fresh on every call, so every check uses the current
    * balance.
    */
   private static long getCharges() {
      return SupportUtils.game.getUser().getResource(ResourceType.CHARGES);
   }

   /**
    * Returns an empty table when slot ONE holds nothing. Otherwise the single formatted bonus
    * value for this rank appears on two lines, one with the stats label and one with the aspect
    * label, both in bright purple.
    */
   private static Table buildBonusPreview(GearRank rank, int fontSize, UnitData gear) {
      Table previewTable = new Table();
      if (gear.getItem(BaseIndex.ONE) == null) {
         return previewTable;
      } else {
         String bonusValue = BlacksmithAvailability.formatBonus(gear, BlacksmithAvailability.getBonusType(rank, gear.getItem(BaseIndex.ONE)), rank);
         previewTable.add(WidgetFactory.buttonLabelColored("+" + bonusValue + " " + UiResources.BONUS_STATS, fontSize, "bright_purple"));
         previewTable.row();
         previewTable.add(WidgetFactory.buttonLabelColored("+" + bonusValue + " " + UiResources.ASPECT_BONUS, fontSize, "bright_purple"));
         return previewTable;
      }
   }

   /**
    * Chooses the crystal colour from the shine and polish amounts for this rank: purple when
    * either share falls in the rank's purple range, blue when shine leads, red when polish leads,
    * and purple for an exact tie outside the range.
    */
   private String getBonusColor(GearRank rank, UnitData gear) {
      if (gear.getItem(BaseIndex.ONE) == null) {
         return "white";
      } else {
         float shine = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
         float polish = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH);
         if (isRatioInRange(polish, shine, rank)) {
            return "bright_purple";
         } else if (shine > 0.0F && polish <= 0.0F || shine > polish) {
            return "bright_blue";
         } else {
            // When both amounts are zero the ratio check fails (0/0 is NaN), neither side leads,
            // and the result falls through to purple.
            return shine <= 0.0F && polish > 0.0F || polish > shine ? "red" : "bright_purple";
         }
      }
   }

   /**
    * Maps the three bonus kinds to their display text. Any other kind, DEFAULT included, gives an
    * empty string.
    */
   private static String getBonusLabel(BonusType bonus) {
      switch(bonus) {
      case ASPECT_BONUS:
         return UiResources.ASPECT_BONUS.toString();
      case ATTACK_BONUS:
         return UiResources.ATTACK_BONUS.toString();
      case HEALTH_BONUS:
         return UiResources.HEALTH_BONUS.toString();
      default:
         return "";
      }
   }

   /**
    * True when either amount's share of the total lies inside the rank's inclusive purple bounds.
    * For example, 2 and 3 give shares 0.4 and 0.6. A zero total makes both shares NaN, so the
    * result is false.
    */
   private static boolean isRatioInRange(float first, float second, GearRank rank) {
      float total = second + first;
      float firstShare = first / total;
      float secondShare = second / total;
      return firstShare >= EpicGearStats.getStarPurpleMin(rank) && firstShare <= EpicGearStats.getStarPurpleMax(rank) || secondShare >= EpicGearStats.getStarPurpleMin(rank) && secondShare <= EpicGearStats.getStarPurpleMax(rank);
   }

   /**
    * Picks the bonus name using the same colour decision as getBonusColor, then looks up that
    * colour's bonus for the rank: purple, blue or red, with ties falling back to purple.
    */
   private String getBonusLabelFor(GearRank rank, UnitData gear) {
      if (gear.getItem(BaseIndex.ONE) == null) {
         return "";
      } else {
         float shine = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
         float polish = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH);
         if (isRatioInRange(polish, shine, rank)) {
            return getBonusLabel(EpicGearStats.getStarPurpleBonus(rank));
         } else if (shine > 0.0F && polish <= 0.0F || shine > polish) {
            return getBonusLabel(EpicGearStats.getStarBlueBonus(rank));
         } else {
            return shine <= 0.0F && polish > 0.0F || polish > shine ? getBonusLabel(EpicGearStats.getStarRedBonus(rank)) : getBonusLabel(EpicGearStats.getStarPurpleBonus(rank));
         }
      }
   }

   /**
    * Always builds the preview at font size 12, whatever size is passed.
    */
   static Table bonusPreview(EpicForgeScreen screen, GearRank rank, int fontSize, UnitData gear) {
      return buildBonusPreview(rank, 12, gear);
   }

   static boolean ratioInRange(EpicForgeScreen screen, float first, float second, GearRank rank) {
      return isRatioInRange(first, second, rank);
   }

   static String bonusColorFor(EpicForgeScreen screen, GearRank rank, UnitData gear) {
      return screen.getBonusColor(rank, gear);
   }

   static void selectGearAt(EpicForgeScreen screen, int index) {
      screen.selectGear(index);
   }

   /**
    * Clears the lock set by playCrystalReveal and always returns false.
    */
   static boolean unlock(EpicForgeScreen screen, boolean locked) {
      screen.locked = false;
      return false;
   }

   static String bonusLabelFor(EpicForgeScreen screen, GearRank rank, UnitData gear) {
      return screen.getBonusLabelFor(rank, gear);
   }

   // Scrolls the carousel to the selected gear, then refreshes its panel and the gear grid.
   static void onGearScrolled(EpicForgeScreen screen, boolean forward, boolean scroll) {
      if (screen.carouselPane != null && scroll) {
         // The offset moves by selectedIndex / gearList.size() in the chosen direction. For
         // example, index 2 of 4 shifts it by 0.5.
         screen.scrollOffset = forward ? screen.scrollOffset + (float)screen.selectedIndex / screen.gearList.size() : screen.scrollOffset - (float)screen.selectedIndex / screen.gearList.size();
         // Panels are one screen width wide, so on a 1080-pixel-wide screen index 2 scrolls to x =
         // 2160.
         screen.carouselPane.setScrollX(Gdx.graphics.getWidth() * screen.selectedIndex);
      }

      // Only the panel in selectedPanel is refreshed, and gearGrid is rebuilt from sortedGear in
      // both views.
      GearPanel panel = screen.selectedPanel;
      if (panel != null) {
         panel.refresh();
         if (screen.mode == ViewMode.EPIC) {
            screen.gearGrid = new HeroGridPanel(screen.skin, screen.sortedGear, screen.listener);
            return;
         }

         screen.gearGrid = new HeroGridPanel(screen.skin, screen.sortedGear, screen.listener);
      }
   }

   /**
    * Wraps around: from index 0 it jumps to the last entry, so with 4 entries 0 becomes 3. An
    * empty list does nothing.
    */
   static void selectPrevious(EpicForgeScreen screen) {
      if (screen.gearList.size() > 0) {
         int index = screen.selectedIndex;
         if (index == 0) {
            screen.selectGear(screen.gearList.size() - 1);
            return;
         }

         index--;
         screen.selectGear(index);
      }
   }

   static void selectNext(EpicForgeScreen screen) {
      if (screen.gearList.size() > 0) {
         // Wraps from the last index back to 0. From the unselected -1 it moves to 0.
         if (screen.selectedIndex == screen.gearList.size() - 1) {
            screen.selectGear(0);
            return;
         }

         screen.selectGear(screen.selectedIndex + 1);
      }
   }

   /**
    * Moves only selectedIndex, to -1 if the gear is absent, and rebuilds the carousel panels.
    * selectedGear and the portrait are not changed.
    */
   static void focusGear(EpicForgeScreen screen, UnitData gear) {
      screen.selectedIndex = screen.gearList.indexOf(gear);
      screen.refreshGearCards();
   }

   static void showCraftFlash(EpicForgeScreen screen) {
      // Looks up the selected gear's icon by the name "epicGearIcon" followed by its gearList
      // index, so the panel must have named its icon that way.
      Actor icon = screen.getRootGroup().findActor("epicGearIcon" + screen.gearList.indexOf(screen.selectedGear));
      ParticleEffectContainer flash = new ParticleEffectContainer(EffectAtlas.Crafting_Flash);
      // Stage coordinates of the icon's top-left corner, since local y = height is the top edge in
      // scene2d.
      Vector2 position = icon.localToStageCoordinates(new Vector2(0.0F, icon.getHeight()));
      UiIconPaths.showFloatingText(UiResources.STARS_EARNED.format(AbilityRules.getStarCount(screen.selectedGear.getUpgradeLevel(ItemRarity.LEGENDARY_GEAR), screen.selectedGear.getTier())), position, icon.getWidth());
      // Centres the flash on the icon: half a width right of its left edge and half a height below
      // its top.
      flash.setX(position.x + icon.getWidth() / 2.0F);
      flash.setY(position.y - icon.getHeight() / 2.0F);
      flash.layout();
      // Added to the game stage instead of this screen's layout, so the next refreshContent does
      // not remove it.
      SupportUtils.game.getStage().addActor(flash);
      // The flag must be cleared first, or refreshContent returns without doing anything.
      screen.rebuilding = false;
      screen.refreshContent();
   }

   /**
    * Maps column indices 0 to 3 onto ranks ONE to FOUR. Every other value, negatives included,
    * gives FIVE.
    */
   static GearRank rankForIndex(EpicForgeScreen screen, int index) {
      if (index == 0) {
         return GearRank.ONE;
      }
      if (index == 1) {
         return GearRank.TWO;
      }
      if (index == 2) {
         return GearRank.THREE;
      }
      if (index == 3) {
         return GearRank.FOUR;
      }
      return GearRank.FIVE;
   }

   // Picks the crystal art from the rank's bonus, or while no bonus is set, from the polish/shine mix and fill level.
   static Image crystalImage(EpicForgeScreen screen, EpicGear epicGear, GearRank rank, UnitData gear) {
      // Gear with nothing in slot ONE always shows the empty crystal, and epicGear is only read
      // after this check.
      if (gear.getItem(BaseIndex.ONE) == null) {
         return new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
      }
      float shine = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
      float polish = BlacksmithAvailability.getResourceAmount(gear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH);
      // The fill ratio adds the rank's amount and cap and divides by the star capacity. For
      // example, (30 + 20) / 200 = 0.25 selects the 25% art.
      float fill = (float)(epicGear.getAmount(rank) + epicGear.getCap(rank)) / EpicGearStats.getStarCapacity(rank);
      Image image;
      // A rank whose bonus is already set shows its full-colour crystal whatever the fill.
      if (epicGear.getBonus(rank) != BonusType.DEFAULT) {
         BonusType bonus = epicGear.getBonus(rank);
         switch (bonus) {
         case ASPECT_BONUS:
            image = new Image(screen.skin.getDrawable("base/epic_alchemist/purple_100"));
            break;
         case ATTACK_BONUS:
            image = new Image(screen.skin.getDrawable("base/epic_alchemist/red_100"));
            break;
         case HEALTH_BONUS:
            image = new Image(screen.skin.getDrawable("base/epic_alchemist/blue_100"));
            break;
         default:
            return new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
         }
      } else {
         // Fill bands: 0 or less is empty, up to 0.25 is 25, up to 0.5 is 50, below 1 is 75, and 1
         // or more is 100.
         if (isRatioInRange(polish, shine, rank)) {
            if (fill <= 0.0F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0F && fill <= 0.25F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/purple_25"));
            }
            if (fill > 0.25F && fill <= 0.5F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/purple_50"));
            }
            if (fill > 0.5F && fill < 1.0) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/purple_75"));
            }
            return new Image(screen.skin.getDrawable("base/epic_alchemist/purple_100"));
         }
         // This red test runs before the blue one, so a zero shine amount picks red even when
         // polish is also zero.
         if (shine <= 0.0F || polish > shine) {
            if (fill <= 0.0F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0F && fill <= 0.25F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/red_25"));
            }
            if (fill > 0.25F && fill <= 0.5F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/red_50"));
            }
            if (fill > 0.5F && fill < 1.0) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/red_75"));
            }
            return new Image(screen.skin.getDrawable("base/epic_alchemist/red_100"));
         }
         // Blue when polish is zero or shine leads. The empty crystal below is reached only when
         // neither side wins.
         if (polish <= 0.0F || shine > polish) {
            if (fill <= 0.0F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
            }
            if (fill > 0.0F && fill <= 0.25F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/blue_25"));
            }
            if (fill > 0.25F && fill <= 0.5F) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/blue_50"));
            }
            if (fill > 0.5F && fill < 1.0) {
               return new Image(screen.skin.getDrawable("base/epic_alchemist/blue_75"));
            }
            return new Image(screen.skin.getDrawable("base/epic_alchemist/blue_100"));
         }
         image = new Image(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
      }
      return image;
   }

   /**
    * The empty crystal art, desaturated, for every rank.
    */
   static Image emptyCrystalImage(EpicForgeScreen screen, GearRank rank) {
      TintedImage image = new TintedImage(screen.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
      image.setDesaturated(true);
      return image;
   }

   /**
    * Plays the crystal-forming sequence: dim the screen, lock input, raise the crystal with a
    * pulse, then after two seconds hand the result overlay, flash, flare and crystal to
    * RevealAnimationRunnable.
    */
   static void playCrystalReveal(EpicForgeScreen screen, GearRank rank, UnitData gear) {
      Stack dimmer = new Stack();
      Image dimImage = WidgetFactory.whiteSquare(screen.skin, Color.BLACK);
      // A black square at 85% opacity stretched over the whole screen; the result overlay is later
      // added inside it.
      dimImage.getColor().a = 0.85F;
      dimmer.add(dimImage);
      dimmer.setFillParent(true);
      // carouselPane must already exist, which holds only after refreshContent ran with a
      // selection. Touches on it are blocked until the lock is cleared.
      screen.mainStack.add(dimmer);
      // carouselPane must exist, which holds only when refreshContent ran with a selection.
      screen.carouselPane.setTouchable(Touchable.disabled);
      screen.locked = true;
      Stack crystalStack = new Stack();
      Table crystalTable = new Table();
      float shine = BlacksmithAvailability.getResourceAmount(screen.selectedGear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
      float polish = BlacksmithAvailability.getResourceAmount(screen.selectedGear.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH);
      Image crystal;
      // The large crystal art follows the same colour rule as getBonusColor, with ties falling
      // back to purple.
      if (isRatioInRange(polish, shine, rank)) {
         crystal = new Image(screen.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/purple_crystal_large"));
      } else if (shine > 0.0F && polish <= 0.0F || shine > polish) {
         crystal = new Image(screen.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/blue_crystal_large"));
      } else if (shine <= 0.0F && polish > 0.0F || polish > shine) {
         crystal = new Image(screen.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/red_crystal_big"));
      } else {
         crystal = new Image(screen.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/purple_crystal_large"));
      }
      crystalTable.add(crystal).size(scaleDp(160.0F)).padBottom(heightPercent(8.0F));
      crystalStack.add(crystalTable);
      SupportUtils.game.getSoundManager().playRandomVariant("rise_to_craft");
      // The extra top padding pushes the crystal off the bottom of the screen so the rise tween
      // can bring it into view.
      crystalTable.padTop(heightPercent(150.0F));
      ParticleEffectContainer flare = new ParticleEffectContainer(EffectAtlas.epic_alchemist_evolved_flare, true);
      flare.setEffectScale(1.8F);
      flare.setVisible(false);
      Stack flashStack = new Stack();
      Image flash = WidgetFactory.whiteSquare(screen.skin, Color.WHITE);
      flash.getColor().a = 0.75F;
      flashStack.add(flash);
      flashStack.setFillParent(true);
      flash.setVisible(false);
      // Added after the dimmer, so the flare, then the crystal, then the white flash draw over it
      // in that order.
      screen.mainStack.add(flare);
      screen.mainStack.add(crystalStack);
      screen.mainStack.add(flashStack);
      Stack resultStack = new Stack();
      Table titleTable = new Table();
      titleTable.add(WidgetFactory.titleLabelAligned(UiResources.CRYSTAL_FORMED, 30, 1)).width(widthPercent(60.0F)).expand()
            .padBottom(heightPercent(60.0F));
      Table buttonTable = new Table();
      Button continueButton = WidgetFactory.pillButton(screen.skin, UiResources.CONTINUE);
      // The continue button is given the crystal table, dimmer and flare, the same three actors
      // playCrystalFuse takes.
      continueButton.addListener(new ClickRevealListener(screen, crystalTable, dimmer, flare));
      buttonTable.add(continueButton).expandX().center().padTop(heightPercent(80.0F));
      resultStack.add(titleTable);
      resultStack.add(buttonTable);
      Table bonusTable = new Table();
      // The heading names the crystal after the rank's bonus type, in the rank's colour. Any other
      // type gives an empty heading.
      BonusType bonus = BlacksmithAvailability.getBonusType(rank, screen.selectedGear.getItem(BaseIndex.ONE));
      bonusTable.add(WidgetFactory.headingLabelColored(bonus == BonusType.ATTACK_BONUS ? UiResources.ATTACK_CRYSTAL.toString()
            : bonus == BonusType.HEALTH_BONUS ? UiResources.HEALTH_CRYSTAL.toString()
            : bonus == BonusType.ASPECT_BONUS ? UiResources.ASPECT_CRYSTAL.toString() : "", 20,
            screen.getBonusColor(rank, gear))).colspan(2).padBottom(scaleDp(10.0F));
      bonusTable.row();
      // This check compares slot ONE's amount with the craftLevel item's cap, not shine with
      // polish. In range it shows the two-line preview, otherwise a single value followed by its
      // bonus name.
      if (isRatioInRange(screen.selectedGear.getItem(BaseIndex.ONE).getAmount(rank), screen.selectedGear.getItem(screen.craftLevel).getCap(rank), rank)) {
         bonusTable.add(buildBonusPreview(rank, 20, gear));
      } else {
         UnitData selected = screen.selectedGear;
         bonusTable.add(WidgetFactory.headingLabelColored("+" + BlacksmithAvailability.formatBonus(selected, BlacksmithAvailability.getBonusType(rank, selected.getItem(BaseIndex.ONE)), rank), 20, screen.getBonusColor(rank, gear))).right();
         bonusTable.add(WidgetFactory.headingLabelColored(screen.getBonusLabelFor(rank, gear), 20, screen.getBonusColor(rank, gear))).padLeft(scaleDp(3.0F)).left();
      }
      bonusTable.padTop(heightPercent(40.0F));
      resultStack.add(bonusTable);
      dimmer.add(resultStack);
      // Hidden until the delayed runnable reveals it, so the result text appears only after the
      // crystal has risen.
      resultStack.setVisible(false);
      resultStack.toFront();
      // The rise lasts 2 seconds with linear easing, matching the 2-second delay before the reveal
      // runnable.
      aurelienribon.tweenengine.Tween rise = aurelienribon.tweenengine.Tween.to(crystalStack, 5, 2.0F).target(heightPercent(70.0F)).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
      screen.updater.add(rise);
      // Two 0.02-second tweens, yoyo-repeated 40 times, start after 0.25 seconds and make the
      // crystal flicker during the rise.
      aurelienribon.tweenengine.Timeline pulse = aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.to(crystal, 1, 0.02F).target(2.0F))
            .push(aurelienribon.tweenengine.Tween.to(crystal, 1, 0.02F).target(0.0F)).repeatYoyo(40, 0.0F).delay(0.25F);
      screen.updater.add(pulse);
      UiIconPaths.runAfterDelay(new RevealAnimationRunnable(screen, resultStack, flash, flare, crystal), 2.0F);
   }

   /**
    * Sends the formed crystal off screen: it tilts, springs back, moves toward the lower right and
    * shrinks, then cleanup runs shortly after.
    */
   static void playCrystalFuse(EpicForgeScreen screen, Table crystalTable, Stack dimmer, ParticleEffectContainer flare) {
      // scene2d applies rotation and scale to a Group only with transform enabled, so the tweens
      // below would have no visible effect without it.
      crystalTable.setTransform(true);
      SupportUtils.game.getSoundManager().playRandomVariant("fuse_to_epic");
      // The first tween runs at once for 0.25 seconds. The other three start at 0.4 seconds and
      // also last 0.25 seconds, so all finish by 0.65.
      aurelienribon.tweenengine.Tween spin = aurelienribon.tweenengine.Tween.to(crystalTable, 1, 0.25F).target(45.0F);
      screen.updater.add(spin);
      aurelienribon.tweenengine.Tween spinBack = aurelienribon.tweenengine.Tween.to(crystalTable, 1, 0.25F).delay(0.4F).target(0.0F);
      screen.updater.add(spinBack);
      aurelienribon.tweenengine.Tween move = aurelienribon.tweenengine.Tween.to(crystalTable, 8, 0.25F).delay(0.4F).target(widthPercent(32.0F), -heightPercent(35.0F));
      screen.updater.add(move);
      aurelienribon.tweenengine.Tween shrink = aurelienribon.tweenengine.Tween.to(crystalTable, 2, 0.25F).delay(0.4F).target(0.5F);
      screen.updater.add(shrink);
      flare.setVisible(false);
      // Cleanup is scheduled at 0.68 seconds, just after the last tween ends at 0.65.
      UiIconPaths.runAfterDelay(new CleanupRunnable(screen, dimmer, flare), 0.68F);
   }

   /**
    * Shows the white flash and tweens it to 0 over half a second.
    */
   static void showFlash(EpicForgeScreen screen, Image flash) {
      flash.setVisible(true);
      aurelienribon.tweenengine.Tween fade = aurelienribon.tweenengine.Tween.to(flash, 3, 0.5F).target(0.0F);
      screen.updater.add(fade);
   }

   /**
    * Tells the base screen that scrolling is off; horizontal movement goes through carouselPane
    * instead.
    */
   @Override
   protected final boolean isScrollEnabled() {
      return false;
   }
}
