/*
 * Enumerates the war buff kinds, with NONE first and two numbered kinds last.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarBuffType {

   NONE,
   MITIGATION_FINESSE,
   MITIGATION_FURY,
   MITIGATION_FOCUS,
   SUPPRESSION_STAMINA,
   SUPPRESSION_HP,
   SUPPRESSION_ENERGY,
   FORTIFICATION_ENERGY,
   FORTIFICATION_DAMAGE,
   FORTIFICATION_REGEN,
   WAR_BLEED,
   WAR_VIGOR_MORTIS,
   WAR_CRIT,
   WAR_PREPARED,
   WAR_EXPLOSIVE_STRIKE,
   WAR_TENACIOUS,
   WAR_ASPECT_DAMAGE,
   WAR_CURSED_TOUCH,
   WAR_FLAWLESS,
   WAR_AVENGER,
   MIDDLE_TOWER_ATTACK_BUFF,
   MIDDLE_TOWER_HP_BUFF,
   NUMBER_22,
   NUMBER_23;
   /**
    * values() builds a new copy on each call, but this array is built once and shared by every
    * getValues caller, so callers must not write into it.
    */
   private static final WarBuffType[] VALUES = values();


   public static WarBuffType[] getValues() {
      return VALUES;
   }

}
