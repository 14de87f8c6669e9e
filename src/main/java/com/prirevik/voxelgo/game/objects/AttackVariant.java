/*
 * Enumerates the distinct attacks in the game and ties each one to the UnitType that owns it, so a
 * variant alone is enough to find its unit. Several constants point at the same UnitType, so the
 * mapping runs many-to-one from variant to unit, and nothing here indexes it in reverse. One array
 * of all constants is built once when the enum class initialises and handed out by
 * getCachedValues. Callers can iterate it or index it by ordinal without the fresh array that each
 * values() call allocates. Constant order fixes each ordinal and its slot in that array.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Declaration order below is the ordinal order. Inserting a constant in the middle shifts the
 * ordinal, and the cached-array index, of every constant after it.
 */
public enum AttackVariant {
    /**
     * NONE is declared first, so its ordinal and its index in the cached array are both 0. It is
     * tied to UnitType.DEFAULT rather than to a named unit.
     */
    NONE(UnitType.DEFAULT),
    /**
     * Variant names need not carry their unit's name: LIGHTNING and MOTHER_NATURE_1 both report
     * UnitType.MOTHER_NATURE. Code that needs a unit's attacks must compare unitType, not name
     * prefixes.
     */
    LIGHTNING(UnitType.MOTHER_NATURE),
    MOTHER_NATURE_1(UnitType.MOTHER_NATURE),
    SHADOW(UnitType.DARK_MAGICAL_GIRL),
    DARK_MAGICAL_GIRL_2(UnitType.DARK_MAGICAL_GIRL),
    YODA_0(UnitType.YODA),
    NECROMANCER_0(UnitType.NECROMANCER),
    VETERAN_CAPTAIN_0(UnitType.VETERAN_CAPTAIN),
    VETERAN_CAPTAIN_2(UnitType.VETERAN_CAPTAIN),
    MASS_DESTRUCTION_0(UnitType.MASS_DESTRUCTION),
    PRINCESS_0(UnitType.PRINCESS_BUTTERCUP),
    GIRL_BACK_HOME_2(UnitType.GIRL_BACK_HOME),
    BLUE_MAGE_0(UnitType.BLUE_MAGE),
    DUMBLEDORE_0(UnitType.DUMBLEDORE),
    DUMBLEDORE_2(UnitType.DUMBLEDORE),
    ANTIHERO_0(UnitType.ANTIHERO),
    ANTIHERO_2(UnitType.ANTIHERO),
    HIGHWAYMAN_0(UnitType.HIGHWAYMAN),
    HIGHWAYMAN_2(UnitType.HIGHWAYMAN),
    PROFESSOR_MCGONAGALL_0(UnitType.PROFESSOR_MCGONAGALL),
    PROFESSOR_MCGONAGALL_2(UnitType.PROFESSOR_MCGONAGALL),
    PROFESSOR_MCGONAGALL_EPIC(UnitType.PROFESSOR_MCGONAGALL),
    ENGINEER_0(UnitType.ENGINEER),
    ENGINEER_2(UnitType.ENGINEER),
    REBEL_0(UnitType.REBEL),
    REBEL_1(UnitType.REBEL),
    WILE_E_COYOTE_0(UnitType.WILE_E_COYOTE),
    WILE_E_COYOTE_2(UnitType.WILE_E_COYOTE),

    /**
     * Each of these NPC_ constants maps to its own UnitType, the same way the other constants do.
     * Nothing in this enum handles them differently.
     */
    NPC_DRED_ACOLYTE_0(UnitType.NPC_DRED_ACOLYTE),
    NPC_RED_ACOLYTE_0(UnitType.NPC_RED_ACOLYTE),
    NPC_YELLOW_ACOLYTE_0(UnitType.NPC_YELLOW_ACOLYTE),
    NPC_GREEN_ACOLYTE_0(UnitType.NPC_GREEN_ACOLYTE),
    NPC_BLUE_ACOLYTE_0(UnitType.NPC_BLUE_ACOLYTE),
    NPC_PURPLE_ACOLYTE_0(UnitType.NPC_PURPLE_ACOLYTE),
    NPC_BOW_MINION_0(UnitType.NPC_BOW_MINION),

    NOOB_HERO_1(UnitType.NOOB_HERO),
    NOOB_HERO_POTION(UnitType.NOOB_HERO),
    NOOB_HERO_POTION_LIQUID(UnitType.NOOB_HERO),

    WATER_ELEMENTAL_0(UnitType.WATER_ELEMENTAL),
    LADY_KNIFE_FIGHTER_KNIFE(UnitType.LADY_KNIFE_FIGHTER),
    /**
     * Suffixes follow no single scheme (numbers, BASIC, ACTIVE, TRIPLE, PROJ, EPIC and others), so
     * they should not be parsed. The unitType field is the only link from a variant to its unit.
     */
    HARDENED_MERC_BASIC(UnitType.HARDENED_MERC),
    HARDENED_MERC_ACTIVE(UnitType.HARDENED_MERC),
    HARDENED_MERC_TRIPLE(UnitType.HARDENED_MERC),
    POISON_MAGE_BASIC(UnitType.POISON_MAGE),
    POISON_MAGE_DOT_ORB(UnitType.POISON_MAGE),
    WRAITH_BASIC(UnitType.WRAITH),

    PUMBAA_BASIC(UnitType.PUMBAA),
    WISP_BASIC(UnitType.WISP),
    WISP_BALL_ENERGY(UnitType.WISP),
    WISP_BALL_HEALTH(UnitType.WISP),
    WISP_DOT(UnitType.WISP),
    UNICORN_BASIC(UnitType.UNICORN),
    UNICORN_ACTIVE(UnitType.UNICORN),
    UNICORN_HEAL_BOUNCER(UnitType.UNICORN),
    TWIN_TRACKERS_BOW_BASIC(UnitType.TWIN_TRACKERS),
    TWIN_TRACKERS_BOW_ACTIVE(UnitType.TWIN_TRACKERS),
    WARP_MAGE_BASIC(UnitType.WARP_MAGE),
    WARP_MAGE_ACTIVE(UnitType.WARP_MAGE),
    DRAGON_HEIR_FIREBALL(UnitType.DRAGON_HEIR),
    DRAGON_HEIR_GROUND_FIRE(UnitType.DRAGON_HEIR),
    SERPENT_KING_BASIC(UnitType.SERPENT_KING),
    SERPENT_KING_FANG(UnitType.SERPENT_KING),
    TEMPEST_BASIC(UnitType.TEMPEST),
    TEMPEST_TORNADO(UnitType.TEMPEST),
    PANTHER_STALKER_BOLA(UnitType.PANTHER_STALKER),
    ANCIENT_SIREN_BASIC(UnitType.ANCIENT_SIREN),
    /**
     * Another case where the names differ: both TENTACLE_ constants report
     * UnitType.SPECIAL_TENTACLE, not a type named TENTACLE.
     */
    TENTACLE_BASIC(UnitType.SPECIAL_TENTACLE),
    TENTACLE_GAZE(UnitType.SPECIAL_TENTACLE),
    BRASS_MONK_BASIC(UnitType.BRASS_MONK),
    BRASS_MONK_SKILL_1_ORB(UnitType.BRASS_MONK),
    FORGOTTEN_CHAMPION_SKILL2(UnitType.FORGOTTEN_CHAMPION),
    SPLASH_PHOENIX_BASIC(UnitType.SPLASH_PHOENIX),
    SPLASH_PHOENIX_ACTIVE(UnitType.SPLASH_PHOENIX),
    SPLASH_PHOENIX_ORB(UnitType.SPLASH_PHOENIX),
    SIZZLE_PHOENIX_BASIC(UnitType.SIZZLE_PHOENIX),
    SIZZLE_PHOENIX_ACTIVE(UnitType.SIZZLE_PHOENIX),
    SIZZLE_PHOENIX_ORB(UnitType.SIZZLE_PHOENIX),
    DAMAGE_ORB_0(UnitType.DAMAGE_ORB),
    DAMAGE_ORB_PROJ(UnitType.DAMAGE_ORB),
    TANK_ORB_PROJ(UnitType.TANK_ORB),
    SUPPORT_ORB_PROJ(UnitType.SUPPORT_ORB),
    KATNISS_BASIC(UnitType.KATNISS),
    KATNISS_1(UnitType.KATNISS),
    KATNISS_2(UnitType.KATNISS),
    SPARK_PHOENIX_BASIC(UnitType.SPARK_PHOENIX),
    SPARK_PHOENIX_ORB(UnitType.SPARK_PHOENIX),
    SPARK_PHOENIX_CHAIN(UnitType.SPARK_PHOENIX),
    STEAM_STROLLER_BASIC(UnitType.STEAM_STROLLER),
    STEAM_STROLLER_1(UnitType.STEAM_STROLLER),
    STEAM_STROLLER_2(UnitType.STEAM_STROLLER),
    OLD_ALCHEMIST_BASIC(UnitType.OLD_ALCHEMIST),
    OLD_ALCHEMIST_1(UnitType.OLD_ALCHEMIST),
    OLD_ALCHEMIST_2(UnitType.OLD_ALCHEMIST),
    BRUTAL_AXE_SHARD(UnitType.BRUTAL_AXE),
    PESKY_PIXIE_BASIC(UnitType.PESKY_PIXIE),
    JELLY_CUBE_SPLASH(UnitType.JELLY_CUBE),
    JELLY_CUBE_1(UnitType.JELLY_CUBE),
    MARROW_KING_1(UnitType.MARROW_KING),
    MARROW_KING_2(UnitType.MARROW_KING),
    FURMILIAR_1(UnitType.FURMILIAR),
    FURMILIAR_BASIC(UnitType.FURMILIAR),
    CRYSTAL_CLERIC_ATTACK(UnitType.CRYSTAL_CLERIC),
    CRYSTAL_CLERIC_HEAL(UnitType.CRYSTAL_CLERIC),
    SPROUT_PHOENIX_ROCK(UnitType.SPROUT_PHOENIX),
    HARE_RAISER_BASIC(UnitType.HARE_RAISER),
    CRIMSON_CULTIST_BASIC(UnitType.CRIMSON_CULTIST),
    CRIMSON_CULTIST_2_PROJ(UnitType.CRIMSON_CULTIST),
    SHINY_SPINY_BASIC(UnitType.SHINY_SPINY),
    SHINY_SPINY_SKILL_1(UnitType.SHINY_SPINY),
    SHINY_SPINY_SKILL_2(UnitType.SHINY_SPINY),
    SOUL_PHOENIX_SKILL_1(UnitType.SOUL_PHOENIX),
    TUBBY_TRAVELLER_0(UnitType.TUBBY_TRAVELLER),
    TUBBY_TRAVELLER_1(UnitType.TUBBY_TRAVELLER),
    TUBBY_TRAVELLER_2(UnitType.TUBBY_TRAVELLER),
    CATAPULT_DWARF_1(UnitType.CATAPULT_DWARF),
    CATAPULT_DWARF_2(UnitType.CATAPULT_DWARF),
    CATAPULT_DWARF_BASIC(UnitType.CATAPULT_DWARF),
    DRAMA_LLAMA_2(UnitType.DRAMA_LLAMA),
    EXILED_EMPRESS_ATTACK(UnitType.EXILED_EMPRESS),
    VALKYRIE_BASIC(UnitType.VALKYRIE),
    VALKYRIE_2_PROJ(UnitType.VALKYRIE),

    FLINT_LOCK_BASIC(UnitType.FLINT_LOCK),
    FLINT_LOCK_2_PROJ(UnitType.FLINT_LOCK),
    FLINT_LOCK_1_PROJ(UnitType.FLINT_LOCK),
    GREEN_BANDIT_BASIC(UnitType.GREEN_BANDIT),
    GREEN_BANDIT_2_PROJ(UnitType.GREEN_BANDIT),
    GREEN_BANDIT_1_PROJ(UnitType.GREEN_BANDIT),
    MACABRE_MEDIC_BASIC(UnitType.MACABRE_MEDIC),
    MACABRE_MEDIC_2(UnitType.MACABRE_MEDIC),
    QUEEN_BRUJA_BASIC_PROJ(UnitType.QUEEN_BRUJA),
    BOUNCING_BASHER_KICK(UnitType.BOUNCING_BASHER),
    SHORT_STACK_1(UnitType.SHORT_STACK),
    SHORT_STACK_2(UnitType.SHORT_STACK),
    BAA_ZOOKA_ATTACK(UnitType.BAA_ZOOKA),
    BAA_ZOOKA_1(UnitType.BAA_ZOOKA),
    BAA_ZOOKA_2(UnitType.BAA_ZOOKA),
    BAA_ZOOKA_1_TRAIL(UnitType.BAA_ZOOKA),
    BAA_ZOOKA_2_TRAIL(UnitType.BAA_ZOOKA),
    FROST_BITER_2(UnitType.FROST_BITER),

    TABBIGAIL_BASIC(UnitType.TABBIGAIL),
    TABBIGAIL_1(UnitType.TABBIGAIL),
    FATHER_FOREST_1(UnitType.FATHER_FOREST),
    FATHER_FOREST_2(UnitType.FATHER_FOREST),
    HAPPYPOTAMUS_BASIC(UnitType.HAPPYPOTAMUS),
    HAPPYPOTAMUS_2(UnitType.HAPPYPOTAMUS),
    GRIMELDA_REAPER_BASIC(UnitType.GRIMELDA_REAPER),
    GRIMELDA_REAPER_EPIC(UnitType.GRIMELDA_REAPER),
    MARVELOUS_MAGNUS_0(UnitType.MARVELOUS_MAGNUS),
    MARVELOUS_MAGNUS_1(UnitType.MARVELOUS_MAGNUS),
    SNAIL_2(UnitType.SNAIL),
    GANDER_RAMSAY_BASIC(UnitType.GANDER_RAMSAY),
    /**
     * Six constants share UnitType.GATE_KEEPER. A scan of the cached array filtered on that type
     * yields them in this declaration order, with GATE_KEEPER_BASIC first.
     */
    GATE_KEEPER_BASIC(UnitType.GATE_KEEPER),
    GATE_KEEPER_1(UnitType.GATE_KEEPER),
    GATE_KEEPER_2(UnitType.GATE_KEEPER),
    GATE_KEEPER_PORTAL(UnitType.GATE_KEEPER),
    GATE_KEEPER_PORTAL_2(UnitType.GATE_KEEPER),
    GATE_KEEPER_PORTAL_NONE(UnitType.GATE_KEEPER),
    AQUAMANCER_BASIC(UnitType.AQUAMANCER),
    AQUAMANCER_ORB(UnitType.AQUAMANCER),
    HIPSTER_HEXER_BASIC(UnitType.HIPSTER_HEXER),
    HIPSTER_HEXER_SKILL_1(UnitType.HIPSTER_HEXER),
    HIPSTER_HEXER_SKILL_2(UnitType.HIPSTER_HEXER),
    MISCHIEVOUS_MUSE_BASIC(UnitType.MISCHIEVOUS_MUSE),
    MISCHIEVOUS_MUSE_SKILL_1(UnitType.MISCHIEVOUS_MUSE),

    TINKER_TOT_BASIC(UnitType.TINKER_TOT),
    TINKER_TOT_SKILL_1(UnitType.TINKER_TOT),
    TINKER_TOT_SKILL_2(UnitType.TINKER_TOT),

    HAIL_WHALE_BASIC(UnitType.HAIL_WHALE),
    HAIL_WHALE_SKILL_1(UnitType.HAIL_WHALE),
    LOUD_LARRY_BASIC(UnitType.LOUD_LARRY),
    BEEATRICE_BASIC(UnitType.BEEATRICE),
    BEEATRICE_SKILL_2(UnitType.BEEATRICE),
    DAISY_JONES_SKILL1(UnitType.DAISY_JONES),
    DAISY_JONES_SKILL2(UnitType.DAISY_JONES),
    BEEP_BORP_BASIC(UnitType.BEEP_BORP),
    BEEP_BORP_SKILL_2(UnitType.BEEP_BORP),
    FACELESS_ONE_BASIC(UnitType.FACELESS_ONE),
    FIERCE_PHARAOH_BASIC(UnitType.FIERCE_PHARAOH),
    SOUL_COLLECTOR_BASIC(UnitType.SOUL_COLLECTOR),
    SOUL_COLLECTOR_SKILL_2(UnitType.SOUL_COLLECTOR),

    CYBER_STRIKE_BASIC(UnitType.CYBER_STRIKE),
    CYBER_STRIKE_SKILL_1(UnitType.CYBER_STRIKE),
    CYBER_STRIKE_SKILL_2(UnitType.CYBER_STRIKE),

    INFERNESSA_BASIC(UnitType.INFERNESSA),
    INFERNESSA_SKILL_1(UnitType.INFERNESSA),
        
    VENOM_FIST_BASIC(UnitType.VENOM_FIST),
    VENOM_FIST_SKILL_1(UnitType.VENOM_FIST),
    VENOM_FIST_SKILL_2(UnitType.VENOM_FIST),

    ELECTRESSA_BASIC(UnitType.ELECTRESSA),
    ELECTRESSA_SKILL_1(UnitType.ELECTRESSA),
    ELECTRESSA_SKILL_2(UnitType.ELECTRESSA),
        
    HYDRESSA_BASIC(UnitType.HYDRESSA),
    HYDRESSA_SKILL_2(UnitType.HYDRESSA),

    ROCKTESSA_BASIC(UnitType.ROCKTESSA),
    ROCKTESSA_SKILL_1(UnitType.ROCKTESSA),

    GAIL_FORCE_BASIC(UnitType.GAIL_FORCE),
        
    LUMINESSA_BASIC(UnitType.LUMINESSA),
    LUMINESSA_SKILL_1(UnitType.LUMINESSA),
        
    NYX_BASIC(UnitType.NYX),
    NYX_SKILL_1(UnitType.NYX),
        
    SPROUT_BASIC(UnitType.SPROUT),
    SPROUT_SKILL_2(UnitType.SPROUT),

    MAGPIE_MAGE_BASIC(UnitType.MAGPIE_MAGE),
    /**
     * The last constant has no trailing comma, and the lone semicolon below ends the constant
     * list. A new constant must go before that semicolon, with a comma added after
     * MAGPIE_MAGE_SKILL_2.
     */
    MAGPIE_MAGE_SKILL_2(UnitType.MAGPIE_MAGE)
    ;

    /**
     * Enum constants are created before the other static fields, so values() here already sees
     * every constant. This class fills the array once and never reassigns it, while values() would
     * build a new copy on each call.
     */
    private static AttackVariant[] cachedValues = values();
    
    /**
     * Public and final, so each constant's owning unit is fixed and readable without a getter.
     * Every constant declared above passes a UnitType constant, so none of them holds null here.
     */
    public final UnitType unitType;

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialisation, in declaration order. That order is what gives the ordinals used by the
     * cached array.
     */
    private AttackVariant(UnitType unitType) {
        this.unitType = unitType;
    }
    
    /**
     * Returns the shared array itself, not a copy, so every caller gets the same instance. Element
     * i is the constant whose ordinal is i: for example, index 0 is NONE and index 1 is LIGHTNING.
     * A write into the returned array changes what all later callers read.
     */
    public static AttackVariant[] getCachedValues() {
        return cachedValues;
    }
}
