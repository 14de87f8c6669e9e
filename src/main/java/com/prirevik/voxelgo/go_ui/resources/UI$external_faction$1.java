/*
 * Populates the faction lookup table used by UI$external_faction.get with 35 entries, one per
 * UI$external_faction$fields constant. Each maps to external_faction/external_faction/ plus the
 * constant's exact name, case included. Capitalised names such as DragonKing and
 * Mercenary_Coin_Icon keep their capitals in the path, so the path segment always equals the enum
 * name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Subclassing EnumMap lets the table be filled inside a constructor while the field that holds it
 * stays final.
 */
final class UI$external_faction$1 extends EnumMap<UI$external_faction$fields, String> {

   /**
    * EnumMap rejects keys of another enum type with ClassCastException, so lastTick must be
    * UI$external_faction$fields.class.
    */
   UI$external_faction$1(Class lastTick) {
      super(lastTick);
      // The first thirteen entries are the capitalised names, DragonKing through SylvanQueen, in
      // the same order as the enum.
      this.put(UI$external_faction$fields.DragonKing, "external_faction/external_faction/DragonKing");
      this.put(UI$external_faction$fields.DungeonMaster, "external_faction/external_faction/DungeonMaster");
      this.put(UI$external_faction$fields.ElderSquid, "external_faction/external_faction/ElderSquid");
      this.put(UI$external_faction$fields.ForestLord, "external_faction/external_faction/ForestLord");
      this.put(UI$external_faction$fields.GrandMonarch, "external_faction/external_faction/GrandMonarch");
      this.put(UI$external_faction$fields.GreatApe, "external_faction/external_faction/GreatApe");
      this.put(UI$external_faction$fields.MagmaBaron, "external_faction/external_faction/MagmaBaron");
      // Mercenary_Coin_Icon mixes capitals and underscores, yet its segment is copied as it
      // stands: external_faction/external_faction/Mercenary_Coin_Icon.
      this.put(UI$external_faction$fields.Mercenary_Coin_Icon, "external_faction/external_faction/Mercenary_Coin_Icon");
      this.put(UI$external_faction$fields.NightMare, "external_faction/external_faction/NightMare");
      this.put(UI$external_faction$fields.SeaCzar, "external_faction/external_faction/SeaCzar");
      this.put(UI$external_faction$fields.ShrineGoddess, "external_faction/external_faction/ShrineGoddess");
      this.put(UI$external_faction$fields.SkyJudge, "external_faction/external_faction/SkyJudge");
      this.put(UI$external_faction$fields.SylvanQueen, "external_faction/external_faction/SylvanQueen");
      // Finesse, focus and fury each appear in three keys: aspect_X_bw, X_jewel and
      // portallords_X_notification_border.
      this.put(UI$external_faction$fields.aspect_finesse_bw, "external_faction/external_faction/aspect_finesse_bw");
      this.put(UI$external_faction$fields.aspect_focus_bw, "external_faction/external_faction/aspect_focus_bw");
      this.put(UI$external_faction$fields.aspect_fury_bw, "external_faction/external_faction/aspect_fury_bw");
      // The gold chest has two keys, closed and glow, each stored as a separate path.
      this.put(UI$external_faction$fields.chest_gold_closed, "external_faction/external_faction/chest_gold_closed");
      this.put(UI$external_faction$fields.chest_gold_glow, "external_faction/external_faction/chest_gold_glow");
      this.put(UI$external_faction$fields.finesse_jewel, "external_faction/external_faction/finesse_jewel");
      this.put(UI$external_faction$fields.focus_jewel, "external_faction/external_faction/focus_jewel");
      this.put(UI$external_faction$fields.fury_jewel, "external_faction/external_faction/fury_jewel");
      this.put(UI$external_faction$fields.icon_campaign, "external_faction/external_faction/icon_campaign");
      this.put(UI$external_faction$fields.icon_merchant, "external_faction/external_faction/icon_merchant");
      this.put(UI$external_faction$fields.item_skin, "external_faction/external_faction/item_skin");
      this.put(UI$external_faction$fields.lords_rewards_background, "external_faction/external_faction/lords_rewards_background");
      this.put(UI$external_faction$fields.lords_rewards_bolt, "external_faction/external_faction/lords_rewards_bolt");
      this.put(UI$external_faction$fields.lords_rewards_gold, "external_faction/external_faction/lords_rewards_gold");
      // The portal entries split into portal_ and portallords_ spellings, and each prefix is kept
      // exactly as written in its path.
      this.put(UI$external_faction$fields.portal_enlightening_currency, "external_faction/external_faction/portal_enlightening_currency");
      this.put(UI$external_faction$fields.portal_lords_numberbadge, "external_faction/external_faction/portal_lords_numberbadge");
      this.put(UI$external_faction$fields.portallords_border, "external_faction/external_faction/portallords_border");
      // The three notification borders follow the same finesse, focus, fury order as the aspects
      // above.
      this.put(UI$external_faction$fields.portallords_finesse_notification_border, "external_faction/external_faction/portallords_finesse_notification_border");
      this.put(UI$external_faction$fields.portallords_focus_notification_border, "external_faction/external_faction/portallords_focus_notification_border");
      this.put(UI$external_faction$fields.portallords_fury_notification_border, "external_faction/external_faction/portallords_fury_notification_border");
      this.put(UI$external_faction$fields.portallords_simple_border, "external_faction/external_faction/portallords_simple_border");
      // This is the last of the 35 entries. A fields constant lacking a put here would make get
      // return null instead of a path.
      this.put(UI$external_faction$fields.selection_icon, "external_faction/external_faction/selection_icon");
   }
}
