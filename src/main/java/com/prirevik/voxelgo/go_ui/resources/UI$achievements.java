/*
 * Offers achievement image paths both as String constants and by name through get, which turns the
 * name into an AchievementsFields constant and reads its path from a shared AchievementsMap.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$achievements {
   /**
    * These are constant variables, so reading them alone does not initialize this class and does
    * not build the map; calling get does.
    */
   public static final String achievement_campaign = "base/achievements/achievement_campaign";
   public static final String achievement_dungeon = "base/achievements/achievement_dungeon";
   public static final String achievement_elite_campaign = "base/achievements/achievement_elite_campaign";
   public static final String icon_facebook_like = "base/achievements/icon_facebook_like";
   public static final String icon_hero_collection = "base/achievements/icon_hero_collection";
   public static final String icon_join_guild = "base/achievements/icon_join_guild";
   public static final String icon_promote_hero = "base/achievements/icon_promote_hero";
   public static final String icon_team_level = "base/achievements/icon_team_level";
   private static final EnumMap<AchievementsFields, String> map = new AchievementsMap(AchievementsFields.class);

   protected static String get(String name) {
      AchievementsFields field = (AchievementsFields)AdNetwork.tryValueOf(AchievementsFields.class, name, null);
      // For example, get("icon_join_guild") resolves to AchievementsFields.icon_join_guild and
      // returns base/achievements/icon_join_guild; a null field gives an empty string.
      return field != null?map.get(field):"";
   }
}
