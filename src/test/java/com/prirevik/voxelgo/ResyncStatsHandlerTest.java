/*
 * Boots a headless game client and checks that one resync turns it into a player. The test
 * installs real file access, stub graphics and GL built by nothing(), a headless application with
 * a temporary prefs folder, and file-backed stats tables. It then builds a GameClient with its
 * screen, chat and network parts, feeds a hand-built ResyncData to ResyncStatsHandler, and reads
 * the player back. The Gdx statics and SupportUtils.game are process-wide, so each is saved when
 * the instance is created and put back after the test.
 */
package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

import app.SupportUtils;

/**
 * The boot's first resync: before it the game holds no player, and the real handler builds the
 * player from the server's records (the stats tables that it reads are the shipped ones).
 */
public class ResyncStatsHandlerTest {
   /**
    * These values are captured when JUnit creates the test instance, before the test method
    * overwrites them. That lets restoreGlobals hand later tests in the same JVM the values that
    * were there before.
    */
   private final Application app = Gdx.app;
   private final Graphics graphics = Gdx.graphics;
   private final GL20 gl = Gdx.gl;
   private final Files files = Gdx.files;
   private final GameClient previousGame = SupportUtils.game;

   @After
   public void restoreGlobals() {
      Gdx.app = this.app;
      Gdx.graphics = this.graphics;
      Gdx.gl = this.gl;
      Gdx.files = this.files;
      SupportUtils.game = this.previousGame;
   }

   @Test
   public void theFirstResyncBuildsThePlayer() throws Exception {
      GdxNativesLoader.load();
      Gdx.files = new Lwjgl3Files();
      // No window in a test: the application, its screen and GL do nothing and answer 0 or null.
      Gdx.graphics = nothing(Graphics.class);
      Gdx.gl = nothing(GL20.class);
      Gdx.app = MenuBoot.headless(java.nio.file.Files.createTempDirectory("prefs").toFile());
      // The source is set before the client is built and before isPlayable reads the unit tables
      // through it.
      StatsManager.setSource(new FileStatsSource());
      GameClient game = new GameClient(null, null, null);
      SupportUtils.game = game;
      // Passing a batch to the Stage keeps it from building its own, so no real GL batch is
      // needed.
      game.screenManager = new ScreenManager(new Stage(new ScreenViewport(), nothing(Batch.class)));
      game.chatManager = new SocialDataManager();
      game.network = new GameConnection(null, null);
      EventSchedules.initialize(new SpecialEventProvider(), new DailyResetScheduler());
      // create() reads the unit tables (through the asset resolver) before any connection opens.
      assertTrue(UnitStats.isPlayable(UnitType.NOOB_HERO));

      ResyncData resync = new ResyncData();
      resync.userInfo.basicInfo.userId = 7L;
      resync.userInfo.basicInfo.name = "Player 7";
      resync.userInfo.basicInfo.teamLevel = 1;
      // Diamonds are set on userInfo rather than in resourceAmounts, yet the check below expects
      // 100 as the DIAMONDS resource, so the handler carries them over.
      resync.userInfo.diamonds = 100;
      resync.userExtra.teamLevel = 1;
      resync.userExtra.resourceAmounts.put(ResourceType.GOLD, 1000L);
      HeroData hero = new HeroData();
      hero.unitType = UnitType.NOOB_HERO;
      hero.level = 1;
      hero.rarity = RarityTier.WHITE;
      hero.stars = 1;
      resync.userExtra.heroes.put(UnitType.NOOB_HERO, hero);

      // Checking for no player first shows that the player checked below comes from the handler
      // alone.
      assertNull(game.getUser());
      // The source connection is null because the handler is called directly here, not through a
      // connection.
      new ResyncStatsHandler(game).onReceive(null, resync);

      PlayerData player = game.getUser();
      assertNotNull(player);
      assertEquals(7L, player.getId());
      assertEquals(1000L, player.getResource(ResourceType.GOLD));
      assertEquals(100L, player.getResource(ResourceType.DIAMONDS));
      assertNotNull(player.getUnitData(UnitType.NOOB_HERO));
   }

   /** An interface whose methods do nothing and answer 0 or null. */
   private static <T> T nothing(Class<T> type) {
      // Every call on the proxy answers 0 for an int return type, 0f for a float, false for a
      // boolean, and null for any other type.
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                  : method.getReturnType() == float.class ? (Object) 0f
                  : method.getReturnType() == boolean.class ? (Object) false : null));
   }
}
