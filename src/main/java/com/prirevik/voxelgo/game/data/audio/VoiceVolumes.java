/*
 * Builds a public static map from sound name to a volume level, filled once when the class
 * initializes. Keys are exact strings, mostly a unit name plus an action such as attack, hit,
 * skill, death or victory, usually ending in _vo. Every value in the block lies between 0.12f and
 * 1f. HashMap.get returns null for a name with no entry, so a reader needs its own default for
 * unlisted sounds.
 */
package com.prirevik.voxelgo.game.data.audio;

import java.util.HashMap;
import java.util.Map;

public final class VoiceVolumes {
    /**
     * Public and mutable, so other code can read or add entries after the static block; no copy is
     * made. Putting a key that is already present replaces its value, so the last put for a name
     * in the block decides its volume.
     */
    public static final Map<String, Float> volumes;

    static {
        volumes = new HashMap<String, Float>();

        // Each numbered variant is its own key here, while SoundCooldowns passes names through
        // replaceIfExists before use; these four entries all hold 1f.
        volumes.put("combat_blocks_1", 1f);
        volumes.put("combat_blocks_2", 1f);
        volumes.put("combat_blocks_3", 1f);
        volumes.put("combat_blocks_4", 1f);
        // From here on, entries are grouped by unit, most at 0.4f to 0.5f. Hit and death lines are
        // often set louder; for example, the mother_nature hit is 0.7f while its other listed
        // lines are 0.5f.
        volumes.put("dragon_lady_attack_vo", 0.4f);
        volumes.put("dragon_lady_hit_vo", 0.5f);
        volumes.put("dragon_lady_skill1_start_vo", 0.4f);
        volumes.put("dragon_lady_skill2_vo", 0.4f);
        volumes.put("chosen_one_hit_vo", 0.5f);
        volumes.put("grug_skill2_vo", 0.5f);
        volumes.put("grug_attack_vo", 0.5f);
        volumes.put("grug_skill1_vo", 0.5f);
        volumes.put("grug_hit_vo", 0.5f);
        volumes.put("mother_nature_attack_vo", 0.5f);
        volumes.put("mother_nature_death_vo", 0.5f);
        volumes.put("mother_nature_skill1_start_vo", 0.5f);
        volumes.put("mother_nature_skill2_vo", 0.5f);
        volumes.put("mother_nature_victory_vo", 0.5f);
        // Some keys have no _vo ending, such as this hit entry; a name with or without the suffix
        // is a separate key, so each form must match exactly.
        volumes.put("mother_nature_hit", 0.7f);
        volumes.put("professor_mcgonagall_attack_vo", 0.4f);
        volumes.put("professor_mcgonagall_skill1_start_vo", 0.5f);
        volumes.put("professor_mcgonagall_skill2_vo", 0.5f);
        volumes.put("professor_mcgonagall_hit_vo", 0.4f);
        volumes.put("veteran_captain_attack_vo", 0.5f);
        volumes.put("veteran_captain_skill1_vo", 0.5f);
        volumes.put("veteran_captain_skill2_vo", 0.5f);
        // Death and victory lines for this unit are set to 1f, twice the 0.5f of its attack and
        // skill lines.
        volumes.put("veteran_captain_death_vo", 1f);
        volumes.put("veteran_captain_hit", 0.6f);
        volumes.put("veteran_captain_victory_vo", 1f);
        volumes.put("necromancer_attack_vo", 0.4f);
        volumes.put("necromancer_skill1_start_vo", 0.4f);
        volumes.put("necromancer_skill2_vo", 0.5f);
        volumes.put("necromancer_hit_vo", 0.7f);
        volumes.put("hulk_attack_vo", 0.5f);
        volumes.put("hulk_skill1_vo", 0.5f);
        volumes.put("hulk_skill2_vo", 0.5f);
        volumes.put("hulk_hit_vo", 0.5f);
        volumes.put("hulk_death_vo", 0.7f);
        volumes.put("hulk_victory_vo", 0.7f);
        volumes.put("house_attack_vo", 0.5f);
        volumes.put("house_skill1_vo", 0.5f);
        volumes.put("house_skill2_vo", 0.5f);
        volumes.put("house_hit_vo", 1.0f);
        volumes.put("house_death_vo", 1.0f);
        volumes.put("girl_back_home_hit_vo", 0.7f);
        volumes.put("yoda_attack_vo", 0.5f);
        volumes.put("yoda_attack_vo", 0.5f);
        volumes.put("yoda_skill1_vo", 0.5f);
        volumes.put("yoda_skill2_vo", 0.5f);
        volumes.put("yoda_hit_vo", 0.4f);
        volumes.put("swashbuckler_attack_vo", 0.5f);
        volumes.put("swashbuckler_hit_vo", 0.5f);
        volumes.put("swashbuckler_skill2_vo", 0.4f);
        volumes.put("stoick_attack_vo", 0.5f);
        // The next three keys end in a digit directly after vo, with no underscore, unlike the
        // loop entries further down that use _vo_1 to _vo_3; the two forms are different strings.
        volumes.put("stoick_skill1_vo1", 0.5f);
        volumes.put("stoick_skill1_vo2", 0.5f);
        volumes.put("stoick_skill1_vo3", 0.5f);
        volumes.put("stoick_skill2_start_vo", 0.5f);
        volumes.put("stoick_skill2_end_vo", 0.5f);
        volumes.put("stoick_hit_vo", 0.7f);
        volumes.put("dumbledore_attack_vo", 0.4f);
        volumes.put("dumbledore_skill1_vo", 0.5f);
        volumes.put("dumbledore_skill2_vo", 0.5f);
        volumes.put("dumbledore_hit_vo", 0.7f);
        volumes.put("highwayman_attack_vo", 0.4f);
        volumes.put("highwayman_hit_vo", 0.4f);
        volumes.put("the_beast_attack_vo", 0.4f);
        volumes.put("the_beast_hit", 0.4f);
        volumes.put("the_beast_skill1_start_vo", 0.6f);
        volumes.put("antihero_attack_vo", 0.5f);
        volumes.put("antihero_hit", 0.5f);
        volumes.put("antihero_skill1_vo", 0.5f);
        volumes.put("antihero_skill2_vo", 0.5f);
        volumes.put("princess_buttercup_hit_vo", 0.4f);
        volumes.put("princess_buttercup_skill2_vo", 0.4f);
        volumes.put("noob_hero_hit_vo", 0.4f);
        volumes.put("noob_hero_attack_vo", 0.4f);
        // Three loop variants share 0.4f; they are stored separately even though their names
        // differ only in the last digit.
        volumes.put("noob_hero_skill1_loop_vo_1", 0.4f);
        volumes.put("noob_hero_skill1_loop_vo_2", 0.4f);
        volumes.put("noob_hero_skill1_loop_vo_3", 0.4f);
        volumes.put("noob_hero_skill1_start_vo", 0.4f);
        volumes.put("noob_hero_skill1_end_vo", 0.4f);
        volumes.put("magic_shrek_attack_vo", 0.5f);
        volumes.put("magic_shrek_skill1_vo1", 0.5f);
        volumes.put("magic_shrek_skill1_vo2", 0.4f);
        volumes.put("magic_shrek_hit_vo", 0.4f);
        volumes.put("magic_shrek_attack_vo", 0.5f);
        volumes.put("magic_shrek_skill2_vo", 0.4f);
        volumes.put("dark_magical_girl_hit_vo", 0.4f);
        volumes.put("dark_magical_girl_skill1_vo", 0.4f);
        volumes.put("rebel_attack_vo", 0.4f);
        volumes.put("rebel_hit_vo", 0.4f);
        volumes.put("rebel_skill1_start_vo", 0.4f);
        volumes.put("rebel_skill2_vo", 0.4f);
        volumes.put("engineer_attack_vo", 0.4f);
        volumes.put("engineer_hit_vo", 0.4f);
        volumes.put("engineer_skill1_vo", 0.4f);
        volumes.put("paladin_attack_vo", 0.4f);
        volumes.put("paladin_hit_vo", 0.4f);
        volumes.put("paladin_skill1_vo", 0.4f);
        volumes.put("paladin_skill2_vo", 0.4f);
        volumes.put("wile_e_coyote_attack_vo", 0.4f);
        volumes.put("wile_e_coyote_skill2_vo", 0.4f);
        // The variant number sits in the middle of these names, before _attack_vo, not at the end;
        // each minion tier is its own key at 0.6f.
        volumes.put("shield_minion_1_attack_vo", 0.6f);
        volumes.put("shield_minion_2_attack_vo", 0.6f);
        volumes.put("shield_minion_3_attack_vo", 0.6f);
        volumes.put("shield_minion_3_attack_vo", 0.6f);
        volumes.put("scarred_brawler_attack_vo", 0.5f);
        volumes.put("scarred_brawler_hit_vo", 0.5f);
        volumes.put("scarred_brawler_skill1_vo", 0.5f);
        volumes.put("scarred_brawler_skill2_vo", 0.5f);
        volumes.put("worgen_beast_attack_vo", 0.6f);
        volumes.put("worgen_beast_hit_vo", 0.6f);
        volumes.put("worgen_beast_skill1_vo", 0.6f);
        volumes.put("worgen_beast_skill2_vo", 0.6f);
        volumes.put("viking_shield_maiden_attack_vo", 0.6f);
        volumes.put("viking_shield_maiden_hit_vo", 0.6f);
        volumes.put("viking_shield_maiden_skill1_start_vo", 0.6f);
        volumes.put("viking_shield_maiden_skill2_vo", 0.6f);
        volumes.put("the_grizz_attack_vo", 0.5f);
        volumes.put("lady_knife_fighter_attack_vo", 0.6f);
        volumes.put("lady_knife_fighter_hit_vo", 0.6f);
        volumes.put("hardened_merc_attack_vo", 0.6f);
        volumes.put("hardened_merc_skill1_vo", 0.6f);
        volumes.put("hardened_merc_attack_vo", 0.6f);
        // This key ends in _magic rather than _vo and is set to 0.7f, above the 0.6f of the same
        // unit's voice lines.
        volumes.put("hardened_merc_skill1_magic", 0.7f);
        volumes.put("turtle_minion_attack_vo", 0.7f);
        volumes.put("turtle_minion_hit_vo", 0.6f);
        volumes.put("turtle_minion_skill_start_vo", 0.7f);
        volumes.put("turtle_minion_skill_end_vo", 0.7f);
        volumes.put("poison_mage_attack_vo", 0.7f);
        volumes.put("poison_mage_skill_vo", 0.7f);
        volumes.put("poison_mage_skill1_vo", 0.7f);
        volumes.put("pumbaa_attack_vo", 0.6f);
        // Idle variants 1, 2 and 4 sit at 0.12f, the lowest value in the map, while variant 3 is
        // 0.64f, a little over five times as loud.
        volumes.put("pumbaa_idle_1", 0.12f);
        volumes.put("pumbaa_idle_2", 0.12f);
        volumes.put("pumbaa_idle_3", 0.64f);
        volumes.put("pumbaa_idle_4", 0.12f);
        volumes.put("wisp_attack_vo", 0.5f);
        volumes.put("pumbaa_skill1_vo", 0.7f);
        volumes.put("pumbaa_skill2_vo", 0.75f);
        // Each colour variant of this unit has its own key, all at 0.7f; a new colour would have
        // no entry in this map until a line for it is added here.
        volumes.put("cult_acolyte_blue_attack_vo", 0.7f);
        volumes.put("cult_acolyte_dirty_red_attack_vo", 0.7f);
        volumes.put("cult_acolyte_green_attack_vo", 0.7f);
        volumes.put("cult_acolyte_purple_attack_vo", 0.7f);
        volumes.put("cult_acolyte_red_attack_vo", 0.7f);
        volumes.put("cult_acolyte_yellow_attack_vo", 0.7f);
        volumes.put("dungeon_corn_attack_vo", 0.5f);
        volumes.put("wraith_attack_vo", 0.5f);
        volumes.put("blind_fighter_blade_attack_vo", 0.5f);
        volumes.put("blind_fighter_blade_skill1_vo", 0.5f);
        volumes.put("blind_fighter_blade_skill2_vo", 0.5f);
        volumes.put("blind_fighter_bow_attack_vo", 0.5f);
        volumes.put("blind_fighter_bow_skill1_vo", 0.5f);
        volumes.put("blind_fighter_bow_skill2_vo", 0.5f);
        volumes.put("sorceress_attack_vo", 0.5f);
        volumes.put("sorceress_commonskill_vo", 0.5f);
        volumes.put("owlbear_attack1_vo", 0.7f);
        volumes.put("owlbear_attack2_vo", 0.7f);
        volumes.put("panther_stalker_death_vo", 0.7f);
        volumes.put("panther_stalker_attack_vo", 0.7f);
        volumes.put("panther_stalker_hit_vo", 0.7f);
        volumes.put("panther_stalker_skill1_start_vo", 0.7f);
        volumes.put("panther_stalker_victory_vo", 0.7f);
        // The hit line for this unit is 0.3f, half its 0.6f death line and tied for the lowest
        // value outside the idle entries.
        volumes.put("viper_prince_hit_vo", 0.3f);
        volumes.put("viper_prince_death_vo", 0.6f);
        volumes.put("serpent_king_attack_vo", 0.6f);
        volumes.put("serpent_king_skill1_vo", 0.6f);
        volumes.put("pixie_hit_vo", 0.6f);
        volumes.put("legolass_attack_vo", 0.4f);
        volumes.put("legolass_hit_vo", 0.5f);
        volumes.put("legolass_skill1_vo", 0.3f);
        volumes.put("legolass_skill2_vo", 0.3f);
        volumes.put("grimelda_reaper_attack_vo", 0.4f);
        volumes.put("grimelda_reaper_skill1_vo", 0.4f);
        volumes.put("grimelda_reaper_skill2_vo", 0.4f);
        volumes.put("grimelda_reaper_hit_vo", 0.4f);
        volumes.put("stage_magician_death_vo", 0.4f);
        volumes.put("stage_magician_hit_vo", 0.4f);
        volumes.put("stage_magician_skill2_vo", 0.4f);
        volumes.put("stage_magician_victory_vo", 0.4f);
        volumes.put("janitor_knight_attack_vo", 0.6f);
        // The last entry closes the block; any sound not put before here has no volume entry when
        // the class loads.
        volumes.put("janitor_knight_hit_vo", 0.6f);
    }
}
