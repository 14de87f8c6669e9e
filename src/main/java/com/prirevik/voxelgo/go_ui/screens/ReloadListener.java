/*
 * Asks the game's screen manager to refresh the current screen whenever the control it listens to
 * changes, whatever the event or actor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ReloadListener extends ChangeListener {
   private RandomCombatSimulatorScreen owner;

   ReloadListener(RandomCombatSimulatorScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      app.SupportUtils.game.getScreenManager().refreshScreen();
   }
}
