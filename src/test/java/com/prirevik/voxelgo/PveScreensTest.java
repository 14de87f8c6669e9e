package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.combat.BattleUnitHelper;
import com.prirevik.voxelgo.game.combat.CampaignBattleTest;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardGroup;
import com.prirevik.voxelgo.game.combat.RewardItem;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.dungeon.BossProgress;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.GameConnections;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.CryptAttack;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptUpdate;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.GetExpedition;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.RankChange;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;
import com.prirevik.voxelgo.network.messages.StartCryptAttackRequest;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonAttack;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.game.tutorial.EndlessDungeonTutorial;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.ExpeditionAttack;
import com.prirevik.voxelgo.network.messages.RaidExpeditionResult;
import com.prirevik.voxelgo.network.messages.UpdateStats;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.standin.StandIns;
import com.prirevik.voxelgo.tween.GameObjectPositionAccessor;
import com.prirevik.voxelgo.tween.UnitVectorAccessor;
import com.prirevik.voxelgo.tween.Vector2Accessor;
import com.prirevik.voxelgo.tween.Vector3Accessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.SupportUtils;

/**
 * The battle modes' screens and the game server stand-in: each request as the screen sends it,
 * through the game's own connection (plugged into a socket to the stand-in, on free ports, with the
 * shipped stats tables), and the reply through the client's real handler, headless. The player is
 * the stand-in's, from its resync.
 */
public class PveScreensTest {
   @Rule
   public TemporaryFolder folders = new TemporaryFolder();

   private final Application app = Gdx.app;
   private final Graphics graphics = Gdx.graphics;
   private final GL20 gl = Gdx.gl;
   private final Files files = Gdx.files;
   private final GameClient previousGame = SupportUtils.game;
   private StandIns standIns;
   private GameClient game;
   private StandInClient client;

   @Before
   public void start() throws Exception {
      this.standIns = StandIns.start(0, 0, this.folders.newFolder("content"), new File(StandIns.STATS_FOLDER));
      GdxNativesLoader.load();
      GameConfig.logLevel = BuildType.HEADLESS;
      Gdx.files = new Lwjgl3Files();
      Gdx.graphics = MenuBoot.nothing(Graphics.class);
      Gdx.gl = MenuBoot.nothing(GL20.class);
      Gdx.app = MenuBoot.headless(this.folders.newFolder("prefs"));
      StatsManager.setSource(new FileStatsSource());
      this.game = new GameClient(null, null, MenuBoot.nothing(AnalyticsListener.class));
      SupportUtils.game = this.game;
      this.game.screenManager = new ScreenManager(new Stage(new ScreenViewport(), MenuBoot.nothing(Batch.class)));
      this.game.chatManager = new SocialDataManager();
      this.game.network = new GameConnection(null, null);
      EventSchedules.initialize(new SpecialEventProvider(), new DailyResetScheduler());
      // As create() does: the unit tables are read (through the asset resolver) before any connection.
      assertTrue(UnitStats.isPlayable(UnitType.NOOB_HERO));
      this.client = new StandInClient(this.standIns.getGamePort());
      GameConnections.connect(this.game.network, this.client.connection);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      // The resync's handler asks for the tables newer than the client's.
      this.client.next(UpdateStats.class);
   }

   @After
   public void stop() throws IOException {
      this.client.close();
      this.standIns.close();
      Gdx.app = this.app;
      Gdx.graphics = this.graphics;
      Gdx.gl = this.gl;
      Gdx.files = this.files;
      SupportUtils.game = this.previousGame;
   }

   @Test
   public void aDungeonFloorStartsOneDeeper() throws Exception {
      // The map's dungeon (UiNavHelper) opens to the resync's MODES_OPEN event, with no unlock
      // item, for a player at the dungeon's team level (25, unlockables.tab): the event's time
      // range is the player's shard's, whatever its level.
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      assertEquals(0, this.game.getUser().getItemCount(LootItemKind.OPEN_MODE_DUNGEON_ENDLESS));
      assertTrue(DungeonHelper.hasEndlessDungeonAccess(this.game.getUser()));

      // DungeonSelectScreen.show asks for every dungeon.
      ServerRequests.getAllDungeons();
      AllDungeonInfo all = this.client.next(AllDungeonInfo.class);
      assertEquals(3, all.dungeons.size());
      new AllDungeonInfoHandler(this.game).onReceive(null, all);
      assertSame(all, this.game.getLastMessage(AllDungeonInfo.class));

      // A dungeon card's start (DungeonBattleCallback) asks for the endless dungeon's floor.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      DungeonFloorInfo floor = this.client.next(DungeonFloorInfo.class);
      new DungeonStartHandler(this.game).onReceive(null, floor);
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      assertEquals(1, dungeon.getDepth());
      assertEquals(ModeDifficulty.ONE, dungeon.getDifficulty());
      assertEquals(7, dungeon.getEntities().size());

      // The next look at the dungeons shows the run under way.
      ServerRequests.getAllDungeons();
      for (DungeonInfo info : this.client.next(AllDungeonInfo.class).dungeons) {
         assertEquals(info.gameMode == BattleMode.DUNGEON_ENDLESS ? 1 : 0, info.depth);
      }
   }

   @Test
   public void torchesBoughtAndTheDaysResetAreKept() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      // DungeonTorchPanel's buy (torch_cost_stats: the day's first torch for 50 of the new player's 100 diamonds).
      ServerRequests.buyTorches(1, EventBonusManager.instance, null);
      assertEquals(1, this.game.getUser().getResource(ResourceType.TORCHES));
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      // The dungeon's reset (ConfirmSkipChoiceListener), then a second one past the day's one.
      ServerRequests.resetDungeon(BattleMode.DUNGEON_ENDLESS, null, null);
      ServerRequests.resetDungeon(BattleMode.DUNGEON_ENDLESS, null, null);
      this.game.getNetwork().send(new RequestResync());
      ResyncData resync = this.client.next(ResyncData.class);
      assertEquals(1L, (long) resync.userExtra.resourceAmounts.get(ResourceType.TORCHES));
      assertEquals(50, resync.userInfo.diamonds);
      assertEquals(1, (int) resync.userExtra.stringCounters.get("dungeon_endless_reset"));
      ServerRequests.getAllDungeons();
      for (DungeonInfo info : this.client.next(AllDungeonInfo.class).dungeons) {
         assertEquals(0, info.depth);
      }
   }

   @Test
   public void theDebugFloorsResetWithNoHeroIsApplied() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      // The debug floors' forge test (ForgeTestCallback) resets with no hero.
      SupportUtils.resetDungeon(BattleMode.DUNGEON_ENDLESS, 3, null, ModeDifficulty.ONE, "ForgeTest", "");
      ServerRequests.getAllDungeons();
      for (DungeonInfo info : this.client.next(AllDungeonInfo.class).dungeons) {
         assertEquals(0, info.depth);
      }
   }

   @Test
   public void aDungeonFloorIsWalkedRoomByRoomAndKept() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.buyTorches(1, EventBonusManager.instance, null);
      // The dungeon's lineup screen saves the party.
      Lineup party = new Lineup();
      party.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      ServerRequests.submitRoyalTLineup(LineupType.DUNGEON_ENDLESS, party);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      // The party walks the row of rooms (DungeonMapScreen's tap on a room), each room's object used as its window uses it.
      ServerRequests.dungeonMove(dungeon, 2, 1, null);
      assertEquals(0, this.game.getUser().getResource(ResourceType.TORCHES));
      DungeonAttack won = new DungeonAttack();
      won.dungeonType = BattleMode.DUNGEON_ENDLESS;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      this.game.getNetwork().send(won);
      dungeon.findEntityAt(2, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE).markActivated(true);
      ServerRequests.dungeonMove(dungeon, 4, 1, null);
      ServerRequests.enterDungeonRoom(dungeon, dungeon.findEntityAt(4, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.CHEST), false, null);
      ServerRequests.dungeonMove(dungeon, 6, 1, null);
      ServerRequests.useDungeonObject(dungeon, dungeon.findEntityAt(6, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.TRAP), CombatEffectType.NONE, false, null);
      ServerRequests.dungeonMove(dungeon, 8, 1, null);
      ServerRequests.useDungeonObject(dungeon, dungeon.findEntityAt(8, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE), PerkType.IDENTIFY_ELIXIR, null);
      ServerRequests.dungeonReviveAll(dungeon, null);
      ServerRequests.dungeonMove(dungeon, 10, 1, null);
      ServerRequests.dungeonIdentifyWell(dungeon);
      ServerRequests.useDungeonObject(dungeon, dungeon.findEntityAt(10, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.WELL), RoomEffectType.MAJOR_HEAL, null, null);
      assertTrue(dungeon.areWellsIdentified());
      ServerRequests.getDungeonHistory(dungeon);
      DungeonHistory history = this.client.next(DungeonHistory.class);
      assertEquals(1, history.logs.get(0).chestsFound);
      assertEquals(1, history.logs.get(0).trapsFound);
      // A restart's CONTINUE finds the floor as it was left.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      DungeonInstance kept = new DungeonInstance(this.client.next(DungeonFloorInfo.class));
      assertEquals(10, kept.getPlayerX());
      for (DungeonEntity object : kept.getEntities()) {
         assertEquals(object.getType() != com.prirevik.voxelgo.network.messages.DungeonObjectType.ENTRANCE_PORTAL
               && object.getType() != com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL, object.isActivated());
      }
      // The exit portal: the next floor.
      ServerRequests.dungeonMove(dungeon, 12, 1, null);
      ServerRequests.useDungeonObject(dungeon, dungeon.findEntityAt(12, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL), (UnitType) null, null, false, null);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      assertEquals(2, this.client.next(DungeonFloorInfo.class).depth);
      this.game.getNetwork().send(new RequestResync());
      ResyncData resync = this.client.next(ResyncData.class);
      assertEquals(this.game.getUser().getResource(ResourceType.GOLD), (long) resync.userExtra.resourceAmounts.get(ResourceType.GOLD));
      assertEquals(2, (int) resync.userExtra.flagValues.get(AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH.name()));
      assertEquals(1, (int) resync.userExtra.flagValues.get(AccountFlag.DUNGEON_FREE_REVIVE.name()));
   }

   @Test
   public void anIdentifyElixirDrunkAwayFromAWellIsRefusedAndKept() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      // An elixir held (the shrine's IDENTIFY_ELIXIR) and drunk at the entrance, where no well stands.
      dungeon.setIdentifyElixirs(1);
      ServerRequests.dungeonIdentifyWell(dungeon);
      assertFalse(dungeon.areWellsIdentified());
      assertEquals(1, dungeon.getIdentifyElixirs());
   }

   @Test
   public void aTapOnARoomOfTheFloorsMapWalksThere() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.buyTorches(5, EventBonusManager.instance, null);
      Lineup party = new Lineup();
      party.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      ServerRequests.submitRoyalTLineup(LineupType.DUNGEON_ENDLESS, party);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      // DungeonMapScreen's tap on the next room: the party walks there, a torch lit; the room beyond is out of reach.
      assertTrue(DungeonMapScreen.walkTo(dungeon, 2, 1));
      DungeonEntityView battle = dungeon.findEntityAt(2, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE);
      // The room's battle screen fights the lineup its seed rolls: the layout and its three minions.
      assertEquals(3, DungeonStats.createEnemyLineup(this.game.getUser(), dungeon, battle, battle.getExpiry()).units.size);
      assertEquals(0, this.game.getUser().getResource(ResourceType.TORCHES));
      assertEquals(2, dungeon.getExitX());
      assertFalse(DungeonMapScreen.walkTo(dungeon, 6, 1));
      // Its battle, fought on the battle screen over the map, won; back on the map the floor is asked again.
      assertFalse(DungeonMapScreen.walkTo(dungeon, 0, 1));
      DungeonAttack won = new DungeonAttack();
      won.dungeonType = BattleMode.DUNGEON_ENDLESS;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      this.game.getNetwork().send(won);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      assertTrue(DungeonMapScreen.walkTo(dungeon, 4, 1));
      // Its chest opened (DungeonChestDialog), a tap on the entrance, explored: the party goes back there.
      ServerRequests.enterDungeonRoom(dungeon, dungeon.findEntityAt(4, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.CHEST), false, null);
      long light = this.game.getUser().getResource(DungeonHelper.getResourceForMode(BattleMode.DUNGEON_ENDLESS));
      assertTrue(DungeonMapScreen.walkTo(dungeon, 0, 1));
      assertTrue(this.game.getUser().getResource(DungeonHelper.getResourceForMode(BattleMode.DUNGEON_ENDLESS)) < light);
      // A restart's CONTINUE finds the party where it went.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      assertEquals(0, new DungeonInstance(this.client.next(DungeonFloorInfo.class)).getPlayerX());
      this.game.getNetwork().send(new RequestResync());
      assertEquals(this.game.getUser().getResource(ResourceType.TORCHES), (long) this.client.next(ResyncData.class).userExtra.resourceAmounts.get(ResourceType.TORCHES));
   }

   @Test
   public void aRoomsBattleWonCountsItsKillsAndRoundIntoTheFloorsHistory() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.buyTorches(1, EventBonusManager.instance, null);
      Lineup party = new Lineup();
      party.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      ServerRequests.submitRoyalTLineup(LineupType.DUNGEON_ENDLESS, party);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      assertTrue(DungeonMapScreen.walkTo(dungeon, 2, 1));
      DungeonEntityView battle = dungeon.findEntityAt(2, 1, com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE);
      // DungeonMapScreen's report of the room's battle won (fillBattleResult): its one wave, every enemy killed, three stars.
      DungeonAttack won = new DungeonAttack();
      won.dungeonType = BattleMode.DUNGEON_ENDLESS;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      won.base.kills = DungeonStats.createEnemyLineup(this.game.getUser(), dungeon, battle, battle.getExpiry()).units.size;
      won.base.defenders.add(new AttackLineupSummary());
      this.game.getNetwork().send(won);
      // DungeonLogScreen's history (DungeonStatsPanel reads each log as a BossProgress): the battle's kills and round.
      ServerRequests.getDungeonHistory(dungeon);
      BossProgress log = new BossProgress(this.client.next(DungeonHistory.class).logs.get(0));
      assertEquals(3, log.getKills());
      assertEquals(1, log.getRounds());
      // A restart's floor, whose log the history's first panel shows, keeps them.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      assertEquals(3, new DungeonInstance(this.client.next(DungeonFloorInfo.class)).getProgress().getKills());
   }

   @Test
   public void theEndlessActsFloorHoldsTheRoomsItsStepsPointAt() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.buyTorches(1, EventBonusManager.instance, null);
      Lineup party = new Lineup();
      party.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      ServerRequests.submitRoyalTLineup(LineupType.DUNGEON_ENDLESS, party);
      // The act under way: DungeonReviveScreen's step 3, which the act tells the server (setProgress).
      this.game.getUser().getTutorialProgress(TutorialType.DUNGEON_ENDLESS).setStep(3);
      ChangeTutorialStepMessage step = new ChangeTutorialStepMessage();
      step.type = TutorialType.DUNGEON_ENDLESS;
      step.step = 3;
      this.game.getNetwork().send(step);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      DungeonInstance dungeon = this.game.getDungeon(BattleMode.DUNGEON_ENDLESS);
      assertEquals(3, this.game.getUser().getTutorialProgress(TutorialType.DUNGEON_ENDLESS).getStep());
      GridPosition well = EndlessDungeonTutorial.firstRoom, chest = EndlessDungeonTutorial.secondRoom, trap = EndlessDungeonTutorial.thirdRoom;
      assertNotNull(dungeon.findEntityAt(well.x, well.y, com.prirevik.voxelgo.network.messages.DungeonObjectType.WELL));
      assertNotNull(dungeon.findEntityAt(chest.x, chest.y, com.prirevik.voxelgo.network.messages.DungeonObjectType.CHEST));
      assertNotNull(dungeon.findEntityAt(4, 4, com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE));
      assertNotNull(dungeon.findEntityAt(trap.x, trap.y, com.prirevik.voxelgo.network.messages.DungeonObjectType.TRAP_CHEST));
      assertNotNull(dungeon.findEntityAt(trap.x, trap.y, com.prirevik.voxelgo.network.messages.DungeonObjectType.SHRINE));
      assertNotNull(dungeon.findEntityAt(EndlessDungeonTutorial.exitRoom.x, EndlessDungeonTutorial.exitRoom.y, com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL));
      // Step 23's walk: thirdRoom is the room next to secondRoom (DungeonMapGroup's path).
      assertTrue(java.util.Arrays.asList(DungeonHelper.getNeighborRooms(dungeon, chest.x, chest.y)).contains(trap));
      // Step 9's room: the party walks from the entrance to the well, and a restart's floor has it there.
      ServerRequests.dungeonMove(dungeon, well.x, well.y, null);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      DungeonInstance kept = new DungeonInstance(this.client.next(DungeonFloorInfo.class));
      assertEquals(well.x, kept.getPlayerX());
      assertEquals(well.y, kept.getPlayerY());
   }

   @Test
   public void theRevivesUsedOnAFloorAreKept() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.buyTorches(1, EventBonusManager.instance, null);
      Lineup party = new Lineup();
      party.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      ServerRequests.submitRoyalTLineup(LineupType.DUNGEON_ENDLESS, party);
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      assertTrue(DungeonMapScreen.walkTo(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS), 2, 1));
      // DungeonMapScreen's lost battle: a hero fell (recordUnitResults), the party told in DungeonAttack1 and kept.
      UnitType fallen = this.client.resync.userExtra.heroes.keySet().iterator().next();
      this.game.getUser().getUnitData(fallen).setStatMin(BattleMode.DUNGEON_ENDLESS, 0);
      DungeonAttack lost = new DungeonAttack();
      lost.dungeonType = BattleMode.DUNGEON_ENDLESS;
      lost.base.outcome = CombatOutcome.LOSS;
      lost.attackerHeroes.add(MessageConverter.toNetworkUnitData(this.game.getUser().getUnitData(fallen)));
      this.game.getNetwork().send(lost);
      this.game.getNetwork().send(new RequestResync());
      assertEquals(0, this.client.next(ResyncData.class).userExtra.heroes.get(fallen).statBlocks.get(BattleMode.DUNGEON_ENDLESS).health);
      // The party is sent back to its last portal, the entrance, and the battle's room is to be explored again.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      assertEquals(0, this.game.getDungeon(BattleMode.DUNGEON_ENDLESS).getPlayerX());
      assertFalse(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS).isTileExplored(2, 1));
      // DungeonChoiceDialog's revive (ProceedClickListener) on the entrance portal: the revive act's free one, then a paid one.
      ServerRequests.dungeonReviveAll(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS), null);
      ServerRequests.dungeonReviveAll(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS), null);
      assertEquals(1, this.game.getDungeon(BattleMode.DUNGEON_ENDLESS).getReviveCount());
      // A restart's CONTINUE: the floor's revives as they were, and the act's free revive used.
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      assertEquals(DungeonStats.getMaxDungeonRevives(BattleMode.DUNGEON_ENDLESS) - 1,
            DungeonHelper.getRemainingRevives(this.game.getUser(), this.game.getDungeon(BattleMode.DUNGEON_ENDLESS)));
      this.game.getNetwork().send(new RequestResync());
      ResyncData revived = this.client.next(ResyncData.class);
      for (TutorialActMessage act : revived.userExtra.tutorialActs) {
         assertTrue(act.type != TutorialType.DUNGEON_REVIVE_HEROES || act.step == 5);
      }
      assertFalse(revived.userExtra.heroes.get(fallen).statBlocks.containsKey(BattleMode.DUNGEON_ENDLESS));
      // The floor's last revives taken, one more is refused (ReviveButtonListener's DUNGEON_NO_REVIVES_LEFT) and costs nothing; so after a restart.
      Map<ClientEventParam, String> grant = new HashMap<>();
      grant.put(ClientEventParam.TYPE, ResourceType.DIAMONDS.name());
      grant.put(ClientEventParam.COUNT, "5000");
      CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_RESOURCE, null, null, this.game.getUser(), null, grant, null);
      for (int revive = DungeonStats.getMaxDungeonRevives(BattleMode.DUNGEON_ENDLESS); revive > 0; revive--) {
         ServerRequests.dungeonReviveAll(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS), null);
      }
      long diamonds = this.game.getUser().getResource(ResourceType.DIAMONDS);
      ServerRequests.dungeonReviveAll(this.game.getDungeon(BattleMode.DUNGEON_ENDLESS), null);
      assertEquals(diamonds, this.game.getUser().getResource(ResourceType.DIAMONDS));
      ServerRequests.getDungeon(BattleMode.DUNGEON_ENDLESS, UnitType.DEFAULT, ModeDifficulty.ONE);
      new DungeonStartHandler(this.game).onReceive(null, this.client.next(DungeonFloorInfo.class));
      assertEquals(0, DungeonHelper.getRemainingRevives(this.game.getUser(), this.game.getDungeon(BattleMode.DUNGEON_ENDLESS)));
      this.game.getNetwork().send(new RequestResync());
      assertEquals(diamonds, this.client.next(ResyncData.class).userInfo.diamonds);
   }

   @Test
   public void theDungeonSelectScreenReadsEachModesTables() throws Exception {
      this.client.resync.userExtra.teamLevel = 25;
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      // DungeonSelectScreen's footer: the rest regenerates by DungeonRestStats' intervals, from none.
      assertEquals(0, this.game.getUser().getResource(ResourceType.DUNGEON_REST));
      // Each mode's card and header: its own constants (DungeonConstantsLoader), the boss card its
      // floors (no boss row: out of reach).
      for (BattleMode mode : DungeonStats.getDungeonTypes()) {
         assertEquals(120, DungeonStats.getTorchLight(mode, null));
         assertEquals(5, DungeonStats.getMaxDailyTorchBuys(mode));
      }
      assertEquals(999999, DungeonHelper.getModeMaxFloors(BattleMode.DUNGEON_BOSS));
      assertEquals(20, DungeonHelper.getModeMaxFloors(BattleMode.DUNGEON_EPIC));
   }

   @Test
   public void aCryptBattleScoresForTheGuild() throws Exception {
      // Not in a guild: refused.
      this.game.getNetwork().send(new GetCrypt());
      assertTrue(this.client.next() instanceof ErrorResponse);

      CreateGuild create = new CreateGuild();
      create.name = "Crypt Guild";
      UserGuildUpdate created = (UserGuildUpdate) this.client.ask(create);
      new GuildInfoHandler(this.game).onReceive(null, this.client.next(GuildInfo.class));
      new GuildJoinRunnable(new GuildJoinHandler(this.game), created).run();

      // CryptScreen.requestCryptData.
      this.game.getNetwork().send(new GetCrypt());
      BannerProgressMessage crypt = this.client.next(BannerProgressMessage.class);
      new BannerProgressHandler(this.game).onReceive(null, crypt);
      assertSame(crypt, this.game.getBannerProgress());
      assertEquals(created.guildId, crypt.guildInfo.guildID);
      assertEquals(1, crypt.members.size());
      assertEquals(5, crypt.maxAttacks);
      CryptOpponentSummary weakest = crypt.opponents.get(crypt.opponents.size() - 1);

      // CryptTeamScreen starts the attack on the weakest opponent's first lineup.
      StartCryptAttackRequest attack = new StartCryptAttackRequest();
      attack.rankToAttack = weakest.rank;
      attack.stageToAttack = 0;
      attack.attackingHeroes.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      this.game.getNetwork().send(attack);
      StartCryptAttackResponse started = this.client.next(StartCryptAttackResponse.class);
      assertEquals(weakest.lineups.get(0).lineup.size(), started.heroes.size());
      new StartCryptAttackHandler(this.game).onReceive(null, started);

      // CryptBattleScreen's result, a win: the skull, the score and the log reach the client.
      CryptAttack result = new CryptAttack();
      result.attackerHeroes = attack.attackingHeroes;
      result.defenderHeroes.addAll(started.heroes);
      // The screen's collectDeadUnits records each defender's CRYPT health: 0, all dead.
      List<Hero> dead = new ArrayList<>();
      for (HeroData defender : started.heroes) {
         defender.statBlocks.put(BattleMode.CRYPT, new HeroBattleData());
         dead.add(MessageConverter.toBattleUnitData(defender));
      }
      result.rank = started.rank;
      result.stage = started.stage;
      result.base.outcome = CombatOutcome.WIN;
      this.game.getNetwork().send(result);
      CryptUpdate update = this.client.next(CryptUpdate.class);
      new CryptUpdateHandler(this.game).onReceive(null, update);
      BannerProgressMessage after = this.game.getBannerProgress();
      assertEquals(weakest.lineups.get(0).power, after.score);
      assertEquals(1, after.attacksUsed);
      assertEquals(1, after.whiteSkulls);
      assertEquals(1, after.logEntries.size());
      for (CryptOpponentSummary opponent : after.opponents) {
         assertEquals(opponent.rank == weakest.rank ? 1 : 0, opponent.skullCount);
      }
      // The gold that the client paid for the dead defenders (CryptBattles.finishCrypt) is kept.
      this.game.getNetwork().send(new RequestResync());
      assertEquals(this.client.resync.userExtra.resourceAmounts.get(ResourceType.GOLD) + CryptBattles.computeTotalGold(dead, this.client.resync.userInfo.basicInfo.vipLevel),
            this.client.next(ResyncData.class).userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void anExpeditionStartsAndIsKept() throws Exception {
      // ExpeditionMapScreen.requestExpeditions: a player who never reset starts at difficulty 1.
      ResetExpedition reset = new ResetExpedition();
      reset.firstEverReset = true;
      reset.difficulty = 1;
      this.game.getNetwork().send(reset);
      ResetExpeditionResponse first = this.client.next(ResetExpeditionResponse.class);
      new ResetExpeditionHandler(this.game).onReceive(null, first);
      assertEquals(first.expeditionID, this.game.getUser().getUserExtra().expeditionId);
      assertEquals(15, this.game.getExpeditionRun().defenders.size());

      this.game.getNetwork().send(new GetExpedition());
      GetExpeditionResponse kept = this.client.next(GetExpeditionResponse.class);
      new GetExpeditionHandler(this.game).onReceive(null, kept);
      assertEquals(first.expeditionID, this.game.getUser().getUserExtra().expeditionId);
      assertEquals(1, this.game.getExpeditionRun().difficulty);
      // The game started again: its resync has the run's id, so the screen asks for the run rather than a first reset.
      this.game.getNetwork().send(new RequestResync());
      assertEquals(first.expeditionID, this.client.next(ResyncData.class).userExtra.expeditionId);
   }

   @Test
   public void anExpeditionNodeWonIsPaidAndKept() throws Exception {
      ResetExpedition reset = new ResetExpedition();
      reset.firstEverReset = true;
      reset.difficulty = 1;
      this.game.getNetwork().send(reset);
      new ResetExpeditionHandler(this.game).onReceive(null, this.client.next(ResetExpeditionResponse.class));
      ExpeditionRunData run = this.game.getExpeditionRun();
      // Each node's gold is a REWARD (DEFAULT) drop, as ExpeditionHelper.buildExpeditionRewards
      // builds it (ExpeditionScreen's gold branch, not an item), paid as the screen pays it:
      // times the difficulty's multiplier of the shipped table.
      RewardDrop gold = run.nodeRewards.get(0).rewardDrops.get(0);
      assertEquals(15, run.nodeRewards.size());
      assertEquals(ResourceType.GOLD, gold.resourceType);
      assertEquals(LootItemKind.REWARD, gold.itemType);
      int paid = ExpeditionHelper.getExpeditionCost(gold.quantity, run.difficulty);
      assertTrue(paid > 0);
      long before = this.client.resync.userExtra.resourceAmounts.get(ResourceType.GOLD);

      // ExpeditionScreen.finishExpedition's message for an accepted win at the first node.
      ExpeditionAttack won = new ExpeditionAttack();
      won.base.outcome = CombatOutcome.WIN;
      won.acceptBattle = true;
      won.nodeIndex = 0;
      this.game.getNetwork().send(won);
      // finishExpedition's grant of the scaled copy: the player's gold rises by it.
      RewardDrop grant = AdNetwork.copy(gold);
      grant.quantity = paid;
      AdNetwork.giveReward(this.game.getUser(), grant, BattleMode.EXPEDITION, EventBonusManager.instance, false, false, BattleMode.EXPEDITION.name(), "0");
      assertEquals(before + paid, this.game.getUser().getResource(ResourceType.GOLD));
      this.game.getNetwork().send(new GetExpedition());
      new GetExpeditionHandler(this.game).onReceive(null, this.client.next(GetExpeditionResponse.class));
      assertEquals(1, this.game.getExpeditionRun().nodesDefeated);
      assertEquals(paid, this.game.getExpeditionRun().totalGoldEarned);
      this.game.getNetwork().send(new RequestResync());
      assertEquals(before + paid, this.client.next(ResyncData.class).userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void theRoyalTournamentListsThePlayersCohort() throws Exception {
      ServerRequests.getRoyalTournament();
      RoyalTournamentInfo info = this.client.next(RoyalTournamentInfo.class);
      new RoyalTournamentInfoHandler(this.game).onReceive(null, info);
      assertSame(info, this.game.getTournamentData());
      assertEquals(TournamentPhase.IN_PROGRESS, info.status);
      assertEquals(this.client.resync.userInfo.basicInfo.userId, info.members.get(info.yourRank - 1).playerRow.info.userId);
      assertEquals(info.tier, this.game.getUser().getUserExtra().arenaTier);
      assertEquals(info.division, this.game.getUser().getUserExtra().tournamentDivision);
   }

   @Test
   public void aRoyalTournamentAttackIsFoughtAndScored() throws Exception {
      ServerRequests.getRoyalTournament();
      RoyalTournamentInfo info = this.client.next(RoyalTournamentInfo.class);
      new RoyalTournamentInfoHandler(this.game).onReceive(null, info);
      long opponentId = info.members.get(info.yourRank - 2).playerRow.info.userId;

      // RoyalTournamentScreen: the opponent's waves, one for each attack lineup.
      ServerRequests.getRoyalTOpponent(opponentId, false);
      RoyalTournamentOpponent opponent = this.client.next(RoyalTournamentOpponent.class);
      new RoyalTournamentOpponentHandler(this.game).onReceive(null, opponent);
      assertEquals(RoyalTournament.getAttackIds().size(), opponent.lineups.size());
      assertEquals(info.yourRank, opponent.yourRank);

      // RoyalTournamentBattleScreen's result: gold for the points at the rank's rate
      // (royaltfightrewards.tab), then the attack to the stand-in, which scores it.
      long gold = this.game.getUser().getResource(ResourceType.GOLD);
      RoyalTournament.giveBattleGold(this.game.getUser(), 100, info.tier, info.division, opponent.yourRank);
      assertEquals(gold + 100, this.game.getUser().getResource(ResourceType.GOLD));
      RoyalTournamentAttack attack = new RoyalTournamentAttack();
      attack.opponentId = opponentId;
      RoyalTournamentBattle battle = new RoyalTournamentBattle();
      battle.outcome = CombatOutcome.WIN;
      battle.score = 100;
      attack.battles.add(battle);
      attack.base.outcome = CombatOutcome.WIN;
      this.game.getNetwork().send(attack);
      ServerRequests.getRoyalTournament();
      assertEquals(100, this.client.next(RoyalTournamentInfo.class).yourScore);

      // RoyalTournamentPanel, out of attack points: the first reset's price (royaltresetcosts.tab).
      assertEquals(500, RoyalTournamentStats.getResetCost(this.game.getUser().getStringCounter("royal_attack_purchases")));
   }

   @Test
   public void anEndedRoyalTournamentsRewardIsClaimedOnce() throws Exception {
      // A tournament of 1.2 seconds (the stand-in's standin.tournamentMinutes), in which the
      // player scores 100 points and ranks first of its cohort.
      this.client.close();
      this.standIns.close();
      System.setProperty("standin.tournamentMinutes", "0.02");
      try {
         this.standIns = StandIns.start(0, 0, this.folders.newFolder(), new File(StandIns.STATS_FOLDER));
      } finally {
         System.clearProperty("standin.tournamentMinutes");
      }
      this.client = new StandInClient(this.standIns.getGamePort());
      GameConnections.connect(this.game.network, this.client.connection);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
      this.client.next(UpdateStats.class);
      ServerRequests.getRoyalTournament();
      RoyalTournamentInfo info = this.client.next(RoyalTournamentInfo.class);
      RoyalTournamentAttack attack = new RoyalTournamentAttack();
      attack.opponentId = info.members.get(0).playerRow.info.userId;
      RoyalTournamentBattle battle = new RoyalTournamentBattle();
      battle.score = 100;
      attack.battles.add(battle);
      // The battle screen's gold for the fight, which the stand-in pays too.
      RoyalTournament.giveBattleGold(this.game.getUser(), 100, info.tier, info.division, info.yourRank);
      this.game.getNetwork().send(attack);
      Thread.sleep(1500);

      // RoyalTournamentOverviewScreen after the end: the result (RoyalTournamentResultHandler) is pending, promoted
      // from the top rank, with royaltweeklyrewards.tab's first rank: 1.0 gold a point, 30 tokens.
      ServerRequests.getRoyalTournament();
      RoyalTournamentResult result = this.client.next(RoyalTournamentResult.class);
      new RoyalTournamentResultHandler(this.game).onReceive(null, result);
      this.client.next(RoyalTournamentInfo.class);
      assertSame(result, this.game.getPendingRankChanges().get(result.cohortID));
      assertEquals(RankChange.PROMOTED, result.status);
      assertEquals(100, result.finalScore);
      long gold = this.game.getUser().getResource(ResourceType.GOLD);
      long tokens = this.game.getUser().getResource(ResourceType.ROYAL_T_TOKENS);

      // The promotion dialog's claim: the client pays it, and so does the stand-in, once.
      ServerRequests.claimRoyalTReward(result.cohortID);
      assertEquals(gold + 100, this.game.getUser().getResource(ResourceType.GOLD));
      this.game.getNetwork().send(new RequestResync());
      ResyncData resync = this.client.next(ResyncData.class);
      new ResyncStatsHandler(this.game).onReceive(null, resync);
      assertEquals(gold + 100, this.game.getUser().getResource(ResourceType.GOLD));
      assertEquals(tokens + 30, this.game.getUser().getResource(ResourceType.ROYAL_T_TOKENS));
      assertTrue(!this.game.getPendingRankChanges().containsKey(result.cohortID));

      // The promotion holds for the next tournament the player opened: one step up from COPPER 1
      // as ArenaRules.getPromotion steps it, carried by the resync (HasRoyalTournamentTier reads it).
      assertEquals(ArenaTier.COPPER, result.tier);
      assertEquals(ArenaTier.BRONZE, this.game.getUser().getArenaTier());
      this.client.next(UpdateStats.class);
      Thread.sleep(1500);
      ServerRequests.getRoyalTournament();
      RoyalTournamentResult second = this.client.next(RoyalTournamentResult.class);
      assertEquals(ArenaTier.BRONZE, second.tier);
      assertEquals(5, second.division);
   }

   @Test
   public void aRoyalTournamentAttacksPointAndGoldAreKept() throws Exception {
      // A player at the tournament's team level (40, unlockables.tab), on the client and the stand-in.
      this.game.getUser().setTeamLevelRaw(40);
      ActionMessage level = new ActionMessage();
      level.command = Command.DEBUG_SET_TEAM_LEVEL;
      level.extra.put(ClientEventParam.COUNT, "40");
      this.game.getNetwork().send(level);
      ServerRequests.getRoyalTournament();
      RoyalTournamentInfo info = this.client.next(RoyalTournamentInfo.class);
      long points = this.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS);
      long gold = this.game.getUser().getResource(ResourceType.GOLD);

      // RoyalTournamentBattleScreen: its start spends a point, its result pays the gold of the
      // rounds' 182 points (royaltfightrewards.tab: 1.0 a point) and reports the attack.
      ServerRequests.startRoyalTAttack(info.members.get(0).playerRow.info.userId);
      RoyalTournament.giveBattleGold(this.game.getUser(), 182, info.tier, info.division, info.yourRank);
      RoyalTournamentAttack attack = new RoyalTournamentAttack();
      attack.opponentId = info.members.get(0).playerRow.info.userId;
      RoyalTournamentBattle battle = new RoyalTournamentBattle();
      battle.score = 182;
      attack.battles.add(battle);
      this.game.getNetwork().send(attack);

      // The game started again: the resync agrees with what the client showed.
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(points - 1, this.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS));
      assertEquals(gold + 182, this.game.getUser().getResource(ResourceType.GOLD));
   }

   @Test
   public void anArenaOpponentIsFoughtAndTheResultApplied() throws Exception {
      // A player at the arena's team level (10, unlockables.tab): below it the rules refuse.
      arenaTeamLevel();
      GetArenaInfo request = new GetArenaInfo();
      request.arenaType = ArenaType.BATTLE_ARENA;
      this.game.getNetwork().send(request);
      ArenaInfo league = this.client.next(ArenaInfo.class);
      ArenaRow above = league.leagueData.get(league.yourRank - 2);

      // ArenaBattleSetupScreen.onChooserReady.
      ServerRequests.startBattleArenaAttack(above.playerRow.info.userId, false, EventBonusManager.instance);
      StartBattleArenaResponseMessage started = this.client.next(StartBattleArenaResponseMessage.class);
      new StartBattleArenaResponseHandler(this.game).onReceive(null, started);
      assertEquals(above.lineup.size(), started.heroes.size());

      // The battle on the client, as CampaignBattleTest runs it: the player's heroes (trained to
      // level 5 since the league ranked them) against the defender's, until one side is down.
      CombatOutcome outcome = fight(started);
      assertEquals(CombatOutcome.WIN, outcome);

      // ArenaBattleScreen's result: the win's hero XP for the team level (arenaheroxp.tab).
      int experience = this.game.getUser().getHero(UnitType.NOOB_HERO).getExperience();
      ArenaRules.grantRewards(this.game.getUser(), this.client.resync.userExtra.heroes.keySet(), ArenaType.BATTLE_ARENA);
      assertEquals(experience + ArenaStats.getHeroExp(10), this.game.getUser().getHero(UnitType.NOOB_HERO).getExperience());
      BattleArenaAttack result = new BattleArenaAttack();
      result.defendingUserID = started.defendingUserID;
      result.heroes.addAll(this.client.resync.userExtra.heroes.keySet());
      result.base.outcome = outcome;
      this.game.getNetwork().send(result);
      ArenaUpdate update = this.client.next(ArenaUpdate.class);
      new ArenaUpdateHandler(this.game).onReceive(null, update);
      assertSame(update, this.game.getLastMessage(ArenaUpdate.class));
      // The win over the opponent above puts the player in its place.
      assertEquals(league.yourRank - 1, update.updateInfo.yourRank);
      assertEquals(above.playerRow.info.userId, update.updateInfo.leagueData.get(league.yourRank - 1).playerRow.info.userId);
   }

   @Test
   public void anArenaAttacksCooldownAttemptAndSkipAreKept() throws Exception {
      arenaTeamLevel();
      GetArenaInfo request = new GetArenaInfo();
      request.arenaType = ArenaType.BATTLE_ARENA;
      this.game.getNetwork().send(request);
      ArenaInfo league = this.client.next(ArenaInfo.class);
      long opponent = league.leagueData.get(league.yourRank - 2).playerRow.info.userId;
      long diamonds = this.game.getUser().getResource(ResourceType.DIAMONDS);

      // Two attacks (ArenaBattleSetupScreen.onChooserReady): the second while the first's
      // cooldown runs, skipped for diamonds (ArenaCooldownDialog's skip: FORCE).
      ServerRequests.startBattleArenaAttack(opponent, false, EventBonusManager.instance);
      this.client.next(StartBattleArenaResponseMessage.class);
      ServerRequests.startBattleArenaAttack(opponent, true, EventBonusManager.instance);
      this.client.next(StartBattleArenaResponseMessage.class);
      PlayerSummary arena = ArenaRules.getConfig(ArenaType.BATTLE_ARENA);
      long cooldown = this.game.getUser().getCurrency(arena.rank);
      assertEquals(diamonds - ArenaStats.getConstant(ArenaConstantKey.SKIP_COOLDOWN_COST, ArenaType.BATTLE_ARENA), this.game.getUser().getResource(ResourceType.DIAMONDS));

      // The game started again: the resync agrees with what the client showed.
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(cooldown, this.game.getUser().getCurrency(arena.rank));
      assertEquals(2, this.game.getUser().getStringCounter(arena.title));
      assertEquals(diamonds - ArenaStats.getConstant(ArenaConstantKey.SKIP_COOLDOWN_COST, ArenaType.BATTLE_ARENA), this.game.getUser().getResource(ResourceType.DIAMONDS));
   }

   @Test
   public void anArenaDefenceNeverSavedPassesTheClientsFormationCheck() throws Exception {
      // A second player in the league, who saved no arena defence, attacked by the first.
      StandInClient defender = new StandInClient(this.standIns.getGamePort());
      try {
         arenaTeamLevel();
         ServerRequests.startBattleArenaAttack(defender.resync.userInfo.basicInfo.userId, false, EventBonusManager.instance);
         StartBattleArenaResponseMessage started = this.client.next(StartBattleArenaResponseMessage.class);
         // ArenaBattleScreen's defenders, each in the slot sent, through BattleScreen.setupTeams'
         // check (FormationUtil.validate reports a misplaced hero to the platform, which the test's
         // game has not: it would fail here).
         Formation defenders = new Formation();
         for (int i = 0; i < started.heroes.size(); i++) {
            if (started.heroes.get(i).unitType != UnitType.DEFAULT) {
               defenders.units.put(i, MessageConverter.toBattleUnitData(started.heroes.get(i)));
            }
         }
         BattleUnitHelper.finalizeFormations(Array.with(defenders));
      } finally {
         defender.close();
      }
   }

   @Test
   public void anArenaRowsPowerIsTheOneItsPlayerSees() throws Exception {
      // ArenaDefenseScreen's save (TeamSelectScreen: ServerRequests.submitRoyalTLineup) of three heroes.
      this.game.getUser().setTeamLevelRaw(10);
      Lineup defence = new Lineup();
      defence.heroes.add(UnitType.NOOB_HERO);
      defence.heroes.add(UnitType.HARDENED_MERC);
      defence.heroes.add(UnitType.VETERAN_CAPTAIN);
      ServerRequests.submitRoyalTLineup(LineupType.BATTLE_ARENA_DEFENSE, defence);
      GetArenaInfo request = new GetArenaInfo();
      request.arenaType = ArenaType.BATTLE_ARENA;
      this.game.getNetwork().send(request);
      this.client.next(ArenaInfo.class);

      // A second player's league lists the first at the power that its own row shows (ArenaRankRow:
      // its defence's heroes, UnitStats.getHeroPower each).
      StandInClient other = new StandInClient(this.standIns.getGamePort());
      try {
         GetArenaInfo theirs = new GetArenaInfo();
         theirs.arenaType = ArenaType.BATTLE_ARENA;
         ArenaInfo league = (ArenaInfo) other.ask(theirs);
         long id = this.client.resync.userInfo.basicInfo.userId;
         ArenaRow row = league.leagueData.stream().filter(r -> r.playerRow.info.userId == id).findFirst().get();
         assertEquals(UnitStats.sumPowerForTypes(this.game.getUser(), this.game.getUser().getLineup(LineupType.BATTLE_ARENA_DEFENSE).heroes), row.heroPower);
      } finally {
         other.close();
      }
   }

   @Test
   public void aCampaignBattlesStaminaStaysSpentAfterAResync() throws Exception {
      // CampaignBattleScreen's report of a won first level (basic_levels 0-0: 6 stamina) from the
      // new player's full bar (60, teamlevelstats' MAX_STAMINA at team level 1).
      CampaignAttack won = new CampaignAttack();
      won.campaignType = BattleMode.CAMPAIGN_BASIC;
      won.base.outcome = CombatOutcome.WIN;
      this.game.getNetwork().send(won);
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      // The client counts the stamina regained since the stamina timer.
      assertEquals(54, this.game.getUser().getResource(ResourceType.STAMINA));
   }

   @Test
   public void aCampaignSweepsRewardsAndStaminaAreKeptByTheServer() throws Exception {
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // A won first level at three stars, its loot a raid ticket (CampaignBattleScreen's report).
      CampaignAttack won = new CampaignAttack();
      won.campaignType = BattleMode.CAMPAIGN_BASIC;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      RewardDrop ticket = new RewardDrop();
      ticket.resourceType = ResourceType.RAID_TICKETS;
      ticket.quantity = 1;
      won.lootEarned.add(ticket);
      this.game.getNetwork().send(won);
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      // The level's RAID, as the client's CampaignManager builds a sweep: performRaid, then the
      // sweep's RaidCampaign1 (its outcomes' loot, gold, hero XP).
      RewardItem level = new RewardItem();
      level.type = BattleMode.CAMPAIGN_BASIC;
      level.weight = 1;
      RewardGroup plan = new RewardGroup();
      plan.entries.add(level);
      this.game.getNetwork().send(CampaignManager.runRaidPlan(player, null, plan, EventSchedules.getPrimaryConfig()).get(0));
      // The game started again: the resync has the sweep's gold, hero XP and stamina.
      this.game.getNetwork().send(new RequestResync());
      ResyncData after = this.client.next(ResyncData.class);
      assertEquals(player.getResource(ResourceType.GOLD), after.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(player.getResource(ResourceType.HERO_XP), after.userExtra.resourceAmounts.get(ResourceType.HERO_XP).longValue());
      assertEquals(player.getResource(ResourceType.STAMINA), after.userInfo.basicInfo.stamina);
      assertEquals(player.getResource(ResourceType.RAID_TICKETS), after.userExtra.resourceAmounts.getOrDefault(ResourceType.RAID_TICKETS, 0L).longValue());
   }

   @Test
   public void anExpeditionIsResetOnceADayAndItsDifficultyLowered() throws Exception {
      // ExpeditionMapScreen.requestExpeditions: the new player's first run, no reset of the day.
      ResetExpedition first = new ResetExpedition();
      first.firstEverReset = true;
      first.difficulty = 1;
      this.game.getNetwork().send(first);
      new ResetExpeditionHandler(this.game).onReceive(null, this.client.next(ResetExpeditionResponse.class));
      // ExpeditionResetListener: VIP 0's one reset a day (vipstats' EXPEDITION_RUN) opens the dialog, whose
      // choice (ExpeditionResetCallback) resets the run at the second difficulty.
      assertEquals(1, ExpeditionHelper.getRemainingResets(this.game.getUser(), EventSchedules.getPrimaryConfig()));
      ResetExpedition reset = new ResetExpedition();
      reset.difficulty = 2;
      this.game.getNetwork().send(reset);
      new ResetExpeditionHandler(this.game).onReceive(null, this.client.next(ResetExpeditionResponse.class));
      assertEquals(0, ExpeditionHelper.getRemainingResets(this.game.getUser(), EventSchedules.getPrimaryConfig()));
      // A second reset of the day is refused.
      this.game.getNetwork().send(new ResetExpedition());
      this.client.next(ErrorResponse.class);
      // StageChangeListener: the run lowered to the first difficulty, kept by the stand-in.
      ServerRequests.dropExpeditionDifficulty(1);
      this.game.getNetwork().send(new GetExpedition());
      assertEquals(1, this.client.next(GetExpeditionResponse.class).currentExpedition.difficulty);
      this.game.getNetwork().send(new RequestResync());
      assertEquals(1, this.client.next(ResyncData.class).userExtra.stringCounters.get("expedition_reset").intValue());
   }

   @Test
   public void anExpeditionChestsTicketRaidsTheExpedition() throws Exception {
      ResetExpedition first = new ResetExpedition();
      first.firstEverReset = true;
      first.difficulty = 1;
      this.game.getNetwork().send(first);
      new ResetExpeditionHandler(this.game).onReceive(null, this.client.next(ResetExpeditionResponse.class));
      // The first round's three nodes won, then its chest (ExpeditionScreen's claim) opened.
      for (int node = 0; node < 3; node++) {
         ExpeditionAttack won = new ExpeditionAttack();
         won.base.outcome = CombatOutcome.WIN;
         won.acceptBattle = true;
         won.nodeIndex = node;
         this.game.getNetwork().send(won);
      }
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      this.client.next(UpdateStats.class);
      this.game.getNetwork().send(new GetExpedition());
      new GetExpeditionHandler(this.game).onReceive(null, this.client.next(GetExpeditionResponse.class));
      ServerRequests.claimExpeditionChest(EventBonusManager.instance, (ok, drops) -> assertTrue(ok));
      assertEquals(1L, this.game.getUser().getResource(ResourceType.RAID_NORMAL_CRUSADE_TICKET));
      // ExpeditionPanel's raid button, then ExpeditionRewardWindow's (ExpeditionSendListener).
      long gold = this.game.getUser().getResource(ResourceType.GOLD);
      ServerRequests.raidExpedition(1, EventSchedules.getPrimaryConfig());
      assertEquals(0L, this.game.getUser().getResource(ResourceType.RAID_NORMAL_CRUSADE_TICKET));
      new ExpeditionRewardHandler(this.game).onReceive(null, this.client.next(RaidExpeditionResult.class));
      assertTrue(this.game.getUser().getResource(ResourceType.GOLD) > gold);
      this.game.getNetwork().send(new RequestResync());
      ResyncData resync = this.client.next(ResyncData.class);
      assertEquals(0L, resync.userExtra.resourceAmounts.getOrDefault(ResourceType.RAID_NORMAL_CRUSADE_TICKET, 0L).longValue());
      assertEquals(this.game.getUser().getResource(ResourceType.GOLD), resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void aClearedExpeditionOpensTheNextDifficultyForKeeps() throws Exception {
      ResetExpedition first = new ResetExpedition();
      first.firstEverReset = true;
      first.difficulty = 1;
      this.game.getNetwork().send(first);
      new ResetExpeditionHandler(this.game).onReceive(null, this.client.next(ResetExpeditionResponse.class));
      // The run's fifteen nodes won: ExpeditionScreen opens the next difficulty, and so must the resync.
      for (int node = 0; node < 15; node++) {
         ExpeditionAttack won = new ExpeditionAttack();
         won.base.outcome = CombatOutcome.WIN;
         won.acceptBattle = true;
         won.nodeIndex = node;
         this.game.getNetwork().send(won);
      }
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(2, ExpeditionHelper.getMaxDifficulty(this.game.getUser()));
   }

   @Test(timeout = 120000)
   public void eliteLevelsOpenAfterTheirMajorStageAndAWinSpendsAChanceOfTheDay() throws Exception {
      // Basic 0-0..0-4 and elite 0-0 won, as CampaignBattleScreen reports them, then resynced.
      for (int level = 0; level < 5; level++) {
         this.game.getNetwork().send(campaignWin(BattleMode.CAMPAIGN_BASIC, level));
      }
      this.game.getNetwork().send(campaignWin(BattleMode.CAMPAIGN_ELITE, 0));
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      this.client.next(UpdateStats.class);
      this.game.getUser().setTeamLevelRaw(40);
      // CampaignScreen's elite stages: each opens after the previous major stage (elite 0-0).
      for (int level = 1; level < 5; level++) {
         assertTrue(CampaignManager.isLevelUnlocked(this.game.getUser(), BattleMode.CAMPAIGN_ELITE, 0, level));
      }
      // A won elite 0-4 spends one of its three chances of the day, as the next resync keeps it.
      this.game.getNetwork().send(campaignWin(BattleMode.CAMPAIGN_ELITE, 4));
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(2, this.game.getUser().getTempCounter(CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, 0, 4)));
   }

   @Test(timeout = 120000)
   public void theDebugScreensCompleteCampaignIsKeptAndAnEliteResetPaid() throws Exception {
      // As the StatsLoader loads the player's shard: its content's chapters.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // CompleteCampaignGoListener: Normal, its preset chapter count; then the game started again.
      Map<ClientEventParam, String> params = new HashMap<>();
      params.put(ClientEventParam.ID, "completeCampaign");
      params.put(ClientEventParam.TYPE, BattleMode.CAMPAIGN_BASIC.name());
      params.put(ClientEventParam.LEVEL, Integer.toString(CampaignStats.getMinLevelCount()));
      CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, this.game.getUser(), null, params, null);
      this.game.getNetwork().send(campaignWin(BattleMode.CAMPAIGN_ELITE, 0));
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      this.client.next(UpdateStats.class);
      this.game.getUser().setTeamLevelRaw(40);
      // EliteModeClickListener opens the elite tab (the next basic level is not 0-0), elite 0-4 open.
      RewardEntry next = CampaignManager.findNextLevel(this.game.getUser(), BattleMode.CAMPAIGN_BASIC);
      assertTrue(next.amount != 0 || next.level != 0);
      assertTrue(CampaignManager.isLevelUnlocked(this.game.getUser(), BattleMode.CAMPAIGN_ELITE, 0, 4));
      // Elite 0-0's reset (RESET_ELITE_LEVEL): elite_reset_costs' 500 diamonds, the day's reset counted.
      Map<ClientEventParam, String> grant = new HashMap<>();
      grant.put(ClientEventParam.TYPE, ResourceType.DIAMONDS.name());
      grant.put(ClientEventParam.COUNT, "500");
      CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_RESOURCE, null, null, this.game.getUser(), null, grant, null);
      long diamonds = this.game.getUser().getResource(ResourceType.DIAMONDS);
      ServerRequests.resetEliteLevel(0, 0, null);
      assertEquals(diamonds - 500, this.game.getUser().getResource(ResourceType.DIAMONDS));
      this.game.getNetwork().send(new RequestResync());
      ResyncData resync = this.client.next(ResyncData.class);
      assertEquals(diamonds - 500, resync.userInfo.diamonds);
      assertEquals(1, resync.userExtra.stringCounters.get(CampaignStats.getEliteResetKey(0, 0)).intValue());
   }

   @Test(timeout = 120000)
   public void campaignLevelsWonOnTheClientStayWonOnTheMainMenu() throws Exception {
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      Map<ClientEventParam, String> params = new HashMap<>();
      params.put(ClientEventParam.ID, "completeCampaign");
      params.put(ClientEventParam.TYPE, BattleMode.CAMPAIGN_BASIC.name());
      params.put(ClientEventParam.LEVEL, Integer.toString(CampaignStats.getMinLevelCount()));
      CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, this.game.getUser(), null, params, null);
      // The main menu's MapHudGroup asks for events ending soon, then the elite tab's check.
      EventSchedules.hasEventEndingSoon(this.game.getUser());
      RewardEntry next = CampaignManager.findNextLevel(this.game.getUser(), BattleMode.CAMPAIGN_BASIC);
      assertTrue(next.amount != 0 || next.level != 0);
   }

   private static CampaignAttack campaignWin(final BattleMode mode, final int level) {
      CampaignAttack won = new CampaignAttack();
      won.campaignType = mode;
      won.level = level;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      return won;
   }

   /** The arena's team level (10, unlockables.tab) on the client and, by the debug screen's command, the stand-in. */
   private void arenaTeamLevel() throws Exception {
      this.game.getUser().setTeamLevelRaw(10);
      ActionMessage level = new ActionMessage();
      level.command = Command.DEBUG_SET_TEAM_LEVEL;
      level.extra.put(ClientEventParam.COUNT, "10");
      this.game.getNetwork().send(level);
   }

   private CombatOutcome fight(final StartBattleArenaResponseMessage started) {
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      Tween.registerAccessor(GameEntity.class, new GameObjectPositionAccessor());
      Tween.registerAccessor(SceneObject.class, new UnitVectorAccessor());
      Tween.registerAccessor(Vector2.class, new Vector2Accessor());
      Tween.registerAccessor(Vector3.class, new Vector3Accessor());
      Formation heroes = new Formation();
      // Three front slots: the player's front heroes (the starting two and the intro act's anti-hero).
      heroes.layout = RowLayout.FRONT_3_BACK_2;
      for (UnitType type : this.client.resync.userExtra.heroes.keySet()) {
         UnitData hero = this.game.getUser().getUnitData(type);
         hero.setLevel(5);
         heroes.units.put(heroes.units.size, hero);
      }
      FormationUtil.arrangeByLine(heroes);
      Formation defenders = new Formation();
      for (HeroData hero : started.heroes) {
         UnitData unit = MessageConverter.toBattleUnitData(hero);
         defenders.units.put(defenders.units.size, unit);
      }
      FormationUtil.arrangeByLine(defenders);
      SimulationWorld world = new SimulationWorld(new Random(1));
      BattleUnitHelper.finalizeFormations(Array.with(heroes, defenders));
      BattleUnitHelper.createUnits(heroes, 1, BattleMode.BATTLE_ARENA, world);
      BattleUnitHelper.createUnits(defenders, 2, BattleMode.BATTLE_ARENA, world);
      for (BattleUnit unit : world.getAllUnits()) {
         CampaignBattleTest.giveModel(unit);
      }
      BattleUnitHelper.prepareBattle(world, heroes, defenders, true, true, 0f);
      for (long ms = 0; ms < CombatHelper.TIMEOUT_MILLIS && !world.isFinished(); ms += world.timeStep) {
         world.advanceTime(world.timeStep, false);
      }
      assertTrue(world.isFinished());
      return world.hasLivingPlayerUnits() && !world.hasLivingOtherUnits() ? CombatOutcome.WIN : CombatOutcome.LOSS;
   }
}
