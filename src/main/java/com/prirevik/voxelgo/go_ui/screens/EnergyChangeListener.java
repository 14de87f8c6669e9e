/*
 * Handles timed energy events during an attack: it refreshes the attack panel's energy readout for
 * the event's entity and writes a debug log line when the debug-logging flag is on.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class EnergyChangeListener implements com.prirevik.voxelgo.game.effects.EventListener2 {
   private BattleAttackScreen screen;

   EnergyChangeListener(BattleAttackScreen screen) {
      this.screen = screen;
   }

   public final void onEvent(com.prirevik.voxelgo.game.effects.PooledEvent evt) {
      com.prirevik.voxelgo.game.effects.TimedEntityEvent e = ((com.prirevik.voxelgo.game.effects.TimedEntityEvent)evt);

      com.prirevik.voxelgo.game.objects.GameEntity entity = e.getEntity();
      long entityId = entity.getEntityKey();

      // The panel update is skipped for entities at zero health or below, but the log step below
      // still runs for them.
      if (entity.getHealth() > 0.0F) {
         this.screen.attackPanel.setHeroEnergy(entityId, entity.getEnergy(), true);
      }

      // The message reports getDuration as the size of the change and is built even when logging
      // is off.
      String logMessage = e.getEntity() + " had an energy change of " + e.getDuration() + ". New Energy: " + e.getEntity().getEnergy();

      if (com.prirevik.voxelgo.debug.DebugFlags.flags.get(com.prirevik.voxelgo.debug.DebugFlag.DEBUG_LOGGING).booleanValue()) {
         // Each log entry is stamped with the screen's round timer in milliseconds.
         com.prirevik.voxelgo.debug.DebugLogger.log("Entity Energy Change", logMessage, this.screen.roundTimerMs);
      }
   }
}
