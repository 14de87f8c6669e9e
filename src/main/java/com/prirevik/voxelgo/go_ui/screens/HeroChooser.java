/*
 * Builds the screen where the player fills a five-slot battle lineup from their heroes, checks the
 * pick and then starts the battle. The constructor seeds teamSlots and slotStates from the stored
 * lineup returned by computeAvailableHeroes and puts the summed power on the fight bar. buildUi
 * then creates the slot panel, hero grid, team panel and header sort buttons, which all receive
 * this screen's shared slot map, selection list and formation. A fight press goes through
 * canStartBattle, which runs tutorial locks, filter, count and DUNGEON_EPIC warning checks before
 * startBattle saves the lineup and schedules the next step. Subclasses supply the title and
 * onChooserReady and may override hooks such as getHeroOptions, getDifficulty and saveSelection.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.RequestState;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.FormationBuilder;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.FilterMenu;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserBar;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.StateConstants;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class HeroChooser extends HeaderScrollScreen {

   /**
    * Twelve hours in milliseconds: 12 × 3,600,000 = 43,200,000.
    */
   public static final long twelveHoursMillis = TimeUnit.HOURS.toMillis(12L);
   public static final float slotSize = UiIconPaths.scaleDp(78.0F);
   /**
    * Colour of the horizontal strip that buildUi places between the team area and the hero grid.
    */
   public static final Color dividerColor = new Color(253042175);
   /**
    * While false, canStartBattle may show the DUNGEON_EPIC empty-slot warning; the next flag plays
    * the same role for the hero-class warning.
    */
   protected boolean epicWarningShown = false;
   protected boolean stageWarningShown = false;
   /**
    * Filled by the static initializer with EXPEDITION plus every DungeonStats dungeon type;
    * computeAvailableHeroes drops stored heroes in these modes unless their minimum stat is above
    * zero or exactly -1.
    */
   public static Set<BattleMode> dungeons;
   protected BattleMode gameMode;
   protected LineupType chooserType;
   protected HeroChooserPanel2 heroSlots;
   protected com.prirevik.voxelgo.go_ui.widgets.FormationTable heroGrid;
   protected FormationTable teamPanel;
   protected com.helpshift.util.ValueFilter<UnitData> heroFilter;
   protected boolean forceReady;
   protected DoneCallback touchListener;
   protected HeroChooserBar fightButton;
   protected UnitSlotFilter slotListener;
   BounceStack aspectButton;
   private List<UnitData> availableHeroes;
   protected Array<UnitData> allHeroes;
   protected ArrayList<UnitData> selectedHeroes2;
   /**
    * Maps slot index to hero. The constructor and setSelectedHeroes always write keys 0 to 4, and
    * a slot without a hero holds a fresh UnitData. Counting code treats a slot as empty when its
    * unit type is DEFAULT.
    */
   protected Map<Integer, UnitData> teamSlots;
   /**
    * Per-slot selection mode. buildTeamConfig copies it into the formation and falls back to
    * DEFAULT for a missing entry.
    */
   protected Map<Integer, LineupSelectionMode> slotStates;
   /**
    * Row layout handed to the grid and team panel. FormationUtil derives from it the line size
    * that bounds fillSelectedHeroes and the front or back side of each slot.
    */
   protected RowLayout formation = Formation.DEFAULT_LAYOUT;
   /**
    * Index of the checked sort button, 0 to 2. It still holds 2 while the constructor chooses the
    * button style and is replaced by getTabIndex only after the fight bar exists.
    */
   int selectedTab = 2;


   /**
    * Seeds the lineup before any UI exists: picks the fight bar style for the mode, sets the tab,
    * fills five slots from the stored lineup and copies every owned unit into allHeroes.
    * heroFilter may be null, which accepts every hero.
    */
   public HeroChooser(CharSequence title, BattleMode gameMode, LineupType chooserType, com.helpshift.util.ValueFilter<UnitData> heroFilter) {
      super("HeroChooser-" + chooserType.name(), title);
      this.gameMode = gameMode;
      this.chooserType = chooserType;
      this.heroFilter = heroFilter;
      this.forceReady = false;
      this.addManagedListener(RequestState.class, new HeroGridListener(this));
      AtlasSkin skin = this.skin;
      ActorTouchListener touchHandler = new ActorTouchListener(this);
      String buttonStyle;
      // Picks the fight bar style for the mode; modes not listed, and the case that falls into
      // default, get the generic pill style.
      switch(ModeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[gameMode.ordinal()]) {
      case 4:
         buttonStyle = "expeditions_fight_button";
         break;
      case 5:
      default:
         buttonStyle = "ui_pill_button";
         break;
      case 6:
      case 7:
         buttonStyle = "mountain_fight_button";
         break;
      case 8:
      case 9:
      case 10:
      case 12:
      case 13:
         buttonStyle = "challenges_fight_button";
         break;
      case 11:
         // The base getHeroOptions returns a new empty list and never null, so the prepare style
         // appears only when a subclass returns null for the still-initial tab 2.
         if(this.getHeroOptions(this.selectedTab) == null) {
            buttonStyle = "war_prepare_ok_button";
         } else {
            buttonStyle = "war_fight_button";
         }
         break;
      case 14:
      case 15:
         buttonStyle = "campaign_fight_button";
      }

      VisibleClickListener clickListener = new ButtonClickListener(this);
      this.fightButton = new HeroChooserBar(skin, touchHandler, buttonStyle, clickListener);
      this.selectedTab = this.getTabIndex();
      this.allHeroes = new Array();
      this.selectedHeroes2 = new ArrayList();
      this.teamSlots = new HashMap();
      this.slotStates = new HashMap();
      // The list can be shorter than five, and it is empty when chooserType is DEFAULT. Its
      // entries follow lineup order and can include placeholders.
      this.availableHeroes = this.computeAvailableHeroes();
      int totalPower = 0;
      int slot = 0;

      // Slot i takes the i-th available hero only if it exists, passes the filter and is allowed
      // for chooserType; otherwise the slot gets an empty UnitData. A rejected hero leaves a gap
      // instead of shifting the rest. Example: powers 100, 200, 300 with the second rejected give
      // slots 0 and 2 filled and a total of 400.
      while(slot < 5) {
         int power;
         if(this.availableHeroes.size() > slot && (heroFilter == null || heroFilter.accepts(this.availableHeroes.get(slot))) && UnitStats.isAvailableFor(this.chooserType, this.availableHeroes.get(slot).getUnitType())) {
            this.teamSlots.put(Integer.valueOf(slot), this.availableHeroes.get(slot));
            this.slotStates.put(Integer.valueOf(slot), LineupSelectionMode.STORED);
            power = totalPower + this.availableHeroes.get(slot).getPower();
         } else {
            this.teamSlots.put(Integer.valueOf(slot), new UnitData());
            this.slotStates.put(Integer.valueOf(slot), LineupSelectionMode.STORED);
            power = totalPower;
         }

         ++slot;
         totalPower = power;
      }

      this.fightButton.setValue(totalPower);
      // allHeroes holds every unit the user owns, unfiltered; the slot panel, isSelectionFull and
      // findFirstEmptySlot read it.
      Iterator heroes = app.SupportUtils.game.getUser().getUnits().iterator();

      while(heroes.hasNext()) {
         UnitData hero = (UnitData)heroes.next();
         this.allHeroes.add(hero);
      }

      // Sounds for every fight bar style are requested, whichever style was chosen above.
      this.requireSounds("hero_landing");
      this.requireSounds("mountain_fight_button");
      this.requireSounds("expeditions_fight_button");
      this.requireSounds("campaign_fight_button");
      this.requireSounds("challenges_fight_button");
      this.requireSounds("war_fight_button");
      this.requireSounds("war_prepare_ok_button");
   }

   /**
    * Maps the mode to the default sort tab. The grouping matches buildSortButtons: tab-0 modes
    * show only button one, tab-1 modes hide button three, and all other modes show all three.
    */
   protected int getTabIndex() {
      switch(ModeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[this.gameMode.ordinal()]) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         return 0;
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
         return 1;
      default:
         return 2;
      }

   }

   public final LineupType getChooserType() {
      return this.chooserType;
   }

   protected CharSequence getSubtitle() {
      return "";
   }

   /**
    * Hook for the heroes offered under a tab; the constructor only tests the result for null.
    */
   protected List<UnitData> getHeroOptions(int tab) {
      return new ArrayList();
   }

   /**
    * The grid is null until buildUi runs, so before that only refreshContent's formation and fight
    * bar reset take effect.
    */
   protected final void refreshSlots() {
      if(this.heroGrid != null) {
         this.heroGrid.fillTeam();
      }

      this.refreshContent();
   }

   /**
    * Rebuilds selectedHeroes2 with exactly one entry per slot up to the formation's line size, in
    * slot order. Empty slots share one placeholder whose type is DEFAULT, so the list has no
    * nulls. Slots at or beyond the line size are ignored. Example: line size 5 with slots 0 and 2
    * filled gives [h0, empty, h2, empty, empty] and returns 2.
    */
   protected final int fillSelectedHeroes() {
      int lineSize = FormationUtil.getLineSize(this.formation);
      UnitData emptyHero = new UnitData();
      emptyHero.setUnitType(UnitType.DEFAULT);
      int heroCount = 0;
      this.selectedHeroes2.clear();

      for(int slot = 0; slot < lineSize; ++slot) {
         UnitData hero = emptyHero;
         if(this.teamSlots.get(Integer.valueOf(slot)) != null) {
            if(this.teamSlots.get(Integer.valueOf(slot)).getUnitType() != UnitType.DEFAULT) {
               hero = this.teamSlots.get(Integer.valueOf(slot));
               ++heroCount;
            }
         }

         this.selectedHeroes2.add(hero);
      }

      return heroCount;
   }

   /**
    * Gate run before a fight. Tutorial locks are checked first, then filter rejection, then an
    * empty team, then a partial team, then the two DUNGEON_EPIC warnings. It returns true only
    * after startBattle has been called. Each dialog path returns false right after showing its
    * dialog, and what follows is left to the callback passed to setCallback.
    */
   protected final boolean canStartBattle() {
      if(TutorialManager.isActive(ActionType.FIRST_TEAM_SETUP)) {
         this.showError(UiResources.actionLockedMessage);
         return false;
      } else if(TutorialManager.isActive(ActionType.TEAM_FILL_REQUIRED) && !this.isSelectionFull()) {
         this.showError(UiResources.actionLockedMessage);
         return false;
      } else if(this.gameMode.equals(BattleMode.ROYAL_TOURNAMENT) && TutorialManager.isActive(ActionType.ROYAL_TOURNAMENT_SETUP)) {
         this.showError(UiResources.actionLockedMessage);
         return false;
      } else {
         int heroCount = this.fillSelectedHeroes();
         UnitData rejectedHero = null;
         Iterator selected = this.selectedHeroes2.iterator();

         // find the first chosen hero that the filter does not accept
         while(selected.hasNext()) {
            UnitData hero = (UnitData)selected.next();
            if(hero != null && hero.getUnitType() != UnitType.DEFAULT) {
               com.helpshift.util.ValueFilter<UnitData> filter = this.heroFilter;
               if(filter != null && !filter.accepts(hero)) {
                  rejectedHero = hero;
                  break;
               }
            }
         }

         // A hero the filter rejects shows its name in the error and returns false without calling
         // startBattle.
         if(rejectedHero != null) {
            this.showError((CharSequence)UiResources.unitInUseMessage.format(DisplayStringUtil.unitName(rejectedHero.getUnitType())));
            return false;
         }

         // Example: line size 5 with 3 heroes asks for confirmation unless isSelectionFull reports
         // that no further valid hero can be added.
         int lineSize = FormationUtil.getLineSize(this.formation);
         if(heroCount == 0) {
            this.showError(UiResources.noHeroesSelectedMessage);
            return false;
         } else if(heroCount < lineSize && !this.isSelectionFull()) {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.teamNotFullTitle.toString(), true);
            dialog.setSecondText(this.getTitle());
            dialog.setFirstText(UiResources.confirmButtonText);
            dialog.setMessage(this.getConfirmLabel());
            dialog.setCallback(new ConfirmListener(this));
            dialog.confirm();
            return false;
         } else {
            // The epic dungeon adds two warnings, each skipped once its flag is set: one when any
            // slot is empty, one when no selected unit maps to a non-DEFAULT hero type.
            if(this.gameMode == BattleMode.DUNGEON_EPIC) {
               if(!this.epicWarningShown) {
                  boolean hasEmptySlot = false;
                  Iterator heroes = this.selectedHeroes2.iterator();

                  while(heroes.hasNext()) {
                     UnitData hero = (UnitData)heroes.next();
                     if(hero == null || hero.getUnitType() == UnitType.DEFAULT) {
                        hasEmptySlot = true;
                        break;
                     }
                  }

                  if(hasEmptySlot) {
                     LocalizedText message = UiResources.epicGearMessage;
                     ChoiceDialog dialog = new ChoiceDialog(UiResources.warningTitle.toString(), true);
                     dialog.setSecondText(this.getTitle());
                     dialog.setFirstText(UiResources.confirmButtonText);
                     dialog.setMessage(message);
                     dialog.setCallback(new ConfirmFlagListener(this));
                     dialog.confirm();
                     return false;
                  }
               }

               if(!this.stageWarningShown) {
                  boolean noHeroType = true;
                  Iterator heroes = this.selectedHeroes2.iterator();

                  while(heroes.hasNext()) {
                     // Entries are never null here because fillSelectedHeroes fills empty slots
                     // with the placeholder.
                     if(BlacksmithAvailability.getHeroType(((UnitData)heroes.next()).getUnitType()) != HeroType.DEFAULT) {
                        noHeroType = false;
                        break;
                     }
                  }

                  if(noHeroType) {
                     LocalizedText message = UiResources.heroClassMessage;
                     ChoiceDialog dialog = new ChoiceDialog(UiResources.warningTitle.toString(), true);
                     dialog.setSecondText(this.getTitle());
                     dialog.setFirstText(UiResources.confirmButtonText);
                     dialog.setMessage(message);
                     dialog.setCallback(new ConfirmGFlagListener(this));
                     dialog.confirm();
                     return false;
                  }
               }
            }

            this.startBattle();
            return true;
         }
      }
   }

   /**
    * Proceeds only if saveSelection succeeds; the base version always does. Touch is turned off on
    * the grid and the bar before the 0.5 second delayed runnable, so nothing can be changed while
    * the battle starts. heroGrid is created in buildUi, so this must not run before it.
    */
   protected void startBattle() {
      if(this.saveSelection()) {
         this.heroGrid.setTouchable(Touchable.disabled);
         this.fightButton.setTouchable(Touchable.disabled);
         // Stored lineup types such as defenses skip the screen transition.
         if(!isStoredMode(this.chooserType)) {
            app.SupportUtils.game.getScreenTransition().start();
         }

         if(this.fightButton != null) {
            this.fightButton.setFightDisabled(true);
            this.fightButton.setFightText(UiResources.startingBattleText.toString());
         }

         UiIconPaths.runAfterDelay(new ScreenRunnable(this), 0.5F);
      }

   }

   /**
    * Undoes startBattle's bar state: input back on and the label back to the screen title.
    */
   protected void resetFightButton() {
      if(this.fightButton != null) {
         this.fightButton.setFightDisabled(false);
         this.fightButton.setFightText(this.getTitle().toString());
      }

   }

   /**
    * Order matters here. touchListener and slotListener must exist before createSlotGroup passes
    * them to the panel, and heroSlots must exist before createHeroGrid hands it to the grid.
    */
   @Override
   public void buildUi() {
      super.buildUi();
      this.touchListener = new RefreshCallback(this);
      this.initSlotListener();
      this.heroSlots = this.createSlotGroup();

      for(int slot = 0; slot < this.teamSlots.size(); ++slot) {
         this.heroSlots.setHeroChecked(this.teamSlots.get(Integer.valueOf(slot)), true, true);
      }

      // Heroes listed as equipment on the user's own unit in the current team are checked in the
      // panel and marked unavailable there.
      UnitImpl entry;
      if(app.SupportUtils.game.getOwnTeam() != null && (entry = app.SupportUtils.game.getOwnTeam().getUnit(app.SupportUtils.game.getUser().getId())) != null && entry.getEquipment().size() > 0) {
         Iterator types = app.SupportUtils.game.getOwnTeam().getUnit(app.SupportUtils.game.getUser().getId()).getEquipment().iterator();

         while(types.hasNext()) {
            UnitType type = (UnitType)types.next();
            this.heroSlots.setHeroChecked(app.SupportUtils.game.getUser().getUnitData(type), true, false);
            this.heroSlots.markHeroUnavailable(app.SupportUtils.game.getUser().getUnitData(type), true);
         }
      }

      this.heroGrid = this.createHeroGrid();
      this.teamPanel = this.createTeamPanel();
      Table fightRow = new Table();
      fightRow.add(this.fightButton).expandX().fillX();
      Stack teamTitle = createTitleStack(this.skin, this.getTeamName());
      Stack playerTitle = createTitleStack(this.skin, app.SupportUtils.game.getUser().getDisplayName2());
      Image aspectImage = new Image(this.skin.getDrawable("base/new_hero_chooser/aspect_diagram"));
      this.aspectButton = new BounceStack();
      this.aspectButton.add(aspectImage);
      this.aspectButton.addListener(new ScreenButtonListener(this));
      this.aspectButton.setVisible(UserPreference.ASPECT_SORT_ON.getBoolean());
      if(this.isTeamLocked()) {
         teamTitle.setVisible(false);
      }

      Stack topStack = new Stack();
      Table teamColumn = new Table();
      teamColumn.add(this.teamPanel).expand().fill();
      teamColumn.row();
      Table buffTable = new Table();
      // Only the castle war attack variant shows a column of war buff icons, with an info button
      // added when at least one buff has an icon.
      if(this instanceof WarAttackScreen && this.chooserType == LineupType.CASTLE_WAR_ATTACK) {
         WarAttackScreen warScreen = (WarAttackScreen)this;
         boolean buffShown = false;
         Iterator buffs = WarStaminaUtil.getAvailableAbilities(warScreen.getMode(), warScreen.getCastle()).iterator();

         while(buffs.hasNext()) {
            WarBuffType buff = (WarBuffType)buffs.next();
            if(buff != WarBuffType.NONE) {
               String iconPath = UiIconPaths.getWarAspectIconPath(buff);
               if(iconPath != null) {
                  buffTable.add(new TintedImage(this.skin.getDrawable(iconPath))).size(UiIconPaths.scaleDp(25.0F));
                  buffTable.row();
                  buffShown = true;
               }
            }
         }

         if(buffShown) {
            Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(25.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
            infoButton.addListener(new InfoClickListener(this, warScreen));
            buffTable.add(infoButton).size(UiIconPaths.scaleDp(30.0F));
         }

         topStack.add((new Container(buffTable)).bottom().left().padBottom(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(2.0F)));
      }

      teamColumn.add(teamTitle).expandX().right();
      topStack.add(teamColumn);
      Table aspectTable = new Table();
      aspectTable.setFillParent(true);
      // The aspect button sits in the grid's top-right corner at 16% of the width and is visible
      // only while the ASPECT_SORT_ON preference is set.
      aspectTable.add(this.aspectButton).size(UiIconPaths.widthPercent(16.0F)).expand().top().right().pad(UiIconPaths.scaleDp(5.0F));
      ArrayList layoutImages = new ArrayList();
      layoutImages.add(new Image(this.skin.getDrawable("base/new_hero_chooser/threefront2back")));
      layoutImages.add(new Image(this.skin.getDrawable("base/new_hero_chooser/_front3back")));
      FilterMenu layoutMenu = new FilterMenu(this.skin, FormationUtil.getAvailableLayouts(), Formation.DEFAULT_LAYOUT, new LineupUpdateListener(this));
      Table gridTable = new Table();
      gridTable.add(playerTitle).expandX().left();
      gridTable.row();
      // The negative bottom pad lets the layout menu overlap the grid by 75% of its own height,
      // and toFront keeps it drawn above the grid. It is hidden just below.
      gridTable.add(layoutMenu).width(UiIconPaths.widthPercent(16.0F)).expandX().left().padBottom(-layoutMenu.getPrefHeight() * 0.75F).padTop(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.widthPercent(8.0F));
      gridTable.row();
      gridTable.add(this.heroGrid).expand().fill();
      layoutMenu.toFront();
      gridTable.addActor(aspectTable);
      layoutMenu.setVisible(false);
      Stack gridStack = this.wrapWithHelp(gridTable);
      Image divider = WidgetFactory.whiteSquare(this.skin, dividerColor);
      this.pinnedTable.add(topStack).expand().fill().uniformY();
      this.pinnedTable.row();
      this.pinnedTable.add(divider).expandX().fillX().height(UiIconPaths.scaleDp(5.0F));
      this.pinnedTable.row();
      this.pinnedTable.add(gridStack).expand().fill().uniformY();
      this.pinnedTable.row();
      this.pinnedTable.add(fightRow).expandX().fillX();
      // With no stored lineup heroes, the grid fills the team itself when auto fill is allowed.
      if(this.availableHeroes.isEmpty() && this.isAutoFillEnabled()) {
         this.heroGrid.fillTeam();
      }

      // The fight bar and then the pinned table are raised last so that later additions do not
      // cover them.
      this.fightButton.toFront();
      this.buildSortButtons();
      this.refreshHud();
      this.pinnedTable.toFront();
   }

   /**
    * Wraps the grid in a stack. The selection button is created with its listener in every mode,
    * but it is only stacked on top in ROYAL_TOURNAMENT.
    */
   protected Stack wrapWithHelp(Table content) {
      Stack stack = new Stack();
      stack.add(content);
      WrappedTextButton selectionButton = WidgetFactory.pillButton(this.skin, UiResources.selectionButtonText);
      selectionButton.addListener(new OpenSelectionClickListener(this));
      Table buttonTable = new Table();
      buttonTable.add(selectionButton).expand().top().right().pad(UiIconPaths.scaleDp(10.0F));
      if(this.gameMode == BattleMode.ROYAL_TOURNAMENT) {
         stack.add(buttonTable);
      }

      return stack;
   }

   protected FormationTable createTeamPanel() {
      return new FormationTable(this, this.formation);
   }

   /**
    * Passes this screen's own teamSlots map, slot panel and selectedHeroes2 list, together with
    * the formation, mode, difficulty and filter.
    */
   protected com.prirevik.voxelgo.go_ui.widgets.FormationTable createHeroGrid() {
      return new LineupSlotAdapter(this, this.skin, this.teamSlots, this.formation, this.gameMode, this.getDifficulty(), this.heroSlots, this.selectedHeroes2, this.heroFilter);
   }

   protected ModeDifficulty getDifficulty() {
      return ModeDifficulty.ONE;
   }

   /**
    * In stored lineup types the team title is hidden.
    */
   protected boolean isTeamLocked() {
      return isStoredMode(this.chooserType);
   }

   protected void initSlotListener() {
      this.slotListener = new HeroPlacementValidator(this);
   }

   /**
    * Builds a sunken panel with a centred heading (alignment 1 is the centre in libGDX). It is at
    * least 30% of the screen width wide and padded 10 dp on each side.
    */
   public static Stack createTitleStack(AtlasSkin skin, String text) {
      Stack stack = WidgetFactory.sunkenPanel(skin);
      Label label = WidgetFactory.headingLabelSized(text, 16);
      label.setAlignment(1);
      Table table = new Table();
      table.add(label).minWidth(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      stack.add(table);
      return stack;
   }

   /**
    * The three buttons go into a group that allows one checked button. Because the group order is
    * one, two, three, selectedTab 0 checks button one. In stored lineup types the buttons are
    * never added, and an empty label keeps the header row's shape.
    */
   protected void buildSortButtons() {
      boolean fullLayout = true;
      Table buttonTable = new Table();
      DistanceFieldLabel emptyLabel = WidgetFactory.titleLabel("");
      Button threeButton = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(3), 15, StandardButtonStyle.BLUE);
      Button twoButton = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(2), 15, StandardButtonStyle.BLUE);
      Button oneButton = WidgetFactory.blueFilterPillButtonStyled(this.skin, DisplayStringUtil.formatInt(1), 15, StandardButtonStyle.BLUE);
      ButtonGroup group = new ButtonGroup(new Button[]{oneButton, twoButton, threeButton});
      group.setMaxCheckCount(1);
      ((Button)group.getButtons().get(this.selectedTab)).setChecked(true);
      SortModeChangeListener sortListener = new SortModeChangeListener(this, oneButton, twoButton, threeButton);
      oneButton.addListener(sortListener);
      twoButton.addListener(sortListener);
      threeButton.addListener(sortListener);
      // Hides the buttons beyond the modes' tab range, using the same grouping as getTabIndex.
      switch(ModeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[this.gameMode.ordinal()]) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         twoButton.setVisible(false);
         threeButton.setVisible(false);
         break;
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
         threeButton.setVisible(false);
      }

      if(!this.usesFullLayout()) {
         fullLayout = false;
      }

      if(!fullLayout) {
         buttonTable.clearChildren();
         buttonTable.add(emptyLabel).expandX();
      } else {
         buttonTable.defaults().size(UiIconPaths.scaleDp(30.0F)).space(UiIconPaths.scaleDp(10.0F)).bottom();
         buttonTable.padTop(UiIconPaths.scaleDp(10.0F));
         buttonTable.add(oneButton);
         buttonTable.add(twoButton);
         buttonTable.add(threeButton);
      }

      Table row = new Table();
      if(fullLayout) {
         row.add(buttonTable).expandX().right().padRight(UiIconPaths.scaleDp(10.0F));
      } else {
         row.add(buttonTable).expandX().left().padRight(UiIconPaths.scaleDp(20.0F));
      }

      this.headerStack.add(row);
   }

   /**
    * Full header layout is used except for stored lineup types.
    */
   protected boolean usesFullLayout() {
      return !isStoredMode(this.chooserType);
   }

   /**
    * Reapplies the current formation to the grid, which matters after the layout changes, then
    * restores the fight bar.
    */
   @Override
   public void refreshContent() {
      if(this.heroGrid != null) {
         this.heroGrid.setFormation(this.formation);
      }

      this.resetFightButton();
   }

   protected int getMaxHeroes() {
      return 0;
   }

   protected boolean isAutoFillEnabled() {
      return true;
   }

   /**
    * The grid is refreshed here only during the FORMATION_REFRESH tutorial step, and the panel's
    * filter visibility only once the panel exists.
    */
   @Override
   public final void refreshHud() {
      super.refreshHud();
      if(TutorialManager.isActive(ActionType.FORMATION_REFRESH)) {
         this.heroGrid.refresh();
      }

      if(this.heroSlots != null) {
         this.heroSlots.refreshFilterVisibility();
      }

   }

   @Override
   public boolean isCloseable() {
      return true;
   }

   /**
    * A hero is valid if its type is allowed for chooserType and it is already selected or fewer
    * than five are selected. EXPEDITION also needs level 20 or more, and CRYPT needs a minimum
    * stat other than 0. Example: a level 19 hero in EXPEDITION is rejected.
    */
   private boolean isHeroValid(UnitData hero, boolean unused) {
      if(!UnitStats.isAvailableFor(this.chooserType, hero.getUnitType())) {
         return false;
      } else if(this.selectedHeroes2.size() >= 5 && !this.selectedHeroes2.contains(hero)) {
         return false;
      } else if(this.gameMode == BattleMode.EXPEDITION && hero.getLevel() < 20) {
         return false;
      } else {
         return this.gameMode != BattleMode.CRYPT || hero.getStatMin(this.gameMode) != 0;
      }
   }

   /**
    * Returns false as soon as some owned valid hero exists while the selection list is shorter
    * than min(5, owned count). After fillSelectedHeroes that list size also counts placeholder
    * entries. Example: 3 owned heroes and a list of 2 gives false if any hero is valid.
    */
   private boolean isSelectionFull() {
      for(int index = 0; index < this.allHeroes.size; ++index) {
         UnitData hero = (UnitData)this.allHeroes.get(index);
         if(this.isHeroValid(hero, false) && this.selectedHeroes2.size() < Math.min(5, this.allHeroes.size)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Stored lineup types are arena defense, every castle defense type and every royal tournament
    * defense id.
    */
   private static boolean isStoredMode(LineupType slotType) {
      return slotType.equals(LineupType.BATTLE_ARENA_DEFENSE)?true:(WarStats.getCastleDefenseTypes().contains(slotType)?true:RoyalTournament.getDefenseIds().contains(slotType));
   }

   /**
    * Sends the lineup for any non-DEFAULT type using the current selectedHeroes2, which can hold
    * placeholders. Returning false makes startBattle do nothing.
    */
   protected boolean saveSelection() {
      if(this.chooserType != LineupType.DEFAULT) {
         ServerRequests.submitRoyalTLineup(this.chooserType, MessageConverter.toSummaryList(this.selectedHeroes2));
      }

      return true;
   }

   /**
    * Every slot key gets a modifier entry, but units only for slots whose hero type is not
    * DEFAULT. Example: slots 0 to 4 with heroes in 0 and 3 give two units and five modifiers.
    */
   protected Formation buildTeamConfig() {
      Formation config = new Formation();
      config.layout = this.formation;
      Iterator slots = this.teamSlots.keySet().iterator();

      while(slots.hasNext()) {
         Integer slot = (Integer)slots.next();
         if(slot != null) {
            UnitData hero = (UnitData)this.teamSlots.get(slot);
            if(hero != null && hero.getUnitType() != UnitType.DEFAULT) {
               config.units.put(slot.intValue(), hero);
            }

            LineupSelectionMode mode = (LineupSelectionMode)this.slotStates.get(slot);
            IntMap modifiers = config.unitModifiers;
            if(mode == null) {
               mode = LineupSelectionMode.DEFAULT;
            }

            modifiers.put(slot.intValue(), mode);
         }
      }

      return config;
   }

   protected CharSequence getConfirmLabel() {
      return UiResources.teamNotFullMessage;
   }

   protected void onHeroesChanged(ArrayList<UnitData> heroes) {}

   /**
    * Expects at least five entries, since indices 0 to 4 are read; a null entry becomes an empty
    * slot. All slot modes go back to STORED, and the fight bar shows the new power total.
    */
   public final void setSelectedHeroes(ArrayList<UnitData> heroes) {
      this.selectedHeroes2 = heroes;
      this.availableHeroes = this.computeAvailableHeroes();
      int totalPower = 0;

      for(int slot = 0; slot < 5; ++slot) {
         if(heroes.get(slot) == null) {
            this.teamSlots.put(Integer.valueOf(slot), new UnitData());
         } else {
            this.teamSlots.put(Integer.valueOf(slot), heroes.get(slot));
            totalPower += ((UnitData)heroes.get(slot)).getPower();
         }

         this.slotStates.put(Integer.valueOf(slot), LineupSelectionMode.STORED);
      }

      this.fightButton.setValue(totalPower);
      this.refreshContent();
   }

   /**
    * Reads keys 0 to size-1 in order, which relies on the contiguous keys the constructor and
    * setSelectedHeroes write.
    */
   public final ArrayList<UnitData> getSelectedHeroes() {
      ArrayList heroes = new ArrayList();

      for(int slot = 0; slot < this.teamSlots.size(); ++slot) {
         heroes.add(this.teamSlots.get(Integer.valueOf(slot)));
      }

      return heroes;
   }

   /**
    * Counts the slots whose hero type is not DEFAULT, including any beyond the formation's line
    * size.
    */
   public final int countSelectedHeroes() {
      int count = 0;
      Iterator heroes = this.teamSlots.values().iterator();

      while(heroes.hasNext()) {
         UnitData hero = (UnitData)heroes.next();
         int next = count;
         if(hero.getUnitType() != UnitType.DEFAULT) {
            next = count + 1;
         }

         count = next;
      }

      return count;
   }

   /**
    * Builds one entry per hero type in the stored lineup, in lineup order, with a fresh UnitData
    * wherever a hero is unusable, so list positions match lineup positions. A mercenary entry uses
    * the hired mercenary only if its type matches; in EXPEDITION it also needs a minimum stat
    * above 0 or exactly -1. An owned hero needs orange rarity in DUNGEON_EPIC, and in modes listed
    * in dungeons it needs the same stat rule. Example: a stat of 0 yields a placeholder.
    */
   protected List<UnitData> computeAvailableHeroes() {
      ArrayList heroes = new ArrayList();
      PlayerData player = app.SupportUtils.game.getUser();
      if(this.chooserType != LineupType.DEFAULT) {
         Lineup lineup = player.getLineup(this.chooserType);

         for(UnitType type : lineup.heroes) {
            if(lineup.mercenaries.contains(type)) {
               // a mercenary slot takes the hero hired for this mode
               MercenaryHeroData mercenary = player.getMercenary(this.gameMode);
               if(mercenary != null && mercenary.programDataInProgram_heroData.unitType == type) {
                  UnitData hero = MessageConverter.toBattleUnitData(mercenary.programDataInProgram_heroData);
                  if(!this.gameMode.equals(BattleMode.EXPEDITION)) {
                     heroes.add(hero);
                     continue;
                  }

                  float stat = hero.getStatMin(this.gameMode);
                  if(stat > 0.0F || stat == -1.0F) {
                     heroes.add(hero);
                     continue;
                  }
               }
            } else {
               UnitData hero = player.getUnitData(type);
               if(hero != null && (!this.gameMode.equals(BattleMode.DUNGEON_EPIC) || HeroProgression.hasOrangeRarity(hero))) {
                  if(!dungeons.contains(this.gameMode)) {
                     heroes.add(hero);
                     continue;
                  }

                  float stat = hero.getStatMin(this.gameMode);
                  if(stat > 0.0F || stat == -1.0F) {
                     heroes.add(hero);
                     continue;
                  }
               }
            }

            heroes.add(new UnitData());
         }
      }

      return heroes;
   }

   protected WidgetGroup getExtraWidget() {
      return null;
   }

   protected abstract CharSequence getTitle();

   public String getTeamName() {
      return UiResources.teamNameText.toString();
   }

   protected abstract void onChooserReady();

   /**
    * A hero was moved to another slot of the lineup: the tutorials hear of the lineup change, as
    * they do when a new hero is placed.
    */
   final void onHeroPlaced() {
      EventBus.send(EffectFactory.createTutorialEvent(this.gameContext.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));
   }

   /**
    * Candidates are owned heroes not already in a slot, compared with equals. The first slot from
    * 0 to 4 that is missing or empty and fits at least one candidate is returned: front slots
    * accept any position, other slots use the back predicate. Returns -1 when no slot qualifies.
    */
   public final int findFirstEmptySlot() {
      Array candidates = new Array(this.allHeroes);
      candidates.removeAll(new Array(this.teamSlots.values().toArray()), false);

      for(int slot = 0; slot < 5; ++slot) {
         if((!this.teamSlots.containsKey(Integer.valueOf(slot)) || this.teamSlots.get(Integer.valueOf(slot)).getUnitType() == UnitType.DEFAULT)
               && candidates.select(FormationUtil.getSlotSide(this.formation, slot) == BattleSide.FRONT?FormationBuilder.anyPositionPredicate:FormationBuilder.backPredicate).iterator().hasNext()) {
            return slot;
         }
      }

      return -1;
   }

   /**
    * Ready when forced or while the grid reports it is filling.
    */
   protected final boolean isReady2() {
      return this.forceReady || this.heroGrid.isFilling();
   }

   /**
    * Returns the existing panel if there is one, so repeated calls build it only once; the flag
    * after chooserType is false in CRYPT.
    */
   public HeroChooserPanel2 createSlotGroup() {
      return this.heroSlots != null?this.heroSlots:new HeroChooserPanel2(this.skin, this.allHeroes, this.slotListener, this.touchListener, this.gameMode, this.getDifficulty(), this.chooserType, !this.gameMode.equals(BattleMode.CRYPT), StateConstants.STATE_A);
   }

   static {
      dungeons = EnumSet.of(BattleMode.EXPEDITION);
      dungeons.addAll(DungeonStats.getDungeonTypes());
   }


}
