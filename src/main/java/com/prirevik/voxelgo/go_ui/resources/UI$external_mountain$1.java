/*
 * Fills an enum-keyed map with the mountain asset paths for the group's two keys, cave and top.
 * Each path is the folder named twice followed by the key.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_mountain$1 extends EnumMap<UI$external_mountain$fields, String> {
   UI$external_mountain$1(Class keyType) {
      super(keyType);
      this.put(UI$external_mountain$fields.cave, "external_mountain/external_mountain/cave");
      this.put(UI$external_mountain$fields.top, "external_mountain/external_mountain/top");
   }
}
