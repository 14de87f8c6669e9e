/*
 * Renders a battle and, when the RECORD_BATTLE debug flag is set on desktop, saves every rendered
 * frame as a numbered PNG in a time-stamped folder. prepare builds the folder path once.
 * computeAlpha then moves the round clock by a fixed 1/frameRate step per frame, so each saved
 * frame covers the same simulated time, and render grabs the framebuffer after drawing. With
 * RANDOM_LOOT_DROPS set, startRound gives each round unit random single-item drops and
 * applyUnitBuffs schedules delayed hits. onStop records results for the first unit group and
 * prints which side won.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.DebugLogger;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

public class BattleRecordScreen extends BattleAttackScreen {
   /**
    * Holds the capture of the latest recorded frame; render disposes it right after writing, so it
    * cannot be drawn or reused after render returns.
    */
   private Pixmap framePixmap;
   /**
    * Next file number; it starts at 0 and grows by one per saved frame, so files are named 0.png,
    * 1.png, 2.png and so on.
    */
   private int frameIndex = 0;
   /**
    * Simulated frames per second while recording; at 60 each frame moves the clock by 1/60, about
    * 0.0167.
    */
   private float frameRate = 60.0F;
   /**
    * Base folder only; prepare adds a trailing separator if missing and then a timestamp
    * subfolder.
    */
   private String outputDir = "C:\\PortalQuestRender\\";

   public BattleRecordScreen() {
      // Only this no-argument form turns on the desktop camera and fixes the mode to a combat
      // simulation with the default lineup.
      super(BattleMode.COMBAT_SIM, LineupType.DEFAULT, true);
      this.enableDesktopCamera(true);
   }

   public BattleRecordScreen(BattleMode mode, Formation attackers, Array<Formation> defenders, Random random, boolean flag) {
      super(mode, attackers, defenders, random, flag, LineupType.DEFAULT);
   }

   @Override
   public void startRound(int round) {
      super.startRound(round);
      if(DebugFlags.flags.get(DebugFlag.RANDOM_LOOT_DROPS).booleanValue()) {
         Iterator unitIterator = this.roundUnits.iterator();

         while(unitIterator.hasNext()) {
            BattleUnit unit = (BattleUnit)unitIterator.next();
            // MathUtils.random(3) is inclusive of 3, so each unit gets between 1 and 4 drops.
            int dropCount = MathUtils.random(3) + 1;

            for(int i = 0; i < dropCount; ++i) {
               RewardDrop drop = new RewardDrop();
               // The upper bound is inclusive, so any loot kind, including the last, can be
               // picked.
               drop.itemType = LootItemKind.cachedValues()[MathUtils.random(LootItemKind.cachedValues().length - 1)];
               drop.quantity = 1;
               unit.addEffect(drop);
            }
         }
      }

   }

   @Override
   protected final void applyUnitBuffs(BattleUnit unit) {
      if(DebugFlags.flags.get(DebugFlag.RANDOM_LOOT_DROPS).booleanValue()) {
         // The delay is a random value from 0 to 500 inclusive; without the flag this override
         // does nothing, and the base behaviour is not run because super is never called.
         this.scheduleHitDelayed(unit, MathUtils.random(500));
      }

   }

   @Override
   public void onStop() {
      // Recorded before super.onStop(), so the result is in place before the base class
      // finishes the round.
      this.recordUnitResults(this.unitGroups.first(), true, false, false);
      super.onStop();
      PrintStream out = System.out;
      String result;
      // hasNextWave being true selects the attacker message; otherwise the defender message is
      // printed.
      if(this.hasNextWave()) {
         result = "Attackers won round";
      } else {
         result = "Defenders won round";
      }

      out.println(result);
      if(DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
         String logResult;
         if(this.hasNextWave()) {
            logResult = "Attackers won round";
         } else {
            logResult = "Defenders won round";
         }

         // The log entry repeats the same hasNextWave choice as the console line.
         DebugLogger.writeEntry(logResult, 0L);
      }

   }

   @Override
   public final void prepare() {
      super.prepare();
      String dir = this.outputDir;
      // Ensures exactly one separator before the timestamp: a path ending in a separator is left
      // as is, any other gets one added.
      if(dir.charAt(dir.length() - 1) != File.separatorChar) {
         this.outputDir += File.separatorChar;
      }

      // each recording goes into its own time-stamped folder
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
      // The name has second resolution, so two prepare calls in the same second produce the same
      // folder.
      Calendar calendar = Calendar.getInstance();
      this.outputDir = this.outputDir + format.format(calendar.getTime()) + File.separatorChar;
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      // Re-applies the current speed once the UI built by the base class exists.
      this.setGameSpeed(this.getCurrentSpeed());
   }

   @Override
   protected final boolean shouldAutoAdvance() {
      // Returning false keeps the screen from moving on by itself, whatever the base class would
      // do.
      return false;
   }

   @Override
   public final float computeAlpha(float delta) {
      if(DebugFlags.flags.get(DebugFlag.RECORD_BATTLE).booleanValue() && Gdx.app.getType() == ApplicationType.Desktop) {
         // fixed time step while recording, independent of the real frame time
         float step = 1.0F / this.frameRate;
         // The real delta is ignored here, so slow frame capture does not make the recording skip
         // simulated time.
         return this.getCurrentRound().clock.advance(step);
      } else {
         return super.computeAlpha(delta);
      }
   }

   @Override
   public void render(float delta) {
      super.render(delta);
      // Frames rendered at game speed 0 are not saved, so file numbers only advance with simulated
      // time.
      if(DebugFlags.flags.get(DebugFlag.RECORD_BATTLE).booleanValue() && Gdx.app.getType() == ApplicationType.Desktop && this.getGameSpeedValue() != 0.0F) {
         // dump the current frame as a numbered PNG
         this.framePixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
         FileHandle handle = new FileHandle(this.outputDir + this.frameIndex + ".png");
         Pixmap pixmap = this.framePixmap;

         try {
            // The buffer size hint is 1.5 bytes per pixel; a 1920 by 1080 frame gives 3,110,400.
            PixmapIO.PNG png = new PixmapIO.PNG((int)(pixmap.getWidth() * pixmap.getHeight() * 1.5F));
            try {
               // The framebuffer is read bottom row first, so flipping Y makes the saved image
               // upright.
               png.setFlipY(true);
               png.setCompression(2);
               png.write(handle, pixmap);
            } finally {
               // The PNG encoder and the pixmap are released even when the write fails.
               png.dispose();
               pixmap.dispose();
            }
         } catch (IOException e) {
            // A write failure becomes an unchecked exception and ends this render call, so
            // frameIndex is not incremented.
            throw new GdxRuntimeException("Error writing PNG: " + handle, e);
         }

         ++this.frameIndex;
      }

   }
}
