/*
 * Holds a table from HeroRole ordinal to a case number, with 1 for TANK, 2 for DAMAGE and 3 for
 * SUPPORT, filled once when the class loads.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.HeroRole;

// Maps unit roles to case indices for switch statements.
final class UnitTypeSwitchMap {
   /**
    * The table is sized from HeroRole.getCachedValues(), and any slot not assigned below stays 0.
    */
   static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$HeroRole = new int[HeroRole.getCachedValues().length];

   static {
      // A NoSuchFieldError, raised if a constant is absent from the loaded HeroRole, is caught so
      // the remaining entries still get set.
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$HeroRole[HeroRole.TANK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$HeroRole[HeroRole.DAMAGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$HeroRole[HeroRole.SUPPORT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
