/*
 * Fills an EnumMap with one asset path per AchievementsFields constant, each built as
 * base/achievements/ followed by the constant's name, so UI$achievements.get can turn a resolved
 * key into its path.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class AchievementsMap extends EnumMap<AchievementsFields, String> {
   /**
    * Every constant gets exactly one put here; a constant added to the enum without a matching put
    * would make get return null instead of a path.
    */
   AchievementsMap(Class<AchievementsFields> keyType) {
      super(keyType);
      this.put(AchievementsFields.achievement_campaign, "base/achievements/achievement_campaign");
      this.put(AchievementsFields.achievement_dungeon, "base/achievements/achievement_dungeon");
      this.put(AchievementsFields.achievement_elite_campaign, "base/achievements/achievement_elite_campaign");
      this.put(AchievementsFields.icon_facebook_like, "base/achievements/icon_facebook_like");
      this.put(AchievementsFields.icon_hero_collection, "base/achievements/icon_hero_collection");
      this.put(AchievementsFields.icon_join_guild, "base/achievements/icon_join_guild");
      this.put(AchievementsFields.icon_promote_hero, "base/achievements/icon_promote_hero");
      this.put(AchievementsFields.icon_team_level, "base/achievements/icon_team_level");
   }
}
