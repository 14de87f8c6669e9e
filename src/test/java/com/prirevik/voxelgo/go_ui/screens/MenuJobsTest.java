package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.prirevik.voxelgo.util.UserPreference;

import java.io.File;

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
}
