/*
 * Declares the forty-five narrator asset keys used as map keys for the path table. Each constant's
 * name is also the last segment of its path, so renaming one here means editing its put as well,
 * and a new constant needs a matching put or its slot stays empty. Declaration order sets the
 * map's iteration order.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$external_narrators$fields {
   Narrator_HareRaiser,
   narrator_acolyte_purple_frame,
   narrator_alchemist,
   narrator_engineer,
   narrator_evil_grug_frame,
   narrator_geodehedgehog,
   narrator_girl_back_home_evil_frame,
   narrator_girl_back_home_frame,
   narrator_group,
   narrator_highwayman,
   narrator_hollow_king,
   narrator_icon_GrannyGardener,
   narrator_icon_SageOfWisdom,
   narrator_icon_brogue_rowman,
   narrator_icon_brogue_rowman_sepia,
   narrator_icon_drama_llama,
   narrator_icon_elder_mohawk_sepia,
   narrator_icon_heart_phoenix,
   narrator_icon_hulk_frame,
   narrator_icon_mass_destruction,
   narrator_icon_portal_architect,
   narrator_icon_rebel_frame,
   narrator_icon_swashbuckler_frame,
   narrator_icon_tabbigail,
   narrator_icon_voodoo_princess,
   narrator_icon_water_mage,
   narrator_jellycube,
   narrator_krystal,
   narrator_lion_knight,
   narrator_minotaur,
   narrator_necromancer_frame,
   narrator_noob,
   narrator_oracle,
   narrator_pixie,
   narrator_princess_buttercup_frame,
   narrator_prof_mcgonagall_evil_frame,
   narrator_prof_mcgonagall_frame,
   narrator_pumbaa_frame,
   narrator_salty_merc,
   narrator_scarred_brawler,
   narrator_serpent_king,
   narrator_stoick_frame,
   narrator_unicorn,
   narrator_wile_e_coyote,
   narrator_yoda;
}
