package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.GameConnections;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UpdateStats;
import com.prirevik.voxelgo.standin.StandIns;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.voxelgo.go_ui.screens.ContestBar;
import com.prirevik.voxelgo.go_ui.screens.ContestsScreen;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import sun.misc.Unsafe;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.LoginEvent;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataRequest;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.UpdateFactionEventData;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.network.messages.UpdateFactionTaskMessage;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.game.specialevent.PremiumPassEntry;
import com.prirevik.voxelgo.network.messages.PremiumPassRewardsResponse;
import com.prirevik.voxelgo.network.messages.RequestPremiumPassEventInfos;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import java.util.Random;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import java.util.Collections;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.SupportUtils;

/**
 * The special events of the game server stand-in: the resync's events through the client's handler
 * into EventSchedules, and the devotion tree's claim as its screen sends it.
 */
public class EventsTest {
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
   public void theResyncRunsTheLoginEventAndTheContest() {
      // The stand-in's resync (answering ClientInfo) went through ResyncStatsHandler in start().
      SpecialEvent<EventType> login = EventSchedules.getActiveLoginEvent();
      assertEquals(1001L, login.getId());
      assertEquals(10, login.getComponent(LoginEvent.class).getRewardCount());
      assertEquals(1, DevotionTreeRewards.countMissedDays(this.game.getUser(), login));
      assertEquals(1002L, EventSchedules.getActiveContest().getId());
      assertEquals(1, EventSchedules.getContestEvents(this.game.getUser()).size());
   }

   @Test
   public void theContestBarsFirstSegmentSpansZeroToTheFirstTier() throws Exception {
      // ContestsScreen's bar for the stand-in's contest (one tier), through ContestBar.computeProgress
      // on a screen and a bar made without their skin: a 400 wide bar of two segments.
      SpecialEvent<EventType> contest = EventSchedules.getActiveContest();
      ContestRule<?, ?, ?, ?, ?> rule = contest.getComponent(ContestRule.class);
      long tier = rule.getProgressRewards().get(0).getPointsRequired();
      Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      Unsafe unsafe = (Unsafe) theUnsafe.get(null);
      ContestsScreen screen = (ContestsScreen) unsafe.allocateInstance(ContestsScreen.class);
      field(ContestsScreen.class, "specialEvent").set(screen, contest);
      field(ContestsScreen.class, "contestEvent").set(screen, rule);
      ContestBar bar = (ContestBar) unsafe.allocateInstance(ContestBar.class);
      field(ContestBar.class, "screen").set(bar, screen);
      Table barTable = new Table();
      barTable.add().width(400f);
      field(ContestBar.class, "barTable").set(bar, barTable);
      Method progress = ContestBar.class.getDeclaredMethod("computeProgress", ContestBar.class);
      progress.setAccessible(true);
      // Half the first tier fills half the first segment; the tier itself the whole segment.
      this.game.getUser().getContestScore(contest.getId()).setTick(tier / 2);
      assertEquals(0.25f, (Float) progress.invoke(null, bar), 0.0001f);
      this.game.getUser().getContestScore(contest.getId()).setTick(tier);
      assertEquals(0.5f, (Float) progress.invoke(null, bar), 0.0001f);
   }

   private static Field field(final Class<?> type, final String name) throws NoSuchFieldException {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field;
   }

   @Test
   public void theDevotionTreeGivesTodaysRewardOnce() throws Exception {
      // ClaimClickListener: today's cell (day 1) through the screen's request.
      final long id = EventSchedules.getActiveLoginEvent().getId();
      final long gold = this.game.getUser().getResource(ResourceType.GOLD);
      final List<Boolean> results = new ArrayList<>();
      final GameCallback callback = (flag, value) -> results.add(flag);
      ServerRequests.devotionTreeClaimReward(EventSchedules.getPrimaryConfig(), id, 1, callback);
      assertEquals(gold + 1000, this.game.getUser().getResource(ResourceType.GOLD));
      assertTrue(DevotionTreeRewards.hasClaimedReward(this.game.getUser(), id, 1));
      // A second claim of the day is refused and gives nothing; the bonus waits for every day.
      ServerRequests.devotionTreeClaimReward(EventSchedules.getPrimaryConfig(), id, 1, callback);
      ServerRequests.devotionTreeClaimReward(EventSchedules.getPrimaryConfig(), id, -1, callback);
      assertEquals(Arrays.asList(true, false, false), results);
      assertEquals(gold + 1000, this.game.getUser().getResource(ResourceType.GOLD));
      // The server kept the claim (the client's Command as the factory reads it): the next resync agrees.
      // Asked on the game's connection, after the claim that it sent.
      this.game.getNetwork().send(new RequestResync());
      ResyncData next = this.client.next(ResyncData.class);
      assertEquals(1000, next.itemMap.events.get(0).extra.rewardsClaimed.get(1).quantity);
      assertEquals(gold + 1000, next.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void aFactionTaskIsChosenPlayedAndPaid() throws Exception {
      // A guild made (GuildCreateScreen's request), its ruler taken in as the client's handlers do.
      final CreateGuild create = new CreateGuild();
      create.name = "Task Guild";
      this.game.getNetwork().send(create);
      final UserGuildUpdate created = this.client.next(UserGuildUpdate.class);
      new GuildInfoHandler(this.game).onReceive(null, this.client.next(GuildInfo.class));
      new GuildJoinRunnable(new GuildJoinHandler(this.game), created).run();
      // ChooseFactionScreen's choice of the resync's faction event; the stand-in tells the guild's task board.
      ServerRequests.chooseFaction(1003L, null);
      new UpdateFactionEventDataHandler(this.game).onReceive(null, this.client.next(UpdateFactionEventData.class));
      final PortalLordsDataImpl board = WarStatsTracker.getCurrentQuestEvent();
      // ChooseFactionScreen's and LordsRewardsPanel's tier rewards, rolled from the faction's table and scaled.
      assertEquals(1000, PortalLordsStats.rollRewards(this.game.getUser(), this.game.getGuild(), 1, 1003L).get(0).quantity);
      // FactionPanel's faction chest: each tier's rank rewards.
      assertEquals(1000, PortalLordsStats.rollRankRewards(this.game.getUser(), this.game.getGuild(), 1, 1003L, FactionBossType.DRAGON_KING).get(0).quantity);
      assertEquals(4, board.getEntries().size());
      PortalLordsTaskView task = null;
      for (PortalLordsTaskView each : board.getEntries().values()) {
         if (each.getType() == FactionEventTaskType.OPEN_CHEST && each.getCategory() == FactionEventDifficulty.EASY) {
            task = each;
         }
      }
      assertEquals(QuestStatus.UNASSIGNED, WarStatsTracker.getQuestStatus(task));
      // PortalLordsPanel2's card: the task chosen, then played (the free gold chest, as BasicChestsScreen reports it).
      ServerRequests.selectFactionTask(task);
      assertEquals(QuestStatus.IN_PROGRESS, WarStatsTracker.getQuestStatus(task));
      // The milestone's popup (FactionTaskVictoryPopup) wants a shown screen's skin, which the headless game lacks: held back.
      EventBus.beginDeferring();
      final RewardPool rewards = ChestHelper.openChests(this.game.getUser(), this.game.getGuild(), RewardSource.GOLD, 1, 1, 0, null, EventSchedules.getPrimaryConfig());
      EventBus.discardDeferred();
      final BuyChests chest = new BuyChests();
      chest.chestType = RewardSource.GOLD;
      chest.count = 1;
      chest.usedItemQuantity = 1;
      chest.rewardDrops.addAll(rewards.items);
      chest.usedItem = LootItemKind.NONE;
      this.game.getNetwork().send(chest);
      assertEquals(QuestStatus.READY_TO_COMPLETE, WarStatsTracker.getQuestStatus(task));
      // CompleteMissionDialog's button: the task's points go to the guild's faction score.
      ServerRequests.completeFactionTask(task);
      assertEquals(QuestStatus.COMPLETED, WarStatsTracker.getQuestStatus(task));
      ServerRequests.requestFactionInfo();
      this.client.next(UpdateFactionEventData.class);
      assertEquals(Long.valueOf(10L), this.client.next(AllFactionEventDataResponse.class).factionScores.get(1003L));
      // The next resync agrees: the task completed by its member.
      this.game.getNetwork().send(new RequestResync());
      final FactionEventTaskData kept = this.client.next(ResyncData.class).allFactionEvents.factionEvents.get(1003L).extraData.tasks.get(task.getId());
      assertEquals(this.game.getUser().getPlayerId(), kept.assignee);
      assertEquals(1, kept.progress);
      assertTrue(kept.isCompleted);
   }

   @Test
   public void aMembersTaskUpdateBeforeTheBoardStartsTheBoard() throws Exception {
      final CreateGuild create = new CreateGuild();
      create.name = "Early Guild";
      this.game.getNetwork().send(create);
      final UserGuildUpdate created = this.client.next(UserGuildUpdate.class);
      new GuildInfoHandler(this.game).onReceive(null, this.client.next(GuildInfo.class));
      new GuildJoinRunnable(new GuildJoinHandler(this.game), created).run();
      // A guildmate's task comes in before this client holds the event's board.
      final UpdateFactionTaskMessage update = new UpdateFactionTaskMessage();
      update.eventId = 1003L;
      update.taskData.taskId = 7L;
      new UpdateFactionTaskHandler(this.game).onReceive(null, update);
      assertEquals(7L, this.game.getUser().getPortalLords(1003L).getEntry(7L).getId());
   }

   @Test
   public void thePremiumPassShowsItsTiersAndWaitsForAPurchase() throws Exception {
      // PurchasingScreen's pass card and EventPanel's levels: the resync's PREMIUM_PASS event, each day's reward rolled from its config.
      final SpecialEvent<EventType> pass = EventSchedules.getPrimaryConfig().findByType(EventType.PREMIUM_PASS);
      assertEquals(1005L, pass.getId());
      final List<RewardDrop> day = pass.getComponent(PremiumPassEntry.class).getRewards(this.game.getUser(), PremiumPassHelper.passLimit);
      assertEquals(ResourceType.DIAMONDS, day.get(0).resourceType);
      assertEquals(50, day.get(0).quantity);
      // PremiumPassListScreen's request: the pass with a tier a day.
      this.game.getNetwork().send(new RequestPremiumPassEventInfos());
      final PremiumPassRewardsResponse infos = this.client.next(PremiumPassRewardsResponse.class);
      assertEquals(1005L, infos.events.get(0).eventID);
      assertEquals(30, infos.events.get(0).rewards.size());
      assertEquals(50, infos.events.get(0).rewards.get(1).rewards.get(0).quantity);
      // No pass bought (the store refuses), so PremiumPassScreen offers the purchase, not a claim.
      assertFalse(PremiumPassHelper.hasPassRecord(this.game.getUser(), 1005L));
      assertFalse(PremiumPassHelper.hasUnclaimedPass(this.game.getUser(), 1005L));
   }

   @Test
   public void aCampaignWinsContestPointsAreKeptByTheServer() throws Exception {
      // CampaignBattleScreen's win of the first level: the client's CampaignManager counts the
      // contest's BATTLE_WON points, then the screen reports the battle.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      final long contest = EventSchedules.getActiveContest().getId();
      final List<UnitType> heroes = new ArrayList<>(this.client.resync.userExtra.heroes.keySet());
      CampaignManager.runCampaignBattle(this.game.getUser(), new Random(1), null, BattleMode.CAMPAIGN_BASIC, 0, 0, CombatOutcome.WIN, 3, 0,
            new ArrayList<RewardDrop>(), heroes, heroes.size(), 0, EventSchedules.getPrimaryConfig(), new ArrayList<UnitType>());
      assertEquals(10L, this.game.getUser().getContestScore(contest).getTick());
      final CampaignAttack won = new CampaignAttack();
      won.campaignType = BattleMode.CAMPAIGN_BASIC;
      won.base.outcome = CombatOutcome.WIN;
      won.base.stars = 3;
      won.heroes.addAll(heroes);
      this.game.getNetwork().send(won);
      // The game started again: its resync keeps the points, and the contest's rankings count them.
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(10L, this.game.getUser().getContestScore(contest).getTick());
      this.client.next(UpdateStats.class);
      ServerRequests.getContestRankings(contest, false);
      assertEquals(10L, this.client.next(ContestRankings.class).yourInfo.points);
   }

   @Test
   public void anArenaWinsContestPointsAreKeptByTheServer() throws Exception {
      // ArenaBattleScreen's win: the client's EventRewards counts the contest's BATTLE_WON points
      // (all modes count), then the screen reports the battle.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      final long contest = EventSchedules.getActiveContest().getId();
      final List<UnitType> heroes = new ArrayList<>(this.client.resync.userExtra.heroes.keySet());
      EventRewards.processArenaResults(this.game.getUser(), CombatOutcome.WIN, heroes, heroes.size(), 0, new ArrayList<UnitType>());
      assertEquals(10L, this.game.getUser().getContestScore(contest).getTick());
      final BattleArenaAttack won = new BattleArenaAttack();
      won.base.outcome = CombatOutcome.WIN;
      won.heroes.addAll(heroes);
      this.game.getNetwork().send(won);
      this.client.next(ArenaUpdate.class);
      // The game started again: its resync keeps the points.
      this.game.getNetwork().send(new RequestResync());
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(10L, this.game.getUser().getContestScore(contest).getTick());
   }
}
