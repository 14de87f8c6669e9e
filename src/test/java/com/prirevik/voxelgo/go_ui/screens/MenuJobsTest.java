package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.QuestManager2;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.g.HowToPlayLoader;
import com.prirevik.voxelgo.go_ui.g.HowToPlayPage;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SigninRewards;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/** The main menu's jobs, through the code that their screens call, on the booted player. */
public class MenuJobsTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   @Test
   public void everyInfoButtonsGuideHasItsPages() {
      this.boot.boot(MenuBoot.resync());
      // As GameClient.create: the strings tables are read through the assets (none of the guides'
      // texts ship, and a missing text reads as empty).
      DisplayStringUtil.registerProviders();
      // The features that the HowToPlayView callers open (info buttons, getInfoData overrides,
      // the dungeon cards' own and their fallback): each guide needs a page, or showPage(0) throws.
      for (FeatureType feature : EnumSet.of(FeatureType.DAILY_QUEST, FeatureType.DAILY_DEAL, FeatureType.DAILY_MEGA_DEAL,
            FeatureType.PURCHASING, FeatureType.CHESTS, FeatureType.FACTION_CHEST, FeatureType.WINNING_FACTION_CHEST,
            FeatureType.SIGN_IN, FeatureType.VIP, FeatureType.PREMIUM_PASS, FeatureType.CONTESTS, FeatureType.COSMETICS,
            FeatureType.MERCHANT_HERO, FeatureType.EXPEDITION, FeatureType.DUNGEON, FeatureType.BOSS_DUNGEON,
            FeatureType.EPIC_DUNGEON, FeatureType.DEFAULT, FeatureType.REST_BONUS, FeatureType.ASCENSION,
            FeatureType.RED_PROGRESSION, FeatureType.WAR, FeatureType.NEW_WAR, FeatureType.COORDINATE_ATTACK,
            FeatureType.NEW_COORDINATE_ATTACK, FeatureType.COORDINATE_DEFENSE, FeatureType.WAR_LOG, FeatureType.GUILDS,
            FeatureType.GUILD_PERKS, FeatureType.GUILD_SHOP, FeatureType.FACTIONS, FeatureType.CRYPT)) {
         HowToPlayPage page = HowToPlayLoader.load(feature);
         assertFalse(feature.name(), page.getSections().isEmpty());
         assertTrue(feature.name(), page.getSections().get(0).getIcon() != null);
      }
   }

   @Test
   public void aFinishedDailyQuestIsClaimedOnce() {
      GameClient game = this.boot.boot(MenuBoot.resync());
      PlayerData player = game.getUser();
      int questId = QuestStats.getDailyQuestIds().iterator().next();
      long gold = player.getResource(ResourceType.GOLD);
      // QuestSelectListener.onClaim: a claimable quest is sent to completeQuest.
      assertTrue(QuestManager2.isQuestClaimable(questId, player));
      ServerRequests.completeQuest(questId);
      assertTrue(player.getResource(ResourceType.GOLD) > gold);
      assertFalse(QuestManager2.isQuestClaimable(questId, player));
   }

   @Test
   public void theMerchantSellsWhatThePlayerCanPayAndRefusesTheRest() {
      ResyncData resync = MenuBoot.resync();
      MerchantData merchant = new MerchantData();
      merchant.inventory.add(listing(50, 300));
      merchant.inventory.add(listing(20, 5000));
      resync.userExtra.merchants.put(MerchantType.NORMAL, merchant);
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      MerchantType type = MerchantType.NORMAL;
      CurrencyStack cheap = player.getMerchantStock(type).get(0);
      CurrencyStack dear = player.getMerchantStock(type).get(1);

      ServerRequests.buyMerchantItem(type, cheap.getItem(), 0, EventSchedules.getPrimaryConfig());
      assertEquals(700L, player.getResource(ResourceType.GOLD));
      assertTrue(cheap.isLocked());
      // BuyItemListener: the price the player can't pay opens the gold prompt and buys nothing.
      assertFalse(player.hasResource(dear.getCategory(), dear.getCount()));
      ServerRequests.buyMerchantItem(type, dear.getItem(), 0, EventSchedules.getPrimaryConfig());
      assertEquals(700L, player.getResource(ResourceType.GOLD));
      assertFalse(dear.isLocked());
   }

   @Test
   public void theSignInDaysRewardIsClaimedOnce() {
      ResyncData resync = MenuBoot.resync();
      resync.userExtra.tempCounters.put("daily_signin", 1);
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      // The server's sign-in window: this month, its first day 200 gold.
      SigninRewards rewards = new SigninRewards();
      rewards.thisMonth.startTime = 0L;
      rewards.thisMonth.endTime = Long.MAX_VALUE / 2;
      RewardDrop gold = new RewardDrop();
      gold.resourceType = ResourceType.GOLD;
      gold.quantity = 200;
      rewards.thisMonth.rewards.add(gold);
      DailySignin.setCurrentState(rewards);
      int day = DailySignin.getCurrentDayIndex(player);
      boolean[] claimed = new boolean[2];
      // SignInButtonClickListener: the claim goes through claimSigninReward with a callback.
      ServerRequests.claimSigninReward(day, (ok, result) -> claimed[0] = ok);
      assertTrue(claimed[0]);
      assertEquals(1200L, player.getResource(ResourceType.GOLD));
      ServerRequests.claimSigninReward(day, (ok, result) -> claimed[1] = ok);
      assertFalse(claimed[1]);
      assertEquals(1200L, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void aChangedSettingStaysAfterARestart() throws Exception {
      this.boot.boot(MenuBoot.resync());
      File file = File.createTempFile("UserPrefs", ".xml");
      file.delete();
      UserPreference.load(new Lwjgl3Preferences(new Lwjgl3FileHandle(file, FileType.Absolute)));
      // MusicVolumeListener: the settings screen's music stepper.
      UserPreference.MUSIC_LEVEL.setInt(40);
      // The restart: GameClient.create loads the preferences again from their file.
      UserPreference.load(new Lwjgl3Preferences(new Lwjgl3FileHandle(file, FileType.Absolute)));
      assertEquals(40, UserPreference.MUSIC_LEVEL.getInt());
      file.delete();
   }

   @Test
   public void aPlayersOwnSettingStaysAfterARestart() throws Exception {
      File folder = java.nio.file.Files.createTempDirectory("prefs").toFile();
      this.boot.boot(MenuBoot.headless(folder), MenuBoot.resync());
      assertTrue(UserPreference.USE_METRIC.getBoolean());
      // The settings screen's imperial button; the setting is the player's own (per user).
      new MetricOffClickListener(null, new Button()).onClick(null);
      // The restart: a new game, its first resync of the same player, the preferences read from their files.
      this.boot.boot(MenuBoot.headless(folder), MenuBoot.resync());
      assertFalse(UserPreference.USE_METRIC.getBoolean());
   }

   @Test
   public void theMerchantsRefreshIsSentWhenDueAndHeldBackUntilItsCooldownPasses() {
      ResyncData resync = MenuBoot.resync();
      resync.userExtra.merchants.put(MerchantType.BLACK_MARKET, new MerchantData());
      this.boot.boot(resync);
      // MerchantScreen's timer: the refresh goes out, then the client holds the next one back.
      assertTrue(ServerRequests.refreshTrader(MerchantType.BLACK_MARKET));
      assertFalse(ServerRequests.refreshTrader(MerchantType.BLACK_MARKET));
      // The refresh item's button: refused without the item, nothing sent.
      assertFalse(ServerRequests.refreshTrader(MerchantType.BLACK_MARKET, RefreshMode.ITEM, false, EventSchedules.getPrimaryConfig()));
   }

   @Test
   public void theStaminaBarBuysOnceADayAtVipZero() {
      GameClient game = this.boot.boot(MenuBoot.resync());
      PlayerData player = game.getUser();
      long stamina = player.getResource(ResourceType.STAMINA);
      boolean[] bought = new boolean[2];
      // StaminaPanel's buy button: the first purchase costs 50 diamonds for 120 stamina.
      ServerRequests.buyStamina(EventSchedules.getPrimaryConfig(), (ok, result) -> bought[0] = ok);
      assertTrue(bought[0]);
      assertEquals(50L, player.getResource(ResourceType.DIAMONDS));
      assertEquals(stamina + 120, player.getResource(ResourceType.STAMINA));
      // VIP 0 buys once a day: the second is refused and costs nothing.
      ServerRequests.buyStamina(EventSchedules.getPrimaryConfig(), (ok, result) -> bought[1] = ok);
      assertFalse(bought[1]);
      assertEquals(50L, player.getResource(ResourceType.DIAMONDS));
   }

   @Test
   public void theGoldBarSellsGoldFromTheUnlockLevelOn() {
      PlayerData beginner = this.boot.boot(MenuBoot.resync()).getUser();
      boolean[] bought = new boolean[2];
      // BuyGoldDialog's buy: alchemy is locked below its team level (unlockables.tab: 8).
      ServerRequests.buyGold(1, EventSchedules.getPrimaryConfig(), (ok, result) -> bought[0] = ok);
      assertFalse(bought[0]);
      assertEquals(1000L, beginner.getResource(ResourceType.GOLD));
      ResyncData resync = MenuBoot.resync();
      resync.userInfo.basicInfo.teamLevel = 8;
      resync.userExtra.teamLevel = 8;
      PlayerData player = this.boot.boot(resync).getUser();
      ServerRequests.buyGold(1, EventSchedules.getPrimaryConfig(), (ok, result) -> bought[1] = ok);
      assertTrue(bought[1]);
      assertEquals(90L, player.getResource(ResourceType.DIAMONDS));
      assertTrue(player.getResource(ResourceType.GOLD) > 1000L);
   }

   @Test
   public void theNameChangeTakesAValidNameAndRefusesAShortOne() throws Exception {
      GameClient game = this.boot.boot(MenuBoot.resync());
      PlayerData player = game.getUser();
      Set<String> letters = new HashSet<>(Arrays.asList("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".split("")));
      // NameChangeDialog.submitName: the first change is free.
      ResourceHelper.changeName(player, "Wanderer", letters);
      assertEquals("Wanderer", player.getDisplayName2());
      try {
         ResourceHelper.changeName(player, "Wo", letters);
         fail("a two-letter name");
      } catch (ClientErrorException e) {
         assertEquals(ActionError.INVALID_NAME, e.getErrorCode());
      }
      assertEquals("Wanderer", player.getDisplayName2());
   }

   private static MerchantItemData listing(int stamina, int goldCost) {
      MerchantItemData item = new MerchantItemData();
      item.currency = ResourceType.GOLD;
      item.cost = goldCost;
      item.item = new RewardDrop();
      item.item.resourceType = ResourceType.STAMINA;
      item.item.quantity = stamina;
      return item;
   }
}
