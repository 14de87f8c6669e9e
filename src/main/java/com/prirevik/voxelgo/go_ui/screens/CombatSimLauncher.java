/*
 * Opens a battle record screen in combat-sim mode, passing the attacker, defender formations,
 * random source and visual flag straight to the parent, and keeps a formation layout set after
 * construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.FormationLayout;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Random;

public final class CombatSimLauncher extends BattleRecordScreen {
   private FormationLayout formation;

   public CombatSimLauncher(Formation attacker, Array<Formation> defenders, Random rand, boolean showVisual) {
      super(BattleMode.COMBAT_SIM, attacker, defenders, rand, showVisual);
   }

   public final void setFormation(FormationLayout formation) {
      this.formation = formation;
   }
}
