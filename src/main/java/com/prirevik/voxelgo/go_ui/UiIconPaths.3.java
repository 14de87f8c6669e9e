package com.prirevik.voxelgo.go_ui;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirevik.voxelgo.network.messages.AbilityType;

/**
 * Maps each ability to the atlas region name of its icon. Every path it returns has already been
 * checked against the view context, so callers can look the region up without their own fallback.
 */
public final class UiIconPaths {

    /**
     * Returns "base/hero_skills/skill_unknown" when the icon cannot be shown: either the external
     * atlas fails to load or the chosen region is not known to the view context. It never returns
     * null for an ability the switch covers. Passing a null ability makes the first switch throw a
     * NullPointerException.
     */
    public static String getSkillPath(AtlasSkin viewContext, AbilityType ability) {
        // This set must list exactly the abilities that the second switch maps to
        // "base/hero_skills/" paths. Only these skip the external atlas load. If an ability is
        // added here but its icon lives in another atlas, the load is skipped and the icon falls
        // back to unknown at the final check.
        boolean hasNewAtlas = switch (ability) {
            case HOUSE_1, HOUSE_2, MOTHER_NATURE_1, MOTHER_NATURE_2, ANTIHERO_1, ANTIHERO_2, DODGE, CRAZED, CURSED_TOUCH, HEAVY,
                 MANA_VAMP, MEDIC -> true;
            default -> false;
        };
        // Icons outside the base atlas need the external skills atlas loaded first
        if (!hasNewAtlas && !loadDynamicUi("ui/external_skills.atlas", true)) {
            // Returning here skips the second switch and the resource check, so nothing from the
            // external atlas is looked up after a failed load.
            return "base/hero_skills/skill_unknown";
        }
        // Each case maps to one region path. The prefix names the atlas the region comes from:
        // "base/", "external_skills/external_skills/" or "external_items/external_items/". A new
        // ability needs a case here. It also needs an entry in the set above if its region is in
        // the base atlas.
        final String result = switch (ability) {
            case HOUSE_1 -> "base/hero_skills/House_Skill1";
            case HOUSE_2 -> "base/hero_skills/House_Skill2";
            case MOTHER_NATURE_1 -> "base/hero_skills/MotherNature_Skill1";
            case MOTHER_NATURE_2 -> "base/hero_skills/MotherNature_Skill2";
            case ANTIHERO_1 -> "base/hero_skills/Antihero_Skill1";
            case ANTIHERO_2 -> "base/hero_skills/Antihero_Skill2";
            case DODGE -> "base/hero_skills/skill_dodge";
            case CRAZED -> "base/hero_skills/skill_crazed";
            case CURSED_TOUCH -> "base/hero_skills/skill_cursed";
            case HEAVY -> "base/hero_skills/skill_heavy";
            case MANA_VAMP -> "base/hero_skills/skill_mana_vamp";
            case MEDIC -> "base/hero_skills/skill_medic";
            case MAGPIE_MAGE_2 -> "external_skills/external_skills/MagpieMage_Skill2";
            case MAGPIE_MAGE_1 -> "external_skills/external_skills/MagpieMage_Skill1";
            case HOLLOW_KING_2 -> "external_skills/external_skills/HollowKing_Skill2";
            case HOLLOW_KING_1 -> "external_skills/external_skills/HollowKing_Skill1";
            case EGGSECUTIONER_2 -> "external_skills/external_skills/Eggsecutioner_Skill2";
            case EGGSECUTIONER_1 -> "external_skills/external_skills/Eggsecutioner_Skill1";
            case SPROUT_2 -> "external_skills/external_skills/LeafBaby_Skill2";
            case SPROUT_1 -> "external_skills/external_skills/LeafBaby_Skill1";
            case LUMINESSA_2 -> "external_skills/external_skills/LightSorceress_Skill2";
            case LUMINESSA_1 -> "external_skills/external_skills/LightSorceress_Skill1";
            case NYX_2 -> "external_skills/external_skills/DarkSorceress_Skill2";
            case NYX_1 -> "external_skills/external_skills/DarkSorceress_Skill1";
            case ROCKTESSA_2 -> "external_skills/external_skills/EarthSorceress_Skill2";
            case ROCKTESSA_1 -> "external_skills/external_skills/EarthSorceress_Skill1";
            case GAIL_FORCE_2 -> "external_skills/external_skills/AirSorceress_Skill2";
            case GAIL_FORCE_1 -> "external_skills/external_skills/AirSorceress_Skill1";
            case PLUNGER_BOI_2 -> "external_skills/external_skills/PlungerBoi_Skill2";
            case PLUNGER_BOI_1 -> "external_skills/external_skills/PlungerBoi_Skill1";
            case ELECTRESSA_2 -> "external_skills/external_skills/LightningMage_Skill2";
            case ELECTRESSA_1 -> "external_skills/external_skills/LightningMaze_Skill1";
            case HYDRESSA_2 -> "external_skills/external_skills/WaterSorceress_Skill2";
            case HYDRESSA_1 -> "external_skills/external_skills/WaterSorceress_Skill1";
            case BRIMSTONE_2 -> "external_skills/external_skills/DemonLord_Skill2";
            case BRIMSTONE_1 -> "external_skills/external_skills/DemonLord_Skill1";
            case VENOM_FIST_2 -> "external_skills/external_skills/ScorpionPrince_Skill2";
            case VENOM_FIST_1 -> "external_skills/external_skills/ScorpionPrince_Skill1";
            case GRANNY_GARDENER_2 -> "external_skills/external_skills/GrannyGardener_Skill2";
            case GRANNY_GARDENER_1 -> "external_skills/external_skills/GrannyGardener_Skill1";
            case CYBER_STRIKE_2 -> "external_skills/external_skills/CyberPunkNinja_Skill2";
            case CYBER_STRIKE_1 -> "external_skills/external_skills/CyberPunkNinja_Skill1";
            case INFERNESSA_2 -> "external_skills/external_skills/FireMaze_Skill2";
            case INFERNESSA_1 -> "external_skills/external_skills/FireMaze_Skill1";
            case SABER_TOOTH_2 -> "external_skills/external_skills/Tiger_Skill2";
            case SABER_TOOTH_1 -> "external_skills/external_skills/Tiger_Skill1";
            case LIL_SQUID_2 -> "external_skills/external_skills/Squid_Skill2";
            case LIL_SQUID_1 -> "external_skills/external_skills/Squid_Skill1";
            case FIERCE_PHARAOH_2 -> "external_skills/external_skills/ShieldBreaker_Skill2";
            case FIERCE_PHARAOH_1 -> "external_skills/external_skills/ShieldBreaker_Skill1";
            case SOUL_COLLECTOR_2 -> "external_skills/external_skills/SoulCollector_Skill2";
            case SOUL_COLLECTOR_1 -> "external_skills/external_skills/SoulCollector_Skill1";
            case BROOM_GUARD_2 -> "external_skills/external_skills/JanitorKnight_Skill2";
            case BROOM_GUARD_1 -> "external_skills/external_skills/JanitorKnight_Skill1";
            case FACELESS_ONE_2 -> "external_skills/external_skills/Jinn_Skill2";
            case FACELESS_ONE_1 -> "external_skills/external_skills/Jinn_Skill1";
            case BEEP_BORP_2 -> "external_skills/external_skills/Alien_Skill2";
            case BEEP_BORP_1 -> "external_skills/external_skills/Alien_Skill1";
            case DAISY_JONES_2 -> "external_skills/external_skills/Pirate_Skill2";
            case DAISY_JONES_1 -> "external_skills/external_skills/Pirate_Skill1";
            case BEEATRICE_2 -> "external_skills/external_skills/Bee_Skill2";
            case BEEATRICE_1 -> "external_skills/external_skills/Bee_Skill1";
            case AUTOMA_TOM_2 -> "external_skills/external_skills/Robot_Skill2";
            case AUTOMA_TOM_1 -> "external_skills/external_skills/Robot_Skill1";
            case HAIL_WHALE_1 -> "external_skills/external_skills/Narwhal_Skill1";
            case HAIL_WHALE_2 -> "external_skills/external_skills/Narwhal_Skill2";
            case BULL_DOZER_1 -> "external_skills/external_skills/Minotaur_Skill1";
            case BULL_DOZER_2 -> "external_skills/external_skills/Minotaur_Skill2";
            case LOUD_LARRY_1 -> "external_skills/external_skills/ElvenBard_skill1";
            case LOUD_LARRY_2 -> "external_skills/external_skills/ElvenBard_skill2";
            case SLOW_MOE_1 -> "external_skills/external_skills/SumoSloth_Skill1";
            case SLOW_MOE_2 -> "external_skills/external_skills/SumoSloth_Skill2";
            case TINKER_TOT_1 -> "external_skills/external_skills/DwarfMage_Skill1";
            case TINKER_TOT_2 -> "external_skills/external_skills/DwarfMage_Skill2";
            case MISCHIEVOUS_MUSE_1 -> "external_skills/external_skills/FaunEnchantress_Skill1";
            case MISCHIEVOUS_MUSE_2 -> "external_skills/external_skills/FaunEnchantress_Skill2";
            case AQUAMANCER_1 -> "external_skills/external_skills/WaterMage_Skill1";
            case AQUAMANCER_2 -> "external_skills/external_skills/WaterMage_Skill2";
            case CARL_NIVORE_1 -> "external_skills/external_skills/Shark_Skill1";
            case CARL_NIVORE_2 -> "external_skills/external_skills/Shark_Skill2";
            case HIPSTER_HEXER_1 -> "external_skills/external_skills/BaristaMage_Skill1";
            case HIPSTER_HEXER_2 -> "external_skills/external_skills/BaristaMage_Skill2";
            case GATE_KEEPER_1 -> "external_skills/external_skills/PortalArchitect_Skill1";
            case GATE_KEEPER_2 -> "external_skills/external_skills/PortalArchitect_Skill2";
            case GANDER_RAMSAY_1 -> "external_skills/external_skills/Goose_Skill1";
            case GANDER_RAMSAY_2 -> "external_skills/external_skills/Goose_Skill2";
            case SNAIL_1 -> "external_skills/external_skills/Snail_Skill1";
            case SNAIL_2 -> "external_skills/external_skills/Snail_Skill2";
            case MARVELOUS_MAGNUS_1 -> "external_skills/external_skills/StageMagician_Skill1";
            case MARVELOUS_MAGNUS_2 -> "external_skills/external_skills/StageMagician_Skill2";
            case GRIMELDA_REAPER_1 -> "external_skills/external_skills/GrimeldaReaper_Skill1";
            case GRIMELDA_REAPER_2 -> "external_skills/external_skills/GrimeldaReaper_Skill2";
            case SPARKY_1 -> "external_skills/external_skills/FireSprite_Skill1";
            case SPARKY_2 -> "external_skills/external_skills/FireSprite_Skill2";
            case TABBIGAIL_1 -> "external_skills/external_skills/Tabbigail_Skill1";
            case TABBIGAIL_2 -> "external_skills/external_skills/Tabbigail_Skill2";
            case HAPPYPOTAMUS_1 -> "external_skills/external_skills/BabyHippo_Skill1";
            case HAPPYPOTAMUS_2 -> "external_skills/external_skills/BabyHippo_Skill2";
            case BROGUE_ROWMAN_1 -> "external_skills/external_skills/BrogueRowman_Skill1";
            case BROGUE_ROWMAN_2 -> "external_skills/external_skills/BrogueRowman_Skill2";
            case BONE_BARRON_1 -> "external_skills/external_skills/SkellyKing2_Skill1";
            case BONE_BARRON_2 -> "external_skills/external_skills/SkellyKing2_Skill2";
            case FATHER_FOREST_1 -> "external_skills/external_skills/Ent_Skill1";
            case FATHER_FOREST_2 -> "external_skills/external_skills/Ent_Skill2";
            case SASSY_SLASHER_1 -> "external_skills/external_skills/Musketeer_Skill1";
            case SASSY_SLASHER_2 -> "external_skills/external_skills/Musketeer_Skill2";
            case BAA_ZOOKA_1 -> "external_skills/external_skills/RocketSheep_Skill1";
            case BAA_ZOOKA_2 -> "external_skills/external_skills/RocketSheep_Skill2";
            case SHORT_STACK_1 -> "external_skills/external_skills/Pancakes_Skill1";
            case SHORT_STACK_2 -> "external_skills/external_skills/Pancakes_Skill2";
            case FROST_BITER_1 -> "external_skills/external_skills/yeti_Skill1";
            case FROST_BITER_2 -> "external_skills/external_skills/Yeti_Skill2";
            case MACABRE_MEDIC_1 -> "external_skills/external_skills/PlagueDoctor_Skill1";
            case MACABRE_MEDIC_2 -> "external_skills/external_skills/PlagueDoctor_Skill2";
            case QUEEN_BRUJA_1 -> "external_skills/external_skills/QueenBruja_Skill1";
            case QUEEN_BRUJA_2 -> "external_skills/external_skills/QueenBruja_Skill2";
            case BOUNCING_BASHER_1 -> "external_skills/external_skills/Kangaroo_Skill1";
            case BOUNCING_BASHER_2 -> "external_skills/external_skills/Kangaroo_Skill2";
            case GREEN_BANDIT_1 -> "external_skills/external_skills/BigGameHunter_Skill1";
            case GREEN_BANDIT_2 -> "external_skills/external_skills/BigGameHunter_Skill2";
            case SPREAD_SHOT -> "external_skills/external_skills/skill_spread_shot";
            case VALKYRIE_1 -> "external_skills/external_skills/Valkyrie_Skill1";
            case VALKYRIE_2 -> "external_skills/external_skills/Valkyrie_Skill2";
            case FLINT_LOCK_1 -> "external_skills/external_skills/DeathNinja_Skill1";
            case FLINT_LOCK_2 -> "external_skills/external_skills/DeathNinja_Skill2";
            case CATAPULT_DWARF_1 -> "external_skills/external_skills/CatapultDwarf_Skill1";
            case CATAPULT_DWARF_2 -> "external_skills/external_skills/CatapultDwarf_Skill2";
            case TUBBY_TRAVELLER_1 -> "external_skills/external_skills/PandaMage_Skill1";
            case TUBBY_TRAVELLER_2 -> "external_skills/external_skills/PandaMage_Skill2";
            case DRAMA_LLAMA_1 -> "external_skills/external_skills/DramaLlama_Skill1";
            case DRAMA_LLAMA_2 -> "external_skills/external_skills/DramaLlama_Skill2";
            case EXILED_EMPRESS_1 -> "external_skills/external_skills/VoodooPrincess_Skill1";
            case EXILED_EMPRESS_2 -> "external_skills/external_skills/VoodooPrincess_Skill2";
            case PRIZE_FIGHTER_1 -> "external_skills/external_skills/Brawler_Skill1";
            case PRIZE_FIGHTER_2 -> "external_skills/external_skills/Brawler_Skill2";
            case SOUL_PHOENIX_1 -> "external_skills/external_skills/HeartPhoenix_Skill1";
            case SOUL_PHOENIX_2 -> "external_skills/external_skills/HeartPhoenix_Skill2";
            case CRIMSON_CULTIST_1 -> "external_skills/external_skills/BloodMage_Skill1";
            case CRIMSON_CULTIST_2 -> "external_skills/external_skills/BloodMage_Skill2";
            case SHINY_SPINY_1 -> "external_skills/external_skills/GeodeHedgehog_Skill1";
            case SHINY_SPINY_2 -> "external_skills/external_skills/GeodeHedgehog_Skill2";
            case PACIFIST -> "external_skills/external_skills/skill_pacifist";
            case CRYSTAL_CLERIC_1 -> "external_skills/external_skills/Cleric_Skill2";
            case CRYSTAL_CLERIC_2 -> "external_skills/external_skills/Cleric_Skill1";
            case HARE_RAISER_1 -> "external_skills/external_skills/VampireBunny_Skill1";
            case HARE_RAISER_2 -> "external_skills/external_skills/VampireBunny_Skill2";
            case SPROUT_PHOENIX_1 -> "external_skills/external_skills/EarthPhoenix_Skill1";
            case SPROUT_PHOENIX_2 -> "external_skills/external_skills/EarthPhoenix_Skill2";
            case MARROW_KING_1 -> "external_skills/external_skills/SkeletonKing_Skill1";
            case MARROW_KING_2 -> "external_skills/external_skills/SkeletonKing_Skill2";
            case FURMILIAR_1 -> "external_skills/external_skills/DemonBook_Skill1";
            case FURMILIAR_2 -> "external_skills/external_skills/DemonBook_Skill2";
            // These four abilities draw item icons from the external items atlas. That atlas is
            // not loaded by this method, so whether they display depends on the resource check at
            // the end.
            case SHINING_GUARDIAN_1 -> "external_items/external_items/Item_EverBurningTorch";
            case SHINING_GUARDIAN_2 -> "external_items/external_items/Item_MushroomLantern";
            case SHINING_GUARDIAN_GREEN -> "external_items/external_items/Item_Lighter";
            case SHINING_GUARDIAN_PURPLE -> "external_items/external_items/Item_GremlinLighter";
            case PESKY_PIXIE_1 -> "external_skills/external_skills/Pixie_Skill1";
            case PESKY_PIXIE_2 -> "external_skills/external_skills/Pixie_Skill2";
            case JELLY_CUBE_1 -> "external_skills/external_skills/GelatinousCube_Skill1";
            case JELLY_CUBE_2 -> "external_skills/external_skills/GelatinousCube_Skill2";
            case SILVER_SABER_1 -> "external_skills/external_skills/Legolass_Skill1";
            case SILVER_SABER_2 -> "external_skills/external_skills/Legolass_Skill2";
            case STEAM_STROLLER_1 -> "external_skills/external_skills/BabyMech_Skill1";
            case STEAM_STROLLER_2 -> "external_skills/external_skills/BabyMech_Skill2";
            case OLD_ALCHEMIST_1 -> "external_skills/external_skills/OldAlchemist_Skill1";
            case OLD_ALCHEMIST_2 -> "external_skills/external_skills/OldAlchemist_Skill2";
            case BRUTAL_AXE_1 -> "external_skills/external_skills/DarkGuard_Skill1";
            case BRUTAL_AXE_2 -> "external_skills/external_skills/DarkGuard_Skill2";
            // Several abilities can share one icon by listing them in a single case, as
            // MELEE_CLEAVE and CLEAVE do here.
            case MELEE_CLEAVE, CLEAVE -> "external_skills/external_skills/skill_cleave";
            case MAGIC_KNIGHT_1 -> "external_skills/external_skills/MagicKnight_skill1";
            case MAGIC_KNIGHT_2 -> "external_skills/external_skills/MagicKnight_Skill2";
            case KATNISS_1 -> "external_skills/external_skills/Katniss_Skill1";
            case KATNISS_2 -> "external_skills/external_skills/Katniss_Skill2";
            case SPARK_PHOENIX_1 -> "external_skills/external_skills/SurgePhoenix_Skill1";
            case SPARK_PHOENIX_2 -> "external_skills/external_skills/SurgePhoenix_Skill2";
            // The class abilities use red progression regions from the base atlas. Their enum
            // names and region names differ, as in CLASS_GUARDIAN -> TANK_WARLORD. Keep the pairs
            // exactly as written when editing.
            case CLASS_PALADIN -> "base/red_progression/TANK_PALADIN";
            case CLASS_GUARDIAN -> "base/red_progression/TANK_WARLORD";
            case CLASS_WARLORD -> "base/red_progression/DAMAGE_BARBARIAN";
            case CLASS_WARLOCK -> "base/red_progression/DAMAGE_DUELIST";
            case CLASS_SPIRITMANCER -> "base/red_progression/SUPPORT_SORCERER";
            case CLASS_SPELLWARD -> "base/red_progression/SUPPORT_DRUID";
            case WANDERING_SWORD_1 -> "external_skills/external_skills/TurtleSamurai_Skill1";
            case WANDERING_SWORD_2 -> "external_skills/external_skills/TurtleSamurai_Skill2";
            case SIZZLE_PHOENIX_1 -> "external_skills/external_skills/SparkPhoenix_Skill1";
            case SIZZLE_PHOENIX_2 -> "external_skills/external_skills/SparkPhoenix_Skill2";
            case ANCIENT_SIREN_1 -> "external_skills/external_skills/TentacleSiren_Skill1";
            case ANCIENT_SIREN_2 -> "external_skills/external_skills/TentacleSiren_Skill2";
            case SPLASH_PHOENIX_1 -> "external_skills/external_skills/SplashPhoenix_Skill1";
            case SPLASH_PHOENIX_2 -> "external_skills/external_skills/SplashPhoenix_Skill2";
            case FORGOTTEN_CHAMPION_1 -> "external_skills/external_skills/ForgottenChampion_Skill1";
            case FORGOTTEN_CHAMPION_2 -> "external_skills/external_skills/ForgottenChampion_Skill2";
            case BRASS_MONK_1 -> "external_skills/external_skills/OrbMage_Skill1";
            case BRASS_MONK_2 -> "external_skills/external_skills/OrbMage_Skill2";
            case SNIPER -> "external_skills/external_skills/skill_sniper";
            case CUT_DOWN -> "external_skills/external_skills/skill_cut_down";
            case RESURRECT -> "external_skills/external_skills/skill_resurrect";
            case ARMOR -> "external_skills/external_skills/skill_armor";
            case BLEED -> "external_skills/external_skills/skill_bleed";
            case CRIT -> "external_skills/external_skills/skill_crit";
            case EXECUTE -> "external_skills/external_skills/skill_execute";
            case FLAWLESS -> "external_skills/external_skills/skill_flawless";
            case FOCUS_FRIEND -> "external_skills/external_skills/skill_call_of_insight";
            case FURY_FRIEND -> "external_skills/external_skills/skill_berserker_s_call";
            case FINESSE_FRIEND -> "external_skills/external_skills/skill_call_of_attunement";
            case IMMORTAL -> "external_skills/external_skills/skill_immortal";
            case INNER_SOUL -> "external_skills/external_skills/skill_inner_soul";
            case KEEN_EYES -> "external_skills/external_skills/skill_keen_eyes";
            case KNOCKBACK -> "external_skills/external_skills/skill_knockback";
            case LAST_BREATH -> "external_skills/external_skills/skill_last_breath";
            case LIFE_STEAL -> "external_skills/external_skills/skill_life_steal";
            case MANA_HOUND -> "external_skills/external_skills/skill_mana_hound";
            case MANA_SKIN -> "external_skills/external_skills/skill_mana_skin";
            case MANA_SOURCE -> "external_skills/external_skills/skill_mana_source";
            case PREPARED -> "external_skills/external_skills/skill_prepared";
            case RAGE -> "external_skills/external_skills/skill_rage";
            case REGEN -> "external_skills/external_skills/skill_regen";
            case SNEAKY -> "external_skills/external_skills/skill_sneaky";
            case STURDY -> "external_skills/external_skills/skill_sturdy";
            case TEAM_WORK -> "external_skills/external_skills/skill_team_work";
            case TOUGH -> "external_skills/external_skills/skill_tough";
            // AUTOMA_TOM_GEAR_1 reuses the UNSTABLE icon rather than having a region of its own.
            case UNSTABLE, AUTOMA_TOM_GEAR_1 -> "external_skills/external_skills/skill_unstable";
            case BLACK_BLOOD -> "external_skills/external_skills/skill_black_blood";
            case AVENGER -> "external_skills/external_skills/skill_revenge";
            case SPELL_CLEAVE -> "external_skills/external_skills/skill_spell_cleave";
            case MANA_OVERFLOW -> "external_skills/external_skills/skill_energetic_aura";
            case PAYOUT -> "external_skills/external_skills/skill_payout";
            case BATTLE_PREPPED -> "external_skills/external_skills/skill_battle_prepped";
            case RAMPAGE -> "external_skills/external_skills/skill_rampage";
            case EXPLOSIVE_SHIELDS -> "external_skills/external_skills/skill_explosive_shields";
            case IN_THE_SHADOWS -> "external_skills/external_skills/skill_in_the_shadows";
            case RESILIANT -> "external_skills/external_skills/skill_resilient";
            // The aspect and race regions come from the base atlas. These abilities are not in the
            // set above, so they still require the external atlas to load before they are
            // returned.
            case FURY -> "base/new_hero_chooser/aspect_fury";
            case FINESSE -> "base/new_hero_chooser/aspect_finesse";
            case FOCUS -> "base/new_hero_chooser/aspect_focus";
            // GIANT maps to the "race_titan" region, so the enum name and region name do not
            // match.
            case DWARF -> "base/race/race_dwarf";
            case ELEMENTAL -> "base/race/race_elemental";
            case ELF -> "base/race/race_elf";
            case GIANT -> "base/race/race_titan";
            case HUMAN -> "base/race/race_human";
            case BLUE_MAGE_1 -> "external_skills/external_skills/BlueMage_Skill1";
            case BLUE_MAGE_2 -> "external_skills/external_skills/BlueMage_Skill2";
            case CHOSEN_ONE_1 -> "external_skills/external_skills/ChosenOne_Skill1";
            case CHOSEN_ONE_2 -> "external_skills/external_skills/ChosenOne_Skill2";
            case DARK_MAGICAL_GIRL_1 -> "external_skills/external_skills/DarkMagicalGirl_Skill1";
            case DARK_MAGICAL_GIRL_2 -> "external_skills/external_skills/DarkMagicalGirl_Skill2";
            case DRAGON_LADY_1 -> "external_skills/external_skills/DragonLady_Skill1";
            case DRAGON_LADY_2 -> "external_skills/external_skills/DragonLady_Skill2";
            case DUMBLEDORE_1 -> "external_skills/external_skills/Dumbledore_Skill1";
            case DUMBLEDORE_2 -> "external_skills/external_skills/Dumbledore_Skill2";
            case ENGINEER_1 -> "external_skills/external_skills/Engineer_Skill1";
            case ENGINEER_2 -> "external_skills/external_skills/Engineer_Skill2";
            case GIRL_BACK_HOME_1 -> "external_skills/external_skills/GirlBackHome_Skill1";
            case GIRL_BACK_HOME_2 -> "external_skills/external_skills/GirlBackHome_Skill2";
            case GRUG_1 -> "external_skills/external_skills/Grug_Skill1";
            case GRUG_2 -> "external_skills/external_skills/Grug_Skill2";
            case HIGHWAYMAN_1 -> "external_skills/external_skills/Highwayman_Skill1";
            case HIGHWAYMAN_2 -> "external_skills/external_skills/Highwayman_Skill2";
            case HULK_1 -> "external_skills/external_skills/Hulk_Skill2";
            case HULK_2 -> "external_skills/external_skills/Hulk_Skill1";
            case MAGIC_SHREK_1 -> "external_skills/external_skills/MagicShrek_Skill1";
            case MAGIC_SHREK_2 -> "external_skills/external_skills/MagicShrek_Skill2";
            case MASS_DESTRUCTION_1 -> "external_skills/external_skills/MassDestruction_Skill1";
            case MASS_DESTRUCTION_2 -> "external_skills/external_skills/MassDestruction_Skill2";
            case NECROMANCER_1 -> "external_skills/external_skills/Necromancer_Skill1";
            case NECROMANCER_2 -> "external_skills/external_skills/Necromancer_Skill2";
            case PALADIN_1 -> "external_skills/external_skills/Paladin_Skill1";
            case PALADIN_2 -> "external_skills/external_skills/Paladin_Skill2";
            case PRINCESS_BUTTERCUP_1 -> "external_skills/external_skills/PrincessButtercup_Skill1";
            case PRINCESS_BUTTERCUP_2 -> "external_skills/external_skills/PrincessButtercup_Skill2";
            case PROFESSOR_MCGONAGALL_1 -> "external_skills/external_skills/ProfessorMcgonagall_Skill1";
            case PROFESSOR_MCGONAGALL_2 -> "external_skills/external_skills/ProfessorMcgonagall_Skill2";
            case REBEL_1 -> "external_skills/external_skills/Rebel_Skill1";
            case REBEL_2 -> "external_skills/external_skills/Rebel_Skill2";
            case STOICK_1 -> "external_skills/external_skills/Stoick_Skill1";
            case STOICK_2 -> "external_skills/external_skills/Stoick_Skill2";
            case SWASHBUCKLER_1 -> "external_skills/external_skills/Swashbuckler_Skill1";
            case SWASHBUCKLER_2 -> "external_skills/external_skills/Swashbuckler_Skill2";
            case THE_BEAST_1 -> "external_skills/external_skills/TheBeast_Skill1";
            case THE_BEAST_2 -> "external_skills/external_skills/TheBeast_Skill2";
            case VETERAN_CAPTAIN_1 -> "external_skills/external_skills/VeteranCaptain_Skill1";
            case VETERAN_CAPTAIN_2 -> "external_skills/external_skills/VeteranCaptain_Skill2";
            case WILE_E_COYOTE_1 -> "external_skills/external_skills/Wileecoyote_Skill1";
            case WILE_E_COYOTE_2 -> "external_skills/external_skills/Wileecoyote_Skill2";
            case YODA_1 -> "external_skills/external_skills/Yoda_Skill1";
            case YODA_2 -> "external_skills/external_skills/Yoda_Skill2";
            case NOOB_HERO_1 -> "external_skills/external_skills/NoobHero_Skill1";
            case NOOB_HERO_2 -> "external_skills/external_skills/NoobHero_Skill2";
            case SCARRED_BRAWLER_1 -> "external_skills/external_skills/Scarred_Brawler_Skill1";
            case SCARRED_BRAWLER_2 -> "external_skills/external_skills/Scarred_Brawler_Skill2";
            case VIKING_SHIELDMAIDEN_1 -> "external_skills/external_skills/Viking_ShieldMaiden_Skill2";
            case VIKING_SHIELDMAIDEN_2 -> "external_skills/external_skills/Viking_ShieldMaiden_Skill1";
            case WORGEN_1 -> "external_skills/external_skills/Worgen_Skill1";
            case WORGEN_2 -> "external_skills/external_skills/Worgen_Skill2";
            case LADY_KNIFE_FIGHTER_1 -> "external_skills/external_skills/LadyKnifeFighter_Skill1";
            case LADY_KNIFE_FIGHTER_2 -> "external_skills/external_skills/LadyKnifeFighter_Skill2";
            case HARDENED_MERC_1 -> "external_skills/external_skills/Hardened_Merc_Skill1";
            case HARDENED_MERC_2 -> "external_skills/external_skills/Hardened_Merc_Skill2";
            case THE_GRIZZ_1 -> "external_skills/external_skills/The_Grizz_Skill1";
            case THE_GRIZZ_2 -> "external_skills/external_skills/The_Grizz_Skill2";
            case WATER_ELEMENTAL_1 -> "external_skills/external_skills/WaterElemental_skill1";
            case WATER_ELEMENTAL_2 -> "external_skills/external_skills/WaterElemental_skill2_";
            case PUMBAA_1 -> "external_skills/external_skills/Pumbaa_skill1";
            case PUMBAA_2 -> "external_skills/external_skills/Pumbaa_Skill2";
            case POISON_MAGE_1 -> "external_skills/external_skills/Poison_Mage_Skill1";
            case POISON_MAGE_2 -> "external_skills/external_skills/Poison_Mage_Skill2";
            case WISP_1 -> "external_skills/external_skills/Wisp_Skill1";
            case WISP_2 -> "external_skills/external_skills/Wisp_Skill2";
            case UNICORN_1 -> "external_skills/external_skills/Unicorn_skill1";
            case UNICORN_2 -> "external_skills/external_skills/Unicorn_Skill2";
            case ICE_BERG_1 -> "external_skills/external_skills/Snow_Hulk_Skill1";
            case ICE_BERG_2 -> "external_skills/external_skills/Snow_Hulk_Skill2";
            case WRAITH_1 -> "external_skills/external_skills/Wraith_Skill1";
            case WRAITH_2 -> "external_skills/external_skills/Wraith_Skill2";
            // Both twin tracker first abilities share one region.
            case TWIN_TRACKERS_BOW_1, TWIN_TRACKERS_BLADE_1 -> "external_skills/external_skills/Blind_Fighter_Twins_Skill1";
            case TWIN_TRACKERS_2 -> "external_skills/external_skills/Blind_Fighter_Twins_Skill2";
            case WARP_MAGE_1 -> "external_skills/external_skills/Sorceress_Skill1";
            case WARP_MAGE_2 -> "external_skills/external_skills/Sorceress_Skill2";
            case OWLBEAR_1 -> "external_skills/external_skills/Owlbear_Skill1";
            case OWLBEAR_2 -> "external_skills/external_skills/Owlbear_Skill2";
            case DRAGON_HEIR_1 -> "external_skills/external_skills/Dragonkin_Skill1";
            case DRAGON_HEIR_2 -> "external_skills/external_skills/Dragonkin_Skill2";
            case LION_KNIGHT_1 -> "external_skills/external_skills/Lionknight_Skill1";
            case LION_KNIGHT_2 -> "external_skills/external_skills/Lionknight_Skill2";
            case SERPENT_KING_1 -> "external_skills/external_skills/SerpentKing_Skill1";
            case SERPENT_KING_2 -> "external_skills/external_skills/SerpentKing_Skill2";
            case TEMPEST_1 -> "external_skills/external_skills/AirElemental_Skill1";
            case TEMPEST_2 -> "external_skills/external_skills/AirElemental_Skill2";
            case PANTHER_STALKER_1 -> "external_skills/external_skills/PantherStalker_Skill1";
            case PANTHER_STALKER_2 -> "external_skills/external_skills/PantherStalker_Skill2";
            case DRAGOON_1 -> "external_skills/external_skills/ViperPrince_Skill1";
            case DRAGOON_2 -> "external_skills/external_skills/ViperPrince_Skill2";
            // Any ability without a case, including ones added to AbilityType later, gets the
            // unknown icon. The resource check below then validates that path as well.
            default -> "base/hero_skills/skill_unknown";
        };
        // This is the final guard for every case. A path whose region is missing from the loaded
        // atlases falls back to the unknown icon instead of being returned. That covers region
        // names whose case or spelling does not match the atlas exactly.
        if (!viewContext.hasResourceOfType(result, TextureRegion.class)) {
            return "base/hero_skills/skill_unknown";
        }
        // At this point the view context reports a TextureRegion for the result, so callers can
        // resolve the path directly.
        return result;
    }

}
