/*
 * Drives the boot splash with a state machine that advances once per render frame through BASE_UI,
 * ASSET_UPDATE, PRE_GAME, GAME and LAUNCHING to DONE. Along the way it loads assets, runs the
 * synchronous content update, builds the main screen and finally shows it. Each phase adds a fixed
 * share to a shared progress value, and that value only ever moves the splash bar forward.
 * Download reports arrive through onAssetProgress, which posts ProgressUpdateRunnable onto the
 * render thread. ResetProgressRunnable and SocialDataHookup also run later and reach back into the
 * package-visible fields progress, lastProgress, bootPercent, statusLabel and preferences.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;

import java.util.concurrent.TimeUnit;

public final class LoadingScreen extends BaseScreen {
   private DualBarWidget splashProgressBar;
   DistanceFieldLabel statusLabel;
   private boolean downloadFailed;
   /**
    * Overall splash fill from 0 to 1, built from phase shares: 0.01 for the base UI, 0.25 for the
    * content update, 0.23 for pre-game assets, 0.25 when the main screen is prepared and 0.25 more
    * while it loads, then set to 1 at launch.
    */
   float progress;
   /**
    * Asset manager progress seen on the last counted frame. It is zeroed at each phase change, so
    * the next delta is measured from 0.
    */
   float lastProgress;
   private float previousGameProgress = 0.0F;
   private float gameProgress = 0.0F;
   private LoadingState previousState;
   private LoadingState state;
   private long startTime;
   Preferences preferences;
   /**
    * Last download percentage already credited to progress, so each report adds only the new
    * percentage points.
    */
   int bootPercent;
   private float currentProgress;
   /**
    * Set on the first render, so the base atlas is queued only once.
    */
   private boolean atlasLoaded = false;
   private boolean assetUpdateMode;

   /**
    * Counts launches in preferences, and flushes right away so the count is written before loading
    * goes on.
    */
   public LoadingScreen(GameClient gc, boolean assetUpdateMode) {
      super("LoadingScreen", gc, false);
      this.assetUpdateMode = assetUpdateMode;
      this.startTime = System.currentTimeMillis();
      gc.setUpdater(new AssetUpdater());
      this.preferences = Gdx.app.getPreferences("voxelgoPrefs");
      // The first launch stores 1; later launches read the count, increment it and write it back.
      if (this.preferences.contains("bootCount")) {
         int bootCount = this.preferences.getInteger("bootCount");
         ++bootCount;
         this.preferences.putInteger("bootCount", bootCount);
         this.preferences.flush();
      } else {
         this.preferences.putInteger("bootCount", 1);
         this.preferences.flush();
      }

      // finishLoading loads these synchronously because buildUi takes the splash texture and boot
      // atlas drawables at once.
      this.requireAsset("ui/ds_boot.atlas", TextureAtlas.class);
      this.requireAsset("ui/splash_normal.png", Texture.class);
      this.requireAsset("ui/common.atlas", TextureAtlas.class);
      this.assetManager.finishLoading();
      // In update mode the base UI phase is skipped. Progress starts at 0.01, the share that phase
      // would have added, and the content update starts at once.
      if (assetUpdateMode) {
         this.state = LoadingState.ASSET_UPDATE;
         this.progress = 0.01F;
         gc.getUpdater().startSyncUpdate();
      } else {
         this.state = LoadingState.BASE_UI;
      }
   }

   @Override
   public boolean isCloseable() {
      return false;
   }

   @Override
   public void refresh() {
   }

   @Override
   public void buildUi() {
      // Layers the splash onto mainStack in this order: tinted background, main logo, second logo
      // at the bottom, then the bar with the status label centred over it.
      this.gameContext.getPlatform().systemLog("creating splash screen");
      this.skin.add("splash_bg", this.assetManager.get("ui/splash_normal.png"));
      TintedImage bg = new TintedImage(this.skin.getDrawable("splash_bg"));
      bg.setTinted(true);
      bg.setScaling(Scaling.fill);
      this.mainStack.add(bg);
      // The bar starts at whatever progress already holds, which is 0.01 in update mode.
      this.splashProgressBar = WidgetFactory.progressBar(this.skin, "splash_orange");
      this.splashProgressBar.setProgressInstant(this.progress);
      this.splashProgressBar.setPadding2(0.0F, 0.0F);
      // German and Spanish text uses size 8; all other languages use 14.
      if (LocaleFlags.currentLanguage() != Language.GERMAN && LocaleFlags.currentLanguage() != Language.SPANISH) {
         this.statusLabel = WidgetFactory.buttonLabelColored(UiResources.loadingText, 14, "white");
      } else {
         this.statusLabel = WidgetFactory.buttonLabelColored(UiResources.loadingText, 8, "white");
      }

      // A failure that activate reported before the label existed is shown now.
      if (this.downloadFailed) {
         this.setStatusText(UiResources.downloadFailedText);
      }

      Image logo = new Image(this.skin.getDrawable("ds_boot/ds_boot/logo"), Scaling.fit);
      Table logoTable = new Table();
      logoTable.add(logo).expand().bottom().fillX().height(UiIconPaths.widthPercent(35.0F)).padLeft(UiIconPaths.widthPercent(15.0F))
         .padRight(UiIconPaths.widthPercent(15.0F)).padBottom(UiIconPaths.widthPercent(8.0F));
      this.mainStack.add(logoTable);
      Image prireVikLogo = new Image(this.skin.getDrawable("ds_boot/ds_boot/logo_prirevik"), Scaling.fit);
      Table logoTable2 = new Table();
      logoTable2.add(prireVikLogo).expand().bottom().width(UiIconPaths.widthPercent(18.0F)).height(UiIconPaths.widthPercent(8.0F)).padBottom(
         UiIconPaths.widthPercent(0.0F)
      );
      this.mainStack.add(logoTable2);
      Stack progressStack = new Stack();
      progressStack.add(this.splashProgressBar);
      progressStack.add(WidgetFactory.centered(this.statusLabel));
      Table root = new Table();
      root.add(progressStack).width(UiIconPaths.widthPercent(60.0F)).expand().top().padTop(UiIconPaths.heightPercent(8.0F));
      this.mainStack.add(root);
   }

   @Override
   public void render(float delta) {
      super.render(delta);
      // Logs only when the state changes, not every frame.
      if (this.state != this.previousState) {
         this.previousState = this.state;
         Gdx.app.log("LoadingScreen", "Load State: " + this.state);
      }

      // Runs on the first frame only. Outside update mode it queues the base atlas and unloads
      // dynamic assets; the BASE_UI update calls then load the queued atlas.
      if (!this.atlasLoaded) {
         PerfStats.markStart();
         PerfStats.markStart();
         this.atlasLoaded = true;
         if (!this.assetUpdateMode) {
            this.requireAsset("ui/base.atlas", TextureAtlas.class);
            this.unloadDynamicAssets();
         }
      }

      // A dialog that came while the game was loading is shown once the base interface is up.
      if (this.state != LoadingState.BASE_UI && this.gameContext.sessionData != null) {
         this.gameContext.showPendingDialog();
      }

      switch(this.state) {
         case BASE_UI:
            // Once update reports true, the base UI is announced, the synchronous content update
            // starts and lastProgress is reset for the next phase.
            if (this.assetManager.update(33)) {
               this.lastProgress = 0.0F;
               PerfStats.markEnd();
               this.gameContext.onBaseUiLoaded();
               this.gameContext.getUpdater().startSyncUpdate();
               PerfStats.markStart();
               this.state = LoadingState.ASSET_UPDATE;
            }
            break;
         case ASSET_UPDATE:
            // Waits until the updater is inactive, then tops the content share up to the full
            // 0.25. With bootPercent at 60 it adds 40 / 100 × 0.25 = 0.1. Startup assets are then
            // queued for PRE_GAME.
            if (!this.gameContext.getUpdater().isActive()) {
               this.lastProgress = 0.0F;
               this.progress += (100 - this.bootPercent) / 100.0F * 0.25F;
               PerfStats.markEnd();
               PerfStats.markStart();
               this.assetManager.loadStartupAssets();
               this.state = LoadingState.PRE_GAME;
            }
            break;
         case PRE_GAME:
            // The status text is set again every frame, but setStatusText leaves an unchanged
            // label alone.
            this.setStatusText(UiResources.preGameText);
            // The main menu is built from the player, whom the server's first resync makes.
            if (this.assetManager.update(33) && this.gameContext.getUser() != null) {
               PerfStats.markEnd();
               this.state = LoadingState.GAME;
            }
            break;
         case GAME:
            this.setStatusText(UiResources.gameLoadingText);
            // The main screen is created on first entry, then moves through NOT_LOADED, LOADING
            // and LOADED over several frames.
            if (this.gameContext.getMainScreen() == null) {
               this.gameContext.createMainScreen();
            }

            // prepare adds a flat 0.25. The posted runnable zeroes lastProgress on a later frame,
            // so the screen's own loading is measured afresh.
            if (this.gameContext.getMainScreen().getState() == ScreenState.NOT_LOADED) {
               System.out.println("Loading Main Screen");
               PerfStats.markStart();
               this.gameContext.getMainScreen().prepare();
               this.progress += 0.25F;
               PerfStats.markEnd();
               Gdx.app.postRunnable(new ResetProgressRunnable(this));
            }

            if (this.gameContext.getMainScreen().getState() == ScreenState.LOADING) {
               this.gameContext.loadScreen(this.gameContext.getMainScreen());
               // loadScreen can leave no main screen; the frame then returns before the progress
               // code below.
               if (this.gameContext.getMainScreen() == null) {
                  return;
               }

               this.gameProgress = this.gameContext.getMainScreen().getProgress(33);
            }

            // Launch waits for any screen transition to finish, not just for loading.
            if (this.gameContext.getMainScreen().getState() == ScreenState.LOADED && !this.gameContext.getScreenManager().isTransitioning()) {
               System.out.println("Created Main Screen");
               PerfStats.markEnd();
               this.state = LoadingState.LAUNCHING;
               System.out.println("-------------------- DONE ---------------------");
            }
            break;
         case WAIT_FOR_AGE:
         default:
            break;
         // All of launch happens in one frame: the bar is filled, perf marks are closed, and the
         // main screen is shown unless a tutorial step suppresses it. The async download is
         // scheduled 3000 ms out, START_APP is sent, and SocialDataHookup runs after a 3.0 delay.
         // The game is then marked booted and the state moves to DONE, where the switch does
         // nothing.
         case LAUNCHING:
            System.out.println("Launching");
            this.progress = 1.0F;
            System.out.println("LoadingScreen Callback Hook Executing");
            PerfStats.markEnd();
            PerfStats.markEnd();
            PerfStats.endFrame();
            System.out.println("Checking for Suppress Normal Screen");
            if (!TutorialManager.shouldShowAct(this.gameContext.getUser(), ActionType.SUPPRESS_NORMAL_SCREEN)) {
               System.out.println("Pushing Start Screen");
               this.uiManager.showScreen(this.gameContext.getMainScreen());
            }

            System.out.println("Starting async content download");
            this.gameContext.getUpdater().scheduleAsyncUpdate(TimeUnit.SECONDS.toMillis(3L));
            System.out.println("Dispatch START_APP Tutorial Event");
            EventBus.send(EffectFactory.createTutorialEvent(this.gameContext.getUser(), TutorialEventType.START_APP));
            System.out.println("Scheduling Social Data Hookup");
            UiIconPaths.runAfterDelay(new SocialDataHookup(this), 3.0F);
            System.out.println("Set Booted");
            this.gameContext.setBooted();
            this.state = LoadingState.DONE;
      }

      // each loading phase fills its own share of the splash bar
      this.currentProgress = this.assetManager.getProgress();
      // The frame is skipped when lastProgress is 0 and the manager already reports 1, so a phase
      // whose queue is already complete does not get its full share at once. ASSET_UPDATE adds
      // nothing here because ProgressUpdateRunnable and the ASSET_UPDATE case credit that phase.
      if (this.lastProgress != 0.0F || this.currentProgress != 1.0F) {
         switch(this.state) {
            case BASE_UI:
               // For example, moving from 0.2 to 0.6 adds 0.01 × 0.4 = 0.004.
               this.progress += 0.01F * (this.currentProgress - this.lastProgress);
               break;
            case ASSET_UPDATE:
            default:
               break;
            case PRE_GAME:
               // For example, moving from 0.5 to 1.0 adds 0.23 × 0.5 = 0.115.
               this.progress += 0.23F * (this.currentProgress - this.lastProgress);
               break;
            case GAME:
               // This share follows the main screen's own progress, not the asset manager, so a
               // complete load adds 0.25.
               this.progress += 0.25F * (this.gameProgress - this.previousGameProgress);
         }

         if (this.splashProgressBar != null && this.progress > this.splashProgressBar.getProgress()) {
            this.splashProgressBar.setProgressInstant(this.progress);
         }

         // Both baselines advance only on frames that pass the guard.
         this.lastProgress = this.currentProgress;
         this.previousGameProgress = this.gameProgress;
      }

      // Repeats the forward-only bar update for frames the guard skipped, so increases from
      // runnables and phase changes still show.
      if (this.splashProgressBar != null && this.progress > this.splashProgressBar.getProgress()) {
         this.splashProgressBar.setProgressInstant(this.progress);
      }
   }

   @Override
   public boolean areWindowsReady() {
      // the superclass check still runs, but the loading screen never reports ready windows
      super.areWindowsReady();
      return false;
   }

   @Override
   public boolean consumeBackKey() {
      // Back on the splash quits the app, and true is returned for the key.
      Gdx.app.exit();
      return true;
   }

   @Override
   public void show() {
      super.show();
      // Plays the boot sound at the effects volume only when getSound returns a sound.
      String prireVikSound = FrameSequences.getPath("prirevik");
      Sound sound = this.assetManager.getSound(prireVikSound, (AssetLoaderParameters.LoadedCallback) null);
      if (sound != null) {
         sound.play(this.audioSettings.getSfxVolumeLevel());
      }
   }

   /**
    * Swaps in the notice text, but only once the label exists.
    */
   public void removeManagedListeners() {
      if (this.statusLabel != null) {
         this.setStatusText(UiResources.statusNoticeText);
      }
   }

   /**
    * The flag lets buildUi show the failure text if the label is built after this call.
    */
   public void activate() {
      this.downloadFailed = true;
      if (this.statusLabel != null) {
         this.setStatusText(UiResources.downloadFailedText);
      }
   }

   /**
    * Gdx.app.postRunnable moves the field and label changes onto the render thread, whichever
    * thread calls this.
    */
   public void onAssetProgress(int progressPercent, long completedBytes, long totalBytes) {
      Gdx.app.postRunnable(new ProgressUpdateRunnable(this, progressPercent, completedBytes, totalBytes));
   }

   void setStatusText(CharSequence newText) {
      if (this.statusLabel != null) {
         // setText is called only when the current text is not equal to the new one.
         if (!this.statusLabel.getText().equals(newText)) {
            this.statusLabel.setText(newText);
         }
      }
   }

   /**
    * Uses decimal units and integer division. 450000 of 900000 bytes gives 450 of 900 KB; 2500000
    * of 12000000 gives 2 of 12 MB. The unit is chosen from totalBytes alone.
    */
   public static String formatProgress(long completedBytes, long totalBytes) {
      // sizes below one megabyte are shown in kilobytes
      if (totalBytes < 1000000L) {
         int completedKB = (int)(completedBytes / 1000L);
         int totalKB = (int)(totalBytes / 1000L);
         return UiResources.kilobyteProgress.format(completedKB, totalKB);
      } else {
         int completedMB = (int)(completedBytes / 1000000L);
         int totalMB = (int)(totalBytes / 1000000L);
         return UiResources.megabyteProgress.format(completedMB, totalMB);
      }
   }
}
