package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.g.HowToPlayLoader;
import com.prirevik.voxelgo.go_ui.g.HowToPlayPage;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.io.File;
import java.util.EnumSet;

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
   public void theGoldBarIsRefusedBelowItsUnlockLevel() {
      PlayerData beginner = this.boot.boot(MenuBoot.resync()).getUser();
      boolean[] bought = new boolean[] {true};
      // BuyGoldDialog's buy: alchemy is locked below its team level (unlockables.tab: 8).
      ServerRequests.buyGold(1, EventSchedules.getPrimaryConfig(), (ok, result) -> bought[0] = ok);
      assertFalse(bought[0]);
      assertEquals(1000L, beginner.getResource(ResourceType.GOLD));
   }

   @Test
   public void anEventChestTaskHasItsText() {
      this.boot.boot(MenuBoot.resync());
      DisplayStringUtil.registerProviders();
      // SocialDataManager's guild chat line for a faction event task: open event chests.
      assertTrue(DisplayStringUtil.portalLordsTask(FactionEventTaskType.OPEN_CHEST, "EVENT", "", FactionEventDifficulty.EASY, FactionBossType.UNKNOWN) != null);
   }
}
