/*
 * Holds a display name and the tuning parameters a subclass registers through setParams; until
 * that call the list is empty, and toString returns the name.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class Formation {
   private List<TuningParameter> params;
   private String name;

   public Formation(String name) {
      this.params = Collections.emptyList();
      this.name = name;
   }

   protected final void setParams(TuningParameter... parms) {
      this.params = Arrays.asList(parms);
   }

   public final String getName() {
      return this.name;
   }

   public final List<TuningParameter> getParams() {
      return this.params;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
