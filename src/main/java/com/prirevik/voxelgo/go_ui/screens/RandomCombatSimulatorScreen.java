/*
 * Sets up and launches randomized debug battles between an attacker lineup and a defender lineup.
 * Options live in static fields shared by every instance of the screen, so they outlive a single
 * screen. buildUi lays out buttons whose listeners change those options. removeManagedListeners
 * starts a run: it seeds the random sources, builds both lineups through createLineup, saves the
 * slot assignments to preferences, picks war buffs and flags, and hands everything to a
 * BattleRecordScreen. loadLastBattle later reads the saved slot assignments and seed back into the
 * static state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.debug.DebugSetup;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;
import com.prirevik.voxelgo.debug.panel.UnitPicker;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RandomCombatSimulatorScreen extends BaseScreen {
   /**
    * Read only in createLineup. With randomRarities, each unit gets a random rarity instead of the
    * default; with randomizeStats, each of its upgrade levels has about an even chance of being
    * zeroed.
    */
   protected static boolean randomRarities;
   protected static boolean randomizeStats;

   /**
    * Types the unit picker offers for manual slot choices. It is filled once, by the first
    * constructor that finds it empty.
    */
   static Array<UnitType> unitPool = new Array();
   /**
    * Together with allowedAscensions, controls whether units at RED rarity or higher get a random
    * ascension and which hero classes it may use.
    */
   static boolean randomAscensions = true;
   static Array<HeroClass> allowedAscensions = new Array();
   /**
    * Selects the stronger of two upgrade profiles in createLineup: tier, bonus, doubled max levels
    * and epic gear for hero units.
    */
   static boolean epicBoost = true;
   /**
    * Fixed unit type per lineup slot. UnitType.DEFAULT means the slot is filled at random.
    */
   static HashMap<LineupSlot, UnitType> lineupSlots = new HashMap();
   static Array<UnitType> excludedTypes = new Array();
   /**
    * -1 means no fixed seed: each run then draws its seed from seedRandom.
    */
   static long seed = -1;
   /**
    * Constant seed, so within one process the sequence of default seeds and random unit picks
    * repeats the same way on every launch.
    */
   private static final Random seedRandom = new Random(12345);
   /**
    * Replaced with a freshly seeded instance at the start of every run. Ascension, rarity, stat,
    * war buff and power type rolls all draw from it, in a fixed order.
    */
   private static Random battleRandom = new Random();
   /**
    * One prepared unit per type. createLineup copies these templates, so the static copies keep
    * their tier and gear from run to run.
    */
   static HashMap<UnitType, UnitData> unitTemplates = new HashMap();

   static {
      // Each template, DEFAULT included, starts at max team level, 5 stars, the default rarity and
      // default gear, then recalculates so its stats match those settings.
      for(UnitType type : UnitType.values()) {
         UnitData template = new UnitData();
         template.setUnitType(type);
         template.setLevel(TeamLevelStats.getMaxLevel());
         template.setStars(5);
         template.setRarity(CombatHelper.DEFAULT_CURRENCY);
         HeroProgression.applyDefaultGear((Hero)template);
         template.recalculate();
         unitTemplates.put(type, template);
      }
   }

   /**
    * Orders the chosen types before they get their index keys in the formation, so slot order and
    * pick order do not set unit positions.
    */
   private static Comparator<UnitType> unitOrder = new UnitStatsComparator();
   static Map<LineupSlot, WrappedTextButton> slotButtons = new HashMap();

   protected boolean sessionActive;
   private WrappedTextButton attackersButton;
   private WrappedTextButton defendersButton;
   long startTime;
   private Formation attackerLineup;
   private Formation defenderLineup;
   boolean loadedFromPrefs;
   private DebugSetup lastBattle;
   protected LineupSide freezeType;
   /**
    * Passed to createLineup as its playerControlled argument. When that argument is false,
    * non-playable types are excluded from random picks for that side.
    */
   boolean npcAttackers;
   boolean npcDefenders;
   int unitCount;
   int stageCount;
   boolean allowDuplicates;
   RowLayout attackerFormation;
   RowLayout defenderFormation;
   int numRuns;
   /**
    * Rebuilt on every run, then passed to the simulation world as stat modifiers.
    */
   private Map<WarBuffType, Float> warBuffs;


   /**
    * Ignores count: it always sets numRuns to 1 and returns 1.
    */
   static int resetRunCount(RandomCombatSimulatorScreen screen, int count) {
      screen.numRuns = 1;
      return 1;
   }

   public RandomCombatSimulatorScreen() {
      super("RandomCombatSimulatorScreen");
      this.lastBattle = new DebugSetup();
      this.freezeType = LineupSide.ATTACKERS;
      this.npcAttackers = false;
      this.npcDefenders = true;
      this.unitCount = 5;
      this.stageCount = 1;
      this.allowDuplicates = false;
      this.attackerFormation = RowLayout.FRONT_2_BACK_3;
      this.defenderFormation = RowLayout.FRONT_2_BACK_3;
      this.numRuns = 0;
      this.warBuffs = new EnumMap(WarBuffType.class);
      // Runs only while the shared pool is empty, so later screens reuse the first screen's list,
      // which is sorted by unit name.
      if(unitPool.size == 0) {
         for(UnitType ut : UnitType.values()) {
            if(ut != UnitType.DEFAULT && UnitStats.isEnabled(ut)) {
               unitPool.add(ut);
            }
         }

         unitPool.sort(TeamEditorTable.unitNameComparator);
      }

      // Every new screen resets all slots to DEFAULT, so earlier manual choices are lost unless
      // loadLastBattle restores them afterwards.
      for(LineupSlot lineupSlot : LineupSlot.values()) {
         lineupSlots.put(lineupSlot, UnitType.DEFAULT);
      }

   }

   /**
    * Picks a uniformly random buff from all types except the two middle tower buffs and any
    * already in warBuffs. Repeated calls therefore return distinct buffs. If no type were left,
    * nextInt(0) would throw.
    */
   private WarBuffType randomWarBuff() {
      WarBuffType bType = WarBuffType.FORTIFICATION_DAMAGE;
      Random random = battleRandom;
      Array<WarBuffType> possibleBuffs = GdxPools.obtainArray();
      possibleBuffs.addAll(WarBuffType.values(), 0, WarBuffType.values().length);
      possibleBuffs.removeValue(WarBuffType.MIDDLE_TOWER_ATTACK_BUFF, false);
      possibleBuffs.removeValue(WarBuffType.MIDDLE_TOWER_HP_BUFF, false);
      // Enum constants are singletons, so removal by identity (true) matches exactly the owned
      // keys.
      for (WarBuffType owned : this.warBuffs.keySet()) possibleBuffs.removeValue(owned, true);
      int rand = random.nextInt(possibleBuffs.size);
      bType = (WarBuffType)possibleBuffs.get(rand);
      GdxPools.freeArray(possibleBuffs);
      return bType;
   }

   @Override
   public final void buildUi() {
      // Labels are built from the current field values. Buttons sit two to a row inside each
      // HeadingRow, with 2dp padding.
      Table table = new Table();
      table.setFillParent(true);
      WrappedTextButton exitButton = WidgetFactory.pillButtonSized(this.skin, "Back", 12, StandardButtonStyle.ORANGE);
      exitButton.addListener(new ReloadListener(this));
      WrappedTextButton unitCountButton = WidgetFactory.pillButtonSized(this.skin, "Number of Units: " + this.unitCount, 12, StandardButtonStyle.BLUE);
      unitCountButton.addListener(new UnitCountCycleListener(this, unitCountButton));
      WrappedTextButton stageCountButton = WidgetFactory.pillButtonSized(this.skin, "Number of Stages: " + this.stageCount, 12, StandardButtonStyle.BLUE);
      stageCountButton.addListener(new StageCycleListener(this, stageCountButton));
      this.attackersButton = WidgetFactory.pillButtonSized(this.skin, "Attackers", 12, StandardButtonStyle.BLUE);
      this.attackersButton.addListener(new AttackersSetupListener(this));
      this.defendersButton = WidgetFactory.pillButtonSized(this.skin, "Defenders", 12, StandardButtonStyle.BLUE);
      this.defendersButton.addListener(new DefendersSetupListener(this));
      WrappedTextButton attackersNPCButton = WidgetFactory.pillButtonSized(this.skin, "NPC Attackers: " + this.npcAttackers, 12, StandardButtonStyle.BLUE);
      attackersNPCButton.addListener(new NpcAttackersToggleListener(this, attackersNPCButton));
      WrappedTextButton defendersNPCButton = WidgetFactory.pillButtonSized(this.skin, "NPC Defenders: " + this.npcDefenders, 12, StandardButtonStyle.BLUE);
      defendersNPCButton.addListener(new NpcDefendersToggleListener(this, defendersNPCButton));
      WrappedTextButton changeFreezeTypeButton = WidgetFactory.pillButtonSized(this.skin, "Freeze Type: " + this.freezeType.toString(), 12, StandardButtonStyle.BLUE);
      changeFreezeTypeButton.addListener(new FreezeTypeCycleListener(this, changeFreezeTypeButton));
      WrappedTextButton speedLabelButton = WidgetFactory.pillButtonSized(this.skin, "Speed: " + BattleScreen.getCurrentSpeed() + "x", 12, StandardButtonStyle.BLUE);
      speedLabelButton.addListener(new SpeedLabelListener(this, speedLabelButton));
      WrappedTextButton addEpicsButton = WidgetFactory.pillButtonSized(this.skin, "Add Epics", 12, StandardButtonStyle.BLUE);
      addEpicsButton.addListener(new MaxEpicGearListener(this));
      WrappedTextButton removeEpicsButton = WidgetFactory.pillButtonSized(this.skin, "Remove Epics", 12, StandardButtonStyle.ORANGE);
      removeEpicsButton.addListener(new ResetGearListener(this));
      WrappedTextButton addAscensionsButton = WidgetFactory.pillButtonSized(this.skin, "Add Ascension", 12, StandardButtonStyle.BLUE);
      addAscensionsButton.addListener(new UpgradeGearListener(this));
      WrappedTextButton removeAscensionsButton = WidgetFactory.pillButtonSized(this.skin, "Remove Ascension", 12, StandardButtonStyle.ORANGE);
      removeAscensionsButton.addListener(new ClearGearListener(this));
      WrappedTextButton addSubclassesButton = WidgetFactory.pillButtonSized(this.skin, "Add Subclasses", 12, StandardButtonStyle.BLUE);
      addSubclassesButton.addListener(new ScreenRefreshListener(this));
      WrappedTextButton removeSubclassesButton = WidgetFactory.pillButtonSized(this.skin, "Remove Subclasses", 12, StandardButtonStyle.ORANGE);
      removeSubclassesButton.addListener(new ScreenCloseListener(this));
      // The -1 sentinel shows as "Default"; any other value shows the fixed seed.
      WrappedTextButton setSeedButton = WidgetFactory.pillButtonSized(this.skin, "Seed: " + (seed == -1L?"Default":Long.valueOf(seed)), 12, StandardButtonStyle.BLUE);
      setSeedButton.addListener(new SeedDialogListener(this, setSeedButton));
      WrappedTextButton allowDuplicatesButton = WidgetFactory.pillButtonSized(this.skin, "Allow Duplicates: " + this.allowDuplicates, 12, StandardButtonStyle.BLUE);
      allowDuplicatesButton.addListener(new DuplicatesToggleListener(this, allowDuplicatesButton));
      WrappedTextButton excludedUnitsButton = WidgetFactory.pillButtonSized(this.skin, "Excluded Types", 12, StandardButtonStyle.BLUE);
      excludedUnitsButton.addListener(new OpenPanelListener(this));
      WrappedTextButton allowedSubclassesButton = WidgetFactory.pillButtonSized(this.skin, "Allowed Subclasses", 12, StandardButtonStyle.BLUE);
      allowedSubclassesButton.addListener(new OpenSetupListener(this));
      WrappedTextButton loadLastButton = WidgetFactory.pillButtonSized(this.skin, "Load Last Battle", 12, StandardButtonStyle.BLUE);
      loadLastButton.addListener(new RefreshAfterChangeListener(this));
      WrappedTextButton toggleWarBuffsButton = WidgetFactory.pillButtonSized(this.skin, "Toggle War Buffs", 12, StandardButtonStyle.BLUE);
      toggleWarBuffsButton.addListener(new ToggleColorListener(this, toggleWarBuffsButton));
      WrappedTextButton togglerandRaritiesButton = WidgetFactory.pillButtonSized(this.skin, "Toggle Random Rarities", 10, StandardButtonStyle.BLUE);
      togglerandRaritiesButton.addListener(new ToggleSharedColorListener(this, togglerandRaritiesButton));
      WrappedTextButton removeRandSkillButton = WidgetFactory.pillButtonSized(this.skin, "Remove Rand Skill", 10, StandardButtonStyle.BLUE);
      removeRandSkillButton.addListener(new ToggleOtherColorListener(this, removeRandSkillButton));
      WrappedTextButton debugOptionsButton = WidgetFactory.pillButtonSized(this.skin, "Debug Options", 12, StandardButtonStyle.BLUE);
      debugOptionsButton.addListener(new OpenHelpListener(this));
      WrappedTextButton changeAttackerFormationButton = WidgetFactory.pillButtonSized(this.skin, "Attackers Formation:\n" + this.attackerFormation.name(), 12, StandardButtonStyle.BLUE);
      changeAttackerFormationButton.addListener(new AttackerFormationListener(this, changeAttackerFormationButton));
      WrappedTextButton changeDefenderFormationButton = WidgetFactory.pillButtonSized(this.skin, "Defenders Formation:\n" + this.defenderFormation.name(), 12, StandardButtonStyle.BLUE);
      changeDefenderFormationButton.addListener(new DefenderFormationListener(this, changeDefenderFormationButton));
      WrappedTextButton clearButton = WidgetFactory.pillButtonSized(this.skin, "Clear Lineups", 12, StandardButtonStyle.ORANGE);
      clearButton.addListener(new ResetDefaultsListener(this));
      WrappedTextButton startButton = WidgetFactory.pillButtonSized(this.skin, "Start", 12, StandardButtonStyle.GREEN);
      startButton.addListener(new StartBattleListener(this));
      HeadingRow basicContainer = new HeadingRow(this.skin, "Combat");
      basicContainer.add(unitCountButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(stageCountButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(speedLabelButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(setSeedButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(changeFreezeTypeButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(allowDuplicatesButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(addEpicsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(removeEpicsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(addAscensionsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(removeAscensionsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(debugOptionsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(toggleWarBuffsButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(addSubclassesButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(removeSubclassesButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      basicContainer.add(togglerandRaritiesButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.add(removeRandSkillButton).pad(UiIconPaths.scaleDp(2.0F));
      basicContainer.row();
      HeadingRow lineupsContainer = new HeadingRow(this.skin, "Lineups");
      lineupsContainer.add(this.attackersButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.add(this.defendersButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.row();
      lineupsContainer.add(attackersNPCButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.add(defendersNPCButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.row();
      lineupsContainer.add(changeAttackerFormationButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.add(changeDefenderFormationButton).pad(UiIconPaths.scaleDp(2.0F));
      lineupsContainer.row();
      lineupsContainer.add(excludedUnitsButton);
      lineupsContainer.add(clearButton);
      lineupsContainer.row();
      lineupsContainer.add(allowedSubclassesButton);
      lineupsContainer.add(loadLastButton);
      HeadingRow otherContainer = new HeadingRow(this.skin, "Other Settings");
      // The back button appears only in non-production builds.
      if(GameConfig.logLevel != BuildType.PRODUCTION) {
         table.add(exitButton).left().top().expand();
      }

      table.row();
      table.add(basicContainer).padBottom(UiIconPaths.scaleDp(20.0F));
      table.row();
      table.add(lineupsContainer).padBottom(UiIconPaths.scaleDp(20.0F));
      table.row();
      table.add(startButton).padTop(UiIconPaths.scaleDp(30.0F));
      this.mainStack.add(table);
   }

   /**
    * Despite its name, this starts a run. Both lineups must be built before the war buffs are
    * rolled, because all of them draw from the same freshly seeded battleRandom. Moving any draw
    * changes what a given seed produces.
    */
   public final void removeManagedListeners() {
      long actualSeed = seed;
      if(actualSeed == -1L) {
         actualSeed = seedRandom.nextLong();
      }

      // The battle's own random source is derived from the seed before any lineup roll happens, so
      // a fixed seed gives the battle screen the same otherRandom every time.
      battleRandom = new Random(actualSeed);
      Random otherRandom = new Random(battleRandom.nextLong());
      // Attackers are built first. Unit picks use seedRandom, not battleRandom, so they depend on
      // how many runs came before rather than on the chosen seed.
      this.attackerLineup = this.createLineup(true, this.npcAttackers);
      this.defenderLineup = this.createLineup(false, this.npcDefenders);
      Preferences battlePreferences = Gdx.app.getPreferences("LAST_BATTLE_RANDOM");
      this.lastBattle.party = new ArrayList();
      this.lastBattle.bench = new ArrayList();
      // Stores seed, not actualSeed. A default-seed run therefore saves -1, and loading it
      // restores "Default" rather than the drawn value.
      this.lastBattle.lastUpdate = seed;
      // This is the static map itself. Json writes its keys as strings, and loadLastBattle looks
      // them up with slot.toString().
      this.lastBattle.assignments = lineupSlots;
      Json json = new Json();
      json.setOutputType(OutputType.json);
      battlePreferences.putString("LAST_BATTLE_RANDOM", json.prettyPrint(this.lastBattle));
      battlePreferences.flush();
      Array<Formation> defenderArray = new Array();

      // The same Formation instance is added once per stage, so every stage fights an identical
      // defender lineup.
      for(int individualAttack = 0; individualAttack < this.stageCount; ++individualAttack) {
         defenderArray.add(this.defenderLineup);
      }

      Iterator i = this.attackerLineup.units.values().iterator();

      String attackersText = "Attackers: ";

      while(i.hasNext()) {
         attackersText = attackersText + "[" + (UnitData)i.next() + "], \n";
      }

      i = this.defenderLineup.units.values().iterator();

      String defendersText = "Defenders: ";

      while(i.hasNext()) {
         defendersText = defendersText + "[" + (UnitData)i.next() + "], \n";
      }

      // Each entry ends in "], \n". Dropping the last two characters removes the final space and
      // newline but keeps the comma. With no units, "Attackers: " becomes "Attackers".
      String attackersSummary = attackersText.substring(0, attackersText.length() - 2);
      String defendersSummary = defendersText.substring(0, defendersText.length() - 2);
      System.out.println(attackersSummary);
      System.out.println(defendersSummary);
      // Integer division turns milliseconds into whole minutes. For example, 150000 ms becomes 150
      // s, then 2 minutes.
      long runTime = (System.currentTimeMillis() - this.startTime) / 1000L / 60L;
      String runSummary = "numRuns: " + this.numRuns + ", " + runTime + " minutes, seed: " + actualSeed;
      System.out.print(runSummary);
      // The flag map's value is unboxed here, so the DEBUG_LOGGING entry must be present.
      if(((Boolean)DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING)).booleanValue()) {
         DebugLogger.writeEntry(attackersSummary, 0L);
         DebugLogger.writeEntry(defendersSummary, 0L);
         DebugLogger.writeEntry(runSummary, 0L);
      }

      // The result is three distinct buffs at 3.0 each: one of the two middle tower buffs, chosen
      // by nextInt(2), plus two others from randomWarBuff.
      this.warBuffs.clear();
      WarBuffType[] towerBuffs = new WarBuffType[]{WarBuffType.MIDDLE_TOWER_ATTACK_BUFF, WarBuffType.MIDDLE_TOWER_HP_BUFF};
      this.warBuffs.put(towerBuffs[battleRandom.nextInt(2)], Float.valueOf(3.0F));
      // Must follow the tower buff put, because randomWarBuff excludes keys already in warBuffs.
      // The second call likewise excludes the first call's pick.
      this.warBuffs.put(this.randomWarBuff(), Float.valueOf(3.0F));
      this.warBuffs.put(this.randomWarBuff(), Float.valueOf(3.0F));
      BattleRecordScreen nextScreen = new BattleRecordScreen(BattleMode.RANDOM_COMBAT_SIM, this.attackerLineup, defenderArray, otherRandom, false);
      SimulationWorld worldObject = nextScreen.worldObject;
      Random rand = battleRandom;
      // The sync state is a uniformly random PowerType, drawn after the war buffs.
      worldObject.setSyncState(PowerType.values()[rand.nextInt(PowerType.values().length)]);
      nextScreen.worldObject.setStatModifiers(this.warBuffs);
      nextScreen.setAutoCombat(true);
      nextScreen.getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
      SimulationWorld worldObject1 = nextScreen.getWorldObject();
      ObjectFlag key = ObjectFlag.ATTACKERS_ACTIVES_FREEZE;
      boolean freezeActives;
      // BOTH sets both freeze flags. ATTACKERS or DEFENDERS sets only its own side's flag, and
      // every other value sets neither.
      if(this.freezeType != LineupSide.ATTACKERS && this.freezeType != LineupSide.BOTH) {
         freezeActives = false;
      } else {
         freezeActives = true;
      }

      worldObject1.setFlag(key, freezeActives);
      worldObject1 = nextScreen.getWorldObject();
      key = ObjectFlag.DEFENDERS_ACTIVES_FREEZE;
      if(this.freezeType != LineupSide.DEFENDERS && this.freezeType != LineupSide.BOTH) {
         freezeActives = false;
      } else {
         freezeActives = true;
      }

      worldObject1.setFlag(key, freezeActives);
      nextScreen.getWorldObject().setMapType(BattleMapType.DEFAULT);
      // Runs after the battle screen finishes, given both this screen and the battle screen.
      nextScreen.setPostRunnable(new DisposeAndAdvanceRunnable(this, nextScreen));
      SupportUtils.game.getScreenManager().showScreen(nextScreen);
   }

   /**
    * True when at least one candidate is not yet placed, using equals comparison. An empty set
    * yields false. The pick loops use it so their retry loop always has an unplaced candidate to
    * find.
    */
   private static boolean hasCandidate(Set<UnitType> possibilities, Array<UnitType> placed) {
      for(UnitType type : possibilities) {
         if(!placed.contains(type, false)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds one side of up to five units. Fixed slot types come first. Random front and back picks
    * fill the rest against the side's RowLayout. The list is then sorted, and each type becomes a
    * tuned copy of its template, keyed by index 0 upward.
    */
   private Formation createLineup(boolean isAttacker, boolean playerControlled) {
      Formation lineup = new Formation();
      Array<UnitType> lineupUnits = new Array();

      // Reads the five slots for this side in order. DEFAULT slots are skipped, so lineupUnits
      // holds only the fixed choices.
      for(int lastAttempt = 0; lastAttempt < 5; ++lastAttempt) {
         UnitType slotType = UnitType.DEFAULT;
         switch(lastAttempt) {
         case 0:
            if(isAttacker) {
               slotType = (UnitType)lineupSlots.get(LineupSlot.ATTACKER_1);
            } else {
               slotType = (UnitType)lineupSlots.get(LineupSlot.DEFENDER_1);
            }
            break;
         case 1:
            if(isAttacker) {
               slotType = (UnitType)lineupSlots.get(LineupSlot.ATTACKER_2);
            } else {
               slotType = (UnitType)lineupSlots.get(LineupSlot.DEFENDER_2);
            }
            break;
         case 2:
            if(isAttacker) {
               slotType = (UnitType)lineupSlots.get(LineupSlot.ATTACKER_3);
            } else {
               slotType = (UnitType)lineupSlots.get(LineupSlot.DEFENDER_3);
            }
            break;
         case 3:
            if(isAttacker) {
               slotType = (UnitType)lineupSlots.get(LineupSlot.ATTACKER_4);
            } else {
               slotType = (UnitType)lineupSlots.get(LineupSlot.DEFENDER_4);
            }
            break;
         case 4:
            if(isAttacker) {
               slotType = (UnitType)lineupSlots.get(LineupSlot.ATTACKER_5);
            } else {
               slotType = (UnitType)lineupSlots.get(LineupSlot.DEFENDER_5);
            }
         }

         // Fixed slots are added even if they repeat a type or are on the excluded list.
         if(slotType != UnitType.DEFAULT) {
            lineupUnits.add(slotType);
         }
      }

      // A copy, so adding non-playable types below never changes the shared exclusion list.
      Array<UnitType> types = new Array(excludedTypes);
      // For a side that is not player controlled, every non-playable type is excluded from random
      // picks.
      if(!playerControlled) {
         for(UnitType type : UnitType.getValues()) {
            if(!UnitStats.isPlayable(type)) {
               types.add(type);
            }
         }
      }

      RowLayout layout;
      if(isAttacker) {
         layout = this.attackerFormation;
      } else {
         layout = this.defenderFormation;
      }

      // Picks use the fixed-seed seedRandom, not battleRandom, so the seed button does not set
      // which random types appear.
      Random randomizer = seedRandom;
      boolean duplicatesAllowed = this.allowDuplicates;
      int fronts = 0;
      int backs = 0;

      // Any class info other than FRONT counts as a back unit.
      for(int index = 0; index < lineupUnits.size; ++index) {
         if(UnitStats.getClassInfo((UnitType)lineupUnits.get(index)) == BattleSide.FRONT) {
            ++fronts;
         } else {
            ++backs;
         }
      }

      if(lineupUnits.size < 5) {
         // Remaining front and back slots, balanced against the chosen formation
         int frontCount = FormationUtil.getFrontSize(layout) - fronts;
         int backCount = FormationUtil.getBackSize(layout) - backs;
         // Turns negative counts into picks on the other row. With a 2-front/3-back layout and
         // three fixed front units, frontCount is -1 and backCount is 3, which becomes 2. When
         // both counts are negative, the smaller one's negation replaces the other: -1 and -3 make
         // frontCount 3, while backCount stays -3 and picks nothing.
         if(frontCount < 0 && backCount < 0) {
            if(frontCount < backCount) {
               backCount = -frontCount;
            } else {
               frontCount = -backCount;
            }
         } else if(frontCount < 0) {
            backCount += frontCount;
         } else if(backCount < 0) {
            frontCount += backCount;
         }

         // Starts from every type minus the exclusions, then keeps only enabled FRONT types other
         // than DEFAULT and TEST_DUMMY.
         Set<UnitType> frontPossibilities = EnumSet.allOf(UnitType.class);
         frontPossibilities.removeAll(java.util.Arrays.asList(types.toArray(UnitType.class)));

         for(UnitType type : UnitType.values()) {
            if(type == UnitType.DEFAULT || type == UnitType.TEST_DUMMY || !UnitStats.isEnabled(type) || UnitStats.getClassInfo(type) != BattleSide.FRONT) {
               frontPossibilities.remove(type);
            }
         }

         // Stops early once no unplaced candidate remains, so a lineup can end up with fewer than
         // five units.
         for(int pick = 0; pick < frontCount; ++pick) {
            if(!hasCandidate(frontPossibilities, lineupUnits)) {
               break;
            }
            UnitType picked;
            // Redraws until the pick is non-null and not already in this lineup, so neither loop
            // adds a type already present in this lineup.
            do {
               picked = SupportUtils.pickRandomUnit(randomizer, frontPossibilities);
            } while(picked == null || lineupUnits.contains(picked, false));

            // When duplicates are off, the pick also leaves the candidate set for the rest of this
            // lineup's picks.
            if(!duplicatesAllowed) {
               frontPossibilities.remove(picked);
            }

            lineupUnits.add(picked);
         }

         // Same filtering as the front set, but keeping only BACK types.
         Set<UnitType> backPossibilities = EnumSet.allOf(UnitType.class);
         backPossibilities.removeAll(java.util.Arrays.asList(types.toArray(UnitType.class)));

         for(UnitType type2 : UnitType.values()) {
            if(type2 == UnitType.DEFAULT || type2 == UnitType.TEST_DUMMY || !UnitStats.isEnabled(type2) || UnitStats.getClassInfo(type2) != BattleSide.BACK) {
               backPossibilities.remove(type2);
            }
         }

         for(int pick = 0; pick < backCount; ++pick) {
            if(!hasCandidate(backPossibilities, lineupUnits)) {
               break;
            }
            UnitType picked;
            do {
               picked = SupportUtils.pickRandomUnit(randomizer, backPossibilities);
            } while(picked == null || lineupUnits.contains(picked, false));

            if(!duplicatesAllowed) {
               backPossibilities.remove(picked);
            }

            lineupUnits.add(picked);
         }
      }

      // Sorting happens before the index keys are assigned, so the comparator decides each unit's
      // position key.
      lineupUnits.sort(unitOrder);
      lineup.layout = layout;

      for(int index = 0; index < lineupUnits.size; ++index) {
         // A copy of the shared template from the static map, so the changes below stay with this
         // lineup and never reach the other side or later runs that use the same type.
         UnitData unit = ((UnitData)unitTemplates.get(lineupUnits.get(index))).copy();
         // The tier and subclass skill level below also change only inside this flag's block.
         if(randomAscensions) {
            // Ascension applies only at RED rarity or higher, judged by the template's rarity
            // before this run sets a new one.
            if(unit.getRarity().ordinal() >= RarityTier.RED.ordinal()) {
               int classOffset;
               // The passive picks a pair of adjacent HeroClass values: TANK 1–2, DAMAGE 3–4,
               // SUPPORT 5–6, and anything else 0–1.
               switch(UnitStats.getPassive(unit.getUnitType())) {
               case TANK:
                  classOffset = 1;
                  break;
               case DAMAGE:
                  classOffset = 3;
                  break;
               case SUPPORT:
                  classOffset = 5;
                  break;
               default:
                  classOffset = 0;
                  break;
               }

               // One bit chooses within the pair. For example, DAMAGE with roll 1 gives index 4.
               int roll = battleRandom.nextInt(2);
               int classIndex = classOffset + roll;
               HeroClass ascention = HeroClass.values()[classIndex];
               // A class not on the allowed list is swapped for the other class in its pair. That
               // swap is not checked against the list again, so with DAMAGE, roll 1 and index 4
               // disallowed, index 3 is used anyway.
               if(!allowedAscensions.contains(ascention, false)) {
                  HeroClass[] classes = HeroClass.values();
                  if(roll == 0) {
                     ++classIndex;
                  } else {
                     --classIndex;
                  }

                  ascention = classes[classIndex];
               }

               HeroProgression.applyAscension(unit, ascention);
               // Sets the ascension skill's upgrade level to 570 with epicBoost or 285 without.
               // For hero units, the loop at the epic boost block later overwrites this.
               if(epicBoost) {
                  unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(ascention), unit), 570);
               } else {
                  unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(ascention), unit), 285);
               }
            }

            // The subclass skill level is twice AscensionStats' max level with epicBoost, or one
            // max level without.
            if(epicBoost) {
               unit.setTier(1);
               unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(unit.getSubclassFaction(LineupType.DEFAULT)), unit), AscensionStats.getMaxLevel() + AscensionStats.getMaxLevel());
            } else {
               unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(unit.getSubclassFaction(LineupType.DEFAULT)), unit), AscensionStats.getMaxLevel());
            }
         }

         // For hero units only, every upgrade level, the unit level and epic gear are set to twice
         // the ascension max. If that max were 30, each would become 60.
         if(epicBoost && CombatHelper.isHeroUnit(unit.getUnitType())) {
            unit.setBonus(1);
            // This overwrites every earlier upgrade level, including the ascension and subclass
            // levels set above.
            for(Map.Entry<ItemRarity, Integer> entry : unit.getUpgradeLevels()) {
               entry.setValue(Integer.valueOf(AscensionStats.getMaxLevel() + AscensionStats.getMaxLevel()));
            }

            unit.setLevel(AscensionStats.getMaxLevel() + AscensionStats.getMaxLevel());
            HeroProgression.applyEpicGearLevel(unit, AscensionStats.getMaxLevel() + AscensionStats.getMaxLevel());
            // Sets the subclass skill to the new unit level plus one more max. With a max of 30,
            // that is 60 + 30 = 90.
            if(randomAscensions) {
               unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(unit.getSubclassFaction(LineupType.DEFAULT)), unit), unit.getLevel() + AscensionStats.getMaxLevel());
            }
         }

         // Without random rarities, every unit gets the default rarity, whatever its template had.
         RarityTier tier = CombatHelper.DEFAULT_CURRENCY;
         if(randomRarities) {
            int tierIndex = CombatHelper.DEFAULT_CURRENCY.ordinal();
            // Draws 0 up to the default's ordinal inclusive, then moves 0 up to 1. If that ordinal
            // were 4, tiers 1–4 are possible and tier 1 is twice as likely as each other tier.
            tierIndex = battleRandom.nextInt(tierIndex + 1);
            RarityTier[] tiers = RarityTier.values();
            if(tierIndex == 0) {
               tierIndex = 1;
            }

            tier = tiers[tierIndex];
         }

         // Rarity is always reset here, on this lineup's copy only.
         unit.setRarity(tier);
         // Runs after all level setting, so it can zero levels set by the ascension and epic boost
         // steps.
         if(randomizeStats) {
            for(Map.Entry<ItemRarity, Integer> entry : unit.getUpgradeLevels()) {
               int rand = battleRandom.nextInt();
               // Java's % keeps the sign, so negative even values also give 0 and about half of
               // all entries are zeroed.
               if(rand % 2 == 0) {
                  entry.setValue(Integer.valueOf(0));
               }
            }
         }

         // Keys run from 0 in sorted order. The working list is cleared before returning, since it
         // was local to this call.
         lineup.units.put(Integer.valueOf(index), unit);
      }

      lineupUnits.clear();
      return lineup;
   }

   /**
    * Changes the static flag for every screen; the screen argument is not read.
    */
   static void disableEpicBoost(RandomCombatSimulatorScreen screen) {
      epicBoost = false;
   }

   /**
    * Turns random ascensions on and adds each HeroClass not yet allowed, so repeated calls never
    * add a class twice.
    */
   static void allowAllAscensions(RandomCombatSimulatorScreen screen) {
      randomAscensions = true;
      for(int index = 0; index < HeroClass.values().length; ++index) {
         HeroClass heroClass = HeroClass.values()[index];
         if(!allowedAscensions.contains(heroClass, false)) {
            allowedAscensions.add(heroClass);
         }
      }
   }

   /**
    * Turns random ascensions off and empties the allowed list. If the flag were turned back on
    * without refilling the list, every rolled class would take the swap branch.
    */
   static void clearAscensions(RandomCombatSimulatorScreen screen) {
      randomAscensions = false;
      allowedAscensions.clear();
   }

   /**
    * An empty saved string means nothing was stored, and the method leaves all state unchanged.
    */
   static void loadLastBattle(RandomCombatSimulatorScreen screen) {
      String saved = Gdx.app.getPreferences("LAST_BATTLE_RANDOM").getString("LAST_BATTLE_RANDOM", "");
      if(saved.isEmpty()) {
         return;
      }
      DebugSetup setup = new Json().fromJson(DebugSetup.class, saved);
      // Only slots already in the map are restored, and only when the saved assignments contain
      // their string key. Other slots keep their current type.
      for(LineupSlot slot : lineupSlots.keySet()) {
         if(setup.assignments != null && setup.assignments.containsKey(slot.toString())) {
            lineupSlots.put(slot, (UnitType)setup.assignments.get(slot.toString()));
         }
      }

      screen.loadedFromPrefs = true;
      // Restores the saved seed. A saved -1 returns the screen to default seeding.
      seed = setup.lastUpdate;
   }

   /**
    * Recomputes every unit template's stats after a debug button changed their tier or gear, as the
    * templates' stats were computed when they were made.
    */
   final void refreshUnits() {
      for(UnitData unit : unitTemplates.values()) {
         unit.recalculate();
      }
   }

   /**
    * Opens a picker over the shared unit pool whose callback receives the chosen slot.
    */
   static void showUnitPicker(LineupSlot slot) {
      new UnitPicker<>("Select Unit", unitPool, new UnitChooserCallback(slot), 1).show();
   }

   @Override
   public final void refresh() {}
}
