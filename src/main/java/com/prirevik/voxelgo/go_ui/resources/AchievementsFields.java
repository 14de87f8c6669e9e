/*
 * Keys for AchievementsMap; each constant's name matches a path field in UI$achievements.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum AchievementsFields {
   achievement_campaign,
   achievement_dungeon,
   achievement_elite_campaign,
   icon_facebook_like,
   icon_hero_collection,
   icon_join_guild,
   icon_promote_hero,
   icon_team_level;
}
