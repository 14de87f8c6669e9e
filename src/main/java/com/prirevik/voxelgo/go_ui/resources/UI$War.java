/*
 * Exposes War-folder asset paths two ways: as String constants, and through get, which resolves a
 * name to a WarFields constant and reads its path from a WarMap.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$War {
   public static final String Guild_Level = "base/War/Guild_Level";
   public static final String Resource_AttackPoints = "base/War/Resource_AttackPoints";
   public static final String Resource_Influence = "base/War/Resource_Influence";
   public static final String Resource_WarTokens = "base/War/Resource_WarTokens";
   public static final String Tower_Icon = "base/War/Tower_Icon";
   public static final String guildtower_target = "base/War/guildtower_target";
   private static final EnumMap<WarFields, String> map = new WarMap(WarFields.class);

   /**
    * Returns an empty string when the name lookup yields null, so callers do not receive null for
    * an unresolved name.
    */
   protected static String get(String name) {
      WarFields field = (WarFields)AdNetwork.tryValueOf(WarFields.class, name, null);
      return field != null?map.get(field):"";
   }
}
