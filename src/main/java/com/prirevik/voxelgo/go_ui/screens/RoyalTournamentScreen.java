/*
 * Lets the player build three attack waves of up to five heroes each for a royal tournament fight,
 * then starts the battle against an opponent sent by the server. The constructor loads the three
 * saved lineups into attackTeam1, attackTeam2 and attackTeam3 and asks the server for the
 * opponent. handleInput stores that reply, and refreshContent then shows the chooser for the wave
 * held in selectedTab2, copying the grid's heroes back into that wave's list. The static helpers
 * and the listeners in this package read and edit the same three lists. A battle needs the
 * opponent and no hero type in two waves; onChooserReady saves all three lineups before it opens
 * the battle screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.net.client.Message;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserBar;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentChooser;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupData;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class RoyalTournamentScreen extends HeroChooser {

   /**
    * Stays null until the opponent message arrives; while null, startBattle returns at once and
    * refreshContent shows only the loading label.
    */
   private RoyalTournamentOpponent response;
   /**
    * The opponent's lineups, indexed by wave; getHeroOptions reads the entry at selectedTab2.
    */
   private List<LineupData> teamList;
   private boolean ready;
   private long tournamentId;
   private int rank;
   private ArenaTier tournamentTier;
   private int tournamentStage;
   private int wave;
   private String title;
   /**
    * Set by onChooserReady so that resetFightButton stops resetting the fight button once the
    * battle screen has been requested.
    */
   private boolean battleStarted;
   private RoyalTournamentInfo tournamentInfo;
   RoyalTournamentChooser heroPanel;
   /**
    * The wave being edited: 0, 1 or 2. It indexes the header buttons btn1 to btn3 and picks which
    * attackTeam list refreshContent and autoFillTeam work on.
    */
   int selectedTab2;
   ArrayList<UnitData> attackTeam1;
   ArrayList<UnitData> attackTeam2;
   ArrayList<UnitData> attackTeam3;
   /**
    * Remembers the header table added by buildSortButtons, so the next rebuild can remove it
    * before adding a new one.
    */
   private long tableActorId;
   private final int maxHeroes = 5;


   public RoyalTournamentScreen(long tournamentId, String title, int rank, RoyalTournamentInfo tournamentInfo,  int wave) {
      super("", BattleMode.ROYAL_TOURNAMENT, LineupType.ROYAL_T_ATTACK_1, null);
      battleStarted = false;
      this.tournamentInfo = tournamentInfo;
      this.tournamentId = tournamentId;
      this.ready = false;
      this.title = title;
      this.rank = rank;
      this.tournamentTier = tournamentInfo.tier;
      this.tournamentStage = tournamentInfo.division;
      this.wave = wave;
      this.selectedTab2 = 0;
      this.attackTeam1 = new ArrayList();
      this.attackTeam2 = new ArrayList();
      this.attackTeam3 = new ArrayList();

      // Load each saved wave lineup, padding missing slots with empty units
      for(int i = 0; i < 5; ++i) {
         if(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_1).heroes.size() <= i) {
            // add(i, ...) with i equal to the current size appends. For example, a saved lineup of
            // 3 heroes gives slots 0 to 2 real units and slots 3 and 4 empty UnitData.
            this.attackTeam1.add(i, new UnitData());
         } else {
            this.attackTeam1.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_1).heroes.get(i)));
         }

         if(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_2).heroes.size() <= i) {
            this.attackTeam2.add(i, new UnitData());
         } else {
            this.attackTeam2.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_2).heroes.get(i)));
         }

         if(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_3).heroes.size() <= i) {
            this.attackTeam3.add(i, new UnitData());
         } else {
            this.attackTeam3.add(SupportUtils.game.getUser().getUnitData(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_3).heroes.get(i)));
         }
      }

      // The opponent arrives later through handleInput; until then response stays null,
      // startBattle does nothing and refreshContent shows only the loading text.
      ServerRequests.getRoyalTOpponent(this.tournamentId, false);
      // The bar takes two listeners: TournamentStartListener for the fight button and
      // AutoFillListener for auto-fill.
      this.fightButton = new HeroChooserBar(skin, new TournamentStartListener(this), "ui_pill_button", new AutoFillListener(this));
      int startValue = 0;

      // The starting value shown on the bar adds up the power of wave one only; waves two and
      // three are not counted.
      for(int i = 0; i < this.attackTeam1.size(); ++i) {
         if(this.attackTeam1.get(i) != null) {
            startValue += this.attackTeam1.get(i).getPower();
         }
      }

      this.fightButton.setValue(startValue);
   }

   @Override
   protected final void resetFightButton() {
      if(!this.battleStarted) {
         super.resetFightButton();
      }
   }

   /**
    * Needs the opponent loaded. Hero types must be unique across all three waves, not only within
    * one.
    */
   @Override
   protected final void startBattle() {
      if(this.response == null) {
         return;
      }

      // One EnumSet is shared by the three loops. A type seen in wave 1 and again in wave 3 makes
      // add return false and shows the error. Empty DEFAULT slots are skipped, and the first
      // duplicate found stops the method.
      Set<UnitType> unitTypes = EnumSet.<UnitType>noneOf(UnitType.class);

      for(UnitData unitData : this.attackTeam1) {
         if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT && !unitTypes.add(unitData.getUnitType())) {
            this.showError(ActionError.ROYAL_TOURNAMENT_HERO_USED_TWICE);
            return;
         }
      }

      for(UnitData unitData : this.attackTeam2) {
         if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT && !unitTypes.add(unitData.getUnitType())) {
            this.showError(ActionError.ROYAL_TOURNAMENT_HERO_USED_TWICE);
            return;
         }
      }

      for(UnitData unitData : this.attackTeam3) {
         if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT && !unitTypes.add(unitData.getUnitType())) {
            this.showError(ActionError.ROYAL_TOURNAMENT_HERO_USED_TWICE);
            return;
         }
      }

      super.startBattle();
   }

   @Override
   protected final void onChooserReady() {
      this.saveSelection();
      this.battleStarted = true;
      // isSelectionFull reads slots 0 to 4 of every wave with get(j), so each list needs at least
      // five entries; the saveSelection call above runs fillEmptySlots to make sure of that.
      this.uiManager.showScreen(new RoyalTournamentBattleScreen(this.isSelectionFull(), this.selectedTab2, EventSchedules.getPrimaryConfig(), this.response, this.rank, this.tournamentInfo));
   }

   /**
    * Builds one Formation per wave, in order 1, 2, 3. All of them share the screen's current
    * layout. Only slots holding a non-DEFAULT unit go into units, while every slot 0 to 4 gets a
    * modifier.
    */
   private Array<Formation> isSelectionFull() {
      Array<Formation> formationStack = new Array();

      for(int i = 0; i < 3; ++i) {
         formationStack.add(new Formation());
         ((Formation)formationStack.get(i)).layout = this.formation;

         for(int j = 0; j < 5; ++j) {
            UnitData unitData = null;
            if(i == 0) {
               unitData = this.attackTeam1.get(j);
            } else if(i == 1) {
               unitData = this.attackTeam2.get(j);
            } else if(i == 2) {
               unitData = this.attackTeam3.get(j);
            }

            if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
               ((Formation)formationStack.get(i)).units.put(j, unitData);
            }

            // slotStates is read by slot index alone, so all three waves get the same modifier for
            // a given slot, with DEFAULT used where nothing is set.
            LineupSelectionMode selectionMode = (LineupSelectionMode)this.slotStates.get(j);
            ((Formation)formationStack.get(i)).unitModifiers.put(j, selectionMode == null?LineupSelectionMode.DEFAULT:selectionMode);
         }
      }

      return formationStack;
   }

   /**
    * Only a RoyalTournamentOpponent is consumed. It replaces response and teamList and redraws the
    * screen; any other message returns false.
    */
   @Override
   public final boolean handleInput(Message message) {
      if(message instanceof RoyalTournamentOpponent) {
         this.response = (RoyalTournamentOpponent)message;
         this.teamList = ((RoyalTournamentOpponent)message).lineups;
         this.refreshContent();
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected final CharSequence getTitle() {
      return UiResources.royalTournamentTitle;
   }

   /**
    * Turns the opponent's heroes for the selected wave into battle units, placed in a
    * front-2/back-3 layout and arranged by line. Before the opponent arrives, teamList is null and
    * only the empty formation's array is returned.
    */
   @Override
   protected final List<UnitData> getHeroOptions(int formation) {
      Formation formation2 = new Formation();
      formation2.layout = RowLayout.FRONT_2_BACK_3;
      if(this.teamList != null) {
         int i = 0;

         // Heroes go into slot keys 0, 1, 2 and so on, in message order, before arrangeByLine
         // moves them.
         for(HeroData player : this.teamList.get(this.selectedTab2).entries) {
            formation2.units.put(i, MessageConverter.toBattleUnitData(player));
            ++i;
         }
      }

      FormationUtil.arrangeByLine(formation2);
      List<UnitData> unitList = new ArrayList();

      for(UnitData unitData : Formation.toUnitArray(formation2, true)) {
         unitList.add(unitData);
      }

      return unitList;
   }

   @Override
   public final String getTeamName() {
      return this.title;
   }

   @Override
   public final void refreshContent() {
      // Cleared every time so that loading text or earlier overlay content doesn't pile up.
      this.overlayTable.clearChildren();
      if(this.response == null) {
         this.pinnedTable.setVisible(false);
         this.overlayTable.add(WidgetFactory.contentLabel(UiResources.loadingText));
      } else {
         this.pinnedTable.setVisible(true);
         super.refreshContent();
         if(this.heroPanel != null) {
            this.heroPanel.setHeroLists(this.attackTeam1, this.attackTeam2, this.attackTeam3);
         }

         // The hero grid is taken as the source of truth for the wave being edited. Its list
         // replaces that wave's team, while the other two waves keep their contents.
         if(this.selectedTab2 == 0) {
            if(this.heroGrid != null) {
               this.attackTeam1.clear();

               for(int i = 0; i < this.heroGrid.getHeroList().size(); ++i) {
                  this.attackTeam1.add(this.heroGrid.getHeroList().get(i));
               }
            }
         } else if(this.selectedTab2 == 1) {
            if(this.heroGrid != null) {
               this.attackTeam2.clear();

               for(int i = 0; i < this.heroGrid.getHeroList().size(); ++i) {
                  this.attackTeam2.add(this.heroGrid.getHeroList().get(i));
               }
            }
         } else if(this.selectedTab2 == 2 && this.heroGrid != null) {
            this.attackTeam3.clear();

            for(int i = 0; i < this.heroGrid.getHeroList().size(); ++i) {
               this.attackTeam3.add(this.heroGrid.getHeroList().get(i));
            }
         }

         // This walks attackTeam2 whatever the selected tab is, calling setHeroChecked on each
         // entry with false, true.
         for(int i = 0; i < this.attackTeam2.size(); ++i) {
            if(this.heroPanel != null) {
               this.heroPanel.setHeroChecked(this.attackTeam2.get(i), false, true);
            }
         }

         this.teamPanel.refresh();
         this.heroGrid.refresh();
         // Rebuilt on each refresh so that the wave buttons' checked state and red-dot markers
         // follow the current lists.
         this.buildSortButtons();
      }
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      // Auto-fills only when the saved wave-one lineup has no heroes; the saved wave-two and
      // wave-three lineups are not checked.
      if(SupportUtils.game.getUser().getLineup(LineupType.ROYAL_T_ATTACK_1).heroes.isEmpty()) {
         this.autoFillTeam();
      }

   }

   @Override
   protected final void initSlotListener() {
      this.slotListener = new LineupSlotHandler(this);
   }

   @Override
   protected final void buildSortButtons() {
      // Removes the table added by the previous call, found through tableActorId, so the header
      // holds only one wave selector at a time.
      for(Actor actor : this.headerStack.getChildren()) {
         if(actor.getActorID() == this.tableActorId) {
            this.headerStack.removeActor(actor);
            break;
         }
      }

      Table table = new Table();
      DistanceFieldLabel label = WidgetFactory.titleLabel(UiResources.wavesLabel);
      Button btn3 = WidgetFactory.blueFilterPillButtonStyled(skin, DisplayStringUtil.formatInt(3), 15, StandardButtonStyle.ORANGE);
      btn3.setTutorialName(TutorialTarget.TOURNAMENT_WAVE_3_BUTTON.name());
      Button btn2 = WidgetFactory.blueFilterPillButtonStyled(skin, DisplayStringUtil.formatInt(2), 15, StandardButtonStyle.RED);
      btn2.setTutorialName(TutorialTarget.TOURNAMENT_WAVE_2_BUTTON.name());
      Button btn1 = WidgetFactory.blueFilterPillButtonStyled(skin, DisplayStringUtil.formatInt(1), 15, StandardButtonStyle.GREEN);
      // The group order btn1, btn2, btn3 matches selectedTab2 values 0, 1, 2. With a max check
      // count of 1, checking the current tab leaves only that button checked.
      ButtonGroup buttonGroup = new ButtonGroup(new Button[]{btn1, btn2, btn3});
      buttonGroup.setMaxCheckCount(1);
      ((Button)buttonGroup.getButtons().get(this.selectedTab2)).setChecked(true);
      // Marks each wave's button when that wave has empty slots.
      this.markEmptySlots(this.attackTeam1, btn1);
      this.markEmptySlots(this.attackTeam2, btn2);
      this.markEmptySlots(this.attackTeam3, btn3);
      // One listener instance, given all three buttons, is shared by the three of them.
      DefenseStyleListener fightButtonListener = new DefenseStyleListener(this, btn1, btn2, btn3);
      btn1.addListener(fightButtonListener);
      btn2.addListener(fightButtonListener);
      btn3.addListener(fightButtonListener);
      table.add(label).expandX().center();
      table.defaults().size(UiIconPaths.scaleDp(30.0F)).space(UiIconPaths.scaleDp(10.0F)).bottom();
      table.padBottom(UiIconPaths.scaleDp(-1.0F));
      table.add(btn1);
      table.add(btn2);
      table.add(btn3);
      Table table1 = new Table();
      table1.add(table).expandX().right().padRight(UiIconPaths.scaleDp(20.0F));
      this.tableActorId = table1.getActorID();
      this.headerStack.add(table1);
   }

   /**
    * Calls redDotOverlay once for each null or DEFAULT entry. A wave with two empty slots makes
    * two calls on its button; a wave with none makes no call.
    */
   private void markEmptySlots(ArrayList<UnitData> units, Button tab) {
      if(units != null && tab != null) {
         for(UnitData unit : units) {
            if(unit == null || unit.getUnitType() == UnitType.DEFAULT) {
               WidgetFactory.redDotOverlay(skin, tab);
            }
         }
      }

   }

   /**
    * Pads every wave to five slots, then sends all three lineups in the order 1, 2, 3. It returns
    * true whatever the outcome.
    */
   @Override
   protected final boolean saveSelection() {
      this.fillEmptySlots();
      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_1, MessageConverter.toSummaryList(this.attackTeam1));
      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_2, MessageConverter.toSummaryList(this.attackTeam2));
      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_3, MessageConverter.toSummaryList(this.attackTeam3));
      return true;
   }

   /**
    * Made on the first call and reused after that. The chooser gets the three team lists
    * themselves, so later edits to them reach the same objects.
    */
   @Override
   public final HeroChooserPanel2 createSlotGroup() {
      if(this.heroPanel == null) {
         this.heroPanel = new RoyalTournamentChooser(skin, this.allHeroes, this.slotListener, this.touchListener, this.chooserType, true, this.attackTeam1, this.attackTeam2, this.attackTeam3);
      }

      return this.heroPanel;
   }

   /**
    * Makes sure each wave has at least five entries, with no null among the first five. A null at
    * slot i is replaced in place: inserting at i shifts the null to i + 1, which is then removed.
    * A list shorter than i gets a new entry appended.
    */
   final void fillEmptySlots() {
      for(int i = 0; i < 5; ++i) {
         if(this.attackTeam1.size() <= i) {
            this.attackTeam1.add(i, new UnitData());
         } else if(this.attackTeam1.get(i) == null) {
            this.attackTeam1.add(i, new UnitData());
            this.attackTeam1.remove(i + 1);
         }

         if(this.attackTeam2.size() <= i) {
            this.attackTeam2.add(i, new UnitData());
         } else if(this.attackTeam2.get(i) == null) {
            this.attackTeam2.add(i, new UnitData());
            this.attackTeam2.remove(i + 1);
         }

         if(this.attackTeam3.size() <= i) {
            this.attackTeam3.add(i, new UnitData());
         } else if(this.attackTeam3.get(i) == null) {
            this.attackTeam3.add(i, new UnitData());
            this.attackTeam3.remove(i + 1);
         }
      }

   }

   /**
    * Always blanks the title label; the text passed in is ignored.
    */
   @Override
   protected final void setTitleText(CharSequence text) {
      this.titleLabel.setText("");
   }

   /**
    * Rebuilds all three waves from the player's units that are available for the current chooser
    * type, then shows the selected wave and sends all three lineups.
    */
   final void autoFillTeam() {
      this.attackTeam1.clear();
      this.attackTeam2.clear();
      this.attackTeam3.clear();
      List<UnitData> units = new ArrayList();

      for(UnitData unit : SupportUtils.game.getUser().getUnits()) {
         if(UnitStats.isAvailableFor(this.getChooserType(), unit.getUnitType())) {
            units.add(unit);
         }
      }

      // Each moveHeroToSlot call adds exactly one entry to its wave, either a matching unit or an
      // empty UnitData. The calls go in rounds of wave 1, 2, 3: two FRONT rounds, then one BACK
      // round, then two more BACK rounds in the loop below. So every wave ends with exactly 5
      // entries, in the order 2 FRONT then 3 BACK.
      Collections.sort(units, UnitSortOrders.byPower);
      units = this.moveHeroToSlot(units, 0, BattleSide.FRONT);
      units = this.moveHeroToSlot(units, 1, BattleSide.FRONT);
      units = this.moveHeroToSlot(units, 2, BattleSide.FRONT);
      Collections.sort(units, UnitSortOrders.byPower);
      units = this.moveHeroToSlot(units, 0, BattleSide.FRONT);
      units = this.moveHeroToSlot(units, 1, BattleSide.FRONT);
      units = this.moveHeroToSlot(units, 2, BattleSide.FRONT);
      Collections.sort(units, UnitSortOrders.byPower);
      units = this.moveHeroToSlot(units, 0, BattleSide.BACK);
      units = this.moveHeroToSlot(units, 1, BattleSide.BACK);
      units = this.moveHeroToSlot(units, 2, BattleSide.BACK);
      Collections.sort(units, UnitSortOrders.byPower);

      // Runs for i = 3 and i = 4, which makes the fourth and fifth slots of each wave.
      for(int i = 3; i < 5; ++i) {
         units = this.moveHeroToSlot(units, 0, BattleSide.BACK);
         units = this.moveHeroToSlot(units, 1, BattleSide.BACK);
         units = this.moveHeroToSlot(units, 2, BattleSide.BACK);
      }

      // Any tab value other than 0 or 1 is treated as wave 3.
      if(this.selectedTab2 == 0) {
         this.chooserType = LineupType.ROYAL_T_ATTACK_1;
         this.setSelectedHeroes(this.attackTeam1);
      } else if(this.selectedTab2 == 1) {
         this.chooserType = LineupType.ROYAL_T_ATTACK_2;
         this.setSelectedHeroes(this.attackTeam2);
      } else {
         this.chooserType = LineupType.ROYAL_T_ATTACK_3;
         this.setSelectedHeroes(this.attackTeam3);
      }

      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_1, MessageConverter.toSummaryList(this.attackTeam1));
      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_2, MessageConverter.toSummaryList(this.attackTeam2));
      ServerRequests.submitRoyalTLineup(LineupType.ROYAL_T_ATTACK_3, MessageConverter.toSummaryList(this.attackTeam3));
   }

   /**
    * Takes the first unit in list order whose getUnitData() equals the given side, adds it to the
    * wave chosen by index and removes it from units. It returns the same list, changed in place.
    */
   private List<UnitData> moveHeroToSlot(List<UnitData> units, int index, BattleSide layout) {
      for(int i = 0; i < units.size(); ++i) {
         if(index == 0 && units.get(i).getUnitData().equals(layout)) {
            this.attackTeam1.add(units.get(i));
            units.remove(units.get(i));
            return units;
         }

         if(index == 1 && units.get(i).getUnitData().equals(layout)) {
            // For wave 2, a matching unit already in attackTeam1 is skipped and the scan goes on
            // to later units.
            if(!this.attackTeam1.contains(units.get(i))) {
               this.attackTeam2.add(units.get(i));
               units.remove(units.get(i));
               return units;
            }
         } else if(index == 2 && units.get(i).getUnitData().equals(layout)) {
            this.attackTeam3.add(units.get(i));
            units.remove(units.get(i));
            return units;
         }
      }

      // No unit matched, so the wave still gets a slot, as an empty UnitData. Any index other than
      // 0 or 1 lands in wave 3.
      UnitData unitData = new UnitData();
      if(index == 0) {
         this.attackTeam1.add(unitData);
      } else if(index == 1) {
         this.attackTeam2.add(unitData);
      } else {
         this.attackTeam3.add(unitData);
      }

      return units;
   }

   /**
    * Auto-fill is offered only while the royal tournament tutorial act is active.
    */
   @Override
   protected final boolean isAutoFillEnabled() {
      return TutorialManager.isActActive(TutorialType.ROYAL_TOURNAMENT);
   }

   @Override
   protected final void onHeroesChanged(ArrayList<UnitData> selected) {
      for(int i = 0; i < 5; ++i) {
         // Expects selected to hold at least five entries, since get(i) runs for slots 0 to 4.
         // Each slot is checked first against the current team slot and then against the newly
         // selected unit.
         this.slotListener.matches(this.heroGrid.getSlot(i), this.teamSlots.get(i), i, false);
         this.slotListener.matches(this.heroGrid.getSlot(i), selected.get(i), i, false);
      }

      this.refreshContent();
   }

   /**
    * Returns true only when each of the three waves has at least one non-DEFAULT unit. For
    * example, 2 heroes in wave 1 and none in wave 2 gives false without scanning wave 3.
    */
   static boolean countFilledTeams(RoyalTournamentScreen screen) {
      int count = 0;

      for(UnitData unitData : screen.attackTeam1) {
         if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
            ++count;
         }
      }

      if(count == 0) {
         return false;
      } else {
         int count2 = 0;

         for(UnitData unitData : screen.attackTeam2) {
            if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
               ++count2;
            }
         }

         if(count2 == 0) {
            return false;
         } else {
            int count3 = 0;

            for(UnitData unitData : screen.attackTeam3) {
               if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
                  ++count3;
               }
            }

            return count3 == 0?false:true;
         }
      }
   }

   // Replaces the hero with an empty slot in the teams other than the selected wave's
   static void removeFromOtherTeams(RoyalTournamentScreen screen, UnitData unit) {
      // Equality follows UnitData.equals, and only the first matching entry in each other wave is
      // replaced. The insert-then-remove step keeps that wave's size and slot positions the same.
      int tab = screen.selectedTab2;
      if(tab == 0) {
         if(screen.attackTeam2.contains(unit)) {
            int index = screen.attackTeam2.indexOf(unit);
            screen.attackTeam2.add(index, new UnitData());
            screen.attackTeam2.remove(index + 1);
         }

         if(screen.attackTeam3.contains(unit)) {
            int index = screen.attackTeam3.indexOf(unit);
            screen.attackTeam3.add(index, new UnitData());
            screen.attackTeam3.remove(index + 1);
         }
      } else if(tab == 1) {
         if(screen.attackTeam1.contains(unit)) {
            int index = screen.attackTeam1.indexOf(unit);
            screen.attackTeam1.add(index, new UnitData());
            screen.attackTeam1.remove(index + 1);
         }

         if(screen.attackTeam3.contains(unit)) {
            int index = screen.attackTeam3.indexOf(unit);
            screen.attackTeam3.add(index, new UnitData());
            screen.attackTeam3.remove(index + 1);
         }
      } else if(tab == 2) {
         if(screen.attackTeam1.contains(unit)) {
            int index = screen.attackTeam1.indexOf(unit);
            screen.attackTeam1.add(index, new UnitData());
            screen.attackTeam1.remove(index + 1);
         }

         if(screen.attackTeam2.contains(unit)) {
            int index = screen.attackTeam2.indexOf(unit);
            screen.attackTeam2.add(index, new UnitData());
            screen.attackTeam2.remove(index + 1);
         }
      }
   }

   @Override
   protected final int getMaxHeroes() {
      return 0;
   }

   /**
    * The screen can't be dismissed by the usual close action.
    */
   @Override
   public final boolean isCloseable() {
      return false;
   }
}
