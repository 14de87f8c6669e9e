/*
 * Fills an enum-keyed map with the guild shop asset path for each of its twenty-three keys, one
 * put per constant, so the holder class can answer name lookups from a single shared instance.
 * Each path is the group folder named twice followed by the key's exact name, mixed case included.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_guild_shop$1 extends EnumMap<UI$external_guild_shop$fields, String> {
   /**
    * Receives the key class from the holder's field initializer, and EnumMap rejects a null class
    * with NullPointerException. The map's slots follow the enum's declaration order, whatever the
    * order of the puts below.
    */
   UI$external_guild_shop$1(Class keyType) {
      super(keyType);
      // Path text is case-sensitive and matches the constant exactly, so the capitalised
      // Guild_Hall keys keep their capitals in the path.
      this.put(UI$external_guild_shop$fields.Guild_Hall_BG, "external_guild_shop/external_guild_shop/Guild_Hall_BG");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Chest, "external_guild_shop/external_guild_shop/Guild_Hall_Chest");
      // Each _glow key pairs with the base key above it but has its own entry and its own path.
      // The two never share a value.
      this.put(UI$external_guild_shop$fields.Guild_Hall_Chest_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Chest_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Consumables, "external_guild_shop/external_guild_shop/Guild_Hall_Consumables");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Consumables_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Consumables_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Cosmetics, "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Cosmetics_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Gear, "external_guild_shop/external_guild_shop/Guild_Hall_Gear");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Gear_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Gear_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Heroes, "external_guild_shop/external_guild_shop/Guild_Hall_Heroes");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Heroes_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Heroes_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Resources, "external_guild_shop/external_guild_shop/Guild_Hall_Resources");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Resources_glow, "external_guild_shop/external_guild_shop/Guild_Hall_Resources_glow");
      this.put(UI$external_guild_shop$fields.Guild_Hall_Shine, "external_guild_shop/external_guild_shop/Guild_Hall_Shine");
      // The lowercase guildshop_ and icon_ keys follow the same path pattern. Adding a constant to
      // the enum without a put here leaves its map slot empty, so get would return null for it.
      this.put(UI$external_guild_shop$fields.guildshop_count, "external_guild_shop/external_guild_shop/guildshop_count");
      this.put(UI$external_guild_shop$fields.guildshop_slots, "external_guild_shop/external_guild_shop/guildshop_slots");
      this.put(UI$external_guild_shop$fields.guildshop_variety, "external_guild_shop/external_guild_shop/guildshop_variety");
      this.put(UI$external_guild_shop$fields.icon_chests, "external_guild_shop/external_guild_shop/icon_chests");
      this.put(UI$external_guild_shop$fields.icon_consumables, "external_guild_shop/external_guild_shop/icon_consumables");
      this.put(UI$external_guild_shop$fields.icon_cosmetics, "external_guild_shop/external_guild_shop/icon_cosmetics");
      this.put(UI$external_guild_shop$fields.icon_gear, "external_guild_shop/external_guild_shop/icon_gear");
      this.put(UI$external_guild_shop$fields.icon_heroes, "external_guild_shop/external_guild_shop/icon_heroes");
      this.put(UI$external_guild_shop$fields.icon_resources, "external_guild_shop/external_guild_shop/icon_resources");
   }
}
