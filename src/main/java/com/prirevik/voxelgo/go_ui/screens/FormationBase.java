package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.simulation.formation.FormationLayout;

/**
 * Joins the named, tunable formation with the simulation's FormationLayout type.
 */
abstract class FormationBase extends Formation implements FormationLayout {

   public FormationBase(String name) {
      super(name);
   }
}
