package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.util.SoundManager;
import app.SupportUtils;

/**
 * Starts a simulated battle: mutes sound, starts the run count at 1, records the start time and removes
 * managed listeners.
 */
final class StartBattleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   StartBattleListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      SoundManager soundManager = SupportUtils.game.getSoundManager();
      // Sound effects and music are both muted before the run starts.
      soundManager.setSfxVolume(0.0F);
      soundManager.setMusicVolume(0.0F);
      RandomCombatSimulatorScreen.resetRunCount(this.screen, 1);
      // The start time is recorded after the run count is set.
      this.screen.startTime = System.currentTimeMillis();
      System.out.println("");
      this.screen.removeManagedListeners();
   }
}
