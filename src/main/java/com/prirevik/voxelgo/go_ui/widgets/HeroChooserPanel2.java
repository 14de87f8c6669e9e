/*
 * Builds the hero picker panel that a player uses to fill one lineup slot. It is a scrollable grid
 * of hero portraits under a header with sort toggles, an optional hire button and an info button.
 * The constructor sorts the heroes, builds the header and calls rebuildList. rebuildList calls
 * buildHeroRows to make a fresh grid and swaps it into the scroll pane. buildHeroRows filters
 * heroes by mode, by rarity and by front or back side relative to currentTier and challengeTier,
 * and records each portrait made in its loop in cellsByHero. setHeroChecked and
 * markHeroUnavailable later restyle portraits through that map, and savedCheckedByHero carries
 * selection into the next rebuild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.DoneCallback;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HeroChooserPanel2 extends InfoWidget {
   /**
    * Portraits actually placed in the grid, in grid order; index i - 1 matches the suffix of each
    * portrait's tutorial name. Cleared and refilled on every build that has heroes.
    */
   Array<HeroPortrait> heroCells;
   private Table heroTable;
   /**
    * Row layout whose front size splits tiers: a currentTier below FormationUtil.getFrontSize of
    * this layout means the front row is being filled.
    */
   RowLayout challengeTier;
   /**
    * When true, buildHeroRows skips front/back side filtering, so heroes of either side are placed
    * in the grid.
    */
   private boolean layoutFrozen;
   /**
    * Vertical position of the panel as a percent of screen height, applied in updatePosition.
    */
   private float layoutY;
   private Table content;
   private float cellSize;
   private boolean readOnly;
   /**
    * Grid width in portraits; 4 by default, 3 for expedition. A row break is inserted whenever the
    * grid's child count is a multiple of it.
    */
   private int columnCount;
   private AtlasSkin uiContext;
   private Table hireButtonTable;
   Table roleSortTable;
   Table aspectSortTable;
   private Table resistanceSortTable;
   private HeroPortrait selectedCard;
   private Label headerLabel;
   /**
    * Index of the lineup slot being filled, compared against the front size when sorting and
    * filtering.
    */
   int currentTier;
   /**
    * Hero left out of the grid; when set to a real unit type, a red-X slot is shown in its place.
    */
   UnitData extraHero;
   /**
    * Portrait per unit type, including heroes registered but not placed because they belong to the
    * other row. A later hero of the same type replaces the earlier entry.
    */
   private Map<UnitType, HeroPortrait> cellsByHero = new HashMap<>();
   /**
    * Gray state per unit type for the current build; rebuildList clears it before each build.
    */
   private Map<UnitType, Boolean> checkedByHero = new HashMap<>();
   /**
    * Chooser selection per unit type that survives rebuilds; buildHeroRows and buildHireSlot read
    * it to restore selection.
    */
   protected Map<UnitType, Boolean> savedCheckedByHero = new HashMap<>();
   /**
    * Once true, buildHeroRows no longer re-sorts; non-challenge modes set it in the constructor so
    * they keep the team power order.
    */
   private boolean sortApplied;
   private ScrollPane heroScroll;
   /**
    * Mercenary hired for this mode, or a new empty UnitData when the user has none; re-read on
    * every build.
    */
   private UnitData selectedHero;
   UnitSlotFilter chooserMode;
   BattleMode listType;
   private ModeDifficulty teamData;
   private LineupType warKey;
   private Array<UnitData> heroes;
   private UnitSelectListener cellListener;
   protected DoneCallback chooserListener;
   /**
    * STATE_B forces unit mode and STATE_C forces hero mode for grid portraits; other values use
    * the mode's own display mode.
    */
   private int viewVariant;

   /**
    * Convenience form using ModeDifficulty.ONE and the default STATE_A view variant.
    */
   public HeroChooserPanel2(AtlasSkin uiContext, Array<UnitData> heroes, UnitSlotFilter chooserMode, DoneCallback chooserListener, BattleMode listType, LineupType warKey, boolean readOnly) {
      this(uiContext, heroes, chooserMode, chooserListener, listType, ModeDifficulty.ONE, warKey, readOnly, StateConstants.STATE_A);
   }

   /**
    * Sets all fields before building any widgets, because buildHeroRows and rebuildList read
    * listType, heroes, columnCount and cellSize.
    */
   public HeroChooserPanel2(AtlasSkin uiContext, Array<UnitData> heroes, UnitSlotFilter chooserMode, DoneCallback chooserListener, BattleMode listType, ModeDifficulty teamData, LineupType warKey, boolean readOnly, int viewVariant) {
      super(uiContext, false);
      this.challengeTier = Formation.DEFAULT_LAYOUT;
      this.layoutFrozen = false;
      this.layoutY = 43.0F;
      this.cellSize = UiIconPaths.scaleDp(70.0F);
      this.columnCount = 4;
      this.cellListener = new UnitTapListener(this);
      this.chooserMode = chooserMode;
      this.listType = listType;
      this.teamData = teamData;
      this.warKey = warKey;
      this.heroes = heroes;
      this.uiContext = uiContext;
      this.readOnly = readOnly;
      this.chooserListener = chooserListener;
      this.viewVariant = viewVariant;
      // Expedition portraits get a 3-wide grid instead of 4.
      if (listType.equals(BattleMode.EXPEDITION)) {
         this.columnCount = 3;
      }

      this.content = new Table();
      this.heroTable = new Table();
      this.heroScroll = new ScrollPane(this.content);
      Stack contentStack = new Stack();
      contentStack.add(new Image(this.uiContext.getDrawable("base/new_hero_chooser/header_tab")));
      Table contentTable = new Table();
      this.headerLabel = WidgetFactory.titleLabelSized(UiResources.HERO_CHOOSER_HEADER, 16);
      this.roleSortTable = new Table();
      this.roleSortTable.setTutorialName(TutorialTarget.HERO_CHOOSER_ROLE_CHECKBOX.name());
      this.roleSortTable.add(this.createSortToggle(UiResources.ROLE_SORT_TOGGLE, UserPreference.ROLE_SORT_ON.getBoolean(), new RoleSortListener(this)));
      this.aspectSortTable = new Table();
      this.aspectSortTable.setTutorialName(TutorialTarget.HERO_CHOOSER_ASPECT_CHECKBOX.name());
      this.aspectSortTable.add(this.createSortToggle(UiResources.ASPECT_SORT_TOGGLE, UserPreference.ASPECT_SORT_ON.getBoolean(), new AspectSortListener(this)));
      this.resistanceSortTable = new Table();
      this.resistanceSortTable.add(this.createSortToggle(UiResources.RESISTANCE_SORT_TOGGLE, UserPreference.RESISTANCE_SORT_ON.getBoolean(), new ResistanceSortListener(this)));
      // Short-circuits, so the user's units are only scanned when the content's maximum rarity
      // reaches red.
      boolean anyHeroAtRed = ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.RED.ordinal() && anyHeroAtRed();
      // A sort toggle stays hidden while its tutorial step is active, unless the team level is
      // above 20.
      this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      this.resistanceSortTable.setVisible(anyHeroAtRed);
      this.hireButtonTable = new Table();
      Button hireMercenaryButton = WidgetFactory.pillButton(this.uiContext, UiResources.HIRE_BUTTON);
      hireMercenaryButton.addListener(new ChooseUnitClickListener(this));
      this.hireButtonTable.add(hireMercenaryButton);
      contentTable.padTop(UiIconPaths.scaleDp(10.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      Table sortTable = new Table();
      sortTable.add(this.roleSortTable).padRight(UiIconPaths.scaleDp(6.0F));
      sortTable.add(this.aspectSortTable);
      sortTable.add(this.hireButtonTable).padLeft(UiIconPaths.scaleDp(10.0F)).top();
      // The resistance toggle gets its own row spanning the three header cells; the negative top
      // pad pulls it up by half its height.
      if (anyHeroAtRed) {
         sortTable.row();
         sortTable.add(this.resistanceSortTable).colspan(3).left().padTop(-this.resistanceSortTable.getPrefHeight() / 2.0F);
      }

      // The title label is shown only while both sort tutorials are active;
      // refreshFilterVisibility removes it once either toggle becomes visible.
      if (TutorialManager.isActive(ActionType.ASPECT_SORT) && TutorialManager.isActive(ActionType.ROLE_SORT)) {
         contentTable.add(this.headerLabel);
         contentTable.add(sortTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5.0F));
      } else {
         contentTable.add(sortTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5.0F));
      }

      Button infoButton = WidgetFactory.iconButton(this.uiContext, UiIconPaths.scaleDp(40.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
      infoButton.setTutorialName(TutorialTarget.HERO_CHOOSER_INFO_BUTTON.name());
      infoButton.addListener(new ShowAutoButtonListener(this, infoButton));
      // The info button's height is derived from its up drawable's aspect ratio at a 40dp width;
      // negative pads let it overhang the header row.
      sortTable.add(infoButton).expandX().right().size(UiIconPaths.scaleDp(40.0F), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(40.0F))).padTop(UiIconPaths.scaleDp(-20.0F)).padBottom(UiIconPaths.scaleDp(-10.0F));
      contentTable.row();
      // The divider spans five columns so it runs under every header cell.
      contentTable.add(WidgetFactory.divider(this.uiContext)).colspan(5).padTop(UiIconPaths.scaleDp(5.0F));
      contentStack.add(contentTable);
      // Refers to the inherited contentTable, not the local header table of the same name;
      // negative side pads widen the header past the panel edges.
      this.contentTable.add(contentStack).expandX().fillX().center().top().padLeft(UiIconPaths.scaleDp(-7.5F)).padRight(UiIconPaths.scaleDp(-7.5F)).padTop(UiIconPaths.scaleDp(-3.5F));
      this.contentTable.row();
      // Initial order; for challenge modes sortHeroes re-sorts on the first buildHeroRows call,
      // using the tier value current at that point.
      this.heroes.sort(UnitSortOrders.byTeamPower);
      this.selectedHero = SupportUtils.game.getUser().getMercenary(listType) != null ? MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(listType).programDataInProgram_heroData) : new UnitData();
      // Horizontal scrolling is disabled, so the grid only scrolls vertically.
      this.heroScroll.setScrollingDisabled(true, false);
      this.heroScroll.setOverscroll(false, false);
      // This first grid is replaced by the rebuildList call at the end of the constructor.
      this.heroTable.add(this.buildHeroRows()).expand().fill().top();
      Stack heroesTableStack = new Stack();
      heroesTableStack.add(this.heroTable);
      this.content.add(heroesTableStack).expand().fillX().top();
      // Challenge modes get a description bar above the grid and leave sortApplied false so their
      // stat-based sort runs.
      if (ChallengesStats.allTypes.contains(listType)) {
         Stack gameModeDescriptionBar = WidgetFactory.sunkenPanel(uiContext);
         DistanceFieldLabel gameModeDescriptionLabel = WidgetFactory.contentLabelSized(DisplayStringUtil.gameModeDescription(listType), 14);
         Table gmdlTable = new Table();
         gmdlTable.add(gameModeDescriptionLabel).expandX().center();
         gameModeDescriptionBar.add(gmdlTable);
         this.contentTable.add(gameModeDescriptionBar).expandX().fillX().center();
         this.contentTable.row();
      } else {
         this.sortApplied = true;
      }

      this.contentTable.add(this.heroScroll).expand().fillX().top().padTop(UiIconPaths.scaleDp(-3.0F));
      this.contentTable.row();
      this.contentTable.toFront();
      // Builds the grid that is actually shown.
      this.rebuildList();
   }

   @Override
   public void layout() {
      super.layout();
      this.contentTable.setWidth(UiIconPaths.widthPercent(98.0F));
      this.contentTable.setHeight(UiIconPaths.heightPercent(48.0F));
      this.contentTable.validate();
      this.notchImage.setSize(UiIconPaths.scaleDp(20.0F), UiIconPaths.scaleDp(20.0F));
      this.notchImage.validate();
      this.updatePosition();
   }

   @Override
   public void updatePosition() {
      super.updatePosition();
      this.contentTable.setX(UiIconPaths.widthPercent(1.0F));
      this.contentTable.setY(UiIconPaths.heightPercent(this.layoutY));
      this.notchImage.toFront();
      // Stretches the notch from its own bottom to 5dp above the panel's bottom in stage
      // coordinates. For example, with the panel bottom at y=400, the notch bottom at y=300 and
      // 5dp = 5, the height is 105.
      this.notchImage.setHeight(this.contentTable.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y + UiIconPaths.scaleDp(5.0F) - this.notchImage.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y);
   }

   /**
    * Recomputes toggle visibility with the same rule as the constructor. Ignoring hidden cells
    * makes the header table lay out as if they were absent.
    */
   public final void refreshFilterVisibility() {
      this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      ((Table) this.roleSortTable.getParent()).getCell(this.roleSortTable).ignore(!this.roleSortTable.isVisible());
      ((Table) this.aspectSortTable.getParent()).getCell(this.aspectSortTable).ignore(!this.aspectSortTable.isVisible());
      if (this.roleSortTable.isVisible() || this.aspectSortTable.isVisible()) {
         this.headerLabel.remove();
      }

   }

   /**
    * Rebuilds the whole grid from scratch. It clears checkedByHero first, so within a build only
    * the castle war equipment check can gray a portrait through it, while savedCheckedByHero keeps
    * selections.
    */
   public final void rebuildList() {
      if (this.heroTable != null) {
         this.heroTable.clearChildren();
      }

      if (this.heroScroll != null) {
         this.heroScroll.clearChildren();
      }

      this.checkedByHero.clear();
      // The new grid is wrapped in a new Stack and a new content table, and that table becomes the
      // scroll pane's widget.
      this.heroTable.add(this.buildHeroRows()).expandX().fillX();
      Stack castawarsDescriptionTable = new Stack();
      castawarsDescriptionTable.add(this.heroTable);
      this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT) || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
      this.content = new Table();
      this.content.add(castawarsDescriptionTable).expandX().fillX();
      this.heroScroll.setWidget(this.content);
   }

   /**
    * Returns a table holding, in order, the hire or empty slot, the removed-hero slot, then hero
    * portraits wrapped every columnCount children, padded to a full first row and closed by a
    * spanning filler row.
    */
   private Table buildHeroRows() {
      if (!this.sortApplied) {
         this.sortHeroes();
      }

      Table contentTable = new Table();
      // Hero-mode portraits get extra vertical spacing between rows.
      boolean backGroundVisible = UnitDisplayMode.modeFor(this.listType) == UnitDisplayMode.HERO_MODE;
      if (backGroundVisible) {
         contentTable.defaults().spaceBottom(UiIconPaths.scaleDp(10.0F));
      }

      contentTable.padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
      this.selectedHero = SupportUtils.game.getUser().getMercenary(this.listType) != null ? MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(this.listType).programDataInProgram_heroData) : new UnitData();
      // A blank mercenary card uses unit mode regardless of the list type.
      UnitDisplayMode displayMode = this.selectedHero.getUnitType().equals(UnitType.DEFAULT) ? UnitDisplayMode.UNIT_MODE : UnitDisplayMode.modeFor(this.listType);
      this.selectedCard = new HeroPortrait(this.uiContext, displayMode, false, true);
      // The hire card gets its icons only when a real mercenary exists; otherwise it stays an
      // empty card.
      if (this.selectedHero != null && !this.selectedHero.getUnitType().equals(UnitType.DEFAULT)) {
         this.selectedCard.setSelectable(true);
         this.selectedCard.setHero(this.selectedHero, this.listType, false);
         this.selectedCard.setAspectIcon(UserPreference.ASPECT_SORT_ON.getBoolean(), UnitStats.getUnitGroup(this.selectedHero.getUnitType()));
         this.selectedCard.setRankBadgeDefault(UserPreference.ROLE_SORT_ON.getBoolean(), this.selectedHero, this.listType != BattleMode.EXPEDITION && !this.selectedHero.isMercenary(), true);
         this.selectedCard.setTypeIcon(UserPreference.RESISTANCE_SORT_ON.getBoolean(), this.selectedHero.getUnitType());
      }

      // The hire slot appears in expedition or crypt modes when the user is in a guild. If a
      // mercenary is already chosen, the slot is shown only when the mercenary's side matches the
      // row being filled, where a tier below the front size means the front row.
      if (MercenaryHelper.isExpeditionOrCrypt(this.listType) && SupportUtils.game.getUser().getGuildId() > 0L) {
         if (this.selectedHero != null && this.selectedHero.getUnitType() != UnitType.DEFAULT) {
            // Example: with a front size of 2 and currentTier 3 (the back row), a FRONT mercenary
            // fails the first clause, so no hire slot is added. At tier 0 a BACK mercenary fails
            // the second clause.
            if ((this.currentTier < FormationUtil.getFrontSize(this.challengeTier) || !UnitStats.getClassInfo(this.selectedHero.getUnitType()).equals(BattleSide.FRONT)) && (this.currentTier >= FormationUtil.getFrontSize(this.challengeTier) || !UnitStats.getClassInfo(this.selectedHero.getUnitType()).equals(BattleSide.BACK))) {
               // A 5dp left pad is added only when the hero list is empty.
               contentTable.add(this.buildHireSlot()).padLeft(this.heroes.size == 0 ? UiIconPaths.scaleDp(5.0F) : 0.0F);
            }
         } else {
            contentTable.add(this.buildHireSlot()).padLeft(this.heroes.size == 0 ? UiIconPaths.scaleDp(5.0F) : 0.0F);
         }
      } else if (MercenaryHelper.isExpeditionOrCrypt(this.listType) && SupportUtils.game.getUser().getGuildId() <= 0L) {
         // Users outside a guild see a placeholder slot whose tap opens the store.
         contentTable.add(this.buildEmptySlot());
      }

      if (this.extraHero != null && this.extraHero.getUnitType() != UnitType.DEFAULT) {
         contentTable.add(this.buildRemovedHeroSlot());
      }

      // With no heroes the grid holds only the slots above and an error label; heroCells keeps its
      // previous contents.
      if (this.heroes.size == 0) {
         Label errorNoHeroesLabel = WidgetFactory.contentLabelAligned("ERROR: No Heroes", 14, 1);
         Table warningLabelTable = new Table();
         warningLabelTable.add(errorNoHeroesLabel).padBottom(UiIconPaths.scaleDp(15.0F)).padTop(errorNoHeroesLabel.getPrefHeight());
         contentTable.add(warningLabelTable).expandX().padTop(UiIconPaths.scaleDp(5.0F));
         return contentTable;
      } else {
         if (this.heroCells != null) {
            this.heroCells.clear();
         } else {
            this.heroCells = new Array<>();
         }

         // 1-based count of placed portraits; it is not incremented for skipped heroes, so slot
         // indexes and tutorial names stay contiguous.
         int i = 1;

         for (UnitData hero : this.heroes) {
            // Skipped heroes get no portrait and no cellsByHero entry: the extra hero, units not
            // available in this mode, and in DUNGEON_EPIC heroes without orange rarity.
            if (hero != this.extraHero && UnitStats.isAvailableForMode(this.listType, hero.getUnitType()) && (!this.listType.equals(BattleMode.DUNGEON_EPIC) || HeroProgression.hasOrangeRarity(hero))) {
               // In dungeon modes a hero whose stat minimum is 0 has its bars hidden.
               boolean deadExpeditionHero = HeroChooser.dungeons.contains(this.listType) && hero.getStatMin(this.listType) == 0;
               UnitDisplayMode cellDisplayMode = UnitDisplayMode.modeFor(this.listType);
               if (this.viewVariant == StateConstants.STATE_B) {
                  cellDisplayMode = UnitDisplayMode.UNIT_MODE;
               }

               if (this.viewVariant == StateConstants.STATE_C) {
                  cellDisplayMode = UnitDisplayMode.HERO_MODE;
               }

               HeroPortrait heroCell = new HeroPortrait(this.uiContext, cellDisplayMode);
               // In DUNGEON_EPIC a red marker shows when the hero can be upgraded or enchanted at
               // base index ONE.
               if (this.listType == BattleMode.DUNGEON_EPIC && (BlacksmithAvailability.canUpgrade(SupportUtils.game.getUser(), hero, BaseIndex.ONE) || BlacksmithAvailability.canEnchant(SupportUtils.game.getUser(), hero, BaseIndex.ONE))) {
                  heroCell.setRedIconVisible(true);
               }

               heroCell.enableScaleOnPress(true);
               heroCell.setHero(hero, this.listType, false);
               heroCell.setClickHandler(this.cellListener);
               heroCell.setSlotIndex(i);
               EventRewards.isBattleRewardActive(EventSchedules.getActiveContest(), hero, this.listType, this.teamData);
               if (this.listType == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseTypes().contains(this.warKey)) {
                  // A hero already placed in another war lineup is marked as used
                  boolean used = false;
                  Iterator slotIterator = WarStats.getCastleDefenseTypes().iterator();

                  while(slotIterator.hasNext()) {
                     LineupType slotType = (LineupType)slotIterator.next();
                     if (slotType != this.warKey) {
                        Lineup formation = SupportUtils.game.getUser().getLineup(slotType);
                        if (formation != null && formation.heroes.contains(hero.getUnitType())) {
                           used = true;
                           break;
                        }
                     }
                  }

                  // A hero already in another castle defense lineup gets a tower icon and a gray
                  // portrait but stays clickable.
                  heroCell.setTowerIconVisible(used);
                  heroCell.setPortraitGray(used);
               }

               if (HeroChooser.dungeons.contains(this.listType)) {
                  heroCell.rebuildHealthBar(false);
               }

               if (deadExpeditionHero) {
                  heroCell.hideBars(true);
               }

               if (!this.layoutFrozen) {
                  // Heroes that don't fit the row being filled are registered but not added to the grid
                  if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.FRONT) {
                     // Example: with a front size of 2, a FRONT hero is only placed while
                     // currentTier is 0 or 1, and a BACK hero only from tier 2 up.
                     int teamSize = FormationUtil.getFrontSize(this.challengeTier);
                     if (this.currentTier >= teamSize) {
                        this.cellsByHero.put(hero.getUnitType(), heroCell);
                        continue;
                     }
                  } else if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.BACK) {
                     int teamSize = FormationUtil.getFrontSize(this.challengeTier);
                     if (this.currentTier < teamSize) {
                        this.cellsByHero.put(hero.getUnitType(), heroCell);
                        continue;
                     }
                  }
               }

               // Heroes rejected by the mode filter stay visible at 20% opacity, and their taps go
               // to UnitCostListener instead of the normal tap listener.
               if (GameModes.createFilter(this.listType) != null && !GameModes.createFilter(this.listType).accepts(hero)) {
                  heroCell.getColor().a = 0.2F;
                  heroCell.setClickHandler(new UnitCostListener(this));
               }

               if (this.readOnly) {
                  heroCell.setIconOverlayVisible(false);
               }

               // A crypt hero whose stat minimum is 0 gets its icon overlay shown.
               if (this.listType == BattleMode.CRYPT && this.listType == BattleMode.CRYPT && hero.getStatMin(this.listType) == 0) {
                  heroCell.setChildrenEnabled(true);
                  heroCell.setIconOverlayVisible(true);
               }

               // In a normal castle war match, heroes listed in the user's equipment on side one
               // are marked checked, which grays them a few lines below.
               if (SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() == WarType.NORMAL && this.listType == BattleMode.CASTLE_WAR && SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).getEquipment().contains(hero.getUnitType())) {
                  this.checkedByHero.put(hero.getUnitType(), true);
                  heroCell.setChildrenEnabled(true);
                  heroCell.setIconOverlayVisible(true);
               }

               // Expedition heroes below level 20 get a red level label.
               if (this.listType == BattleMode.EXPEDITION && hero.getLevel() < 20) {
                  heroCell.setChildrenEnabled(true);
                  heroCell.setLevelColor(Colors.get("red"));
               }

               if (this.checkedByHero.containsKey(hero.getUnitType())) {
                  heroCell.setPortraitGray((Boolean)this.checkedByHero.get(hero.getUnitType()));
               }

               // Restores selection from earlier calls to setHeroChecked or markHeroUnavailable;
               // heroes with no saved entry are explicitly deselected.
               if (this.savedCheckedByHero.containsKey(hero.getUnitType()) && (Boolean)this.savedCheckedByHero.get(hero.getUnitType())) {
                  this.setCellSelected(heroCell, true);
               } else {
                  this.setCellSelected(heroCell, false);
               }

               if (hero.getUnitType() != UnitType.DEFAULT) {
                  heroCell.setAspectIcon(UserPreference.ASPECT_SORT_ON.getBoolean(), UnitStats.getUnitGroup(hero.getUnitType()));
                  heroCell.setRankBadgeDefault(UserPreference.ROLE_SORT_ON.getBoolean(), hero, this.listType != BattleMode.EXPEDITION && !hero.isMercenary(), true);
                  heroCell.setTypeIcon(UserPreference.RESISTANCE_SORT_ON.getBoolean(), hero.getUnitType());
               }

               // Registration happens after all styling, so later calls through cellsByHero act on
               // the fully built portrait.
               this.cellsByHero.put(hero.getUnitType(), heroCell);
               heroCell.setTutorialName(TutorialTarget.HERO_LIST_VIEW_HERO_CHECKED.name() + (i - 1));
               this.heroCells.add(heroCell);
               contentTable.add(this.heroCells.get(i - 1)).size(this.cellSize);
               // The count includes the hire and removed-hero slots, so they shift wrapping. With
               // 4 columns and a hire slot, the first row breaks after three heroes.
               if (contentTable.getChildren().size % this.columnCount == 0) {
                  contentTable.row();
               }

               ++i;
            }
         }

         // Pads a short first row with empty cells. With 3 columns and one placed child, two empty
         // cells are added so the grid keeps its full width.
         if (contentTable.getChildren().size < this.columnCount) {
            int empties = this.columnCount - contentTable.getChildren().size;

            for(int e = 0; e < empties; ++e) {
               contentTable.add();
            }
         }

         contentTable.row();
         // The spanning empty cell lets the grid's columns stretch across the available width.
         contentTable.add().expandX().colspan(this.columnCount);
         return contentTable;
      }
   }

   /**
    * Returns the tutorial name of a portrait that is not chooser-selected, or an empty string if
    * none qualifies. HashMap iteration order is unspecified, so which match comes first is not
    * fixed. Only placed portraits receive a tutorial name in this class.
    */
   public final String getFirstUncheckedName() {
      Iterator entryIterator = this.cellsByHero.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry<UnitType, HeroPortrait> entry = (Map.Entry)entryIterator.next();
         if (!((HeroPortrait)entry.getValue()).isChooserSelected() && ((HeroPortrait)entry.getValue()).getTutorialName() != null) {
            return ((HeroPortrait)entry.getValue()).getTutorialName();
         }
      }

      return "";
   }

   /**
    * Builds a blank plain portrait with a red X at 40% of the cell size on top. Taps are handled
    * by UnitActionListener with that card.
    */
   private Stack buildRemovedHeroSlot() {
      BounceStack stack = new BounceStack();
      HeroPortrait card = new HeroPortrait(this.uiContext, UnitDisplayMode.PLAIN);
      Image blackBg = new Image(this.uiContext.getDrawable("common/common/icon_red_x"), Scaling.fit);
      Table blackBgTable = new Table();
      blackBgTable.add(blackBg).expand().size(this.cellSize * 0.4F);
      Table cardTable = new Table();
      cardTable.add(card).size(this.cellSize);
      stack.add(cardTable);
      stack.add(blackBgTable);
      stack.addListener(new UnitActionListener(this, card));
      return stack;
   }

   /**
    * Builds a blank portrait with a wrapped "no mercenary" label at 70% of the cell width. A tap
    * opens the store.
    */
   private Stack buildEmptySlot() {
      BounceStack stack = new BounceStack();
      HeroPortrait card = new HeroPortrait(this.uiContext, UnitDisplayMode.PLAIN);
      Label label = WidgetFactory.headingLabelWrapped(UiResources.NO_MERCENARY_HIRES, 1);
      Table blackBgTable = new Table();
      blackBgTable.add(label).expand().width(this.cellSize * 0.7F);
      Table cardTable = new Table();
      cardTable.add(card).size(this.cellSize);
      stack.add(cardTable);
      stack.add(blackBgTable);
      stack.addListener(new OpenStoreListener(this));
      return stack;
   }

   /**
    * Wraps selectedCard, so it must run after buildHeroRows has created that card for the current
    * build. The highlight image is drawn at 1.2 times the cell size behind the card.
    */
   private Stack buildHireSlot() {
      Stack stackContent = new Stack();
      BounceStack stack = new BounceStack();
      Label label = WidgetFactory.contentLabelAligned(UiResources.HIRE_SLOT_LABEL, 14, 1);
      this.selectedCard.setClickHandler(this.cellListener);
      this.selectedCard.setForceShown(true);
      Table labelTable = new Table();
      // The label is at least one cell wide, and wider when 85% of its natural width exceeds the
      // cell size.
      labelTable.add(label).width(Math.max(this.cellSize, label.getWidth() * 0.85F));
      Table stackTable = new Table();
      stackTable.add(new Image(this.uiContext.getDrawable("base/new_hero_chooser/hire_mercinary_highlight"), Scaling.fit)).size(this.cellSize * 1.2F).padTop(UiIconPaths.scaleDp(1.0F));
      stack.add(stackTable);
      stack.add(this.selectedCard);
      // The hire label shows only on an empty card; a hired mercenary in dungeon modes instead
      // gets a health bar, with bars hidden when its stat minimum is 0.
      if (this.selectedHero.getUnitType().equals(UnitType.DEFAULT)) {
         stack.add(labelTable);
      } else if (HeroChooser.dungeons.contains(this.listType)) {
         this.selectedCard.rebuildHealthBar(false);
         this.selectedCard.hideBars(this.selectedHero.getStatMin(this.listType) == 0);
      }

      // A saved selection wins and shows gray but not selected. Otherwise a checked mercenary
      // shows gray and selected.
      if (this.savedCheckedByHero.containsKey(this.selectedHero.getUnitType()) && (Boolean)this.savedCheckedByHero.get(this.selectedHero.getUnitType())) {
         this.selectedCard.setPortraitGray(true);
         this.selectedCard.setChooserSelected(false);
      } else if (this.checkedByHero.containsKey(this.selectedHero.getUnitType()) && (Boolean)this.checkedByHero.get(this.selectedHero.getUnitType())) {
         this.selectedCard.setPortraitGray(true);
         this.selectedCard.setChooserSelected(true);
      } else {
         this.selectedCard.setChooserSelected(false);
      }

      Table table = new Table();
      table.add(stack).size(this.cellSize).pad(UiIconPaths.scaleDp(2.0F));
      stackContent.add(table);
      return stackContent;
   }

   /**
    * Ignores null and DEFAULT units. A mercenary updates only the hire card. Other heroes are
    * updated through cellsByHero and are ignored if never registered.
    */
   public void setHeroChecked(UnitData heroData, boolean isGray, boolean isSelected) {
      if (heroData == null) {
         return;
      }

      if (heroData.getUnitType().equals(UnitType.DEFAULT)) {
         return;
      }

      if (heroData.isMercenary()) {
         this.checkedByHero.put(heroData.getUnitType(), isGray);
         this.selectedCard.setChooserSelected(isSelected);
         this.selectedCard.setPortraitGray(isGray);
      } else if (this.cellsByHero.containsKey(heroData.getUnitType())) {
         ((HeroPortrait)this.cellsByHero.get(heroData.getUnitType())).setPortraitGray(isGray);
         this.checkedByHero.put(heroData.getUnitType(), isGray);
         // Selection applies only when the registered portrait shows this exact hero; a different
         // hero of the same type is deselected instead.
         if (((HeroPortrait)this.cellsByHero.get(heroData.getUnitType())).getHero().equals(heroData)) {
            ((HeroPortrait)this.cellsByHero.get(heroData.getUnitType())).setChooserSelected(isSelected);
            // Keeps the hire card's gray state in step when it shows the same unit type.
            if (heroData.getUnitType().equals(this.selectedCard.getHero().getUnitType())) {
               this.checkedByHero.put(heroData.getUnitType(), isGray);
               this.selectedCard.setPortraitGray(isGray);
            }

            // Recorded so the next rebuild restores this selection.
            this.savedCheckedByHero.put(heroData.getUnitType(), isSelected);
         } else {
            ((HeroPortrait)this.cellsByHero.get(heroData.getUnitType())).setChooserSelected(false);
            if (heroData.getUnitType().equals(this.selectedCard.getHero().getUnitType())) {
               this.selectedCard.setChooserSelected(false);
               this.checkedByHero.put(heroData.getUnitType(), false);
            }

            this.savedCheckedByHero.put(heroData.getUnitType(), false);
         }

      }
   }

   /**
    * Grays the hero's portrait, shows its overlay and clears its selection, now and on later
    * rebuilds. Heroes without a registered portrait are ignored.
    */
   public final void markHeroUnavailable(UnitData hero, boolean isSelected) {
      if (this.cellsByHero.containsKey(hero.getUnitType())) {
         ((HeroPortrait)this.cellsByHero.get(hero.getUnitType())).setPortraitGray(true);
         this.checkedByHero.put(hero.getUnitType(), true);
         HeroPortrait heroCard = (HeroPortrait)this.cellsByHero.get(hero.getUnitType());
         heroCard.setChooserSelected(false);
         heroCard.setIconOverlayVisible(true);
         this.savedCheckedByHero.put(hero.getUnitType(), false);
      }

   }

   /**
    * Front-row slots sort challenge heroes by defense and others by team power. Back-row slots
    * sort by speed and attack instead. The damage challenges use the same order for both rows.
    */
   private void sortHeroes() {
      if (this.currentTier < FormationUtil.getFrontSize(this.challengeTier)) {
         switch(this.listType) {
         case CHALLENGES_FINESSE:
         case CHALLENGES_FOCUS:
         case CHALLENGES_FURY:
            this.heroes.sort(UnitSortOrders.byDefense);
            break;
         case CHALLENGES_MAGIC_DAMAGE:
            this.heroes.sort(UnitSortOrders.MAGIC_DAMAGE);
            break;
         case CHALLENGES_PHYSICAL_DAMAGE:
            this.heroes.sort(UnitSortOrders.PHYSICAL_DAMAGE);
            break;
         default:
            this.heroes.sort(UnitSortOrders.byTeamPower);
         }
      } else {
         switch(this.listType) {
         case CHALLENGES_FINESSE:
         case CHALLENGES_FOCUS:
         case CHALLENGES_FURY:
            this.heroes.sort(UnitSortOrders.bySpeed);
            break;
         case CHALLENGES_MAGIC_DAMAGE:
            this.heroes.sort(UnitSortOrders.MAGIC_DAMAGE);
            break;
         case CHALLENGES_PHYSICAL_DAMAGE:
            this.heroes.sort(UnitSortOrders.PHYSICAL_DAMAGE);
            break;
         default:
            this.heroes.sort(UnitSortOrders.byAttack);
         }
      }

      // Prevents buildHeroRows from re-sorting on later builds.
      this.sortApplied = true;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if (this.hireButtonTable != null) {
         this.hireButtonTable.setVisible(SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() != WarType.SPAR && this.listType == BattleMode.CASTLE_WAR && SupportUtils.game.getCurrentMatch().getState().getMember(SupportUtils.game.getUser().getId()).getMercenaryInfo().available.units.size() > 0);
      }

   }

   /**
    * Returns true as soon as one of the user's units is at least red rarity.
    */
   private static boolean anyHeroAtRed() {
      Iterator heroIterator = SupportUtils.game.getUser().getUnits().iterator();

      while(heroIterator.hasNext()) {
         UnitData hero = (UnitData)heroIterator.next();
         if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
            return true;
         }
      }

      return false;
   }

   /**
    * The checkmark is not touchable, so taps land on the row table, which carries both the check
    * toggle listener and the sort listener. The box is sized at 1.8 times the label height.
    */
   private Actor createSortToggle(CharSequence text, boolean on, VisibleClickListener listener) {
      Button checkMark = this.createCheckmark();
      checkMark.setTouchable(Touchable.disabled);
      checkMark.addListener(listener);
      checkMark.setChecked(on);
      Table buttonBackground = new Table();
      buttonBackground.add(new Image(this.uiContext.getDrawable("base/panels/long_tap")));
      Table checkMarkTable = new Table();
      checkMarkTable.add(checkMark).expand().fill().pad(UiIconPaths.scaleDp(4.0F)).size(UiIconPaths.scaleDp(20.0F));
      Stack buttonStack = new Stack();
      buttonStack.add(buttonBackground);
      buttonStack.add(checkMarkTable);
      Label label = WidgetFactory.headingLabelSized(text, 12);
      Table table = new Table();
      table.add(label).expandY();
      table.add(buttonStack).size(label.getPrefHeight() * 1.8F).padLeft(UiIconPaths.scaleDp(5.0F));
      table.setTouchable(Touchable.enabled);
      table.addListener(new CheckToggleListener(this, checkMark));
      table.addListener(listener);
      return table;
   }

   private Button createCheckmark() {
      // The up drawable is null, so the checkmark is drawn only while pressed or checked.
      return new Button(null, this.uiContext.getDrawable("common/common/icon_checkmark"), this.uiContext.getDrawable("common/common/icon_checkmark"));
   }

   /**
    * These read the stored preferences directly; the panel keeps no copy of the toggle state.
    */
   public static boolean isAspectSortOn() {
      return UserPreference.ASPECT_SORT_ON.getBoolean();
   }

   public static boolean isRoleSortOn() {
      return UserPreference.ROLE_SORT_ON.getBoolean();
   }

   public static boolean isResistanceSortOn() {
      return UserPreference.RESISTANCE_SORT_ON.getBoolean();
   }

   /**
    * Single point through which buildHeroRows sets a portrait's selection, so a subclass can
    * change how selection is applied.
    */
   protected void setCellSelected(HeroPortrait cell, boolean selected) {
      cell.setChooserSelected(selected);
   }

   @Override
   protected String getNotchDrawableName() {
      return "base/new_hero_chooser/tooltip_notch_long";
   }

   @Override
   protected String getLongTapDrawableName() {
      return "base/new_hero_chooser/tooltip_choose_hero";
   }

   /**
    * Takes effect on the next buildHeroRows, in both side filtering and the hire-slot rule.
    */
   public final void setTier(int tier) {
      this.currentTier = tier;
   }

   /**
    * Changes the front size used to split tiers on the next build.
    */
   public final void setChallengeTier(RowLayout layout) {
      this.challengeTier = layout;
   }

   /**
    * Takes effect on the next build, which skips this hero and adds the red-X slot.
    */
   public final void setExtraHero(UnitData extraHero) {
      this.extraHero = extraHero;
   }

   public final void freezeLayout(boolean freeze) {
      // Disables front/back row filtering for all later builds.
      this.layoutFrozen = true;
   }

   public final void useTallLayout(float locationPercent) {
      // Moves the panel to 52% of screen height at the next updatePosition.
      this.layoutY = 52.0F;
   }

   /**
    * Updates rank badges on the placed portraits, then rebuilds the grid. The rebuilt portraits
    * take the badge setting from UserPreference, not from the on argument. Nothing happens when no
    * portrait was placed.
    */
   static void applyRoleSort(HeroChooserPanel2 panel, boolean on) {
      Array<HeroPortrait> heroCells = panel.heroCells;
      if (heroCells != null && !heroCells.isEmpty()) {
         for (int i = 0; i < panel.heroCells.size; i++) {
            panel.heroCells.get(i).setRankBadgeDefault(on, panel.heroCells.get(i).getHero(), true, true);
         }
         panel.rebuildList();
      }
   }

   /**
    * Same pattern for aspect icons: update the placed portraits, then rebuild from the stored
    * preference.
    */
   static void applyAspectSort(HeroChooserPanel2 panel, boolean on) {
      Array<HeroPortrait> heroCells = panel.heroCells;
      if (heroCells != null && !heroCells.isEmpty()) {
         for (int i = 0; i < panel.heroCells.size; i++) {
            panel.heroCells.get(i).setAspectIcon(on, UnitStats.getUnitGroup(panel.heroCells.get(i).getHero().getUnitType()));
         }
         panel.rebuildList();
      }
   }

   /**
    * Same pattern for resistance type icons.
    */
   static void applyResistanceSort(HeroChooserPanel2 panel, boolean on) {
      Array<HeroPortrait> heroCells = panel.heroCells;
      if (heroCells != null && !heroCells.isEmpty()) {
         for (int i = 0; i < panel.heroCells.size; i++) {
            panel.heroCells.get(i).setTypeIcon(on, panel.heroCells.get(i).getHero().getUnitType());
         }
         panel.rebuildList();
      }
   }
}
