/*
 * Plays CHALLENGES_FURY at difficulty ONE end to end on the shipped tables for a team-level-20
 * player. It checks that every power group has units and that five chances are left, builds the
 * reward source and one enemy formation per fixed count, and fights each wave in a seeded
 * SimulationWorld until it finishes. It then hands the outcome to GameModes.finishMode. A second
 * test drives finishMode alone, at team level 1 and after five wins at level 20. MenuBoot state
 * and GameConfig.logLevel are global; they are saved per instance and put back after each test.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.CampaignBattleTest;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.tween.GameObjectPositionAccessor;
import com.prirevik.voxelgo.tween.UnitVectorAccessor;
import com.prirevik.voxelgo.tween.Vector2Accessor;
import com.prirevik.voxelgo.tween.Vector3Accessor;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

/**
 * The fury challenge on the shipped tables, through what ChallengesScreen, ChallengesModeScreen and
 * StageBattleScreen call: the card's hero of the group, the mode's two enemy teams, the battle in a
 * SimulationWorld, then GameModes.finishMode with its outcome.
 */
public class ChallengesJobsTest {
   private final MenuBoot boot = new MenuBoot();
   /**
    * Captured when the test instance is built, before the battle test switches the log level to
    * HEADLESS.
    */
   private final BuildType logLevel = GameConfig.logLevel;

   @After
   public void restoreGlobals() {
      this.boot.restore();
      // Without this the HEADLESS setting would outlive the test that set it.
      GameConfig.logLevel = this.logLevel;
   }

   /** The stand-in's player at a team level (NOOB_HERO, the fury hero, with its basic attack). */
   private PlayerData player(int teamLevel) {
      ResyncData resync = MenuBoot.resync();
      resync.userInfo.basicInfo.teamLevel = teamLevel;
      resync.userExtra.teamLevel = teamLevel;
      // The hero is changed in the resync before boot, so the booted player sees the upgrade.
      HeroData hero = resync.userExtra.heroes.get(UnitType.NOOB_HERO);
      hero.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
      PlayerData player = this.boot.boot(resync).getUser();
      // The shard's content table, as the client loads it for the stand-in's shard 1.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      return player;
   }

   private static void finish(PlayerData player, EventBonusManager rules, CombatOutcome outcome, List<RewardDrop> rewards) throws ClientErrorException {
      // Every call uses difficulty ONE and a one-hero team of NOOB_HERO, so callers vary only the
      // player, the rules, the outcome and the rewards.
      GameModes.finishMode(player, BattleMode.CHALLENGES_FURY, ModeDifficulty.ONE, rules, outcome, 3, 1, rewards,
            Collections.singletonList(UnitType.NOOB_HERO), 0, 0, 0L);
   }

   @Test
   public void aFuryChallengeRunsAndPaysItsTables() throws Exception {
      PlayerData player = player(20);
      // ChallengesScreen's card picks a hero of each aspect group (an empty group divided by zero).
      for (PowerType group : new PowerType[] { PowerType.FINESSE, PowerType.FOCUS, PowerType.FURY }) {
         // The group's name is the failure message, so a failing run names the empty group.
         assertFalse(group.name(), UnitStats.getUnitsByGroup(group).isEmpty());
      }
      EventBonusManager rules = EventSchedules.getPrimaryConfig();
      // Before any play, five chances remain for the day.
      assertEquals(5, com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(player, GameModes.getPlayCounterKey(BattleMode.CHALLENGES_FURY), rules));

      // StageBattleScreen: the reward source and the mode's enemy teams, then the rounds as the
      // campaign runs them.
      // No battle screen on top: the skills take the headless build's mode, as in CampaignBattleTest.
      GameConfig.logLevel = BuildType.HEADLESS;
      // The reward source is made before the battle; its rewards are passed on only if every round
      // is won.
      RewardSource<?> source = GameModes.getStats(BattleMode.CHALLENGES_FURY).createBattle(player, ModeDifficulty.ONE, rules);
      // These registrations are global in the Tween engine and must exist before units that move
      // by tweens are created.
      Tween.registerAccessor(GameEntity.class, new GameObjectPositionAccessor());
      Tween.registerAccessor(SceneObject.class, new UnitVectorAccessor());
      Tween.registerAccessor(Vector2.class, new Vector2Accessor());
      Tween.registerAccessor(Vector3.class, new Vector3Accessor());
      Formation heroes = new Formation();
      // The player's single hero takes slot 0, and arrangeByLine then places the formation.
      heroes.units.put(0, player.getUnitData(UnitType.NOOB_HERO));
      FormationUtil.arrangeByLine(heroes);
      Array<Formation> enemyTeams = new Array<Formation>();
      for (int i = 0; i < GameModes.getFixedCount(BattleMode.CHALLENGES_FURY); i++) {
         Formation f = GameModes.createSimulation(player, BattleMode.CHALLENGES_FURY, ModeDifficulty.ONE, i);
         // Each enemy wave of the mode has exactly three units.
         assertEquals(3, f.units.size);
         FormationUtil.arrangeByLine(f);
         enemyTeams.add(f);
      }
      // A fixed seed makes the battle play out the same way on every run, which the win assertion
      // depends on.
      SimulationWorld world = new SimulationWorld(new Random(1));
      BattleUnitHelper.finalizeFormations(Array.with(heroes));
      BattleUnitHelper.finalizeFormations(enemyTeams);
      // The heroes are created on side 1 once; each round's enemies go on side 2.
      BattleUnitHelper.createUnits(heroes, 1, BattleMode.CHALLENGES_FURY, world);
      boolean won = true;
      // The loop stops after the first round that is not won, so won is true only if every round
      // was won.
      for (int round = 0; round < enemyTeams.size && won; round++) {
         // The previous wave is removed from the end backwards, so removals don't shift entries
         // still to be visited.
         for (int i = world.otherUnits.size - 1; i >= 0; i--) {
            world.removeUnitWithEvent(world.otherUnits.get(i));
         }
         BattleUnitHelper.createUnits(enemyTeams.get(round), 2, BattleMode.CHALLENGES_FURY, world);
         for (BattleUnit unit : world.getAllUnits()) {
            // Every unit, the hero included, gets a model each round before the battle is
            // prepared.
            CampaignBattleTest.giveModel(unit);
         }
         // StageBattleScreen starts without auto combat: the hero's active waits for a tap.
         BattleUnitHelper.prepareBattle(world, heroes, enemyTeams.get(round), true, false, 0f);
         // Time advances one world.timeStep at a time until the world finishes or
         // CombatHelper.TIMEOUT_MILLIS has passed. A round that times out fails the assertion
         // below.
         for (long ms = 0; ms < CombatHelper.TIMEOUT_MILLIS && !world.isFinished(); ms += world.timeStep) {
            world.advanceTime(world.timeStep, false);
         }
         assertTrue("round " + round + " ends", world.isFinished());
         // A round counts as won only if a player unit is alive and no enemy unit is.
         won = world.hasLivingPlayerUnits() && !world.hasLivingOtherUnits();
      }
      CombatOutcome outcome = won ? CombatOutcome.WIN : CombatOutcome.LOSS;

      // A win pays the drop table's 1000 gold and takes one of the day's five attempts.
      long gold = player.getResource(ResourceType.GOLD);
      // On a loss an empty reward list is passed, so nothing from the source is paid.
      finish(player, rules, outcome, won ? source.getRewards() : Collections.<RewardDrop>emptyList());
      assertEquals(CombatOutcome.WIN, outcome);
      assertEquals(gold + 1000, player.getResource(ResourceType.GOLD));
      // The win used one chance: 5 becomes 4.
      assertEquals(4, com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(player, GameModes.getPlayCounterKey(BattleMode.CHALLENGES_FURY), rules));
   }

   @Test
   public void aLockedChallengeAndOneWithNoAttemptsLeftAreRefused() throws Exception {
      // Team level 1 is below the unlock level of 20 noted below.
      PlayerData player = player(1);
      EventBonusManager rules = EventSchedules.getPrimaryConfig();
      // Challenges open at team level 20 (unlockables CHALLENGES_1).
      try {
         finish(player, rules, CombatOutcome.WIN, Collections.<RewardDrop>emptyList());
         fail("a locked challenge");
      } catch (ClientErrorException e) {
         // The refusal carries GAME_MODE_LOCKED as its error code.
         assertEquals(ActionError.GAME_MODE_LOCKED, e.getErrorCode());
      }
      // The level-1 client's globals are undone before a fresh player is booted at level 20.
      this.boot.restore();
      player = player(20);
      // Five wins use up all five of the day's chances.
      for (int i = 0; i < 5; i++) {
         finish(player, rules, CombatOutcome.WIN, Collections.<RewardDrop>emptyList());
      }
      // The gold is read after the five wins, so the last check covers only the refused sixth
      // call.
      long gold = player.getResource(ResourceType.GOLD);
      try {
         finish(player, rules, CombatOutcome.WIN, Collections.<RewardDrop>emptyList());
         fail("a sixth challenge in a day");
      } catch (ClientErrorException e) {
         assertEquals(ActionError.GAME_MODE_CHANCES_GONE, e.getErrorCode());
      }
      // The refused sixth call is not counted as a win.
      assertEquals(5, player.getBattlesWon(BattleMode.CHALLENGES_FURY));
      // The refused call paid nothing.
      assertEquals(gold, player.getResource(ResourceType.GOLD));
   }
}
