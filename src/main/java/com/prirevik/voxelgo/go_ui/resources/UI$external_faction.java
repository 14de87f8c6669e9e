/*
 * Exposes the faction image paths as 35 public constants and through get. get converts a name
 * string to a UI$external_faction$fields constant and reads its path from a static EnumMap built
 * by UI$external_faction$1. The constants and the map values are separate copies of the same
 * literals, so both must change together for direct use and lookup to agree. A name with no
 * matching constant gives an empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_faction {

   /**
    * This capitalised group has thirteen constants, from DragonKing to SylvanQueen, including
    * Mercenary_Coin_Icon.
    */
   public static final String DragonKing = "external_faction/external_faction/DragonKing";
   public static final String DungeonMaster = "external_faction/external_faction/DungeonMaster";
   public static final String ElderSquid = "external_faction/external_faction/ElderSquid";
   public static final String ForestLord = "external_faction/external_faction/ForestLord";
   public static final String GrandMonarch = "external_faction/external_faction/GrandMonarch";
   public static final String GreatApe = "external_faction/external_faction/GreatApe";
   public static final String MagmaBaron = "external_faction/external_faction/MagmaBaron";
   public static final String Mercenary_Coin_Icon = "external_faction/external_faction/Mercenary_Coin_Icon";
   public static final String NightMare = "external_faction/external_faction/NightMare";
   public static final String SeaCzar = "external_faction/external_faction/SeaCzar";
   public static final String ShrineGoddess = "external_faction/external_faction/ShrineGoddess";
   public static final String SkyJudge = "external_faction/external_faction/SkyJudge";
   public static final String SylvanQueen = "external_faction/external_faction/SylvanQueen";
   /**
    * The aspect, chest, jewel, icon and reward paths use lower-case snake names.
    */
   public static final String aspect_finesse_bw = "external_faction/external_faction/aspect_finesse_bw";
   public static final String aspect_focus_bw = "external_faction/external_faction/aspect_focus_bw";
   public static final String aspect_fury_bw = "external_faction/external_faction/aspect_fury_bw";
   public static final String chest_gold_closed = "external_faction/external_faction/chest_gold_closed";
   public static final String chest_gold_glow = "external_faction/external_faction/chest_gold_glow";
   public static final String finesse_jewel = "external_faction/external_faction/finesse_jewel";
   public static final String focus_jewel = "external_faction/external_faction/focus_jewel";
   public static final String fury_jewel = "external_faction/external_faction/fury_jewel";
   public static final String icon_campaign = "external_faction/external_faction/icon_campaign";
   public static final String icon_merchant = "external_faction/external_faction/icon_merchant";
   public static final String item_skin = "external_faction/external_faction/item_skin";
   public static final String lords_rewards_background = "external_faction/external_faction/lords_rewards_background";
   public static final String lords_rewards_bolt = "external_faction/external_faction/lords_rewards_bolt";
   public static final String lords_rewards_gold = "external_faction/external_faction/lords_rewards_gold";
   /**
    * Two prefixes are in use, portal_ and portallords_, each kept as written in its path.
    */
   public static final String portal_enlightening_currency = "external_faction/external_faction/portal_enlightening_currency";
   public static final String portal_lords_numberbadge = "external_faction/external_faction/portal_lords_numberbadge";
   public static final String portallords_border = "external_faction/external_faction/portallords_border";
   public static final String portallords_finesse_notification_border = "external_faction/external_faction/portallords_finesse_notification_border";
   public static final String portallords_focus_notification_border = "external_faction/external_faction/portallords_focus_notification_border";
   public static final String portallords_fury_notification_border = "external_faction/external_faction/portallords_fury_notification_border";
   public static final String portallords_simple_border = "external_faction/external_faction/portallords_simple_border";
   public static final String selection_icon = "external_faction/external_faction/selection_icon";
   /**
    * Static and final, and created once when the class initialises, so get never runs against a
    * partly filled table.
    */
   private static final EnumMap<UI$external_faction$fields, String> map = new UI$external_faction$1(UI$external_faction$fields.class);


   /**
    * Package-level access in practice, because the class is final. For example, SkyJudge returns
    * external_faction/external_faction/SkyJudge.
    */
   protected static String get(String campaignEffects) {
      // The enum class and the caller's string go to AdNetwork.tryValueOf together with a null
      // third argument.
      UI$external_faction$fields field = (UI$external_faction$fields)AdNetwork.tryValueOf(UI$external_faction$fields.class, campaignEffects, null);
      // Every faction constant has an entry, so a matched name never yields null; a name with no
      // match yields an empty string.
      return field != null?(String)map.get(field):"";
   }
}
