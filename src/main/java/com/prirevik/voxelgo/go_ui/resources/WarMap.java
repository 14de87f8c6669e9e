/*
 * Fills an EnumMap with the six War asset paths, each base/War/ followed by the WarFields
 * constant's name, for UI$War.get to read.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class WarMap extends EnumMap<WarFields, String> {
   WarMap(Class<WarFields> keyType) {
      super(keyType);
      this.put(WarFields.Guild_Level, "base/War/Guild_Level");
      this.put(WarFields.Resource_AttackPoints, "base/War/Resource_AttackPoints");
      this.put(WarFields.Resource_Influence, "base/War/Resource_Influence");
      this.put(WarFields.Resource_WarTokens, "base/War/Resource_WarTokens");
      this.put(WarFields.Tower_Icon, "base/War/Tower_Icon");
      this.put(WarFields.guildtower_target, "base/War/guildtower_target");
   }
}
