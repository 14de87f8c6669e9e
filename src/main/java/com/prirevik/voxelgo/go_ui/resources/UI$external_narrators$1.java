/*
 * Maps every narrator asset key to its path, one put per enum constant, giving a fixed table that
 * a name lookup can read. All forty-five paths share the same folder prefix, named twice, and end
 * with the key's exact name, so each value can be checked by eye against its constant. The map is
 * filled entirely in the constructor, and nothing here changes it afterward.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_narrators$1 extends EnumMap<UI$external_narrators$fields, String> {
   /**
    * The key class comes from whoever creates the map. EnumMap needs it to size its slots and
    * throws NullPointerException for null.
    */
   UI$external_narrators$1(Class keyType) {
      super(keyType);
      // This is the only key that starts with a capital N, and its path keeps that capital. The
      // path text therefore differs from a lowercase spelling.
      this.put(UI$external_narrators$fields.Narrator_HareRaiser, "external_narrators/external_narrators/Narrator_HareRaiser");
      // Keys ending in _frame are ordinary entries with their own paths. The suffix is part of the
      // name, not a separate lookup step.
      this.put(UI$external_narrators$fields.narrator_acolyte_purple_frame, "external_narrators/external_narrators/narrator_acolyte_purple_frame");
      this.put(UI$external_narrators$fields.narrator_alchemist, "external_narrators/external_narrators/narrator_alchemist");
      this.put(UI$external_narrators$fields.narrator_engineer, "external_narrators/external_narrators/narrator_engineer");
      this.put(UI$external_narrators$fields.narrator_evil_grug_frame, "external_narrators/external_narrators/narrator_evil_grug_frame");
      this.put(UI$external_narrators$fields.narrator_geodehedgehog, "external_narrators/external_narrators/narrator_geodehedgehog");
      // The evil and plain variants of a narrator are distinct keys, each with its own path.
      // Swapping their values would return the wrong asset without raising any error.
      this.put(UI$external_narrators$fields.narrator_girl_back_home_evil_frame, "external_narrators/external_narrators/narrator_girl_back_home_evil_frame");
      this.put(UI$external_narrators$fields.narrator_girl_back_home_frame, "external_narrators/external_narrators/narrator_girl_back_home_frame");
      this.put(UI$external_narrators$fields.narrator_group, "external_narrators/external_narrators/narrator_group");
      this.put(UI$external_narrators$fields.narrator_highwayman, "external_narrators/external_narrators/narrator_highwayman");
      this.put(UI$external_narrators$fields.narrator_hollow_king, "external_narrators/external_narrators/narrator_hollow_king");
      // The narrator_icon_ keys mix camel case and underscores. Each path repeats its key
      // character for character, case included.
      this.put(UI$external_narrators$fields.narrator_icon_GrannyGardener, "external_narrators/external_narrators/narrator_icon_GrannyGardener");
      this.put(UI$external_narrators$fields.narrator_icon_SageOfWisdom, "external_narrators/external_narrators/narrator_icon_SageOfWisdom");
      this.put(UI$external_narrators$fields.narrator_icon_brogue_rowman, "external_narrators/external_narrators/narrator_icon_brogue_rowman");
      // A _sepia variant is its own key with its own entry. It does not fall back to the base
      // key's path.
      this.put(UI$external_narrators$fields.narrator_icon_brogue_rowman_sepia, "external_narrators/external_narrators/narrator_icon_brogue_rowman_sepia");
      this.put(UI$external_narrators$fields.narrator_icon_drama_llama, "external_narrators/external_narrators/narrator_icon_drama_llama");
      this.put(UI$external_narrators$fields.narrator_icon_elder_mohawk_sepia, "external_narrators/external_narrators/narrator_icon_elder_mohawk_sepia");
      this.put(UI$external_narrators$fields.narrator_icon_heart_phoenix, "external_narrators/external_narrators/narrator_icon_heart_phoenix");
      this.put(UI$external_narrators$fields.narrator_icon_hulk_frame, "external_narrators/external_narrators/narrator_icon_hulk_frame");
      this.put(UI$external_narrators$fields.narrator_icon_mass_destruction, "external_narrators/external_narrators/narrator_icon_mass_destruction");
      this.put(UI$external_narrators$fields.narrator_icon_portal_architect, "external_narrators/external_narrators/narrator_icon_portal_architect");
      this.put(UI$external_narrators$fields.narrator_icon_rebel_frame, "external_narrators/external_narrators/narrator_icon_rebel_frame");
      this.put(UI$external_narrators$fields.narrator_icon_swashbuckler_frame, "external_narrators/external_narrators/narrator_icon_swashbuckler_frame");
      this.put(UI$external_narrators$fields.narrator_icon_tabbigail, "external_narrators/external_narrators/narrator_icon_tabbigail");
      this.put(UI$external_narrators$fields.narrator_icon_voodoo_princess, "external_narrators/external_narrators/narrator_icon_voodoo_princess");
      this.put(UI$external_narrators$fields.narrator_icon_water_mage, "external_narrators/external_narrators/narrator_icon_water_mage");
      // From here the keys return to the narrator_ prefix without icon_. The enum lists them in
      // the same order as these puts, which keeps the two files easy to compare.
      this.put(UI$external_narrators$fields.narrator_jellycube, "external_narrators/external_narrators/narrator_jellycube");
      this.put(UI$external_narrators$fields.narrator_krystal, "external_narrators/external_narrators/narrator_krystal");
      this.put(UI$external_narrators$fields.narrator_lion_knight, "external_narrators/external_narrators/narrator_lion_knight");
      this.put(UI$external_narrators$fields.narrator_minotaur, "external_narrators/external_narrators/narrator_minotaur");
      this.put(UI$external_narrators$fields.narrator_necromancer_frame, "external_narrators/external_narrators/narrator_necromancer_frame");
      this.put(UI$external_narrators$fields.narrator_noob, "external_narrators/external_narrators/narrator_noob");
      this.put(UI$external_narrators$fields.narrator_oracle, "external_narrators/external_narrators/narrator_oracle");
      this.put(UI$external_narrators$fields.narrator_pixie, "external_narrators/external_narrators/narrator_pixie");
      this.put(UI$external_narrators$fields.narrator_princess_buttercup_frame, "external_narrators/external_narrators/narrator_princess_buttercup_frame");
      this.put(UI$external_narrators$fields.narrator_prof_mcgonagall_evil_frame, "external_narrators/external_narrators/narrator_prof_mcgonagall_evil_frame");
      this.put(UI$external_narrators$fields.narrator_prof_mcgonagall_frame, "external_narrators/external_narrators/narrator_prof_mcgonagall_frame");
      this.put(UI$external_narrators$fields.narrator_pumbaa_frame, "external_narrators/external_narrators/narrator_pumbaa_frame");
      this.put(UI$external_narrators$fields.narrator_salty_merc, "external_narrators/external_narrators/narrator_salty_merc");
      this.put(UI$external_narrators$fields.narrator_scarred_brawler, "external_narrators/external_narrators/narrator_scarred_brawler");
      this.put(UI$external_narrators$fields.narrator_serpent_king, "external_narrators/external_narrators/narrator_serpent_king");
      this.put(UI$external_narrators$fields.narrator_stoick_frame, "external_narrators/external_narrators/narrator_stoick_frame");
      this.put(UI$external_narrators$fields.narrator_unicorn, "external_narrators/external_narrators/narrator_unicorn");
      this.put(UI$external_narrators$fields.narrator_wile_e_coyote, "external_narrators/external_narrators/narrator_wile_e_coyote");
      // This last put completes the table: forty-five keys and forty-five puts, so no slot is left
      // empty and a lookup by any constant yields a path.
      this.put(UI$external_narrators$fields.narrator_yoda, "external_narrators/external_narrators/narrator_yoda");
   }
}
