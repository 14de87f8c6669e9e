/*
 * Lists the 35 keys of the faction path table, spelled exactly as the last path segment, capitals
 * and underscores included. Declaration order fixes the ordinals and the EnumMap's iteration
 * order, so reordering shifts both.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_faction$fields {

   DragonKing,
   DungeonMaster,
   ElderSquid,
   ForestLord,
   GrandMonarch,
   GreatApe,
   MagmaBaron,
   Mercenary_Coin_Icon,
   NightMare,
   SeaCzar,
   ShrineGoddess,
   SkyJudge,
   SylvanQueen,
   aspect_finesse_bw,
   aspect_focus_bw,
   aspect_fury_bw,
   chest_gold_closed,
   chest_gold_glow,
   finesse_jewel,
   focus_jewel,
   fury_jewel,
   icon_campaign,
   icon_merchant,
   item_skin,
   lords_rewards_background,
   lords_rewards_bolt,
   lords_rewards_gold,
   portal_enlightening_currency,
   portal_lords_numberbadge,
   portallords_border,
   portallords_finesse_notification_border,
   portallords_focus_notification_border,
   portallords_fury_notification_border,
   portallords_simple_border,
   selection_icon;
}
