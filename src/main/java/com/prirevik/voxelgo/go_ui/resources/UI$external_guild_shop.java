/*
 * Gives callers the guild shop asset paths in two ways: as string constants, and through get,
 * which maps a key name to the same text. get resolves the name to an enum constant through
 * AdNetwork.tryValueOf with null as the fallback, then reads a map whose entries mirror the
 * constants one to one. Constants and map entries must be edited together, since nothing ties them
 * to each other except their identical text.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_guild_shop {
   /**
    * These static final fields are initialised from literals, so they are compile-time constants.
    * Java inlines them into calling classes, which means a changed value needs those callers
    * recompiled.
    */
   public static final String Guild_Hall_BG = "external_guild_shop/external_guild_shop/Guild_Hall_BG";
   public static final String Guild_Hall_Chest = "external_guild_shop/external_guild_shop/Guild_Hall_Chest";
   public static final String Guild_Hall_Chest_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Chest_glow";
   public static final String Guild_Hall_Consumables = "external_guild_shop/external_guild_shop/Guild_Hall_Consumables";
   public static final String Guild_Hall_Consumables_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Consumables_glow";
   public static final String Guild_Hall_Cosmetics = "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics";
   public static final String Guild_Hall_Cosmetics_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Cosmetics_glow";
   public static final String Guild_Hall_Gear = "external_guild_shop/external_guild_shop/Guild_Hall_Gear";
   public static final String Guild_Hall_Gear_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Gear_glow";
   public static final String Guild_Hall_Heroes = "external_guild_shop/external_guild_shop/Guild_Hall_Heroes";
   public static final String Guild_Hall_Heroes_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Heroes_glow";
   public static final String Guild_Hall_Resources = "external_guild_shop/external_guild_shop/Guild_Hall_Resources";
   public static final String Guild_Hall_Resources_glow = "external_guild_shop/external_guild_shop/Guild_Hall_Resources_glow";
   public static final String Guild_Hall_Shine = "external_guild_shop/external_guild_shop/Guild_Hall_Shine";
   public static final String guildshop_count = "external_guild_shop/external_guild_shop/guildshop_count";
   public static final String guildshop_slots = "external_guild_shop/external_guild_shop/guildshop_slots";
   public static final String guildshop_variety = "external_guild_shop/external_guild_shop/guildshop_variety";
   public static final String icon_chests = "external_guild_shop/external_guild_shop/icon_chests";
   public static final String icon_consumables = "external_guild_shop/external_guild_shop/icon_consumables";
   public static final String icon_cosmetics = "external_guild_shop/external_guild_shop/icon_cosmetics";
   public static final String icon_gear = "external_guild_shop/external_guild_shop/icon_gear";
   public static final String icon_heroes = "external_guild_shop/external_guild_shop/icon_heroes";
   public static final String icon_resources = "external_guild_shop/external_guild_shop/icon_resources";
   /**
    * Created once at class initialisation and not changed afterward. The field is private, so get
    * is its only reader.
    */
   private static final EnumMap<UI$external_guild_shop$fields, String> map = new UI$external_guild_shop$1(UI$external_guild_shop$fields.class);

   protected static String get(String name) {
      // Example: when tryValueOf matches the name "icon_gear" to its constant, the map returns the
      // icon_gear path. A null result falls through to the empty string below.
      UI$external_guild_shop$fields pos = (UI$external_guild_shop$fields)AdNetwork.tryValueOf(UI$external_guild_shop$fields.class, name, null);
      // Callers receive the empty string, not null, when no constant matched, so they can test the
      // result with isEmpty instead of checking for null.
      return pos != null ? map.get(pos) : "";
   }
}
