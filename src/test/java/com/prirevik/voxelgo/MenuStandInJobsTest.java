package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.gifting.GiftingStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import sun.misc.Unsafe;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.GameConnections;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.GetUserSaveData;
import com.prirevik.voxelgo.network.messages.SuccessResponse;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.crafting.CraftPlanStatus;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.unit.gear.HeroGearStats;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UpdateStats;
import com.prirevik.voxelgo.standin.StandIns;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.SupportUtils;

/**
 * The main menu's jobs against the game server stand-in: the merchants as their screens run them
 * (the refresh that MerchantScreen sends, its MerchantUpdate1 through the client's handler, a
 * purchase and the next resync; the peddler's unlock from MerchantPanel), the day's quest claimed
 * on DailyQuestsScreen, a medal claimed on AchievementScreen and the day's sign-in on SignInScreen;
 * the black market unlocked from MerchantPanel and bought from, and the gold bar's alchemy
 * (BuyGoldDialog), refused without the diamonds, and the stamina bar (StaminaPanel), as the
 * stand-in applies them; the chests panel's free gold chest and gift box, and the mountain's climb.
 */
public class MenuStandInJobsTest {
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
      assertTrue(UnitStats.isPlayable(UnitType.NOOB_HERO));
      this.client = new StandInClient(this.standIns.getGamePort());
      GameConnections.connect(this.game.network, this.client.connection);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.resync);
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

   /** The stand-in's next resync, asked after what the game has sent (the game's sends keep their order). */
   private ResyncData resync() throws InterruptedException {
      this.game.getNetwork().send(new RequestResync());
      return this.client.next(ResyncData.class);
   }

   /** The stand-in's player raised as the debug screen raises it, then resynced through the client's handler. */
   private PlayerData teamLevel(final int teamLevel) throws Exception {
      ActionMessage level = new ActionMessage();
      level.command = Command.DEBUG_SET_TEAM_LEVEL;
      level.extra.put(ClientEventParam.COUNT, Integer.toString(teamLevel));
      this.client.connection.send(level);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.ask(new RequestResync()));
      this.client.next(UpdateStats.class);
      return this.game.getUser();
   }

   /** The stand-in's player raised as the debug screen's "+ VIP Level" (IncrementVipListener) raises it; its next resync. */
   private ResyncData vipLevel(final int vipLevel) throws Exception {
      ActionMessage vip = new ActionMessage();
      vip.command = Command.DEBUG_SET_VIP_LEVEL;
      vip.extra.put(ClientEventParam.COUNT, Integer.toString(vipLevel));
      this.client.connection.send(vip);
      return (ResyncData) this.client.ask(new RequestResync());
   }

   /** The stand-in's answer to a refresh, through the client's handler. */
   private void takeUpdate(final MerchantType type) throws InterruptedException {
      MerchantUpdate update = this.client.next(MerchantUpdate.class);
      assertEquals(type, update.type);
      new MerchantUpdateHandler(this.game).onReceive(null, update);
   }

   @Test
   public void theMerchantsStockIsBoughtFromAndRefreshedForDiamonds() throws Exception {
      PlayerData player = this.game.getUser();
      // MerchantScreen.render: a new player's trader is due, so the screen asks for its stock.
      assertTrue(MerchantManager.isRefreshDue(MerchantType.NORMAL, player));
      assertTrue(ServerRequests.refreshTrader(MerchantType.NORMAL));
      takeUpdate(MerchantType.NORMAL);
      List<CurrencyStack> stock = player.getMerchantStock(MerchantType.NORMAL);
      assertEquals(6, stock.size());
      assertFalse(MerchantManager.isRefreshDue(MerchantType.NORMAL, player));

      // BuyItemListener: the first listing, priced in gold from the item table.
      CurrencyStack first = stock.get(0);
      assertEquals(ResourceType.GOLD, first.getCategory());
      ServerRequests.buyMerchantItem(MerchantType.NORMAL, first.getItem(), 0, EventSchedules.getPrimaryConfig());
      long gold = 1000L - first.getCount();
      assertEquals(gold, player.getResource(ResourceType.GOLD));
      assertTrue(first.isLocked());

      // The refresh button before the next refresh time: paid in diamonds (10 for the first).
      assertTrue(ServerRequests.refreshTrader(MerchantType.NORMAL, RefreshMode.PAID, false, EventSchedules.getPrimaryConfig()));
      assertEquals(90L, player.getResource(ResourceType.DIAMONDS));
      takeUpdate(MerchantType.NORMAL);
      for (CurrencyStack listing : player.getMerchantStock(MerchantType.NORMAL)) {
         assertFalse(listing.isLocked());
      }

      // The next resync agrees: the gold spent, the diamonds paid, the new stock.
      ResyncData resync = resync();
      assertEquals(gold, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(90, resync.userInfo.diamonds);
      assertEquals(1, resync.userExtra.stringCounters.get(MerchantManager.getRefreshKey(MerchantType.NORMAL)).intValue());
      assertEquals(6, resync.userExtra.merchants.get(MerchantType.NORMAL).inventory.size());
   }

   @Test
   public void everyShopOfTheMerchantScreenOpensWithItsStock() throws Exception {
      PlayerData player = this.game.getUser();
      for (MerchantType type : MerchantType.getValues()) {
         if (type == MerchantType.DEFAULT) {
            continue;
         }
         // MerchantScreen.buildUi: the refresh badge's price.
         assertTrue(MerchantStats.getRefreshCost(type, 0) > 0);
         // The token shops and the diamond shop: a new player's shop is due, and its stock comes
         // priced in the shop's own currency.
         if (MerchantManager.getMerchantTypes().contains(type) || type == MerchantType.DIAMOND_SHOP) {
            assertEquals(MerchantManager.getRefreshCurrency(type), MerchantStats.getRefreshResourceType(type));
            assertTrue(ServerRequests.refreshTrader(type));
            takeUpdate(type);
            assertEquals(6, player.getMerchantStock(type).size());
            for (CurrencyStack listing : player.getMerchantStock(type)) {
               assertEquals(MerchantManager.getRefreshCurrency(type), listing.getCategory());
            }
         }
      }
   }

   @Test
   public void theDiamondShopSellsForDiamondsAndTheEpicGearShopShowsFromItsLevel() throws Exception {
      // MerchantScreen.isShopAvailable, on a screen made without its skin: the release turns both
      // shops on (content.1.tab); the epic gear shop waits for its team level (EPIC_GEAR_SHOP, 60).
      PlayerData player = teamLevel(40);
      // The content shard as the client loads it.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      MerchantScreen screen = (MerchantScreen) ((Unsafe) theUnsafe.get(null)).allocateInstance(MerchantScreen.class);
      Method available = MerchantScreen.class.getDeclaredMethod("isShopAvailable", MerchantType.class);
      available.setAccessible(true);
      assertTrue((Boolean) available.invoke(screen, MerchantType.DIAMOND_SHOP));
      assertFalse((Boolean) available.invoke(screen, MerchantType.EPIC_GEAR));

      // BuyItemListener: the diamond shop's first listing, paid in diamonds.
      assertTrue(ServerRequests.refreshTrader(MerchantType.DIAMOND_SHOP));
      takeUpdate(MerchantType.DIAMOND_SHOP);
      CurrencyStack first = player.getMerchantStock(MerchantType.DIAMOND_SHOP).get(0);
      assertEquals(ResourceType.DIAMONDS, first.getCategory());
      ServerRequests.buyMerchantItem(MerchantType.DIAMOND_SHOP, first.getItem(), 0, EventSchedules.getPrimaryConfig());
      long diamonds = 100L - first.getCount();
      assertEquals(diamonds, player.getResource(ResourceType.DIAMONDS));
      ResyncData resync = resync();
      assertEquals(diamonds, resync.userInfo.diamonds);
      assertTrue(resync.userExtra.merchants.get(MerchantType.DIAMOND_SHOP).inventory.get(0).purchased);

      teamLevel(60);
      assertTrue((Boolean) available.invoke(screen, MerchantType.EPIC_GEAR));
   }

   @Test
   public void thePeddlerIsUnlockedOnceForDiamonds() throws Exception {
      PlayerData player = this.game.getUser();
      // MerchantPanel: the peddler is away; the panel shows what it sells and its unlock.
      assertFalse(MerchantManager.isTraderAvailable(player, MerchantType.PEDDLER));
      assertEquals(7, MerchantStats.getDisplayDrops(MerchantType.PEDDLER, player, null).size());
      List<Boolean> results = new ArrayList<>();
      // BuyMerchantListener: 50 diamonds for the peddler; a second unlock is refused and costs nothing.
      ServerRequests.unlockMerchant(MerchantType.PEDDLER, (ok, result) -> results.add(ok));
      ServerRequests.unlockMerchant(MerchantType.PEDDLER, (ok, result) -> results.add(ok));
      assertEquals(List.of(true, false), results);
      assertEquals(50L, player.getResource(ResourceType.DIAMONDS));
      assertTrue(MerchantManager.isTraderAvailable(player, MerchantType.PEDDLER));
      assertFalse(MerchantManager.isTraderAvailable(player, MerchantType.BLACK_MARKET));

      // The peddler's screen then asks for its stock: its goods, each once.
      assertTrue(ServerRequests.refreshTrader(MerchantType.PEDDLER));
      takeUpdate(MerchantType.PEDDLER);
      assertEquals(6, player.getMerchantStock(MerchantType.PEDDLER).size());

      ResyncData resync = resync();
      assertEquals(50, resync.userInfo.diamonds);
      assertTrue(resync.userExtra.merchants.get(MerchantType.PEDDLER).permUnlocked);
      assertEquals(null, resync.userExtra.merchants.get(MerchantType.BLACK_MARKET));
      for (MerchantItemData listing : resync.userExtra.merchants.get(MerchantType.PEDDLER).inventory) {
         assertTrue(listing.cost > 0);
      }
   }

   @Test
   public void aMedalIsClaimedOnceItsRequirementIsMet() throws Exception {
      // quest_stats.tab's medal 2: team level 3, 50 diamonds. A new player (level 1) sees it unmet.
      assertTrue(QuestManager.getCompletableAchievements(this.game.getUser()).contains(2));
      assertFalse(QuestManager.isQuestClaimable(2, this.game.getUser()));
      // QuestCompleteListener sends only a claimable medal; the claim itself is refused too.
      ServerRequests.completeQuest(2);
      assertEquals(100L, this.game.getUser().getResource(ResourceType.DIAMONDS));

      // At team level 3 (the stand-in's player raised as the debug screen raises it, then resynced).
      ActionMessage level = new ActionMessage();
      level.command = Command.DEBUG_SET_TEAM_LEVEL;
      level.extra.put(ClientEventParam.COUNT, "3");
      this.client.connection.send(level);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.ask(new RequestResync()));
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      assertTrue(QuestManager.isQuestClaimable(2, player));
      ServerRequests.completeQuest(2);
      assertEquals(150L, player.getResource(ResourceType.DIAMONDS));
      // Claimed: off the list, and a second claim is refused.
      assertFalse(QuestManager.getCompletableAchievements(player).contains(2));
      ServerRequests.completeQuest(2);
      assertEquals(150L, player.getResource(ResourceType.DIAMONDS));

      ResyncData resync = resync();
      assertEquals(150, resync.userInfo.diamonds);
      assertEquals(1, resync.userExtra.intCounts.get(2).intValue());
   }

   @Test
   public void theMountainOpensAtItsLevelAndClimbsOnItsTables() throws Exception {
      // The map's mountain (UiNavHelper): locked below MOUNTAIN_1's team level (35).
      assertFalse(UnlockableStats.isUnlocked(UnlockFeature.MOUNTAIN_1, this.game.getUser()));
      ActionMessage level = new ActionMessage();
      level.command = Command.DEBUG_SET_TEAM_LEVEL;
      level.extra.put(ClientEventParam.COUNT, "35");
      this.client.connection.send(level);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.ask(new RequestResync()));
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      assertTrue(UnlockableStats.isUnlocked(UnlockFeature.MOUNTAIN_1, player));
      // MountainSelectScreen shows the mode open today (the summit, else the caves); ClimbListener's
      // checks let the climb through.
      EventBonusManager rules = EventSchedules.getPrimaryConfig();
      BattleMode mode = GameModes.isAvailable(BattleMode.MOUNTAIN_SUMMIT, player, rules) ? BattleMode.MOUNTAIN_SUMMIT : BattleMode.MOUNTAIN_CAVES;
      assertTrue(GameModes.isAvailable(mode, player, rules));
      assertTrue(DailyLimits.getRemainingChances(player, GameModes.getPlayCounterKey(mode), rules) > 0);
      // MountainScreen: the enemy team of the mode's lineups and the rewards of its drops.
      assertEquals(3, GameModes.createSimulation(player, mode, ModeDifficulty.ONE, 0).units.size);
      List<RewardDrop> rewards = GameModes.getStats(mode).createBattle(player, ModeDifficulty.ONE, rules).getRewards();
      assertEquals(ResourceType.GOLD, rewards.get(0).resourceType);
      assertEquals(1000, rewards.get(0).quantity);
      // StageBattleScreen's report of the won climb, which the client applied (GameModes.finishMode): kept.
      DifficultyModeAttack attack = new DifficultyModeAttack();
      attack.gameMode = mode;
      attack.modeDifficulty = 1;
      attack.base.outcome = CombatOutcome.WIN;
      attack.lootEarned.addAll(rewards);
      this.client.connection.send(attack);
      ResyncData resync = resync();
      assertEquals(player.getResource(ResourceType.GOLD) + 1000, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(1, resync.userExtra.stringCounters.get(GameModes.getPlayCounterKey(mode)).intValue());
   }

   @Test
   public void theDaysQuestIsClaimedOnceAndCountsTowardsTheWeek() throws Exception {
      PlayerData player = this.game.getUser();
      // QuestSelectListener.onClaim: quest_stats.tab's daily login quest, 500 gold.
      assertTrue(QuestManager.isQuestClaimable(1, player));
      ServerRequests.completeQuest(1);
      assertEquals(1500L, player.getResource(ResourceType.GOLD));
      assertFalse(QuestManager.isQuestClaimable(1, player));
      ServerRequests.completeQuest(1);
      assertEquals(1500L, player.getResource(ResourceType.GOLD));
      // DailyQuestsScreen's weekly bar: one quest of the first tier's five (weekly_quest_stats.tab).
      assertEquals(1, player.getAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE));
      assertEquals(3, QuestStats.getWeeklyTierCount());
      assertEquals(0, QuestManager.getWeeklyRewardCount(player));

      ResyncData resync = resync();
      assertEquals(1500L, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(1, resync.userExtra.intCounts.get(1).intValue());
      assertEquals(1, resync.userExtra.flagValues.get(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE.name()).intValue());
   }

   @Test
   public void theWardrobesCollectionAndSetGiveTheirRewardsOnce() throws Exception {
      PlayerData player = this.game.getUser();
      // quest_stats.tab's collection 4 (PORTRAIT_ANGEL, which a new player owns) and set 3 holding
      // it, 500 gold each, completed when a cosmetic is granted (ResourceHelper.grantItem).
      QuestManager.grantCosmeticRewards(player, null);
      assertEquals(1, player.getQuestCompletions(4));
      assertEquals(1, player.getQuestCompletions(3));
      assertEquals(2000L, player.getResource(ResourceType.GOLD));
      QuestManager.grantCosmeticRewards(player, null);
      assertEquals(2000L, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void theSignInDaysRewardFromTheStandInsMonthIsClaimedOnce() throws Exception {
      PlayerData player = this.game.getUser();
      // The events panel's refresh at every start: its answer keeps the resync's sign-in month.
      ServerRequests.refreshSpecialEvents();
      new ConfigUpdateHandler(this.game).onReceive(null, this.client.next(SpecialEventsRaw.class));
      // The sign-in month (signin_rewards.tab in turn): its first day, 500 gold.
      int day = DailySignin.getCurrentDayIndex(player);
      assertEquals(0, day);
      assertTrue(DailySignin.isClaimable(player, day));
      List<Boolean> results = new ArrayList<>();
      // SignInButtonClickListener; a second claim of the day is refused.
      ServerRequests.claimSigninReward(day, (ok, result) -> results.add(ok));
      ServerRequests.claimSigninReward(day, (ok, result) -> results.add(ok));
      assertEquals(List.of(true, false), results);
      assertEquals(1500L, player.getResource(ResourceType.GOLD));

      ResyncData resync = resync();
      assertEquals(1500L, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(0, resync.userExtra.tempCounters.get("daily_signin").intValue());
      // The resynced player is on the same day of the track, claimed (the server keeps the index).
      new ResyncStatsHandler(this.game).onReceive(null, resync);
      assertEquals(day, DailySignin.getCurrentDayIndex(this.game.getUser()));
      assertFalse(DailySignin.isClaimable(this.game.getUser(), day));
   }

   @Test
   public void aSignInDaysVipHalfIsClaimedOnceTheVipLevelIsRaisedAndKept() throws Exception {
      ServerRequests.refreshSpecialEvents();
      new ConfigUpdateHandler(this.game).onReceive(null, this.client.next(SpecialEventsRaw.class));
      List<Boolean> results = new ArrayList<>();
      // Day 1 at VIP 0: its normal half (500 gold); its VIP half (getDayBonusLevel(0) is 1) waits for VIP 1.
      ServerRequests.claimSigninReward(0, (ok, result) -> results.add(ok));
      assertEquals(1500L, resync().userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      // "+ VIP Level" the same day, the game restarted at VIP 1: yesterday's VIP half, then no more.
      ResyncData atVip = vipLevel(1);
      this.game.player = null;
      new ResyncStatsHandler(this.game).onReceive(null, atVip);
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      ServerRequests.claimSigninReward(0, (ok, result) -> results.add(ok));
      ServerRequests.claimSigninReward(0, (ok, result) -> results.add(ok));
      assertEquals(List.of(true, true, false), results);
      assertEquals(2000L, player.getResource(ResourceType.GOLD));

      ResyncData resync = resync();
      assertEquals(2000L, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(ClaimableStatus.UNCLAIMABLE_ALREADY_VIP_CLAIMED, resync.userExtra.claimables.get(0));
   }

   @Test
   public void theFreeGoldChestsRollIsKeptAndOpensTheWelcomeWeek() throws Exception {
      PlayerData player = this.game.getUser();
      assertFalse(WelcomeWeek.canClaim(player));
      // The chests panel's free gold chest: rolled and reported as BasicChestsScreen.rollChest does.
      assertTrue(ChestHelper.hasFreeChest(player, RewardSource.GOLD));
      RewardPool rewards = ChestHelper.openChests(player, null, RewardSource.GOLD, 1, 1, 0, null, EventSchedules.getPrimaryConfig());
      BuyChests request = new BuyChests();
      request.chestType = RewardSource.GOLD;
      request.count = 1;
      request.usedItemQuantity = 1;
      request.rewardDrops.addAll(rewards.items);
      request.usedItem = LootItemKind.NONE;
      this.game.getNetwork().send(request);
      assertTrue(WelcomeWeek.canClaim(player));

      // The next resync agrees: the free roll counted, so the welcome week's gift stays offered.
      new ResyncStatsHandler(this.game).onReceive(null, resync());
      assertEquals(1, this.game.getUser().getAccountFlagValue(AccountFlag.FREE_GOLD_CHEST_ROLLS));
      assertTrue(WelcomeWeek.canClaim(this.game.getUser()));
   }

   @Test
   public void aGiftOfGoldChestsReachesTheReceiversMailAndTheSendersReward() throws Exception {
      StandInClient other = new StandInClient(this.standIns.getGamePort());
      PlayerData player = teamLevel(UnlockableStats.getRequirement(UnlockFeature.GIFTING));
      Map<ClientEventParam, String> grant = new HashMap<>();
      grant.put(ClientEventParam.TYPE, ResourceType.DIAMONDS.name());
      grant.put(ClientEventParam.COUNT, "5000");
      CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_RESOURCE, null, null, player, null, grant, null);
      // GiftingScreen's footer shows the sender's reward; ChestRewardPanel's claim sends one chest to the other player.
      RewardDrop reward = GiftingStats.getRewards(false).get(0);
      ServerRequests.giftGold(false, List.of(other.resync.userInfo.basicInfo.userId), EventSchedules.getPrimaryConfig());
      ResyncData resync = resync();
      assertEquals(player.getResource(ResourceType.DIAMONDS), resync.userInfo.diamonds);
      MailMessage thanks = resync.mailMessages.get(resync.mailMessages.size() - 1);
      assertEquals(MailType.SENDER_GIFT, thanks.type);
      assertEquals(reward.resourceType, thanks.extra.attachments.get(0).resourceType);
      assertEquals(reward.quantity, thanks.extra.attachments.get(0).quantity);
      // The receiver's mailbox (MailboxScreen) holds a free gold chest, which its claim adds to the
      // one that the new player's chests screen offers (ChestHelper.hasFreeChest).
      ActionMessage mail = new ActionMessage();
      mail.command = Command.GET_NEW_MAIL_MESSAGES;
      List<MailMessage> received = ((MailMessageUpdate) other.ask(mail)).mailMessages;
      MailMessage chest = received.get(received.size() - 1);
      assertEquals(MailType.GIFT_GOLD_CHEST, chest.type);
      mail.command = Command.TAKE_MAIL_ATTACHMENTS;
      mail.extra.put(ClientEventParam.ID, Long.toString(chest.mailId));
      other.connection.send(mail);
      assertEquals(Long.valueOf(2L), ((ResyncData) other.ask(new RequestResync())).userExtra.resourceAmounts.get(ResourceType.GOLD_CHEST));
      other.close();
   }

   @Test
   public void theWardrobesFreeChestsOpenAtTheSessionsFirstTap() throws Exception {
      // The wardrobe act's step 10: the stand-in gives the five cosmetic chests.
      ChangeTutorialStepMessage step = new ChangeTutorialStepMessage();
      step.type = TutorialType.COSMETICS;
      step.step = 10;
      this.game.getNetwork().send(step);
      new ResyncStatsHandler(this.game).onReceive(null, resync());
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      assertEquals(5, player.getItemCount(LootItemKind.COSMETIC_CHEST));
      // OPEN_CHESTS (BasicChestsScreen.rollFor) asks first: the acknowledgement that came at
      // connect, through the client's handler, lets the session's first chest open.
      new GameClient.ChestAcknowledgementHandler(this.game).onReceive(null, this.client.chestAcknowledgement);
      assertTrue(ChestHelper.canOpenChests());
      RewardPool rewards = ChestHelper.openChests(player, null, BasicChestsScreen.chestTypeFor(LootItemKind.COSMETIC_CHEST), 1, 5, 0, LootItemKind.COSMETIC_CHEST, EventSchedules.getPrimaryConfig());
      BuyChests request = new BuyChests();
      request.chestType = RewardSource.COSMETIC;
      request.count = 1;
      request.usedItemQuantity = 5;
      request.rewardDrops.addAll(rewards.items);
      request.usedItem = LootItemKind.COSMETIC_CHEST;
      this.game.getNetwork().send(request);
      ResyncData resync = resync();
      assertEquals(0, resync.userExtra.items.getOrDefault(LootItemKind.COSMETIC_CHEST, 0).intValue());
      for (RewardDrop drop : rewards.items) {
         assertEquals(player.getItemCount(drop.itemType), resync.userExtra.items.get(drop.itemType).intValue());
      }
   }

   @Test
   public void aWelcomeWeekClaimShowsTheNextDayInTheSession() throws Exception {
      PlayerData player = this.game.getUser();
      // WeeklyRewardDialog's CLAIM: day 0's gift.
      ServerRequests.claimWelcomeWeekReward();
      assertEquals(1, WelcomeWeek.getClaimedDays(player));
      // The main menu's hud asks every frame whether an event ends soon (MapHudGroup), which rebuilds
      // the player's working copies from its UserExtra; the dialog opened again shows day 1's gift.
      EventSchedules.hasEventEndingSoon(player);
      assertEquals(1, WelcomeWeek.getClaimedDays(player));
      assertEquals(ResourceType.HERO_XP, WelcomeWeek.getRewards(player).get(0).resourceType);
   }

   @Test
   public void aFavouriteHeroAFavouriteFriendAndTheGuildWallsViewAreKept() throws Exception {
      StandInClient other = new StandInClient(this.standIns.getGamePort());
      long friend = other.resync.userInfo.basicInfo.userId;
      other.close();
      UnitType hero = this.client.resync.userExtra.heroes.keySet().iterator().next();
      // The hero list's star, the friends list's star (ConditionalToggleListener) and the guild wall's view.
      ServerRequests.toggleFavoriteHero(hero);
      ServerRequests.setFavoriteFriend(friend, true);
      ServerRequests.viewedGuildWall();
      // The game started again: the resync's player.
      new ResyncStatsHandler(this.game).onReceive(null, resync());
      PlayerData player = this.game.getUser();
      assertTrue(ResourceHelper.isHeroFlagged(player, hero));
      assertTrue(ResourceHelper.hasSeenEvent(player, friend));
      assertTrue(player.getTimestamp(TimestampKey.LAST_GUILD_WALL_VIEW) > 0L);
   }

   @Test
   public void theChatRulesViewedAreKept() throws Exception {
      // The chat's first opening (UiNavHelper) sends the rules viewed.
      ServerRequests.viewedChatRules();
      // The game started again: the next opening neither sends nor adds them.
      new ResyncStatsHandler(this.game).onReceive(null, resync());
      assertEquals(1, this.game.getUser().getStringCounter("viewedGlobalChatRules"));
   }

   @Test
   public void theWeeklyQuestRewardIsClaimedOnceAndKept() throws Exception {
      // The desktop game's environment (DesktopLauncher), where the claim checks its day only if asked.
      ServerEnvironment environment = GameConfig.environment;
      GameConfig.environment = ServerEnvironment.LOCAL;
      try {
         // Five of the week's daily quests (a quest's "debug claim", DebugClaimListener): the first tier.
         Map<ClientEventParam, String> params = new HashMap<>();
         params.put(ClientEventParam.COUNT, "1");
         params.put(ClientEventParam.ID, "completeQuest");
         for (int i = 0; i < 5; i++) {
            CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, this.game.getUser(), null, params, null);
         }
         // The debug screen's "Redeem Weekly Rewards" (ExpeditionStartListener); a second is refused.
         List<Boolean> results = new ArrayList<>();
         ServerRequests.redeemDailyQuests(false, (ok, result) -> results.add(ok));
         ServerRequests.redeemDailyQuests(false, (ok, result) -> results.add(ok));
         assertEquals(List.of(true, false), results);

         // The game started again: claimed once, the week's quests turned into its reward slot.
         new ResyncStatsHandler(this.game).onReceive(null, resync());
         PlayerData player = this.game.getUser();
         assertEquals(1, player.getStringCounter("claim_weekly_quest_rewards"));
         assertEquals(0, QuestManager.getWeeklyDailyCompleteCount(player));
         assertEquals(1, QuestManager.getWeeklyRewardCount(player));
      } finally {
         GameConfig.environment = environment;
      }
   }

   @Test
   public void theWeeklyRewardsChoicesArePickedOverTwoSlotsAndKept() throws Exception {
      ServerEnvironment environment = GameConfig.environment;
      GameConfig.environment = ServerEnvironment.LOCAL;
      try {
         // Ten of the week's daily quests (debug claims) give two reward slots once redeemed.
         Map<ClientEventParam, String> params = new HashMap<>();
         params.put(ClientEventParam.COUNT, "1");
         params.put(ClientEventParam.ID, "completeQuest");
         for (int i = 0; i < 10; i++) {
            CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, this.game.getUser(), null, params, null);
         }
         ServerRequests.redeemDailyQuests(false, null);
         PlayerData player = this.game.getUser();
         long gold = player.getResource(ResourceType.GOLD);
         // AlchemyScreen's three choices a slot (REWARD_1..REWARD_3); its claim button picks the gold, then the item.
         List<RewardDrop> choices = QuestStats.getWeeklyRewards(player);
         assertEquals(3, choices.size());
         ServerRequests.claimRewardWithBonus(player, choices.get(0), choices);
         choices = QuestStats.getWeeklyRewards(player);
         LootItemKind item = choices.get(2).itemType;
         int items = player.getItemCount(item);
         ServerRequests.claimRewardWithBonus(player, choices.get(2), choices);

         // The game started again: both paid, both slots spent.
         new ResyncStatsHandler(this.game).onReceive(null, resync());
         player = this.game.getUser();
         assertEquals(0, QuestManager.getWeeklyRewardCount(player));
         assertEquals(gold + 10000, player.getResource(ResourceType.GOLD));
         assertEquals(items + 1, player.getItemCount(item));
      } finally {
         GameConfig.environment = environment;
      }
   }

   @Test
   public void theBlackMarketTakesAllTheDiamondsThenAlchemyIsRefusedUntilMoreAreEarned() throws Exception {
      // At team level 8, where the gold bar's alchemy opens too.
      PlayerData player = teamLevel(8);
      // MerchantPanel: the black market is away; its unlock asks VIP 0 (vipstats' BLACK_MARKET_PERM).
      assertFalse(MerchantManager.isTraderAvailable(player, MerchantType.BLACK_MARKET));
      assertEquals(0, VIPStats.findFirstLevel(BonusType.BLACK_MARKET_PERM));
      List<Boolean> results = new ArrayList<>();
      ServerRequests.unlockMerchant(MerchantType.BLACK_MARKET, (ok, result) -> results.add(ok));
      assertEquals(List.of(true), results);
      assertEquals(0L, player.getResource(ResourceType.DIAMONDS));
      assertTrue(ServerRequests.refreshTrader(MerchantType.BLACK_MARKET));
      takeUpdate(MerchantType.BLACK_MARKET);
      CurrencyStack first = player.getMerchantStock(MerchantType.BLACK_MARKET).get(0);
      assertEquals(ResourceType.DIAMONDS, first.getCategory());

      // Without diamonds, the gold bar's alchemy is refused before anything is given.
      try {
         ResourceHelper.buyGold(1, player, EventSchedules.getPrimaryConfig());
         fail("alchemy without diamonds");
      } catch (ClientErrorException e) {
         assertEquals(ActionError.NOT_ENOUGH_DIAMONDS, e.getErrorCode());
      }
      assertEquals(1000L, player.getResource(ResourceType.GOLD));
      assertEquals(0, player.getStringCounter("buy_gold"));

      // With the team-level-3 medal's 50 diamonds, BuyItemListener buys the first listing.
      ServerRequests.completeQuest(2);
      assertEquals(50L, player.getResource(ResourceType.DIAMONDS));
      ServerRequests.buyMerchantItem(MerchantType.BLACK_MARKET, first.getItem(), 0, EventSchedules.getPrimaryConfig());
      assertTrue(first.isLocked());
      long diamonds = 50L - first.getCount();
      assertEquals(diamonds, player.getResource(ResourceType.DIAMONDS));

      ResyncData resync = resync();
      assertEquals(diamonds, resync.userInfo.diamonds);
      assertEquals(1000L, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(null, resync.userExtra.stringCounters.get("buy_gold"));
      assertTrue(resync.userExtra.merchants.get(MerchantType.BLACK_MARKET).permUnlocked);
      assertTrue(resync.userExtra.merchants.get(MerchantType.BLACK_MARKET).inventory.get(0).purchased);
   }

   @Test
   public void theGoldAndStaminaBarsBuyAsTheStandInDoes() throws Exception {
      PlayerData player = teamLevel(8);
      // BuyGoldDialog's buy: 10 diamonds for 10,800 gold (B + 100 * L) times the crit that the
      // player's alchemy seed draws; the server keeps the same seed and so pays the same.
      List<Object> gains = new ArrayList<>();
      ServerRequests.buyGold(1, EventSchedules.getPrimaryConfig(), (ok, result) -> gains.add(result));
      int gold = ((Iterable<Integer>) gains.get(0)).iterator().next();
      assertEquals(0, gold % MidasStats.getGoldValue(8, 0));
      assertEquals(90L, player.getResource(ResourceType.DIAMONDS));
      assertEquals(1000L + gold, player.getResource(ResourceType.GOLD));
      // VIP 0's one purchase a day is used: the next is refused.
      ServerRequests.buyGold(1, EventSchedules.getPrimaryConfig(), (ok, result) -> gains.add(ok));
      assertEquals(false, gains.get(1));
      // StaminaPanel's buy: 50 diamonds for 120 stamina.
      long stamina = player.getResource(ResourceType.STAMINA) + 120;
      ServerRequests.buyStamina(EventSchedules.getPrimaryConfig(), (ok, result) -> gains.add(ok));
      assertEquals(true, gains.get(2));
      assertEquals(40L, player.getResource(ResourceType.DIAMONDS));

      ResyncData resync = resync();
      assertEquals(40, resync.userInfo.diamonds);
      assertEquals(stamina, resync.userExtra.resourceAmounts.get(ResourceType.STAMINA).longValue());
      assertEquals(1, resync.userExtra.stringCounters.get("buy_stamina").intValue());
      assertEquals(1000L + gold, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(1, resync.userExtra.stringCounters.get("buy_gold").intValue());
      assertEquals(player.getNamedSeed(LootSource.ALCHEMY), resync.userExtra.seeds.get(LootSource.ALCHEMY).longValue());
   }

   @Test
   public void theEleventhAlchemyOfAVipTenDayPaysTheLastRowsCost() throws Exception {
      teamLevel(8);
      // VIP 10's 11 purchases a day: the 11th is priced past midasvaluestats.tab's last row (100).
      ResyncData atVip = vipLevel(10);
      this.game.player = null;
      new ResyncStatsHandler(this.game).onReceive(null, atVip);
      this.client.next(UpdateStats.class);
      PlayerData player = this.game.getUser();
      player.setStringCounter("buy_gold", 10);
      long diamonds = player.getResource(ResourceType.DIAMONDS);
      ResourceHelper.buyGold(1, player, EventSchedules.getPrimaryConfig());
      assertEquals(diamonds - 100, player.getResource(ResourceType.DIAMONDS));
   }

   @Test
   public void theHeroCommandsThatTheClientAppliesReachTheNextResync() throws Exception {
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      // The gear tab's equip, the stats tab's level-up (the 1000 hero XP buy level 5), the skills
      // tab's upgrade (100 gold and a skill point): the client applies each and sends it.
      ServerRequests.equipItem(hero, LootItemKind.PADDED_VEST, SlotNumber.FOUR);
      ServerRequests.buyMaxHeroExp(hero, null);
      ServerRequests.upgradeSkill(UnitType.NOOB_HERO, ItemRarity.RARITY_WHITE, 1, null);
      assertEquals(5, hero.getLevel());

      ResyncData resync = resync();
      HeroData kept = resync.userExtra.heroes.get(UnitType.NOOB_HERO);
      assertEquals(5, kept.level);
      assertEquals(2, kept.upgradeLevels.get(ItemRarity.RARITY_WHITE).intValue());
      assertTrue(kept.skillSlots.containsKey(SlotNumber.FOUR));
      assertEquals(0, resync.userExtra.items.getOrDefault(LootItemKind.PADDED_VEST, 0).intValue());
      assertEquals(0L, resync.userExtra.resourceAmounts.get(ResourceType.HERO_XP).longValue());
      assertEquals(900L, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(9L, resync.userExtra.resourceAmounts.get(ResourceType.SKILL_POINTS).longValue());
   }

   @Test
   public void theDebugScreensGrantsAreKeptAndSpentByAnEvolve() throws Exception {
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // DebugScreen's "All Hero Soulstones +100" (GrantUnitsListener) and a resource row (ResourceAmountClickListener).
      LootItemKind stones = UnitStats.getStoneCost(UnitType.NOOB_HERO);
      SupportUtils.giveItem(stones, 100);
      SupportUtils.giveResource(ResourceType.GOLD, 10000L);
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      int stars = hero.getStars();
      ServerRequests.evolveHero(hero, null);
      assertEquals(stars + 1, hero.getStars());

      ResyncData resync = resync();
      assertEquals(stars + 1, resync.userExtra.heroes.get(UnitType.NOOB_HERO).stars);
      assertEquals(player.getItemCount(stones), resync.userExtra.items.get(stones).intValue());
      assertEquals(player.getResource(ResourceType.GOLD), resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void theDebugScreensUnlockMaxExpeditionIsKept() throws Exception {
      teamLevel(5);
      // DebugScreen's "Unlock Max Expedition" (UnlockMaxExpeditionListener).
      SupportUtils.sendDebugCommand("unlockMaxExpedition");
      assertEquals(3, ExpeditionHelper.getMaxDifficulty(this.game.getUser()));

      new ResyncStatsHandler(this.game).onReceive(null, resync());
      assertEquals(3, ExpeditionHelper.getMaxDifficulty(this.game.getUser()));
   }

   @Test
   public void theDebugScreensRemoveAllItemsIsKept() throws Exception {
      final LootItemKind item = teamLevel(5).getItemEntries().iterator().next().getKey();
      assertTrue(this.game.getUser().getItemCount(item) > 0);
      // DebugScreen's "Remove All Items" (RemoveAllItemsListener).
      SupportUtils.sendDebugCommand("removeAllItems");
      assertEquals(0, this.game.getUser().getItemCount(item));

      new ResyncStatsHandler(this.game).onReceive(null, resync());
      assertEquals(0, this.game.getUser().getItemCount(item));
   }

   @Test
   public void aCraftedItemIsKept() throws Exception {
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // CraftPanel's plan for the vest from the new player's PADDED_VEST, then CraftCostDialog's confirm.
      LootItemKind vest = EnumParser.lookup(LootItemKind.class, "LEATHER_SCALE_VEST");
      ServerRequests.autoCraftItem(vest, CraftingHelper.planCraft(vest, player, null, EventSchedules.getPrimaryConfig()), null);
      assertEquals(1, player.getItemCount(vest));

      ResyncData resync = resync();
      assertEquals(1, resync.userExtra.items.get(vest).intValue());
      assertEquals(0, resync.userExtra.items.getOrDefault(LootItemKind.PADDED_VEST, 0).intValue());
      assertEquals(player.getResource(ResourceType.GOLD), resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void aCraftByItsFarmPlanIsKeptWithTheRaidsSpendAndGains() throws Exception {
      PlayerData player = teamLevel(45);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // The debug screen's Complete Campaign (CompleteCampaignGoListener): the stages that farm the belt's BUG_SPRAY three-starred.
      Map<ClientEventParam, String> params = new HashMap<>();
      params.put(ClientEventParam.ID, "completeCampaign");
      params.put(ClientEventParam.TYPE, BattleMode.CAMPAIGN_BASIC.name());
      params.put(ClientEventParam.LEVEL, Integer.toString(CampaignStats.getMinLevelCount()));
      CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, player, null, params, null);
      // NOOB_HERO's gear tab: AUTO_EQUIP, then PROMOTE (GREEN), which takes the belt's part (BUG_SPRAY).
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      ServerRequests.autoEquipGear(hero, null);
      ServerRequests.promoteHero(hero, null);
      // GearDetailPanel's plan for the belt (its part not owned: raids), then CraftCostDialog's confirm.
      CraftPlan plan = CraftingHelper.planCraft(LootItemKind.BELT_AND_POUCHES, player, this.game.getGuild(), EventSchedules.getPrimaryConfig());
      assertEquals(CraftPlanStatus.AUTO_FARM, plan.status);
      ServerRequests.autoCraftItem(LootItemKind.BELT_AND_POUCHES, plan, null);

      ResyncData resync = resync();
      assertEquals(1, resync.userExtra.items.get(LootItemKind.BELT_AND_POUCHES).intValue());
      for (ResourceType resource : EnumSet.of(ResourceType.GOLD, ResourceType.STAMINA, ResourceType.HERO_XP)) {
         assertEquals(resource.name(), player.getResource(resource), resync.userExtra.resourceAmounts.get(resource).longValue());
      }
      assertEquals(player.getResource(ResourceType.TEAM_XP), resync.userInfo.basicInfo.experience);
   }

   @Test
   public void aLockedHeroIsUnlockedWithItsStonesAndKept() throws Exception {
      PlayerData player = teamLevel(5);
      boolean[] unlocked = new boolean[2];
      // UnlockHeroDialog's confirm (PromotionResultCallback): refused without the stones, as the client refuses it.
      ServerRequests.unlockHero(UnitType.PALADIN, (ok, result) -> unlocked[0] = ok);
      assertFalse(unlocked[0]);
      SupportUtils.giveItem(UnitStats.getStoneCost(UnitType.PALADIN), UnitStats.getHeroStoneTotal(UnitType.PALADIN));
      SupportUtils.giveResource(ResourceType.GOLD, 50000L);
      ServerRequests.unlockHero(UnitType.PALADIN, (ok, result) -> unlocked[1] = ok);
      assertTrue(unlocked[1]);

      ResyncData resync = resync();
      assertTrue(resync.userExtra.heroes.containsKey(UnitType.PALADIN));
      assertEquals(0, resync.userExtra.items.getOrDefault(UnitStats.getStoneCost(UnitType.PALADIN), 0).intValue());
      assertEquals(player.getResource(ResourceType.GOLD), resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
   }

   @Test
   public void aHeroPromotedToPurpleEnchantsAnItemAndKeepsIt() throws Exception {
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      ServerRequests.buyMaxHeroExp(hero, null);
      // The debug screen's items: each tier's gear (gearstats.tab) up to PURPLE's, gold and the vials.
      for (RarityTier tier : EnumSet.range(RarityTier.GREEN, RarityTier.PURPLE)) {
         for (SlotNumber slot : SlotNumber.values()) {
            SupportUtils.giveItem(HeroGearStats.getInstance().getGearStat(UnitType.NOOB_HERO, tier, slot), 1);
         }
      }
      SupportUtils.giveResource(ResourceType.GOLD, 50000L);
      SupportUtils.giveResource(ResourceType.EPIC_GEAR_POLISH, 100L);
      SupportUtils.giveResource(ResourceType.EPIC_GEAR_SHINE, 100L);
      // The gear tab's promotions tier by tier, then PURPLE's first item and EnchantSliderDialog's one star.
      ServerRequests.maxAutoPromoteHero(hero, RarityTier.PURPLE, null);
      assertEquals(RarityTier.PURPLE, hero.getRarity());
      ServerRequests.equipItem(hero, HeroGearStats.getInstance().getGearStat(UnitType.NOOB_HERO, RarityTier.PURPLE, SlotNumber.ONE), SlotNumber.ONE);
      ServerRequests.enchantItem(hero, SlotNumber.ONE, 1);
      assertEquals(1, hero.getSkillSlot(SlotNumber.ONE).getCount());

      ResyncData resync = resync();
      HeroData kept = resync.userExtra.heroes.get(UnitType.NOOB_HERO);
      assertEquals(RarityTier.PURPLE, kept.rarity);
      assertEquals(1, kept.skillSlots.get(SlotNumber.ONE).stars);
      assertEquals(player.getResource(ResourceType.GOLD), resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(player.getResource(ResourceType.EPIC_GEAR_POLISH), resync.userExtra.resourceAmounts.get(ResourceType.EPIC_GEAR_POLISH).longValue());
   }

   @Test
   public void anEmberShardGivenTurnsIntoItsGoldAndHeroXp() throws Exception {
      PlayerData player = this.game.getUser();
      long gold = player.getResource(ResourceType.GOLD);
      long heroXp = player.getResource(ResourceType.HERO_XP);
      // The debug screen's Give Items, EMBER_SHARD_BRONZE, one (GiveEmberShardCountListener): at
      // team level 1, embershardstats.tab's first row (5000 gold, 1000 hero XP), BRONZE's modifier 1.
      Map<ClientEventParam, String> params = new HashMap<>();
      params.put(ClientEventParam.TYPE, EmberShardType.BRONZE.name());
      params.put(ClientEventParam.COUNT, "1");
      CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_EMBERSHARD, null, null, player, null, params, null);
      assertEquals(gold + 5000, player.getResource(ResourceType.GOLD));
      assertEquals(heroXp + 1000, player.getResource(ResourceType.HERO_XP));
      ResyncData resync = resync();
      assertEquals(gold + 5000, resync.userExtra.resourceAmounts.get(ResourceType.GOLD).longValue());
      assertEquals(heroXp + 1000, resync.userExtra.resourceAmounts.get(ResourceType.HERO_XP).longValue());
   }

   @Test
   public void theHeroEditorsLevelUpAndUnlockAreAppliedAndKept() throws Exception {
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      // The hero editor's level "+" (IncreaseLevelListener) and Unlock (UnlockButtonListener), as they send them.
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      HeroRosterSync.setHeroLevel(hero, hero.getLevel() + 1);
      DebugEditHeroes edit = new DebugEditHeroes();
      edit.heroes.add(MessageConverter.toNetworkUnitData(hero));
      SupportUtils.sendDebugCommand(edit);
      SupportUtils.sendDebugCommand(HeroRosterSync.newHeroEntries(player, EnumSet.of(UnitType.PALADIN)));
      // Each answered with the player's resync, from which the editor's screen refreshes.
      this.client.next(ResyncData.class);
      new ResyncStatsHandler(this.game).onReceive(null, this.client.next(ResyncData.class));
      assertEquals(2, this.game.getUser().getUnitData(UnitType.NOOB_HERO).getLevel());
      assertEquals(1, this.game.getUser().getUnitData(UnitType.PALADIN).getLevel());
   }

   @Test
   public void aSavedUserLoadedBackIsThePlayersRecord() throws Exception {
      // Save/Restore's Save (SaveUserListener): the player's record, which SaveUserRunnable writes.
      UserSaveData save = (UserSaveData) this.client.ask(new GetUserSaveData());
      assertEquals(1, save.getExtra().teamLevel);
      teamLevel(5);
      // Its Load (LoadUserListener): the save sent back, answered as UserLoadedHandler waits, is the record.
      assertTrue(this.client.ask(save) instanceof SuccessResponse);
      assertEquals(1, resync().userExtra.teamLevel);
   }

   @Test
   public void aVipLevelKeptOverARestartIsNoLevelUp() throws Exception {
      ResyncData resync = vipLevel(1);
      // A restart: the game holds no player until the first resync builds it at VIP 1, which is no
      // change (a VIP_LEVEL change would open VipLevelUpScreen, ScreenRequestListener).
      List<Integer> changes = new ArrayList<>();
      EventBus.registerNamed("vipChanges", SlotState.class, event -> changes.add(event.getCount()));
      try {
         this.game.player = null;
         new ResyncStatsHandler(this.game).onReceive(null, resync);
      } finally {
         EventBus.unregisterNamed("vipChanges", SlotState.class);
      }
      assertEquals(1, this.game.getUser().getVipLevel());
      assertFalse(changes.contains(BattleFeature.VIP_LEVEL));
   }

   @Test
   public void skillPointsBoughtAtVipOneAreKept() throws Exception {
      // A session started at VIP 1 (whose cap, 11 points, the new player's points fill), its heroes trained to level 5.
      ResyncData atVip = vipLevel(1);
      this.game.player = null;
      new ResyncStatsHandler(this.game).onReceive(null, atVip);
      this.client.next(UpdateStats.class);
      PlayerData player = teamLevel(5);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      SupportUtils.giveResource(ResourceType.HERO_XP, 10000L);
      SupportUtils.giveResource(ResourceType.GOLD, 50000L);
      // The skills tab's upgrades down to one point, then SkillPointsDialog's BUY (BuySkillPointsListener):
      // VIP 1's cap takes the 10 points, for skillpurchasecoststats.tab's first price.
      for (UnitType hero : new UnitType[] { UnitType.NOOB_HERO, UnitType.HARDENED_MERC, UnitType.VETERAN_CAPTAIN }) {
         ServerRequests.buyMaxHeroExp(player.getUnitData(hero), null);
         ServerRequests.upgradeSkill(hero, ItemRarity.RARITY_WHITE, Math.min(4, (int) player.getResource(ResourceType.SKILL_POINTS) - 1), null);
      }
      assertEquals(1L, player.getResource(ResourceType.SKILL_POINTS));
      long diamonds = player.getResource(ResourceType.DIAMONDS);
      ServerRequests.buySkillPoints();
      assertEquals(11L, player.getResource(ResourceType.SKILL_POINTS));
      assertEquals(diamonds - 50, player.getResource(ResourceType.DIAMONDS));

      ResyncData resync = resync();
      assertEquals(11L, resync.userExtra.resourceAmounts.get(ResourceType.SKILL_POINTS).longValue());
      assertEquals(diamonds - 50, resync.userInfo.diamonds);
   }

   @Test
   public void theArenasResetIsPricedByItsTableAndRefusedWithoutTheDiamonds() throws Exception {
      PlayerData player = teamLevel(10);
      // The day's five attacks made: ArenaHomeScreen.showEntryPurchase offers VIP 0's one reset
      // (vipstats' BATTLE_ARENA_RESET) at arenaresetcosts.tab's first price.
      player.setStringCounter("battle_arena_attack", 5);
      assertEquals(1, DailyLimits.getMaxDailyUses(player, "battle_arena_reset"));
      assertEquals(500, ArenaStats.getResetCostAfter(0));
      // The new player's 100 diamonds don't pay it: refused, nothing counted.
      try {
         ArenaRules.resetAttempts(player, ArenaType.BATTLE_ARENA);
         fail();
      } catch (ClientErrorException refused) {
         assertEquals(5, player.getStringCounter("battle_arena_attack"));
         assertEquals(0, player.getStringCounter("battle_arena_reset"));
      }
   }
}
