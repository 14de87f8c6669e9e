/*
 * Builds the alchemist name-to-path table once, filling an EnumMap with one entry for each of the
 * five UI$external_epic_alchemist$fields constants so that UI$external_epic_alchemist.get can
 * resolve names.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_epic_alchemist$1 extends EnumMap<UI$external_epic_alchemist$fields, String> {

   /**
    * lastTick is the key class handed to EnumMap. Each value is the group prefix twice plus the
    * constant's own name, e.g. red_crystal_big maps to
    * external_epic_alchemist/external_epic_alchemist/red_crystal_big.
    */
   UI$external_epic_alchemist$1(Class lastTick) {
      super(lastTick);
      this.put(UI$external_epic_alchemist$fields.blue_crystal_large, "external_epic_alchemist/external_epic_alchemist/blue_crystal_large");
      this.put(UI$external_epic_alchemist$fields.crystal_shatterd, "external_epic_alchemist/external_epic_alchemist/crystal_shatterd");
      this.put(UI$external_epic_alchemist$fields.epic_alchemist_portrait, "external_epic_alchemist/external_epic_alchemist/epic_alchemist_portrait");
      this.put(UI$external_epic_alchemist$fields.purple_crystal_large, "external_epic_alchemist/external_epic_alchemist/purple_crystal_large");
      this.put(UI$external_epic_alchemist$fields.red_crystal_big, "external_epic_alchemist/external_epic_alchemist/red_crystal_big");
   }
}
