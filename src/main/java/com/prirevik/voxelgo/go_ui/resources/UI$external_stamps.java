/*
 * Holds the resource path strings for the external_stamps set as public constants, and offers a
 * lookup of those paths by name. Each constant is a compile-time string that begins with a shared
 * folder prefix and ends with the constant's own name, so callers can also reference the fields
 * directly. The get method first turns a caller's key into a UI$external_stamps$fields constant
 * through AdNetwork.tryValueOf. It then reads the path for that constant from a static EnumMap.
 * The map is built once, when the class is initialized, and no code shown here writes to it
 * afterward.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Because the class is final, it can have no subclasses, so its protected get method can only be
 * called from code in the com.prirevik.voxelgo.go_ui.resources package. The public constants, by
 * contrast, can be read from anywhere.
 */
public final class UI$external_stamps {
  /**
   * Every value in this class starts with external_stamps/external_stamps/, with the same segment
   * written twice, and ends with exactly the field's own name; this one ends in AAA_SparkleSprite.
   * Each field is static final and set from a string literal, which makes it a compile-time
   * constant that javac copies into every class reading it. Editing a value here therefore reaches
   * those classes only once they are recompiled as well.
   */
  public static final String AAA_SparkleSprite = "external_stamps/external_stamps/AAA_SparkleSprite";

  /**
   * The declarations follow character-code order of their names: capital letters sort before the
   * underscore, which sorts before lowercase letters. All capitalized names therefore come before
   * the lowercase block, and a new key placed by the same rule lands beside its siblings. Most
   * capitalized names come in threes: name_chatstamp, name_evil_chatstamp and name_gold_chatstamp.
   * The three keys differ only in the middle word, and each value repeats its own key exactly.
   */
  public static final String AirSorceress_chatstamp = "external_stamps/external_stamps/AirSorceress_chatstamp";

  public static final String AirSorceress_evil_chatstamp = "external_stamps/external_stamps/AirSorceress_evil_chatstamp";

  public static final String AirSorceress_gold_chatstamp = "external_stamps/external_stamps/AirSorceress_gold_chatstamp";

  /**
   * Alien sorts after AirSorceress because the second letter 'l' comes after 'i'. When adding a
   * family, compare names one character at a time in the same way to find where its three
   * declarations belong.
   */
  public static final String Alien_chatstamp = "external_stamps/external_stamps/Alien_chatstamp";

  public static final String Alien_evil_chatstamp = "external_stamps/external_stamps/Alien_evil_chatstamp";

  public static final String Alien_gold_chatstamp = "external_stamps/external_stamps/Alien_gold_chatstamp";

  /**
   * Ancient_Siren follows the usual three-key pattern with an underscore between its two words.
   * The underscore is part of the key, so a lookup written as AncientSiren_chatstamp is a
   * different string and would not match this field's name.
   */
  public static final String Ancient_Siren_chatstamp = "external_stamps/external_stamps/Ancient_Siren_chatstamp";

  public static final String Ancient_Siren_evil_chatstamp = "external_stamps/external_stamps/Ancient_Siren_evil_chatstamp";

  public static final String Ancient_Siren_gold_chatstamp = "external_stamps/external_stamps/Ancient_Siren_gold_chatstamp";

  public static final String Antihero_chatstamp = "external_stamps/external_stamps/Antihero_chatstamp";

  public static final String Antihero_evil_chatstamp = "external_stamps/external_stamps/Antihero_evil_chatstamp";

  public static final String Antihero_gold_chatstamp = "external_stamps/external_stamps/Antihero_gold_chatstamp";

  /**
   * Baa_Zooka, Barista_Mage, Blue_Mage and Bone_Baron all begin with B. Their order comes from the
   * character after the first letter ('a', 'a', 'l', 'o'), and for the first two from the
   * characters after that.
   */
  public static final String Baa_Zooka_chatstamp = "external_stamps/external_stamps/Baa_Zooka_chatstamp";

  public static final String Baa_Zooka_evil_chatstamp = "external_stamps/external_stamps/Baa_Zooka_evil_chatstamp";

  public static final String Baa_Zooka_gold_chatstamp = "external_stamps/external_stamps/Baa_Zooka_gold_chatstamp";

  public static final String Barista_Mage_chatstamp = "external_stamps/external_stamps/Barista_Mage_chatstamp";

  public static final String Barista_Mage_evil_chatstamp = "external_stamps/external_stamps/Barista_Mage_evil_chatstamp";

  public static final String Barista_Mage_gold_chatstamp = "external_stamps/external_stamps/Barista_Mage_gold_chatstamp";

  public static final String Blue_Mage_chatstamp = "external_stamps/external_stamps/Blue_Mage_chatstamp";

  public static final String Blue_Mage_evil_chatstamp = "external_stamps/external_stamps/Blue_Mage_evil_chatstamp";

  public static final String Blue_Mage_gold_chatstamp = "external_stamps/external_stamps/Blue_Mage_gold_chatstamp";

  public static final String Bone_Baron_chatstamp = "external_stamps/external_stamps/Bone_Baron_chatstamp";

  public static final String Bone_Baron_evil_chatstamp = "external_stamps/external_stamps/Bone_Baron_evil_chatstamp";

  public static final String Bone_Baron_gold_chatstamp = "external_stamps/external_stamps/Bone_Baron_gold_chatstamp";

  /**
   * Bouncing_Basher, Brass_Monk, Brogue_Rowman and Bumble_Bee continue the three-key pattern; each
   * family keeps its base, evil and gold keys together because those keys share the same leading
   * name.
   */
  public static final String Bouncing_Basher_chatstamp = "external_stamps/external_stamps/Bouncing_Basher_chatstamp";

  public static final String Bouncing_Basher_evil_chatstamp = "external_stamps/external_stamps/Bouncing_Basher_evil_chatstamp";

  public static final String Bouncing_Basher_gold_chatstamp = "external_stamps/external_stamps/Bouncing_Basher_gold_chatstamp";

  public static final String Brass_Monk_chatstamp = "external_stamps/external_stamps/Brass_Monk_chatstamp";

  public static final String Brass_Monk_evil_chatstamp = "external_stamps/external_stamps/Brass_Monk_evil_chatstamp";

  public static final String Brass_Monk_gold_chatstamp = "external_stamps/external_stamps/Brass_Monk_gold_chatstamp";

  public static final String Brogue_Rowman_chatstamp = "external_stamps/external_stamps/Brogue_Rowman_chatstamp";

  public static final String Brogue_Rowman_evil_chatstamp = "external_stamps/external_stamps/Brogue_Rowman_evil_chatstamp";

  public static final String Brogue_Rowman_gold_chatstamp = "external_stamps/external_stamps/Brogue_Rowman_gold_chatstamp";

  public static final String Bumble_Bee_chatstamp = "external_stamps/external_stamps/Bumble_Bee_chatstamp";

  public static final String Bumble_Bee_evil_chatstamp = "external_stamps/external_stamps/Bumble_Bee_evil_chatstamp";

  public static final String Bumble_Bee_gold_chatstamp = "external_stamps/external_stamps/Bumble_Bee_gold_chatstamp";

  /**
   * Catapult_Dwarf, Chosen_One, Crimson_Cultist and Crystal_Cleric keep the standard _chatstamp,
   * _evil_chatstamp and _gold_chatstamp endings, so a caller that needs all three forms of one of
   * these names only changes the middle word.
   */
  public static final String Catapult_Dwarf_chatstamp = "external_stamps/external_stamps/Catapult_Dwarf_chatstamp";

  public static final String Catapult_Dwarf_evil_chatstamp = "external_stamps/external_stamps/Catapult_Dwarf_evil_chatstamp";

  public static final String Catapult_Dwarf_gold_chatstamp = "external_stamps/external_stamps/Catapult_Dwarf_gold_chatstamp";

  public static final String Chosen_One_chatstamp = "external_stamps/external_stamps/Chosen_One_chatstamp";

  public static final String Chosen_One_evil_chatstamp = "external_stamps/external_stamps/Chosen_One_evil_chatstamp";

  public static final String Chosen_One_gold_chatstamp = "external_stamps/external_stamps/Chosen_One_gold_chatstamp";

  public static final String Crimson_Cultist_chatstamp = "external_stamps/external_stamps/Crimson_Cultist_chatstamp";

  public static final String Crimson_Cultist_evil_chatstamp = "external_stamps/external_stamps/Crimson_Cultist_evil_chatstamp";

  public static final String Crimson_Cultist_gold_chatstamp = "external_stamps/external_stamps/Crimson_Cultist_gold_chatstamp";

  public static final String Crystal_Cleric_chatstamp = "external_stamps/external_stamps/Crystal_Cleric_chatstamp";

  public static final String Crystal_Cleric_evil_chatstamp = "external_stamps/external_stamps/Crystal_Cleric_evil_chatstamp";

  public static final String Crystal_Cleric_gold_chatstamp = "external_stamps/external_stamps/Crystal_Cleric_gold_chatstamp";

  /**
   * Cupid_wink is a single key with no evil or gold partner, and it does not end in chatstamp. The
   * lowercase cupid_flying sorts far below it, in the lowercase block, because every capital
   * letter precedes every lowercase one.
   */
  public static final String Cupid_wink = "external_stamps/external_stamps/Cupid_wink";

  /**
   * CyberPunkNinja writes its words with capitals and no underscores, but its three variant keys
   * still use the usual underscore-separated _evil_chatstamp and _gold_chatstamp endings.
   */
  public static final String CyberPunkNinja_chatstamp = "external_stamps/external_stamps/CyberPunkNinja_chatstamp";

  public static final String CyberPunkNinja_evil_chatstamp = "external_stamps/external_stamps/CyberPunkNinja_evil_chatstamp";

  public static final String CyberPunkNinja_gold_chatstamp = "external_stamps/external_stamps/CyberPunkNinja_gold_chatstamp";

  /**
   * DarkSorceress sorts before Dark_Guard because the 'S' after Dark has a lower character code
   * than the underscore. The same rule puts DemonLord after both Dark families.
   */
  public static final String DarkSorceress_chatstamp = "external_stamps/external_stamps/DarkSorceress_chatstamp";

  public static final String DarkSorceress_evil_chatstamp = "external_stamps/external_stamps/DarkSorceress_evil_chatstamp";

  public static final String DarkSorceress_gold_chatstamp = "external_stamps/external_stamps/DarkSorceress_gold_chatstamp";

  /**
   * The Dark_Guard family uses Default_Chat_Stamp for its base key and Evil_Chat_Stamp for its
   * evil key, while its gold key keeps the lowercase gold_chatstamp ending. A lookup must use
   * these exact spellings and letter cases, since Dark_Guard_chatstamp is not declared here.
   */
  public static final String Dark_Guard_Default_Chat_Stamp = "external_stamps/external_stamps/Dark_Guard_Default_Chat_Stamp";

  public static final String Dark_Guard_Evil_Chat_Stamp = "external_stamps/external_stamps/Dark_Guard_Evil_Chat_Stamp";

  public static final String Dark_Guard_gold_chatstamp = "external_stamps/external_stamps/Dark_Guard_gold_chatstamp";

  public static final String DemonLord_chatstamp = "external_stamps/external_stamps/DemonLord_chatstamp";

  public static final String DemonLord_evil_chatstamp = "external_stamps/external_stamps/DemonLord_evil_chatstamp";

  public static final String DemonLord_gold_chatstamp = "external_stamps/external_stamps/DemonLord_gold_chatstamp";

  /**
   * Dragon_Lady, Dragonkin and Dragoon share the letters Drago. Dragon_Lady comes first because
   * the underscore sorts before 'k', and Dragonkin comes before Dragoon because 'n' sorts before
   * 'o'.
   */
  public static final String Dragon_Lady_chatstamp = "external_stamps/external_stamps/Dragon_Lady_chatstamp";

  public static final String Dragon_Lady_evil_chatstamp = "external_stamps/external_stamps/Dragon_Lady_evil_chatstamp";

  public static final String Dragon_Lady_gold_chatstamp = "external_stamps/external_stamps/Dragon_Lady_gold_chatstamp";

  public static final String Dragonkin_chatstamp = "external_stamps/external_stamps/Dragonkin_chatstamp";

  public static final String Dragonkin_evil_chatstamp = "external_stamps/external_stamps/Dragonkin_evil_chatstamp";

  public static final String Dragonkin_gold_chatstamp = "external_stamps/external_stamps/Dragonkin_gold_chatstamp";

  public static final String Dragoon_chatstamp = "external_stamps/external_stamps/Dragoon_chatstamp";

  public static final String Dragoon_evil_chatstamp = "external_stamps/external_stamps/Dragoon_evil_chatstamp";

  public static final String Dragoon_gold_chatstamp = "external_stamps/external_stamps/Dragoon_gold_chatstamp";

  /**
   * Drama_Llama, Dumbledore and Dwarf_Mage continue the three-key pattern in character order,
   * sorted on the letter after the leading D.
   */
  public static final String Drama_Llama_chatstamp = "external_stamps/external_stamps/Drama_Llama_chatstamp";

  public static final String Drama_Llama_evil_chatstamp = "external_stamps/external_stamps/Drama_Llama_evil_chatstamp";

  public static final String Drama_Llama_gold_chatstamp = "external_stamps/external_stamps/Drama_Llama_gold_chatstamp";

  public static final String Dumbledore_chatstamp = "external_stamps/external_stamps/Dumbledore_chatstamp";

  public static final String Dumbledore_evil_chatstamp = "external_stamps/external_stamps/Dumbledore_evil_chatstamp";

  public static final String Dumbledore_gold_chatstamp = "external_stamps/external_stamps/Dumbledore_gold_chatstamp";

  public static final String Dwarf_Mage_chatstamp = "external_stamps/external_stamps/Dwarf_Mage_chatstamp";

  public static final String Dwarf_Mage_evil_chatstamp = "external_stamps/external_stamps/Dwarf_Mage_evil_chatstamp";

  public static final String Dwarf_Mage_gold_chatstamp = "external_stamps/external_stamps/Dwarf_Mage_gold_chatstamp";

  /**
   * EarthSorceress follows the same no-underscore style as AirSorceress, DarkSorceress and
   * LightSorceress. Its evil and gold keys keep the standard endings.
   */
  public static final String EarthSorceress_chatstamp = "external_stamps/external_stamps/EarthSorceress_chatstamp";

  public static final String EarthSorceress_evil_chatstamp = "external_stamps/external_stamps/EarthSorceress_evil_chatstamp";

  public static final String EarthSorceress_gold_chatstamp = "external_stamps/external_stamps/EarthSorceress_gold_chatstamp";

  /**
   * Eggsecutioner puts its variant word after chatstamp (Eggsecutioner_chatstamp_evil,
   * Eggsecutioner_chatstamp_gold) instead of before it. Any code that builds a family's keys by
   * inserting _evil_ or _gold_ before chatstamp would not produce these two names.
   */
  public static final String Eggsecutioner_chatstamp = "external_stamps/external_stamps/Eggsecutioner_chatstamp";

  public static final String Eggsecutioner_chatstamp_evil = "external_stamps/external_stamps/Eggsecutioner_chatstamp_evil";

  public static final String Eggsecutioner_chatstamp_gold = "external_stamps/external_stamps/Eggsecutioner_chatstamp_gold";

  /**
   * Elder_Mohawk uses the same Default_Chat_Stamp and Evil_Chat_Stamp forms as Dark_Guard, with a
   * lowercase gold_chatstamp key for its third member.
   */
  public static final String Elder_Mohawk_Default_Chat_Stamp = "external_stamps/external_stamps/Elder_Mohawk_Default_Chat_Stamp";

  public static final String Elder_Mohawk_Evil_Chat_Stamp = "external_stamps/external_stamps/Elder_Mohawk_Evil_Chat_Stamp";

  public static final String Elder_Mohawk_gold_chatstamp = "external_stamps/external_stamps/Elder_Mohawk_gold_chatstamp";

  /**
   * Elven_Bard, Engineer and Exiled_Empress use the standard three endings; Elven_Bard sorts
   * before Engineer because 'l' precedes 'n'.
   */
  public static final String Elven_Bard_chatstamp = "external_stamps/external_stamps/Elven_Bard_chatstamp";

  public static final String Elven_Bard_evil_chatstamp = "external_stamps/external_stamps/Elven_Bard_evil_chatstamp";

  public static final String Elven_Bard_gold_chatstamp = "external_stamps/external_stamps/Elven_Bard_gold_chatstamp";

  public static final String Engineer_chatstamp = "external_stamps/external_stamps/Engineer_chatstamp";

  public static final String Engineer_evil_chatstamp = "external_stamps/external_stamps/Engineer_evil_chatstamp";

  public static final String Engineer_gold_chatstamp = "external_stamps/external_stamps/Engineer_gold_chatstamp";

  public static final String Exiled_Empress_chatstamp = "external_stamps/external_stamps/Exiled_Empress_chatstamp";

  public static final String Exiled_Empress_evil_chatstamp = "external_stamps/external_stamps/Exiled_Empress_evil_chatstamp";

  public static final String Exiled_Empress_gold_chatstamp = "external_stamps/external_stamps/Exiled_Empress_gold_chatstamp";

  /**
   * Father_Forest, Fire_Mage, Flint_Lock, Forgotten_Champion, Frost_Biter and Furmiliar form the F
   * run. Each has one base key, one evil key and one gold key.
   */
  public static final String Father_Forest_chatstamp = "external_stamps/external_stamps/Father_Forest_chatstamp";

  public static final String Father_Forest_evil_chatstamp = "external_stamps/external_stamps/Father_Forest_evil_chatstamp";

  public static final String Father_Forest_gold_chatstamp = "external_stamps/external_stamps/Father_Forest_gold_chatstamp";

  public static final String Fire_Mage_chatstamp = "external_stamps/external_stamps/Fire_Mage_chatstamp";

  public static final String Fire_Mage_evil_chatstamp = "external_stamps/external_stamps/Fire_Mage_evil_chatstamp";

  public static final String Fire_Mage_gold_chatstamp = "external_stamps/external_stamps/Fire_Mage_gold_chatstamp";

  public static final String Flint_Lock_chatstamp = "external_stamps/external_stamps/Flint_Lock_chatstamp";

  public static final String Flint_Lock_evil_chatstamp = "external_stamps/external_stamps/Flint_Lock_evil_chatstamp";

  public static final String Flint_Lock_gold_chatstamp = "external_stamps/external_stamps/Flint_Lock_gold_chatstamp";

  public static final String Forgotten_Champion_chatstamp = "external_stamps/external_stamps/Forgotten_Champion_chatstamp";

  public static final String Forgotten_Champion_evil_chatstamp = "external_stamps/external_stamps/Forgotten_Champion_evil_chatstamp";

  public static final String Forgotten_Champion_gold_chatstamp = "external_stamps/external_stamps/Forgotten_Champion_gold_chatstamp";

  public static final String Frost_Biter_chatstamp = "external_stamps/external_stamps/Frost_Biter_chatstamp";

  public static final String Frost_Biter_evil_chatstamp = "external_stamps/external_stamps/Frost_Biter_evil_chatstamp";

  public static final String Frost_Biter_gold_chatstamp = "external_stamps/external_stamps/Frost_Biter_gold_chatstamp";

  public static final String Furmiliar_chatstamp = "external_stamps/external_stamps/Furmiliar_chatstamp";

  public static final String Furmiliar_evil_chatstamp = "external_stamps/external_stamps/Furmiliar_evil_chatstamp";

  public static final String Furmiliar_gold_chatstamp = "external_stamps/external_stamps/Furmiliar_gold_chatstamp";

  /**
   * Gander_Ramsay, Gate_Keeper and Girl_Back_Home follow the standard pattern. Girl_Back_Home
   * contains two underscores, and both are part of the key.
   */
  public static final String Gander_Ramsay_chatstamp = "external_stamps/external_stamps/Gander_Ramsay_chatstamp";

  public static final String Gander_Ramsay_evil_chatstamp = "external_stamps/external_stamps/Gander_Ramsay_evil_chatstamp";

  public static final String Gander_Ramsay_gold_chatstamp = "external_stamps/external_stamps/Gander_Ramsay_gold_chatstamp";

  public static final String Gate_Keeper_chatstamp = "external_stamps/external_stamps/Gate_Keeper_chatstamp";

  public static final String Gate_Keeper_evil_chatstamp = "external_stamps/external_stamps/Gate_Keeper_evil_chatstamp";

  public static final String Gate_Keeper_gold_chatstamp = "external_stamps/external_stamps/Gate_Keeper_gold_chatstamp";

  public static final String Girl_Back_Home_chatstamp = "external_stamps/external_stamps/Girl_Back_Home_chatstamp";

  public static final String Girl_Back_Home_evil_chatstamp = "external_stamps/external_stamps/Girl_Back_Home_evil_chatstamp";

  public static final String Girl_Back_Home_gold_chatstamp = "external_stamps/external_stamps/Girl_Back_Home_gold_chatstamp";

  public static final String Granny_Gardene_gold_chatstamp = "external_stamps/external_stamps/Granny_Gardene_gold_chatstamp";

  public static final String Granny_Gardener_chatstamp = "external_stamps/external_stamps/Granny_Gardener_chatstamp";

  public static final String Granny_Gardener_evil_chatstamp = "external_stamps/external_stamps/Granny_Gardener_evil_chatstamp";

  /**
   * Green_Bandit, Grimelda_Reaper and Grug each declare the three standard forms. Grug is a
   * single-word family, so its keys are just Grug plus the ending.
   */
  public static final String Green_Bandit_chatstamp = "external_stamps/external_stamps/Green_Bandit_chatstamp";

  public static final String Green_Bandit_evil_chatstamp = "external_stamps/external_stamps/Green_Bandit_evil_chatstamp";

  public static final String Green_Bandit_gold_chatstamp = "external_stamps/external_stamps/Green_Bandit_gold_chatstamp";

  public static final String Grimelda_Reaper_chatstamp = "external_stamps/external_stamps/Grimelda_Reaper_chatstamp";

  public static final String Grimelda_Reaper_evil_chatstamp = "external_stamps/external_stamps/Grimelda_Reaper_evil_chatstamp";

  public static final String Grimelda_Reaper_gold_chatstamp = "external_stamps/external_stamps/Grimelda_Reaper_gold_chatstamp";

  public static final String Grug_chatstamp = "external_stamps/external_stamps/Grug_chatstamp";

  public static final String Grug_evil_chatstamp = "external_stamps/external_stamps/Grug_evil_chatstamp";

  public static final String Grug_gold_chatstamp = "external_stamps/external_stamps/Grug_gold_chatstamp";

  /**
   * Happypotamus uses the Default_Chat_Stamp and Evil_Chat_Stamp forms for base and evil, with
   * gold_chatstamp for gold, like Dark_Guard and Elder_Mohawk.
   */
  public static final String Happypotamus_Default_Chat_Stamp = "external_stamps/external_stamps/Happypotamus_Default_Chat_Stamp";

  public static final String Happypotamus_Evil_Chat_Stamp = "external_stamps/external_stamps/Happypotamus_Evil_Chat_Stamp";

  public static final String Happypotamus_gold_chatstamp = "external_stamps/external_stamps/Happypotamus_gold_chatstamp";

  /**
   * Hardened_Merc and Hare_Raiser share the letters Har. Hardened sorts first because 'd' precedes
   * 'e'.
   */
  public static final String Hardened_Merc_chatstamp = "external_stamps/external_stamps/Hardened_Merc_chatstamp";

  public static final String Hardened_Merc_evil_chatstamp = "external_stamps/external_stamps/Hardened_Merc_evil_chatstamp";

  public static final String Hardened_Merc_gold_chatstamp = "external_stamps/external_stamps/Hardened_Merc_gold_chatstamp";

  public static final String Hare_Raiser_chatstamp = "external_stamps/external_stamps/Hare_Raiser_chatstamp";

  public static final String Hare_Raiser_evil_chatstamp = "external_stamps/external_stamps/Hare_Raiser_evil_chatstamp";

  public static final String Hare_Raiser_gold_chatstamp = "external_stamps/external_stamps/Hare_Raiser_gold_chatstamp";

  /**
   * Hex_Witch and Highwayman both use the Default_Chat_Stamp and Evil_Chat_Stamp forms for their
   * first two keys and gold_chatstamp for the third.
   */
  public static final String Hex_Witch_Default_Chat_Stamp = "external_stamps/external_stamps/Hex_Witch_Default_Chat_Stamp";

  public static final String Hex_Witch_Evil_Chat_Stamp = "external_stamps/external_stamps/Hex_Witch_Evil_Chat_Stamp";

  public static final String Hex_Witch_gold_chatstamp = "external_stamps/external_stamps/Hex_Witch_gold_chatstamp";

  public static final String Highwayman_Default_Chat_Stamp = "external_stamps/external_stamps/Highwayman_Default_Chat_Stamp";

  public static final String Highwayman_Evil_Chat_Stamp = "external_stamps/external_stamps/Highwayman_Evil_Chat_Stamp";

  public static final String Highwayman_gold_chatstamp = "external_stamps/external_stamps/Highwayman_gold_chatstamp";

  /**
   * HollowKing, like Eggsecutioner, places the variant word after chatstamp, giving
   * HollowKing_chatstamp_evil and HollowKing_chatstamp_gold.
   */
  public static final String HollowKing_chatstamp = "external_stamps/external_stamps/HollowKing_chatstamp";

  public static final String HollowKing_chatstamp_evil = "external_stamps/external_stamps/HollowKing_chatstamp_evil";

  public static final String HollowKing_chatstamp_gold = "external_stamps/external_stamps/HollowKing_chatstamp_gold";

  /**
   * Hulk, Ice_Berg, Janitor_Knight, Jelly_Cube and Jinn return to the standard endings, each with
   * exactly three keys.
   */
  public static final String Hulk_chatstamp = "external_stamps/external_stamps/Hulk_chatstamp";

  public static final String Hulk_evil_chatstamp = "external_stamps/external_stamps/Hulk_evil_chatstamp";

  public static final String Hulk_gold_chatstamp = "external_stamps/external_stamps/Hulk_gold_chatstamp";

  public static final String Ice_Berg_chatstamp = "external_stamps/external_stamps/Ice_Berg_chatstamp";

  public static final String Ice_Berg_evil_chatstamp = "external_stamps/external_stamps/Ice_Berg_evil_chatstamp";

  public static final String Ice_Berg_gold_chatstamp = "external_stamps/external_stamps/Ice_Berg_gold_chatstamp";

  public static final String Janitor_Knight_chatstamp = "external_stamps/external_stamps/Janitor_Knight_chatstamp";

  public static final String Janitor_Knight_evil_chatstamp = "external_stamps/external_stamps/Janitor_Knight_evil_chatstamp";

  public static final String Janitor_Knight_gold_chatstamp = "external_stamps/external_stamps/Janitor_Knight_gold_chatstamp";

  public static final String Jelly_Cube_chatstamp = "external_stamps/external_stamps/Jelly_Cube_chatstamp";

  public static final String Jelly_Cube_evil_chatstamp = "external_stamps/external_stamps/Jelly_Cube_evil_chatstamp";

  public static final String Jelly_Cube_gold_chatstamp = "external_stamps/external_stamps/Jelly_Cube_gold_chatstamp";

  public static final String Jinn_chatstamp = "external_stamps/external_stamps/Jinn_chatstamp";

  public static final String Jinn_evil_chatstamp = "external_stamps/external_stamps/Jinn_evil_chatstamp";

  public static final String Jinn_gold_chatstamp = "external_stamps/external_stamps/Jinn_gold_chatstamp";

  /**
   * Katniss and Lady_Knight_Fighter keep the standard three forms. Lady_Knight_Fighter has two
   * underscores in its leading name, and both must be present in a lookup.
   */
  public static final String Katniss_chatstamp = "external_stamps/external_stamps/Katniss_chatstamp";

  public static final String Katniss_evil_chatstamp = "external_stamps/external_stamps/Katniss_evil_chatstamp";

  public static final String Katniss_gold_chatstamp = "external_stamps/external_stamps/Katniss_gold_chatstamp";

  public static final String Lady_Knight_Fighter_chatstamp = "external_stamps/external_stamps/Lady_Knight_Fighter_chatstamp";

  public static final String Lady_Knight_Fighter_evil_chatstamp = "external_stamps/external_stamps/Lady_Knight_Fighter_evil_chatstamp";

  public static final String Lady_Knight_Fighter_gold_chatstamp = "external_stamps/external_stamps/Lady_Knight_Fighter_gold_chatstamp";

  /**
   * LeafBaby writes its name with no underscore, so it sorts by the capital B after Leaf. The
   * lowercase stamp_leaf keys are unrelated entries in the stamp_ block.
   */
  public static final String LeafBaby_chatstamp = "external_stamps/external_stamps/LeafBaby_chatstamp";

  public static final String LeafBaby_evil_chatstamp = "external_stamps/external_stamps/LeafBaby_evil_chatstamp";

  public static final String LeafBaby_gold_chatstamp = "external_stamps/external_stamps/LeafBaby_gold_chatstamp";

  /**
   * LightSorceress, Light_Warden and Lightning_Mage show the ordering rule on one prefix: after
   * Light, 'S' (83) sorts before '_' (95), which sorts before 'n' (110). That gives the order seen
   * here.
   */
  public static final String LightSorceress_chatstamp = "external_stamps/external_stamps/LightSorceress_chatstamp";

  public static final String LightSorceress_evil_chatstamp = "external_stamps/external_stamps/LightSorceress_evil_chatstamp";

  public static final String LightSorceress_gold_chatstamp = "external_stamps/external_stamps/LightSorceress_gold_chatstamp";

  /**
   * Light_Warden uses Default_Chat_Stamp and Evil_Chat_Stamp for its first two keys, with a
   * lowercase gold_chatstamp key as its third.
   */
  public static final String Light_Warden_Default_Chat_Stamp = "external_stamps/external_stamps/Light_Warden_Default_Chat_Stamp";

  public static final String Light_Warden_Evil_Chat_Stamp = "external_stamps/external_stamps/Light_Warden_Evil_Chat_Stamp";

  public static final String Light_Warden_gold_chatstamp = "external_stamps/external_stamps/Light_Warden_gold_chatstamp";

  public static final String Lightning_Mage_chatstamp = "external_stamps/external_stamps/Lightning_Mage_chatstamp";

  public static final String Lightning_Mage_evil_chatstamp = "external_stamps/external_stamps/Lightning_Mage_evil_chatstamp";

  public static final String Lightning_Mage_gold_chatstamp = "external_stamps/external_stamps/Lightning_Mage_gold_chatstamp";

  /**
   * Lion_Knight, Macabre_Medic, Magic_Knight and Magic_Shrek use the standard endings. The two
   * Magic families are ordered by the K and S after the underscore.
   */
  public static final String Lion_Knight_chatstamp = "external_stamps/external_stamps/Lion_Knight_chatstamp";

  public static final String Lion_Knight_evil_chatstamp = "external_stamps/external_stamps/Lion_Knight_evil_chatstamp";

  public static final String Lion_Knight_gold_chatstamp = "external_stamps/external_stamps/Lion_Knight_gold_chatstamp";

  public static final String Macabre_Medic_chatstamp = "external_stamps/external_stamps/Macabre_Medic_chatstamp";

  public static final String Macabre_Medic_evil_chatstamp = "external_stamps/external_stamps/Macabre_Medic_evil_chatstamp";

  public static final String Macabre_Medic_gold_chatstamp = "external_stamps/external_stamps/Macabre_Medic_gold_chatstamp";

  public static final String Magic_Knight_chatstamp = "external_stamps/external_stamps/Magic_Knight_chatstamp";

  public static final String Magic_Knight_evil_chatstamp = "external_stamps/external_stamps/Magic_Knight_evil_chatstamp";

  public static final String Magic_Knight_gold_chatstamp = "external_stamps/external_stamps/Magic_Knight_gold_chatstamp";

  public static final String Magic_Shrek_chatstamp = "external_stamps/external_stamps/Magic_Shrek_chatstamp";

  public static final String Magic_Shrek_evil_chatstamp = "external_stamps/external_stamps/Magic_Shrek_evil_chatstamp";

  public static final String Magic_Shrek_gold_chatstamp = "external_stamps/external_stamps/Magic_Shrek_gold_chatstamp";

  /**
   * MagpieMage sorts after Magic_Shrek because 'p' follows 'i'. Its three keys use the standard
   * underscore endings, even though the name itself has no underscore.
   */
  public static final String MagpieMage_chatstamp = "external_stamps/external_stamps/MagpieMage_chatstamp";

  public static final String MagpieMage_evil_chatstamp = "external_stamps/external_stamps/MagpieMage_evil_chatstamp";

  public static final String MagpieMage_gold_chatstamp = "external_stamps/external_stamps/MagpieMage_gold_chatstamp";

  /**
   * Marrow_King, Marvelous_Magnus and Mass_Destruction share Ma. Marrow precedes Marvelous because
   * 'r' precedes 'v' at the fourth character.
   */
  public static final String Marrow_King_chatstamp = "external_stamps/external_stamps/Marrow_King_chatstamp";

  public static final String Marrow_King_evil_chatstamp = "external_stamps/external_stamps/Marrow_King_evil_chatstamp";

  public static final String Marrow_King_gold_chatstamp = "external_stamps/external_stamps/Marrow_King_gold_chatstamp";

  public static final String Marvelous_Magnus_chatstamp = "external_stamps/external_stamps/Marvelous_Magnus_chatstamp";

  public static final String Marvelous_Magnus_evil_chatstamp = "external_stamps/external_stamps/Marvelous_Magnus_evil_chatstamp";

  public static final String Marvelous_Magnus_gold_chatstamp = "external_stamps/external_stamps/Marvelous_Magnus_gold_chatstamp";

  public static final String Mass_Destruction_chatstamp = "external_stamps/external_stamps/Mass_Destruction_chatstamp";

  public static final String Mass_Destruction_evil_chatstamp = "external_stamps/external_stamps/Mass_Destruction_evil_chatstamp";

  public static final String Mass_Destruction_gold_chatstamp = "external_stamps/external_stamps/Mass_Destruction_gold_chatstamp";

  /**
   * Minotaur, Mother_Nature, Narwhal and Necromancer continue the standard three-key families
   * through the M and N letters.
   */
  public static final String Minotaur_chatstamp = "external_stamps/external_stamps/Minotaur_chatstamp";

  public static final String Minotaur_evil_chatstamp = "external_stamps/external_stamps/Minotaur_evil_chatstamp";

  public static final String Minotaur_gold_chatstamp = "external_stamps/external_stamps/Minotaur_gold_chatstamp";

  public static final String Mother_Nature_chatstamp = "external_stamps/external_stamps/Mother_Nature_chatstamp";

  public static final String Mother_Nature_evil_chatstamp = "external_stamps/external_stamps/Mother_Nature_evil_chatstamp";

  public static final String Mother_Nature_gold_chatstamp = "external_stamps/external_stamps/Mother_Nature_gold_chatstamp";

  public static final String Narwhal_chatstamp = "external_stamps/external_stamps/Narwhal_chatstamp";

  public static final String Narwhal_evil_chatstamp = "external_stamps/external_stamps/Narwhal_evil_chatstamp";

  public static final String Narwhal_gold_chatstamp = "external_stamps/external_stamps/Narwhal_gold_chatstamp";

  public static final String Necromancer_chatstamp = "external_stamps/external_stamps/Necromancer_chatstamp";

  public static final String Necromancer_evil_chatstamp = "external_stamps/external_stamps/Necromancer_evil_chatstamp";

  public static final String Necromancer_gold_chatstamp = "external_stamps/external_stamps/Necromancer_gold_chatstamp";

  /**
   * NoobHero_ChatStamp01 to 04 form a numbered series of four keys with no evil or gold forms.
   * Two-digit, zero-padded numbers keep the series in numeric order under character sorting for
   * any count up to 99. This series sorts before the Noob_Hero family because 'H' precedes '_'.
   */
  public static final String NoobHero_ChatStamp01 = "external_stamps/external_stamps/NoobHero_ChatStamp01";

  public static final String NoobHero_ChatStamp02 = "external_stamps/external_stamps/NoobHero_ChatStamp02";

  public static final String NoobHero_ChatStamp03 = "external_stamps/external_stamps/NoobHero_ChatStamp03";

  public static final String NoobHero_ChatStamp04 = "external_stamps/external_stamps/NoobHero_ChatStamp04";

  /**
   * The Noob_Hero family has base and evil keys in the standard form, but its third key is
   * Noob_Hero_gold_chatstamp_copy, ending in _copy. A lookup must use that full name.
   */
  public static final String Noob_Hero_chatstamp = "external_stamps/external_stamps/Noob_Hero_chatstamp";

  public static final String Noob_Hero_evil_chatstamp = "external_stamps/external_stamps/Noob_Hero_evil_chatstamp";

  public static final String Noob_Hero_gold_chatstamp_copy = "external_stamps/external_stamps/Noob_Hero_gold_chatstamp_copy";

  /**
   * Old_Alchemist keeps the standard three endings and is the only family under O with that form.
   * Owl_Bear below uses the Default_Chat_Stamp and Evil_Chat_Stamp forms.
   */
  public static final String Old_Alchemist_chatstamp = "external_stamps/external_stamps/Old_Alchemist_chatstamp";

  public static final String Old_Alchemist_evil_chatstamp = "external_stamps/external_stamps/Old_Alchemist_evil_chatstamp";

  public static final String Old_Alchemist_gold_chatstamp = "external_stamps/external_stamps/Old_Alchemist_gold_chatstamp";

  /**
   * Owl_Bear uses Default_Chat_Stamp and Evil_Chat_Stamp for base and evil, and gold_chatstamp for
   * gold. The lowercase owl_gold and stamp_owl keys are separate entries further down.
   */
  public static final String Owl_Bear_Default_Chat_Stamp = "external_stamps/external_stamps/Owl_Bear_Default_Chat_Stamp";

  public static final String Owl_Bear_Evil_Chat_Stamp = "external_stamps/external_stamps/Owl_Bear_Evil_Chat_Stamp";

  public static final String Owl_Bear_gold_chatstamp = "external_stamps/external_stamps/Owl_Bear_gold_chatstamp";

  /**
   * Panther_Stalker, Pesky_Pixie, Pirate, PlungerBoi and Poison_Mage each declare three keys with
   * the standard endings. PlungerBoi has no underscore inside its name.
   */
  public static final String Panther_Stalker_chatstamp = "external_stamps/external_stamps/Panther_Stalker_chatstamp";

  public static final String Panther_Stalker_evil_chatstamp = "external_stamps/external_stamps/Panther_Stalker_evil_chatstamp";

  public static final String Panther_Stalker_gold_chatstamp = "external_stamps/external_stamps/Panther_Stalker_gold_chatstamp";

  public static final String Pesky_Pixie_chatstamp = "external_stamps/external_stamps/Pesky_Pixie_chatstamp";

  public static final String Pesky_Pixie_evil_chatstamp = "external_stamps/external_stamps/Pesky_Pixie_evil_chatstamp";

  public static final String Pesky_Pixie_gold_chatstamp = "external_stamps/external_stamps/Pesky_Pixie_gold_chatstamp";

  public static final String Pirate_chatstamp = "external_stamps/external_stamps/Pirate_chatstamp";

  public static final String Pirate_evil_chatstamp = "external_stamps/external_stamps/Pirate_evil_chatstamp";

  public static final String Pirate_gold_chatstamp = "external_stamps/external_stamps/Pirate_gold_chatstamp";

  public static final String PlungerBoi_chatstamp = "external_stamps/external_stamps/PlungerBoi_chatstamp";

  public static final String PlungerBoi_evil_chatstamp = "external_stamps/external_stamps/PlungerBoi_evil_chatstamp";

  public static final String PlungerBoi_gold_chatstamp = "external_stamps/external_stamps/PlungerBoi_gold_chatstamp";

  public static final String Poison_Mage_chatstamp = "external_stamps/external_stamps/Poison_Mage_chatstamp";

  public static final String Poison_Mage_evil_chatstamp = "external_stamps/external_stamps/Poison_Mage_evil_chatstamp";

  public static final String Poison_Mage_gold_chatstamp = "external_stamps/external_stamps/Poison_Mage_gold_chatstamp";

  /**
   * Price_Fighter, Princess_Buttercup and Professor_McGonagall share Pr. They sort by the third
   * character 'i', 'i', 'o', and Price precedes Princess because 'c' precedes 'n'.
   */
  public static final String Price_Fighter_chatstamp = "external_stamps/external_stamps/Price_Fighter_chatstamp";

  public static final String Price_Fighter_evil_chatstamp = "external_stamps/external_stamps/Price_Fighter_evil_chatstamp";

  public static final String Price_Fighter_gold_chatstamp = "external_stamps/external_stamps/Price_Fighter_gold_chatstamp";

  public static final String Princess_Buttercup_chatstamp = "external_stamps/external_stamps/Princess_Buttercup_chatstamp";

  public static final String Princess_Buttercup_evil_chatstamp = "external_stamps/external_stamps/Princess_Buttercup_evil_chatstamp";

  public static final String Princess_Buttercup_gold_chatstamp = "external_stamps/external_stamps/Princess_Buttercup_gold_chatstamp";

  public static final String Professor_McGonagall_chatstamp = "external_stamps/external_stamps/Professor_McGonagall_chatstamp";

  public static final String Professor_McGonagall_evil_chatstamp = "external_stamps/external_stamps/Professor_McGonagall_evil_chatstamp";

  public static final String Professor_McGonagall_gold_chatstamp = "external_stamps/external_stamps/Professor_McGonagall_gold_chatstamp";

  /**
   * Pumbaa, Queen_Bruja, Rebel and Robot use the standard three-key pattern.
   */
  public static final String Pumbaa_chatstamp = "external_stamps/external_stamps/Pumbaa_chatstamp";

  public static final String Pumbaa_evil_chatstamp = "external_stamps/external_stamps/Pumbaa_evil_chatstamp";

  public static final String Pumbaa_gold_chatstamp = "external_stamps/external_stamps/Pumbaa_gold_chatstamp";

  public static final String Queen_Bruja_chatstamp = "external_stamps/external_stamps/Queen_Bruja_chatstamp";

  public static final String Queen_Bruja_evil_chatstamp = "external_stamps/external_stamps/Queen_Bruja_evil_chatstamp";

  public static final String Queen_Bruja_gold_chatstamp = "external_stamps/external_stamps/Queen_Bruja_gold_chatstamp";

  public static final String Rebel_chatstamp = "external_stamps/external_stamps/Rebel_chatstamp";

  public static final String Rebel_evil_chatstamp = "external_stamps/external_stamps/Rebel_evil_chatstamp";

  public static final String Rebel_gold_chatstamp = "external_stamps/external_stamps/Rebel_gold_chatstamp";

  public static final String Robot_chatstamp = "external_stamps/external_stamps/Robot_chatstamp";

  public static final String Robot_evil_chatstamp = "external_stamps/external_stamps/Robot_evil_chatstamp";

  public static final String Robot_gold_chatstamp = "external_stamps/external_stamps/Robot_gold_chatstamp";

  public static final String Sassy_SLasher_evil_chatstamp = "external_stamps/external_stamps/Sassy_SLasher_evil_chatstamp";

  public static final String Sassy_Slasher_chatstamp = "external_stamps/external_stamps/Sassy_Slasher_chatstamp";

  public static final String Sassy_Slasher_gold_chatstamp = "external_stamps/external_stamps/Sassy_Slasher_gold_chatstamp";

  /**
   * Scarred_Brawler, Scorpion_Prince, Serpent_King, Shark_Tank and Shield_Breaker follow the
   * standard pattern in character order on their leading letters.
   */
  public static final String Scarred_Brawler_chatstamp = "external_stamps/external_stamps/Scarred_Brawler_chatstamp";

  public static final String Scarred_Brawler_evil_chatstamp = "external_stamps/external_stamps/Scarred_Brawler_evil_chatstamp";

  public static final String Scarred_Brawler_gold_chatstamp = "external_stamps/external_stamps/Scarred_Brawler_gold_chatstamp";

  public static final String Scorpion_Prince_chatstamp = "external_stamps/external_stamps/Scorpion_Prince_chatstamp";

  public static final String Scorpion_Prince_evil_chatstamp = "external_stamps/external_stamps/Scorpion_Prince_evil_chatstamp";

  public static final String Scorpion_Prince_gold_chatstamp = "external_stamps/external_stamps/Scorpion_Prince_gold_chatstamp";

  public static final String Serpent_King_chatstamp = "external_stamps/external_stamps/Serpent_King_chatstamp";

  public static final String Serpent_King_evil_chatstamp = "external_stamps/external_stamps/Serpent_King_evil_chatstamp";

  public static final String Serpent_King_gold_chatstamp = "external_stamps/external_stamps/Serpent_King_gold_chatstamp";

  public static final String Shark_Tank_chatstamp = "external_stamps/external_stamps/Shark_Tank_chatstamp";

  public static final String Shark_Tank_evil_chatstamp = "external_stamps/external_stamps/Shark_Tank_evil_chatstamp";

  public static final String Shark_Tank_gold_chatstamp = "external_stamps/external_stamps/Shark_Tank_gold_chatstamp";

  public static final String Shield_Breaker_chatstamp = "external_stamps/external_stamps/Shield_Breaker_chatstamp";

  public static final String Shield_Breaker_evil_chatstamp = "external_stamps/external_stamps/Shield_Breaker_evil_chatstamp";

  public static final String Shield_Breaker_gold_chatstamp = "external_stamps/external_stamps/Shield_Breaker_gold_chatstamp";

  /**
   * Shining_Guardian uses the standard endings. Shiny_Spiny below uses the Default_Chat_Stamp and
   * Evil_Chat_Stamp forms.
   */
  public static final String Shining_Guardian_chatstamp = "external_stamps/external_stamps/Shining_Guardian_chatstamp";

  public static final String Shining_Guardian_evil_chatstamp = "external_stamps/external_stamps/Shining_Guardian_evil_chatstamp";

  public static final String Shining_Guardian_gold_chatstamp = "external_stamps/external_stamps/Shining_Guardian_gold_chatstamp";

  /**
   * Shiny_Spiny's base and evil keys are Shiny_Spiny_Default_Chat_Stamp and
   * Shiny_Spiny_Evil_Chat_Stamp, and its gold key is Shiny_Spiny_gold_chatstamp.
   */
  public static final String Shiny_Spiny_Default_Chat_Stamp = "external_stamps/external_stamps/Shiny_Spiny_Default_Chat_Stamp";

  public static final String Shiny_Spiny_Evil_Chat_Stamp = "external_stamps/external_stamps/Shiny_Spiny_Evil_Chat_Stamp";

  public static final String Shiny_Spiny_gold_chatstamp = "external_stamps/external_stamps/Shiny_Spiny_gold_chatstamp";

  /**
   * Short_Stack, Silver_Saber, Sizzle_Phoenix, Snail and Soul_Collector return to the standard
   * three endings.
   */
  public static final String Short_Stack_chatstamp = "external_stamps/external_stamps/Short_Stack_chatstamp";

  public static final String Short_Stack_evil_chatstamp = "external_stamps/external_stamps/Short_Stack_evil_chatstamp";

  public static final String Short_Stack_gold_chatstamp = "external_stamps/external_stamps/Short_Stack_gold_chatstamp";

  public static final String Silver_Saber_chatstamp = "external_stamps/external_stamps/Silver_Saber_chatstamp";

  public static final String Silver_Saber_evil_chatstamp = "external_stamps/external_stamps/Silver_Saber_evil_chatstamp";

  public static final String Silver_Saber_gold_chatstamp = "external_stamps/external_stamps/Silver_Saber_gold_chatstamp";

  public static final String Sizzle_Phoenix_chatstamp = "external_stamps/external_stamps/Sizzle_Phoenix_chatstamp";

  public static final String Sizzle_Phoenix_evil_chatstamp = "external_stamps/external_stamps/Sizzle_Phoenix_evil_chatstamp";

  public static final String Sizzle_Phoenix_gold_chatstamp = "external_stamps/external_stamps/Sizzle_Phoenix_gold_chatstamp";

  public static final String Snail_chatstamp = "external_stamps/external_stamps/Snail_chatstamp";

  public static final String Snail_evil_chatstamp = "external_stamps/external_stamps/Snail_evil_chatstamp";

  public static final String Snail_gold_chatstamp = "external_stamps/external_stamps/Snail_gold_chatstamp";

  public static final String Soul_Collector_chatstamp = "external_stamps/external_stamps/Soul_Collector_chatstamp";

  public static final String Soul_Collector_evil_chatstamp = "external_stamps/external_stamps/Soul_Collector_evil_chatstamp";

  public static final String Soul_Collector_gold_chatstamp = "external_stamps/external_stamps/Soul_Collector_gold_chatstamp";

  /**
   * Soul_Phoenix, Spark_Phoenix, Splash_Phoenix and Sprout_Phoenix share the _Phoenix word, but
   * they sort by their first word, so Sizzle_Phoenix sits apart from them above. Sparky falls
   * between Spark_Phoenix and Splash_Phoenix because 'y' sorts after '_'.
   */
  public static final String Soul_Phoenix_chatstamp = "external_stamps/external_stamps/Soul_Phoenix_chatstamp";

  public static final String Soul_Phoenix_evil_chatstamp = "external_stamps/external_stamps/Soul_Phoenix_evil_chatstamp";

  public static final String Soul_Phoenix_gold_chatstamp = "external_stamps/external_stamps/Soul_Phoenix_gold_chatstamp";

  public static final String Spark_Phoenix_chatstamp = "external_stamps/external_stamps/Spark_Phoenix_chatstamp";

  public static final String Spark_Phoenix_evil_chatstamp = "external_stamps/external_stamps/Spark_Phoenix_evil_chatstamp";

  public static final String Spark_Phoenix_gold_chatstamp = "external_stamps/external_stamps/Spark_Phoenix_gold_chatstamp";

  public static final String Sparky_chatstamp = "external_stamps/external_stamps/Sparky_chatstamp";

  public static final String Sparky_evil_chatstamp = "external_stamps/external_stamps/Sparky_evil_chatstamp";

  public static final String Sparky_gold_chatstamp = "external_stamps/external_stamps/Sparky_gold_chatstamp";

  public static final String Splash_Phoenix_chatstamp = "external_stamps/external_stamps/Splash_Phoenix_chatstamp";

  public static final String Splash_Phoenix_evil_chatstamp = "external_stamps/external_stamps/Splash_Phoenix_evil_chatstamp";

  public static final String Splash_Phoenix_gold_chatstamp = "external_stamps/external_stamps/Splash_Phoenix_gold_chatstamp";

  public static final String Sprout_Phoenix_chatstamp = "external_stamps/external_stamps/Sprout_Phoenix_chatstamp";

  public static final String Sprout_Phoenix_evil_chatstamp = "external_stamps/external_stamps/Sprout_Phoenix_evil_chatstamp";

  public static final String Sprout_Phoenix_gold_chatstamp = "external_stamps/external_stamps/Sprout_Phoenix_gold_chatstamp";

  /**
   * Squid has the standard three keys. The lowercase stamp_squid and stamp_squid_gold are separate
   * entries in the stamp_ block.
   */
  public static final String Squid_chatstamp = "external_stamps/external_stamps/Squid_chatstamp";

  public static final String Squid_evil_chatstamp = "external_stamps/external_stamps/Squid_evil_chatstamp";

  public static final String Squid_gold_chatstamp = "external_stamps/external_stamps/Squid_gold_chatstamp";

  /**
   * Stamp_EighthNote begins with a capital S, so it sorts among the capitalized names and not with
   * the lowercase stamp_ block. Its partner Stamp_EighthNoteGold appends Gold with no underscore.
   */
  public static final String Stamp_EighthNote = "external_stamps/external_stamps/Stamp_EighthNote";

  public static final String Stamp_EighthNoteGold = "external_stamps/external_stamps/Stamp_EighthNoteGold";

  /**
   * Steam_Roller, Stoik, Sumo_Sloth and Swashbuckler use the standard endings, ordered by the
   * second letter 't', 't', 'u', 'w', with Steam before Stoik because 'e' precedes 'o'.
   */
  public static final String Steam_Roller_chatstamp = "external_stamps/external_stamps/Steam_Roller_chatstamp";

  public static final String Steam_Roller_evil_chatstamp = "external_stamps/external_stamps/Steam_Roller_evil_chatstamp";

  public static final String Steam_Roller_gold_chatstamp = "external_stamps/external_stamps/Steam_Roller_gold_chatstamp";

  public static final String Stoik_chatstamp = "external_stamps/external_stamps/Stoik_chatstamp";

  public static final String Stoik_evil_chatstamp = "external_stamps/external_stamps/Stoik_evil_chatstamp";

  public static final String Stoik_gold_chatstamp = "external_stamps/external_stamps/Stoik_gold_chatstamp";

  public static final String Sumo_Sloth_chatstamp = "external_stamps/external_stamps/Sumo_Sloth_chatstamp";

  public static final String Sumo_Sloth_evil_chatstamp = "external_stamps/external_stamps/Sumo_Sloth_evil_chatstamp";

  public static final String Sumo_Sloth_gold_chatstamp = "external_stamps/external_stamps/Sumo_Sloth_gold_chatstamp";

  public static final String Swashbuckler_chatstamp = "external_stamps/external_stamps/Swashbuckler_chatstamp";

  public static final String Swashbuckler_evil_chatstamp = "external_stamps/external_stamps/Swashbuckler_evil_chatstamp";

  public static final String Swashbuckler_gold_chatstamp = "external_stamps/external_stamps/Swashbuckler_gold_chatstamp";

  /**
   * Tabbigail, Tempest, The_Beast, The_Grizz, Tiger and Tubby_Traveller each have one base, one
   * evil and one gold key.
   */
  public static final String Tabbigail_chatstamp = "external_stamps/external_stamps/Tabbigail_chatstamp";

  public static final String Tabbigail_evil_chatstamp = "external_stamps/external_stamps/Tabbigail_evil_chatstamp";

  public static final String Tabbigail_gold_chatstamp = "external_stamps/external_stamps/Tabbigail_gold_chatstamp";

  public static final String Tempest_chatstamp = "external_stamps/external_stamps/Tempest_chatstamp";

  public static final String Tempest_evil_chatstamp = "external_stamps/external_stamps/Tempest_evil_chatstamp";

  public static final String Tempest_gold_chatstamp = "external_stamps/external_stamps/Tempest_gold_chatstamp";

  public static final String The_Beast_chatstamp = "external_stamps/external_stamps/The_Beast_chatstamp";

  public static final String The_Beast_evil_chatstamp = "external_stamps/external_stamps/The_Beast_evil_chatstamp";

  public static final String The_Beast_gold_chatstamp = "external_stamps/external_stamps/The_Beast_gold_chatstamp";

  public static final String The_Grizz_chatstamp = "external_stamps/external_stamps/The_Grizz_chatstamp";

  public static final String The_Grizz_evil_chatstamp = "external_stamps/external_stamps/The_Grizz_evil_chatstamp";

  public static final String The_Grizz_gold_chatstamp = "external_stamps/external_stamps/The_Grizz_gold_chatstamp";

  public static final String Tiger_chatstamp = "external_stamps/external_stamps/Tiger_chatstamp";

  public static final String Tiger_evil_chatstamp = "external_stamps/external_stamps/Tiger_evil_chatstamp";

  public static final String Tiger_gold_chatstamp = "external_stamps/external_stamps/Tiger_gold_chatstamp";

  public static final String Tubby_Traveller_chatstamp = "external_stamps/external_stamps/Tubby_Traveller_chatstamp";

  public static final String Tubby_Traveller_evil_chatstamp = "external_stamps/external_stamps/Tubby_Traveller_evil_chatstamp";

  public static final String Tubby_Traveller_gold_chatstamp = "external_stamps/external_stamps/Tubby_Traveller_gold_chatstamp";

  /**
   * The twin families declare six keys. The melee base and gold keys use Twin_Tracker, while the
   * melee evil key and all three ranged keys use Twin_Trackers. Because '_' sorts before 's', the
   * two Twin_Tracker_ keys come before the Twin_Trackers_ keys, which splits the melee family
   * across that boundary.
   */
  public static final String Twin_Tracker_Melee_chatstamp = "external_stamps/external_stamps/Twin_Tracker_Melee_chatstamp";

  public static final String Twin_Tracker_Melee_gold_chatstamp = "external_stamps/external_stamps/Twin_Tracker_Melee_gold_chatstamp";

  public static final String Twin_Trackers_Melee_evil_chatstamp = "external_stamps/external_stamps/Twin_Trackers_Melee_evil_chatstamp";

  public static final String Twin_Trackers_Ranged_chatstamp = "external_stamps/external_stamps/Twin_Trackers_Ranged_chatstamp";

  public static final String Twin_Trackers_Ranged_evil_chatstamp = "external_stamps/external_stamps/Twin_Trackers_Ranged_evil_chatstamp";

  public static final String Twin_Trackers_Ranged_gold_chatstamp = "external_stamps/external_stamps/Twin_Trackers_Ranged_gold_chatstamp";

  /**
   * Unicorn, Valkyrie, Veteran_Captain and Viking_Shieldmaiden continue the standard pattern
   * through U and V.
   */
  public static final String Unicorn_chatstamp = "external_stamps/external_stamps/Unicorn_chatstamp";

  public static final String Unicorn_evil_chatstamp = "external_stamps/external_stamps/Unicorn_evil_chatstamp";

  public static final String Unicorn_gold_chatstamp = "external_stamps/external_stamps/Unicorn_gold_chatstamp";

  public static final String Valkyrie_chatstamp = "external_stamps/external_stamps/Valkyrie_chatstamp";

  public static final String Valkyrie_evil_chatstamp = "external_stamps/external_stamps/Valkyrie_evil_chatstamp";

  public static final String Valkyrie_gold_chatstamp = "external_stamps/external_stamps/Valkyrie_gold_chatstamp";

  public static final String Veteran_Captain_chatstamp = "external_stamps/external_stamps/Veteran_Captain_chatstamp";

  public static final String Veteran_Captain_evil_chatstamp = "external_stamps/external_stamps/Veteran_Captain_evil_chatstamp";

  public static final String Veteran_Captain_gold_chatstamp = "external_stamps/external_stamps/Veteran_Captain_gold_chatstamp";

  public static final String Viking_Shieldmaiden_chatstamp = "external_stamps/external_stamps/Viking_Shieldmaiden_chatstamp";

  public static final String Viking_Shieldmaiden_evil_chatstamp = "external_stamps/external_stamps/Viking_Shieldmaiden_evil_chatstamp";

  public static final String Viking_Shieldmaiden_gold_chatstamp = "external_stamps/external_stamps/Viking_Shieldmaiden_gold_chatstamp";

  /**
   * Wandering_Sword, Warp_Mage, Water_Elemental, Water_Mage and Water_Sorceress share Wa. The
   * three Water families are ordered by E, M and S after the underscore.
   */
  public static final String Wandering_Sword_chatstamp = "external_stamps/external_stamps/Wandering_Sword_chatstamp";

  public static final String Wandering_Sword_evil_chatstamp = "external_stamps/external_stamps/Wandering_Sword_evil_chatstamp";

  public static final String Wandering_Sword_gold_chatstamp = "external_stamps/external_stamps/Wandering_Sword_gold_chatstamp";

  public static final String Warp_Mage_chatstamp = "external_stamps/external_stamps/Warp_Mage_chatstamp";

  public static final String Warp_Mage_evil_chatstamp = "external_stamps/external_stamps/Warp_Mage_evil_chatstamp";

  public static final String Warp_Mage_gold_chatstamp = "external_stamps/external_stamps/Warp_Mage_gold_chatstamp";

  public static final String Water_Elemental_chatstamp = "external_stamps/external_stamps/Water_Elemental_chatstamp";

  public static final String Water_Elemental_evil_chatstamp = "external_stamps/external_stamps/Water_Elemental_evil_chatstamp";

  public static final String Water_Elemental_gold_chatstamp = "external_stamps/external_stamps/Water_Elemental_gold_chatstamp";

  public static final String Water_Mage_chatstamp = "external_stamps/external_stamps/Water_Mage_chatstamp";

  public static final String Water_Mage_evil_chatstamp = "external_stamps/external_stamps/Water_Mage_evil_chatstamp";

  public static final String Water_Mage_gold_chatstamp = "external_stamps/external_stamps/Water_Mage_gold_chatstamp";

  public static final String Water_Sorceress_chatstamp = "external_stamps/external_stamps/Water_Sorceress_chatstamp";

  public static final String Water_Sorceress_evil_chatstamp = "external_stamps/external_stamps/Water_Sorceress_evil_chatstamp";

  public static final String Water_Sorceress_gold_chatstamp = "external_stamps/external_stamps/Water_Sorceress_gold_chatstamp";

  /**
   * Wile_E_Coyote has a single-letter word between underscores, and it must be written in full in
   * a lookup. Wisp, Worgen_Beast, Wraith and Yoda close the capitalized block with the standard
   * endings.
   */
  public static final String Wile_E_Coyote_chatstamp = "external_stamps/external_stamps/Wile_E_Coyote_chatstamp";

  public static final String Wile_E_Coyote_evil_chatstamp = "external_stamps/external_stamps/Wile_E_Coyote_evil_chatstamp";

  public static final String Wile_E_Coyote_gold_chatstamp = "external_stamps/external_stamps/Wile_E_Coyote_gold_chatstamp";

  public static final String Wisp_chatstamp = "external_stamps/external_stamps/Wisp_chatstamp";

  public static final String Wisp_evil_chatstamp = "external_stamps/external_stamps/Wisp_evil_chatstamp";

  public static final String Wisp_gold_chatstamp = "external_stamps/external_stamps/Wisp_gold_chatstamp";

  public static final String Worgen_Beast_chatstamp = "external_stamps/external_stamps/Worgen_Beast_chatstamp";

  public static final String Worgen_Beast_evil_chatstamp = "external_stamps/external_stamps/Worgen_Beast_evil_chatstamp";

  public static final String Worgen_Beast_gold_chatstamp = "external_stamps/external_stamps/Worgen_Beast_gold_chatstamp";

  public static final String Wraith_chatstamp = "external_stamps/external_stamps/Wraith_chatstamp";

  public static final String Wraith_evil_chatstamp = "external_stamps/external_stamps/Wraith_evil_chatstamp";

  public static final String Wraith_gold_chatstamp = "external_stamps/external_stamps/Wraith_gold_chatstamp";

  public static final String Yoda_chatstamp = "external_stamps/external_stamps/Yoda_chatstamp";

  public static final String Yoda_evil_chatstamp = "external_stamps/external_stamps/Yoda_evil_chatstamp";

  public static final String Yoda_gold_chatstamp = "external_stamps/external_stamps/Yoda_gold_chatstamp";

  /**
   * The lowercase block starts here, after every capitalized name. aspect_furygold carries gold at
   * the end of its name without an underscore. The key stamp_fury sits in the stamp_ block, not
   * next to it.
   */
  public static final String aspect_furygold = "external_stamps/external_stamps/aspect_furygold";

  /**
   * The three cactus_ keys share a prefix and have no gold partner.
   */
  public static final String cactus_cowboy = "external_stamps/external_stamps/cactus_cowboy";

  public static final String cactus_flower = "external_stamps/external_stamps/cactus_flower";

  public static final String cactus_glasses = "external_stamps/external_stamps/cactus_glasses";

  public static final String chocolate_pink = "external_stamps/external_stamps/chocolate_pink";

  /**
   * clawmarksgold has no stamp_ prefix. The key stamp_clawmarks sorts into the stamp_ block, so
   * the two are declared far apart.
   */
  public static final String clawmarksgold = "external_stamps/external_stamps/clawmarksgold";

  public static final String cupid_flying = "external_stamps/external_stamps/cupid_flying";

  /**
   * faun_enchantress puts its variant word at the end (faun_enchantress_evil,
   * faun_enchantress_gold), unlike the capitalized families that use _evil_chatstamp and
   * _gold_chatstamp.
   */
  public static final String faun_enchantress = "external_stamps/external_stamps/faun_enchantress";

  public static final String faun_enchantress_evil = "external_stamps/external_stamps/faun_enchantress_evil";

  public static final String faun_enchantress_gold = "external_stamps/external_stamps/faun_enchantress_gold";

  public static final String fish_butterfly = "external_stamps/external_stamps/fish_butterfly";

  public static final String fish_school = "external_stamps/external_stamps/fish_school";

  public static final String golden_easter_egg = "external_stamps/external_stamps/golden_easter_egg";

  public static final String heartarrow = "external_stamps/external_stamps/heartarrow";

  /**
   * owl_gold has no stamp_ prefix, while stamp_owl sits in the stamp_ block. No stamp_owl_gold is
   * declared.
   */
  public static final String owl_gold = "external_stamps/external_stamps/owl_gold";

  /**
   * pancakes_gold and stamp_pancakes_gold are both declared. They are separate keys with separate
   * path values, ending in pancakes_gold and stamp_pancakes_gold.
   */
  public static final String pancakes_gold = "external_stamps/external_stamps/pancakes_gold";

  /**
   * The five party_ keys share a prefix and have no gold forms.
   */
  public static final String party_baboon = "external_stamps/external_stamps/party_baboon";

  public static final String party_dino = "external_stamps/external_stamps/party_dino";

  public static final String party_giraffe = "external_stamps/external_stamps/party_giraffe";

  public static final String party_penguin = "external_stamps/external_stamps/party_penguin";

  public static final String party_zebra = "external_stamps/external_stamps/party_zebra";

  public static final String rose = "external_stamps/external_stamps/rose";

  /**
   * The stamp_ block starts here. Its capitalized suffixes (Boo, DZI, GoldenEggFancy, RoseFancy)
   * sort before every lowercase suffix. Many entries have a gold partner, but it may be spelled
   * _gold, gold, Gold or golden, or with gold placed before the base word. A lookup must use the
   * exact declared spelling.
   */
  public static final String stamp_Boo = "external_stamps/external_stamps/stamp_Boo";

  public static final String stamp_DZI = "external_stamps/external_stamps/stamp_DZI";

  public static final String stamp_GoldenEggFancy = "external_stamps/external_stamps/stamp_GoldenEggFancy";

  public static final String stamp_RoseFancy = "external_stamps/external_stamps/stamp_RoseFancy";

  /**
   * The acorn pair is stamp_acorn and stamp_acorngold, with no underscore before gold.
   */
  public static final String stamp_acorn = "external_stamps/external_stamps/stamp_acorn";

  public static final String stamp_acorngold = "external_stamps/external_stamps/stamp_acorngold";

  /**
   * Several keys end in _leaf: alder, ash, aspen, birch, ginko, maple, red_oak and yellow_poplar.
   * They sort by their first word, so they are spread through the block. Only the sweetgum key,
   * stamp_gold_sweetgum_leaf, has gold in it, and no plain sweetgum key is declared.
   */
  public static final String stamp_alder_leaf = "external_stamps/external_stamps/stamp_alder_leaf";

  /**
   * stamp_amethyst, stamp_emerald, stamp_pearl, stamp_ruby and stamp_topaz have no gold forms.
   * stamp_diamond is the one in that set with a _gold partner.
   */
  public static final String stamp_amethyst = "external_stamps/external_stamps/stamp_amethyst";

  public static final String stamp_anchor = "external_stamps/external_stamps/stamp_anchor";

  public static final String stamp_anchor_gold = "external_stamps/external_stamps/stamp_anchor_gold";

  public static final String stamp_android = "external_stamps/external_stamps/stamp_android";

  public static final String stamp_ape = "external_stamps/external_stamps/stamp_ape";

  public static final String stamp_ape_gold = "external_stamps/external_stamps/stamp_ape_gold";

  public static final String stamp_apple = "external_stamps/external_stamps/stamp_apple";

  public static final String stamp_apple_gold = "external_stamps/external_stamps/stamp_apple_gold";

  public static final String stamp_aquilegia = "external_stamps/external_stamps/stamp_aquilegia";

  public static final String stamp_aries = "external_stamps/external_stamps/stamp_aries";

  public static final String stamp_ash_leaf = "external_stamps/external_stamps/stamp_ash_leaf";

  public static final String stamp_aspen_leaf = "external_stamps/external_stamps/stamp_aspen_leaf";

  public static final String stamp_babychick = "external_stamps/external_stamps/stamp_babychick";

  public static final String stamp_bacon = "external_stamps/external_stamps/stamp_bacon";

  public static final String stamp_balloon_confetti = "external_stamps/external_stamps/stamp_balloon_confetti";

  public static final String stamp_balloon_confetti_gold = "external_stamps/external_stamps/stamp_balloon_confetti_gold";

  public static final String stamp_banana = "external_stamps/external_stamps/stamp_banana";

  public static final String stamp_banana_gold = "external_stamps/external_stamps/stamp_banana_gold";

  /**
   * stamp_banhammer and stamp_banhammer_ both exist and differ only by the trailing underscore.
   * They are two distinct keys with distinct values, and stamp_banhammer_gold is a third.
   */
  public static final String stamp_banhammer = "external_stamps/external_stamps/stamp_banhammer";

  public static final String stamp_banhammer_ = "external_stamps/external_stamps/stamp_banhammer_";

  public static final String stamp_banhammer_gold = "external_stamps/external_stamps/stamp_banhammer_gold";

  public static final String stamp_baseball = "external_stamps/external_stamps/stamp_baseball";

  public static final String stamp_baseball_gold = "external_stamps/external_stamps/stamp_baseball_gold";

  public static final String stamp_bat = "external_stamps/external_stamps/stamp_bat";

  public static final String stamp_bat_cookie = "external_stamps/external_stamps/stamp_bat_cookie";

  public static final String stamp_bat_gold = "external_stamps/external_stamps/stamp_bat_gold";

  public static final String stamp_bear = "external_stamps/external_stamps/stamp_bear";

  public static final String stamp_bear_gold = "external_stamps/external_stamps/stamp_bear_gold";

  public static final String stamp_bee = "external_stamps/external_stamps/stamp_bee";

  public static final String stamp_beehive = "external_stamps/external_stamps/stamp_beehive";

  public static final String stamp_beelte = "external_stamps/external_stamps/stamp_beelte";

  public static final String stamp_birch_leaf = "external_stamps/external_stamps/stamp_birch_leaf";

  public static final String stamp_black_cat = "external_stamps/external_stamps/stamp_black_cat";

  public static final String stamp_black_cat_gold = "external_stamps/external_stamps/stamp_black_cat_gold";

  /**
   * The flag keys (blueflag, greenflag, redflag, whiteflag, yellowflag) are written as one word
   * with no gold forms. stamp_castle_flag belongs to the castle_ set.
   */
  public static final String stamp_blueflag = "external_stamps/external_stamps/stamp_blueflag";

  public static final String stamp_blueheart = "external_stamps/external_stamps/stamp_blueheart";

  public static final String stamp_boat_towel = "external_stamps/external_stamps/stamp_boat_towel";

  public static final String stamp_bomb = "external_stamps/external_stamps/stamp_bomb";

  public static final String stamp_brokensword = "external_stamps/external_stamps/stamp_brokensword";

  public static final String stamp_btw = "external_stamps/external_stamps/stamp_btw";

  public static final String stamp_btw_gold = "external_stamps/external_stamps/stamp_btw_gold";

  public static final String stamp_buffavenger = "external_stamps/external_stamps/stamp_buffavenger";

  public static final String stamp_buffavenger_gold = "external_stamps/external_stamps/stamp_buffavenger_gold";

  /**
   * The stamp_buff keys run from here to stamp_buffstun_. Only avenger, cursed, hot, sleep and
   * slow have a _gold partner in this run.
   */
  public static final String stamp_buffbleed = "external_stamps/external_stamps/stamp_buffbleed";

  public static final String stamp_buffblind = "external_stamps/external_stamps/stamp_buffblind";

  public static final String stamp_buffcharm = "external_stamps/external_stamps/stamp_buffcharm";

  public static final String stamp_buffcrit = "external_stamps/external_stamps/stamp_buffcrit";

  public static final String stamp_buffcursed = "external_stamps/external_stamps/stamp_buffcursed";

  public static final String stamp_buffcursed_gold = "external_stamps/external_stamps/stamp_buffcursed_gold";

  public static final String stamp_buffhaste = "external_stamps/external_stamps/stamp_buffhaste";

  public static final String stamp_buffhot = "external_stamps/external_stamps/stamp_buffhot";

  public static final String stamp_buffhot_gold = "external_stamps/external_stamps/stamp_buffhot_gold";

  public static final String stamp_buffknockback = "external_stamps/external_stamps/stamp_buffknockback";

  public static final String stamp_buffposession = "external_stamps/external_stamps/stamp_buffposession";

  /**
   * stamp_buffrage_ ends in an underscore, and no stamp_buffrage key without it is declared, so a
   * lookup must include the trailing underscore.
   */
  public static final String stamp_buffrage_ = "external_stamps/external_stamps/stamp_buffrage_";

  public static final String stamp_buffsilence = "external_stamps/external_stamps/stamp_buffsilence";

  public static final String stamp_buffsleep = "external_stamps/external_stamps/stamp_buffsleep";

  public static final String stamp_buffsleep_gold = "external_stamps/external_stamps/stamp_buffsleep_gold";

  public static final String stamp_buffslow = "external_stamps/external_stamps/stamp_buffslow";

  public static final String stamp_buffslow_gold = "external_stamps/external_stamps/stamp_buffslow_gold";

  public static final String stamp_buffsplash = "external_stamps/external_stamps/stamp_buffsplash";

  /**
   * stamp_buffstun_ likewise ends in an underscore, with no plain stamp_buffstun key.
   */
  public static final String stamp_buffstun_ = "external_stamps/external_stamps/stamp_buffstun_";

  public static final String stamp_bull = "external_stamps/external_stamps/stamp_bull";

  public static final String stamp_bull_gold = "external_stamps/external_stamps/stamp_bull_gold";

  public static final String stamp_bunny = "external_stamps/external_stamps/stamp_bunny";

  public static final String stamp_bunny_gold = "external_stamps/external_stamps/stamp_bunny_gold";

  public static final String stamp_burrito = "external_stamps/external_stamps/stamp_burrito";

  public static final String stamp_burrito_gold = "external_stamps/external_stamps/stamp_burrito_gold";

  public static final String stamp_butterfly = "external_stamps/external_stamps/stamp_butterfly";

  public static final String stamp_butterfly_gold = "external_stamps/external_stamps/stamp_butterfly_gold";

  public static final String stamp_cake = "external_stamps/external_stamps/stamp_cake";

  public static final String stamp_cake_gold = "external_stamps/external_stamps/stamp_cake_gold";

  public static final String stamp_cancer = "external_stamps/external_stamps/stamp_cancer";

  public static final String stamp_candcorngold = "external_stamps/external_stamps/stamp_candcorngold";

  public static final String stamp_candy = "external_stamps/external_stamps/stamp_candy";

  public static final String stamp_candycorn = "external_stamps/external_stamps/stamp_candycorn";

  /**
   * The five stamp_castle_ keys (flag, gate, tower, turret, wall) share a prefix and have no gold
   * forms.
   */
  public static final String stamp_castle_flag = "external_stamps/external_stamps/stamp_castle_flag";

  public static final String stamp_castle_gate = "external_stamps/external_stamps/stamp_castle_gate";

  public static final String stamp_castle_tower = "external_stamps/external_stamps/stamp_castle_tower";

  public static final String stamp_castle_turret = "external_stamps/external_stamps/stamp_castle_turret";

  public static final String stamp_castle_wall = "external_stamps/external_stamps/stamp_castle_wall";

  /**
   * The five stamp_cat_ keys (body, head, legs, paws, tail) each have a _gold partner declared
   * right after them, for ten keys in all.
   */
  public static final String stamp_cat_body = "external_stamps/external_stamps/stamp_cat_body";

  public static final String stamp_cat_body_gold = "external_stamps/external_stamps/stamp_cat_body_gold";

  public static final String stamp_cat_head = "external_stamps/external_stamps/stamp_cat_head";

  public static final String stamp_cat_head_gold = "external_stamps/external_stamps/stamp_cat_head_gold";

  public static final String stamp_cat_legs = "external_stamps/external_stamps/stamp_cat_legs";

  public static final String stamp_cat_legs_gold = "external_stamps/external_stamps/stamp_cat_legs_gold";

  public static final String stamp_cat_paws = "external_stamps/external_stamps/stamp_cat_paws";

  public static final String stamp_cat_paws_gold = "external_stamps/external_stamps/stamp_cat_paws_gold";

  public static final String stamp_cat_tail = "external_stamps/external_stamps/stamp_cat_tail";

  public static final String stamp_cat_tail_gold = "external_stamps/external_stamps/stamp_cat_tail_gold";

  public static final String stamp_cauldron = "external_stamps/external_stamps/stamp_cauldron";

  public static final String stamp_celebration_w_stars = "external_stamps/external_stamps/stamp_celebration_w_stars";

  public static final String stamp_celebration_w_stars_gold = "external_stamps/external_stamps/stamp_celebration_w_stars_gold";

  /**
   * The checkmark pair uses golden rather than gold: stamp_checkmark and stamp_checkmarkgolden.
   */
  public static final String stamp_checkmark = "external_stamps/external_stamps/stamp_checkmark";

  public static final String stamp_checkmarkgolden = "external_stamps/external_stamps/stamp_checkmarkgolden";

  public static final String stamp_cherry = "external_stamps/external_stamps/stamp_cherry";

  /**
   * The three chocolate bunny keys differ in letter case: stamp_chocolatebunnyDark has a capital
   * D, while milk and white are lowercase. The capital D is why Dark sorts first.
   */
  public static final String stamp_chocolatebunnyDark = "external_stamps/external_stamps/stamp_chocolatebunnyDark";

  public static final String stamp_chocolatebunnymilk = "external_stamps/external_stamps/stamp_chocolatebunnymilk";

  public static final String stamp_chocolatebunnywhite = "external_stamps/external_stamps/stamp_chocolatebunnywhite";

  public static final String stamp_christmasPenguin = "external_stamps/external_stamps/stamp_christmasPenguin";

  public static final String stamp_christmasmoose = "external_stamps/external_stamps/stamp_christmasmoose";

  /**
   * The christmas tree pair is stamp_christmastree and stamp_christmastreegolden.
   * stamp_christmasPenguin sorts before stamp_christmasmoose because the capital P precedes 'm'.
   */
  public static final String stamp_christmastree = "external_stamps/external_stamps/stamp_christmastree";

  public static final String stamp_christmastreegolden = "external_stamps/external_stamps/stamp_christmastreegolden";

  public static final String stamp_clawmarks = "external_stamps/external_stamps/stamp_clawmarks";

  public static final String stamp_cloud = "external_stamps/external_stamps/stamp_cloud";

  public static final String stamp_cloud_gold = "external_stamps/external_stamps/stamp_cloud_gold";

  public static final String stamp_clover = "external_stamps/external_stamps/stamp_clover";

  public static final String stamp_clover_gold = "external_stamps/external_stamps/stamp_clover_gold";

  public static final String stamp_coal = "external_stamps/external_stamps/stamp_coal";

  /**
   * The cookie keys mix camel case and underscores. stamp_cookieGingerbreadman, Peppermint, Santa
   * and XmasTree sort before stamp_cookie_elf and stamp_cookie_elf_f because capitals precede the
   * underscore. The last two are distinct keys.
   */
  public static final String stamp_cookieGingerbreadman = "external_stamps/external_stamps/stamp_cookieGingerbreadman";

  public static final String stamp_cookiePeppermint = "external_stamps/external_stamps/stamp_cookiePeppermint";

  public static final String stamp_cookieSanta = "external_stamps/external_stamps/stamp_cookieSanta";

  public static final String stamp_cookieXmasTree = "external_stamps/external_stamps/stamp_cookieXmasTree";

  public static final String stamp_cookie_elf = "external_stamps/external_stamps/stamp_cookie_elf";

  public static final String stamp_cookie_elf_f = "external_stamps/external_stamps/stamp_cookie_elf_f";

  public static final String stamp_cowskull = "external_stamps/external_stamps/stamp_cowskull";

  public static final String stamp_cowskull_gold = "external_stamps/external_stamps/stamp_cowskull_gold";

  public static final String stamp_crescent_moon = "external_stamps/external_stamps/stamp_crescent_moon";

  /**
   * stamp_critfail and stamp_critsuccess each have a _gold partner declared straight after.
   */
  public static final String stamp_critfail = "external_stamps/external_stamps/stamp_critfail";

  public static final String stamp_critfail_gold = "external_stamps/external_stamps/stamp_critfail_gold";

  public static final String stamp_critsuccess = "external_stamps/external_stamps/stamp_critsuccess";

  public static final String stamp_critsuccess_gold = "external_stamps/external_stamps/stamp_critsuccess_gold";

  public static final String stamp_cube = "external_stamps/external_stamps/stamp_cube";

  public static final String stamp_cube_gold = "external_stamps/external_stamps/stamp_cube_gold";

  public static final String stamp_cupcake = "external_stamps/external_stamps/stamp_cupcake";

  public static final String stamp_cupcake_gold = "external_stamps/external_stamps/stamp_cupcake_gold";

  public static final String stamp_cupcake_three = "external_stamps/external_stamps/stamp_cupcake_three";

  public static final String stamp_cuteShark = "external_stamps/external_stamps/stamp_cuteShark";

  public static final String stamp_dab = "external_stamps/external_stamps/stamp_dab";

  public static final String stamp_dab_gold = "external_stamps/external_stamps/stamp_dab_gold";

  public static final String stamp_dat_boi = "external_stamps/external_stamps/stamp_dat_boi";

  public static final String stamp_deer = "external_stamps/external_stamps/stamp_deer";

  /**
   * The deer pair is stamp_deer and stamp_deergold, with no underscore before gold.
   */
  public static final String stamp_deergold = "external_stamps/external_stamps/stamp_deergold";

  public static final String stamp_devil = "external_stamps/external_stamps/stamp_devil";

  public static final String stamp_diamond = "external_stamps/external_stamps/stamp_diamond";

  public static final String stamp_diamond_gold = "external_stamps/external_stamps/stamp_diamond_gold";

  public static final String stamp_dog_head = "external_stamps/external_stamps/stamp_dog_head";

  public static final String stamp_dog_tail = "external_stamps/external_stamps/stamp_dog_tail";

  /**
   * The arrow keys stamp_downarrow, stamp_leftarrow, stamp_rightarrow and stamp_uparrow have no
   * gold forms and sort apart by their first word.
   */
  public static final String stamp_downarrow = "external_stamps/external_stamps/stamp_downarrow";

  /**
   * Six dragon keys (dragon, dragonfire, dragonhead, dragonleg, dragontail, dragontip) each have a
   * _gold partner declared right after.
   */
  public static final String stamp_dragon = "external_stamps/external_stamps/stamp_dragon";

  public static final String stamp_dragon_gold = "external_stamps/external_stamps/stamp_dragon_gold";

  public static final String stamp_dragonfire = "external_stamps/external_stamps/stamp_dragonfire";

  public static final String stamp_dragonfire_gold = "external_stamps/external_stamps/stamp_dragonfire_gold";

  public static final String stamp_dragonhead = "external_stamps/external_stamps/stamp_dragonhead";

  public static final String stamp_dragonhead_gold = "external_stamps/external_stamps/stamp_dragonhead_gold";

  public static final String stamp_dragonleg = "external_stamps/external_stamps/stamp_dragonleg";

  public static final String stamp_dragonleg_gold = "external_stamps/external_stamps/stamp_dragonleg_gold";

  public static final String stamp_dragontail = "external_stamps/external_stamps/stamp_dragontail";

  public static final String stamp_dragontail_gold = "external_stamps/external_stamps/stamp_dragontail_gold";

  public static final String stamp_dragontip = "external_stamps/external_stamps/stamp_dragontip";

  public static final String stamp_dragontip_gold = "external_stamps/external_stamps/stamp_dragontip_gold";

  public static final String stamp_dreidel = "external_stamps/external_stamps/stamp_dreidel";

  public static final String stamp_dreidel_gold = "external_stamps/external_stamps/stamp_dreidel_gold";

  public static final String stamp_dungeon = "external_stamps/external_stamps/stamp_dungeon";

  public static final String stamp_eagle = "external_stamps/external_stamps/stamp_eagle";

  /**
   * The eagle pair ends in Gold with a capital G: stamp_eagleGold.
   */
  public static final String stamp_eagleGold = "external_stamps/external_stamps/stamp_eagleGold";

  /**
   * The five stamp_easter_chick_ keys differ only in their final word (green, peach, purple, teal,
   * yellow) and have no gold forms.
   */
  public static final String stamp_easter_chick_green = "external_stamps/external_stamps/stamp_easter_chick_green";

  public static final String stamp_easter_chick_peach = "external_stamps/external_stamps/stamp_easter_chick_peach";

  public static final String stamp_easter_chick_purple = "external_stamps/external_stamps/stamp_easter_chick_purple";

  public static final String stamp_easter_chick_teal = "external_stamps/external_stamps/stamp_easter_chick_teal";

  public static final String stamp_easter_chick_yellow = "external_stamps/external_stamps/stamp_easter_chick_yellow";

  public static final String stamp_eggnog = "external_stamps/external_stamps/stamp_eggnog";

  public static final String stamp_elephant = "external_stamps/external_stamps/stamp_elephant";

  public static final String stamp_emerald = "external_stamps/external_stamps/stamp_emerald";

  public static final String stamp_exclamationpoint = "external_stamps/external_stamps/stamp_exclamationpoint";

  /**
   * The exclamation point pair is stamp_exclamationpoint and stamp_exclamationpointgold.
   */
  public static final String stamp_exclamationpointgold = "external_stamps/external_stamps/stamp_exclamationpointgold";

  public static final String stamp_fanned_turkey_tail = "external_stamps/external_stamps/stamp_fanned_turkey_tail";

  public static final String stamp_finesse = "external_stamps/external_stamps/stamp_finesse";

  public static final String stamp_firecracker = "external_stamps/external_stamps/stamp_firecracker";

  public static final String stamp_firecracker_gold = "external_stamps/external_stamps/stamp_firecracker_gold";

  /**
   * The stamp_firework_ keys are brocade, fountain and spinner. Brocade and fountain have _gold
   * partners. Spinner is declared only as stamp_firework_spinner_gold, and stamp_fireworks with a
   * trailing s is a separate key.
   */
  public static final String stamp_firework_brocade = "external_stamps/external_stamps/stamp_firework_brocade";

  public static final String stamp_firework_brocade_gold = "external_stamps/external_stamps/stamp_firework_brocade_gold";

  public static final String stamp_firework_fountain = "external_stamps/external_stamps/stamp_firework_fountain";

  public static final String stamp_firework_fountain_gold = "external_stamps/external_stamps/stamp_firework_fountain_gold";

  public static final String stamp_firework_spinner_gold = "external_stamps/external_stamps/stamp_firework_spinner_gold";

  public static final String stamp_fireworks = "external_stamps/external_stamps/stamp_fireworks";

  public static final String stamp_flamingo = "external_stamps/external_stamps/stamp_flamingo";

  /**
   * The flamingo pair uses a capital G: stamp_flamingoGold.
   */
  public static final String stamp_flamingoGold = "external_stamps/external_stamps/stamp_flamingoGold";

  public static final String stamp_flower = "external_stamps/external_stamps/stamp_flower";

  public static final String stamp_flower_gold = "external_stamps/external_stamps/stamp_flower_gold";

  /**
   * stamp_fluffy_pfft has a _blue key declared after it. Its gold form is stamp_gold_fluffy_pfft,
   * declared further down among the gold-first names.
   */
  public static final String stamp_fluffy_pfft = "external_stamps/external_stamps/stamp_fluffy_pfft";

  public static final String stamp_fluffy_pfft_blue = "external_stamps/external_stamps/stamp_fluffy_pfft_blue";

  public static final String stamp_focus = "external_stamps/external_stamps/stamp_focus";

  public static final String stamp_fort = "external_stamps/external_stamps/stamp_fort";

  public static final String stamp_fourleafclover = "external_stamps/external_stamps/stamp_fourleafclover";

  public static final String stamp_fox = "external_stamps/external_stamps/stamp_fox";

  public static final String stamp_fox_gold = "external_stamps/external_stamps/stamp_fox_gold";

  public static final String stamp_frenchfries = "external_stamps/external_stamps/stamp_frenchfries";

  /**
   * stamp_friesGold sits next to stamp_frenchfries in sort order, but its base word is fries, not
   * frenchfries.
   */
  public static final String stamp_friesGold = "external_stamps/external_stamps/stamp_friesGold";

  public static final String stamp_fury = "external_stamps/external_stamps/stamp_fury";

  public static final String stamp_gemini = "external_stamps/external_stamps/stamp_gemini";

  /**
   * stamp_gg and stamp_gg_gold are a standard pair. stamp_gl just below has no gold form.
   */
  public static final String stamp_gg = "external_stamps/external_stamps/stamp_gg";

  public static final String stamp_gg_gold = "external_stamps/external_stamps/stamp_gg_gold";

  public static final String stamp_ghostCute = "external_stamps/external_stamps/stamp_ghostCute";

  public static final String stamp_ghostScary = "external_stamps/external_stamps/stamp_ghostScary";

  public static final String stamp_ghost_cookie = "external_stamps/external_stamps/stamp_ghost_cookie";

  public static final String stamp_ginko_leaf = "external_stamps/external_stamps/stamp_ginko_leaf";

  public static final String stamp_gl = "external_stamps/external_stamps/stamp_gl";

  public static final String stamp_glory = "external_stamps/external_stamps/stamp_glory";

  /**
   * From here to stamp_goldpopcorn, gold comes before the base word, so these keys sort together
   * here and not beside stamp_bacon, stamp_whale, stamp_poop or stamp_popcorn. stamp_goldchest and
   * stamp_golddot have no plain counterpart declared.
   */
  public static final String stamp_gold_fluffy_pfft = "external_stamps/external_stamps/stamp_gold_fluffy_pfft";

  public static final String stamp_gold_sweetgum_leaf = "external_stamps/external_stamps/stamp_gold_sweetgum_leaf";

  public static final String stamp_gold_whale = "external_stamps/external_stamps/stamp_gold_whale";

  public static final String stamp_goldbacon = "external_stamps/external_stamps/stamp_goldbacon";

  public static final String stamp_goldchest = "external_stamps/external_stamps/stamp_goldchest";

  public static final String stamp_golddot = "external_stamps/external_stamps/stamp_golddot";

  public static final String stamp_golden_beetle = "external_stamps/external_stamps/stamp_golden_beetle";

  public static final String stamp_golden_turtle = "external_stamps/external_stamps/stamp_golden_turtle";

  /**
   * stamp_goldenllama uses golden with no underscore. The plain key stamp_llama appears later and
   * has no other gold form.
   */
  public static final String stamp_goldenllama = "external_stamps/external_stamps/stamp_goldenllama";

  public static final String stamp_goldpoop = "external_stamps/external_stamps/stamp_goldpoop";

  public static final String stamp_goldpopcorn = "external_stamps/external_stamps/stamp_goldpopcorn";

  public static final String stamp_gr8 = "external_stamps/external_stamps/stamp_gr8";

  /**
   * The gr8 pair uses golden: stamp_gr8golden.
   */
  public static final String stamp_gr8golden = "external_stamps/external_stamps/stamp_gr8golden";

  public static final String stamp_greenflag = "external_stamps/external_stamps/stamp_greenflag";

  public static final String stamp_guild = "external_stamps/external_stamps/stamp_guild";

  public static final String stamp_half_moon = "external_stamps/external_stamps/stamp_half_moon";

  /**
   * stamp_halloweenlanternGold is declared here, while stamp_lanternHalloween is declared further
   * down. The two names order their words differently, so they sort apart.
   */
  public static final String stamp_halloweenlanternGold = "external_stamps/external_stamps/stamp_halloweenlanternGold";

  public static final String stamp_hamburger = "external_stamps/external_stamps/stamp_hamburger";

  public static final String stamp_hamburger_gold = "external_stamps/external_stamps/stamp_hamburger_gold";

  public static final String stamp_hand_turkey = "external_stamps/external_stamps/stamp_hand_turkey";

  public static final String stamp_handwave = "external_stamps/external_stamps/stamp_handwave";

  public static final String stamp_handwave_gold = "external_stamps/external_stamps/stamp_handwave_gold";

  public static final String stamp_harp = "external_stamps/external_stamps/stamp_harp";

  public static final String stamp_health = "external_stamps/external_stamps/stamp_health";

  public static final String stamp_health_gold = "external_stamps/external_stamps/stamp_health_gold";

  public static final String stamp_heart_caring = "external_stamps/external_stamps/stamp_heart_caring";

  public static final String stamp_heart_romantic = "external_stamps/external_stamps/stamp_heart_romantic";

  public static final String stamp_hedgehog = "external_stamps/external_stamps/stamp_hedgehog";

  public static final String stamp_hedgehog_gold = "external_stamps/external_stamps/stamp_hedgehog_gold";

  public static final String stamp_hero_shard = "external_stamps/external_stamps/stamp_hero_shard";

  public static final String stamp_hi = "external_stamps/external_stamps/stamp_hi";

  /**
   * The hi pair is stamp_hi and stamp_higold, with no underscore.
   */
  public static final String stamp_higold = "external_stamps/external_stamps/stamp_higold";

  public static final String stamp_honey_stick = "external_stamps/external_stamps/stamp_honey_stick";

  public static final String stamp_hotchocolate = "external_stamps/external_stamps/stamp_hotchocolate";

  public static final String stamp_hotdog = "external_stamps/external_stamps/stamp_hotdog";

  /**
   * The hotdog pair is stamp_hotdog and stamp_hotdoggold, with no underscore.
   */
  public static final String stamp_hotdoggold = "external_stamps/external_stamps/stamp_hotdoggold";

  public static final String stamp_ice_cream_cone = "external_stamps/external_stamps/stamp_ice_cream_cone";

  public static final String stamp_ice_cream_cone_gold = "external_stamps/external_stamps/stamp_ice_cream_cone_gold";

  public static final String stamp_ice_cream_sandwich = "external_stamps/external_stamps/stamp_ice_cream_sandwich";

  public static final String stamp_ice_cream_sandwich_gold = "external_stamps/external_stamps/stamp_ice_cream_sandwich_gold";

  public static final String stamp_imo = "external_stamps/external_stamps/stamp_imo";

  public static final String stamp_imo_gold = "external_stamps/external_stamps/stamp_imo_gold";

  public static final String stamp_jack_o_lantern = "external_stamps/external_stamps/stamp_jack_o_lantern";

  public static final String stamp_jack_o_lantern_gold = "external_stamps/external_stamps/stamp_jack_o_lantern_gold";

  public static final String stamp_jk = "external_stamps/external_stamps/stamp_jk";

  public static final String stamp_kangaroo = "external_stamps/external_stamps/stamp_kangaroo";

  public static final String stamp_kangaroo_gold = "external_stamps/external_stamps/stamp_kangaroo_gold";

  public static final String stamp_kick = "external_stamps/external_stamps/stamp_kick";

  public static final String stamp_kick_gold = "external_stamps/external_stamps/stamp_kick_gold";

  public static final String stamp_king = "external_stamps/external_stamps/stamp_king";

  public static final String stamp_kiwi = "external_stamps/external_stamps/stamp_kiwi";

  public static final String stamp_kiwi_gold = "external_stamps/external_stamps/stamp_kiwi_gold";

  public static final String stamp_l8r = "external_stamps/external_stamps/stamp_l8r";

  public static final String stamp_l8r_gold = "external_stamps/external_stamps/stamp_l8r_gold";

  public static final String stamp_lanternHalloween = "external_stamps/external_stamps/stamp_lanternHalloween";

  public static final String stamp_leaf = "external_stamps/external_stamps/stamp_leaf";

  public static final String stamp_leaf_gold = "external_stamps/external_stamps/stamp_leaf_gold";

  public static final String stamp_leftarrow = "external_stamps/external_stamps/stamp_leftarrow";

  /**
   * stamp_leftpow has a _gold partner. stamp_pow, further down, does not.
   */
  public static final String stamp_leftpow = "external_stamps/external_stamps/stamp_leftpow";

  public static final String stamp_leftpow_gold = "external_stamps/external_stamps/stamp_leftpow_gold";

  public static final String stamp_leo = "external_stamps/external_stamps/stamp_leo";

  public static final String stamp_libra = "external_stamps/external_stamps/stamp_libra";

  public static final String stamp_lightbulb = "external_stamps/external_stamps/stamp_lightbulb";

  public static final String stamp_like = "external_stamps/external_stamps/stamp_like";

  public static final String stamp_like_gold = "external_stamps/external_stamps/stamp_like_gold";

  public static final String stamp_lionshield = "external_stamps/external_stamps/stamp_lionshield";

  public static final String stamp_llama = "external_stamps/external_stamps/stamp_llama";

  public static final String stamp_lol = "external_stamps/external_stamps/stamp_lol";

  public static final String stamp_lol_gold = "external_stamps/external_stamps/stamp_lol_gold";

  public static final String stamp_look = "external_stamps/external_stamps/stamp_look";

  public static final String stamp_look_gold = "external_stamps/external_stamps/stamp_look_gold";

  public static final String stamp_m8 = "external_stamps/external_stamps/stamp_m8";

  public static final String stamp_mace = "external_stamps/external_stamps/stamp_mace";

  /**
   * The mace pair is stamp_mace and stamp_macegold, with no underscore.
   */
  public static final String stamp_macegold = "external_stamps/external_stamps/stamp_macegold";

  public static final String stamp_mana = "external_stamps/external_stamps/stamp_mana";

  public static final String stamp_mango = "external_stamps/external_stamps/stamp_mango";

  public static final String stamp_maple_leaf = "external_stamps/external_stamps/stamp_maple_leaf";

  public static final String stamp_mast_ship = "external_stamps/external_stamps/stamp_mast_ship";

  public static final String stamp_meat = "external_stamps/external_stamps/stamp_meat";

  public static final String stamp_meat_gold = "external_stamps/external_stamps/stamp_meat_gold";

  /**
   * The three medal keys end in Bronze, Gold and Silver with capitals. Here Gold is a separate
   * medal key, not the gold partner of a plain key.
   */
  public static final String stamp_medalBronze = "external_stamps/external_stamps/stamp_medalBronze";

  public static final String stamp_medalGold = "external_stamps/external_stamps/stamp_medalGold";

  public static final String stamp_medalSilver = "external_stamps/external_stamps/stamp_medalSilver";

  public static final String stamp_meteor = "external_stamps/external_stamps/stamp_meteor";

  public static final String stamp_milkshake = "external_stamps/external_stamps/stamp_milkshake";

  public static final String stamp_milkshake_gold = "external_stamps/external_stamps/stamp_milkshake_gold";

  public static final String stamp_moneybag = "external_stamps/external_stamps/stamp_moneybag";

  public static final String stamp_moon = "external_stamps/external_stamps/stamp_moon";

  public static final String stamp_ninja_fish = "external_stamps/external_stamps/stamp_ninja_fish";

  public static final String stamp_ninja_fish_gold = "external_stamps/external_stamps/stamp_ninja_fish_gold";

  public static final String stamp_nothot = "external_stamps/external_stamps/stamp_nothot";

  public static final String stamp_nothot_gold = "external_stamps/external_stamps/stamp_nothot_gold";

  public static final String stamp_onehundredpercent = "external_stamps/external_stamps/stamp_onehundredpercent";

  public static final String stamp_onigiri = "external_stamps/external_stamps/stamp_onigiri";

  public static final String stamp_onigiri_gold = "external_stamps/external_stamps/stamp_onigiri_gold";

  /**
   * stamp_ornament has no digit, and stamp_ornament2 and stamp_ornament3 follow it. No
   * stamp_ornament1 is declared.
   */
  public static final String stamp_ornament = "external_stamps/external_stamps/stamp_ornament";

  public static final String stamp_ornament2 = "external_stamps/external_stamps/stamp_ornament2";

  public static final String stamp_ornament3 = "external_stamps/external_stamps/stamp_ornament3";

  public static final String stamp_owl = "external_stamps/external_stamps/stamp_owl";

  public static final String stamp_pancakes = "external_stamps/external_stamps/stamp_pancakes";

  public static final String stamp_pancakes_gold = "external_stamps/external_stamps/stamp_pancakes_gold";

  public static final String stamp_panda = "external_stamps/external_stamps/stamp_panda";

  public static final String stamp_panda_gold = "external_stamps/external_stamps/stamp_panda_gold";

  public static final String stamp_panther = "external_stamps/external_stamps/stamp_panther";

  public static final String stamp_panther_gold = "external_stamps/external_stamps/stamp_panther_gold";

  public static final String stamp_paparazzi_camera = "external_stamps/external_stamps/stamp_paparazzi_camera";

  public static final String stamp_paparazzi_camera_gold = "external_stamps/external_stamps/stamp_paparazzi_camera_gold";

  public static final String stamp_paper = "external_stamps/external_stamps/stamp_paper";

  public static final String stamp_paper_gold = "external_stamps/external_stamps/stamp_paper_gold";

  public static final String stamp_parrot = "external_stamps/external_stamps/stamp_parrot";

  public static final String stamp_parrot_gold = "external_stamps/external_stamps/stamp_parrot_gold";

  public static final String stamp_party = "external_stamps/external_stamps/stamp_party";

  public static final String stamp_pearl = "external_stamps/external_stamps/stamp_pearl";

  public static final String stamp_pie = "external_stamps/external_stamps/stamp_pie";

  public static final String stamp_pie_gold = "external_stamps/external_stamps/stamp_pie_gold";

  public static final String stamp_pineapple = "external_stamps/external_stamps/stamp_pineapple";

  /**
   * The pineapple pair is stamp_pineapple and stamp_pineapplegold.
   */
  public static final String stamp_pineapplegold = "external_stamps/external_stamps/stamp_pineapplegold";

  public static final String stamp_piratehat = "external_stamps/external_stamps/stamp_piratehat";

  public static final String stamp_piratehat_gold = "external_stamps/external_stamps/stamp_piratehat_gold";

  public static final String stamp_pizza = "external_stamps/external_stamps/stamp_pizza";

  public static final String stamp_pizza_gold = "external_stamps/external_stamps/stamp_pizza_gold";

  public static final String stamp_pls = "external_stamps/external_stamps/stamp_pls";

  public static final String stamp_poison = "external_stamps/external_stamps/stamp_poison";

  public static final String stamp_poop = "external_stamps/external_stamps/stamp_poop";

  public static final String stamp_popcorn = "external_stamps/external_stamps/stamp_popcorn";

  public static final String stamp_popsicle = "external_stamps/external_stamps/stamp_popsicle";

  /**
   * The portal keys are stamp_portal, four corner keys named by bottom or top and left or right,
   * stamp_portal_gold and stamp_portal_lords. Their sort order interleaves gold and lords between
   * the bottom and top corners.
   */
  public static final String stamp_portal = "external_stamps/external_stamps/stamp_portal";

  public static final String stamp_portal_bottom_left = "external_stamps/external_stamps/stamp_portal_bottom_left";

  public static final String stamp_portal_bottom_right = "external_stamps/external_stamps/stamp_portal_bottom_right";

  public static final String stamp_portal_gold = "external_stamps/external_stamps/stamp_portal_gold";

  public static final String stamp_portal_lords = "external_stamps/external_stamps/stamp_portal_lords";

  public static final String stamp_portal_top_left = "external_stamps/external_stamps/stamp_portal_top_left";

  public static final String stamp_portal_top_right = "external_stamps/external_stamps/stamp_portal_top_right";

  public static final String stamp_pow = "external_stamps/external_stamps/stamp_pow";

  public static final String stamp_present = "external_stamps/external_stamps/stamp_present";

  /**
   * The pumpkin keys mix forms. stamp_pumpkin_cookie pairs with stamp_pumpkin_cookiegold.
   * stamp_pumpkin_cry_gold has no plain cry key. stamp_pumpkin_scared pairs by name with
   * stamp_pumpkinscaredgold, which has no underscore and sorts last in the group.
   */
  public static final String stamp_pumpkin_cookie = "external_stamps/external_stamps/stamp_pumpkin_cookie";

  public static final String stamp_pumpkin_cookiegold = "external_stamps/external_stamps/stamp_pumpkin_cookiegold";

  public static final String stamp_pumpkin_cry_gold = "external_stamps/external_stamps/stamp_pumpkin_cry_gold";

  public static final String stamp_pumpkin_happy = "external_stamps/external_stamps/stamp_pumpkin_happy";

  public static final String stamp_pumpkin_neutral = "external_stamps/external_stamps/stamp_pumpkin_neutral";

  public static final String stamp_pumpkin_scared = "external_stamps/external_stamps/stamp_pumpkin_scared";

  public static final String stamp_pumpkin_silly = "external_stamps/external_stamps/stamp_pumpkin_silly";

  public static final String stamp_pumpkin_spice_latte = "external_stamps/external_stamps/stamp_pumpkin_spice_latte";

  public static final String stamp_pumpkin_upsidedown = "external_stamps/external_stamps/stamp_pumpkin_upsidedown";

  public static final String stamp_pumpkinscaredgold = "external_stamps/external_stamps/stamp_pumpkinscaredgold";

  public static final String stamp_purple_claytonia = "external_stamps/external_stamps/stamp_purple_claytonia";

  public static final String stamp_questionmark = "external_stamps/external_stamps/stamp_questionmark";

  public static final String stamp_questionmark_gold = "external_stamps/external_stamps/stamp_questionmark_gold";

  public static final String stamp_rainbow = "external_stamps/external_stamps/stamp_rainbow";

  public static final String stamp_rainbow_heart = "external_stamps/external_stamps/stamp_rainbow_heart";

  public static final String stamp_ramen = "external_stamps/external_stamps/stamp_ramen";

  public static final String stamp_ramen_gold = "external_stamps/external_stamps/stamp_ramen_gold";

  public static final String stamp_red_oak_leaf = "external_stamps/external_stamps/stamp_red_oak_leaf";

  public static final String stamp_reddot = "external_stamps/external_stamps/stamp_reddot";

  public static final String stamp_redenvelope = "external_stamps/external_stamps/stamp_redenvelope";

  public static final String stamp_redflag = "external_stamps/external_stamps/stamp_redflag";

  public static final String stamp_rekt_text = "external_stamps/external_stamps/stamp_rekt_text";

  public static final String stamp_rekt_text_gold = "external_stamps/external_stamps/stamp_rekt_text_gold";

  public static final String stamp_rightarrow = "external_stamps/external_stamps/stamp_rightarrow";

  public static final String stamp_rock = "external_stamps/external_stamps/stamp_rock";

  public static final String stamp_rocket = "external_stamps/external_stamps/stamp_rocket";

  public static final String stamp_roman_candle = "external_stamps/external_stamps/stamp_roman_candle";

  public static final String stamp_ruby = "external_stamps/external_stamps/stamp_ruby";

  public static final String stamp_sagittarius = "external_stamps/external_stamps/stamp_sagittarius";

  public static final String stamp_saxophone = "external_stamps/external_stamps/stamp_saxophone";

  public static final String stamp_scissors = "external_stamps/external_stamps/stamp_scissors";

  public static final String stamp_scorpio = "external_stamps/external_stamps/stamp_scorpio";

  public static final String stamp_shark = "external_stamps/external_stamps/stamp_shark";

  public static final String stamp_shield = "external_stamps/external_stamps/stamp_shield";

  public static final String stamp_shield_gold = "external_stamps/external_stamps/stamp_shield_gold";

  /**
   * stamp_shoebill, stamp_sickle, stamp_sloth, stamp_snail and stamp_snakes each have a _gold
   * partner declared right after.
   */
  public static final String stamp_shoebill = "external_stamps/external_stamps/stamp_shoebill";

  public static final String stamp_shoebill_gold = "external_stamps/external_stamps/stamp_shoebill_gold";

  public static final String stamp_sickle = "external_stamps/external_stamps/stamp_sickle";

  public static final String stamp_sickle_gold = "external_stamps/external_stamps/stamp_sickle_gold";

  public static final String stamp_skull = "external_stamps/external_stamps/stamp_skull";

  public static final String stamp_sloth = "external_stamps/external_stamps/stamp_sloth";

  public static final String stamp_sloth_gold = "external_stamps/external_stamps/stamp_sloth_gold";

  public static final String stamp_snail = "external_stamps/external_stamps/stamp_snail";

  public static final String stamp_snail_gold = "external_stamps/external_stamps/stamp_snail_gold";

  public static final String stamp_snakes = "external_stamps/external_stamps/stamp_snakes";

  public static final String stamp_snakes_gold = "external_stamps/external_stamps/stamp_snakes_gold";

  /**
   * The snowflake keys use several gold forms: stamp_snowflake_gold, stamp_snowflakefancyGold and
   * stamp_snowflakesadGold end in Gold, while stamp_snowflakehappygold and stamp_snowflakemadgold
   * are lowercase. Their plain keys are stamp_snowflakeHappy and stamp_snowflakeMad, with
   * capitals, so the case differs within each pair.
   */
  public static final String stamp_snowflake = "external_stamps/external_stamps/stamp_snowflake";

  public static final String stamp_snowflakeHappy = "external_stamps/external_stamps/stamp_snowflakeHappy";

  public static final String stamp_snowflakeMad = "external_stamps/external_stamps/stamp_snowflakeMad";

  public static final String stamp_snowflake_gold = "external_stamps/external_stamps/stamp_snowflake_gold";

  public static final String stamp_snowflakebig = "external_stamps/external_stamps/stamp_snowflakebig";

  public static final String stamp_snowflakefancy = "external_stamps/external_stamps/stamp_snowflakefancy";

  public static final String stamp_snowflakefancyGold = "external_stamps/external_stamps/stamp_snowflakefancyGold";

  public static final String stamp_snowflakehappygold = "external_stamps/external_stamps/stamp_snowflakehappygold";

  public static final String stamp_snowflakemadgold = "external_stamps/external_stamps/stamp_snowflakemadgold";

  public static final String stamp_snowflakesad = "external_stamps/external_stamps/stamp_snowflakesad";

  public static final String stamp_snowflakesadGold = "external_stamps/external_stamps/stamp_snowflakesadGold";

  public static final String stamp_snowman = "external_stamps/external_stamps/stamp_snowman";

  public static final String stamp_soccerball = "external_stamps/external_stamps/stamp_soccerball";

  public static final String stamp_soccerball_gold = "external_stamps/external_stamps/stamp_soccerball_gold";

  public static final String stamp_sombrero = "external_stamps/external_stamps/stamp_sombrero";

  /**
   * The five stamp_space_coaster_ keys (alien, fire, planet, satellite, ship) share a prefix and
   * have no gold forms.
   */
  public static final String stamp_space_coaster_alien = "external_stamps/external_stamps/stamp_space_coaster_alien";

  public static final String stamp_space_coaster_fire = "external_stamps/external_stamps/stamp_space_coaster_fire";

  public static final String stamp_space_coaster_planet = "external_stamps/external_stamps/stamp_space_coaster_planet";

  public static final String stamp_space_coaster_satellite = "external_stamps/external_stamps/stamp_space_coaster_satellite";

  public static final String stamp_space_coaster_ship = "external_stamps/external_stamps/stamp_space_coaster_ship";

  public static final String stamp_spaget = "external_stamps/external_stamps/stamp_spaget";

  public static final String stamp_spaget_gold = "external_stamps/external_stamps/stamp_spaget_gold";

  public static final String stamp_sparkler = "external_stamps/external_stamps/stamp_sparkler";

  public static final String stamp_spider = "external_stamps/external_stamps/stamp_spider";

  public static final String stamp_spider_gold = "external_stamps/external_stamps/stamp_spider_gold";

  public static final String stamp_spiderweb = "external_stamps/external_stamps/stamp_spiderweb";

  public static final String stamp_spiderweb_gold = "external_stamps/external_stamps/stamp_spiderweb_gold";

  public static final String stamp_springTulip = "external_stamps/external_stamps/stamp_springTulip";

  public static final String stamp_squid = "external_stamps/external_stamps/stamp_squid";

  public static final String stamp_squid_gold = "external_stamps/external_stamps/stamp_squid_gold";

  public static final String stamp_stamina = "external_stamps/external_stamps/stamp_stamina";

  public static final String stamp_stamina_gold = "external_stamps/external_stamps/stamp_stamina_gold";

  public static final String stamp_starfish = "external_stamps/external_stamps/stamp_starfish";

  public static final String stamp_stocking = "external_stamps/external_stamps/stamp_stocking";

  public static final String stamp_stocking_gold = "external_stamps/external_stamps/stamp_stocking_gold";

  public static final String stamp_succulent = "external_stamps/external_stamps/stamp_succulent";

  /**
   * stamp_sun, stamp_sun_towel, stamp_sunfancy and stamp_sunflower are four separate keys.
   * stamp_sun_towel sorts second because the underscore precedes 'f'.
   */
  public static final String stamp_sun = "external_stamps/external_stamps/stamp_sun";

  public static final String stamp_sun_towel = "external_stamps/external_stamps/stamp_sun_towel";

  public static final String stamp_sunfancy = "external_stamps/external_stamps/stamp_sunfancy";

  public static final String stamp_sunflower = "external_stamps/external_stamps/stamp_sunflower";

  public static final String stamp_sushi = "external_stamps/external_stamps/stamp_sushi";

  public static final String stamp_sushi_gold = "external_stamps/external_stamps/stamp_sushi_gold";

  public static final String stamp_sweatdrops = "external_stamps/external_stamps/stamp_sweatdrops";

  public static final String stamp_sweatdrops_gold = "external_stamps/external_stamps/stamp_sweatdrops_gold";

  public static final String stamp_sword = "external_stamps/external_stamps/stamp_sword";

  public static final String stamp_sword_gold = "external_stamps/external_stamps/stamp_sword_gold";

  public static final String stamp_syrup_bottle = "external_stamps/external_stamps/stamp_syrup_bottle";

  public static final String stamp_syrup_bottle_gold = "external_stamps/external_stamps/stamp_syrup_bottle_gold";

  public static final String stamp_tarus = "external_stamps/external_stamps/stamp_tarus";

  public static final String stamp_tent = "external_stamps/external_stamps/stamp_tent";

  public static final String stamp_tentacle = "external_stamps/external_stamps/stamp_tentacle";

  public static final String stamp_this = "external_stamps/external_stamps/stamp_this";

  public static final String stamp_this_gold = "external_stamps/external_stamps/stamp_this_gold";

  public static final String stamp_threat = "external_stamps/external_stamps/stamp_threat";

  public static final String stamp_threat_gold = "external_stamps/external_stamps/stamp_threat_gold";

  public static final String stamp_thumbsdown = "external_stamps/external_stamps/stamp_thumbsdown";

  public static final String stamp_thumbsdown_gold = "external_stamps/external_stamps/stamp_thumbsdown_gold";

  public static final String stamp_thumbsup = "external_stamps/external_stamps/stamp_thumbsup";

  public static final String stamp_thumbsup_gold = "external_stamps/external_stamps/stamp_thumbsup_gold";

  public static final String stamp_tiger = "external_stamps/external_stamps/stamp_tiger";

  public static final String stamp_timpani = "external_stamps/external_stamps/stamp_timpani";

  public static final String stamp_tldr = "external_stamps/external_stamps/stamp_tldr";

  public static final String stamp_tombstone = "external_stamps/external_stamps/stamp_tombstone";

  public static final String stamp_tombstone_gold = "external_stamps/external_stamps/stamp_tombstone_gold";

  public static final String stamp_topaz = "external_stamps/external_stamps/stamp_topaz";

  public static final String stamp_tophat = "external_stamps/external_stamps/stamp_tophat";

  public static final String stamp_tophat_gold = "external_stamps/external_stamps/stamp_tophat_gold";

  public static final String stamp_torch = "external_stamps/external_stamps/stamp_torch";

  public static final String stamp_torch_gold = "external_stamps/external_stamps/stamp_torch_gold";

  public static final String stamp_tornado = "external_stamps/external_stamps/stamp_tornado";

  public static final String stamp_tornado_gold = "external_stamps/external_stamps/stamp_tornado_gold";

  public static final String stamp_troll = "external_stamps/external_stamps/stamp_troll";

  public static final String stamp_trombone = "external_stamps/external_stamps/stamp_trombone";

  public static final String stamp_trophy = "external_stamps/external_stamps/stamp_trophy";

  /**
   * stamp_trophyJapan sorts after stamp_trophy because the shorter name is a prefix of the longer
   * one.
   */
  public static final String stamp_trophyJapan = "external_stamps/external_stamps/stamp_trophyJapan";

  /**
   * The four turkey keys are stamp_turkey, stamp_turkey_leg and stamp_turkey_platter here, and
   * stamp_hand_turkey, stamp_fanned_turkey_tail and stamp_wide_eye_turkey elsewhere, placed by
   * their first word.
   */
  public static final String stamp_turkey = "external_stamps/external_stamps/stamp_turkey";

  public static final String stamp_turkey_leg = "external_stamps/external_stamps/stamp_turkey_leg";

  public static final String stamp_turkey_platter = "external_stamps/external_stamps/stamp_turkey_platter";

  public static final String stamp_ty = "external_stamps/external_stamps/stamp_ty";

  public static final String stamp_umbrella = "external_stamps/external_stamps/stamp_umbrella";

  public static final String stamp_umbrella_gold = "external_stamps/external_stamps/stamp_umbrella_gold";

  public static final String stamp_unicorn = "external_stamps/external_stamps/stamp_unicorn";

  public static final String stamp_unicorn_gold = "external_stamps/external_stamps/stamp_unicorn_gold";

  public static final String stamp_uparrow = "external_stamps/external_stamps/stamp_uparrow";

  public static final String stamp_valcano = "external_stamps/external_stamps/stamp_valcano";

  public static final String stamp_violin = "external_stamps/external_stamps/stamp_violin";

  /**
   * The violin pair is stamp_violin and stamp_violingold.
   */
  public static final String stamp_violingold = "external_stamps/external_stamps/stamp_violingold";

  public static final String stamp_virgo = "external_stamps/external_stamps/stamp_virgo";

  public static final String stamp_watermellon = "external_stamps/external_stamps/stamp_watermellon";

  public static final String stamp_watermelon_towerl = "external_stamps/external_stamps/stamp_watermelon_towerl";

  public static final String stamp_weddingring = "external_stamps/external_stamps/stamp_weddingring";

  public static final String stamp_whale = "external_stamps/external_stamps/stamp_whale";

  /**
   * stamp_whale_sadgold is declared here. The plain whale_sad key, with no stamp_ prefix, is the
   * last field in the class.
   */
  public static final String stamp_whale_sadgold = "external_stamps/external_stamps/stamp_whale_sadgold";

  public static final String stamp_whiteflag = "external_stamps/external_stamps/stamp_whiteflag";

  public static final String stamp_wide_eye_turkey = "external_stamps/external_stamps/stamp_wide_eye_turkey";

  public static final String stamp_wing = "external_stamps/external_stamps/stamp_wing";

  public static final String stamp_wp = "external_stamps/external_stamps/stamp_wp";

  public static final String stamp_wreath = "external_stamps/external_stamps/stamp_wreath";

  public static final String stamp_wut = "external_stamps/external_stamps/stamp_wut";

  public static final String stamp_wut_gold = "external_stamps/external_stamps/stamp_wut_gold";

  public static final String stamp_yellow_poplar_leaf = "external_stamps/external_stamps/stamp_yellow_poplar_leaf";

  public static final String stamp_yellowflag = "external_stamps/external_stamps/stamp_yellowflag";

  public static final String stamp_yolo = "external_stamps/external_stamps/stamp_yolo";

  public static final String stamp_yolo_gold = "external_stamps/external_stamps/stamp_yolo_gold";

  public static final String stamp_zombie_hand = "external_stamps/external_stamps/stamp_zombie_hand";

  public static final String stamp_zzz = "external_stamps/external_stamps/stamp_zzz";

  /**
   * The zzz pair is stamp_zzz and stamp_zzzgold.
   */
  public static final String stamp_zzzgold = "external_stamps/external_stamps/stamp_zzzgold";

  /**
   * stamps_jkgold and stamps_potogold start with the plural stamps_, so they sort after every
   * stamp_ key because '_' precedes 's'. stamp_jk is the matching plain name for jk.
   */
  public static final String stamps_jkgold = "external_stamps/external_stamps/stamps_jkgold";

  public static final String stamps_potogold = "external_stamps/external_stamps/stamps_potogold";

  /**
   * succulent_gold has no stamp_ prefix, while its plain name is stamp_succulent in the stamp_
   * block.
   */
  public static final String succulent_gold = "external_stamps/external_stamps/succulent_gold";

  public static final String trident = "external_stamps/external_stamps/trident";

  public static final String wave = "external_stamps/external_stamps/wave";

  public static final String whale_sad = "external_stamps/external_stamps/whale_sad";

  /**
   * Static lookup table from each UI$external_stamps$fields constant to a path string, read only
   * by get. It is built once, during class initialization, by constructing UI$external_stamps$1
   * with the enum's class object, which EnumMap needs to know its key type. Which entries it holds
   * is set by that class. EnumMap keeps its keys in enum declaration order.
   */
  private static final EnumMap<UI$external_stamps$fields, String> map = new UI$external_stamps$1(UI$external_stamps$fields.class);
  
  /**
   * Resolves a name to its path in two steps: the String key becomes an enum constant, and that
   * constant indexes the map. For a key whose lookup gives a constant C, the result is map.get(C).
   * For a key whose lookup gives null, the result is the empty string, and the map is not
   * consulted.
   */
  protected static String get(String key) {
    // The caller's key is handed to AdNetwork.tryValueOf unchanged, together with the enum class
    // and a null last argument. No trimming or case folding happens in this method, so whether a
    // key matches is decided entirely by that call.
    UI$external_stamps$fields constant = (UI$external_stamps$fields) AdNetwork.tryValueOf(UI$external_stamps$fields.class, key, null);
    // Testing for null first means an unmatched key never reaches the map. It gets the fixed
    // empty-string result below instead.
    if (constant != null) {
      // EnumMap.get returns null when the constant has no entry. If the map built during
      // initialization lacks a constant, this method returns null for a key that did resolve,
      // which differs from the empty string returned for an unresolved key.
      return map.get(constant);
    }
    // Fallback for any key that tryValueOf turned into null. Callers receive a non-null String on
    // this path.
    return "";
  }
}
