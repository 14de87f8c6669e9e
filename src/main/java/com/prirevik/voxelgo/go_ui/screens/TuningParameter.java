/*
 * Holds a named float setting and a fixed list of values offered for selection; setValue does not
 * check the value against that list. Equality and hash use only the name, so two parameters with
 * the same name but different values are equal.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Arrays;
import java.util.List;

public final class TuningParameter {
   private String name;
   private float value;
   private List<Float> options;

   public TuningParameter(float value, String name, Float... options) {
      this.name = name;
      this.value = value;
      this.options = Arrays.asList(options);
   }

   public final String getName() {
      return this.name;
   }

   public final float getValue() {
      return this.value;
   }

   public final void setValue(float value) {
      this.value = value;
   }

   final List<Float> getOptions() {
      return this.options;
   }

   @Override
   public final boolean equals(Object object) {
      if(object == this) {
         return true;
      } else {
         if(object instanceof TuningParameter) {
            TuningParameter p = (TuningParameter)object;
            return this.name.equals(p.name);
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }
}
