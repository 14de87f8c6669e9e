/*
 * Declares one public string constant per skill resource path and offers a lookup of those paths
 * by name. Each value is the shared prefix external_skills/external_skills/ followed by the
 * field's own name. Code that knows the path at compile time reads a constant directly. Code that
 * only has a name at run time calls get, which turns the name into a UI$external_skills$fields
 * constant through AdNetwork.tryValueOf and reads the path from pathsByField. That map is filled
 * once during class initialization, before get can run, and get only reads it.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Has only static members, so an instance made through the implicit public constructor carries no
 * state, and final stops any subclass from adding some.
 */
public final class UI$external_skills {

    /**
     * Every value is a compile-time constant, so javac copies the literal into each class that
     * reads the field. A changed value reaches those classes only after they are recompiled too.
     * Example: this value is the 32-character prefix plus the 19-character name
     * AirElemental_Skill1, 51 characters in all.
     */
    public static final String AirElemental_Skill1 = "external_skills/external_skills/AirElemental_Skill1";
    /**
     * Most character names appear twice, as _Skill1 and _Skill2, in adjacent declarations; the
     * exceptions below are noted where they occur.
     */
    public static final String AirElemental_Skill2 = "external_skills/external_skills/AirElemental_Skill2";
    public static final String AirSorceress_Skill1 = "external_skills/external_skills/AirSorceress_Skill1";
    public static final String AirSorceress_Skill2 = "external_skills/external_skills/AirSorceress_Skill2";
    /**
     * Values are only strings: nothing here opens, loads or checks the resource, so a misspelled
     * path compiles and fails only where the path is finally used.
     */
    public static final String Alien_Skill1 = "external_skills/external_skills/Alien_Skill1";
    public static final String Alien_Skill2 = "external_skills/external_skills/Alien_Skill2";
    public static final String BabyHippo_Skill1 = "external_skills/external_skills/BabyHippo_Skill1";
    public static final String BabyHippo_Skill2 = "external_skills/external_skills/BabyHippo_Skill2";
    public static final String BabyMech_Skill1 = "external_skills/external_skills/BabyMech_Skill1";
    public static final String BabyMech_Skill2 = "external_skills/external_skills/BabyMech_Skill2";
    public static final String BaristaMage_Skill1 = "external_skills/external_skills/BaristaMage_Skill1";
    public static final String BaristaMage_Skill2 = "external_skills/external_skills/BaristaMage_Skill2";
    /**
     * Renaming a field here changes neither its value nor get, which resolves names through the
     * enum constants and pathsByField. Direct references to the old field name stop compiling,
     * while get keeps answering to the enum constant's name.
     */
    public static final String Bee_Skill1 = "external_skills/external_skills/Bee_Skill1";
    public static final String Bee_Skill2 = "external_skills/external_skills/Bee_Skill2";
    public static final String BigGameHunter_Skill1 = "external_skills/external_skills/BigGameHunter_Skill1";
    public static final String BigGameHunter_Skill2 = "external_skills/external_skills/BigGameHunter_Skill2";
    /**
     * Underscores inside a character name stay in both the field and the path, so this value has
     * two underscores inside the name before _Skill1. Converting such names to CamelCase would
     * change the string.
     */
    public static final String Blind_Fighter_Twins_Skill1 = "external_skills/external_skills/Blind_Fighter_Twins_Skill1";
    public static final String Blind_Fighter_Twins_Skill2 = "external_skills/external_skills/Blind_Fighter_Twins_Skill2";
    public static final String BloodMage_Skill1 = "external_skills/external_skills/BloodMage_Skill1";
    public static final String BloodMage_Skill2 = "external_skills/external_skills/BloodMage_Skill2";
    public static final String BlueMage_Skill1 = "external_skills/external_skills/BlueMage_Skill1";
    public static final String BlueMage_Skill2 = "external_skills/external_skills/BlueMage_Skill2";
    public static final String Brawler_Skill1 = "external_skills/external_skills/Brawler_Skill1";
    public static final String Brawler_Skill2 = "external_skills/external_skills/Brawler_Skill2";
    public static final String BrogueRowman_Skill1 = "external_skills/external_skills/BrogueRowman_Skill1";
    public static final String BrogueRowman_Skill2 = "external_skills/external_skills/BrogueRowman_Skill2";
    public static final String CatapultDwarf_Skill1 = "external_skills/external_skills/CatapultDwarf_Skill1";
    public static final String CatapultDwarf_Skill2 = "external_skills/external_skills/CatapultDwarf_Skill2";
    public static final String ChosenOne_Skill1 = "external_skills/external_skills/ChosenOne_Skill1";
    public static final String ChosenOne_Skill2 = "external_skills/external_skills/ChosenOne_Skill2";
    public static final String Cleric_Skill1 = "external_skills/external_skills/Cleric_Skill1";
    public static final String Cleric_Skill2 = "external_skills/external_skills/Cleric_Skill2";
    public static final String CyberPunkNinja_Skill1 = "external_skills/external_skills/CyberPunkNinja_Skill1";
    public static final String CyberPunkNinja_Skill2 = "external_skills/external_skills/CyberPunkNinja_Skill2";
    public static final String DarkGuard_Skill1 = "external_skills/external_skills/DarkGuard_Skill1";
    public static final String DarkGuard_Skill2 = "external_skills/external_skills/DarkGuard_Skill2";
    public static final String DarkMagicalGirl_Skill1 = "external_skills/external_skills/DarkMagicalGirl_Skill1";
    public static final String DarkMagicalGirl_Skill2 = "external_skills/external_skills/DarkMagicalGirl_Skill2";
    public static final String DarkSorceress_Skill1 = "external_skills/external_skills/DarkSorceress_Skill1";
    public static final String DarkSorceress_Skill2 = "external_skills/external_skills/DarkSorceress_Skill2";
    public static final String DeathNinja_Skill1 = "external_skills/external_skills/DeathNinja_Skill1";
    public static final String DeathNinja_Skill2 = "external_skills/external_skills/DeathNinja_Skill2";
    public static final String DemonBook_Skill1 = "external_skills/external_skills/DemonBook_Skill1";
    public static final String DemonBook_Skill2 = "external_skills/external_skills/DemonBook_Skill2";
    public static final String DemonLord_Skill1 = "external_skills/external_skills/DemonLord_Skill1";
    public static final String DemonLord_Skill2 = "external_skills/external_skills/DemonLord_Skill2";
    public static final String DragonLady_Skill1 = "external_skills/external_skills/DragonLady_Skill1";
    public static final String DragonLady_Skill2 = "external_skills/external_skills/DragonLady_Skill2";
    /**
     * Declarations follow case-sensitive character-code order, which places DragonLady before
     * Dragonkin: after the common Dragon, 'L' is 76 and 'k' is 107. Order has no effect on
     * behavior, since each constant is read by name, but keeping it makes a new entry easy to
     * place.
     */
    public static final String Dragonkin_Skill1 = "external_skills/external_skills/Dragonkin_Skill1";
    public static final String Dragonkin_Skill2 = "external_skills/external_skills/Dragonkin_Skill2";
    public static final String DramaLlama_Skill1 = "external_skills/external_skills/DramaLlama_Skill1";
    public static final String DramaLlama_Skill2 = "external_skills/external_skills/DramaLlama_Skill2";
    public static final String Dumbledore_Skill1 = "external_skills/external_skills/Dumbledore_Skill1";
    public static final String Dumbledore_Skill2 = "external_skills/external_skills/Dumbledore_Skill2";
    public static final String DwarfMage_Skill1 = "external_skills/external_skills/DwarfMage_Skill1";
    public static final String DwarfMage_Skill2 = "external_skills/external_skills/DwarfMage_Skill2";
    public static final String EarthPhoenix_Skill1 = "external_skills/external_skills/EarthPhoenix_Skill1";
    public static final String EarthPhoenix_Skill2 = "external_skills/external_skills/EarthPhoenix_Skill2";
    public static final String EarthSorceress_Skill1 = "external_skills/external_skills/EarthSorceress_Skill1";
    public static final String EarthSorceress_Skill2 = "external_skills/external_skills/EarthSorceress_Skill2";
    public static final String Eggsecutioner_Skill1 = "external_skills/external_skills/Eggsecutioner_Skill1";
    public static final String Eggsecutioner_Skill2 = "external_skills/external_skills/Eggsecutioner_Skill2";
    /**
     * Unlike most names, this path spells skill with a lowercase s. The value must stay exactly as
     * written, because anything matching it as a string treats ElvenBard_skill1 and
     * ElvenBard_Skill1 as different.
     */
    public static final String ElvenBard_skill1 = "external_skills/external_skills/ElvenBard_skill1";
    public static final String ElvenBard_skill2 = "external_skills/external_skills/ElvenBard_skill2";
    public static final String Engineer_Skill1 = "external_skills/external_skills/Engineer_Skill1";
    public static final String Engineer_Skill2 = "external_skills/external_skills/Engineer_Skill2";
    public static final String Ent_Skill1 = "external_skills/external_skills/Ent_Skill1";
    public static final String Ent_Skill2 = "external_skills/external_skills/Ent_Skill2";
    public static final String FaunEnchantress_Skill1 = "external_skills/external_skills/FaunEnchantress_Skill1";
    public static final String FaunEnchantress_Skill2 = "external_skills/external_skills/FaunEnchantress_Skill2";
    public static final String FireMaze_Skill1 = "external_skills/external_skills/FireMaze_Skill1";
    public static final String FireMaze_Skill2 = "external_skills/external_skills/FireMaze_Skill2";
    public static final String FireSprite_Skill1 = "external_skills/external_skills/FireSprite_Skill1";
    public static final String FireSprite_Skill2 = "external_skills/external_skills/FireSprite_Skill2";
    /**
     * Long names make long paths: the 32 prefix characters plus the 24 of ForgottenChampion_Skill1
     * give 56.
     */
    public static final String ForgottenChampion_Skill1 = "external_skills/external_skills/ForgottenChampion_Skill1";
    public static final String ForgottenChampion_Skill2 = "external_skills/external_skills/ForgottenChampion_Skill2";
    public static final String GelatinousCube_Skill1 = "external_skills/external_skills/GelatinousCube_Skill1";
    public static final String GelatinousCube_Skill2 = "external_skills/external_skills/GelatinousCube_Skill2";
    public static final String GeodeHedgehog_Skill1 = "external_skills/external_skills/GeodeHedgehog_Skill1";
    public static final String GeodeHedgehog_Skill2 = "external_skills/external_skills/GeodeHedgehog_Skill2";
    public static final String GirlBackHome_Skill1 = "external_skills/external_skills/GirlBackHome_Skill1";
    public static final String GirlBackHome_Skill2 = "external_skills/external_skills/GirlBackHome_Skill2";
    public static final String Goose_Skill1 = "external_skills/external_skills/Goose_Skill1";
    public static final String Goose_Skill2 = "external_skills/external_skills/Goose_Skill2";
    public static final String GrannyGardener_Skill1 = "external_skills/external_skills/GrannyGardener_Skill1";
    public static final String GrannyGardener_Skill2 = "external_skills/external_skills/GrannyGardener_Skill2";
    public static final String GrimeldaReaper_Skill1 = "external_skills/external_skills/GrimeldaReaper_Skill1";
    public static final String GrimeldaReaper_Skill2 = "external_skills/external_skills/GrimeldaReaper_Skill2";
    public static final String Grug_Skill1 = "external_skills/external_skills/Grug_Skill1";
    public static final String Grug_Skill2 = "external_skills/external_skills/Grug_Skill2";
    public static final String Hardened_Merc_Skill1 = "external_skills/external_skills/Hardened_Merc_Skill1";
    public static final String Hardened_Merc_Skill2 = "external_skills/external_skills/Hardened_Merc_Skill2";
    public static final String HeartPhoenix_Skill1 = "external_skills/external_skills/HeartPhoenix_Skill1";
    public static final String HeartPhoenix_Skill2 = "external_skills/external_skills/HeartPhoenix_Skill2";
    public static final String Highwayman_Skill1 = "external_skills/external_skills/Highwayman_Skill1";
    public static final String Highwayman_Skill2 = "external_skills/external_skills/Highwayman_Skill2";
    public static final String HollowKing_Skill1 = "external_skills/external_skills/HollowKing_Skill1";
    public static final String HollowKing_Skill2 = "external_skills/external_skills/HollowKing_Skill2";
    public static final String Hulk_Skill1 = "external_skills/external_skills/Hulk_Skill1";
    public static final String Hulk_Skill2 = "external_skills/external_skills/Hulk_Skill2";
    public static final String JanitorKnight_Skill1 = "external_skills/external_skills/JanitorKnight_Skill1";
    public static final String JanitorKnight_Skill2 = "external_skills/external_skills/JanitorKnight_Skill2";
    public static final String Jinn_Skill1 = "external_skills/external_skills/Jinn_Skill1";
    public static final String Jinn_Skill2 = "external_skills/external_skills/Jinn_Skill2";
    public static final String Kangaroo_Skill1 = "external_skills/external_skills/Kangaroo_Skill1";
    public static final String Kangaroo_Skill2 = "external_skills/external_skills/Kangaroo_Skill2";
    public static final String Katniss_Skill1 = "external_skills/external_skills/Katniss_Skill1";
    public static final String Katniss_Skill2 = "external_skills/external_skills/Katniss_Skill2";
    public static final String LadyKnifeFighter_Skill1 = "external_skills/external_skills/LadyKnifeFighter_Skill1";
    public static final String LadyKnifeFighter_Skill2 = "external_skills/external_skills/LadyKnifeFighter_Skill2";
    public static final String LeafBaby_Skill1 = "external_skills/external_skills/LeafBaby_Skill1";
    public static final String LeafBaby_Skill2 = "external_skills/external_skills/LeafBaby_Skill2";
    public static final String Legolass_Skill1 = "external_skills/external_skills/Legolass_Skill1";
    public static final String Legolass_Skill2 = "external_skills/external_skills/Legolass_Skill2";
    public static final String LightSorceress_Skill1 = "external_skills/external_skills/LightSorceress_Skill1";
    public static final String LightSorceress_Skill2 = "external_skills/external_skills/LightSorceress_Skill2";
    /**
     * Only the Skill2 form is declared for LightningMage, so the two-entry pattern does not hold
     * for every name. Code that forms a partner name by swapping the suffix cannot rely on a
     * matching constant here.
     */
    public static final String LightningMage_Skill2 = "external_skills/external_skills/LightningMage_Skill2";
    /**
     * LightningMaze likewise has only a Skill1 entry. It follows LightningMage because, after the
     * shared LightningMa, 'g' (103) is below 'z' (122).
     */
    public static final String LightningMaze_Skill1 = "external_skills/external_skills/LightningMaze_Skill1";
    public static final String Lionknight_Skill1 = "external_skills/external_skills/Lionknight_Skill1";
    public static final String Lionknight_Skill2 = "external_skills/external_skills/Lionknight_Skill2";
    /**
     * MagicKnight_Skill2 comes before MagicKnight_skill1 because uppercase 'S' (83) sorts below
     * lowercase 's' (115) in character-code order. The same swap of Skill2 ahead of skill1 recurs
     * twice further down.
     */
    public static final String MagicKnight_Skill2 = "external_skills/external_skills/MagicKnight_Skill2";
    public static final String MagicKnight_skill1 = "external_skills/external_skills/MagicKnight_skill1";
    public static final String MagicShrek_Skill1 = "external_skills/external_skills/MagicShrek_Skill1";
    public static final String MagicShrek_Skill2 = "external_skills/external_skills/MagicShrek_Skill2";
    public static final String MagpieMage_Skill1 = "external_skills/external_skills/MagpieMage_Skill1";
    public static final String MagpieMage_Skill2 = "external_skills/external_skills/MagpieMage_Skill2";
    public static final String MassDestruction_Skill1 = "external_skills/external_skills/MassDestruction_Skill1";
    public static final String MassDestruction_Skill2 = "external_skills/external_skills/MassDestruction_Skill2";
    public static final String Minotaur_Skill1 = "external_skills/external_skills/Minotaur_Skill1";
    public static final String Minotaur_Skill2 = "external_skills/external_skills/Minotaur_Skill2";
    public static final String Musketeer_Skill1 = "external_skills/external_skills/Musketeer_Skill1";
    public static final String Musketeer_Skill2 = "external_skills/external_skills/Musketeer_Skill2";
    public static final String Narwhal_Skill1 = "external_skills/external_skills/Narwhal_Skill1";
    public static final String Narwhal_Skill2 = "external_skills/external_skills/Narwhal_Skill2";
    public static final String Necromancer_Skill1 = "external_skills/external_skills/Necromancer_Skill1";
    public static final String Necromancer_Skill2 = "external_skills/external_skills/Necromancer_Skill2";
    public static final String NoobHero_Skill1 = "external_skills/external_skills/NoobHero_Skill1";
    public static final String NoobHero_Skill2 = "external_skills/external_skills/NoobHero_Skill2";
    public static final String OldAlchemist_Skill1 = "external_skills/external_skills/OldAlchemist_Skill1";
    public static final String OldAlchemist_Skill2 = "external_skills/external_skills/OldAlchemist_Skill2";
    public static final String OrbMage_Skill1 = "external_skills/external_skills/OrbMage_Skill1";
    public static final String OrbMage_Skill2 = "external_skills/external_skills/OrbMage_Skill2";
    public static final String Owlbear_Skill1 = "external_skills/external_skills/Owlbear_Skill1";
    public static final String Owlbear_Skill2 = "external_skills/external_skills/Owlbear_Skill2";
    public static final String Paladin_Skill1 = "external_skills/external_skills/Paladin_Skill1";
    public static final String Paladin_Skill2 = "external_skills/external_skills/Paladin_Skill2";
    public static final String Pancakes_Skill1 = "external_skills/external_skills/Pancakes_Skill1";
    public static final String Pancakes_Skill2 = "external_skills/external_skills/Pancakes_Skill2";
    public static final String PandaMage_Skill1 = "external_skills/external_skills/PandaMage_Skill1";
    public static final String PandaMage_Skill2 = "external_skills/external_skills/PandaMage_Skill2";
    public static final String PantherStalker_Skill1 = "external_skills/external_skills/PantherStalker_Skill1";
    public static final String PantherStalker_Skill2 = "external_skills/external_skills/PantherStalker_Skill2";
    public static final String Pirate_Skill1 = "external_skills/external_skills/Pirate_Skill1";
    public static final String Pirate_Skill2 = "external_skills/external_skills/Pirate_Skill2";
    public static final String Pixie_Skill1 = "external_skills/external_skills/Pixie_Skill1";
    public static final String Pixie_Skill2 = "external_skills/external_skills/Pixie_Skill2";
    public static final String PlagueDoctor_Skill1 = "external_skills/external_skills/PlagueDoctor_Skill1";
    public static final String PlagueDoctor_Skill2 = "external_skills/external_skills/PlagueDoctor_Skill2";
    public static final String PlungerBoi_Skill1 = "external_skills/external_skills/PlungerBoi_Skill1";
    public static final String PlungerBoi_Skill2 = "external_skills/external_skills/PlungerBoi_Skill2";
    /**
     * Field names must be valid Java identifiers, and each value repeats its field name. A path
     * with a hyphen, space or dot in the name part could not follow this pattern and would need a
     * field name that differs from its path.
     */
    public static final String Poison_Mage_Skill1 = "external_skills/external_skills/Poison_Mage_Skill1";
    public static final String Poison_Mage_Skill2 = "external_skills/external_skills/Poison_Mage_Skill2";
    public static final String PortalArchitect_Skill1 = "external_skills/external_skills/PortalArchitect_Skill1";
    public static final String PortalArchitect_Skill2 = "external_skills/external_skills/PortalArchitect_Skill2";
    public static final String PrincessButtercup_Skill1 = "external_skills/external_skills/PrincessButtercup_Skill1";
    public static final String PrincessButtercup_Skill2 = "external_skills/external_skills/PrincessButtercup_Skill2";
    public static final String ProfessorMcgonagall_Skill1 = "external_skills/external_skills/ProfessorMcgonagall_Skill1";
    public static final String ProfessorMcgonagall_Skill2 = "external_skills/external_skills/ProfessorMcgonagall_Skill2";
    public static final String Pumbaa_Skill2 = "external_skills/external_skills/Pumbaa_Skill2";
    public static final String Pumbaa_skill1 = "external_skills/external_skills/Pumbaa_skill1";
    public static final String QueenBruja_Skill1 = "external_skills/external_skills/QueenBruja_Skill1";
    public static final String QueenBruja_Skill2 = "external_skills/external_skills/QueenBruja_Skill2";
    public static final String Rebel_Skill1 = "external_skills/external_skills/Rebel_Skill1";
    public static final String Rebel_Skill2 = "external_skills/external_skills/Rebel_Skill2";
    public static final String Robot_Skill1 = "external_skills/external_skills/Robot_Skill1";
    public static final String Robot_Skill2 = "external_skills/external_skills/Robot_Skill2";
    public static final String RocketSheep_Skill1 = "external_skills/external_skills/RocketSheep_Skill1";
    public static final String RocketSheep_Skill2 = "external_skills/external_skills/RocketSheep_Skill2";
    /**
     * Brawler_Skill1 and Scarred_Brawler_Skill1 are unrelated entries: each is a whole string, and
     * get matches whole names, so sharing a word creates no link between them.
     */
    public static final String Scarred_Brawler_Skill1 = "external_skills/external_skills/Scarred_Brawler_Skill1";
    public static final String Scarred_Brawler_Skill2 = "external_skills/external_skills/Scarred_Brawler_Skill2";
    public static final String ScorpionPrince_Skill1 = "external_skills/external_skills/ScorpionPrince_Skill1";
    public static final String ScorpionPrince_Skill2 = "external_skills/external_skills/ScorpionPrince_Skill2";
    public static final String SerpentKing_Skill1 = "external_skills/external_skills/SerpentKing_Skill1";
    public static final String SerpentKing_Skill2 = "external_skills/external_skills/SerpentKing_Skill2";
    public static final String Shark_Skill1 = "external_skills/external_skills/Shark_Skill1";
    public static final String Shark_Skill2 = "external_skills/external_skills/Shark_Skill2";
    public static final String ShieldBreaker_Skill1 = "external_skills/external_skills/ShieldBreaker_Skill1";
    public static final String ShieldBreaker_Skill2 = "external_skills/external_skills/ShieldBreaker_Skill2";
    public static final String SkeletonKing_Skill1 = "external_skills/external_skills/SkeletonKing_Skill1";
    public static final String SkeletonKing_Skill2 = "external_skills/external_skills/SkeletonKing_Skill2";
    /**
     * SkellyKing2 follows SkeletonKing because at the fifth character 'l' (108) is above 'e'
     * (101). The digit 2 belongs to the name, not to a skill number, so the _Skill1 and _Skill2
     * suffixes still come after it.
     */
    public static final String SkellyKing2_Skill1 = "external_skills/external_skills/SkellyKing2_Skill1";
    public static final String SkellyKing2_Skill2 = "external_skills/external_skills/SkellyKing2_Skill2";
    public static final String Snail_Skill1 = "external_skills/external_skills/Snail_Skill1";
    public static final String Snail_Skill2 = "external_skills/external_skills/Snail_Skill2";
    public static final String Snow_Hulk_Skill1 = "external_skills/external_skills/Snow_Hulk_Skill1";
    public static final String Snow_Hulk_Skill2 = "external_skills/external_skills/Snow_Hulk_Skill2";
    public static final String Sorceress_Skill1 = "external_skills/external_skills/Sorceress_Skill1";
    public static final String Sorceress_Skill2 = "external_skills/external_skills/Sorceress_Skill2";
    public static final String SoulCollector_Skill1 = "external_skills/external_skills/SoulCollector_Skill1";
    public static final String SoulCollector_Skill2 = "external_skills/external_skills/SoulCollector_Skill2";
    public static final String SparkPhoenix_Skill1 = "external_skills/external_skills/SparkPhoenix_Skill1";
    public static final String SparkPhoenix_Skill2 = "external_skills/external_skills/SparkPhoenix_Skill2";
    public static final String SplashPhoenix_Skill1 = "external_skills/external_skills/SplashPhoenix_Skill1";
    public static final String SplashPhoenix_Skill2 = "external_skills/external_skills/SplashPhoenix_Skill2";
    public static final String Squid_Skill1 = "external_skills/external_skills/Squid_Skill1";
    public static final String Squid_Skill2 = "external_skills/external_skills/Squid_Skill2";
    public static final String StageMagician_Skill1 = "external_skills/external_skills/StageMagician_Skill1";
    public static final String StageMagician_Skill2 = "external_skills/external_skills/StageMagician_Skill2";
    public static final String Stoick_Skill1 = "external_skills/external_skills/Stoick_Skill1";
    public static final String Stoick_Skill2 = "external_skills/external_skills/Stoick_Skill2";
    public static final String SumoSloth_Skill1 = "external_skills/external_skills/SumoSloth_Skill1";
    public static final String SumoSloth_Skill2 = "external_skills/external_skills/SumoSloth_Skill2";
    public static final String SurgePhoenix_Skill1 = "external_skills/external_skills/SurgePhoenix_Skill1";
    public static final String SurgePhoenix_Skill2 = "external_skills/external_skills/SurgePhoenix_Skill2";
    public static final String Swashbuckler_Skill1 = "external_skills/external_skills/Swashbuckler_Skill1";
    public static final String Swashbuckler_Skill2 = "external_skills/external_skills/Swashbuckler_Skill2";
    public static final String Tabbigail_Skill1 = "external_skills/external_skills/Tabbigail_Skill1";
    public static final String Tabbigail_Skill2 = "external_skills/external_skills/Tabbigail_Skill2";
    public static final String TentacleSiren_Skill1 = "external_skills/external_skills/TentacleSiren_Skill1";
    public static final String TentacleSiren_Skill2 = "external_skills/external_skills/TentacleSiren_Skill2";
    public static final String TheBeast_Skill1 = "external_skills/external_skills/TheBeast_Skill1";
    public static final String TheBeast_Skill2 = "external_skills/external_skills/TheBeast_Skill2";
    /**
     * The_Grizz comes after TheBeast since '_' (95) is higher than 'B' (66) in character codes,
     * which is why names with underscores can land away from their alphabetical neighbours.
     */
    public static final String The_Grizz_Skill1 = "external_skills/external_skills/The_Grizz_Skill1";
    public static final String The_Grizz_Skill2 = "external_skills/external_skills/The_Grizz_Skill2";
    public static final String Tiger_Skill1 = "external_skills/external_skills/Tiger_Skill1";
    public static final String Tiger_Skill2 = "external_skills/external_skills/Tiger_Skill2";
    public static final String TurtleSamurai_Skill1 = "external_skills/external_skills/TurtleSamurai_Skill1";
    public static final String TurtleSamurai_Skill2 = "external_skills/external_skills/TurtleSamurai_Skill2";
    public static final String Unicorn_Skill2 = "external_skills/external_skills/Unicorn_Skill2";
    public static final String Unicorn_skill1 = "external_skills/external_skills/Unicorn_skill1";
    public static final String Valkyrie_Skill1 = "external_skills/external_skills/Valkyrie_Skill1";
    public static final String Valkyrie_Skill2 = "external_skills/external_skills/Valkyrie_Skill2";
    public static final String VampireBunny_Skill1 = "external_skills/external_skills/VampireBunny_Skill1";
    public static final String VampireBunny_Skill2 = "external_skills/external_skills/VampireBunny_Skill2";
    public static final String VeteranCaptain_Skill1 = "external_skills/external_skills/VeteranCaptain_Skill1";
    public static final String VeteranCaptain_Skill2 = "external_skills/external_skills/VeteranCaptain_Skill2";
    public static final String Viking_ShieldMaiden_Skill1 = "external_skills/external_skills/Viking_ShieldMaiden_Skill1";
    public static final String Viking_ShieldMaiden_Skill2 = "external_skills/external_skills/Viking_ShieldMaiden_Skill2";
    public static final String ViperPrince_Skill1 = "external_skills/external_skills/ViperPrince_Skill1";
    public static final String ViperPrince_Skill2 = "external_skills/external_skills/ViperPrince_Skill2";
    public static final String VoodooPrincess_Skill1 = "external_skills/external_skills/VoodooPrincess_Skill1";
    public static final String VoodooPrincess_Skill2 = "external_skills/external_skills/VoodooPrincess_Skill2";
    public static final String WaterElemental_skill1 = "external_skills/external_skills/WaterElemental_skill1";
    /**
     * Both the value and the field end in an underscore after skill2. WaterElemental_skill2
     * without it is a different string and is not declared in this class.
     */
    public static final String WaterElemental_skill2_ = "external_skills/external_skills/WaterElemental_skill2_";
    public static final String WaterMage_Skill1 = "external_skills/external_skills/WaterMage_Skill1";
    public static final String WaterMage_Skill2 = "external_skills/external_skills/WaterMage_Skill2";
    public static final String WaterSorceress_Skill1 = "external_skills/external_skills/WaterSorceress_Skill1";
    public static final String WaterSorceress_Skill2 = "external_skills/external_skills/WaterSorceress_Skill2";
    public static final String Wileecoyote_Skill1 = "external_skills/external_skills/Wileecoyote_Skill1";
    public static final String Wileecoyote_Skill2 = "external_skills/external_skills/Wileecoyote_Skill2";
    public static final String Wisp_Skill1 = "external_skills/external_skills/Wisp_Skill1";
    public static final String Wisp_Skill2 = "external_skills/external_skills/Wisp_Skill2";
    public static final String Worgen_Skill1 = "external_skills/external_skills/Worgen_Skill1";
    public static final String Worgen_Skill2 = "external_skills/external_skills/Worgen_Skill2";
    public static final String Wraith_Skill1 = "external_skills/external_skills/Wraith_Skill1";
    public static final String Wraith_Skill2 = "external_skills/external_skills/Wraith_Skill2";
    /**
     * Yeti_Skill2 has its partner far below as yeti_Skill1, with a lowercase y. The differing
     * first letter makes them separate fields and separate paths.
     */
    public static final String Yeti_Skill2 = "external_skills/external_skills/Yeti_Skill2";
    public static final String Yoda_Skill1 = "external_skills/external_skills/Yoda_Skill1";
    /**
     * Last of the character-named entries. Since each value embeds its own field name and Java
     * forbids two fields with the same name in one class, no two paths declared here are equal.
     */
    public static final String Yoda_Skill2 = "external_skills/external_skills/Yoda_Skill2";
    
    /**
     * From here names are lowercase with a skill_ prefix and carry no Skill1 or Skill2 suffix.
     * They sort after every capitalized name because lowercase 's' (115) is above any uppercase
     * letter, whose codes end at 'Z' (90). Each value still follows the prefix-plus-name rule, for
     * example external_skills/external_skills/skill_armor.
     */
    public static final String skill_armor = "external_skills/external_skills/skill_armor";
    public static final String skill_battle_prepped = "external_skills/external_skills/skill_battle_prepped";
    public static final String skill_berserker_s_call = "external_skills/external_skills/skill_berserker_s_call";
    public static final String skill_black_blood = "external_skills/external_skills/skill_black_blood";
    public static final String skill_bleed = "external_skills/external_skills/skill_bleed";
    public static final String skill_call_of_attunement = "external_skills/external_skills/skill_call_of_attunement";
    public static final String skill_call_of_insight = "external_skills/external_skills/skill_call_of_insight";
    /**
     * skill_cleave and skill_spell_cleave are separate entries; get matches the whole name, so one
     * is never returned for the other.
     */
    public static final String skill_cleave = "external_skills/external_skills/skill_cleave";
    public static final String skill_crit = "external_skills/external_skills/skill_crit";
    public static final String skill_cut_down = "external_skills/external_skills/skill_cut_down";
    public static final String skill_energetic_aura = "external_skills/external_skills/skill_energetic_aura";
    public static final String skill_execute = "external_skills/external_skills/skill_execute";
    public static final String skill_explosive_shields = "external_skills/external_skills/skill_explosive_shields";
    public static final String skill_flawless = "external_skills/external_skills/skill_flawless";
    public static final String skill_immortal = "external_skills/external_skills/skill_immortal";
    public static final String skill_in_the_shadows = "external_skills/external_skills/skill_in_the_shadows";
    public static final String skill_inner_soul = "external_skills/external_skills/skill_inner_soul";
    public static final String skill_keen_eyes = "external_skills/external_skills/skill_keen_eyes";
    public static final String skill_knockback = "external_skills/external_skills/skill_knockback";
    public static final String skill_last_breath = "external_skills/external_skills/skill_last_breath";
    public static final String skill_life_steal = "external_skills/external_skills/skill_life_steal";
    /**
     * The three skill_mana_ names share a stem and differ only after it. They run hound, skin,
     * source because 'h' is below 's', and then 'k' is below 'o'.
     */
    public static final String skill_mana_hound = "external_skills/external_skills/skill_mana_hound";
    public static final String skill_mana_skin = "external_skills/external_skills/skill_mana_skin";
    public static final String skill_mana_source = "external_skills/external_skills/skill_mana_source";
    public static final String skill_pacifist = "external_skills/external_skills/skill_pacifist";
    public static final String skill_payout = "external_skills/external_skills/skill_payout";
    public static final String skill_prepared = "external_skills/external_skills/skill_prepared";
    public static final String skill_rage = "external_skills/external_skills/skill_rage";
    public static final String skill_rampage = "external_skills/external_skills/skill_rampage";
    public static final String skill_regen = "external_skills/external_skills/skill_regen";
    public static final String skill_resilient = "external_skills/external_skills/skill_resilient";
    public static final String skill_resurrect = "external_skills/external_skills/skill_resurrect";
    public static final String skill_revenge = "external_skills/external_skills/skill_revenge";
    public static final String skill_sneaky = "external_skills/external_skills/skill_sneaky";
    public static final String skill_sniper = "external_skills/external_skills/skill_sniper";
    public static final String skill_spell_cleave = "external_skills/external_skills/skill_spell_cleave";
    public static final String skill_spread_shot = "external_skills/external_skills/skill_spread_shot";
    public static final String skill_sturdy = "external_skills/external_skills/skill_sturdy";
    public static final String skill_team_work = "external_skills/external_skills/skill_team_work";
    public static final String skill_tough = "external_skills/external_skills/skill_tough";
    public static final String skill_unstable = "external_skills/external_skills/skill_unstable";
    
    /**
     * Sits after the skill_ block purely by character-code order, since 'y' (121) is above 's'
     * (115). Its value keeps the lowercase y, so anything asking for this path must use that exact
     * spelling.
     */
    public static final String yeti_Skill1 = "external_skills/external_skills/yeti_Skill1";

    /**
     * This maps each constant of UI$external_skills$fields to its path string. The subclass
     * ExternalSkillPaths supplies the entries. Adding a field here without adding a matching
     * enum constant and map entry leaves that field unreachable through get().
     */
    private static final EnumMap<UI$external_skills$fields, String> pathsByField = new ExternalSkillPaths(UI$external_skills$fields.class);

    /**
     * Returns the path to whatever field is passed in. Returns empty string if
     * none is found. For internal use only.
     */
    protected static String get(String fieldName) {
        // The lookup receives the enum class, the caller's name and null, and whatever it returns
        // is cast to UI$external_skills$fields before use. The static String fields above take no
        // part in this step, so a name works here only through the enum, however the fields are
        // named. A null result sends get to the empty-string branch.
        final UI$external_skills$fields field = (UI$external_skills$fields) AdNetwork.tryValueOf(UI$external_skills$fields.class, fieldName, null);
        // A non-null constant becomes a path through one EnumMap read. The path is the map's entry
        // for that constant, so it equals the field of the same name only as far as
        // ExternalSkillPaths stores the same string. Class initialization finishes before get can
        // run and get only reads, so every caller sees the map as filled during that
        // initialization.
        if (field != null) return pathsByField.get(field);
        else return "";
    }
}
