package com.prirevik.voxelgo;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.FileStatsSource;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.DailyResetScheduler;
import com.prirevik.voxelgo.game.specialevent.SpecialEventProvider;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.net.client.Connection;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.GameConnections;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import app.SupportUtils;

/**
 * The main menu's player, built as the boot builds it (see ResyncStatsHandlerTest): no window, the
 * shipped stats tables, and the server's ResyncData through the project's own handler. Tests
 * restore the globals with {@link #restore()}.
 */
public final class MenuBoot {
   private final Application app = Gdx.app;
   private final Graphics graphics = Gdx.graphics;
   private final GL20 gl = Gdx.gl;
   private final com.badlogic.gdx.Files files = Gdx.files;
   private final GameClient previousGame = SupportUtils.game;

   /** A resync like the stand-in's: player 7, level 1, 1000 gold, 100 diamonds, one hero. */
   public static ResyncData resync() {
      ResyncData resync = new ResyncData();
      resync.userInfo.basicInfo.userId = 7L;
      resync.userInfo.basicInfo.name = "Player 7";
      resync.userInfo.basicInfo.teamLevel = 1;
      resync.userInfo.diamonds = 100;
      resync.userExtra.teamLevel = 1;
      resync.userExtra.resourceAmounts.put(ResourceType.GOLD, 1000L);
      HeroData hero = new HeroData();
      hero.unitType = UnitType.NOOB_HERO;
      hero.level = 1;
      hero.rarity = RarityTier.WHITE;
      hero.stars = 1;
      resync.userExtra.heroes.put(UnitType.NOOB_HERO, hero);
      return resync;
   }

   /** Boots the game without a window and hands it the resync; the application is given. */
   public GameClient boot(Application application, ResyncData resync) {
      return boot(application, resync, null);
   }

   /**
    * Boots as above with the game's network sending through the given connection before the
    * resync's handler asks for the newer tables: without a connection that request fails and the
    * network schedules a reconnect, which 5 s later closes a connection given afterwards.
    */
   public GameClient boot(ResyncData resync, Connection connection) {
      return boot(headless(PREFERENCES), resync, connection);
   }

   private GameClient boot(Application application, ResyncData resync, Connection connection) {
      GdxNativesLoader.load();
      Gdx.files = new Lwjgl3Files();
      Gdx.graphics = nothing(Graphics.class);
      Gdx.gl = nothing(GL20.class);
      Gdx.app = application;
      StatsManager.setSource(new FileStatsSource());
      GameClient game = new GameClient(null, null, nothing(AnalyticsListener.class));
      SupportUtils.game = game;
      game.screenManager = new ScreenManager(new Stage(new ScreenViewport(), nothing(Batch.class)));
      game.chatManager = new SocialDataManager();
      game.network = new GameConnection(null, null);
      if (connection != null) {
         GameConnections.connect(game.network, connection);
      }
      EventSchedules.initialize(new SpecialEventProvider(), new DailyResetScheduler());
      // create() reads the unit tables (through the asset resolver) before any connection opens.
      UnitStats.isPlayable(UnitType.NOOB_HERO);
      new ResyncStatsHandler(game).onReceive(null, resync);
      return game;
   }

   public GameClient boot(ResyncData resync) {
      return boot(headless(PREFERENCES), resync);
   }

   /** The tests' preferences folder, new for each run. */
   private static final File PREFERENCES = temporaryFolder();

   private static File temporaryFolder() {
      try {
         return Files.createTempDirectory("prefs").toFile();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   /** An application that does nothing but keep its preferences, by name, in files of this folder. */
   public static Application headless(File folder) {
      final Application nothing = nothing(Application.class);
      return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
            (proxy, method, args) -> method.getReturnType() == Preferences.class
                  ? new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(folder, (String) args[0]), FileType.Absolute))
                  : method.invoke(nothing, args));
   }

   public void restore() {
      Gdx.app = this.app;
      Gdx.graphics = this.graphics;
      Gdx.gl = this.gl;
      Gdx.files = this.files;
      SupportUtils.game = this.previousGame;
   }

   /** An interface whose methods do nothing and answer 0 or null. */
   public static <T> T nothing(Class<T> type) {
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                  : method.getReturnType() == long.class ? (Object) 0L
                  : method.getReturnType() == float.class ? (Object) 0f
                  : method.getReturnType() == boolean.class ? (Object) false : null));
   }
}
