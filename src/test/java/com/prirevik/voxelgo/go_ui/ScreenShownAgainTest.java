package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.prirevik.voxelgo.tween.ActorAccessor;
import com.prirevik.voxelgo.assets.AssetFileResolver;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.ScreenState;


import app.SupportUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.Test;

/**
 * The intro tutorial's end (IntroTutorial2.restorePreviousScreen) closes its battle, which brings
 * the main menu back on top, and then shows the main menu again: the screen shown must stay built
 * (ScreenManager.activateScreen destroys the other screens of its class, not the screen itself).
 */
public class ScreenShownAgainTest {
   private final Input input = Gdx.input;
   private final GL20 gl20 = Gdx.gl20;

   @Test
   public void aScreenShownAgainOnTopIsNotDisposed() throws Exception {
      MenuBoot boot = new MenuBoot();
      try {
         boot.boot(MenuBoot.resync());
         Gdx.input = MenuBoot.nothing(Input.class);
         Gdx.gl20 = compiling();
         GameClient client = new GameClient(MenuBoot.nothing(PlatformBridge.class), null, MenuBoot.nothing(AnalyticsListener.class));
         SupportUtils.game = client;
         Field stage = GameClient.class.getDeclaredField("stage");
         stage.setAccessible(true);
         stage.set(client, new Stage(new ScreenViewport(), MenuBoot.nothing(Batch.class)));
         client.screenManager = new ScreenManager(client.getStage());
         ScreenManager screens = client.getScreenManager();

         Menu menu = new Menu(client);
         screens.showScreen(menu);
         screens.showScreen(menu);
         assertFalse(menu.disposed);
         assertEquals(ScreenState.READY, menu.getState());
         assertSame(menu, screens.getTopScreen());
         assertEquals(1, screens.getScreenStack().size);
         assertTrue(client.getStage().getRoot().getChildren().contains(menu.getRootGroup(), true));
      } finally {
         Gdx.input = this.input;
         Gdx.gl20 = this.gl20;
         boot.restore();
      }
   }

   /**
    * Closing the top screen on a landscape display lays the screen below out at the display's
    * width and height, as showing it did (ScreenManager.closeTopScreen, activateScreen).
    */
   @Test
   public void theScreenBelowAClosedOneKeepsTheDisplaysSize() throws Exception {
      MenuBoot boot = new MenuBoot();
      try {
         boot.boot(MenuBoot.resync());
         Gdx.input = MenuBoot.nothing(Input.class);
         Gdx.gl20 = compiling();
         final Graphics nothing = MenuBoot.nothing(Graphics.class);
         Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
               (proxy, method, args) -> method.getName().equals("getWidth") ? 1280
                     : method.getName().equals("getHeight") ? 720 : method.invoke(nothing, args));
         GameClient client = new GameClient(MenuBoot.nothing(PlatformBridge.class), null, MenuBoot.nothing(AnalyticsListener.class));
         SupportUtils.game = client;
         Field stage = GameClient.class.getDeclaredField("stage");
         stage.setAccessible(true);
         stage.set(client, new Stage(new ScreenViewport(), MenuBoot.nothing(Batch.class)));
         client.screenManager = new ScreenManager(client.getStage());
         ScreenManager screens = client.getScreenManager();

         Tween.registerAccessor(Actor.class, new ActorAccessor());

         Menu menu = new Menu(client);
         screens.showScreen(menu);
         screens.showScreen(new Above(client));
         assertTrue(screens.popToScreen(Menu.class));
         assertSame(menu, screens.getTopScreen());
         assertEquals(1280f, menu.getRootGroup().getWidth(), 0f);
         assertEquals(720f, menu.getRootGroup().getHeight(), 0f);
      } finally {
         Gdx.input = this.input;
         Gdx.gl20 = this.gl20;
         boot.restore();
      }
   }

   /**
    * A disposed screen's own tweens stop, while the shared tween manager's others run on: a rewards
    * popup's timeline on the game's stage (UiIconPaths.showRewardsPopup) and the game's timers
    * (UiIconPaths.runRepeating, as BootTimeHandler's clock sync and DailyResetScheduler).
    */
   @Test
   public void aDisposedScreensTweensStopAndThePopupAndTheGamesTimersRunOn() throws Exception {
      MenuBoot boot = new MenuBoot();
      try {
         GameClient game = boot.boot(MenuBoot.resync());
         Gdx.gl20 = compiling();
         game.resetAssetManager(new AssetFileResolver());
         Tween.registerAccessor(Actor.class, new ActorAccessor());
         TweenManager tweens = game.getTweenManager();
         BaseScreen screen = new Shown(game);
         Actor own = new Actor();
         screen.getRoot2().addActor(own);
         tweens.add(Tween.to(own, 3, 1f).target(0f));
         Actor popup = new Actor();
         Timeline.createSequence().push(Tween.to(popup, 3, 2f).target(0f)).start(tweens);
         int[] syncs = { 0 };
         UiIconPaths.runRepeating(() -> syncs[0]++, 60, 60);
         screen.dispose();
         tweens.update(61f);
         assertEquals(1f, own.getColor().a, 0f);
         assertEquals(0f, popup.getColor().a, 0f);
         assertEquals(1, syncs[0]);
      } finally {
         Gdx.gl20 = this.gl20;
         boot.restore();
      }
   }

   /** A GL that does nothing but report every shader compiled and linked (the game's UI shaders). */
   private static GL20 compiling() {
      final GL20 nothing = MenuBoot.nothing(GL20.class);
      return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
         if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
            ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_ACTIVE_UNIFORMS || (Integer) args[1] == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
            return null;
         }
         if (method.getName().startsWith("glCreate")) {
            return 1;
         }
         return method.invoke(nothing, args);
      });
   }

   /** A screen built at once (no assets), disposed as every screen is. */
   private static final class Shown extends BaseScreen {
      Shown(GameClient game) {
         super(null, game, false);
      }

      @Override
      public void buildUi() {
      }
   }

   /** A screen built at once (no assets), shown above another. */
   private static final class Above extends BaseScreen {
      Above(GameClient game) {
         super(null, game, false);
      }

      @Override
      public void prepare() {
         buildUi();
         this.screenState = ScreenState.READY;
      }

      @Override
      public void buildUi() {
      }
   }

   /** A screen built at once (no assets), which notes its disposal. */
   private static final class Menu extends BaseScreen {
      boolean disposed;

      Menu(GameClient game) {
         super(null, game, false);
      }

      @Override
      public void prepare() {
         buildUi();
         this.screenState = ScreenState.READY;
      }

      @Override
      public void buildUi() {
      }

      @Override
      public void dispose() {
         this.disposed = true;
      }
   }
}
