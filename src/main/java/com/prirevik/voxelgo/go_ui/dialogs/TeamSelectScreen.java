/*
 * Builds and drives a dialog where the player places heroes into battle slots and starts a fight.
 * The constructor picks a button style and a layout mode from the BattleMode, sums slot power into
 * the fight bar and copies the user's units into availableHeroes. Then buildLayout creates the
 * chooser, lineup view and squad panel before refreshLineup first runs. Slot contents live in
 * slotHeroes, which is also handed to TeamLineupView, while computeHeroes rebuilds the stored
 * lineup from player data on demand. tryFight checks the lineup and may stop at a confirm dialog;
 * otherwise startBattle saves the lineup, calls onDoneListener and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.RequestState;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.DoneCallback;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.go_ui.widgets.FilterMenu;
import com.prirevik.voxelgo.go_ui.widgets.StateConstants;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TeamSelectScreen extends BaseDialog {
   private static Color backgroundColor;
   public static Set<BattleMode> expeditionModes;
   public static final float headerHeight;
   com.prirevik.voxelgo.go_ui.widgets.BounceStack aspectButton;
   private int stageIndex;
   private Table rootTable2;
   protected com.prirevik.voxelgo.go_ui.widgets.FormationTable lineupView;
   /**
    * Starts at Formation.DEFAULT_LAYOUT and is replaced through LineupChangeListener;
    * refreshLineup then pushes it to lineupView.
    */
   protected RowLayout slotLayout;
   protected com.prirevik.voxelgo.go_ui.widgets.HeroChooserBar fightButton;
   protected Array<UnitData> availableHeroes;
   /**
    * Set in the constructor: 0 for ModeSwitchMap cases 1 to 5, 1 for cases 6 to 13, otherwise left
    * at 2.
    */
   int lineupMode;
   /**
    * Guards the two DUNGEON_EPIC checks in tryFight; each check runs only while its flag is false.
    */
   protected boolean epicWarned;
   protected boolean chooseWarned;
   protected SquadPanel heroList;
   protected PlayerData playerData;
   protected BattleMode mode;
   protected LineupType stageType;
   protected com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2 teamChooser;
   private DoneCallback onConfirmCallback;
   private UnitSlotFilter onSelectCallback;
   private com.helpshift.util.ValueFilter<UnitData> heroFilter;
   private List<UnitData> initialHeroes;
   /**
    * The lineup sent to battle, rebuilt by tryFight with one entry per slot in the line, blank
    * placeholders included.
    */
   private ArrayList<UnitData> selectedHeroes;
   private VoidCallback onDoneListener;
   /**
    * Heroes keyed by slot index; the map is also handed to TeamLineupView, and this class writes
    * into it directly.
    */
   protected Map<Integer, UnitData> slotHeroes;
   /**
    * Filled only by setSelectedHeroes, which marks each of the five slots STORED.
    */
   protected Map<Integer, LineupSelectionMode> slotStates;
   protected boolean locked;

   public TeamSelectScreen(BattleMode mode, LineupType stageType, VoidCallback onDoneListener, com.helpshift.util.ValueFilter<UnitData> heroFilter, int stageIndex, Map<Integer, UnitData> slotHeroes) {
      // The title shows the stage one-based, so stageIndex 0 is shown as 1.
      super(String.format(UiResources.lineupTitleFormat.toString(), stageIndex + 1), new ZeroPadding2());
      this.slotLayout = Formation.DEFAULT_LAYOUT;
      this.lineupMode = 2;
      this.epicWarned = false;
      this.chooseWarned = false;
      this.playerData = SupportUtils.game.getUser();
      this.mode = mode;
      this.stageType = stageType;
      this.heroFilter = heroFilter;
      this.stageIndex = stageIndex;
      this.onDoneListener = onDoneListener;
      this.slotHeroes = slotHeroes;
      this.locked = false;
      this.rootTable2 = new Table();
      this.topTable.add(this.rootTable2);
      this.addEventListener(RequestState.class, new com.prirevik.voxelgo.go_ui.dialogs.LineupEventListener(this));
      LineupInfoClickListener fightListener = new LineupInfoClickListener(this);
      String buttonStyle;
      // The cases are ModeSwitchMap indices for the mode, not raw ordinals; any unlisted mode gets
      // the generic pill style.
      switch(com.prirevik.voxelgo.go_ui.screens.ModeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[mode.ordinal()]) {
      case 4:
         buttonStyle = "expeditions_fight_button";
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
         // For this mode the style depends on what getInitialHeroes returns, and that call needs
         // stageType, which is assigned above.
         buttonStyle = this.getInitialHeroes() == null ? "war_prepare_ok_button" : "war_fight_button";
         break;
      case 14:
      case 15:
         buttonStyle = "campaign_fight_button";
         break;
      default:
         buttonStyle = "ui_pill_button";
      }

      LineupAutoFillClickListener autoListener = new LineupAutoFillClickListener(this);
      // The bar has to exist before buildLayout, which puts it in the button row, and before the
      // power total below is written to it.
      this.fightButton = new com.prirevik.voxelgo.go_ui.widgets.HeroChooserBar(this.skin, fightListener, buttonStyle, autoListener);
      int layoutMode = 2;
      switch(com.prirevik.voxelgo.go_ui.screens.ModeSwitchMap.$SwitchMap$com$prirevik$voxelgo$network$messages$BattleMode[this.mode.ordinal()]) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         layoutMode = 0;
         break;
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
         layoutMode = 1;
         break;
      default:
         break;
      }

      this.lineupMode = layoutMode;
      this.availableHeroes = new Array<>();
      this.selectedHeroes = new ArrayList<>();
      this.slotStates = new HashMap<>();
      // Reads keys 1 through size from slotHeroes; buildLayout later checks this list for
      // emptiness to decide whether to auto-fill.
      this.initialHeroes = this.copySlots();
      int totalPower = 0;

      // Sums power over keys 0 through size minus one; for slots with powers 100, 200 and 50 the
      // bar starts at 350.
      for(int i = 0; i < slotHeroes.size(); ++i) {
         totalPower += slotHeroes.get(i).getPower();
      }

      this.fightButton.setValue(totalPower);

      // Every unit the user owns is offered to the chooser, with no filtering at this point.
      for(UnitData hero : SupportUtils.game.getUser().getUnits()) {
         this.availableHeroes.add(hero);
      }

      // buildLayout has to run first because it creates heroList, which refreshLineup uses without
      // a null check.
      this.buildLayout();
      this.refreshLineup();
   }

   protected static CharSequence getBlankText() {
      return "";
   }

   /**
    * Copies slot heroes in key order starting at 1: a map of size 3 gives keys 1, 2 and 3, and a
    * key absent from the map adds a null entry.
    */
   private List<UnitData> copySlots() {
      List<UnitData> slots = new ArrayList<>();

      for(int i = 0; i < this.slotHeroes.size(); ++i) {
         int key = i + 1;
         slots.add(this.slotHeroes.get(Integer.valueOf(key)));
      }

      return slots;
   }

   /**
    * Recomputes the stored lineup through computeHeroes on every call and returns a new list each
    * time.
    */
   protected final List<UnitData> getInitialHeroes() {
      return this.computeHeroes();
   }

   /**
    * Expects at least five entries, and nulls are allowed. Slots 0 to 4 get the hero or a blank
    * UnitData, only real heroes add power, and each slot is marked STORED; for powers 100, null,
    * 200, null, null the bar shows 300.
    */
   public final void setSelectedHeroes(ArrayList<UnitData> heroes) {
      this.selectedHeroes = heroes;
      // initialHeroes is rebuilt from player data, not from the list passed in.
      this.initialHeroes = this.computeHeroes();
      int totalPower = 0;

      for(int i = 0; i < 5; ++i) {
         if(heroes.get(i) == null) {
            this.slotHeroes.put(Integer.valueOf(i), new UnitData());
         } else {
            this.slotHeroes.put(Integer.valueOf(i), heroes.get(i));
            totalPower += heroes.get(i).getPower();
         }

         this.slotStates.put(Integer.valueOf(i), LineupSelectionMode.STORED);
      }

      this.fightButton.setValue(totalPower);
      this.refreshLineup();
   }

   /**
    * Returns true only when it reaches startBattle. A false return leaves the dialog open, either
    * after logging an empty team or after showing a confirm dialog whose listener decides what
    * comes next.
    */
   protected final boolean tryFight() {
      // Slots are read from index 0 up to the line size of the current layout, and all
      // placeholders share one blank UnitData instance.
      int lineSize = FormationUtil.getLineSize(this.slotLayout);
      int heroCount = 0;
      UnitData emptyHero = new UnitData();
      this.selectedHeroes.clear();

      for(int i = 0; i < lineSize; ++i) {
         UnitData hero;
         // A slot counts as filled only when it is non-null and its unit type is not DEFAULT. With
         // five slots and heroes in 0 and 2, heroCount is 2 and selectedHeroes becomes hero,
         // blank, hero, blank, blank.
         if(this.slotHeroes.get(Integer.valueOf(i)) != null && this.slotHeroes.get(Integer.valueOf(i)).getUnitType() != UnitType.DEFAULT) {
            hero = this.slotHeroes.get(Integer.valueOf(i));
            ++heroCount;
         } else {
            hero = emptyHero;
         }

         this.selectedHeroes.add(hero);
      }

      // An empty team is only logged through logMessage; no dialog is shown.
      if(heroCount == 0) {
         logMessage(UiResources.noHeroesSelected);
         return false;
      }

      if(heroCount < lineSize) {
         // Warn when an eligible hero could still fill one of the empty slots.
         boolean noneAvailable = true;

         for(int i = 0; i < this.availableHeroes.size; ++i) {
            UnitData hero = this.availableHeroes.get(i);
            boolean unavailable = heroCount >= 5 && !this.selectedHeroes.contains(hero)
                  || this.mode == BattleMode.EXPEDITION && hero.getLevel() < 20
                  || this.mode == BattleMode.CRYPT && hero.getStatMin(this.mode) == 0;
            // selectedHeroes includes placeholders here, so its size equals the line size; the
            // hero count is used instead, and heroes already placed cannot fill an empty slot.
            if(!unavailable && !this.selectedHeroes.contains(hero) && heroCount < Math.min(5, this.availableHeroes.size)) {
               noneAvailable = false;
               break;
            }
         }

         // The warning appears once any candidate passes the scan; if none passes, the partial
         // team goes on to the next checks.
         if(!noneAvailable) {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.teamNotFullTitle.toString(), true);
            dialog.setSecondText("");
            dialog.setFirstText(UiResources.confirmText);
            dialog.setMessage(UiResources.teamNotFullMessage);
            dialog.setCallback(new LineupDialogResultListener(this));
            dialog.confirm();
            return false;
         }
      }

      // DUNGEON_EPIC adds two more checks, each skipped once its flag is true, so a confirmed
      // warning does not have to appear again.
      if(this.mode == BattleMode.DUNGEON_EPIC) {
         Iterator<UnitData> heroes;
         if(!this.epicWarned) {
            boolean hasEmptySlot = false;
            heroes = this.selectedHeroes.iterator();

            while(heroes.hasNext()) {
               UnitData hero = heroes.next();
               // When heroCount is below the line size, selectedHeroes always holds placeholders,
               // so this catches any partial epic team.
               if(hero == null || hero.getUnitType() == UnitType.DEFAULT) {
                  hasEmptySlot = true;
                  break;
               }
            }

            if(hasEmptySlot) {
               LocalizedText message = UiResources.epicEmptySlotMessage;
               ChoiceDialog dialog = new ChoiceDialog(UiResources.epicWarningTitle.toString(), true);
               dialog.setSecondText("");
               dialog.setFirstText(UiResources.confirmText);
               dialog.setMessage(message);
               dialog.setCallback(new LineupReadyResultListener(this));
               dialog.confirm();
               return false;
            }
         }

         if(!this.chooseWarned) {
            boolean allDefault = true;
            heroes = this.selectedHeroes.iterator();

            while(heroes.hasNext()) {
               UnitData hero = heroes.next();
               // Triggers when every selected entry, placeholders included, maps to
               // HeroType.DEFAULT through BlacksmithAvailability.
               if(BlacksmithAvailability.getHeroType(hero.getUnitType()) != HeroType.DEFAULT) {
                  allDefault = false;
                  break;
               }
            }

            if(allDefault) {
               LocalizedText message = UiResources.epicHeroTypeMessage;
               ChoiceDialog dialog = new ChoiceDialog(UiResources.epicWarningTitle.toString(), true);
               dialog.setSecondText("");
               dialog.setFirstText(UiResources.confirmText);
               dialog.setMessage(message);
               dialog.setCallback(new LineupLockResultListener(this));
               dialog.confirm();
               return false;
            }
         }
      }

      this.startBattle();
      return true;
   }

   /**
    * Only prints to standard output; tryFight uses it for the empty-team case.
    */
   public static void logMessage(CharSequence message) {
      System.out.println("Failed to show error: " + message);
   }

   /**
    * Applies String.format with a single float argument before printing.
    */
   public static void logFormatError(String format, float value) {
      System.out.println("Failed to show error: " + String.format(format, value));
   }

   public static void logErrorEvent(ActionError error) {
      System.out.println("Failed to show error: " + error.toString());
   }

   /**
    * The save runs first, so the lineup is submitted before the done callback runs and the dialog
    * closes.
    */
   protected final void startBattle() {
      this.saveLineup();
      // Preset defense stages keep the current battle session; every other stage resets it.
      if(!isPresetStage(this.stageType)) {
         SupportUtils.game.getBattleSession().reset();
      }

      // Passes true to setFightDisabled on the bar; the next refreshLineup passes false again
      // through disableFight.
      this.enableFight();
      Formation formation = new Formation();

      for(int i = 0; i < this.selectedHeroes.size(); ++i) {
         formation.units.put(Integer.valueOf(i), this.selectedHeroes.get(i));
      }

      // onDoneListener runs before hide, while the dialog is still shown.
      this.onDoneListener.invoke();
      this.hide();
   }

   private void enableFight() {
      if(this.fightButton != null) {
         this.fightButton.setFightDisabled(true);
      }

   }

   /**
    * Called from every refreshLineup, so each lineup change passes false to setFightDisabled and
    * restores the fight and auto labels.
    */
   private void disableFight() {
      if(this.fightButton != null) {
         this.fightButton.setFightDisabled(false);
         this.fightButton.setFightText(UiResources.fightLabel.toString());
         this.fightButton.setAutoText(UiResources.autoLabel.toString());
      }

   }

   /**
    * Wires up the chooser, lineup view and squad panel and stacks them in rootTable2: hero list
    * and header on top, then a divider, then the layout menu and lineup view, then the fight bar
    * row. fightButton, slotHeroes and initialHeroes have to be set before it runs.
    */
   private void buildLayout() {
      this.onConfirmCallback = new LineupRefreshListener(this);
      this.onSelectCallback = new HeroLineupListener(this);
      // The chooser is created only once; a later call reuses the existing one.
      if(this.teamChooser == null) {
         this.teamChooser = new com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2(this.skin, this.availableHeroes, this.onSelectCallback, this.onConfirmCallback, this.mode, com.prirevik.voxelgo.game.data.ModeDifficulty.ONE, this.stageType, !this.mode.equals(BattleMode.CRYPT), StateConstants.STATE_A);
      }

      // Marks every slot hero as checked in the chooser, going through keys 0 to size minus one.
      for(int i = 0; i < this.slotHeroes.size(); ++i) {
         this.teamChooser.setHeroChecked(this.slotHeroes.get(Integer.valueOf(i)), true, true);
      }

      // Units listed as equipment on the user's own team entry are checked and also marked
      // unavailable in the chooser.
      if(SupportUtils.game.getOwnTeam() != null) {
         UnitImpl entry = SupportUtils.game.getOwnTeam().getUnit(SupportUtils.game.getUser().getId());
         if(entry != null && entry.getEquipment().size() > 0) {
            for(UnitType type : SupportUtils.game.getOwnTeam().getUnit(SupportUtils.game.getUser().getId()).getEquipment()) {
               this.teamChooser.setHeroChecked(SupportUtils.game.getUser().getUnitData(type), true, false);
               this.teamChooser.markHeroUnavailable(SupportUtils.game.getUser().getUnitData(type), true);
            }
         }
      }

      this.lineupView = new TeamLineupView(this, this.skin, this.slotHeroes, this.slotLayout, this.mode, com.prirevik.voxelgo.game.data.ModeDifficulty.ONE, this.teamChooser, this.selectedHeroes, this.heroFilter);
      this.heroList = new SquadPanel(this, this.slotLayout);
      this.heroList.refresh();
      Table buttonTable = new Table();
      buttonTable.add(this.fightButton).expandX().fillX();
      Stack topHeader = buildHeader(this.skin, UiResources.topPanelHeader.toString());
      Stack bottomHeader = buildHeader(this.skin, UiResources.bottomPanelHeader.toString());
      Image aspectImage = new Image(this.skin.getDrawable("base/new_hero_chooser/aspect_diagram"));
      this.aspectButton = new com.prirevik.voxelgo.go_ui.widgets.BounceStack();
      this.aspectButton.add(aspectImage);
      this.aspectButton.addListener(new LineupHelpClickListener(this));
      // Whether the aspect help button is visible follows the ASPECT_SORT_ON user preference.
      this.aspectButton.setVisible(com.prirevik.voxelgo.util.UserPreference.ASPECT_SORT_ON.getBoolean());
      if(isPresetStage(this.stageType)) {
         topHeader.setVisible(false);
      }

      Stack topStack = new Stack();
      Table topTable = new Table();
      topTable.add(this.heroList).expand().fill();
      topTable.row();
      new Table();
      topTable.add(topHeader).expandX().right();
      topStack.add(topTable);
      Table overlayTable = new Table();
      overlayTable.setFillParent(true);
      overlayTable.add(this.aspectButton).size(UiIconPaths.widthPercent(16.0F)).expand().top().right().pad(UiIconPaths.scaleDp(5.0F));
      ArrayList<Image> layoutImages = new ArrayList<>();
      layoutImages.add(new Image(this.skin.getDrawable("base/new_hero_chooser/threefront2back")));
      layoutImages.add(new Image(this.skin.getDrawable("base/new_hero_chooser/_front3back")));
      // A layout chosen here goes through LineupChangeListener into slotLayout and refreshLineup;
      // the menu is hidden further down.
      FilterMenu layoutMenu = new FilterMenu(this.skin, FormationUtil.getAvailableLayouts(), Formation.DEFAULT_LAYOUT, new LineupChangeListener(this));
      Table bottomTable = new Table();
      bottomTable.add(bottomHeader).expandX().left();
      bottomTable.row();
      // The negative bottom pad of three quarters of the menu height lets the menu overlap the
      // lineup view below it.
      bottomTable.add(layoutMenu).width(UiIconPaths.widthPercent(16.0F)).expandX().left().padBottom(-layoutMenu.getPrefHeight() * 0.75F).padTop(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.widthPercent(8.0F));
      bottomTable.row();
      bottomTable.add(this.lineupView).expand().fill();
      layoutMenu.toFront();
      bottomTable.addActor(overlayTable);
      layoutMenu.setVisible(false);
      Stack bottomStack = new Stack();
      bottomStack.add(bottomTable);
      Image divider = WidgetFactory.whiteSquare(this.skin, backgroundColor);
      this.rootTable2.add(topStack).expand().fill().uniformY();
      this.rootTable2.row();
      this.rootTable2.add(divider).expandX().fillX().height(UiIconPaths.scaleDp(5.0F));
      this.rootTable2.row();
      this.rootTable2.add(bottomStack).expand().fill().uniformY();
      this.rootTable2.row();
      this.rootTable2.add(buttonTable).expandX().fillX();
      // When there are no starting heroes, the lineup view fills the team itself.
      if(this.initialHeroes.isEmpty()) {
         this.lineupView.fillTeam();
      }

      this.fightButton.toFront();
      // Runs after lineupView exists, because refreshTutorialHighlights may call its refresh.
      this.refreshTutorialHighlights();
      this.rootTable2.toFront();
   }

   /**
    * Builds a sunken panel that holds a centred heading label of size 16, at least 30 percent of
    * the width wide.
    */
   private static Stack buildHeader(AtlasSkin context, String text) {
      Stack panel = WidgetFactory.sunkenPanel(context);
      Label label = WidgetFactory.headingLabelSized(text, 16);
      label.setAlignment(1);
      Table table = new Table();
      table.add(label).minWidth(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      panel.add(table);
      return panel;
   }

   /**
    * Pushes the current slotLayout to lineupView when it exists, reloads the squad panel from
    * computeHeroes, then re-enables the fight bar through disableFight; heroList must already
    * exist.
    */
   public final void refreshLineup() {
      if(this.lineupView != null) {
         this.lineupView.setFormation(this.slotLayout);
      }

      this.heroList.units = this.computeHeroes();
      this.heroList.refresh();
      this.disableFight();
   }

   @Override
   public final void refreshTutorialHighlights() {
      super.refreshTutorialHighlights();
      if(TutorialManager.isActive(ActionType.HERO_LINEUP)) {
         this.lineupView.refresh();
      }

      if(this.teamChooser != null) {
         this.teamChooser.refreshFilterVisibility();
      }

   }

   /**
    * True for arena defense, war castle defense types and royal tournament defense ids; these
    * stages skip the battle session reset and hide the top header.
    */
   private static boolean isPresetStage(LineupType slotType) {
      return slotType.equals(LineupType.BATTLE_ARENA_DEFENSE) || WarStats.getCastleDefenseTypes().contains(slotType) || RoyalTournament.getDefenseIds().contains(slotType);
   }

   /**
    * Sends selectedHeroes, converted to summaries, for any stage type other than DEFAULT; it
    * always returns true.
    */
   private boolean saveLineup() {
      if(this.stageType != LineupType.DEFAULT) {
         ServerRequests.submitRoyalTLineup(this.stageType, MessageConverter.toSummaryList(this.selectedHeroes));
      }

      return true;
   }

   /**
    * Rebuilds the stored lineup for stageType with one entry per listed unit type, so positions
    * stay aligned, and any hero that fails a check becomes a blank UnitData. For DEFAULT it
    * returns an empty list.
    */
   private List<UnitData> computeHeroes() {
      List<UnitData> heroes = new ArrayList<>();
      PlayerData player = SupportUtils.game.getUser();
      if(this.stageType != LineupType.DEFAULT) {
         Lineup lineup = player.getLineup(this.stageType);

         for(UnitType type : lineup.heroes) {
            UnitData hero;
            // A mercenary slot uses the player's mercenary for this mode only when its unit type
            // matches the slot.
            if(lineup.mercenaries.contains(type)) {
               MercenaryHeroData mercenary = player.getMercenary(this.mode);
               if(mercenary == null || mercenary.programDataInProgram_heroData.unitType != type) {
                  heroes.add(new UnitData());
                  continue;
               }

               hero = MessageConverter.toBattleUnitData(mercenary.programDataInProgram_heroData);
               // Mercenaries face the stat check only in EXPEDITION; in dungeon modes they are
               // kept.
               if(!this.mode.equals(BattleMode.EXPEDITION)) {
                  heroes.add(hero);
                  continue;
               }

               float stat = hero.getStatMin(this.mode);
               // A minimum stat above zero, or exactly -1, keeps the hero; 0 or any other negative
               // value blanks the slot, so -1 is kept while -0.5 is blanked.
               if(stat > 0.0F || stat == -1.0F) {
                  heroes.add(hero);
                  continue;
               }
            } else {
               hero = player.getUnitData(type);
               // An own hero is blanked when it is missing, or in DUNGEON_EPIC when it lacks
               // orange rarity.
               if(hero == null || this.mode.equals(BattleMode.DUNGEON_EPIC) && !HeroProgression.hasOrangeRarity(hero)) {
                  heroes.add(new UnitData());
                  continue;
               }

               // expeditionModes holds EXPEDITION plus every dungeon type, so the stat check
               // applies to all of them.
               if(!expeditionModes.contains(this.mode)) {
                  heroes.add(hero);
                  continue;
               }

               float stat = hero.getStatMin(this.mode);
               if(stat > 0.0F || stat == -1.0F) {
                  heroes.add(hero);
                  continue;
               }
            }

            heroes.add(new UnitData());
         }
      }

      return heroes;
   }

   static {
      // EnumSet.of returns a mutable set, which lets the dungeon types be added to it.
      expeditionModes = EnumSet.of(BattleMode.EXPEDITION);
      expeditionModes.addAll(DungeonStats.getDungeonTypes());
      headerHeight = UiIconPaths.scaleDp(78.0F);
      backgroundColor = new Color(253042175);
      TimeUnit.HOURS.toMillis(12L);
   }
}
