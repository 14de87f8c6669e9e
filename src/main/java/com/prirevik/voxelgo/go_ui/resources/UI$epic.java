/*
 * Maps each of 122 epic entries to a resource path formed as "base/epic/" followed by the entry's
 * exact name. Every path appears twice: as a public string constant that callers can reference
 * directly, and in an EnumMap keyed by UI$epic$fields that get reads when the entry is known only
 * as a string at runtime. get converts the string through AdNetwork.tryValueOf with null as the
 * fallback, then reads the map, and turns a null field into an empty string. The constant list and
 * the put list repeat the same literals, so a path changed or added in one place must be matched
 * in the other.
 */
package com.prirevik.voxelgo.go_ui.resources;

public final class UI$epic 
{
    /**
     * These are compile-time constant Strings, so javac inlines their values into the code that
     * refers to them. After a change here, those callers must be recompiled before they see the
     * new path.
     */
    public static final String AIR_SORCERESS_EPIC = "base/epic/AIR_SORCERESS_EPIC";
    public static final String ALIEN_EPIC = "base/epic/ALIEN_EPIC";
    public static final String ANTIHERO_EPIC = "base/epic/ANTIHERO_EPIC";
    public static final String BABY_HIPPO_EPIC = "base/epic/BABY_HIPPO_EPIC";
    public static final String BABY_MECH_EPIC = "base/epic/BABY_MECH_EPIC";
    public static final String BARISTA_MAGE_EPIC = "base/epic/BARISTA_MAGE_EPIC";
    public static final String BEE_EPIC = "base/epic/BEE_EPIC";
    public static final String BIG_GAME_HUNTER_EPIC = "base/epic/BIG_GAME_HUNTER_EPIC";
    public static final String BLOOD_MAGE_EPIC = "base/epic/BLOOD_MAGE_EPIC";
    public static final String BLUE_MAGE_EPIC = "base/epic/BLUE_MAGE_EPIC";
    public static final String BRAWLER_EPIC = "base/epic/BRAWLER_EPIC";
    public static final String BROGUE_ROWMAN_EPIC = "base/epic/BROGUE_ROWMAN_EPIC";
    public static final String CATAPULT_DWARF_EPIC = "base/epic/CATAPULT_DWARF_EPIC";
    public static final String CHOSEN_ONE_EPIC = "base/epic/CHOSEN_ONE_EPIC";
    public static final String CLERIC_EPIC = "base/epic/CLERIC_EPIC";
    public static final String CYBER_PUNK_NINJA_EPIC = "base/epic/CYBER_PUNK_NINJA_EPIC";
    /**
     * The name runs DARK and SORCERESS together with no underscore, unlike DARK_GUARD_EPIC just
     * below. The path copies the name exactly as written.
     */
    public static final String DARKSORCERESS_EPIC = "base/epic/DARKSORCERESS_EPIC";
    public static final String DARK_GUARD_EPIC = "base/epic/DARK_GUARD_EPIC";
    public static final String DARK_MAGICAL_GIRL_EPIC = "base/epic/DARK_MAGICAL_GIRL_EPIC";
    public static final String DEATH_NINJA_EPIC = "base/epic/DEATH_NINJA_EPIC";
    public static final String DEMON_BOOK_EPIC = "base/epic/DEMON_BOOK_EPIC";
    public static final String DEMON_LORD_EPIC = "base/epic/DEMON_LORD_EPIC";
    public static final String DRAGONKIN_EPIC = "base/epic/DRAGONKIN_EPIC";
    public static final String DRAMA_LLAMA_EPIC = "base/epic/DRAMA_LLAMA_EPIC";
    public static final String DWARF_MAGE_EPIC = "base/epic/DWARF_MAGE_EPIC";
    public static final String EARTH_PHOENIX_EPIC = "base/epic/EARTH_PHOENIX_EPIC";
    public static final String EARTH_SORCERESS_EPIC = "base/epic/EARTH_SORCERESS_EPIC";
    public static final String EGGSECUTIONER_EPIC = "base/epic/EGGSECUTIONER_EPIC";
    public static final String ELVEN_BARD_EPIC = "base/epic/ELVEN_BARD_EPIC";
    public static final String ENGINEER_EPIC = "base/epic/ENGINEER_EPIC";
    public static final String ENT_EPIC = "base/epic/ENT_EPIC";
    /**
     * This is the only mixed-case name in the list, and the only one with "Epic" as a prefix
     * rather than an "_EPIC" suffix. Its path keeps that exact spelling and case.
     */
    public static final String Epic_ShiningGuardian = "base/epic/Epic_ShiningGuardian";
    public static final String FAUN_ENCHANTRESS_EPIC = "base/epic/FAUN_ENCHANTRESS_EPIC";
    public static final String FIREMAGE_EPIC = "base/epic/FIREMAGE_EPIC";
    public static final String FIRE_SPRITE_EPIC = "base/epic/FIRE_SPRITE_EPIC";
    public static final String GELATINOUS_CUBE_EPIC = "base/epic/GELATINOUS_CUBE_EPIC";
    public static final String GEODE_HEDGEHOG_EPIC = "base/epic/GEODE_HEDGEHOG_EPIC";
    public static final String GIRL_BACK_HOME_EPIC = "base/epic/GIRL_BACK_HOME_EPIC";
    public static final String GOOSE_EPIC = "base/epic/GOOSE_EPIC";
    public static final String GRANNY_GARDENER_EPIC = "base/epic/GRANNY_GARDENER_EPIC";
    public static final String GRAVE_WRAITH_EPIC = "base/epic/GRAVE_WRAITH_EPIC";
    public static final String GRIMELDA_REAPER_EPIC = "base/epic/GRIMELDA_REAPER_EPIC";
    public static final String GRUG_EPIC = "base/epic/GRUG_EPIC";
    public static final String HARDENED_MERC_EPIC = "base/epic/HARDENED_MERC_EPIC";
    public static final String HEART_PHOENIX_EPIC = "base/epic/HEART_PHOENIX_EPIC";
    public static final String HIGHWAYMAN_EPIC = "base/epic/HIGHWAYMAN_EPIC";
    public static final String HOLLOWKING_EPIC = "base/epic/HOLLOWKING_EPIC";
    public static final String HOUSE_EPIC = "base/epic/HOUSE_EPIC";
    public static final String HULK_EPIC = "base/epic/HULK_EPIC";
    public static final String ICEBERG_EPIC = "base/epic/ICEBERG_EPIC";
    public static final String JANITOR_KNIGHT_EPIC = "base/epic/JANITOR_KNIGHT_EPIC";
    public static final String JINN_EPIC = "base/epic/JINN_EPIC";
    public static final String KANGAROO_EPIC = "base/epic/KANGAROO_EPIC";
    public static final String KATNISS_EPIC = "base/epic/KATNISS_EPIC";
    public static final String LADYKNIFEFIGHTER_EPIC = "base/epic/LADYKNIFEFIGHTER_EPIC";
    public static final String LEAF_BABY_EPIC = "base/epic/LEAF_BABY_EPIC";
    public static final String LEGOLASS_EPIC = "base/epic/LEGOLASS_EPIC";
    public static final String LIGHTNING_MAGE_EPIC = "base/epic/LIGHTNING_MAGE_EPIC";
    public static final String LIGHT_SORCERESS_EPIC = "base/epic/LIGHT_SORCERESS_EPIC";
    public static final String LIGHT_WARDEN_EPIC = "base/epic/LIGHT_WARDEN_EPIC";
    public static final String MAGIC_KNIGHT_EPIC = "base/epic/MAGIC_KNIGHT_EPIC";
    public static final String MAGIC_SHREK_EPIC = "base/epic/MAGIC_SHREK_EPIC";
    /**
     * The doubled underscore is part of the name and carries into the path unchanged, so a
     * spelling with a single underscore is a different string.
     */
    public static final String MAGPIE__MAGE_EPIC = "base/epic/MAGPIE__MAGE_EPIC";
    public static final String MASS_DESTRUCTION_EPIC = "base/epic/MASS_DESTRUCTION_EPIC";
    public static final String MINOTAUR_EPIC = "base/epic/MINOTAUR_EPIC";
    public static final String MUSKETEER_EPIC = "base/epic/MUSKETEER_EPIC";
    public static final String NARWHAL_EPIC = "base/epic/NARWHAL_EPIC";
    public static final String NECROMANCER_EPIC = "base/epic/NECROMANCER_EPIC";
    public static final String NOOB_HERO_EPIC = "base/epic/NOOB_HERO_EPIC";
    /**
     * NO_EPIC is an ordinary entry with its own path, "base/epic/NO_EPIC". When get receives this
     * name and the lookup yields NO_EPIC, it returns that path, not the empty string.
     */
    public static final String NO_EPIC = "base/epic/NO_EPIC";
    public static final String OLD_ALCHEMIST_EPIC = "base/epic/OLD_ALCHEMIST_EPIC";
    public static final String OWLBEAR_EPIC = "base/epic/OWLBEAR_EPIC";
    public static final String PANCAKES_EPIC = "base/epic/PANCAKES_EPIC";
    public static final String PANDA_MAGE_EPIC = "base/epic/PANDA_MAGE_EPIC";
    public static final String PIRATE_EPIC = "base/epic/PIRATE_EPIC";
    public static final String PIXIE_EPIC = "base/epic/PIXIE_EPIC";
    public static final String PLAGUE_DOCTOR_EPIC = "base/epic/PLAGUE_DOCTOR_EPIC";
    public static final String PLUNGER_BOI_EPIC = "base/epic/PLUNGER_BOI_EPIC";
    public static final String POISON_MAGE_EPIC = "base/epic/POISON_MAGE_EPIC";
    /**
     * PORTALARCHITECT_EPIC, and later VETERANCAPTAIN_EPIC, also join their words without an
     * underscore. Their paths follow the same spelling.
     */
    public static final String PORTALARCHITECT_EPIC = "base/epic/PORTALARCHITECT_EPIC";
    public static final String PROFESSOR_MCGONAGALL_EPIC = "base/epic/PROFESSOR_MCGONAGALL_EPIC";
    public static final String PUMBAA_EPIC = "base/epic/PUMBAA_EPIC";
    public static final String QUEEN_BRUJA_EPIC = "base/epic/QUEEN_BRUJA_EPIC";
    public static final String REBEL_EPIC = "base/epic/REBEL_EPIC";
    public static final String ROBOT_EPIC = "base/epic/ROBOT_EPIC";
    public static final String ROCKET_SHEEP_EPIC = "base/epic/ROCKET_SHEEP_EPIC";
    public static final String SCARRED_BRAWLER_EPIC = "base/epic/SCARRED_BRAWLER_EPIC";
    public static final String SCORPION_PRINCE_EPIC = "base/epic/SCORPION_PRINCE_EPIC";
    public static final String SHARK_EPIC = "base/epic/SHARK_EPIC";
    public static final String SHIELD_BREAKER_EPIC = "base/epic/SHIELD_BREAKER_EPIC";
    public static final String SKELETON_KING_EPIC = "base/epic/SKELETON_KING_EPIC";
    /**
     * The digit is kept verbatim, giving "base/epic/SKELLYKING2_EPIC", a path separate from
     * SKELETON_KING_EPIC above.
     */
    public static final String SKELLYKING2_EPIC = "base/epic/SKELLYKING2_EPIC";
    public static final String SNAIL_EPIC = "base/epic/SNAIL_EPIC";
    public static final String SORCERESS_EPIC = "base/epic/SORCERESS_EPIC";
    public static final String SOUL_COLLECTOR_EPIC = "base/epic/SOUL_COLLECTOR_EPIC";
    public static final String SPARKLE_PONY_EPIC = "base/epic/SPARKLE_PONY_EPIC";
    public static final String SQUID_EPIC = "base/epic/SQUID_EPIC";
    public static final String STAGE_MAGICIAN_EPIC = "base/epic/STAGE_MAGICIAN_EPIC";
    public static final String STOICK_EPIC = "base/epic/STOICK_EPIC";
    public static final String STORM_WIZARD_EPIC = "base/epic/STORM_WIZARD_EPIC";
    public static final String SUMO_SLOTH_EPIC = "base/epic/SUMO_SLOTH_EPIC";
    public static final String SWASHBUCKLER_EPIC = "base/epic/SWASHBUCKLER_EPIC";
    public static final String TABBIGAIL_EPIC = "base/epic/TABBIGAIL_EPIC";
    public static final String THE_BEAST_EPIC = "base/epic/THE_BEAST_EPIC";
    public static final String THE_GRIZZ_EPIC = "base/epic/THE_GRIZZ_EPIC";
    public static final String TIGER_EPIC = "base/epic/TIGER_EPIC";
    public static final String TWIN_TRACKERS_EPIC = "base/epic/TWIN_TRACKERS_EPIC";
    public static final String VALKYRIE_EPIC = "base/epic/VALKYRIE_EPIC";
    public static final String VAMPIRE_BUNNY_EPIC = "base/epic/VAMPIRE_BUNNY_EPIC";
    public static final String VETERANCAPTAIN_EPIC = "base/epic/VETERANCAPTAIN_EPIC";
    public static final String VIKING_SHIELDMAIDEN_EPIC = "base/epic/VIKING_SHIELDMAIDEN_EPIC";
    public static final String VOODOO_PRINCESS_EPIC = "base/epic/VOODOO_PRINCESS_EPIC";
    public static final String WAR_BLADE_EPIC = "base/epic/WAR_BLADE_EPIC";
    public static final String WATER_ELEMENTAL_EPIC = "base/epic/WATER_ELEMENTAL_EPIC";
    public static final String WATER_MAGE_EPIC = "base/epic/WATER_MAGE_EPIC";
    public static final String WATER_SORCERESS_EPIC = "base/epic/WATER_SORCERESS_EPIC";
    public static final String WILE_E_COYOTE_EPIC = "base/epic/WILE_E_COYOTE_EPIC";
    public static final String WILLOW_DRUID_EPIC = "base/epic/WILLOW_DRUID_EPIC";
    public static final String WISP_EPIC = "base/epic/WISP_EPIC";
    public static final String WORGEN_EPIC = "base/epic/WORGEN_EPIC";
    public static final String YETI_EPIC = "base/epic/YETI_EPIC";
    /**
     * To add an entry, three things are needed: a constant here, a matching UI$epic$fields
     * constant, and a put in the map below. An enum constant without a put makes get return null
     * for that name rather than "".
     */
    public static final String YODA_EPIC = "base/epic/YODA_EPIC";


    /**
     * EnumMap stores its values in an array indexed by enum ordinal, so the order of the puts does
     * not matter and iteration follows the enum's declaration order. The double-brace form creates
     * an anonymous subclass whose instance block runs once, while UI$epic's static fields are
     * initialized.
     */
    private static final java.util.EnumMap<UI$epic$fields, String> map = new java.util.EnumMap<UI$epic$fields, String>(UI$epic$fields.class){{

        // Each put pairs an enum constant with the literal of the same spelling. For example,
        // AIR_SORCERESS_EPIC maps to "base/epic/AIR_SORCERESS_EPIC", the same value as the
        // AIR_SORCERESS_EPIC string constant above.
        put(UI$epic$fields.AIR_SORCERESS_EPIC, "base/epic/AIR_SORCERESS_EPIC");
        put(UI$epic$fields.ALIEN_EPIC, "base/epic/ALIEN_EPIC");
        put(UI$epic$fields.ANTIHERO_EPIC, "base/epic/ANTIHERO_EPIC");
        put(UI$epic$fields.BABY_HIPPO_EPIC, "base/epic/BABY_HIPPO_EPIC");
        put(UI$epic$fields.BABY_MECH_EPIC, "base/epic/BABY_MECH_EPIC");
        put(UI$epic$fields.BARISTA_MAGE_EPIC, "base/epic/BARISTA_MAGE_EPIC");
        put(UI$epic$fields.BEE_EPIC, "base/epic/BEE_EPIC");
        put(UI$epic$fields.BIG_GAME_HUNTER_EPIC, "base/epic/BIG_GAME_HUNTER_EPIC");
        put(UI$epic$fields.BLOOD_MAGE_EPIC, "base/epic/BLOOD_MAGE_EPIC");
        put(UI$epic$fields.BLUE_MAGE_EPIC, "base/epic/BLUE_MAGE_EPIC");
        put(UI$epic$fields.BRAWLER_EPIC, "base/epic/BRAWLER_EPIC");
        put(UI$epic$fields.BROGUE_ROWMAN_EPIC, "base/epic/BROGUE_ROWMAN_EPIC");
        put(UI$epic$fields.CATAPULT_DWARF_EPIC, "base/epic/CATAPULT_DWARF_EPIC");
        put(UI$epic$fields.CHOSEN_ONE_EPIC, "base/epic/CHOSEN_ONE_EPIC");
        put(UI$epic$fields.CLERIC_EPIC, "base/epic/CLERIC_EPIC");
        put(UI$epic$fields.CYBER_PUNK_NINJA_EPIC, "base/epic/CYBER_PUNK_NINJA_EPIC");
        put(UI$epic$fields.DARKSORCERESS_EPIC, "base/epic/DARKSORCERESS_EPIC");
        put(UI$epic$fields.DARK_GUARD_EPIC, "base/epic/DARK_GUARD_EPIC");
        put(UI$epic$fields.DARK_MAGICAL_GIRL_EPIC, "base/epic/DARK_MAGICAL_GIRL_EPIC");
        put(UI$epic$fields.DEATH_NINJA_EPIC, "base/epic/DEATH_NINJA_EPIC");
        put(UI$epic$fields.DEMON_BOOK_EPIC, "base/epic/DEMON_BOOK_EPIC");
        put(UI$epic$fields.DEMON_LORD_EPIC, "base/epic/DEMON_LORD_EPIC");
        put(UI$epic$fields.DRAGONKIN_EPIC, "base/epic/DRAGONKIN_EPIC");
        put(UI$epic$fields.DRAMA_LLAMA_EPIC, "base/epic/DRAMA_LLAMA_EPIC");
        put(UI$epic$fields.DWARF_MAGE_EPIC, "base/epic/DWARF_MAGE_EPIC");
        put(UI$epic$fields.EARTH_PHOENIX_EPIC, "base/epic/EARTH_PHOENIX_EPIC");
        put(UI$epic$fields.EARTH_SORCERESS_EPIC, "base/epic/EARTH_SORCERESS_EPIC");
        put(UI$epic$fields.EGGSECUTIONER_EPIC, "base/epic/EGGSECUTIONER_EPIC");
        put(UI$epic$fields.ELVEN_BARD_EPIC, "base/epic/ELVEN_BARD_EPIC");
        put(UI$epic$fields.ENGINEER_EPIC, "base/epic/ENGINEER_EPIC");
        put(UI$epic$fields.ENT_EPIC, "base/epic/ENT_EPIC");
        // Both the key and the value keep the mixed case here, so the map value equals the
        // Epic_ShiningGuardian string constant exactly.
        put(UI$epic$fields.Epic_ShiningGuardian, "base/epic/Epic_ShiningGuardian");
        put(UI$epic$fields.FAUN_ENCHANTRESS_EPIC, "base/epic/FAUN_ENCHANTRESS_EPIC");
        put(UI$epic$fields.FIREMAGE_EPIC, "base/epic/FIREMAGE_EPIC");
        put(UI$epic$fields.FIRE_SPRITE_EPIC, "base/epic/FIRE_SPRITE_EPIC");
        put(UI$epic$fields.GELATINOUS_CUBE_EPIC, "base/epic/GELATINOUS_CUBE_EPIC");
        put(UI$epic$fields.GEODE_HEDGEHOG_EPIC, "base/epic/GEODE_HEDGEHOG_EPIC");
        put(UI$epic$fields.GIRL_BACK_HOME_EPIC, "base/epic/GIRL_BACK_HOME_EPIC");
        put(UI$epic$fields.GOOSE_EPIC, "base/epic/GOOSE_EPIC");
        put(UI$epic$fields.GRANNY_GARDENER_EPIC, "base/epic/GRANNY_GARDENER_EPIC");
        put(UI$epic$fields.GRAVE_WRAITH_EPIC, "base/epic/GRAVE_WRAITH_EPIC");
        put(UI$epic$fields.GRIMELDA_REAPER_EPIC, "base/epic/GRIMELDA_REAPER_EPIC");
        put(UI$epic$fields.GRUG_EPIC, "base/epic/GRUG_EPIC");
        put(UI$epic$fields.HARDENED_MERC_EPIC, "base/epic/HARDENED_MERC_EPIC");
        put(UI$epic$fields.HEART_PHOENIX_EPIC, "base/epic/HEART_PHOENIX_EPIC");
        put(UI$epic$fields.HIGHWAYMAN_EPIC, "base/epic/HIGHWAYMAN_EPIC");
        put(UI$epic$fields.HOLLOWKING_EPIC, "base/epic/HOLLOWKING_EPIC");
        put(UI$epic$fields.HOUSE_EPIC, "base/epic/HOUSE_EPIC");
        put(UI$epic$fields.HULK_EPIC, "base/epic/HULK_EPIC");
        put(UI$epic$fields.ICEBERG_EPIC, "base/epic/ICEBERG_EPIC");
        put(UI$epic$fields.JANITOR_KNIGHT_EPIC, "base/epic/JANITOR_KNIGHT_EPIC");
        put(UI$epic$fields.JINN_EPIC, "base/epic/JINN_EPIC");
        put(UI$epic$fields.KANGAROO_EPIC, "base/epic/KANGAROO_EPIC");
        put(UI$epic$fields.KATNISS_EPIC, "base/epic/KATNISS_EPIC");
        put(UI$epic$fields.LADYKNIFEFIGHTER_EPIC, "base/epic/LADYKNIFEFIGHTER_EPIC");
        put(UI$epic$fields.LEAF_BABY_EPIC, "base/epic/LEAF_BABY_EPIC");
        put(UI$epic$fields.LEGOLASS_EPIC, "base/epic/LEGOLASS_EPIC");
        put(UI$epic$fields.LIGHTNING_MAGE_EPIC, "base/epic/LIGHTNING_MAGE_EPIC");
        put(UI$epic$fields.LIGHT_SORCERESS_EPIC, "base/epic/LIGHT_SORCERESS_EPIC");
        put(UI$epic$fields.LIGHT_WARDEN_EPIC, "base/epic/LIGHT_WARDEN_EPIC");
        put(UI$epic$fields.MAGIC_KNIGHT_EPIC, "base/epic/MAGIC_KNIGHT_EPIC");
        put(UI$epic$fields.MAGIC_SHREK_EPIC, "base/epic/MAGIC_SHREK_EPIC");
        put(UI$epic$fields.MAGPIE__MAGE_EPIC, "base/epic/MAGPIE__MAGE_EPIC");
        put(UI$epic$fields.MASS_DESTRUCTION_EPIC, "base/epic/MASS_DESTRUCTION_EPIC");
        put(UI$epic$fields.MINOTAUR_EPIC, "base/epic/MINOTAUR_EPIC");
        put(UI$epic$fields.MUSKETEER_EPIC, "base/epic/MUSKETEER_EPIC");
        put(UI$epic$fields.NARWHAL_EPIC, "base/epic/NARWHAL_EPIC");
        put(UI$epic$fields.NECROMANCER_EPIC, "base/epic/NECROMANCER_EPIC");
        put(UI$epic$fields.NOOB_HERO_EPIC, "base/epic/NOOB_HERO_EPIC");
        // Worked example: if get("NO_EPIC") has its lookup yield NO_EPIC, this put supplies the
        // result, "base/epic/NO_EPIC".
        put(UI$epic$fields.NO_EPIC, "base/epic/NO_EPIC");
        put(UI$epic$fields.OLD_ALCHEMIST_EPIC, "base/epic/OLD_ALCHEMIST_EPIC");
        put(UI$epic$fields.OWLBEAR_EPIC, "base/epic/OWLBEAR_EPIC");
        put(UI$epic$fields.PANCAKES_EPIC, "base/epic/PANCAKES_EPIC");
        put(UI$epic$fields.PANDA_MAGE_EPIC, "base/epic/PANDA_MAGE_EPIC");
        put(UI$epic$fields.PIRATE_EPIC, "base/epic/PIRATE_EPIC");
        put(UI$epic$fields.PIXIE_EPIC, "base/epic/PIXIE_EPIC");
        put(UI$epic$fields.PLAGUE_DOCTOR_EPIC, "base/epic/PLAGUE_DOCTOR_EPIC");
        put(UI$epic$fields.PLUNGER_BOI_EPIC, "base/epic/PLUNGER_BOI_EPIC");
        put(UI$epic$fields.POISON_MAGE_EPIC, "base/epic/POISON_MAGE_EPIC");
        put(UI$epic$fields.PORTALARCHITECT_EPIC, "base/epic/PORTALARCHITECT_EPIC");
        put(UI$epic$fields.PROFESSOR_MCGONAGALL_EPIC, "base/epic/PROFESSOR_MCGONAGALL_EPIC");
        put(UI$epic$fields.PUMBAA_EPIC, "base/epic/PUMBAA_EPIC");
        put(UI$epic$fields.QUEEN_BRUJA_EPIC, "base/epic/QUEEN_BRUJA_EPIC");
        put(UI$epic$fields.REBEL_EPIC, "base/epic/REBEL_EPIC");
        put(UI$epic$fields.ROBOT_EPIC, "base/epic/ROBOT_EPIC");
        put(UI$epic$fields.ROCKET_SHEEP_EPIC, "base/epic/ROCKET_SHEEP_EPIC");
        put(UI$epic$fields.SCARRED_BRAWLER_EPIC, "base/epic/SCARRED_BRAWLER_EPIC");
        put(UI$epic$fields.SCORPION_PRINCE_EPIC, "base/epic/SCORPION_PRINCE_EPIC");
        put(UI$epic$fields.SHARK_EPIC, "base/epic/SHARK_EPIC");
        put(UI$epic$fields.SHIELD_BREAKER_EPIC, "base/epic/SHIELD_BREAKER_EPIC");
        put(UI$epic$fields.SKELETON_KING_EPIC, "base/epic/SKELETON_KING_EPIC");
        put(UI$epic$fields.SKELLYKING2_EPIC, "base/epic/SKELLYKING2_EPIC");
        put(UI$epic$fields.SNAIL_EPIC, "base/epic/SNAIL_EPIC");
        put(UI$epic$fields.SORCERESS_EPIC, "base/epic/SORCERESS_EPIC");
        put(UI$epic$fields.SOUL_COLLECTOR_EPIC, "base/epic/SOUL_COLLECTOR_EPIC");
        put(UI$epic$fields.SPARKLE_PONY_EPIC, "base/epic/SPARKLE_PONY_EPIC");
        put(UI$epic$fields.SQUID_EPIC, "base/epic/SQUID_EPIC");
        put(UI$epic$fields.STAGE_MAGICIAN_EPIC, "base/epic/STAGE_MAGICIAN_EPIC");
        put(UI$epic$fields.STOICK_EPIC, "base/epic/STOICK_EPIC");
        put(UI$epic$fields.STORM_WIZARD_EPIC, "base/epic/STORM_WIZARD_EPIC");
        put(UI$epic$fields.SUMO_SLOTH_EPIC, "base/epic/SUMO_SLOTH_EPIC");
        put(UI$epic$fields.SWASHBUCKLER_EPIC, "base/epic/SWASHBUCKLER_EPIC");
        put(UI$epic$fields.TABBIGAIL_EPIC, "base/epic/TABBIGAIL_EPIC");
        put(UI$epic$fields.THE_BEAST_EPIC, "base/epic/THE_BEAST_EPIC");
        put(UI$epic$fields.THE_GRIZZ_EPIC, "base/epic/THE_GRIZZ_EPIC");
        put(UI$epic$fields.TIGER_EPIC, "base/epic/TIGER_EPIC");
        put(UI$epic$fields.TWIN_TRACKERS_EPIC, "base/epic/TWIN_TRACKERS_EPIC");
        put(UI$epic$fields.VALKYRIE_EPIC, "base/epic/VALKYRIE_EPIC");
        put(UI$epic$fields.VAMPIRE_BUNNY_EPIC, "base/epic/VAMPIRE_BUNNY_EPIC");
        put(UI$epic$fields.VETERANCAPTAIN_EPIC, "base/epic/VETERANCAPTAIN_EPIC");
        put(UI$epic$fields.VIKING_SHIELDMAIDEN_EPIC, "base/epic/VIKING_SHIELDMAIDEN_EPIC");
        put(UI$epic$fields.VOODOO_PRINCESS_EPIC, "base/epic/VOODOO_PRINCESS_EPIC");
        put(UI$epic$fields.WAR_BLADE_EPIC, "base/epic/WAR_BLADE_EPIC");
        put(UI$epic$fields.WATER_ELEMENTAL_EPIC, "base/epic/WATER_ELEMENTAL_EPIC");
        put(UI$epic$fields.WATER_MAGE_EPIC, "base/epic/WATER_MAGE_EPIC");
        put(UI$epic$fields.WATER_SORCERESS_EPIC, "base/epic/WATER_SORCERESS_EPIC");
        put(UI$epic$fields.WILE_E_COYOTE_EPIC, "base/epic/WILE_E_COYOTE_EPIC");
        put(UI$epic$fields.WILLOW_DRUID_EPIC, "base/epic/WILLOW_DRUID_EPIC");
        put(UI$epic$fields.WISP_EPIC, "base/epic/WISP_EPIC");
        put(UI$epic$fields.WORGEN_EPIC, "base/epic/WORGEN_EPIC");
        put(UI$epic$fields.YETI_EPIC, "base/epic/YETI_EPIC");
        // EnumMap keeps one value per key, so a second put for a key already present would
        // silently replace the earlier value.
        put(UI$epic$fields.YODA_EPIC, "base/epic/YODA_EPIC");

    }};

    /**
     * Takes an entry name as a string and returns its mapped path. When tryValueOf returns its
     * null fallback, the result is "".
     */
    protected static String get(String campaignEffects)
    {
        // Passing (UI$epic$fields)null as the fallback makes an unresolved name show up here as
        // null. The cast fixes the generic type argument of the call.
        UI$epic$fields field = com.prirevik.common.ads.AdNetwork.tryValueOf(UI$epic$fields.class, campaignEffects, (UI$epic$fields)null);
        // Only a null field reaches the empty-string branch. For a non-null field, whatever
        // map.get returns is passed straight through, including null if that constant has no put.
        if(field != null) return map.get(field);
        else return "";
    }

}
