/*
 * When a unit activates, the dungeon screen prepares it first and then applies a delay effect of
 * Integer.MAX_VALUE to its skills. The update callback does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.pathfinding2.UnitMovementListener;

final class UnitLifecycleListener implements UnitMovementListener {
   private DungeonMapScreen screen;

   UnitLifecycleListener(DungeonMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void activate(BattleUnit unit) {
      this.screen.prepareUnit(unit, true);
      unit.applyEffectToSkills(SimulationFactory.createUnitDelayEffect(unit, Integer.MAX_VALUE));
   }

   @Override
   public final void update(BattleUnit unit) {
   }
}
