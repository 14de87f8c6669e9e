/*
 * Holds constant asset paths for narrator images and looks up a path by its field name at run
 * time. Callers either use a constant directly or pass a name string to get. get turns the string
 * into a constant of the companion fields enum and reads the shared static map. That map is filled
 * by the anonymous EnumMap subclass it is built as, during class initialisation. No instance of
 * the class is needed, because every member is static.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Final and without instance fields, so the constants and the map are shared by every caller.
 */
public final class UI$external_narrators {
    /**
     * An EnumMap is keyed by the enum's ordinal rather than by hashing, so a lookup never depends
     * on string equality once the name has been converted. The entries come from the subclass it
     * is constructed as, and in this class the map is only read, inside get.
     */
    private static final EnumMap<UI$external_narrators$fields, String> map = new UI$external_narrators$1(UI$external_narrators$fields.class);
    /**
     * Every path repeats the folder segment twice before the file name, and each constant's name
     * matches that last segment letter for letter, mixed case included. For example,
     * narrator_oracle resolves to external_narrators/external_narrators/narrator_oracle. Code that
     * joins these with a root directory or an extension has to keep this two-level layout.
     */
    public static final String Narrator_HareRaiser = "external_narrators/external_narrators/Narrator_HareRaiser";
    public static final String narrator_acolyte_purple_frame = "external_narrators/external_narrators/narrator_acolyte_purple_frame";
    public static final String narrator_alchemist = "external_narrators/external_narrators/narrator_alchemist";
    public static final String narrator_engineer = "external_narrators/external_narrators/narrator_engineer";
    public static final String narrator_evil_grug_frame = "external_narrators/external_narrators/narrator_evil_grug_frame";
    public static final String narrator_geodehedgehog = "external_narrators/external_narrators/narrator_geodehedgehog";
    public static final String narrator_girl_back_home_evil_frame = "external_narrators/external_narrators/narrator_girl_back_home_evil_frame";
    public static final String narrator_girl_back_home_frame = "external_narrators/external_narrators/narrator_girl_back_home_frame";
    public static final String narrator_group = "external_narrators/external_narrators/narrator_group";
    public static final String narrator_highwayman = "external_narrators/external_narrators/narrator_highwayman";
    public static final String narrator_hollow_king = "external_narrators/external_narrators/narrator_hollow_king";
    public static final String narrator_icon_GrannyGardener = "external_narrators/external_narrators/narrator_icon_GrannyGardener";
    public static final String narrator_icon_SageOfWisdom = "external_narrators/external_narrators/narrator_icon_SageOfWisdom";
    public static final String narrator_icon_brogue_rowman = "external_narrators/external_narrators/narrator_icon_brogue_rowman";
    public static final String narrator_icon_brogue_rowman_sepia = "external_narrators/external_narrators/narrator_icon_brogue_rowman_sepia";
    public static final String narrator_icon_drama_llama = "external_narrators/external_narrators/narrator_icon_drama_llama";
    public static final String narrator_icon_elder_mohawk_sepia = "external_narrators/external_narrators/narrator_icon_elder_mohawk_sepia";
    public static final String narrator_icon_heart_phoenix = "external_narrators/external_narrators/narrator_icon_heart_phoenix";
    public static final String narrator_icon_hulk_frame = "external_narrators/external_narrators/narrator_icon_hulk_frame";
    public static final String narrator_icon_mass_destruction = "external_narrators/external_narrators/narrator_icon_mass_destruction";
    public static final String narrator_icon_portal_architect = "external_narrators/external_narrators/narrator_icon_portal_architect";
    public static final String narrator_icon_rebel_frame = "external_narrators/external_narrators/narrator_icon_rebel_frame";
    public static final String narrator_icon_swashbuckler_frame = "external_narrators/external_narrators/narrator_icon_swashbuckler_frame";
    public static final String narrator_icon_tabbigail = "external_narrators/external_narrators/narrator_icon_tabbigail";
    public static final String narrator_icon_voodoo_princess = "external_narrators/external_narrators/narrator_icon_voodoo_princess";
    public static final String narrator_icon_water_mage = "external_narrators/external_narrators/narrator_icon_water_mage";
    public static final String narrator_jellycube = "external_narrators/external_narrators/narrator_jellycube";
    public static final String narrator_krystal = "external_narrators/external_narrators/narrator_krystal";
    public static final String narrator_lion_knight = "external_narrators/external_narrators/narrator_lion_knight";
    public static final String narrator_minotaur = "external_narrators/external_narrators/narrator_minotaur";
    public static final String narrator_necromancer_frame = "external_narrators/external_narrators/narrator_necromancer_frame";
    public static final String narrator_noob = "external_narrators/external_narrators/narrator_noob";
    public static final String narrator_oracle = "external_narrators/external_narrators/narrator_oracle";
    public static final String narrator_pixie = "external_narrators/external_narrators/narrator_pixie";
    public static final String narrator_princess_buttercup_frame = "external_narrators/external_narrators/narrator_princess_buttercup_frame";
    public static final String narrator_prof_mcgonagall_evil_frame = "external_narrators/external_narrators/narrator_prof_mcgonagall_evil_frame";
    public static final String narrator_prof_mcgonagall_frame = "external_narrators/external_narrators/narrator_prof_mcgonagall_frame";
    public static final String narrator_pumbaa_frame = "external_narrators/external_narrators/narrator_pumbaa_frame";
    public static final String narrator_salty_merc = "external_narrators/external_narrators/narrator_salty_merc";
    public static final String narrator_scarred_brawler = "external_narrators/external_narrators/narrator_scarred_brawler";
    public static final String narrator_serpent_king = "external_narrators/external_narrators/narrator_serpent_king";
    public static final String narrator_stoick_frame = "external_narrators/external_narrators/narrator_stoick_frame";
    public static final String narrator_unicorn = "external_narrators/external_narrators/narrator_unicorn";
    public static final String narrator_wile_e_coyote = "external_narrators/external_narrators/narrator_wile_e_coyote";
    public static final String narrator_yoda = "external_narrators/external_narrators/narrator_yoda";

    // Returns the asset path for the given field name, or an empty string if the name is unknown.
    protected static String get(String key) {
        // The key is converted through tryValueOf with null as the fallback, and the code below
        // treats a null result as an unknown name. A misspelled or differently cased key therefore
        // ends in the empty-string return rather than reaching the map.
        UI$external_narrators$fields keyField = (UI$external_narrators$fields) AdNetwork.tryValueOf(UI$external_narrators$fields.class, key, null);
        if (keyField != null) {
            // A valid field still yields null here if the map has no entry for it, because
            // EnumMap.get returns null for absent keys. In that case the caller receives null, not
            // the empty string.
            return map.get(keyField);
        }
        // Callers should check for an empty result before using it as a path. Passing it on would
        // point at no asset, not at a default image.
        return "";
    }
}
