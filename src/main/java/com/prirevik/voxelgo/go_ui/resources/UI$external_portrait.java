/*
 * Maps portrait decoration names to slash-separated asset paths in two ways. Callers can read
 * compile-time String constants directly, or call the static get method with a name known only at
 * run time. get turns the name into a constant of the UI$external_portrait$fields enum with
 * AdNetwork.tryValueOf, then reads that constant's path from a private EnumMap.
 * ExternalPortraitPaths builds the map once while the class initializes, and no code here writes
 * to it afterwards. Each constant's value is the shared prefix
 * external_portrait/external_portrait/ followed by the field's own name, so a path can be rebuilt
 * from the name alone.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Declares 303 public String constants, one per line from border_clouds to starc, plus the private
 * map and the get method. Every member is static, so no behaviour depends on an instance. The
 * class is final, so no subclass can exist, and get's protected access works in practice as
 * package access plus access from inside this class.
 */
public final class UI$external_portrait {
   /**
    * The keys are the constants of UI$external_portrait$fields. EnumMap stores its values in an
    * array indexed by each key's ordinal, so the lookup in get is a direct index rather than a
    * hash search. The entries come from ExternalPortraitPaths, and they decide which names get can
    * resolve to a path. A key with no entry makes map.get return null. Because the field is static
    * final and set in the class initializer, any thread that calls get sees the map as it stood
    * when initialization finished. Class initialization gives that visibility guarantee without
    * extra locking.
    */
   private static final EnumMap<UI$external_portrait$fields, String> map = new ExternalPortraitPaths(UI$external_portrait$fields.class);
   /**
    * Each of these constants is a compile-time constant, so javac copies the literal into every
    * class that reads it, such as a caller of UI$external_portrait.border_fire. Editing a value
    * here therefore leaves already-compiled callers holding the old string until they are rebuilt.
    * Reading a constant also does not initialize this class or build map; only calling get does.
    * The border_ entries carry no portrait_ part in their names, but their paths still start with
    * the same two-level external_portrait directory prefix.
    */
   public static final String border_clouds = "external_portrait/external_portrait/border_clouds";
   public static final String border_fire = "external_portrait/external_portrait/border_fire";
   public static final String border_water = "external_portrait/external_portrait/border_water";
   /**
    * This name also lacks the portrait_ part. Its path is still the shared prefix plus the field
    * name unchanged, giving external_portrait/external_portrait/color_pigment_item.
    */
   public static final String color_pigment_item = "external_portrait/external_portrait/color_pigment_item";
   /**
    * Declarations run in ASCII order of their names, and uppercase letters sort below lowercase
    * ones. So portrait_CountdownA, portrait_LunarnewyearTiger and portrait_NewYearsBall come
    * before portrait_angleborder, because 'C', 'L' and 'N' sort ahead of 'a'. Nothing in this
    * class relies on that order: get resolves a name through the enum, not by position in this
    * list.
    */
   public static final String portrait_CountdownA = "external_portrait/external_portrait/portrait_CountdownA";
   public static final String portrait_CountdownB = "external_portrait/external_portrait/portrait_CountdownB";
   public static final String portrait_CountdownC = "external_portrait/external_portrait/portrait_CountdownC";
   public static final String portrait_LunarnewyearTiger = "external_portrait/external_portrait/portrait_LunarnewyearTiger";
   public static final String portrait_NewYearsBall = "external_portrait/external_portrait/portrait_NewYearsBall";
   public static final String portrait_angleborder = "external_portrait/external_portrait/portrait_angleborder";
   public static final String portrait_angledglasses = "external_portrait/external_portrait/portrait_angledglasses";
   public static final String portrait_angry = "external_portrait/external_portrait/portrait_angry";
   public static final String portrait_antlers = "external_portrait/external_portrait/portrait_antlers";
   public static final String portrait_arched_eyebrows = "external_portrait/external_portrait/portrait_arched_eyebrows";
   public static final String portrait_autumn = "external_portrait/external_portrait/portrait_autumn";
   public static final String portrait_autumn_a = "external_portrait/external_portrait/portrait_autumn_a";
   public static final String portrait_autumn_b = "external_portrait/external_portrait/portrait_autumn_b";
   public static final String portrait_autumn_c = "external_portrait/external_portrait/portrait_autumn_c";
   public static final String portrait_autumn_owls = "external_portrait/external_portrait/portrait_autumn_owls";
   public static final String portrait_autumn_owls_A = "external_portrait/external_portrait/portrait_autumn_owls_A";
   public static final String portrait_autumn_owls_B = "external_portrait/external_portrait/portrait_autumn_owls_B";
   public static final String portrait_autumn_owls_C = "external_portrait/external_portrait/portrait_autumn_owls_C";
   public static final String portrait_bandana = "external_portrait/external_portrait/portrait_bandana";
   public static final String portrait_basketball = "external_portrait/external_portrait/portrait_basketball";
   public static final String portrait_bat_wings = "external_portrait/external_portrait/portrait_bat_wings";
   public static final String portrait_beaglepuss = "external_portrait/external_portrait/portrait_beaglepuss";
   public static final String portrait_beak = "external_portrait/external_portrait/portrait_beak";
   public static final String portrait_beanieborder = "external_portrait/external_portrait/portrait_beanieborder";
   public static final String portrait_bees = "external_portrait/external_portrait/portrait_bees";
   public static final String portrait_beret = "external_portrait/external_portrait/portrait_beret";
   public static final String portrait_bignose = "external_portrait/external_portrait/portrait_bignose";
   public static final String portrait_birdpet = "external_portrait/external_portrait/portrait_birdpet";
   /**
    * Variant sets use several suffix styles, and each is copied into the path exactly as written.
    * A lowercase letter may be appended directly (portrait_birdsa), follow an underscore
    * (portrait_dragon_a), appear in uppercase (portrait_iglooA, portrait_holiday_A), or be
    * replaced by a level number (portrait_capybara_level1). Java identifiers are case-sensitive,
    * so a reference to portrait_iglooa would not compile, and portrait_birdsA is not a constant
    * here.
    */
   public static final String portrait_birdsa = "external_portrait/external_portrait/portrait_birdsa";
   public static final String portrait_birdsb = "external_portrait/external_portrait/portrait_birdsb";
   public static final String portrait_birdsc = "external_portrait/external_portrait/portrait_birdsc";
   public static final String portrait_blush = "external_portrait/external_portrait/portrait_blush";
   public static final String portrait_bonea = "external_portrait/external_portrait/portrait_bonea";
   public static final String portrait_boneb = "external_portrait/external_portrait/portrait_boneb";
   public static final String portrait_bones = "external_portrait/external_portrait/portrait_bones";
   public static final String portrait_booka = "external_portrait/external_portrait/portrait_booka";
   public static final String portrait_bookb = "external_portrait/external_portrait/portrait_bookb";
   public static final String portrait_bookc = "external_portrait/external_portrait/portrait_bookc";
   public static final String portrait_bouquetC = "external_portrait/external_portrait/portrait_bouquetC";
   public static final String portrait_bowler_hat = "external_portrait/external_portrait/portrait_bowler_hat";
   public static final String portrait_bunny_ears = "external_portrait/external_portrait/portrait_bunny_ears";
   public static final String portrait_burgularborder = "external_portrait/external_portrait/portrait_burgularborder";
   /**
    * The digits are part of both the field name and the path. portrait_capybara_level2, for
    * example, holds external_portrait/external_portrait/portrait_capybara_level2. Adding a fourth
    * level means adding both a new constant and whatever entry ExternalPortraitPaths needs for get
    * to find it.
    */
   public static final String portrait_capybara_level1 = "external_portrait/external_portrait/portrait_capybara_level1";
   public static final String portrait_capybara_level2 = "external_portrait/external_portrait/portrait_capybara_level2";
   public static final String portrait_capybara_level3 = "external_portrait/external_portrait/portrait_capybara_level3";
   public static final String portrait_catpet = "external_portrait/external_portrait/portrait_catpet";
   public static final String portrait_celticC = "external_portrait/external_portrait/portrait_celticC";
   public static final String portrait_chessa = "external_portrait/external_portrait/portrait_chessa";
   public static final String portrait_chessb = "external_portrait/external_portrait/portrait_chessb";
   public static final String portrait_chessc = "external_portrait/external_portrait/portrait_chessc";
   public static final String portrait_chevronstache = "external_portrait/external_portrait/portrait_chevronstache";
   public static final String portrait_christmas_lights = "external_portrait/external_portrait/portrait_christmas_lights";
   public static final String portrait_clouda = "external_portrait/external_portrait/portrait_clouda";
   public static final String portrait_cloudb = "external_portrait/external_portrait/portrait_cloudb";
   public static final String portrait_cloudc = "external_portrait/external_portrait/portrait_cloudc";
   public static final String portrait_clown = "external_portrait/external_portrait/portrait_clown";
   public static final String portrait_clownstache = "external_portrait/external_portrait/portrait_clownstache";
   public static final String portrait_complex = "external_portrait/external_portrait/portrait_complex";
   public static final String portrait_cookieborder = "external_portrait/external_portrait/portrait_cookieborder";
   public static final String portrait_coolcat = "external_portrait/external_portrait/portrait_coolcat";
   public static final String portrait_crystala = "external_portrait/external_portrait/portrait_crystala";
   public static final String portrait_crystalb = "external_portrait/external_portrait/portrait_crystalb";
   public static final String portrait_crystalc = "external_portrait/external_portrait/portrait_crystalc";
   public static final String portrait_cucumber_eyes = "external_portrait/external_portrait/portrait_cucumber_eyes";
   public static final String portrait_cupid = "external_portrait/external_portrait/portrait_cupid";
   public static final String portrait_dali = "external_portrait/external_portrait/portrait_dali";
   public static final String portrait_decoa = "external_portrait/external_portrait/portrait_decoa";
   public static final String portrait_decob = "external_portrait/external_portrait/portrait_decob";
   public static final String portrait_decoc = "external_portrait/external_portrait/portrait_decoc";
   public static final String portrait_desert_starry = "external_portrait/external_portrait/portrait_desert_starry";
   public static final String portrait_desert_sunny = "external_portrait/external_portrait/portrait_desert_sunny";
   public static final String portrait_djborder = "external_portrait/external_portrait/portrait_djborder";
   public static final String portrait_dognose = "external_portrait/external_portrait/portrait_dognose";
   public static final String portrait_dogpet = "external_portrait/external_portrait/portrait_dogpet";
   public static final String portrait_dollar_sign_glasses = "external_portrait/external_portrait/portrait_dollar_sign_glasses";
   public static final String portrait_domino = "external_portrait/external_portrait/portrait_domino";
   public static final String portrait_donut_eating = "external_portrait/external_portrait/portrait_donut_eating";
   public static final String portrait_dragon_a = "external_portrait/external_portrait/portrait_dragon_a";
   public static final String portrait_dragon_b = "external_portrait/external_portrait/portrait_dragon_b";
   public static final String portrait_dragon_c = "external_portrait/external_portrait/portrait_dragon_c";
   public static final String portrait_dragon_heir_snout = "external_portrait/external_portrait/portrait_dragon_heir_snout";
   public static final String portrait_drama_llama_hair = "external_portrait/external_portrait/portrait_drama_llama_hair";
   public static final String portrait_dward = "external_portrait/external_portrait/portrait_dward";
   public static final String portrait_dware = "external_portrait/external_portrait/portrait_dware";
   public static final String portrait_dwarf = "external_portrait/external_portrait/portrait_dwarf";
   public static final String portrait_dwarven_ancestorsa = "external_portrait/external_portrait/portrait_dwarven_ancestorsa";
   public static final String portrait_dwarven_ancestorsb = "external_portrait/external_portrait/portrait_dwarven_ancestorsb";
   public static final String portrait_dwarven_ancestorsc = "external_portrait/external_portrait/portrait_dwarven_ancestorsc";
   public static final String portrait_earmuffs = "external_portrait/external_portrait/portrait_earmuffs";
   public static final String portrait_egghuntC = "external_portrait/external_portrait/portrait_egghuntC";
   public static final String portrait_emerald_eyes = "external_portrait/external_portrait/portrait_emerald_eyes";
   public static final String portrait_eyepatch = "external_portrait/external_portrait/portrait_eyepatch";
   public static final String portrait_eyes = "external_portrait/external_portrait/portrait_eyes";
   public static final String portrait_fall2021Mushrooms = "external_portrait/external_portrait/portrait_fall2021Mushrooms";
   public static final String portrait_falling_leaves = "external_portrait/external_portrait/portrait_falling_leaves";
   public static final String portrait_fire_fighter_hat = "external_portrait/external_portrait/portrait_fire_fighter_hat";
   public static final String portrait_firea = "external_portrait/external_portrait/portrait_firea";
   public static final String portrait_fireb = "external_portrait/external_portrait/portrait_fireb";
   public static final String portrait_firec = "external_portrait/external_portrait/portrait_firec";
   public static final String portrait_fireworks_a = "external_portrait/external_portrait/portrait_fireworks_a";
   public static final String portrait_fireworks_b = "external_portrait/external_portrait/portrait_fireworks_b";
   public static final String portrait_fireworks_c = "external_portrait/external_portrait/portrait_fireworks_c";
   /**
    * ASCII order places these two names before portrait_fishbowl, because after the shared "fis"
    * the letter 'b' sorts ahead of 'h'. The three names differ, so they hold three different
    * paths.
    */
   public static final String portrait_fisbowlA = "external_portrait/external_portrait/portrait_fisbowlA";
   public static final String portrait_fisbowlB = "external_portrait/external_portrait/portrait_fisbowlB";
   public static final String portrait_fishbowl = "external_portrait/external_portrait/portrait_fishbowl";
   public static final String portrait_fluteborder = "external_portrait/external_portrait/portrait_fluteborder";
   public static final String portrait_football = "external_portrait/external_portrait/portrait_football";
   public static final String portrait_frankenstein = "external_portrait/external_portrait/portrait_frankenstein";
   public static final String portrait_gasmask = "external_portrait/external_portrait/portrait_gasmask";
   public static final String portrait_geaa = "external_portrait/external_portrait/portrait_geaa";
   public static final String portrait_geab = "external_portrait/external_portrait/portrait_geab";
   public static final String portrait_gear = "external_portrait/external_portrait/portrait_gear";
   public static final String portrait_gingerbreadhouse = "external_portrait/external_portrait/portrait_gingerbreadhouse";
   public static final String portrait_glasses = "external_portrait/external_portrait/portrait_glasses";
   public static final String portrait_goggles = "external_portrait/external_portrait/portrait_goggles";
   public static final String portrait_gogglesmask = "external_portrait/external_portrait/portrait_gogglesmask";
   public static final String portrait_googly = "external_portrait/external_portrait/portrait_googly";
   public static final String portrait_gothic_victoriana = "external_portrait/external_portrait/portrait_gothic_victoriana";
   public static final String portrait_gothic_victorianb = "external_portrait/external_portrait/portrait_gothic_victorianb";
   public static final String portrait_gothic_victorianc = "external_portrait/external_portrait/portrait_gothic_victorianc";
   public static final String portrait_gothica = "external_portrait/external_portrait/portrait_gothica";
   public static final String portrait_gothicb = "external_portrait/external_portrait/portrait_gothicb";
   public static final String portrait_gothicc = "external_portrait/external_portrait/portrait_gothicc";
   public static final String portrait_greciana = "external_portrait/external_portrait/portrait_greciana";
   public static final String portrait_grecianb = "external_portrait/external_portrait/portrait_grecianb";
   public static final String portrait_grecianc = "external_portrait/external_portrait/portrait_grecianc";
   public static final String portrait_grimace = "external_portrait/external_portrait/portrait_grimace";
   public static final String portrait_grin = "external_portrait/external_portrait/portrait_grin";
   public static final String portrait_grungea = "external_portrait/external_portrait/portrait_grungea";
   public static final String portrait_grungeb = "external_portrait/external_portrait/portrait_grungeb";
   public static final String portrait_grungec = "external_portrait/external_portrait/portrait_grungec";
   public static final String portrait_halloween2021Ghosts = "external_portrait/external_portrait/portrait_halloween2021Ghosts";
   public static final String portrait_halloween2021Ornate = "external_portrait/external_portrait/portrait_halloween2021Ornate";
   public static final String portrait_halloween2021Skulls = "external_portrait/external_portrait/portrait_halloween2021Skulls";
   public static final String portrait_halloween_moon = "external_portrait/external_portrait/portrait_halloween_moon";
   public static final String portrait_halloweena = "external_portrait/external_portrait/portrait_halloweena";
   public static final String portrait_halloweenb = "external_portrait/external_portrait/portrait_halloweenb";
   public static final String portrait_halloweenc = "external_portrait/external_portrait/portrait_halloweenc";
   public static final String portrait_halo = "external_portrait/external_portrait/portrait_halo";
   public static final String portrait_handlebarstache = "external_portrait/external_portrait/portrait_handlebarstache";
   public static final String portrait_harvesta = "external_portrait/external_portrait/portrait_harvesta";
   public static final String portrait_harvestb = "external_portrait/external_portrait/portrait_harvestb";
   public static final String portrait_harvestc = "external_portrait/external_portrait/portrait_harvestc";
   public static final String portrait_heart_glasses_blue = "external_portrait/external_portrait/portrait_heart_glasses_blue";
   public static final String portrait_heart_glasses_purple = "external_portrait/external_portrait/portrait_heart_glasses_purple";
   public static final String portrait_heart_glasses_red = "external_portrait/external_portrait/portrait_heart_glasses_red";
   public static final String portrait_holiday_A = "external_portrait/external_portrait/portrait_holiday_A";
   public static final String portrait_holiday_B = "external_portrait/external_portrait/portrait_holiday_B";
   public static final String portrait_holiday_C = "external_portrait/external_portrait/portrait_holiday_C";
   public static final String portrait_hypnoglasses = "external_portrait/external_portrait/portrait_hypnoglasses";
   public static final String portrait_icicle_beard = "external_portrait/external_portrait/portrait_icicle_beard";
   public static final String portrait_iglooA = "external_portrait/external_portrait/portrait_iglooA";
   public static final String portrait_iglooB = "external_portrait/external_portrait/portrait_iglooB";
   public static final String portrait_iglooC = "external_portrait/external_portrait/portrait_iglooC";
   public static final String portrait_impborder = "external_portrait/external_portrait/portrait_impborder";
   public static final String portrait_jeweled_hairpin = "external_portrait/external_portrait/portrait_jeweled_hairpin";
   public static final String portrait_kissy = "external_portrait/external_portrait/portrait_kissy";
   public static final String portrait_kitty = "external_portrait/external_portrait/portrait_kitty";
   public static final String portrait_knight_helmet = "external_portrait/external_portrait/portrait_knight_helmet";
   public static final String portrait_knighta = "external_portrait/external_portrait/portrait_knighta";
   public static final String portrait_knightb = "external_portrait/external_portrait/portrait_knightb";
   public static final String portrait_knightc = "external_portrait/external_portrait/portrait_knightc";
   public static final String portrait_knot_snakes = "external_portrait/external_portrait/portrait_knot_snakes";
   public static final String portrait_laugh = "external_portrait/external_portrait/portrait_laugh";
   public static final String portrait_leafya = "external_portrait/external_portrait/portrait_leafya";
   public static final String portrait_leafyb = "external_portrait/external_portrait/portrait_leafyb";
   public static final String portrait_leafyc = "external_portrait/external_portrait/portrait_leafyc";
   public static final String portrait_lionmane = "external_portrait/external_portrait/portrait_lionmane";
   /**
    * In ASCII order portrait_loveletterB comes before portrait_lovelettersA: after the common
    * "loveletter", 'B' (66) sorts ahead of 's' (115). The singular and plural stems are kept
    * exactly as written, in both the names and the paths.
    */
   public static final String portrait_loveletterB = "external_portrait/external_portrait/portrait_loveletterB";
   public static final String portrait_lovelettersA = "external_portrait/external_portrait/portrait_lovelettersA";
   public static final String portrait_lovelettersC = "external_portrait/external_portrait/portrait_lovelettersC";
   public static final String portrait_magnified_eyes = "external_portrait/external_portrait/portrait_magnified_eyes";
   public static final String portrait_mardi_grassa = "external_portrait/external_portrait/portrait_mardi_grassa";
   public static final String portrait_mardi_grassb = "external_portrait/external_portrait/portrait_mardi_grassb";
   public static final String portrait_mardi_grassc = "external_portrait/external_portrait/portrait_mardi_grassc";
   public static final String portrait_melted = "external_portrait/external_portrait/portrait_melted";
   public static final String portrait_minotaur = "external_portrait/external_portrait/portrait_minotaur";
   public static final String portrait_mistletoe = "external_portrait/external_portrait/portrait_mistletoe";
   public static final String portrait_monocle = "external_portrait/external_portrait/portrait_monocle";
   public static final String portrait_monster_mouth = "external_portrait/external_portrait/portrait_monster_mouth";
   public static final String portrait_moustache = "external_portrait/external_portrait/portrait_moustache";
   public static final String portrait_musica = "external_portrait/external_portrait/portrait_musica";
   public static final String portrait_musicb = "external_portrait/external_portrait/portrait_musicb";
   public static final String portrait_musicc = "external_portrait/external_portrait/portrait_musicc";
   public static final String portrait_n95_mask = "external_portrait/external_portrait/portrait_n95_mask";
   public static final String portrait_neomoderna = "external_portrait/external_portrait/portrait_neomoderna";
   public static final String portrait_neomodernb = "external_portrait/external_portrait/portrait_neomodernb";
   public static final String portrait_neomodernc = "external_portrait/external_portrait/portrait_neomodernc";
   public static final String portrait_nerdglasses = "external_portrait/external_portrait/portrait_nerdglasses";
   public static final String portrait_nightcapborder = "external_portrait/external_portrait/portrait_nightcapborder";
   public static final String portrait_noob_hero_helmet = "external_portrait/external_portrait/portrait_noob_hero_helmet";
   public static final String portrait_olympics_twentyone = "external_portrait/external_portrait/portrait_olympics_twentyone";
   public static final String portrait_oracle_a = "external_portrait/external_portrait/portrait_oracle_a";
   public static final String portrait_oracle_b = "external_portrait/external_portrait/portrait_oracle_b";
   public static final String portrait_oracle_c = "external_portrait/external_portrait/portrait_oracle_c";
   public static final String portrait_ornatea = "external_portrait/external_portrait/portrait_ornatea";
   public static final String portrait_ornateb = "external_portrait/external_portrait/portrait_ornateb";
   public static final String portrait_ornatec = "external_portrait/external_portrait/portrait_ornatec";
   public static final String portrait_paper_frog = "external_portrait/external_portrait/portrait_paper_frog";
   public static final String portrait_paper_owl = "external_portrait/external_portrait/portrait_paper_owl";
   public static final String portrait_paper_panda = "external_portrait/external_portrait/portrait_paper_panda";
   public static final String portrait_paperbagborder = "external_portrait/external_portrait/portrait_paperbagborder";
   public static final String portrait_pencil_stache = "external_portrait/external_portrait/portrait_pencil_stache";
   public static final String portrait_pierrot = "external_portrait/external_portrait/portrait_pierrot";
   public static final String portrait_pig = "external_portrait/external_portrait/portrait_pig";
   public static final String portrait_pilgrim_hat = "external_portrait/external_portrait/portrait_pilgrim_hat";
   public static final String portrait_pizza_slice = "external_portrait/external_portrait/portrait_pizza_slice";
   public static final String portrait_police_hat = "external_portrait/external_portrait/portrait_police_hat";
   public static final String portrait_portal = "external_portrait/external_portrait/portrait_portal";
   public static final String portrait_portal_a = "external_portrait/external_portrait/portrait_portal_a";
   public static final String portrait_portal_b = "external_portrait/external_portrait/portrait_portal_b";
   public static final String portrait_portal_c = "external_portrait/external_portrait/portrait_portal_c";
   public static final String portrait_presents = "external_portrait/external_portrait/portrait_presents";
   public static final String portrait_prettya = "external_portrait/external_portrait/portrait_prettya";
   public static final String portrait_prettyb = "external_portrait/external_portrait/portrait_prettyb";
   public static final String portrait_prettyc = "external_portrait/external_portrait/portrait_prettyc";
   public static final String portrait_pride = "external_portrait/external_portrait/portrait_pride";
   public static final String portrait_puppy_eyes = "external_portrait/external_portrait/portrait_puppy_eyes";
   public static final String portrait_real_firea = "external_portrait/external_portrait/portrait_real_firea";
   public static final String portrait_real_fireb = "external_portrait/external_portrait/portrait_real_fireb";
   public static final String portrait_real_firec = "external_portrait/external_portrait/portrait_real_firec";
   public static final String portrait_renaissance_a = "external_portrait/external_portrait/portrait_renaissance_a";
   public static final String portrait_renaissance_b = "external_portrait/external_portrait/portrait_renaissance_b";
   public static final String portrait_renaissance_c = "external_portrait/external_portrait/portrait_renaissance_c";
   public static final String portrait_robot = "external_portrait/external_portrait/portrait_robot";
   public static final String portrait_ruby_eyes = "external_portrait/external_portrait/portrait_ruby_eyes";
   public static final String portrait_sailor_hat = "external_portrait/external_portrait/portrait_sailor_hat";
   public static final String portrait_sandwich = "external_portrait/external_portrait/portrait_sandwich";
   public static final String portrait_santa = "external_portrait/external_portrait/portrait_santa";
   public static final String portrait_sapphire_eyes = "external_portrait/external_portrait/portrait_sapphire_eyes";
   public static final String portrait_seance = "external_portrait/external_portrait/portrait_seance";
   public static final String portrait_seashell_a = "external_portrait/external_portrait/portrait_seashell_a";
   public static final String portrait_seashell_b = "external_portrait/external_portrait/portrait_seashell_b";
   public static final String portrait_seashell_c = "external_portrait/external_portrait/portrait_seashell_c";
   public static final String portrait_serpenta = "external_portrait/external_portrait/portrait_serpenta";
   public static final String portrait_serpentb = "external_portrait/external_portrait/portrait_serpentb";
   public static final String portrait_serpentc = "external_portrait/external_portrait/portrait_serpentc";
   public static final String portrait_shocked = "external_portrait/external_portrait/portrait_shocked";
   public static final String portrait_shutter_glasses_blue = "external_portrait/external_portrait/portrait_shutter_glasses_blue";
   public static final String portrait_shutter_glasses_green = "external_portrait/external_portrait/portrait_shutter_glasses_green";
   public static final String portrait_shutter_glasses_purple = "external_portrait/external_portrait/portrait_shutter_glasses_purple";
   public static final String portrait_shutter_glasses_red = "external_portrait/external_portrait/portrait_shutter_glasses_red";
   public static final String portrait_silly_straw = "external_portrait/external_portrait/portrait_silly_straw";
   public static final String portrait_simple = "external_portrait/external_portrait/portrait_simple";
   public static final String portrait_sleeping_mask = "external_portrait/external_portrait/portrait_sleeping_mask";
   public static final String portrait_snow = "external_portrait/external_portrait/portrait_snow";
   public static final String portrait_snowglobe = "external_portrait/external_portrait/portrait_snowglobe";
   public static final String portrait_soccer = "external_portrait/external_portrait/portrait_soccer";
   public static final String portrait_spikea = "external_portrait/external_portrait/portrait_spikea";
   public static final String portrait_spikeb = "external_portrait/external_portrait/portrait_spikeb";
   public static final String portrait_spikes = "external_portrait/external_portrait/portrait_spikes";
   public static final String portrait_springa = "external_portrait/external_portrait/portrait_springa";
   public static final String portrait_springb = "external_portrait/external_portrait/portrait_springb";
   public static final String portrait_springc = "external_portrait/external_portrait/portrait_springc";
   public static final String portrait_springy_eyeball_glasses = "external_portrait/external_portrait/portrait_springy_eyeball_glasses";
   public static final String portrait_summer_twentyone = "external_portrait/external_portrait/portrait_summer_twentyone";
   public static final String portrait_summersolstice = "external_portrait/external_portrait/portrait_summersolstice";
   public static final String portrait_sunglasses = "external_portrait/external_portrait/portrait_sunglasses";
   public static final String portrait_tears = "external_portrait/external_portrait/portrait_tears";
   public static final String portrait_tech_a = "external_portrait/external_portrait/portrait_tech_a";
   public static final String portrait_tech_b = "external_portrait/external_portrait/portrait_tech_b";
   public static final String portrait_tech_c = "external_portrait/external_portrait/portrait_tech_c";
   public static final String portrait_teddybear = "external_portrait/external_portrait/portrait_teddybear";
   public static final String portrait_tentaclea = "external_portrait/external_portrait/portrait_tentaclea";
   public static final String portrait_tentacleb = "external_portrait/external_portrait/portrait_tentacleb";
   public static final String portrait_tentaclec = "external_portrait/external_portrait/portrait_tentaclec";
   public static final String portrait_thanksgiving2021Turkeys = "external_portrait/external_portrait/portrait_thanksgiving2021Turkeys";
   public static final String portrait_three_year = "external_portrait/external_portrait/portrait_three_year";
   public static final String portrait_tongue = "external_portrait/external_portrait/portrait_tongue";
   public static final String portrait_turning_into_pumpkin = "external_portrait/external_portrait/portrait_turning_into_pumpkin";
   public static final String portrait_unibrow = "external_portrait/external_portrait/portrait_unibrow";
   public static final String portrait_unicorn = "external_portrait/external_portrait/portrait_unicorn";
   public static final String portrait_vampire_fangs = "external_portrait/external_portrait/portrait_vampire_fangs";
   public static final String portrait_victory = "external_portrait/external_portrait/portrait_victory";
   public static final String portrait_vrheadset = "external_portrait/external_portrait/portrait_vrheadset";
   public static final String portrait_walrusstache = "external_portrait/external_portrait/portrait_walrusstache";
   public static final String portrait_wavesa = "external_portrait/external_portrait/portrait_wavesa";
   public static final String portrait_wavesb = "external_portrait/external_portrait/portrait_wavesb";
   public static final String portrait_wavesc = "external_portrait/external_portrait/portrait_wavesc";
   public static final String portrait_wintera = "external_portrait/external_portrait/portrait_wintera";
   public static final String portrait_winterb = "external_portrait/external_portrait/portrait_winterb";
   public static final String portrait_winterc = "external_portrait/external_portrait/portrait_winterc";
   public static final String portrait_winterforest = "external_portrait/external_portrait/portrait_winterforest";
   public static final String portrait_witchnose = "external_portrait/external_portrait/portrait_witchnose";
   public static final String portrait_wizard_hat = "external_portrait/external_portrait/portrait_wizard_hat";
   public static final String portrait_worried_eyebrows = "external_portrait/external_portrait/portrait_worried_eyebrows";
   public static final String portrait_xmaseveA = "external_portrait/external_portrait/portrait_xmaseveA";
   public static final String portrait_xmaseveB = "external_portrait/external_portrait/portrait_xmaseveB";
   public static final String portrait_xmaseveC = "external_portrait/external_portrait/portrait_xmaseveC";
   /**
    * These names begin with potrait_, and their paths use the same spelling after the shared
    * prefix. The block sorts after every portrait_ name because, at the fourth character, 'r'
    * comes before 't'. A caller has to use this exact spelling to reach these constants.
    */
   public static final String potrait_halloween_party_01 = "external_portrait/external_portrait/potrait_halloween_party_01";
   public static final String potrait_halloween_party_02 = "external_portrait/external_portrait/potrait_halloween_party_02";
   public static final String potrait_halloween_party_03 = "external_portrait/external_portrait/potrait_halloween_party_03";
   public static final String potrait_halloween_party_A = "external_portrait/external_portrait/potrait_halloween_party_A";
   public static final String potrait_halloween_party_B = "external_portrait/external_portrait/potrait_halloween_party_B";
   public static final String potrait_halloween_party_C = "external_portrait/external_portrait/potrait_halloween_party_C";
   public static final String potrait_halloween_party_bats = "external_portrait/external_portrait/potrait_halloween_party_bats";
   /**
    * These three names carry no portrait_ part and sort last because 's' follows 'p'. Their values
    * keep the shared prefix, so stara holds external_portrait/external_portrait/stara.
    */
   public static final String stara = "external_portrait/external_portrait/stara";
   public static final String starb = "external_portrait/external_portrait/starb";
   public static final String starc = "external_portrait/external_portrait/starc";

   // Returns the asset path for a field name, or "" if no field has that name.
   protected static String get(String key) {
      // The call passes the enum class, the caller's key and null, and the result is cast to the
      // enum type. Calling get, a static method of this class, starts class initialization first
      // if it has not yet happened, so map already exists when the next line reads it. What
      // tryValueOf does with a null key is decided inside AdNetwork, not here.
      UI$external_portrait$fields field = (UI$external_portrait$fields)AdNetwork.tryValueOf(UI$external_portrait$fields.class, key, null);
      // There are two different empty outcomes. A null enum result yields the empty string "". A
      // key that names an enum constant K returns map.get(K), which is null, not "", when
      // ExternalPortraitPaths gave K no entry, because EnumMap.get returns null for an absent key.
      // Callers that test only for "" will therefore treat such a name as found. When K does have
      // an entry, the stored path is returned.
      return field != null?(String)map.get(field):"";
   }
}
