package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.simulation.formation.Formation2;

/**
 * Joins the named, tunable formation with the simulation's Formation2 type.
 */
abstract class FormationBase extends Formation implements Formation2 {

   public FormationBase(String name) {
      super(name);
   }
}
