package com.prirevik.voxelgo.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;

import org.junit.After;
import org.junit.Test;

/** The boot update's download-loop check, through startSyncUpdate as LoadingScreen calls it. */
public class AssetUpdaterTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   @Test
   public void aBootWithNothingMissingForgetsAnEarlierBackstopsMark() {
      GameClient game = this.boot.boot(MenuBoot.resync());
      String environment = game.getActiveEnvironment();
      // An earlier boot downloaded again because content was missing, and marked the environment;
      // kept, the mark would stop the next boot that finds content missing from downloading it.
      game.markContentBroken(environment);
      AssetUpdater updater = new AssetUpdater();
      updater.startSyncUpdate();
      assertFalse(game.isContentBroken(environment));
      assertFalse(updater.isActive());
      assertTrue(game.getContentState().isEnabled());
   }
}
