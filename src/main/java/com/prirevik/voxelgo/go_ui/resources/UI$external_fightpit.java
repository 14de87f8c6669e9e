/*
 * Gives the fightpit asset paths both as public string constants and through get, which turns a
 * key name into the same path via an enum-keyed map. get first resolves the name to an enum
 * constant, then reads the map built by the companion subclass.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_fightpit {
   public static final String arena_promotion = "external_fightpit/external_fightpit/arena_promotion";
   public static final String list_divider = "external_fightpit/external_fightpit/list_divider";
   public static final String rank_down = "external_fightpit/external_fightpit/rank_down";
   public static final String rank_up = "external_fightpit/external_fightpit/rank_up";
   public static final String trophy = "external_fightpit/external_fightpit/trophy";
   public static final String trophy_bronze = "external_fightpit/external_fightpit/trophy_bronze";
   public static final String trophy_challenger = "external_fightpit/external_fightpit/trophy_challenger";
   public static final String trophy_copper = "external_fightpit/external_fightpit/trophy_copper";
   public static final String trophy_gold = "external_fightpit/external_fightpit/trophy_gold";
   public static final String trophy_platinum = "external_fightpit/external_fightpit/trophy_platinum";
   public static final String trophy_silver = "external_fightpit/external_fightpit/trophy_silver";
   /**
    * Built once at class load. Every enum constant has a put, so reading the map with a resolved
    * key never returns null.
    */
   private static final EnumMap<UI$external_fightpit$fields, String> map = new UI$external_fightpit$1(UI$external_fightpit$fields.class);

   protected static String get(String name) {
      UI$external_fightpit$fields pos = (UI$external_fightpit$fields)AdNetwork.tryValueOf(UI$external_fightpit$fields.class, name, null);
      // Example: get("trophy_gold") returns the trophy_gold path. When tryValueOf yields null, the
      // result is the empty string rather than null.
      return pos != null ? map.get(pos) : "";
   }
}
