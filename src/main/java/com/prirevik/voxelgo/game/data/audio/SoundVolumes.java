/*
 * Builds one shared, read-by-key table that maps sound key strings to float volume values, and
 * fills it entirely in a static initializer that runs once, when the class is first initialized.
 * Each entry is a literal put into a HashMap, so for any key the table holds whatever the last put
 * for that key left there; statement order matters only where a key repeats. Nothing here reads,
 * scales or clamps the values; other code looks them up by exact key string. A key with no put
 * returns null from get, and unboxing that null into a float throws NullPointerException.
 */
package com.prirevik.voxelgo.game.data.audio;

import java.util.HashMap;
import java.util.Map;

/**
 * Final and made only of static members, so it cannot be subclassed, and an instance, if one were
 * created, would carry no state of its own; all use goes through the static field.
 */
public final class SoundVolumes {
    /**
     * The reference is final but the HashMap behind it is not wrapped, so any code that can reach
     * the field can still put or remove entries after class initialization. Keys are matched by
     * String.equals, which is case-sensitive and exact: "Battle_Music" or "battle_music " would
     * miss. HashMap iteration order does not follow the order of the puts, so the grouping below
     * is not kept when the map is iterated.
     */
    public static final Map<String, Float> volumes;

    static {
        // Created with the default HashMap sizing: 16 buckets and a 0.75 load factor, so the first
        // resize comes when the 13th distinct key goes in, doubling to 32 buckets with a threshold
        // of 24. With hundreds of distinct keys put below, the table doubles several times while
        // this block runs. Repeated keys do not raise the size and so never trigger a resize.
        volumes = new HashMap<>();
        // Each float literal is autoboxed to a Float by put. A lookup of "battle_music" returns
        // 0.85f, and "campaign_music" returns 1.5f, so values above 1.0 are allowed in this table
        // and are not normalised against the main screen entry's 1.0.
        volumes.put("main_screen_music", 1.0f);
        volumes.put("battle_music", 0.85f);
        volumes.put("campaign_music", 1.5f);
        volumes.put("expeditions_music", 1.3f);
        volumes.put("mountain_music", 1.1f);

        // These two node button keys are put again with the same 1.0 further down. The second put
        // replaces the value with an equal one, so the result stays 1.0 and the map size does not
        // change.
        volumes.put("ui_campaign_node_button", 1.0f);
        volumes.put("ui_expeditions_node_button", 1.0f);
        // Numbered variants of one sound share one value, so whichever of _1, _2 or _3 is looked
        // up, the result is 0.7.
        volumes.put("hero_equip_1", 0.7f);
        volumes.put("hero_equip_2", 0.7f);
        volumes.put("hero_equip_3", 0.7f);
        volumes.put("ui_chest_item_1", 1.0f);
        volumes.put("ui_chest_item_2", 1.0f);
        volumes.put("ui_chest_item_3", 1.0f);
        // 0.4 is the lowest value put anywhere in the table; a few other keys share it, the coin
        // and item fly sounds among them.
        volumes.put("quest_collect", 0.4f);
        // Keys outside the music group take the same Float values and are stored in the same map;
        // nothing in the key or the value tells a music entry apart from an effect entry.
        volumes.put("raid_result", 0.8f);
        // The variant suffix here is a letter, not a number. A lookup built as "new_hero_1" finds
        // nothing and returns null, because only the letters a to d are put.
        volumes.put("new_hero_a", 0.7f);
        volumes.put("new_hero_b", 0.7f);
        volumes.put("new_hero_c", 0.7f);
        volumes.put("new_hero_d", 0.7f);
        volumes.put("hero_landing", 0.9f);
        // A shared combat key with no unit prefix, separate from the per-unit skill keys further
        // down; "combat_hero_skill" and, say, "rebel_skill1_start_vo" are unrelated entries.
        volumes.put("combat_hero_skill", 0.7f);

        // Block related
        volumes.put("combat_blocks_1", 0.6f);
        // The four block variants all map to 0.6, so a lookup of any index from 1 to 4 gives the
        // same level; index 0 or 5 returns null.
        volumes.put("combat_blocks_2", 0.6f);
        volumes.put("combat_blocks_3", 0.6f);
        volumes.put("combat_blocks_4", 0.6f);


        // UI close sounds sit at different levels under different keys: "ui_screen_close" gives
        // 0.7 and "ui_close_button" gives 0.5. Matching is by full key, so a caller must use the
        // exact one it means.
        volumes.put("ui_screen_close", 0.7f);
        volumes.put("ui_tab_button", 0.6f);
        volumes.put("ui_map_menu_button", 1.0f);
        volumes.put("ui_map_menu_open", 0.9f);
        volumes.put("ui_map_menu_close", 0.9f);
        volumes.put("ui_close_button", 0.5f);
        // Both arena keys map to 1.6, above the single chest open entry's 1.5; the table holds
        // these as plain numbers with no upper bound.
        volumes.put("ui_chest_open_single", 1.5f);
        volumes.put("arena_promote", 1.6f);
        volumes.put("arena_demote", 1.6f);

        // 1.5 for the diamond purchase sound; "ui_you_won_seq", put next, is set to 0.8 here but
        // is put again later in this block.
        volumes.put("purchase_diamonds", 1.5f);
        // Overwritten later in this block by a put of 0.9 under the same key; because HashMap.put
        // replaces the value, get("ui_you_won_seq") returns 0.9, not this 0.8.
        volumes.put("ui_you_won_seq", 0.8f);

        volumes.put("ui_pill_button", 0.6f);
        // 2.0 for the main level up key, while the four add keys set just after take 1.5 each.
        // They are five separate entries, and a lookup of "hero_level_up" never returns an add
        // value.
        volumes.put("hero_level_up", 2.0f);

        // Hero level up additional sounds
        volumes.put("hero_level_up_add1", 1.5f);
        // The add suffix carries its digit straight after "add", with no underscore:
        // "hero_level_up_add2" matches and "hero_level_up_add_2" returns null.
        volumes.put("hero_level_up_add2", 1.5f);
        volumes.put("hero_level_up_add3", 1.5f);
        volumes.put("hero_level_up_add4", 1.5f);

        // This small group sits apart from the earlier UI keys but lands in the same map; where a
        // UI key repeats, source order alone settles the outcome.
        volumes.put("ui_locations_button", 0.6f);
        volumes.put("sign_in_reward", 0.8f);
        volumes.put("ui_sell", 1.1f);
        // Second put for this key: its 0.9 replaces the earlier 0.8, and the entry count stays the
        // same because the key was already present.
        volumes.put("ui_you_won_seq", 0.9f);

        // Buttons
        volumes.put("ui_campaign_button", 1.3f);
        volumes.put("ui_no_background_button", 0.74f);
        volumes.put("ui_hero_selector_button", 2.0f);
        volumes.put("ui_hero_selector_1", 0.6f);
        volumes.put("ui_hero_selector_2", 0.6f);
        volumes.put("ui_heroes_button", 0.75f);
        volumes.put("ui_items_button", 0.7f);
        volumes.put("ui_quests_button", 0.7f);
        volumes.put("ui_mail_button", 0.7f);
        // 1.25 shows that values are not limited to one decimal place; the float literal is stored
        // as written, as the nearest float to that decimal.
        volumes.put("ui_plus_button", 1.25f);

        // Specific node selects/buttons
        volumes.put("ui_campaign_node_button", 1.0f);
        volumes.put("ui_expeditions_node_button", 1.0f);
        // Fight button keys are split per mode: the mountain key returns 1.1, while the campaign
        // and expeditions keys return 1.0.
        volumes.put("campaign_fight_button", 1.0f);
        volumes.put("mountain_fight_button", 1.1f);
        volumes.put("expeditions_fight_button", 1.0f);

        // 0.73f and 0.83f are not exact in binary floating point; each is stored as the nearest
        // float, so a caller comparing a looked-up value with == against a double literal 0.73
        // would see a mismatch.
        volumes.put("ui_trans_to_main_screen_wind_1", 0.73f);
        volumes.put("ui_trans_to_main_screen_wind_2", 0.83f);
        volumes.put("ui_trans_to_main_screen_wind_3", 0.83f);

        // Loot chest shake/open
        volumes.put("loot_chest_shake_1", 0.5f);
        volumes.put("loot_chest_shake_2", 0.5f);
        volumes.put("loot_chest_open", 0.5f);
        volumes.put("loot_coins_appear_1", 0.7f);
        volumes.put("loot_coins_appear_2", 0.7f);
        volumes.put("loot_coins_appear_3", 0.7f);
        volumes.put("loot_coins_appear_4", 0.7f);
        // Both fly sounds use 0.4, the lowest value in the table, below the 0.7 of the coin appear
        // variants just above.
        volumes.put("loot_coins_fly", 0.4f);
        volumes.put("loot_item_fly", 0.4f);

        // Shield Minion
        volumes.put("shield_minion_block_1", 1.0f);
        volumes.put("shield_minion_block_2", 1.0f);
        volumes.put("shield_minion_block_3", 1.0f);

        // Guild shop sounds
        volumes.put("guild_shop_contribute", 1.1f);
        volumes.put("guild_shop_stock", 2.0f);
        volumes.put("guild_shop_button", 0.7f);
        volumes.put("guild_shop_ambience", 0.8f);

        // The three orb keys differ (1.7, 1.8, 2.0), while the damage orb's shoot and impact keys
        // all return 2.0.
        volumes.put("damage_orb", 1.7f);
        volumes.put("support_orb", 1.8f);
        volumes.put("tank_orb", 2.0f);
        volumes.put("damage_orb_shoot_1", 2.0f);
        volumes.put("damage_orb_shoot_2", 2.0f);
        volumes.put("damage_orb_impact", 2.0f);



        // From here on most keys follow a unit prefix, then an event such as attack, hit, death,
        // skill1, skill2, victory or walk, then an optional detail and index. The map does not
        // parse this shape; it only stores whole strings, so a caller that assembles keys from
        // parts must produce exactly these spellings.
        volumes.put("dragon_lady_attack_vo", 1.0f);
        volumes.put("dragon_lady_attack_whoosh", 1.0f);
        volumes.put("dragon_lady_death_body", 1.0f);
        volumes.put("dragon_lady_death_drag", 1.0f);
        volumes.put("dragon_lady_death_drop", 1.0f);
        volumes.put("dragon_lady_death_vo", 1.0f);
        volumes.put("dragon_lady_hit_vo", 1.0f);
        // Skill1 is split into start, loop and end keys, and the two loop variants both return
        // 1.1. A lookup of a third loop index returns null because only _1 and _2 are put.
        volumes.put("dragon_lady_skill1_end_magic", 1.1f);
        volumes.put("dragon_lady_skill1_loop_magic_1", 1.1f);
        volumes.put("dragon_lady_skill1_loop_magic_2", 1.1f);

        volumes.put("dragon_lady_skill1_start_magic", 1.1f);
        volumes.put("dragon_lady_skill1_start_vo", 1.0f);
        // Skill2 for this unit has a single magic key at 0.9, lower than its skill1 entries at
        // 1.1.
        volumes.put("dragon_lady_skill2_magic", 0.9f);
        volumes.put("dragon_lady_victory_foley", 1.1f);
        volumes.put("dragon_lady_victory_lean", 1.1f);
        volumes.put("dragon_lady_victory_vo", 1.1f);
        // Four walk variants, each 1.0; picking any index from 1 to 4 gives the same value.
        volumes.put("dragon_lady_walk_1", 1.0f);
        volumes.put("dragon_lady_walk_2", 1.0f);
        volumes.put("dragon_lady_walk_3", 1.0f);
        volumes.put("dragon_lady_walk_4", 1.0f);

        // Attack keys for this unit run from 1.3 for the voice to 1.5 for whoosh and fist; the
        // skill1 group that follows goes up to 1.7 for its whoosh.
        volumes.put("hulk_attack_vo", 1.3f);
        volumes.put("hulk_attack_whoosh", 1.5f);
        volumes.put("hulk_attack_fist", 1.5f);
        volumes.put("hulk_skill1_fist", 1.4f);
        volumes.put("hulk_skill1_vo", 1.3f);
        volumes.put("hulk_skill1_magic", 1.5f);
        volumes.put("hulk_skill1_whoosh", 1.7f);

        // Two stomp keys use a digit directly after "stomp", with no underscore, unlike the walk
        // keys of the same unit, which use "_1" to "_3".
        volumes.put("hulk_skill2_vo", 1.2f);
        volumes.put("hulk_skill2_stomp1", 1.0f);
        volumes.put("hulk_skill2_stomp2", 1.0f);
        volumes.put("hulk_skill2_boom", 1.0f);

        volumes.put("hulk_death_body", 1.0f);
        volumes.put("hulk_death_vo", 1.2f);
        volumes.put("hulk_hit_vo", 1.0f);
        volumes.put("hulk_victory_fist_1", 1.1f);
        volumes.put("hulk_victory_fist_2", 1.1f);
        volumes.put("hulk_victory_vo", 1.0f);

        // Only three walk keys are put for this unit; "_4" returns null here while other units
        // have four.
        volumes.put("hulk_walk_1", 0.9f);
        volumes.put("hulk_walk_2", 0.9f);
        volumes.put("hulk_walk_3", 0.9f);

        // The necromancer's attack entries climb from 1.0 for the swish to 1.5 for the impact;
        // each is its own key.
        volumes.put("necromancer_attack_cast", 1.3f);
        volumes.put("necromancer_attack_impact", 1.5f);
        volumes.put("necromancer_attack_vo", 1.2f);

        volumes.put("necromancer_attack_swish", 1.0f);

        // The start voice and the first loop impact key below are each put twice with the same
        // value, so the table ends up with one entry apiece, holding 1.1 and 1.0.
        volumes.put("necromancer_skill1_start_magic", 1.0f);
        volumes.put("necromancer_skill1_start_vo", 1.1f);

        volumes.put("necromancer_skill1_loop_impact_1", 1.0f);
        volumes.put("necromancer_skill1_loop_impact_2", 1.0f);
        volumes.put("necromancer_skill1_loop_impact_3", 1.0f);

        // Repeat puts of keys already set just above with equal values; they replace each value
        // with itself and add no entry.
        volumes.put("necromancer_skill1_loop_impact_1", 1.0f);
        volumes.put("necromancer_skill1_start_vo", 1.1f);

        volumes.put("necromancer_skill2_vo", 1.1f);
        volumes.put("necromancer_skill2_magic", 1.3f);
        volumes.put("necromancer_skill2_impact", 1.0f);

        // Death keys use 1.2 for the voice and 1.1 for the gong, while the four walk keys after
        // them share 0.8.
        volumes.put("necromancer_death_vo", 1.2f);
        volumes.put("necromancer_death_gong", 1.1f);
        volumes.put("necromancer_hit_vo", 1.1f);
        volumes.put("necromancer_victory_cast", 1.1f);
        volumes.put("necromancer_victory_vo", 1.1f);
        volumes.put("necromancer_walk_1", 0.8f);
        volumes.put("necromancer_walk_2", 0.8f);
        volumes.put("necromancer_walk_3", 0.8f);
        volumes.put("necromancer_walk_4", 0.8f);

        // The keys for this unit start with attack whoosh and swish at 1.0; its only hit key is
        // the voice at 0.8.
        volumes.put("girl_back_home_attack_whoosh", 1.0f);
        volumes.put("girl_back_home_attack_swish", 1.0f);

        // Three flute variants are put, but the third returns 0.9 while the first two return 1.0,
        // so numbered siblings do not always share a value.
        volumes.put("girl_back_home_skill1_breath", 1.0f);
        volumes.put("girl_back_home_skill1_flute_1", 1.0f);
        volumes.put("girl_back_home_skill1_flute_2", 1.0f);
        volumes.put("girl_back_home_skill1_flute_3", 0.9f);
        volumes.put("girl_back_home_skill1_swish", 1.0f);
        volumes.put("girl_back_home_skill1_sword", 1.0f);
        volumes.put("girl_back_home_death", 1.0f);
        volumes.put("girl_back_home_skill2_dirt", 1.0f);
        volumes.put("girl_back_home_skill2_impact", 1.1f);
        volumes.put("girl_back_home_skill2_magic", 0.9f);
        volumes.put("girl_back_home_victory_breath", 1.0f);
        volumes.put("girl_back_home_victory_dirt", 1.0f);
        volumes.put("girl_back_home_victory_flute", 1.0f);
        volumes.put("girl_back_home_victory_sword", 1.0f);
        volumes.put("girl_back_home_hit_vo", 0.8f);

        // Walk variants for this unit are 0.8 each, lower than most of its skill keys at 1.0 or
        // more.
        volumes.put("girl_back_home_walk_1", 0.8f);
        volumes.put("girl_back_home_walk_2", 0.8f);
        volumes.put("girl_back_home_walk_3", 0.8f);
        volumes.put("girl_back_home_walk_4", 0.8f);

        // Index styles mix inside this unit: skill1 keys use "vo1" or "impact1" with no
        // underscore, skill2 loop keys use "loop_run_1", and walk keys use "walk_1", so each must
        // be spelled as put.
        volumes.put("stoick_attack_impact", 1.0f);
        volumes.put("stoick_attack_vo", 1.3f);
        volumes.put("stoick_attack_swish", 1.9f);

        volumes.put("stoick_skill1_vo1", 1.3f);
        volumes.put("stoick_skill1_vo2", 1.3f);
        volumes.put("stoick_skill1_vo3", 1.3f);
        volumes.put("stoick_skill1_impact1", 1.1f);
        volumes.put("stoick_skill1_impact2", 1.1f);
        volumes.put("stoick_skill1_impact3", 1.1f);
        volumes.put("stoick_skill1_impact4", 1.1f);
        volumes.put("stoick_skill1_feet1", 1.0f);
        volumes.put("stoick_skill1_feet2", 1.0f);
        volumes.put("stoick_skill1_feet3", 1.0f);
        volumes.put("stoick_skill1_feet4", 1.0f);
        // The four skill1 swish variants all return 1.9, among the highest values in this part of
        // the table.
        volumes.put("stoick_skill1_swish1", 1.9f);
        volumes.put("stoick_skill1_swish2", 1.9f);
        volumes.put("stoick_skill1_swish3", 1.9f);
        volumes.put("stoick_skill1_swish4", 1.9f);

        volumes.put("stoick_skill2_start_vo", 1.2f);
        // Five loop_run variants, all 1.1; a lookup of loop_run_6 returns null.
        volumes.put("stoick_skill2_loop_run_1", 1.1f);
        volumes.put("stoick_skill2_loop_run_2", 1.1f);
        volumes.put("stoick_skill2_loop_run_3", 1.1f);
        volumes.put("stoick_skill2_loop_run_4", 1.1f);
        volumes.put("stoick_skill2_loop_run_5", 1.1f);
        volumes.put("stoick_skill2_end_vo", 1.3f);
        volumes.put("stoick_skill2_end_whoosh", 1.3f);
        volumes.put("stoick_skill2_end_impact", 1.2f);
        // The death voice key is put here with 1.0 and again just below with 1.1; since the later
        // put replaces the value, get returns 1.1.
        volumes.put("stoick_death_vo", 1.0f);
        volumes.put("stoick_death_body", 1.1f);

        volumes.put("stoick_hit_vo", 1.2f);
        // Replaces the 1.0 put for this same key a few lines above, so this 1.1 is the value
        // lookups see.
        volumes.put("stoick_death_vo", 1.1f);
        volumes.put("stoick_victory_feet1", 1.0f);
        volumes.put("stoick_victory_feet2", 1.0f);
        volumes.put("stoick_victory_vo", 1.3f);

        // Walk variants for this unit are 0.5, about half of its victory and skill values.
        volumes.put("stoick_walk_1", 0.5f);
        volumes.put("stoick_walk_2", 0.5f);
        volumes.put("stoick_walk_3", 0.5f);
        volumes.put("stoick_walk_4", 0.5f);

        // Attack impact returns 1.6 and skill1 impact 1.8, each higher than the matching voice and
        // whoosh keys of the same step.
        volumes.put("house_attack_vo", 1.2f);
        volumes.put("house_attack_whoosh", 1.3f);
        volumes.put("house_attack_impact", 1.6f);

        volumes.put("house_skill1_vo", 1.2f);
        volumes.put("house_skill1_whoosh", 1.3f);
        volumes.put("house_skill1_impact", 1.8f);


        // 2.0 for skill2 magic, the top value this unit gets.
        volumes.put("house_skill2_magic", 2.0f);
        volumes.put("house_skill2_vo", 1.2f);
        volumes.put("house_hit_vo", 1.2f);
        volumes.put("house_death_vo", 1.0f);
        volumes.put("house_death_fall", 1.0f);
        volumes.put("house_death_ax", 1.2f);
        volumes.put("house_victory", 1.1f);
        volumes.put("house_walk_1", 0.8f);
        volumes.put("house_walk_2", 0.8f);
        volumes.put("house_walk_3", 0.8f);
        volumes.put("house_walk_4", 0.8f);
        // A new unit starts with no blank line before it; the map does not care about grouping,
        // only about key strings.
        volumes.put("swashbuckler_attack_swishes", 1.0f);
        volumes.put("swashbuckler_attack_vo", 1.1f);
        volumes.put("swashbuckler_attack_impact", 1.0f);

        volumes.put("swashbuckler_death_vo", 1.1f);
        volumes.put("swashbuckler_death_body", 1.0f);
        volumes.put("swashbuckler_hit_vo", 1.1f);
        volumes.put("swashbuckler_hit_feetsword", 1.2f);
        volumes.put("swashbuckler_victory_vo", 1.2f);
        volumes.put("swashbuckler_victory_sword", 1.2f);
        // Two loop families under skill1: blade runs from 1 to 5 and stab from 1 to 4, all at 1.0,
        // so "loop_stab_5" returns null while "loop_blade_5" returns 1.0.
        volumes.put("swashbuckler_skill1_loop_blade_1", 1.0f);
        volumes.put("swashbuckler_skill1_loop_blade_2", 1.0f);
        volumes.put("swashbuckler_skill1_loop_blade_3", 1.0f);
        volumes.put("swashbuckler_skill1_loop_blade_4", 1.0f);
        volumes.put("swashbuckler_skill1_loop_blade_5", 1.0f);
        volumes.put("swashbuckler_skill1_loop_stab_1", 1.0f);
        volumes.put("swashbuckler_skill1_loop_stab_2", 1.0f);
        volumes.put("swashbuckler_skill1_loop_stab_3", 1.0f);
        volumes.put("swashbuckler_skill1_loop_stab_4", 1.0f);
        volumes.put("swashbuckler_skill1_start_swish", 1.0f);
        volumes.put("swashbuckler_skill1_start_stab", 1.0f);
        volumes.put("swashbuckler_skill1_end_blades", 1.0f);
        volumes.put("swashbuckler_skill2_twirl", 1.1f);
        volumes.put("swashbuckler_skill2_vo", 1.0f);
        volumes.put("swashbuckler_skill2_whoosh", 1.1f);
        volumes.put("swashbuckler_walk_1", 0.8f);
        volumes.put("swashbuckler_walk_2", 0.8f);
        volumes.put("swashbuckler_walk_3", 0.8f);
        volumes.put("swashbuckler_walk_4", 0.8f);

        // Attack swish at 1.4 sits above attack impact at 1.3 for this unit, while in skill1 the
        // order is reversed: swish 1.2, impact 1.4.
        volumes.put("chosen_one_attack_swish", 1.4f);
        volumes.put("chosen_one_attack_impact", 1.3f);
        volumes.put("chosen_one_skill1_swish", 1.2f);
        volumes.put("chosen_one_skill1_impact", 1.4f);
        volumes.put("chosen_one_skill2_sword", 1.2f);
        volumes.put("chosen_one_skill2_magic", 1.4f);
        volumes.put("chosen_one_death", 1.0f);
        volumes.put("chosen_one_victory", 1.0f);
        volumes.put("chosen_one_hit_vo", 1.0f);
        volumes.put("chosen_one_walk_1", 0.8f);
        volumes.put("chosen_one_walk_2", 0.8f);
        volumes.put("chosen_one_walk_3", 0.8f);
        volumes.put("chosen_one_walk_4", 0.8f);
        // Attack impact and launch each have two numbered variants, 1.6 and 1.3, so a random index
        // of 1 or 2 gives the same level for each.
        volumes.put("dark_magical_girl_attack_impact_1", 1.6f);
        volumes.put("dark_magical_girl_attack_impact_2", 1.6f);
        volumes.put("dark_magical_girl_attack_launch_1", 1.3f);
        volumes.put("dark_magical_girl_attack_launch_2", 1.3f);
        volumes.put("dark_magical_girl_attack_swishes", 1.3f);
        volumes.put("dark_magical_girl_skill1_impact", 1.4f);
        volumes.put("dark_magical_girl_skill1_launch", 1.4f);
        volumes.put("dark_magical_girl_skill1_swishes", 1.3f);
        volumes.put("dark_magical_girl_skill1_vo", 1.2f);
        volumes.put("dark_magical_girl_skill2_magic", 1.3f);
        volumes.put("dark_magical_girl_skill2_cast", 1.3f);
        // Three skill2 impact variants at 1.8, the highest values this unit gets.
        volumes.put("dark_magical_girl_skill2_impact_1", 1.8f);
        volumes.put("dark_magical_girl_skill2_impact_2", 1.8f);
        volumes.put("dark_magical_girl_skill2_impact_3", 1.8f);
        volumes.put("dark_magical_girl_death_vo", 0.9f);
        volumes.put("dark_magical_girl_death_body", 0.9f);
        volumes.put("dark_magical_girl_death_staff", 0.8f);
        volumes.put("dark_magical_girl_hit_vo", 1.0f);
        volumes.put("dark_magical_girl_victory_vo", 1.0f);
        volumes.put("dark_magical_girl_victory_foot", 0.8f);
        volumes.put("dark_magical_girl_victory_swishes", 1.1f);
        volumes.put("dark_magical_girl_walk_1", 0.7f);
        volumes.put("dark_magical_girl_walk_2", 0.7f);
        volumes.put("dark_magical_girl_walk_3", 0.7f);
        volumes.put("dark_magical_girl_walk_4", 0.7f);
        // Attack cast returns 1.2, with impact and voice at 1.1.
        volumes.put("dumbledore_attack_cast", 1.2f);
        volumes.put("dumbledore_attack_impact", 1.1f);
        volumes.put("dumbledore_attack_vo", 1.1f);
        volumes.put("dumbledore_skill1_magic", 1.7f);
        volumes.put("dumbledore_skill1_vo", 1.1f);
        volumes.put("dumbledore_skill2_vo", 1.1f);
        volumes.put("dumbledore_skill2_impact", 1.3f);
        volumes.put("dumbledore_skill2_staff", 1.4f);
        volumes.put("dumbledore_skill2_thunder", 1.4f);
        volumes.put("dumbledore_death_vo", 1.1f);
        volumes.put("dumbledore_death_body", 0.8f);
        volumes.put("dumbledore_hit_vo", 1.1f);
        volumes.put("dumbledore_victory_vo", 1.1f);
        volumes.put("dumbledore_victory_magic", 1.0f);
        // Walk entries here are 0.4, tied for the lowest value in the table.
        volumes.put("dumbledore_walk_1", 0.4f);
        volumes.put("dumbledore_walk_2", 0.4f);
        volumes.put("dumbledore_walk_3", 0.4f);
        volumes.put("dumbledore_walk_4", 0.4f);
        // Attack impact returns 2.0 while the matching whoosh and voice return 1.0, so these steps
        // are stored at quite different levels under separate keys.
        volumes.put("grug_attack_impact", 2.0f);
        volumes.put("grug_attack_whoosh", 1.0f);
        volumes.put("grug_attack_vo", 1.0f);
        volumes.put("grug_skill1_vo", 1.0f);
        volumes.put("grug_skill1_impact", 1.3f);
        volumes.put("grug_skill1_whoosh", 1.0f);
        volumes.put("grug_skill2_vo", 1.0f);
        // Skill2 impact and swish use a digit joined straight to the word (impact1, swish1), with
        // no underscore, unlike this unit's walk keys.
        volumes.put("grug_skill2_impact1", 1.3f);
        volumes.put("grug_skill2_impact2", 1.3f);
        volumes.put("grug_skill2_impact3", 1.3f);
        volumes.put("grug_skill2_swish1", 1.0f);
        volumes.put("grug_skill2_swish2", 1.0f);
        volumes.put("grug_skill2_swish3", 1.0f);
        volumes.put("grug_death_vo", 1.0f);
        volumes.put("grug_death_body", 1.0f);
        volumes.put("grug_hit_vo", 1.0f);
        // Victory voice keys also join the digit without an underscore: "grug_victory_vo1" matches
        // and "grug_victory_vo_1" returns null.
        volumes.put("grug_victory_vo1", 1.0f);
        volumes.put("grug_victory_vo2", 1.0f);
        volumes.put("grug_victory_impact", 1.3f);
        volumes.put("grug_victory_scrape", 1.3f);
        volumes.put("grug_victory_whoosh", 1.1f);
        volumes.put("grug_walk_1", 1.0f);
        volumes.put("grug_walk_2", 1.0f);
        volumes.put("grug_walk_3", 1.0f);
        volumes.put("grug_walk_4", 1.0f);
        // Attack uses an "action" segment, so the cock sound is "highwayman_attack_action_cock",
        // not "highwayman_attack_cock", which returns null.
        volumes.put("highwayman_attack_vo", 1.0f);
        volumes.put("highwayman_attack_action_cock", 1.1f);
        volumes.put("highwayman_attack_action_fire", 1.3f);
        volumes.put("highwayman_hit_vo", 1.2f);
        volumes.put("highwayman_skill1_action_cock", 0.8f);
        volumes.put("highwayman_skill1_vo", 1.2f);
        volumes.put("highwayman_skill1_loop_1", 1.0f);
        volumes.put("highwayman_skill1_loop_2", 1.0f);
        volumes.put("highwayman_skill1_loop_3", 1.0f);

        volumes.put("highwayman_skill2_draw", 1.0f);
        volumes.put("highwayman_skill2_fire", 1.2f);
        volumes.put("highwayman_attack_impact_1", 0.7f);
        volumes.put("highwayman_attack_impact_2", 0.7f);
        volumes.put("highwayman_attack_impact_3", 0.7f);
        // Walk variants for this unit are 1.4, above most other units' walk values, which sit
        // between 0.4 and 1.0.
        volumes.put("highwayman_walk_1", 1.4f);
        volumes.put("highwayman_walk_2", 1.4f);
        volumes.put("highwayman_walk_3", 1.4f);
        volumes.put("highwayman_walk_4", 1.4f);

        // 2.4 is the highest value put anywhere in the table.
        volumes.put("highwayman_victory_twirl", 2.4f);
        volumes.put("highwayman_victory_vo", 0.8f);

        // Death keys also carry the action segment, for example "highwayman_death_action_body" at
        // 1.0.
        volumes.put("highwayman_death_vo", 1.0f);
        volumes.put("highwayman_death_action_gundrops", 1.5f);
        volumes.put("highwayman_death_action_body", 1.0f);

        // Attack impact is 1.7 against 1.0 for the whoosh, and skill2 has three pound variants at
        // 1.2.
        volumes.put("mass_destruction_attack_whoosh", 1.0f);
        volumes.put("mass_destruction_attack_impact", 1.7f);
        volumes.put("mass_destruction_skill1_whoosh", 1.0f);
        volumes.put("mass_destruction_skill1_impact", 1.3f);
        volumes.put("mass_destruction_death", 1.0f);
        volumes.put("mass_destruction_hit", 1.0f);
        volumes.put("mass_destruction_victory", 1.0f);
        volumes.put("mass_destruction_walk_1", 1.0f);
        volumes.put("mass_destruction_walk_2", 1.0f);
        volumes.put("mass_destruction_walk_3", 1.0f);
        volumes.put("mass_destruction_walk_4", 1.0f);
        volumes.put("mass_destruction_skill2_fire", 1.0f);
        volumes.put("mass_destruction_skill2_pound_1", 1.2f);
        volumes.put("mass_destruction_skill2_pound_2", 1.2f);
        volumes.put("mass_destruction_skill2_pound_3", 1.2f);

        // Three attack action variants at 1.6 each, well above the attack voice at 1.0.
        volumes.put("mother_nature_attack_action_1", 1.6f);
        volumes.put("mother_nature_attack_action_2", 1.6f);
        volumes.put("mother_nature_attack_action_3", 1.6f);
        volumes.put("mother_nature_attack_vo", 1.0f);
        volumes.put("mother_nature_attack_impact", 1.1f);

        volumes.put("mother_nature_skill1_start_magic", 1.2f);
        volumes.put("mother_nature_skill1_start_vo", 1.0f);
        // Nine skill1 loop variants plus a separate "loop_burst" key; the burst is not one of the
        // numbered variants and returns 1.0, while most loop indices return 1.3.
        volumes.put("mother_nature_skill1_loop_1", 1.3f);
        volumes.put("mother_nature_skill1_loop_2", 1.3f);
        volumes.put("mother_nature_skill1_loop_3", 1.13f);
        volumes.put("mother_nature_skill1_loop_4", 1.3f);
        volumes.put("mother_nature_skill1_loop_5", 1.3f);
        volumes.put("mother_nature_skill1_loop_6", 1.3f);
        volumes.put("mother_nature_skill1_loop_7", 1.3f);
        volumes.put("mother_nature_skill1_loop_8", 1.3f);
        volumes.put("mother_nature_skill1_loop_9", 1.3f);
        volumes.put("mother_nature_skill1_loop_burst", 1.0f);
        volumes.put("mother_nature_skill2_vo", 1.0f);
        volumes.put("mother_nature_skill2_magic", 1.4f);
        volumes.put("mother_nature_skill2_impact", 1.0f);

        volumes.put("mother_nature_death_action", 0.9f);
        volumes.put("mother_nature_death_vo", 1.0f);
        volumes.put("mother_nature_hit", 0.8f);
        // Victory action is 1.6 and victory voice 1.0; walk variants follow at 0.7.
        volumes.put("mother_nature_victory_action", 1.6f);
        volumes.put("mother_nature_victory_vo", 1.0f);
        volumes.put("mother_nature_walk_1", 0.7f);
        volumes.put("mother_nature_walk_2", 0.7f);
        volumes.put("mother_nature_walk_3", 0.7f);
        volumes.put("mother_nature_walk_4", 0.7f);

        // Skill2 impact has two numbered variants at 1.2; the walk keys for this unit are 0.5.
        volumes.put("princess_buttercup_attack_cast", 1.0f);
        volumes.put("princess_buttercup_attack_impact", 1.1f);
        volumes.put("princess_buttercup_skill1_magic", 1.0f);
        volumes.put("princess_buttercup_skill1_impact", 1.2f);
        volumes.put("princess_buttercup_skill1_swirl", 1.0f);
        volumes.put("princess_buttercup_skill2_vo", 1.2f);
        volumes.put("princess_buttercup_skill2_magic", 1.0f);
        volumes.put("princess_buttercup_skill2_impact_1", 1.2f);
        volumes.put("princess_buttercup_skill2_impact_2", 1.2f);
        volumes.put("princess_buttercup_death_body", 1.0f);
        volumes.put("princess_buttercup_death_vo", 1.0f);
        volumes.put("princess_buttercup_hit_vo", 0.8f);
        volumes.put("princess_buttercup_victory", 1.2f);
        volumes.put("princess_buttercup_walk_1", 0.5f);
        volumes.put("princess_buttercup_walk_2", 0.5f);
        volumes.put("princess_buttercup_walk_3", 0.5f);
        volumes.put("princess_buttercup_walk_4", 0.5f);
        // Skill1 uses start and loop keys; the two loop magic variants return 0.6, well below the
        // start float at 1.4.
        volumes.put("professor_mcgonagall_attack_launch", 1.2f);
        volumes.put("professor_mcgonagall_attack_vo", 1.0f);
        volumes.put("professor_mcgonagall_attack_impact", 1.0f);
        volumes.put("professor_mcgonagall_skill1_start_vo", 1.0f);
        volumes.put("professor_mcgonagall_skill1_start_float", 1.4f);
        volumes.put("professor_mcgonagall_skill1_loop_magic_1", 0.6f);
        volumes.put("professor_mcgonagall_skill1_loop_magic_2", 0.6f);
        volumes.put("professor_mcgonagall_skill2_vo", 1.0f);
        volumes.put("professor_mcgonagall_skill2_magic", 1.2f);
        volumes.put("professor_mcgonagall_death_vo", 1.0f);
        volumes.put("professor_mcgonagall_death_body", 1.0f);
        volumes.put("professor_mcgonagall_hit_vo", 1.1f);
        volumes.put("professor_mcgonagall_victory_vo", 1.0f);
        volumes.put("professor_mcgonagall_victory_magic", 1.0f);
        volumes.put("professor_mcgonagall_walk_1", 1.0f);
        volumes.put("professor_mcgonagall_walk_2", 1.0f);
        volumes.put("professor_mcgonagall_walk_3", 1.0f);
        volumes.put("professor_mcgonagall_walk_4", 1.0f);

        // Attack gunshot returns 1.5 and attack impact 1.6, with cock and voice at 1.0.
        volumes.put("veteran_captain_attack_cock", 1.0f);
        volumes.put("veteran_captain_attack_gunshot", 1.5f);
        volumes.put("veteran_captain_attack_impact", 1.6f);
        volumes.put("veteran_captain_attack_vo", 1.0f);
        volumes.put("veteran_captain_skill1_cock", 1.2f);
        volumes.put("veteran_captain_skill1_impact", 1.3f);
        volumes.put("veteran_captain_skill1_vo", 1.0f);
        // The skill1 shot variants end in a digit without an underscore, "shot1" to "shot3", all
        // at 1.4.
        volumes.put("veteran_captain_skill1_shot1", 1.4f);
        volumes.put("veteran_captain_skill1_shot2", 1.4f);
        volumes.put("veteran_captain_skill1_shot3", 1.4f);

        volumes.put("veteran_captain_skill2_twirl", 1.6f);
        volumes.put("veteran_captain_skill2_vo", 1.0f);
        volumes.put("veteran_captain_skill2_impact", 1.0f);
        volumes.put("veteran_captain_skill2_gunshot", 1.0f);
        volumes.put("veteran_captain_skill2_cock", 1.0f);

        volumes.put("veteran_captain_death_vo", 1.0f);
        volumes.put("veteran_captain_death_action", 1.0f);
        volumes.put("veteran_captain_hit", 1.0f);
        volumes.put("veteran_captain_victory_vo", 1.0f);
        volumes.put("veteran_captain_victory_cock", 1.0f);
        // Victory gunshot variants use "_1" and "_2"; walk variants after them use 0.8.
        volumes.put("veteran_captain_victory_gunshot_1", 1.0f);
        volumes.put("veteran_captain_victory_gunshot_2", 1.0f);
        volumes.put("veteran_captain_walk_1", 0.8f);
        volumes.put("veteran_captain_walk_2", 0.8f);
        volumes.put("veteran_captain_walk_3", 0.8f);
        volumes.put("veteran_captain_walk_4", 0.8f);

        // Skill1 burst returns 1.5 and skill2 magic 1.6, the highest entries for this unit.
        volumes.put("yoda_attack_vo", 1.2f);
        volumes.put("yoda_attack_impact", 1.4f);
        volumes.put("yoda_attack_launch", 1.0f);
        volumes.put("yoda_skill1_vo", 1.2f);
        volumes.put("yoda_skill1_launch", 1.4f);
        volumes.put("yoda_skill1_burst", 1.5f);
        volumes.put("yoda_skill2_magic", 1.6f);
        volumes.put("yoda_skill2_vo", 1.2f);
        volumes.put("yoda_death_vo", 1.2f);
        volumes.put("yoda_death_body", 1.1f);
        volumes.put("yoda_hit_vo", 1.1f);
        volumes.put("yoda_victory_vo", 1.2f);
        volumes.put("yoda_victory_tinkles", 1.3f);
        volumes.put("yoda_walk_1", 0.9f);
        volumes.put("yoda_walk_2", 0.9f);
        volumes.put("yoda_walk_3", 0.9f);
        volumes.put("yoda_walk_4", 0.9f);

        // Two attack slash variants at 1.2. The skill1 end key is put twice, both times with 1.1,
        // so it ends up as one entry.
        volumes.put("the_beast_attack_slash_1", 1.2f);
        volumes.put("the_beast_attack_slash_2", 1.2f);
        volumes.put("the_beast_attack_vo", 1.2f);
        volumes.put("the_beast_death_action", 1.5f);
        volumes.put("the_beast_death_vo", 1.3f);
        volumes.put("the_beast_hit", 1.2f);
        volumes.put("the_beast_skill1_loop_1", 1.1f);
        volumes.put("the_beast_skill1_loop_2", 1.1f);
        volumes.put("the_beast_skill1_start_vo", 1.2f);
        volumes.put("the_beast_skill1_end", 1.1f);
        // Skill2 start returns 0.8 and its two loop variants 0.7, lower than every skill1 entry of
        // this unit.
        volumes.put("the_beast_skill2_start", 0.8f);
        volumes.put("the_beast_skill2_loop_1", 0.7f);
        volumes.put("the_beast_skill2_loop_2", 0.7f);
        // Same key and value as the skill1 end put a few lines above; no new entry results and the
        // value stays 1.1.
        volumes.put("the_beast_skill1_end", 1.1f);
        volumes.put("the_beast_victory", 1.1f);
        volumes.put("the_beast_walk_1", 1.0f);
        volumes.put("the_beast_walk_2", 1.0f);
        volumes.put("the_beast_walk_3", 1.0f);
        volumes.put("the_beast_walk_4", 1.0f);

        // Attack fire returns 1.0 while attack foley returns 1.7; the two are separate keys for
        // the same attack.
        volumes.put("antihero_attack_fire", 1.0f);

        volumes.put("antihero_attack_vo", 1.2f);
        volumes.put("antihero_attack_foley", 1.7f);
        volumes.put("antihero_attack_impact", 1.4f);
        volumes.put("antihero_death_body", 1.3f);
        volumes.put("antihero_death_vo", 1.2f);
        volumes.put("antihero_skill1_fire", 1.1f);
        volumes.put("antihero_skill1_vo", 1.2f);
        volumes.put("antihero_skill1_foley", 1.7f);
        // Skill1 magic at 2.0 is the highest value this unit gets.
        volumes.put("antihero_skill1_magic", 2.0f);
        volumes.put("antihero_skill1_impact", 1.7f);

        volumes.put("antihero_skill2_vo", 1.2f);
        volumes.put("antihero_skill2_fire", 1.2f);
        volumes.put("antihero_skill2_impact", 1.0f);
        volumes.put("antihero_skill2_magic", 1.6f);
        volumes.put("antihero_skill2_pull", 1.1f);
        // 1.7 for the skill2 unsheath key, above the other skill2 keys, which run from 1.0 to 1.6.
        volumes.put("antihero_skill2_unsheath", 1.7f);
        volumes.put("antihero_hit", 1.3f);

        volumes.put("antihero_victory_foley", 1.4f);
        volumes.put("antihero_victory_knuckles", 1.1f);
        volumes.put("antihero_victory_vo", 1.1f);
        volumes.put("antihero_walk_1", 0.8f);
        volumes.put("antihero_walk_2", 0.8f);
        volumes.put("antihero_walk_3", 0.8f);
        volumes.put("antihero_walk_4", 0.8f);

        // Skill1 has start, loop and end keys. The loop voice variants are numbered while the loop
        // magic variants use letters a and b, so "loop_magic_1" returns null.
        volumes.put("noob_hero_attack_stab", 1.0f);
        volumes.put("noob_hero_attack_vo", 1.2f);
        volumes.put("noob_hero_death_body", 1.0f);
        volumes.put("noob_hero_death_vo", 1.2f);
        volumes.put("noob_hero_hit_vo", 1.2f);
        volumes.put("noob_hero_skill1_end_helmet", 1.0f);
        volumes.put("noob_hero_skill1_end_vo", 1.1f);
        volumes.put("noob_hero_skill1_loop_vo_1", 1.1f);
        volumes.put("noob_hero_skill1_loop_vo_2", 1.1f);
        volumes.put("noob_hero_skill1_loop_vo_3", 1.1f);
        volumes.put("noob_hero_skill1_loop_magic_a", 1.0f);
        volumes.put("noob_hero_skill1_loop_magic_b", 1.0f);
        volumes.put("noob_hero_skill1_impact", 1.0f);
        volumes.put("noob_hero_skill1_ricochet", 1.0f);
        volumes.put("noob_hero_skill1_start_vo", 1.1f);
        volumes.put("noob_hero_skill1_start_helmet", 1.0f);
        volumes.put("noob_hero_skill1_start_magic", 1.0f);
        volumes.put("noob_hero_skill2_vo", 1.0f);
        volumes.put("noob_hero_skill2_glassmagic", 1.0f);
        volumes.put("noob_hero_skill2_jump", 1.0f);
        volumes.put("noob_hero_skill2_whistle", 1.0f);
        // Victory sword and voice variants join the digit without an underscore, for example
        // "noob_hero_victory_vo1".
        volumes.put("noob_hero_victory_sword1", 1.0f);
        volumes.put("noob_hero_victory_sword2", 1.0f);
        volumes.put("noob_hero_victory_vo1", 1.0f);
        volumes.put("noob_hero_victory_vo2", 1.0f);
        volumes.put("noob_hero_walk_1", 1.0f);
        volumes.put("noob_hero_walk_2", 1.0f);
        volumes.put("noob_hero_walk_3", 1.0f);
        volumes.put("noob_hero_walk_4", 1.0f);
        // Seven skill1 slash variants share 1.5, and five skill2 chest variants share 1.0; an
        // index beyond those ranges returns null.
        volumes.put("magic_shrek_attack_slash", 1.2f);
        volumes.put("magic_shrek_attack_vo", 1.2f);

        volumes.put("magic_shrek_attack_whoosh", 1.2f);
        volumes.put("magic_shrek_death_body", 1.0f);
        volumes.put("magic_shrek_death_vo", 1.2f);
        volumes.put("magic_shrek_hit_vo", 1.2f);
        volumes.put("magic_shrek_skill1_slash1", 1.5f);
        volumes.put("magic_shrek_skill1_slash2", 1.5f);
        volumes.put("magic_shrek_skill1_slash3", 1.5f);
        volumes.put("magic_shrek_skill1_slash4", 1.5f);
        volumes.put("magic_shrek_skill1_slash5", 1.5f);
        volumes.put("magic_shrek_skill1_slash6", 1.5f);
        volumes.put("magic_shrek_skill1_slash7", 1.5f);
        volumes.put("magic_shrek_skill1_vo1", 1.1f);
        volumes.put("magic_shrek_skill1_vo2", 1.1f);
        volumes.put("magic_shrek_victory", 1.0f);
        volumes.put("magic_shrek_walk_1", 0.8f);
        volumes.put("magic_shrek_walk_2", 0.8f);
        volumes.put("magic_shrek_walk_3", 0.8f);
        volumes.put("magic_shrek_walk_4", 0.8f);
        volumes.put("magic_shrek_skill2_vo", 1.2f);
        volumes.put("magic_shrek_skill2_magic", 1.0f);
        volumes.put("magic_shrek_skill2_chest_1", 1.0f);
        volumes.put("magic_shrek_skill2_chest_2", 1.0f);
        volumes.put("magic_shrek_skill2_chest_3", 1.0f);
        volumes.put("magic_shrek_skill2_chest_4", 1.0f);
        volumes.put("magic_shrek_skill2_chest_5", 1.0f);
        // Three attack impact variants and two skill1 impact variants, all at 0.8, below the
        // attack voice at 1.1.
        volumes.put("rebel_attack_foley", 1.0f);
        volumes.put("rebel_attack_impact_1", 0.8f);
        volumes.put("rebel_attack_impact_2", 0.8f);
        volumes.put("rebel_attack_impact_3", 0.8f);
        volumes.put("rebel_attack_swishes", 0.9f);
        volumes.put("rebel_attack_vo", 1.1f);
        volumes.put("rebel_death_fall", 1.0f);
        volumes.put("rebel_death_stumble", 1.0f);
        volumes.put("rebel_death_vo", 1.0f);
        volumes.put("rebel_hit_vo", 1.0f);
        volumes.put("rebel_skill1_end_foley", 1.0f);
        volumes.put("rebel_skill1_loop_fire_1", 1.0f);
        volumes.put("rebel_skill1_loop_fire_2", 1.0f);
        volumes.put("rebel_skill1_start_foley", 1.0f);
        volumes.put("rebel_skill1_start_vo", 1.1f);
        volumes.put("rebel_skill1_impact_1", 0.8f);
        volumes.put("rebel_skill1_impact_2", 0.8f);
        // Skill2 throw variants join the digit with no underscore ("throw1", "throw2") and return
        // 0.9.
        volumes.put("rebel_skill2_throw1", 0.9f);
        volumes.put("rebel_skill2_throw2", 0.9f);
        volumes.put("rebel_skill2_vo", 1.0f);
        volumes.put("rebel_victory_swishes", 1.0f);
        volumes.put("rebel_victory_vo", 1.1f);
        volumes.put("rebel_walk_1", 1.0f);
        volumes.put("rebel_walk_2", 1.0f);
        volumes.put("rebel_walk_3", 1.0f);
        volumes.put("rebel_walk_4", 1.0f);

        // Most entries for this unit fall between 1.0 and 1.5, but its walk variants drop to 0.5.
        volumes.put("engineer_attack_vo", 1.3f);
        volumes.put("engineer_attack_impact", 1.5f);
        volumes.put("engineer_attack_whoosh", 1.2f);
        volumes.put("engineer_death_body", 1.3f);
        volumes.put("engineer_death_vo", 1.0f);
        volumes.put("engineer_hit_vo", 1.3f);

        volumes.put("engineer_skill1_kick", 1.2f);
        volumes.put("engineer_skill1_vo", 1.2f);
        volumes.put("engineer_skill1_wrench", 1.2f);
        // Bomb keys are "bomb1" and "bomb2" with no underscore, both at 1.2.
        volumes.put("engineer_skill2_bomb1", 1.2f);
        volumes.put("engineer_skill2_bomb2", 1.2f);
        volumes.put("engineer_skill2_impact", 1.2f);
        volumes.put("engineer_skill2_throw", 1.2f);

        volumes.put("engineer_victory_swing", 1.2f);
        volumes.put("engineer_victory_toss", 1.1f);
        volumes.put("engineer_walk_1", 0.5f);
        volumes.put("engineer_walk_2", 0.5f);
        volumes.put("engineer_walk_3", 0.5f);
        volumes.put("engineer_walk_4", 0.5f);
        // Voice keys for this unit sit at 1.3 to 1.4, and skill1 impact is its peak at 1.7.
        volumes.put("paladin_attack_vo", 1.4f);
        volumes.put("paladin_attack_sword", 1.3f);
        volumes.put("paladin_death_body", 1.1f);
        volumes.put("paladin_death_vo", 1.4f);
        volumes.put("paladin_hit_vo", 1.4f);
        volumes.put("paladin_skill1_fall", 1.2f);
        volumes.put("paladin_skill1_impact", 1.7f);
        volumes.put("paladin_skill1_swish", 1.2f);
        volumes.put("paladin_skill1_whirl", 1.2f);
        volumes.put("paladin_skill2_impact", 1.3f);
        volumes.put("paladin_skill2_vo", 1.3f);
        volumes.put("paladin_skill2_whoosh", 1.2f);
        volumes.put("paladin_victory_vo", 1.3f);
        volumes.put("paladin_victory_magic", 1.2f);
        volumes.put("paladin_walk_1", 0.8f);
        volumes.put("paladin_walk_2", 0.8f);
        volumes.put("paladin_walk_3", 0.8f);
        volumes.put("paladin_walk_4", 0.8f);
        // Attack cast returns 1.1 and attack impact 0.5, less than half, under different keys.
        volumes.put("blue_mage_attack_cast", 1.1f);
        volumes.put("blue_mage_attack_impact", 0.5f);

        volumes.put("blue_mage_death", 1.0f);
        // Four hit variants are named "hit_step1" to "hit_step4", with no underscore before the
        // digit, and each returns 1.3.
        volumes.put("blue_mage_hit_step1", 1.3f);
        volumes.put("blue_mage_hit_step2", 1.3f);
        volumes.put("blue_mage_hit_step3", 1.3f);
        volumes.put("blue_mage_hit_step4", 1.3f);

        volumes.put("blue_mage_skill1", 1.2f);
        volumes.put("blue_mage_skill2_magic", 1.4f);
        volumes.put("blue_mage_skill2_particles", 1.5f);
        volumes.put("blue_mage_walk_1", 0.8f);
        volumes.put("blue_mage_walk_2", 0.8f);
        volumes.put("blue_mage_walk_3", 0.8f);
        volumes.put("blue_mage_walk_4", 0.8f);

        // The values for this unit run from 1.0 for walking to 1.4 for attack impact.
        volumes.put("wile_e_coyote_attack_vo", 1.2f);
        volumes.put("wile_e_coyote_attack_fire", 1.1f);
        volumes.put("wile_e_coyote_attack_impact", 1.4f);
        volumes.put("wile_e_coyote_attack_pull", 1.1f);
        volumes.put("wile_e_coyote_death_vo", 1.2f);
        volumes.put("wile_e_coyote_death_body", 1.1f);
        volumes.put("wile_e_coyote_hit_vo", 1.2f);
        volumes.put("wile_e_coyote_skill1_breath", 1.2f);
        volumes.put("wile_e_coyote_skill1_flute", 1.2f);
        volumes.put("wile_e_coyote_skill2_vo", 1.2f);
        volumes.put("wile_e_coyote_skill2_fire", 1.1f);
        volumes.put("wile_e_coyote_skill2_impact", 1.3f);
        volumes.put("wile_e_coyote_skill2_magic", 1.2f);
        volumes.put("wile_e_coyote_skill2_pull", 1.2f);
        volumes.put("wile_e_coyote_victory_vo", 1.2f);
        volumes.put("wile_e_coyote_walk_1", 1.0f);
        volumes.put("wile_e_coyote_walk_2", 1.0f);
        volumes.put("wile_e_coyote_walk_3", 1.0f);
        volumes.put("wile_e_coyote_walk_4", 1.0f);
        // Three minion variants follow, each with its own numeric infix in the prefix.
        // "shadow_minion1" has no underscore before the digit, so "shadow_minion_1_hit_vo" returns
        // null.
        volumes.put("shadow_minion1_attack_vo", 1.0f);
        volumes.put("shadow_minion1_attack_slash1", 1.0f);
        volumes.put("shadow_minion1_attack_slash2", 1.0f);
        volumes.put("shadow_minion1_attack_whooshes", 1.0f);
        volumes.put("shadow_minion1_death_body", 1.0f);
        volumes.put("shadow_minion1_death_twirl", 1.0f);
        volumes.put("shadow_minion1_death_vo", 1.0f);
        volumes.put("shadow_minion1_hit_vo", 1.0f);
        volumes.put("shadow_minion1_victory_vo", 1.0f);
        volumes.put("shadow_minion1_walk_1", 1.0f);
        volumes.put("shadow_minion1_walk_2", 1.0f);
        volumes.put("shadow_minion1_walk_3", 1.0f);
        volumes.put("shadow_minion1_walk_4", 1.0f);
        volumes.put("shadow_minion2_attack_vo", 1.0f);
        volumes.put("shadow_minion2_attack_club1", 1.0f);
        volumes.put("shadow_minion2_attack_club2", 1.0f);
        volumes.put("shadow_minion2_attack_whooshes", 1.0f);
        volumes.put("shadow_minion2_death_body", 1.0f);
        volumes.put("shadow_minion2_death_club", 1.0f);
        volumes.put("shadow_minion2_death_vo", 1.0f);
        volumes.put("shadow_minion2_hit_vo", 1.0f);
        volumes.put("shadow_minion2_victory_vo", 1.0f);
        volumes.put("shadow_minion2_walk_1", 1.0f);
        volumes.put("shadow_minion2_walk_2", 1.0f);
        volumes.put("shadow_minion2_walk_3", 1.0f);
        volumes.put("shadow_minion2_walk_4", 1.0f);
        // Every entry for this third variant returns 1.0 except the death voice, which is 0.7.
        volumes.put("shadow_minion3_attack_vo", 1.0f);
        volumes.put("shadow_minion3_attack_fire", 1.0f);
        volumes.put("shadow_minion3_attack_impact", 1.0f);
        volumes.put("shadow_minion3_death_body", 1.0f);
        volumes.put("shadow_minion3_death_bow", 1.0f);
        volumes.put("shadow_minion3_death_vo", 0.7f);
        volumes.put("shadow_minion3_hit_vo", 1.0f);
        volumes.put("shadow_minion3_victory_vo", 1.0f);
        volumes.put("shadow_minion3_walk_1", 1.0f);
        volumes.put("shadow_minion3_walk_2", 1.0f);
        volumes.put("shadow_minion3_walk_3", 1.0f);
        volumes.put("shadow_minion3_walk_4", 1.0f);
        // One group per colour, each with attack voice, fire and impact keys. The voices all
        // return 0.7, while fire and impact differ by colour, for example 0.4 for blue fire and
        // 0.8 for dirty red fire.
        volumes.put("cult_acolyte_blue_attack_vo", 0.7f);
        volumes.put("cult_acolyte_blue_attack_fire", 0.4f);
        volumes.put("cult_acolyte_blue_attack_impact", 0.6f);
        volumes.put("cult_acolyte_dirty_red_attack_vo", 0.7f);

        volumes.put("cult_acolyte_dirty_red_attack_fire", 0.8f);
        volumes.put("cult_acolyte_dirty_red_attack_impact", 0.6f);
        volumes.put("cult_acolyte_green_attack_vo", 0.7f);
        volumes.put("cult_acolyte_green_attack_fire", 0.6f);
        volumes.put("cult_acolyte_green_attack_impact", 0.7f);
        volumes.put("cult_acolyte_purple_attack_vo", 0.7f);
        volumes.put("cult_acolyte_purple_attack_fire", 0.6f);
        volumes.put("cult_acolyte_purple_attack_impact", 0.6f);
        volumes.put("cult_acolyte_red_attack_vo", 0.7f);
        volumes.put("cult_acolyte_red_attack_fire", 0.6f);

        volumes.put("cult_acolyte_red_attack_impact", 0.5f);
        volumes.put("cult_acolyte_yellow_attack_vo", 0.7f);
        volumes.put("cult_acolyte_yellow_attack_fire", 0.6f);
        volumes.put("cult_acolyte_yellow_attack_impact", 0.6f);
        // Attack voice and victory keys carry a variant number with underscores
        // ("shield_minion_1_..."), while the death, stab, whoosh and walk keys after them are
        // shared by all variants and have no such number.
        volumes.put("shield_minion_1_attack_vo", 1.4f);
        volumes.put("shield_minion_1_victory", 1.2f);
        volumes.put("shield_minion_2_attack_vo", 1.4f);
        volumes.put("shield_minion_2_victory", 1.2f);
        volumes.put("shield_minion_3_attack_vo", 1.4f);
        volumes.put("shield_minion_3_victory", 1.2f);
        volumes.put("shield_minion_death", 1.1f);
        volumes.put("shield_minion_attack_stab_1", 1.2f);
        volumes.put("shield_minion_attack_stab_2", 1.2f);
        volumes.put("shield_minion_attack_stab_3", 1.2f);
        volumes.put("shield_minion_attack_whoosh_1", 1.2f);
        volumes.put("shield_minion_attack_whoosh_2", 1.2f);
        volumes.put("shield_minion_attack_whoosh_3", 1.2f);
        // The shared walk variants return 1.6, well above the block and stab keys of the same
        // prefix.
        volumes.put("shield_minion_walk_1", 1.6f);
        volumes.put("shield_minion_walk_2", 1.6f);
        volumes.put("shield_minion_walk_3", 1.6f);
        volumes.put("shield_minion_walk_4", 1.6f);

        // Every key in this unit's run returns 1.0.
        volumes.put("scarred_brawler_attack_swish", 1.0f);
        volumes.put("scarred_brawler_attack_sword", 1.0f);
        volumes.put("scarred_brawler_attack_vo", 1.0f);
        volumes.put("scarred_brawler_death_body1", 1.0f);
        volumes.put("scarred_brawler_death_body2", 1.0f);
        volumes.put("scarred_brawler_death_sword", 1.0f);
        volumes.put("scarred_brawler_death_vo", 1.0f);
        volumes.put("scarred_brawler_hit_vo", 1.0f);
        volumes.put("scarred_brawler_skill1_swish", 1.0f);
        volumes.put("scarred_brawler_skill1_sword1", 1.0f);
        volumes.put("scarred_brawler_skill1_sword2", 1.0f);
        volumes.put("scarred_brawler_skill1_vo", 1.0f);
        volumes.put("scarred_brawler_skill2_swishes", 1.0f);
        volumes.put("scarred_brawler_skill2_sword1", 1.0f);
        volumes.put("scarred_brawler_skill2_sword2", 1.0f);
        volumes.put("scarred_brawler_skill2_sword3", 1.0f);
        volumes.put("scarred_brawler_skill2_vo", 1.0f);
        volumes.put("scarred_brawler_victory_step", 1.0f);
        volumes.put("scarred_brawler_victory_vo", 1.0f);
        volumes.put("scarred_brawler_walk_1", 1.0f);
        volumes.put("scarred_brawler_walk_2", 1.0f);
        volumes.put("scarred_brawler_walk_3", 1.0f);
        volumes.put("scarred_brawler_walk_4", 1.0f);

        // Every key in this unit's run returns 1.0, from attack through walk.
        volumes.put("worgen_beast_attack_blade", 1.0f);
        volumes.put("worgen_beast_attack_swish1", 1.0f);
        volumes.put("worgen_beast_attack_swish2", 1.0f);
        volumes.put("worgen_beast_attack_vo", 1.0f);
        volumes.put("worgen_beast_death_bodyblade", 1.0f);
        volumes.put("worgen_beast_death_vo", 1.0f);
        volumes.put("worgen_beast_hit_vo", 1.0f);
        volumes.put("worgen_beast_skill1_blade", 1.0f);
        volumes.put("worgen_beast_skill1_swish", 1.0f);
        volumes.put("worgen_beast_skill1_vo", 1.0f);
        volumes.put("worgen_beast_skill1_whirs", 1.0f);
        volumes.put("worgen_beast_skill2_blade", 1.0f);
        volumes.put("worgen_beast_skill2_flesh", 1.0f);
        volumes.put("worgen_beast_skill2_swish", 1.0f);
        volumes.put("worgen_beast_skill2_vo", 1.0f);
        volumes.put("worgen_beast_victory_vo", 1.0f);
        volumes.put("worgen_beast_walk_1", 1.0f);
        volumes.put("worgen_beast_walk_2", 1.0f);
        volumes.put("worgen_beast_walk_3", 1.0f);
        volumes.put("worgen_beast_walk_4", 1.0f);
        // Skill1 start shield at 1.5 and victory impact at 1.4 are the top values here; the three
        // skill1 loop variants return 1.3.
        volumes.put("viking_shield_maiden_attack_impact", 1.2f);
        volumes.put("viking_shield_maiden_attack_vo", 1.0f);
        volumes.put("viking_shield_maiden_death_body", 1.0f);
        volumes.put("viking_shield_maiden_death_shield", 1.0f);
        volumes.put("viking_shield_maiden_death_vo", 1.0f);
        volumes.put("viking_shield_maiden_hit_vo", 1.0f);
        volumes.put("viking_shield_maiden_skill1_loop_1", 1.3f);
        volumes.put("viking_shield_maiden_skill1_loop_2", 1.3f);
        volumes.put("viking_shield_maiden_skill1_loop_3", 1.3f);
        volumes.put("viking_shield_maiden_skill1_start_shield", 1.5f);
        volumes.put("viking_shield_maiden_skill1_start_swish", 1.0f);
        volumes.put("viking_shield_maiden_skill1_start_vo", 1.0f);
        volumes.put("viking_shield_maiden_skill2_magic", 1.3f);
        volumes.put("viking_shield_maiden_skill2_swish", 1.0f);
        volumes.put("viking_shield_maiden_skill2_vo", 1.0f);
        volumes.put("viking_shield_maiden_victory_impact", 1.4f);
        volumes.put("viking_shield_maiden_victory_vo", 1.0f);
        // Start and skill2 horn keys return 1.8, while the boar, feet and magic loop variants
        // mostly return 1.0. Loop feet variants use letters a and b, and the others use digits.
        volumes.put("the_grizz_attack_boar", 1.0f);
        volumes.put("the_grizz_attack_feet", 1.0f);
        volumes.put("the_grizz_attack_impact", 1.2f);

        volumes.put("the_grizz_attack_vo", 1.4f);
        volumes.put("the_grizz_death_boar", 1.0f);
        volumes.put("the_grizz_death_feet", 1.0f);
        volumes.put("the_grizz_death_vo", 1.4f);
        volumes.put("the_grizz_hit_vo", 1.0f);
        volumes.put("the_grizz_hit_boar", 1.0f);
        volumes.put("the_grizz_skill1_start_horn", 1.8f);
        volumes.put("the_grizz_skill1_loop_boar_1", 1.0f);
        volumes.put("the_grizz_skill1_loop_boar_2", 1.0f);
        volumes.put("the_grizz_skill1_loop_boar_3", 1.0f);
        volumes.put("the_grizz_skill1_loop_feet_a", 1.0f);
        volumes.put("the_grizz_skill1_loop_feet_b", 1.0f);
        volumes.put("the_grizz_skill1_loop_magic_1", 1.0f);
        volumes.put("the_grizz_skill1_loop_magic_2", 1.0f);
        volumes.put("the_grizz_skill1_loop_magic_3", 1.0f);
        volumes.put("the_grizz_skill1_loop_magic_4", 1.0f);
        volumes.put("the_grizz_skill1_end_vo", 1.3f);
        volumes.put("the_grizz_skill1_end_feet", 1.0f);
        volumes.put("the_grizz_skill2_boar1", 1.0f);
        volumes.put("the_grizz_skill2_boar2", 1.0f);
        volumes.put("the_grizz_skill2_horn", 1.8f);
        volumes.put("the_grizz_skill2_feet", 1.8f);
        volumes.put("the_grizz_victory_boar", 1.0f);
        volumes.put("the_grizz_victory_feet", 1.0f);
        volumes.put("the_grizz_victory_vo", 1.4f);
        volumes.put("the_grizz_walk_1", 1.0f);
        volumes.put("the_grizz_walk_2", 1.0f);
        volumes.put("the_grizz_walk_3", 1.0f);
        volumes.put("the_grizz_walk_4", 1.0f);
        // Every key in this unit's run returns 1.0; four attack impact variants and two pairs of
        // skill1 loop variants are put.
        volumes.put("lady_knife_fighter_attack_impact_1", 1.0f);
        volumes.put("lady_knife_fighter_attack_impact_2", 1.0f);
        volumes.put("lady_knife_fighter_attack_impact_3", 1.0f);
        volumes.put("lady_knife_fighter_attack_impact_4", 1.0f);
        volumes.put("lady_knife_fighter_attack_swishes", 1.0f);
        volumes.put("lady_knife_fighter_attack_vo", 1.0f);
        volumes.put("lady_knife_fighter_death_feet", 1.0f);
        volumes.put("lady_knife_fighter_death_vo", 1.0f);
        volumes.put("lady_knife_fighter_hit_vo", 1.0f);
        volumes.put("lady_knife_fighter_skill1_end_body", 1.0f);
        volumes.put("lady_knife_fighter_skill1_loop_knife_1", 1.0f);
        volumes.put("lady_knife_fighter_skill1_loop_knife_2", 1.0f);
        volumes.put("lady_knife_fighter_skill1_loop_swishes_1", 1.0f);
        volumes.put("lady_knife_fighter_skill1_loop_swishes_2", 1.0f);
        volumes.put("lady_knife_fighter_skill1_start_vo", 1.0f);
        volumes.put("lady_knife_fighter_skill2", 1.0f);
        volumes.put("lady_knife_fighter_victory_feet", 1.0f);
        volumes.put("lady_knife_fighter_victory_swishes", 1.0f);
        volumes.put("lady_knife_fighter_victory_vo", 1.0f);
        volumes.put("lady_knife_fighter_walk_1", 1.0f);
        volumes.put("lady_knife_fighter_walk_2", 1.0f);
        volumes.put("lady_knife_fighter_walk_3", 1.0f);
        volumes.put("lady_knife_fighter_walk_4", 1.0f);
        // The death key is put twice for this unit: first with 1.0 and again after the skill2
        // entries with 1.5.
        volumes.put("water_elemental_attack_fire", 1.3f);
        volumes.put("water_elemental_attack_impact", 1.2f);
        volumes.put("water_elemental_death", 1.0f);
        volumes.put("water_elemental_hit", 1.0f);
        volumes.put("water_elemental_skill1", 2.0f);
        volumes.put("water_elemental_skill1_impact", 1.6f);
        volumes.put("water_elemental_skill2_fire", 1.4f);
        volumes.put("water_elemental_skill2_impact", 1.4f);
        // Replaces the 1.0 put for the same key a few lines above, so lookups of this death key
        // return 1.5.
        volumes.put("water_elemental_death", 1.5f);
        // Three numbered impact variants for both the attack and skill2, each at 1.2; the skill1
        // magic key is lower at 0.8.
        volumes.put("hardened_merc_attack_fire", 1.0f);
        volumes.put("hardened_merc_attack_impact_1", 1.2f);
        volumes.put("hardened_merc_attack_impact_2", 1.2f);
        volumes.put("hardened_merc_attack_impact_3", 1.2f);
        volumes.put("hardened_merc_attack_pull", 1.0f);
        volumes.put("hardened_merc_attack_vo", 1.0f);
        volumes.put("hardened_merc_death_body", 1.0f);
        volumes.put("hardened_merc_death_vo", 1.0f);
        volumes.put("hardened_merc_hit_vo", 1.0f);
        volumes.put("hardened_merc_skill1_fire", 1.0f);
        volumes.put("hardened_merc_skill1_impact", 1.2f);
        volumes.put("hardened_merc_skill1_magic", 0.8f);
        volumes.put("hardened_merc_skill1_pull", 1.0f);
        volumes.put("hardened_merc_skill1_vo", 1.0f);
        volumes.put("hardened_merc_skill2_fire", 1.0f);
        volumes.put("hardened_merc_skill2_impact_1", 1.2f);
        volumes.put("hardened_merc_skill2_impact_2", 1.2f);
        volumes.put("hardened_merc_skill2_impact_3", 1.2f);
        volumes.put("hardened_merc_victory_fire", 1.0f);
        volumes.put("hardened_merc_victory_pull", 1.0f);
        volumes.put("hardened_merc_victory_vo", 1.0f);
        volumes.put("hardened_merc_victory_whistle", 1.0f);
        volumes.put("hardened_merc_walk_1", 1.0f);
        volumes.put("hardened_merc_walk_2", 1.0f);
        volumes.put("hardened_merc_walk_3", 1.0f);
        volumes.put("hardened_merc_walk_4", 1.0f);
        // Keys with "skill" and keys with "skill1" are distinct strings, so "wraith_skill_vo" and
        // "wraith_skill1_vo" are separate entries that happen to share 1.0, while skill magic is
        // 1.5 and skill1 magic is 1.2.
        volumes.put("wraith_attack_vo", 1.0f);
        volumes.put("wraith_attack_fire", 1.0f);
        volumes.put("wraith_attack_impact", 1.3f);
        volumes.put("wraith_hit_vo", 1.0f);
        volumes.put("wraith_skill_magic", 1.5f);
        volumes.put("wraith_skill_vo", 1.0f);
        volumes.put("wraith_skill1_vo", 1.0f);
        volumes.put("wraith_skill1_magic", 1.2f);
        volumes.put("wraith_death_magic", 1.5f);
        volumes.put("wraith_death_vo", 1.0f);
        volumes.put("wraith_victory_vo", 1.0f);
        volumes.put("wraith_victory_magic", 1.5f);
        // Same split as the unit above: "skill" and "skill1" keys are separate entries, and death
        // voice here is 1.6 against 1.1 for the body.
        volumes.put("poison_mage_attack_fire", 1.5f);
        volumes.put("poison_mage_attack_vo", 1.1f);
        volumes.put("poison_mage_attack_impact", 1.3f);
        volumes.put("poison_mage_hit_vo", 1.1f);
        volumes.put("poison_mage_skill_vo", 1.1f);
        volumes.put("poison_mage_skill_fire", 1.1f);
        volumes.put("poison_mage_skill_impact", 1.1f);
        volumes.put("poison_mage_skill1_vo", 1.1f);
        volumes.put("poison_mage_skill1_cast", 1.2f);
        volumes.put("poison_mage_skill1_impact", 1.3f);
        volumes.put("poison_mage_death_body", 1.1f);
        volumes.put("poison_mage_death_vo", 1.6f);
        volumes.put("poison_mage_victory_vo", 1.0f);
        volumes.put("poison_mage_victory_magic", 1.5f);
        // Voice keys for this unit are 0.8, while skill start and loop magic return 1.4.
        volumes.put("turtle_minion_attack_vo", 0.8f);
        volumes.put("turtle_minion_attack_impact", 1.0f);
        volumes.put("turtle_minion_death_body", 1.0f);
        volumes.put("turtle_minion_death_vo", 0.8f);
        volumes.put("turtle_minion_death_staff", 1.0f);
        volumes.put("turtle_minion_hit_vo", 0.8f);
        volumes.put("turtle_minion_skill_start_vo", 0.8f);
        volumes.put("turtle_minion_skill_start_magic", 1.4f);
        volumes.put("turtle_minion_skill_loop_magic_1", 1.4f);
        volumes.put("turtle_minion_skill_loop_magic_2", 1.4f);
        volumes.put("turtle_minion_skill_loop_magic_3", 1.4f);
        volumes.put("turtle_minion_skill_end_vo", 0.8f);
        volumes.put("turtle_minion_skill_end_action", 1.0f);
        volumes.put("turtle_minion_skill_end_explode", 1.0f);
        volumes.put("turtle_minion_victory_foot", 1.0f);
        volumes.put("turtle_minion_victory_swish", 1.0f);
        volumes.put("turtle_minion_victory_vo", 0.8f);
        volumes.put("turtle_minion_walk_1", 1.0f);
        volumes.put("turtle_minion_walk_2", 1.0f);
        volumes.put("turtle_minion_walk_3", 1.0f);
        volumes.put("turtle_minion_walk_4", 1.0f);
        // Idle keys appear only for this unit among those above; four numbered variants, each at
        // 1.8.
        volumes.put("pumbaa_attack_vo", 1.0f);
        volumes.put("pumbaa_attack_cast", 1.5f);
        volumes.put("pumbaa_attack_impact", 1.8f);
        volumes.put("pumbaa_death_fall", 1.0f);
        volumes.put("pumbaa_death_vo", 1.0f);
        volumes.put("pumbaa_hit_vo", 1.0f);
        volumes.put("pumbaa_hit_bird", 1.5f);
        volumes.put("pumbaa_idle_1", 1.8f);

        volumes.put("pumbaa_idle_2", 1.8f);
        volumes.put("pumbaa_idle_3", 1.8f);
        volumes.put("pumbaa_idle_4", 1.8f);

        volumes.put("pumbaa_skill1_magic", 1.0f);
        volumes.put("pumbaa_skill1_vo", 1.0f);
        volumes.put("pumbaa_skill2_vo", 1.0f);
        volumes.put("pumbaa_skill2_bird", 1.8f);
        volumes.put("pumbaa_victory_bird", 1.8f);
        volumes.put("pumbaa_victory_vo", 1.0f);
        volumes.put("pumbaa_walk_1", 1.0f);
        volumes.put("pumbaa_walk_2", 1.0f);
        volumes.put("pumbaa_walk_3", 1.0f);
        volumes.put("pumbaa_walk_4", 1.0f);

        // Only three walk variants are put here, so "wisp_walk_4" returns null; skill2 cast at 2.0
        // is this unit's highest entry.
        volumes.put("wisp_attack_cast", 1.4f);
        volumes.put("wisp_attack_vo", 1.6f);
        volumes.put("wisp_death", 1.2f);
        volumes.put("wisp_hit_vo", 1.4f);
        volumes.put("wisp_skill1_cast", 1.7f);
        volumes.put("wisp_skill1_vo", 1.3f);
        volumes.put("wisp_skill1_hit", 1.8f);
        volumes.put("wisp_skill2_cast", 2.0f);
        volumes.put("wisp_skill2_vo", 1.5f);
        volumes.put("wisp_victory", 1.2f);
        volumes.put("wisp_walk_1", 1.0f);
        volumes.put("wisp_walk_2", 1.0f);
        volumes.put("wisp_walk_3", 1.0f);
        // Two walk variants for this unit; skill1 vomit at 1.6 is its highest entry.
        volumes.put("dungeon_corn_attack_fire", 0.7f);
        volumes.put("dungeon_corn_attack_impact_1", 1.0f);
        volumes.put("dungeon_corn_attack_impact_2", 1.0f);
        volumes.put("dungeon_corn_attack_vo", 0.9f);
        volumes.put("dungeon_corn_death_vo", 0.9f);
        volumes.put("dungeon_corn_death_body", 1.0f);
        volumes.put("dungeon_corn_skill1_rain", 1.0f);
        volumes.put("dungeon_corn_skill1_vo", 0.9f);
        volumes.put("dungeon_corn_skill1_vomit", 1.6f);
        volumes.put("dungeon_corn_skill1_windturn", 1.0f);
        volumes.put("dungeon_corn_skill2_vo", 0.9f);
        volumes.put("dungeon_corn_skill2_result_1", 1.0f);
        volumes.put("dungeon_corn_skill2_result_2", 1.0f);
        volumes.put("dungeon_corn_skill2_fly", 1.0f);
        volumes.put("dungeon_corn_victory_vo", 0.9f);
        volumes.put("dungeon_corn_victory_cheer", 1.3f);
        volumes.put("dungeon_corn_walk_1", 1.0f);
        volumes.put("dungeon_corn_walk_2", 1.0f);
        // Every key in this unit's run returns 1.0, including three numbered skill2 wind variants.
        volumes.put("snow_hulk_attack_foley", 1.0f);
        volumes.put("snow_hulk_attack_wind", 1.0f);
        volumes.put("snow_hulk_attack_impact", 1.0f);
        volumes.put("snow_hulk_attack_shatters", 1.0f);
        volumes.put("snow_hulk_death_body", 1.0f);
        volumes.put("snow_hulk_death_wind", 1.0f);
        volumes.put("snow_hulk_death_foley", 1.0f);
        volumes.put("snow_hulk_hit_impact", 1.0f);
        volumes.put("snow_hulk_hit_shatters", 1.0f);
        volumes.put("snow_hulk_hit_wind", 1.0f);
        volumes.put("snow_hulk_skill1_foley", 1.0f);
        volumes.put("snow_hulk_skill1_wind", 1.0f);
        volumes.put("snow_hulk_skill1_shatters", 1.0f);
        volumes.put("snow_hulk_skill2_wind_1", 1.0f);
        volumes.put("snow_hulk_skill2_wind_2", 1.0f);
        volumes.put("snow_hulk_skill2_wind_3", 1.0f);
        volumes.put("snow_hulk_victory_stomp1", 1.0f);
        volumes.put("snow_hulk_victory_stomp2", 1.0f);
        volumes.put("snow_hulk_walk_1", 1.0f);
        volumes.put("snow_hulk_walk_2", 1.0f);
        volumes.put("snow_hulk_walk_3", 1.0f);
        volumes.put("snow_hulk_walk_4", 1.0f);

        // Only impact entries are put for the blade and bow variants, each at 1.6; keys for their
        // other events return null from this table.
        volumes.put("blind_fighter_blade_attack_spearimpact", 1.6f);
        volumes.put("blind_fighter_blade_skill1_spearimpact", 1.6f);
        volumes.put("blind_fighter_blade_skill2_spearimpact", 1.6f);
        volumes.put("blind_fighter_bow_attack_impact", 1.6f);
        volumes.put("blind_fighter_bow_skill1_impact", 1.6f);
        volumes.put("blind_fighter_bow_skill2_impact", 1.6f);
        volumes.put("sorceress_attack_impact", 1.6f);
        volumes.put("sorceress_commonskill_impact", 1.6f);
        // Single entry for this unit; any other event key with this prefix returns null.
        volumes.put("panther_stalker_attack_vo", 1.0f);
        // Attack impact at 1.7 is the highest here; most of the other entries for this unit are
        // 1.5.
        volumes.put("tentacle_siren_attack_fire", 1.5f);
        volumes.put("tentacle_siren_attack_impact", 1.7f);
        volumes.put("tentacle_siren_attack_orb", 1.5f);
        volumes.put("tentacle_siren_skill1_conjur", 1.5f);
        volumes.put("tentacle_siren_skill1_wind", 1.5f);
        volumes.put("tentacle_siren_skill2_electro", 1.5f);
        volumes.put("tentacle_siren_skill2_projectile", 1.5f);
        volumes.put("tentacle_siren_skill2_impact", 1.5f);
        volumes.put("tentacle_siren_victory", 1.2f);
        volumes.put("big_and_silent_attack_impact", 1.5f);
        volumes.put("big_and_silent_skill1_clack", 1.4f);
        // Every entry for this unit returns 1.4, put in the order attack impact, skills, then
        // attack cast; order does not matter since no key repeats.
        volumes.put("serpent_king_attack_impact", 1.4f);
        volumes.put("serpent_king_skill1_magic", 1.4f);
        volumes.put("serpent_king_skill1_twirl", 1.4f);
        volumes.put("serpent_king_skill2_staff", 1.4f);
        volumes.put("serpent_king_skill2_flames", 1.4f);
        volumes.put("serpent_king_skill2_output", 1.4f);
        volumes.put("serpent_king_attack_cast", 1.4f);


        // Two dungeon keys without a unit prefix, both 1.5.
        volumes.put("dungeon_ambience", 1.5f);
        volumes.put("dungeon_well_fall", 1.5f);
        volumes.put("splash_phoenix_attack_projectile", 1.4f);
        volumes.put("splash_phoenix_attack_impact", 1.2f);
        volumes.put("splash_phoenix_skill1_cast", 1.7f);
        volumes.put("splash_phoenix_skill1_projectile", 1.4f);
        volumes.put("splash_phoenix_skill1_impact_1", 1.8f);
        volumes.put("splash_phoenix_skill1_impact_2", 1.8f);
        // The three bubble keys differ by name, not by index: high returns 1.0, while med and low
        // return 1.8.
        volumes.put("splash_phoenix_skill2_bubbles_high", 1.0f);
        volumes.put("splash_phoenix_skill2_bubbles_med", 1.8f);
        volumes.put("splash_phoenix_skill2_bubbles_low", 1.8f);
        volumes.put("splash_phoenix_skill2_pop_a", 2.0f);
        volumes.put("splash_phoenix_skill2_pop_b", 2.0f);


        // Every entry for this unit returns 1.5. The attack spit key is put three times with the
        // same value, so it ends up as one entry.
        volumes.put("spark_phoenix_attack_spit", 1.5f);
        volumes.put("spark_phoenix_attack_projectile", 1.5f);
        volumes.put("spark_phoenix_attack_impact", 1.5f);
        volumes.put("spark_phoenix_death", 1.5f);
        volumes.put("spark_phoenix_hit", 1.5f);
        volumes.put("spark_phoenix_skill1_foot1", 1.5f);
        volumes.put("spark_phoenix_skill1_foot2", 1.5f);
        volumes.put("spark_phoenix_skill1_projectile", 1.5f);
        volumes.put("spark_phoenix_skill1_spit", 1.5f);
        volumes.put("spark_phoenix_skill1_impact", 1.5f);
        volumes.put("spark_phoenix_skill2_orbs_1300_a", 1.5f);
        volumes.put("spark_phoenix_skill2_orbs_1300_b", 1.5f);
        volumes.put("spark_phoenix_skill2_impact", 1.5f);
        volumes.put("spark_phoenix_victory", 1.5f);
        // Repeats of the attack spit key put at the start of this run; each replaces 1.5 with 1.5
        // and adds nothing.
        volumes.put("spark_phoenix_attack_spit", 1.5f);
        volumes.put("spark_phoenix_attack_spit", 1.5f);

        // Only the three impact keys are put for this prefix, all 1.5.
        volumes.put("katniss2_attack_impact", 1.5f);
        volumes.put("katniss2_skill1_impact", 1.5f);
        volumes.put("katniss2_skill2_impact", 1.5f);


        // The attack keys join the digit directly ("attack1" to "attack5"), and "attack5_catch" is
        // a separate key; both impact letter variants return 1.7.
        volumes.put("magic_knight_attack1", 1.4f);
        volumes.put("magic_knight_attack2", 1.4f);
        volumes.put("magic_knight_attack3", 1.4f);
        volumes.put("magic_knight_attack4", 1.4f);
        volumes.put("magic_knight_attack5", 1.4f);
        volumes.put("magic_knight_attack5_catch", 1.4f);
        volumes.put("magic_knight_attack_impact_a", 1.7f);
        volumes.put("magic_knight_attack_impact_b", 1.7f);
        volumes.put("magic_knight_hit", 1.3f);
        volumes.put("magic_knight_death", 1.4f);
        volumes.put("magic_knight_skill1_impact", 1.4f);
        volumes.put("magic_knight_skill1_swish1", 1.4f);
        volumes.put("magic_knight_skill1_swish2", 1.4f);
        volumes.put("magic_knight_skill1_swish3", 1.4f);
        volumes.put("magic_knight_skill2_impact_1", 1.4f);
        volumes.put("magic_knight_skill2_impact_2", 1.4f);
        volumes.put("magic_knight_skill2_swishes", 1.4f);
        volumes.put("magic_knight_victory_sheath", 1.4f);
        volumes.put("magic_knight_victory_swishes", 1.4f);


        // Two numbered impact variants each for attack and skill1 at 1.5; skill2 impact is 1.2.
        volumes.put("baby_mech_attack_impact_1", 1.5f);
        volumes.put("baby_mech_attack_impact_2", 1.5f);
        volumes.put("baby_mech_skill1_impact_1", 1.5f);
        volumes.put("baby_mech_skill1_impact_2", 1.5f);
        volumes.put("baby_mech_skill2_impact", 1.2f);


        // Every entry for this unit returns 1.4.
        volumes.put("dark_guard_attack_vo", 1.4f);
        volumes.put("dark_guard_attack_impact", 1.4f);
        volumes.put("dark_guard_skill1_vo", 1.4f);
        volumes.put("dark_guard_victory_vo", 1.4f);

        // The impact key here has no attack segment ("old_alchemist_impact"), unlike the skill1
        // and skill2 impact keys. The skill1 whoosh key is put twice with 0.7.
        volumes.put("old_alchemist_attack_whoosh", 0.7f);
        volumes.put("old_alchemist_skill1_whoosh", 0.7f);
        volumes.put("old_alchemist_skill2_whoosh", 0.9f);
        volumes.put("old_alchemist_impact", 1.3f);
        volumes.put("old_alchemist_skill1_impact", 1.4f);
        volumes.put("old_alchemist_skill2_impact", 1.4f);
        // Same key and value as the skill1 whoosh put a few lines above; the stored value stays
        // 0.7.
        volumes.put("old_alchemist_skill1_whoosh", 0.7f);
        volumes.put("old_alchemist_walk_1", 0.7f);
        volumes.put("old_alchemist_walk_2", 0.7f);
        volumes.put("old_alchemist_walk_3", 0.7f);
        volumes.put("old_alchemist_walk_4", 0.7f);


        // Sword keys return 1.3 and splatter keys 0.9. One sword key carries "focus" where its
        // siblings carry attack or skill1, so it is looked up under that name.
        volumes.put("legolass_attack_swords", 1.3f);
        volumes.put("legolass_attack_splatter", 0.9f);
        volumes.put("legolass_skill1_swords", 1.3f);
        volumes.put("legolass_skill1_splatter", 0.9f);
        volumes.put("legolass_focus_swords", 1.3f);
        volumes.put("legolass_skill2_splatter", 0.9f);

        // Walk variants sit under a victory segment ("gelatinous_cube_victory_walk_1"), so a
        // lookup without that segment returns null.
        volumes.put("gelatinous_cube_attack_bones1", 1.0f);
        volumes.put("gelatinous_cube_attack_bones2", 1.0f);
        volumes.put("gelatinous_cube_attack_gel", 0.8f);
        volumes.put("gelatinous_cube_attack_impact", 1.2f);
        volumes.put("gelatinous_cube_hit", 1.0f);
        volumes.put("gelatinous_cube_death_boom", 1.0f);
        volumes.put("gelatinous_cube_death_gel", 1.0f);
        volumes.put("gelatinous_cube_skill_fire", 1.2f);
        volumes.put("gelatinous_cube_skill_gel", 0.9f);
        volumes.put("gelatinous_cube_skill_impact", 1.3f);
        volumes.put("gelatinous_cube_victory_bones1", 1.0f);
        volumes.put("gelatinous_cube_victory_bones2", 1.0f);
        volumes.put("gelatinous_cube_victory_gel1", 1.0f);
        volumes.put("gelatinous_cube_victory_gel2", 1.0f);
        volumes.put("gelatinous_cube_victory_walk_1", 0.7f);
        volumes.put("gelatinous_cube_victory_walk_2", 0.7f);
        volumes.put("gelatinous_cube_victory_walk_3", 0.7f);
        volumes.put("gelatinous_cube_victory_walk_4", 0.7f);

        // Skill1 and skill2 impact return 1.8, more than double the 0.7 of the attack armor sound.
        volumes.put("skeleton_king_attack_armor", 0.7f);
        volumes.put("skeleton_king_attack_impact", 1.0f);
        volumes.put("skeleton_king_death_armor", 0.8f);
        volumes.put("skeleton_king_death_xylo", 1.0f);
        volumes.put("skeleton_king_hit", 1.0f);
        volumes.put("skeleton_king_skill1_armor", 0.8f);
        volumes.put("skeleton_king_skill1_impact", 1.8f);
        volumes.put("skeleton_king_skill1_dirt", 1.0f);
        volumes.put("skeleton_king_skill1_pound", 1.6f);
        volumes.put("skeleton_king_skill2_armor", 0.8f);
        volumes.put("skeleton_king_skill2_impact", 1.8f);
        volumes.put("skeleton_king_skill2_swish", 1.2f);
        volumes.put("skeleton_king_walk_1", 0.8f);
        volumes.put("skeleton_king_walk_2", 0.8f);
        volumes.put("skeleton_king_walk_3", 0.8f);
        volumes.put("skeleton_king_walk_4", 0.8f);

        // Walk variants use letters a, b and c at 0.8; skill1 glow at 1.7 is this unit's highest
        // entry.
        volumes.put("cleric_attack_float", 0.8f);
        volumes.put("cleric_attack_glow", 1.5f);
        volumes.put("cleric_attack_projectile", 1.5f);
        volumes.put("cleric_attack_impact", 1.1f);
        volumes.put("cleric_death_ball", 1.2f);
        volumes.put("cleric_death_body", 1.2f);
        volumes.put("cleric_skill1_aura", 1.5f);
        volumes.put("cleric_skill1_float", 0.8f);
        volumes.put("cleric_skill1_glow", 1.7f);
        volumes.put("cleric_victory_float", 0.8f);
        volumes.put("cleric_victory_flash", 1.3f);
        volumes.put("cleric_walk_a", 0.8f);
        volumes.put("cleric_walk_b", 0.8f);
        volumes.put("cleric_walk_c", 0.8f);

        // Two walk variants at 0.8; projectile at 0.6 is the lowest entry for this unit.
        volumes.put("air_elemental_attack_impact", 1.0f);
        volumes.put("air_elemental_attack_projectile", 0.6f);
        volumes.put("air_elemental_attack_wind", 0.8f);
        volumes.put("air_elemental_death_debris", 1.0f);
        volumes.put("air_elemental_death_spin", 1.0f);
        volumes.put("air_elemental_skill1_impact", 1.0f);
        volumes.put("air_elemental_skill1_nonloop", 0.8f);
        volumes.put("air_elemental_skill1_start", 0.8f);
        volumes.put("air_elemental_skill2", 1.0f);
        volumes.put("air_elemental_victory", 1.0f);
        volumes.put("air_elemental_walk_1", 0.8f);
        volumes.put("air_elemental_walk_2", 0.8f);

        // Six walk variants and two hop variants are put; skill2 chomp at 1.8 is the highest.
        volumes.put("vampire_bunny_attack_foot", 1.0f);
        volumes.put("vampire_bunny_attack_detritus", 1.0f);
        volumes.put("vampire_bunny_attack_impact", 1.0f);
        volumes.put("vampire_bunny_death", 1.2f);
        volumes.put("vampire_bunny_skill1_impact", 1.0f);
        volumes.put("vampire_bunny_skill1_smoke", 1.0f);
        volumes.put("vampire_bunny_skill1_vo", 1.2f);
        volumes.put("vampire_bunny_skill2_chomp", 1.8f);
        volumes.put("vampire_bunny_skill2_gristle", 1.0f);
        volumes.put("vampire_bunny_hop_1", 1.4f);
        volumes.put("vampire_bunny_hop_2", 1.4f);
        volumes.put("vampire_bunny_walk_1", 1.0f);
        volumes.put("vampire_bunny_walk_2", 1.0f);
        volumes.put("vampire_bunny_walk_3", 1.0f);
        volumes.put("vampire_bunny_walk_4", 1.0f);
        volumes.put("vampire_bunny_walk_5", 1.0f);
        volumes.put("vampire_bunny_walk_6", 1.0f);

        // The death key is put twice, first with 1.3 and again at the end of this run with 1.5.
        // The walk and victory keys carry a skill2 segment, for example
        // "blood_mage_skill2_walk_a".
        volumes.put("blood_mage_attack_blood", 1.3f);
        volumes.put("blood_mage_attack_cast", 1.3f);
        volumes.put("blood_mage_attack_impact", 1.4f);
        volumes.put("blood_mage_death", 1.3f);
        volumes.put("blood_mage_skill1_cast", 1.4f);
        volumes.put("blood_mage_skill1_vapor", 1.6f);
        volumes.put("blood_mage_skill1_medallion", 1.3f);
        volumes.put("blood_mage_skill2_impact_1", 1.3f);
        volumes.put("blood_mage_skill2_impact_2", 1.3f);
        volumes.put("blood_mage_skill2_impact_3", 1.3f);
        volumes.put("blood_mage_skill2_knife_1", 1.3f);
        volumes.put("blood_mage_skill2_knife_2", 1.3f);
        volumes.put("blood_mage_skill2_knife_3", 1.3f);
        volumes.put("blood_mage_skill2_cast", 1.3f);
        volumes.put("blood_mage_skill2_blood", 1.2f);
        volumes.put("blood_mage_skill2_medallion", 1.3f);
        volumes.put("blood_mage_skill2_victory", 1.5f);
        volumes.put("blood_mage_skill2_walk_a", 1.1f);
        volumes.put("blood_mage_skill2_walk_b", 1.1f);
        // Replaces the 1.3 put for this death key earlier in the run, so lookups return 1.5.
        volumes.put("blood_mage_death", 1.5f);

        // Five numbered shot and impact variants under skill1, all 1.2; debris keys return 1.6 and
        // most other entries 1.3.
        volumes.put("geode_hedgehog_attack_cast", 1.3f);
        volumes.put("geode_hedgehog_attack_debris", 1.6f);
        volumes.put("geode_hedgehog_attack_impact", 1.1f);
        volumes.put("geode_hedgehog_death", 1.3f);
        volumes.put("geode_hedgehog_skill1_debris", 1.6f);
        volumes.put("geode_hedgehog_skill1_impact_1", 1.2f);
        volumes.put("geode_hedgehog_skill1_impact_2", 1.2f);
        volumes.put("geode_hedgehog_skill1_impact_3", 1.2f);
        volumes.put("geode_hedgehog_skill1_impact_4", 1.2f);
        volumes.put("geode_hedgehog_skill1_impact_5", 1.2f);
        volumes.put("geode_hedgehog_skill1_shot_1", 1.2f);
        volumes.put("geode_hedgehog_skill1_shot_2", 1.2f);
        volumes.put("geode_hedgehog_skill1_shot_3", 1.2f);
        volumes.put("geode_hedgehog_skill1_shot_4", 1.2f);
        volumes.put("geode_hedgehog_skill1_shot_5", 1.2f);
        volumes.put("geode_hedgehog_skill2_blastoff", 1.3f);
        volumes.put("geode_hedgehog_skill2_debris", 1.6f);
        volumes.put("geode_hedgehog_skill2_impact", 1.3f);
        volumes.put("geode_hedgehog_skill2_load", 1.3f);
        volumes.put("geode_hedgehog_skill2_prep", 1.3f);
        volumes.put("geode_hedgehog_victory_1", 1.3f);
        volumes.put("geode_hedgehog_victory_2", 1.3f);
        volumes.put("geode_hedgehog_victory_3", 1.3f);
        volumes.put("geode_hedgehog_victory_4", 1.3f);
        volumes.put("geode_hedgehog_walk_1", 1.3f);
        volumes.put("geode_hedgehog_walk_2", 1.3f);
        volumes.put("geode_hedgehog_walk_3", 1.3f);
        volumes.put("geode_hedgehog_walk_4", 1.3f);

        // Only three entries for this unit, all 1.3; keys such as walk return null.
        volumes.put("yeti_attack_swingimpact", 1.3f);

        volumes.put("yeti_skill1_impact", 1.3f);

        volumes.put("yeti_skill2_swingimpact", 1.3f);


        // One impact key at 1.3 and three lettered walk variants at 0.7.
        volumes.put("fire_sprite_attack_impact", 1.3f);

        volumes.put("fire_sprite_walk_a", 0.7f);
        volumes.put("fire_sprite_walk_b", 0.7f);
        volumes.put("fire_sprite_walk_c", 0.7f);


        // Every entry for this unit returns 1.4.
        volumes.put("snail_attack_slimeimpact", 1.4f);

        volumes.put("snail_death_slime", 1.4f);


        volumes.put("snail_skill2_impact", 1.4f);

        volumes.put("snail_skill2_swishspit", 1.4f);

        // Single-key units: each has just one entry here, and every other event key for these
        // prefixes returns null.
        volumes.put("goose_death_body", 0.8f);

        volumes.put("shark_tank_attack_electro", 1.3f);

        // All entries for this unit fall between 0.7 and 0.9; death stomps are numbered with no
        // underscore, and victory horn variants use letters.
        volumes.put("faun_enchantress_attack_horn", 0.9f);
        volumes.put("faun_enchantress_attack_notes", 0.7f);
        volumes.put("faun_enchantress_attack_impact", 0.8f);
        volumes.put("faun_enchantress_death_stomp1", 0.8f);
        volumes.put("faun_enchantress_death_stomp2", 0.8f);
        volumes.put("faun_enchantress_death_stomp3", 0.8f);
        volumes.put("faun_enchantress_skill1_horn", 0.9f);
        volumes.put("faun_enchantress_skill1_notes", 0.9f);
        volumes.put("faun_enchantress_skill1_impact", 0.7f);
        volumes.put("faun_enchantress_skill2_horn", 0.9f);
        volumes.put("faun_enchantress_skill2_notes", 0.7f);
        volumes.put("faun_enchantress_victory_horn_a", 0.9f);
        volumes.put("faun_enchantress_victory_horn_b", 0.9f);
        volumes.put("faun_enchantress_walk_1", 0.7f);
        volumes.put("faun_enchantress_walk_2", 0.7f);
        volumes.put("faun_enchantress_walk_3", 0.7f);
        volumes.put("faun_enchantress_walk_4", 0.7f);
        // Only skill2, victory and walk keys are put for this unit; the gong is 1.1 and the
        // thunder 1.2.
        volumes.put("sumo_sloth_skill2_chimes", 0.8f);
        volumes.put("sumo_sloth_skill2_thunder", 1.2f);
        volumes.put("sumo_sloth_victory_feet", 0.8f);
        volumes.put("sumo_sloth_victory_gong", 1.1f);
        volumes.put("sumo_sloth_walk_1", 0.7f);
        volumes.put("sumo_sloth_walk_2", 0.7f);
        volumes.put("sumo_sloth_walk_3", 0.7f);
        volumes.put("sumo_sloth_walk_4", 0.7f);

        // Walk variants only, each 0.8.
        volumes.put("dwarf_mage_walk_1", 0.8f);
        volumes.put("dwarf_mage_walk_2", 0.8f);
        volumes.put("dwarf_mage_walk_3", 0.8f);
        volumes.put("dwarf_mage_walk_4", 0.8f);


        // Hit at 1.4 is higher than the impact keys at 1.2; walk variants use letters a to c.
        volumes.put("narwhal_attack_impact", 1.2f);

        volumes.put("narwhal_hit", 1.4f);

        volumes.put("narwhal_skill1_impact", 1.2f);

        volumes.put("narwhal_walk_a", 0.7f);

        volumes.put("narwhal_walk_b", 0.7f);

        volumes.put("narwhal_walk_c", 0.7f);


        // Walk keys use "walkfoley" as a single segment, so "janitor_knight_walk_a" returns null.
        volumes.put("janitor_knight_walkfoley_a", 0.6f);

        volumes.put("janitor_knight_walkfoley_b", 0.6f);

        // Single-key and two-key units follow, each value between 0.7 and 0.8.
        volumes.put("shield_breaker_skill1_impact", 0.7f);

        volumes.put("soul_collector_victory_thunder", 0.7f);

        volumes.put("soul_collector_death", 0.8f);


        // Victory loop variants use letters a and b at 0.7; attack impact and skill2 spin are 0.8.
        volumes.put("squid_attack_gel", 0.6f);

        volumes.put("squid_attack_impact", 0.8f);


        volumes.put("squid_hit", 0.6f);

        volumes.put("squid_skill2_spin", 0.8f);

        volumes.put("squid_victory_loop_a", 0.7f);

        volumes.put("squid_victory_loop_b", 0.7f);


        // Two entries, both 0.7.
        volumes.put("tiger_hit", 0.7f);

        volumes.put("tiger_skill1_spin", 0.7f);

        // Skill1 impact is put here with 0.8 and again below with 0.7; the later put wins, so
        // lookups return 0.7.
        volumes.put("fire_mage_skill1_impact", 0.8f);

        volumes.put("fire_mage_skill2_pop", 0.8f);


        volumes.put("fire_mage_skill2_contact", 0.8f);

        // Replaces the 0.8 put for this key a few lines above; the stored value becomes 0.7.
        volumes.put("fire_mage_skill1_impact", 0.7f);

        // Most entries for this unit are 0.7 to 0.8, while the skill1 and skill2 impact keys are
        // 1.2.
        volumes.put("cyber_punk_ninja_attack_projectile", 0.8f);

        volumes.put("cyber_punk_ninja_attack_swish", 0.8f);

        volumes.put("cyber_punk_ninja_death_footstab", 0.8f);

        volumes.put("cyber_punk_ninja_hit", 0.7f);

        volumes.put("cyber_punk_ninja_skill1_projectile", 0.8f);

        volumes.put("cyber_punk_ninja_skill1_whooshes", 0.8f);

        volumes.put("cyber_punk_ninja_skill1_impact_1", 1.2f);

        volumes.put("cyber_punk_ninja_skill1_impact_2", 1.2f);

        volumes.put("cyber_punk_ninja_skill2_fire", 0.7f);

        volumes.put("cyber_punk_ninja_skill2_jumpwhoosh", 0.8f);

        volumes.put("cyber_punk_ninja_skill2_impact", 1.2f);

        volumes.put("cyber_punk_ninja_walk_1", 0.8f);

        volumes.put("cyber_punk_ninja_walk_2", 0.8f);

        volumes.put("cyber_punk_ninja_walk_3", 0.8f);

        volumes.put("cyber_punk_ninja_walk_4", 0.8f);


        // The two attack fire keys use letters a and b; attack impact at 1.3 and victory at 1.5
        // stand above the rest at 0.7 to 0.8.
        volumes.put("scorpion_prince_attack_fire_a", 0.8f);

        volumes.put("scorpion_prince_attack_fire_b", 0.8f);

        volumes.put("scorpion_prince_attack_impact", 1.3f);

        volumes.put("scorpion_prince_attack_shoot", 0.8f);

        volumes.put("scorpion_prince_skill1_blastoff", 0.8f);

        volumes.put("scorpion_prince_hit", 0.8f);

        volumes.put("scorpion_prince_skill1_jump", 0.8f);

        volumes.put("scorpion_prince_skill2_smash", 0.7f);

        volumes.put("scorpion_prince_victory", 1.5f);


        // Four walk variants at 0.8, hit at 0.7 and one skill2 key.
        volumes.put("granny_gardener_walk_1", 0.8f);

        volumes.put("granny_gardener_walk_2", 0.8f);

        volumes.put("granny_gardener_walk_3", 0.8f);

        volumes.put("granny_gardener_walk_4", 0.8f);

        volumes.put("granny_gardener_hit", 0.7f);

        volumes.put("granny_gardener_skill2_slice", 0.8f);


        // Walk keys add a "footstep" segment ("demon_lord_walk_footstep_1"), so
        // "demon_lord_walk_1" returns null.
        volumes.put("demon_lord_attack_impact", 0.8f);

        volumes.put("demon_lord_attack_impactsupport", 0.8f);

        volumes.put("demon_lord_skill1_impact_1", 0.8f);

        volumes.put("demon_lord_skill1_impact_2", 0.8f);

        volumes.put("demon_lord_walk_footstep_1", 0.7f);

        volumes.put("demon_lord_walk_footstep_2", 0.7f);

        volumes.put("demon_lord_walk_footstep_3", 0.7f);

        volumes.put("demon_lord_walk_footstep_4", 0.7f);

        // Hit and walk variants return 0.8, while the skill2 cast and victory turn keys return
        // 0.7.
        volumes.put("water_sorceress_hit", 0.8f);

        volumes.put("water_sorceress_skill2_cast", 0.7f);

        volumes.put("water_sorceress_victory_turn", 0.7f);

        volumes.put("water_sorceress_walk_1", 0.8f);

        volumes.put("water_sorceress_walk_2", 0.8f);

        volumes.put("water_sorceress_walk_3", 0.8f);

        volumes.put("water_sorceress_walk_4", 0.8f);


        // Six walk variants, each 0.8; an index from 1 to 6 gives the same value.
        volumes.put("lightning_mage_walk_1", 0.8f);

        volumes.put("lightning_mage_walk_2", 0.8f);

        volumes.put("lightning_mage_walk_3", 0.8f);

        volumes.put("lightning_mage_walk_4", 0.8f);

        volumes.put("lightning_mage_walk_5", 0.8f);

        volumes.put("lightning_mage_walk_6", 0.8f);


        // Victory jump variants use letters a and b at 0.7; hit is 0.6.
        volumes.put("plunger_boi_hit", 0.6f);

        volumes.put("plunger_boi_victory_jump_a", 0.7f);

        volumes.put("plunger_boi_victory_jump_b", 0.7f);


        // Two entries for this unit, both 0.7.
        volumes.put("earth_sorceress_skill1_debris", 0.7f);

        volumes.put("earth_sorceress_skill2_twirl", 0.7f);


        // Four walk variants only, each 0.7.
        volumes.put("air_sorceress_walk_1", 0.7f);

        volumes.put("air_sorceress_walk_2", 0.7f);

        volumes.put("air_sorceress_walk_3", 0.7f);

        volumes.put("air_sorceress_walk_4", 0.7f);


        // Skill2 impact at 1.2 is double the skill1 wind at 0.6.
        volumes.put("leaf_baby_attack_fire", 0.7f);

        volumes.put("leaf_baby_skill1_wind", 0.6f);

        volumes.put("leaf_baby_skill2_impact", 1.2f);


        // Impact keys return 1.2 and the cast, jump and spin keys return 0.7 to 0.8.
        volumes.put("dark_sorceress_attack_cast", 0.7f);

        volumes.put("dark_sorceress_skill1_jump", 0.8f);

        volumes.put("dark_sorceress_skill1_spin", 0.8f);

        volumes.put("dark_sorceress_skill1_impact", 1.2f);

        volumes.put("dark_sorceress_attack_impact", 1.2f);


        // Skill2 impact at 1.4 and attack swish at 1.3 are above the 0.8 of the other entries for
        // this unit.
        volumes.put("light_sorceress_attack_swish", 1.3f);

        volumes.put("light_sorceress_attack_projectile", 0.8f);

        volumes.put("light_sorceress_death_body", 0.8f);

        volumes.put("light_sorceress_skill1_staff", 0.8f);

        volumes.put("light_sorceress_skill2_impact", 1.4f);


        // Four walk variants only, each 0.8.
        volumes.put("magpie_mage_walk_1", 0.8f);

        volumes.put("magpie_mage_walk_2", 0.8f);

        volumes.put("magpie_mage_walk_3", 0.8f);

        volumes.put("magpie_mage_walk_4", 0.8f);


        // Walk variants use letters a to d, each 0.8.
        volumes.put("hollow_king_walk_a", 0.8f);

        volumes.put("hollow_king_walk_b", 0.8f);

        volumes.put("hollow_king_walk_c", 0.8f);

        volumes.put("hollow_king_walk_d", 0.8f);


        // Last puts in the initializer; once it returns, class initialization is complete and
        // every thread that reads volumes sees all the entries above.
        volumes.put("eggsecutioner_walk_1", 0.8f);

        volumes.put("eggsecutioner_walk_2", 0.8f);

        volumes.put("eggsecutioner_walk_3", 0.8f);

        volumes.put("eggsecutioner_walk_4", 0.8f);

    }
}
