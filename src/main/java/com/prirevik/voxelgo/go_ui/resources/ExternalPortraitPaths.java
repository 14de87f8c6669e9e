/*
 * Maps each UI$external_portrait$fields constant to a fixed resource path string, built once and
 * then read through the ordinary Map lookups inherited from EnumMap. All the work happens in the
 * single constructor. It passes the key class to EnumMap, which starts empty, and then makes 303
 * puts, one for each constant named below. The only state is the map itself, and no call order is
 * needed afterward: once the constructor returns, get, containsKey and iteration all see the
 * finished table. The class is package-private and final, so only code in this package can create
 * it and nothing can subclass it.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Lookup table from each UI$external_portrait$fields constant to its asset path. Every value is
 * the fixed prefix "external_portrait/external_portrait/" followed by the constant's own name,
 * spelled and cased exactly the same, so a new entry should follow that pattern. Because this is
 * an EnumMap, iterating it yields entries in the enum's declaration order, not in the order of the
 * put calls below. A constant that is never put here makes get return null, so callers receive no
 * path for it.
 */
final class ExternalPortraitPaths extends EnumMap<UI$external_portrait$fields, String> {
    /**
     * The key type is passed in as a raw Class and handed straight to EnumMap. A null argument
     * makes the EnumMap constructor throw NullPointerException. Any class other than
     * UI$external_portrait$fields makes the first put below fail with ClassCastException, because
     * EnumMap checks each key against the key type it was built with. The map is filled completely
     * inside the constructor, so once construction returns it already holds every path.
     */
    ExternalPortraitPaths(Class keyType) {
        // Java requires super to run before any put. EnumMap's constructor reads the key class and
        // sets up an empty table with one slot per constant of that enum, so size() is 0 until the
        // first put below. Because the class is final, no subclass can override put and run its
        // own code against this half-built map while these calls execute.
        super(keyType);
        // Worked example: the shared prefix is 36 characters long, made of two 17-character
        // segments each followed by a slash. So get(border_clouds) returns the prefix plus the
        // 13-character name, a 49-character string. The value ends at the name and carries no file
        // extension. The three border_ keys come first because the puts run in ascending
        // character-code order of the constant names.
        put(UI$external_portrait$fields.border_clouds, "external_portrait/external_portrait/border_clouds");
        put(UI$external_portrait$fields.border_fire, "external_portrait/external_portrait/border_fire");
        // No portrait_ is inserted while these values are built. A key's own leading part,
        // whatever it is, appears exactly once in its path, directly after the shared prefix.
        put(UI$external_portrait$fields.border_water, "external_portrait/external_portrait/border_water");
        // color_pigment_item has neither the border_ nor the portrait_ start, yet its path follows
        // the same rule: the shared prefix, then the name unchanged. Stored paths are not grouped
        // by a key's own prefix, because every value sits directly under the same two segments.
        put(UI$external_portrait$fields.color_pigment_item, "external_portrait/external_portrait/color_pigment_item");
        // The capital C and the trailing A, B or C are kept in the value. String.equals and
        // hashCode are case-sensitive, so any code that compares or hashes these paths treats this
        // spelling and a lowercased one as different strings.
        put(UI$external_portrait$fields.portrait_CountdownA, "external_portrait/external_portrait/portrait_CountdownA");
        put(UI$external_portrait$fields.portrait_CountdownB, "external_portrait/external_portrait/portrait_CountdownB");
        put(UI$external_portrait$fields.portrait_CountdownC, "external_portrait/external_portrait/portrait_CountdownC");
        // Names with an uppercase letter right after portrait_ sort before portrait_angleborder,
        // because uppercase letters have lower character codes (L is 76, a is 97). This order only
        // affects how the source reads, since map iteration follows the enum. A new put can sit
        // anywhere without changing behavior, but keeping its sorted place makes a repeated key
        // easy to spot.
        put(UI$external_portrait$fields.portrait_LunarnewyearTiger, "external_portrait/external_portrait/portrait_LunarnewyearTiger");
        put(UI$external_portrait$fields.portrait_NewYearsBall, "external_portrait/external_portrait/portrait_NewYearsBall");
        put(UI$external_portrait$fields.portrait_angleborder, "external_portrait/external_portrait/portrait_angleborder");
        // angleborder precedes angledglasses because, after the shared angle, the next characters
        // are b (98) and d (100). angry follows both because l (108) is below r (114) at the
        // fourth character.
        put(UI$external_portrait$fields.portrait_angledglasses, "external_portrait/external_portrait/portrait_angledglasses");
        put(UI$external_portrait$fields.portrait_angry, "external_portrait/external_portrait/portrait_angry");
        put(UI$external_portrait$fields.portrait_antlers, "external_portrait/external_portrait/portrait_antlers");
        put(UI$external_portrait$fields.portrait_arched_eyebrows, "external_portrait/external_portrait/portrait_arched_eyebrows");
        // portrait_autumn and its longer variants are separate keys with separate paths. A lookup
        // matches only the exact constant, so get(portrait_autumn_a) never falls back to the
        // portrait_autumn path.
        put(UI$external_portrait$fields.portrait_autumn, "external_portrait/external_portrait/portrait_autumn");
        put(UI$external_portrait$fields.portrait_autumn_a, "external_portrait/external_portrait/portrait_autumn_a");
        put(UI$external_portrait$fields.portrait_autumn_b, "external_portrait/external_portrait/portrait_autumn_b");
        put(UI$external_portrait$fields.portrait_autumn_c, "external_portrait/external_portrait/portrait_autumn_c");
        // A name that is a prefix of another sorts first, so portrait_autumn_owls comes before
        // portrait_autumn_owls_A. The suffixed variants keep their uppercase letters in their
        // paths.
        put(UI$external_portrait$fields.portrait_autumn_owls, "external_portrait/external_portrait/portrait_autumn_owls");
        put(UI$external_portrait$fields.portrait_autumn_owls_A, "external_portrait/external_portrait/portrait_autumn_owls_A");
        put(UI$external_portrait$fields.portrait_autumn_owls_B, "external_portrait/external_portrait/portrait_autumn_owls_B");
        put(UI$external_portrait$fields.portrait_autumn_owls_C, "external_portrait/external_portrait/portrait_autumn_owls_C");
        put(UI$external_portrait$fields.portrait_bandana, "external_portrait/external_portrait/portrait_bandana");
        put(UI$external_portrait$fields.portrait_basketball, "external_portrait/external_portrait/portrait_basketball");
        put(UI$external_portrait$fields.portrait_bat_wings, "external_portrait/external_portrait/portrait_bat_wings");
        // The be names are ordered first by their third letter: a (97), e (101), r (114). Within
        // bea they are ordered by the fourth letter, so beaglepuss precedes beak (g 103 below k
        // 107), and beak precedes beanieborder (k below n 110).
        put(UI$external_portrait$fields.portrait_beaglepuss, "external_portrait/external_portrait/portrait_beaglepuss");
        put(UI$external_portrait$fields.portrait_beak, "external_portrait/external_portrait/portrait_beak");
        put(UI$external_portrait$fields.portrait_beanieborder, "external_portrait/external_portrait/portrait_beanieborder");
        put(UI$external_portrait$fields.portrait_bees, "external_portrait/external_portrait/portrait_bees");
        put(UI$external_portrait$fields.portrait_beret, "external_portrait/external_portrait/portrait_beret");
        // Each value is its own string literal. Java interns identical literals, but the names
        // never repeat, so no two values are equal strings and each path string belongs to exactly
        // one key.
        put(UI$external_portrait$fields.portrait_bignose, "external_portrait/external_portrait/portrait_bignose");
        put(UI$external_portrait$fields.portrait_birdpet, "external_portrait/external_portrait/portrait_birdpet");
        // birdpet sorts before birdsa because p (112) is below s (115) at the fifth character of
        // the name part. The a, b and c suffixed entries here and throughout are plain distinct
        // keys, and nothing in this map relates them to one another.
        put(UI$external_portrait$fields.portrait_birdsa, "external_portrait/external_portrait/portrait_birdsa");
        put(UI$external_portrait$fields.portrait_birdsb, "external_portrait/external_portrait/portrait_birdsb");
        put(UI$external_portrait$fields.portrait_birdsc, "external_portrait/external_portrait/portrait_birdsc");
        put(UI$external_portrait$fields.portrait_blush, "external_portrait/external_portrait/portrait_blush");
        put(UI$external_portrait$fields.portrait_bonea, "external_portrait/external_portrait/portrait_bonea");
        put(UI$external_portrait$fields.portrait_boneb, "external_portrait/external_portrait/portrait_boneb");
        // portrait_bones follows bonea and boneb since s (115) is above a and b. Every name in
        // this list is strictly greater than the one before it, so no key is put twice. Each put
        // therefore returns null, because there is no earlier value to replace, and those return
        // values are ignored.
        put(UI$external_portrait$fields.portrait_bones, "external_portrait/external_portrait/portrait_bones");
        put(UI$external_portrait$fields.portrait_booka, "external_portrait/external_portrait/portrait_booka");
        put(UI$external_portrait$fields.portrait_bookb, "external_portrait/external_portrait/portrait_bookb");
        put(UI$external_portrait$fields.portrait_bookc, "external_portrait/external_portrait/portrait_bookc");
        // bouquetC sorts before bowler_hat because u (117) is below w (119) at the third letter of
        // the name part.
        put(UI$external_portrait$fields.portrait_bouquetC, "external_portrait/external_portrait/portrait_bouquetC");
        put(UI$external_portrait$fields.portrait_bowler_hat, "external_portrait/external_portrait/portrait_bowler_hat");
        put(UI$external_portrait$fields.portrait_bunny_ears, "external_portrait/external_portrait/portrait_bunny_ears");
        put(UI$external_portrait$fields.portrait_burgularborder, "external_portrait/external_portrait/portrait_burgularborder");
        // Digits inside a name, as in level1 to level3, are copied into the path unchanged. The
        // value is never derived at runtime from the enum's name() method, so renaming a constant
        // without editing its literal leaves the old spelling in the path.
        put(UI$external_portrait$fields.portrait_capybara_level1, "external_portrait/external_portrait/portrait_capybara_level1");
        put(UI$external_portrait$fields.portrait_capybara_level2, "external_portrait/external_portrait/portrait_capybara_level2");
        put(UI$external_portrait$fields.portrait_capybara_level3, "external_portrait/external_portrait/portrait_capybara_level3");
        put(UI$external_portrait$fields.portrait_catpet, "external_portrait/external_portrait/portrait_catpet");
        put(UI$external_portrait$fields.portrait_celticC, "external_portrait/external_portrait/portrait_celticC");
        put(UI$external_portrait$fields.portrait_chessa, "external_portrait/external_portrait/portrait_chessa");
        put(UI$external_portrait$fields.portrait_chessb, "external_portrait/external_portrait/portrait_chessb");
        put(UI$external_portrait$fields.portrait_chessc, "external_portrait/external_portrait/portrait_chessc");
        put(UI$external_portrait$fields.portrait_chevronstache, "external_portrait/external_portrait/portrait_chevronstache");
        put(UI$external_portrait$fields.portrait_christmas_lights, "external_portrait/external_portrait/portrait_christmas_lights");
        // clouda, cloudb and cloudc sort before portrait_clown because u (117) is below w (119) at
        // the fourth letter of the name part.
        put(UI$external_portrait$fields.portrait_clouda, "external_portrait/external_portrait/portrait_clouda");
        put(UI$external_portrait$fields.portrait_cloudb, "external_portrait/external_portrait/portrait_cloudb");
        put(UI$external_portrait$fields.portrait_cloudc, "external_portrait/external_portrait/portrait_cloudc");
        put(UI$external_portrait$fields.portrait_clown, "external_portrait/external_portrait/portrait_clown");
        put(UI$external_portrait$fields.portrait_clownstache, "external_portrait/external_portrait/portrait_clownstache");
        // com sorts before coo because m (109) is below o (111). Within coo, cook sorts before
        // cool because k (107) is below l (108). This shows how ordering continues past a shared
        // start.
        put(UI$external_portrait$fields.portrait_complex, "external_portrait/external_portrait/portrait_complex");
        put(UI$external_portrait$fields.portrait_cookieborder, "external_portrait/external_portrait/portrait_cookieborder");
        put(UI$external_portrait$fields.portrait_coolcat, "external_portrait/external_portrait/portrait_coolcat");
        put(UI$external_portrait$fields.portrait_crystala, "external_portrait/external_portrait/portrait_crystala");
        put(UI$external_portrait$fields.portrait_crystalb, "external_portrait/external_portrait/portrait_crystalb");
        put(UI$external_portrait$fields.portrait_crystalc, "external_portrait/external_portrait/portrait_crystalc");
        put(UI$external_portrait$fields.portrait_cucumber_eyes, "external_portrait/external_portrait/portrait_cucumber_eyes");
        put(UI$external_portrait$fields.portrait_cupid, "external_portrait/external_portrait/portrait_cupid");
        // EnumMap.get finds each value by the key's ordinal, which is an array index, so lookup
        // cost does not grow with the 303 entries. Calling get with an object that is not a
        // UI$external_portrait$fields constant simply returns null.
        put(UI$external_portrait$fields.portrait_dali, "external_portrait/external_portrait/portrait_dali");
        put(UI$external_portrait$fields.portrait_decoa, "external_portrait/external_portrait/portrait_decoa");
        put(UI$external_portrait$fields.portrait_decob, "external_portrait/external_portrait/portrait_decob");
        put(UI$external_portrait$fields.portrait_decoc, "external_portrait/external_portrait/portrait_decoc");
        put(UI$external_portrait$fields.portrait_desert_starry, "external_portrait/external_portrait/portrait_desert_starry");
        put(UI$external_portrait$fields.portrait_desert_sunny, "external_portrait/external_portrait/portrait_desert_sunny");
        put(UI$external_portrait$fields.portrait_djborder, "external_portrait/external_portrait/portrait_djborder");
        put(UI$external_portrait$fields.portrait_dognose, "external_portrait/external_portrait/portrait_dognose");
        put(UI$external_portrait$fields.portrait_dogpet, "external_portrait/external_portrait/portrait_dogpet");
        // dollar_sign_glasses precedes domino because l (108) is below m (109) at the third
        // letter. Multi-word names are compared character by character, underscores included.
        put(UI$external_portrait$fields.portrait_dollar_sign_glasses, "external_portrait/external_portrait/portrait_dollar_sign_glasses");
        put(UI$external_portrait$fields.portrait_domino, "external_portrait/external_portrait/portrait_domino");
        put(UI$external_portrait$fields.portrait_donut_eating, "external_portrait/external_portrait/portrait_donut_eating");
        put(UI$external_portrait$fields.portrait_dragon_a, "external_portrait/external_portrait/portrait_dragon_a");
        put(UI$external_portrait$fields.portrait_dragon_b, "external_portrait/external_portrait/portrait_dragon_b");
        put(UI$external_portrait$fields.portrait_dragon_c, "external_portrait/external_portrait/portrait_dragon_c");
        put(UI$external_portrait$fields.portrait_dragon_heir_snout, "external_portrait/external_portrait/portrait_dragon_heir_snout");
        put(UI$external_portrait$fields.portrait_drama_llama_hair, "external_portrait/external_portrait/portrait_drama_llama_hair");
        // portrait_dward, portrait_dware and portrait_dwarf are three distinct keys that differ
        // only in their last letter, ordered d, e, f. Each maps to a path ending in its own
        // spelling, so picking the neighboring constant quietly yields a different path rather
        // than null.
        put(UI$external_portrait$fields.portrait_dward, "external_portrait/external_portrait/portrait_dward");
        put(UI$external_portrait$fields.portrait_dware, "external_portrait/external_portrait/portrait_dware");
        put(UI$external_portrait$fields.portrait_dwarf, "external_portrait/external_portrait/portrait_dwarf");
        put(UI$external_portrait$fields.portrait_dwarven_ancestorsa, "external_portrait/external_portrait/portrait_dwarven_ancestorsa");
        put(UI$external_portrait$fields.portrait_dwarven_ancestorsb, "external_portrait/external_portrait/portrait_dwarven_ancestorsb");
        put(UI$external_portrait$fields.portrait_dwarven_ancestorsc, "external_portrait/external_portrait/portrait_dwarven_ancestorsc");
        // earmuffs, egghuntC, emerald_eyes, eyepatch and eyes follow the order of their second
        // letters: a, g, m, y. eyepatch precedes eyes because p (112) is below s (115) at the
        // fourth letter.
        put(UI$external_portrait$fields.portrait_earmuffs, "external_portrait/external_portrait/portrait_earmuffs");
        put(UI$external_portrait$fields.portrait_egghuntC, "external_portrait/external_portrait/portrait_egghuntC");
        put(UI$external_portrait$fields.portrait_emerald_eyes, "external_portrait/external_portrait/portrait_emerald_eyes");
        put(UI$external_portrait$fields.portrait_eyepatch, "external_portrait/external_portrait/portrait_eyepatch");
        put(UI$external_portrait$fields.portrait_eyes, "external_portrait/external_portrait/portrait_eyes");
        // Mixed digits and capitals, as in fall2021Mushrooms, are stored exactly as the constant
        // is written. This name precedes falling_leaves because 2 (50) is below i (105) at the
        // fifth character.
        put(UI$external_portrait$fields.portrait_fall2021Mushrooms, "external_portrait/external_portrait/portrait_fall2021Mushrooms");
        put(UI$external_portrait$fields.portrait_falling_leaves, "external_portrait/external_portrait/portrait_falling_leaves");
        put(UI$external_portrait$fields.portrait_fire_fighter_hat, "external_portrait/external_portrait/portrait_fire_fighter_hat");
        put(UI$external_portrait$fields.portrait_firea, "external_portrait/external_portrait/portrait_firea");
        put(UI$external_portrait$fields.portrait_fireb, "external_portrait/external_portrait/portrait_fireb");
        put(UI$external_portrait$fields.portrait_firec, "external_portrait/external_portrait/portrait_firec");
        // fireworks_a to fireworks_c follow firec since w (119) is above c (99) at the fifth
        // character. fire_fighter_hat came before firea because the underscore (95) is below a
        // (97).
        put(UI$external_portrait$fields.portrait_fireworks_a, "external_portrait/external_portrait/portrait_fireworks_a");
        put(UI$external_portrait$fields.portrait_fireworks_b, "external_portrait/external_portrait/portrait_fireworks_b");
        put(UI$external_portrait$fields.portrait_fireworks_c, "external_portrait/external_portrait/portrait_fireworks_c");
        put(UI$external_portrait$fields.portrait_fisbowlA, "external_portrait/external_portrait/portrait_fisbowlA");
        put(UI$external_portrait$fields.portrait_fisbowlB, "external_portrait/external_portrait/portrait_fisbowlB");
        put(UI$external_portrait$fields.portrait_fishbowl, "external_portrait/external_portrait/portrait_fishbowl");
        put(UI$external_portrait$fields.portrait_fluteborder, "external_portrait/external_portrait/portrait_fluteborder");
        put(UI$external_portrait$fields.portrait_football, "external_portrait/external_portrait/portrait_football");
        put(UI$external_portrait$fields.portrait_frankenstein, "external_portrait/external_portrait/portrait_frankenstein");
        put(UI$external_portrait$fields.portrait_gasmask, "external_portrait/external_portrait/portrait_gasmask");
        put(UI$external_portrait$fields.portrait_geaa, "external_portrait/external_portrait/portrait_geaa");
        put(UI$external_portrait$fields.portrait_geab, "external_portrait/external_portrait/portrait_geab");
        put(UI$external_portrait$fields.portrait_gear, "external_portrait/external_portrait/portrait_gear");
        // EnumMap stores each value in the slot for its key's ordinal. The order of these calls
        // therefore has no effect on where a value lives or on what get returns.
        put(UI$external_portrait$fields.portrait_gingerbreadhouse, "external_portrait/external_portrait/portrait_gingerbreadhouse");
        put(UI$external_portrait$fields.portrait_glasses, "external_portrait/external_portrait/portrait_glasses");
        put(UI$external_portrait$fields.portrait_goggles, "external_portrait/external_portrait/portrait_goggles");
        put(UI$external_portrait$fields.portrait_gogglesmask, "external_portrait/external_portrait/portrait_gogglesmask");
        put(UI$external_portrait$fields.portrait_googly, "external_portrait/external_portrait/portrait_googly");
        // The underscore (95) sorts below lowercase letters, so the gothic_victorian entries come
        // before gothica to gothicc. The same rule puts knight_helmet before knighta further down.
        put(UI$external_portrait$fields.portrait_gothic_victoriana, "external_portrait/external_portrait/portrait_gothic_victoriana");
        put(UI$external_portrait$fields.portrait_gothic_victorianb, "external_portrait/external_portrait/portrait_gothic_victorianb");
        put(UI$external_portrait$fields.portrait_gothic_victorianc, "external_portrait/external_portrait/portrait_gothic_victorianc");
        put(UI$external_portrait$fields.portrait_gothica, "external_portrait/external_portrait/portrait_gothica");
        put(UI$external_portrait$fields.portrait_gothicb, "external_portrait/external_portrait/portrait_gothicb");
        put(UI$external_portrait$fields.portrait_gothicc, "external_portrait/external_portrait/portrait_gothicc");
        put(UI$external_portrait$fields.portrait_greciana, "external_portrait/external_portrait/portrait_greciana");
        put(UI$external_portrait$fields.portrait_grecianb, "external_portrait/external_portrait/portrait_grecianb");
        put(UI$external_portrait$fields.portrait_grecianc, "external_portrait/external_portrait/portrait_grecianc");
        put(UI$external_portrait$fields.portrait_grimace, "external_portrait/external_portrait/portrait_grimace");
        put(UI$external_portrait$fields.portrait_grin, "external_portrait/external_portrait/portrait_grin");
        put(UI$external_portrait$fields.portrait_grungea, "external_portrait/external_portrait/portrait_grungea");
        put(UI$external_portrait$fields.portrait_grungeb, "external_portrait/external_portrait/portrait_grungeb");
        put(UI$external_portrait$fields.portrait_grungec, "external_portrait/external_portrait/portrait_grungec");
        // Three groups follow one another here: the halloween2021 names, then halloween_moon, then
        // halloweena to halloweenc. After halloween, their next characters are 2 (50), underscore
        // (95) and a (97).
        put(UI$external_portrait$fields.portrait_halloween2021Ghosts, "external_portrait/external_portrait/portrait_halloween2021Ghosts");
        put(UI$external_portrait$fields.portrait_halloween2021Ornate, "external_portrait/external_portrait/portrait_halloween2021Ornate");
        put(UI$external_portrait$fields.portrait_halloween2021Skulls, "external_portrait/external_portrait/portrait_halloween2021Skulls");
        put(UI$external_portrait$fields.portrait_halloween_moon, "external_portrait/external_portrait/portrait_halloween_moon");
        put(UI$external_portrait$fields.portrait_halloweena, "external_portrait/external_portrait/portrait_halloweena");
        put(UI$external_portrait$fields.portrait_halloweenb, "external_portrait/external_portrait/portrait_halloweenb");
        put(UI$external_portrait$fields.portrait_halloweenc, "external_portrait/external_portrait/portrait_halloweenc");
        // halo comes after every halloween entry because o (111) is above l (108) at the fourth
        // letter.
        put(UI$external_portrait$fields.portrait_halo, "external_portrait/external_portrait/portrait_halo");
        put(UI$external_portrait$fields.portrait_handlebarstache, "external_portrait/external_portrait/portrait_handlebarstache");
        put(UI$external_portrait$fields.portrait_harvesta, "external_portrait/external_portrait/portrait_harvesta");
        put(UI$external_portrait$fields.portrait_harvestb, "external_portrait/external_portrait/portrait_harvestb");
        put(UI$external_portrait$fields.portrait_harvestc, "external_portrait/external_portrait/portrait_harvestc");
        // The three heart_glasses keys differ only by a trailing color word, ordered blue, purple,
        // red. Each color is its own key, and the map takes no separate color argument, so another
        // color needs its own constant and its own put.
        put(UI$external_portrait$fields.portrait_heart_glasses_blue, "external_portrait/external_portrait/portrait_heart_glasses_blue");
        put(UI$external_portrait$fields.portrait_heart_glasses_purple, "external_portrait/external_portrait/portrait_heart_glasses_purple");
        put(UI$external_portrait$fields.portrait_heart_glasses_red, "external_portrait/external_portrait/portrait_heart_glasses_red");
        put(UI$external_portrait$fields.portrait_holiday_A, "external_portrait/external_portrait/portrait_holiday_A");
        put(UI$external_portrait$fields.portrait_holiday_B, "external_portrait/external_portrait/portrait_holiday_B");
        put(UI$external_portrait$fields.portrait_holiday_C, "external_portrait/external_portrait/portrait_holiday_C");
        put(UI$external_portrait$fields.portrait_hypnoglasses, "external_portrait/external_portrait/portrait_hypnoglasses");
        put(UI$external_portrait$fields.portrait_icicle_beard, "external_portrait/external_portrait/portrait_icicle_beard");
        put(UI$external_portrait$fields.portrait_iglooA, "external_portrait/external_portrait/portrait_iglooA");
        put(UI$external_portrait$fields.portrait_iglooB, "external_portrait/external_portrait/portrait_iglooB");
        put(UI$external_portrait$fields.portrait_iglooC, "external_portrait/external_portrait/portrait_iglooC");
        put(UI$external_portrait$fields.portrait_impborder, "external_portrait/external_portrait/portrait_impborder");
        put(UI$external_portrait$fields.portrait_jeweled_hairpin, "external_portrait/external_portrait/portrait_jeweled_hairpin");
        put(UI$external_portrait$fields.portrait_kissy, "external_portrait/external_portrait/portrait_kissy");
        put(UI$external_portrait$fields.portrait_kitty, "external_portrait/external_portrait/portrait_kitty");
        put(UI$external_portrait$fields.portrait_knight_helmet, "external_portrait/external_portrait/portrait_knight_helmet");
        put(UI$external_portrait$fields.portrait_knighta, "external_portrait/external_portrait/portrait_knighta");
        put(UI$external_portrait$fields.portrait_knightb, "external_portrait/external_portrait/portrait_knightb");
        put(UI$external_portrait$fields.portrait_knightc, "external_portrait/external_portrait/portrait_knightc");
        put(UI$external_portrait$fields.portrait_knot_snakes, "external_portrait/external_portrait/portrait_knot_snakes");
        put(UI$external_portrait$fields.portrait_laugh, "external_portrait/external_portrait/portrait_laugh");
        put(UI$external_portrait$fields.portrait_leafya, "external_portrait/external_portrait/portrait_leafya");
        put(UI$external_portrait$fields.portrait_leafyb, "external_portrait/external_portrait/portrait_leafyb");
        put(UI$external_portrait$fields.portrait_leafyc, "external_portrait/external_portrait/portrait_leafyc");
        put(UI$external_portrait$fields.portrait_lionmane, "external_portrait/external_portrait/portrait_lionmane");
        // loveletterB precedes lovelettersA and lovelettersC because, after loveletter, B (66) is
        // below s (115). The singular and plural spellings are separate constants, and each path
        // repeats its own.
        put(UI$external_portrait$fields.portrait_loveletterB, "external_portrait/external_portrait/portrait_loveletterB");
        put(UI$external_portrait$fields.portrait_lovelettersA, "external_portrait/external_portrait/portrait_lovelettersA");
        put(UI$external_portrait$fields.portrait_lovelettersC, "external_portrait/external_portrait/portrait_lovelettersC");
        put(UI$external_portrait$fields.portrait_magnified_eyes, "external_portrait/external_portrait/portrait_magnified_eyes");
        put(UI$external_portrait$fields.portrait_mardi_grassa, "external_portrait/external_portrait/portrait_mardi_grassa");
        put(UI$external_portrait$fields.portrait_mardi_grassb, "external_portrait/external_portrait/portrait_mardi_grassb");
        put(UI$external_portrait$fields.portrait_mardi_grassc, "external_portrait/external_portrait/portrait_mardi_grassc");
        put(UI$external_portrait$fields.portrait_melted, "external_portrait/external_portrait/portrait_melted");
        put(UI$external_portrait$fields.portrait_minotaur, "external_portrait/external_portrait/portrait_minotaur");
        put(UI$external_portrait$fields.portrait_mistletoe, "external_portrait/external_portrait/portrait_mistletoe");
        put(UI$external_portrait$fields.portrait_monocle, "external_portrait/external_portrait/portrait_monocle");
        put(UI$external_portrait$fields.portrait_monster_mouth, "external_portrait/external_portrait/portrait_monster_mouth");
        put(UI$external_portrait$fields.portrait_moustache, "external_portrait/external_portrait/portrait_moustache");
        put(UI$external_portrait$fields.portrait_musica, "external_portrait/external_portrait/portrait_musica");
        put(UI$external_portrait$fields.portrait_musicb, "external_portrait/external_portrait/portrait_musicb");
        put(UI$external_portrait$fields.portrait_musicc, "external_portrait/external_portrait/portrait_musicc");
        // n95_mask sorts before neomoderna because the digit 9 (57) is below e (101) at the second
        // character.
        put(UI$external_portrait$fields.portrait_n95_mask, "external_portrait/external_portrait/portrait_n95_mask");
        put(UI$external_portrait$fields.portrait_neomoderna, "external_portrait/external_portrait/portrait_neomoderna");
        put(UI$external_portrait$fields.portrait_neomodernb, "external_portrait/external_portrait/portrait_neomodernb");
        put(UI$external_portrait$fields.portrait_neomodernc, "external_portrait/external_portrait/portrait_neomodernc");
        put(UI$external_portrait$fields.portrait_nerdglasses, "external_portrait/external_portrait/portrait_nerdglasses");
        put(UI$external_portrait$fields.portrait_nightcapborder, "external_portrait/external_portrait/portrait_nightcapborder");
        put(UI$external_portrait$fields.portrait_noob_hero_helmet, "external_portrait/external_portrait/portrait_noob_hero_helmet");
        put(UI$external_portrait$fields.portrait_olympics_twentyone, "external_portrait/external_portrait/portrait_olympics_twentyone");
        put(UI$external_portrait$fields.portrait_oracle_a, "external_portrait/external_portrait/portrait_oracle_a");
        put(UI$external_portrait$fields.portrait_oracle_b, "external_portrait/external_portrait/portrait_oracle_b");
        put(UI$external_portrait$fields.portrait_oracle_c, "external_portrait/external_portrait/portrait_oracle_c");
        put(UI$external_portrait$fields.portrait_ornatea, "external_portrait/external_portrait/portrait_ornatea");
        put(UI$external_portrait$fields.portrait_ornateb, "external_portrait/external_portrait/portrait_ornateb");
        put(UI$external_portrait$fields.portrait_ornatec, "external_portrait/external_portrait/portrait_ornatec");
        // paper_frog, paper_owl and paper_panda precede paperbagborder because the underscore (95)
        // is below b (98) right after paper.
        put(UI$external_portrait$fields.portrait_paper_frog, "external_portrait/external_portrait/portrait_paper_frog");
        put(UI$external_portrait$fields.portrait_paper_owl, "external_portrait/external_portrait/portrait_paper_owl");
        put(UI$external_portrait$fields.portrait_paper_panda, "external_portrait/external_portrait/portrait_paper_panda");
        put(UI$external_portrait$fields.portrait_paperbagborder, "external_portrait/external_portrait/portrait_paperbagborder");
        put(UI$external_portrait$fields.portrait_pencil_stache, "external_portrait/external_portrait/portrait_pencil_stache");
        put(UI$external_portrait$fields.portrait_pierrot, "external_portrait/external_portrait/portrait_pierrot");
        // pierrot, pig, pilgrim_hat and pizza_slice differ at the third letter of the name part
        // (e, g, l, z), which sets their order.
        put(UI$external_portrait$fields.portrait_pig, "external_portrait/external_portrait/portrait_pig");
        put(UI$external_portrait$fields.portrait_pilgrim_hat, "external_portrait/external_portrait/portrait_pilgrim_hat");
        put(UI$external_portrait$fields.portrait_pizza_slice, "external_portrait/external_portrait/portrait_pizza_slice");
        put(UI$external_portrait$fields.portrait_police_hat, "external_portrait/external_portrait/portrait_police_hat");
        // portrait_portal and portrait_portal_a to portrait_portal_c are four keys. The bare name
        // sorts first as a prefix of the others, and a lookup on it returns only its own path,
        // never one of the suffixed ones.
        put(UI$external_portrait$fields.portrait_portal, "external_portrait/external_portrait/portrait_portal");
        put(UI$external_portrait$fields.portrait_portal_a, "external_portrait/external_portrait/portrait_portal_a");
        put(UI$external_portrait$fields.portrait_portal_b, "external_portrait/external_portrait/portrait_portal_b");
        put(UI$external_portrait$fields.portrait_portal_c, "external_portrait/external_portrait/portrait_portal_c");
        put(UI$external_portrait$fields.portrait_presents, "external_portrait/external_portrait/portrait_presents");
        put(UI$external_portrait$fields.portrait_prettya, "external_portrait/external_portrait/portrait_prettya");
        put(UI$external_portrait$fields.portrait_prettyb, "external_portrait/external_portrait/portrait_prettyb");
        put(UI$external_portrait$fields.portrait_prettyc, "external_portrait/external_portrait/portrait_prettyc");
        put(UI$external_portrait$fields.portrait_pride, "external_portrait/external_portrait/portrait_pride");
        put(UI$external_portrait$fields.portrait_puppy_eyes, "external_portrait/external_portrait/portrait_puppy_eyes");
        // real_firea to real_firec are separate from the earlier firea to firec keys. Their paths
        // differ by the real_ segment, so the two groups never share a value.
        put(UI$external_portrait$fields.portrait_real_firea, "external_portrait/external_portrait/portrait_real_firea");
        put(UI$external_portrait$fields.portrait_real_fireb, "external_portrait/external_portrait/portrait_real_fireb");
        put(UI$external_portrait$fields.portrait_real_firec, "external_portrait/external_portrait/portrait_real_firec");
        put(UI$external_portrait$fields.portrait_renaissance_a, "external_portrait/external_portrait/portrait_renaissance_a");
        put(UI$external_portrait$fields.portrait_renaissance_b, "external_portrait/external_portrait/portrait_renaissance_b");
        put(UI$external_portrait$fields.portrait_renaissance_c, "external_portrait/external_portrait/portrait_renaissance_c");
        put(UI$external_portrait$fields.portrait_robot, "external_portrait/external_portrait/portrait_robot");
        put(UI$external_portrait$fields.portrait_ruby_eyes, "external_portrait/external_portrait/portrait_ruby_eyes");
        put(UI$external_portrait$fields.portrait_sailor_hat, "external_portrait/external_portrait/portrait_sailor_hat");
        put(UI$external_portrait$fields.portrait_sandwich, "external_portrait/external_portrait/portrait_sandwich");
        // sandwich precedes santa because d (100) is below t (116) at the fourth letter.
        // sapphire_eyes follows santa since p (112) is above n (110) at the third.
        put(UI$external_portrait$fields.portrait_santa, "external_portrait/external_portrait/portrait_santa");
        put(UI$external_portrait$fields.portrait_sapphire_eyes, "external_portrait/external_portrait/portrait_sapphire_eyes");
        put(UI$external_portrait$fields.portrait_seance, "external_portrait/external_portrait/portrait_seance");
        put(UI$external_portrait$fields.portrait_seashell_a, "external_portrait/external_portrait/portrait_seashell_a");
        put(UI$external_portrait$fields.portrait_seashell_b, "external_portrait/external_portrait/portrait_seashell_b");
        put(UI$external_portrait$fields.portrait_seashell_c, "external_portrait/external_portrait/portrait_seashell_c");
        put(UI$external_portrait$fields.portrait_serpenta, "external_portrait/external_portrait/portrait_serpenta");
        put(UI$external_portrait$fields.portrait_serpentb, "external_portrait/external_portrait/portrait_serpentb");
        put(UI$external_portrait$fields.portrait_serpentc, "external_portrait/external_portrait/portrait_serpentc");
        put(UI$external_portrait$fields.portrait_shocked, "external_portrait/external_portrait/portrait_shocked");
        // shocked precedes the shutter_glasses group because o (111) is below u (117) at the third
        // letter. The four colors within the group are then ordered blue, green, purple, red.
        put(UI$external_portrait$fields.portrait_shutter_glasses_blue, "external_portrait/external_portrait/portrait_shutter_glasses_blue");
        put(UI$external_portrait$fields.portrait_shutter_glasses_green, "external_portrait/external_portrait/portrait_shutter_glasses_green");
        put(UI$external_portrait$fields.portrait_shutter_glasses_purple, "external_portrait/external_portrait/portrait_shutter_glasses_purple");
        put(UI$external_portrait$fields.portrait_shutter_glasses_red, "external_portrait/external_portrait/portrait_shutter_glasses_red");
        put(UI$external_portrait$fields.portrait_silly_straw, "external_portrait/external_portrait/portrait_silly_straw");
        put(UI$external_portrait$fields.portrait_simple, "external_portrait/external_portrait/portrait_simple");
        put(UI$external_portrait$fields.portrait_sleeping_mask, "external_portrait/external_portrait/portrait_sleeping_mask");
        // snow precedes snowglobe because a name that is a prefix of a longer one sorts first.
        // Both keys stay independent, and their paths share only their leading characters.
        put(UI$external_portrait$fields.portrait_snow, "external_portrait/external_portrait/portrait_snow");
        put(UI$external_portrait$fields.portrait_snowglobe, "external_portrait/external_portrait/portrait_snowglobe");
        put(UI$external_portrait$fields.portrait_soccer, "external_portrait/external_portrait/portrait_soccer");
        put(UI$external_portrait$fields.portrait_spikea, "external_portrait/external_portrait/portrait_spikea");
        put(UI$external_portrait$fields.portrait_spikeb, "external_portrait/external_portrait/portrait_spikeb");
        put(UI$external_portrait$fields.portrait_spikes, "external_portrait/external_portrait/portrait_spikes");
        put(UI$external_portrait$fields.portrait_springa, "external_portrait/external_portrait/portrait_springa");
        put(UI$external_portrait$fields.portrait_springb, "external_portrait/external_portrait/portrait_springb");
        put(UI$external_portrait$fields.portrait_springc, "external_portrait/external_portrait/portrait_springc");
        put(UI$external_portrait$fields.portrait_springy_eyeball_glasses, "external_portrait/external_portrait/portrait_springy_eyeball_glasses");
        // summer_twentyone precedes summersolstice because the underscore (95) is below s (115)
        // right after summer.
        put(UI$external_portrait$fields.portrait_summer_twentyone, "external_portrait/external_portrait/portrait_summer_twentyone");
        put(UI$external_portrait$fields.portrait_summersolstice, "external_portrait/external_portrait/portrait_summersolstice");
        put(UI$external_portrait$fields.portrait_sunglasses, "external_portrait/external_portrait/portrait_sunglasses");
        put(UI$external_portrait$fields.portrait_tears, "external_portrait/external_portrait/portrait_tears");
        // tears precedes tech_a because a (97) is below c (99) at the third letter. teddybear
        // follows the tech entries since d (100) is above c.
        put(UI$external_portrait$fields.portrait_tech_a, "external_portrait/external_portrait/portrait_tech_a");
        put(UI$external_portrait$fields.portrait_tech_b, "external_portrait/external_portrait/portrait_tech_b");
        put(UI$external_portrait$fields.portrait_tech_c, "external_portrait/external_portrait/portrait_tech_c");
        put(UI$external_portrait$fields.portrait_teddybear, "external_portrait/external_portrait/portrait_teddybear");
        put(UI$external_portrait$fields.portrait_tentaclea, "external_portrait/external_portrait/portrait_tentaclea");
        put(UI$external_portrait$fields.portrait_tentacleb, "external_portrait/external_portrait/portrait_tentacleb");
        put(UI$external_portrait$fields.portrait_tentaclec, "external_portrait/external_portrait/portrait_tentaclec");
        put(UI$external_portrait$fields.portrait_thanksgiving2021Turkeys, "external_portrait/external_portrait/portrait_thanksgiving2021Turkeys");
        put(UI$external_portrait$fields.portrait_three_year, "external_portrait/external_portrait/portrait_three_year");
        put(UI$external_portrait$fields.portrait_tongue, "external_portrait/external_portrait/portrait_tongue");
        put(UI$external_portrait$fields.portrait_turning_into_pumpkin, "external_portrait/external_portrait/portrait_turning_into_pumpkin");
        put(UI$external_portrait$fields.portrait_unibrow, "external_portrait/external_portrait/portrait_unibrow");
        put(UI$external_portrait$fields.portrait_unicorn, "external_portrait/external_portrait/portrait_unicorn");
        put(UI$external_portrait$fields.portrait_vampire_fangs, "external_portrait/external_portrait/portrait_vampire_fangs");
        put(UI$external_portrait$fields.portrait_victory, "external_portrait/external_portrait/portrait_victory");
        put(UI$external_portrait$fields.portrait_vrheadset, "external_portrait/external_portrait/portrait_vrheadset");
        put(UI$external_portrait$fields.portrait_walrusstache, "external_portrait/external_portrait/portrait_walrusstache");
        put(UI$external_portrait$fields.portrait_wavesa, "external_portrait/external_portrait/portrait_wavesa");
        put(UI$external_portrait$fields.portrait_wavesb, "external_portrait/external_portrait/portrait_wavesb");
        put(UI$external_portrait$fields.portrait_wavesc, "external_portrait/external_portrait/portrait_wavesc");
        // wintera to winterc precede winterforest because a, b and c (97 to 99) are below f (102)
        // right after winter.
        put(UI$external_portrait$fields.portrait_wintera, "external_portrait/external_portrait/portrait_wintera");
        put(UI$external_portrait$fields.portrait_winterb, "external_portrait/external_portrait/portrait_winterb");
        put(UI$external_portrait$fields.portrait_winterc, "external_portrait/external_portrait/portrait_winterc");
        put(UI$external_portrait$fields.portrait_winterforest, "external_portrait/external_portrait/portrait_winterforest");
        put(UI$external_portrait$fields.portrait_witchnose, "external_portrait/external_portrait/portrait_witchnose");
        put(UI$external_portrait$fields.portrait_wizard_hat, "external_portrait/external_portrait/portrait_wizard_hat");
        put(UI$external_portrait$fields.portrait_worried_eyebrows, "external_portrait/external_portrait/portrait_worried_eyebrows");
        put(UI$external_portrait$fields.portrait_xmaseveA, "external_portrait/external_portrait/portrait_xmaseveA");
        put(UI$external_portrait$fields.portrait_xmaseveB, "external_portrait/external_portrait/portrait_xmaseveB");
        put(UI$external_portrait$fields.portrait_xmaseveC, "external_portrait/external_portrait/portrait_xmaseveC");
        // The potrait_ keys come after every portrait_ key because t (116) is above r (114) at the
        // third character. Their paths copy the key's spelling exactly, so the path segment also
        // reads potrait_. The numbered names 01 to 03 precede A to C and bats, since 0 (48) is
        // below A (65), which is below b (98), and the leading zero stays in the path.
        put(UI$external_portrait$fields.potrait_halloween_party_01, "external_portrait/external_portrait/potrait_halloween_party_01");
        put(UI$external_portrait$fields.potrait_halloween_party_02, "external_portrait/external_portrait/potrait_halloween_party_02");
        put(UI$external_portrait$fields.potrait_halloween_party_03, "external_portrait/external_portrait/potrait_halloween_party_03");
        put(UI$external_portrait$fields.potrait_halloween_party_A, "external_portrait/external_portrait/potrait_halloween_party_A");
        put(UI$external_portrait$fields.potrait_halloween_party_B, "external_portrait/external_portrait/potrait_halloween_party_B");
        put(UI$external_portrait$fields.potrait_halloween_party_C, "external_portrait/external_portrait/potrait_halloween_party_C");
        put(UI$external_portrait$fields.potrait_halloween_party_bats, "external_portrait/external_portrait/potrait_halloween_party_bats");
        // stara, starb and starc end the list because s (115) is above p (112). Like the border_
        // and color_ keys, they lack the portrait_ start but share the same path prefix.
        put(UI$external_portrait$fields.stara, "external_portrait/external_portrait/stara");
        put(UI$external_portrait$fields.starb, "external_portrait/external_portrait/starb");
        // This is the 303rd and last put, so a newly built map reports a size() of 303 and
        // iterates 303 entries. Nothing here blocks later put, remove or clear calls through the
        // inherited public methods, and any such change alters what every holder of this instance
        // sees.
        put(UI$external_portrait$fields.starc, "external_portrait/external_portrait/starc");
    }
}
