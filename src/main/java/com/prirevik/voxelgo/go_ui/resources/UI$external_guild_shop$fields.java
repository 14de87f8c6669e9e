/*
 * Names the twenty-three guild shop asset keys. get resolves incoming text against these names, so
 * their exact spelling and case are part of the lookup.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_guild_shop$fields {
   Guild_Hall_BG,
   Guild_Hall_Chest,
   Guild_Hall_Chest_glow,
   Guild_Hall_Consumables,
   Guild_Hall_Consumables_glow,
   Guild_Hall_Cosmetics,
   Guild_Hall_Cosmetics_glow,
   Guild_Hall_Gear,
   Guild_Hall_Gear_glow,
   Guild_Hall_Heroes,
   Guild_Hall_Heroes_glow,
   Guild_Hall_Resources,
   Guild_Hall_Resources_glow,
   Guild_Hall_Shine,
   guildshop_count,
   guildshop_slots,
   guildshop_variety,
   icon_chests,
   icon_consumables,
   icon_cosmetics,
   icon_gear,
   icon_heroes,
   icon_resources;
}
