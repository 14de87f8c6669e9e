package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootItemKind;

/**
 * Static lookup from an ItemType to the icon asset path used by the UI. The paths have no file
 * extension and mix several folders ("base/guild_icons", "base/epic",
 * "external_items/external_items", "external_skills/external_skills"), so the folder has to be
 * taken from each case and not inferred from the item's name or category.
 */
public final class UiIconPaths {

    /**
     * Returns the path listed in the switch for item, or, for any constant not listed there, a
     * path from one of the fallback helpers below. A null item throws a NullPointerException at
     * the switch, because switching on an enum reads its ordinal. Every listed case returns at
     * once, so the order of the cases does not matter and no case falls through to the next.
     */
    public static String getItemAssetPath(ItemType item) {
        // Add a case here whenever an item's icon does not follow the fallback rules after the
        // switch. Such an item includes any name containing "EPIC" whose art is not keyed by a
        // HeroType name, and any other name that does not match a LootItemKind constant.
        switch (item) {

            // These two items take their icons from the guild icon folder, not from the external
            // items folder used by most plain items.
            case CAP:
                return "base/guild_icons/Item_LevelCap";
            case HEART:
                return "base/guild_icons/Item_CrystalHeart";

            // These asset names are the lowercase snake_case form of the constant with an "item_"
            // prefix. For example, ARCANE_CODEX maps to item_arcane_codex. The later "Item_"
            // entries use CamelCase, so copy the exact spelling of the asset instead of deriving
            // it from the constant name.
            case ARCANE_CODEX:
                return "external_items/external_items/item_arcane_codex";
            case ARTISANS_TOUCH:
                return "external_items/external_items/item_artisans_touch";
            case BANES_BREATH:
                return "external_items/external_items/item_banes_breath";
            case BERSERKERS_FRENZY:
                return "external_items/external_items/item_berserkers_frenzy";
            case CONQUERORS_WRATH:
                return "external_items/external_items/item_conquerors_wrath";
            case DEEP_HAMMER:
                return "external_items/external_items/item_deep_hammer";
            case DEPLETED_SHARD:
                return "external_items/external_items/item_depleted_shard";
            case DWARVEN_BLADE:
                return "external_items/external_items/item_dwarven_blade";
            case ELEMENTALIST_CANE:
                return "external_items/external_items/item_elementalist_cane";
            case ENDLESS_HOURGLASS:
                return "external_items/external_items/item_endless_hourglass";
            case EYE_OF_THE_KEEN:
                return "external_items/external_items/item_eye_of_the_keen";
            case HEROES_EDGES:
                return "external_items/external_items/item_heroes_edges";
            case KATHOS_ROOT:
                return "external_items/external_items/item_kathos_root";
            case LEATHER_BANDOLIER:
                return "external_items/external_items/item_leather_bandolier";
            case LUNESTRA_MIRROR:
                return "external_items/external_items/item_lunestra_mirror";
            case LUNESTRAS_BRILLIANCE:
                return "external_items/external_items/item_lunestras_brilliance";
            case LUNESTRAS_OCULUS:
                return "external_items/external_items/item_lunestras_oculus";
            case MALIKS_SIGNET:
                return "external_items/external_items/item_maliks_signet";
            case ORB_OF_ELEMENTS:
                return "external_items/external_items/item_orb_of_elements";
            case RAVENCLAW_FETISH:
                return "external_items/external_items/item_ravenclaw_fetish";
            case RING_OF_INSIGHT:
                return "external_items/external_items/item_ring_of_insight";
            case ROD_OF_CUNNING:
                return "external_items/external_items/item_rod_of_cunning";
            case SCRIBES_JOURNAL:
                return "external_items/external_items/item_scribes_journal";
            case SERPENTS_KISS:
                return "external_items/external_items/item_serpents_kiss";
            case SERRATED_DAGGER:
                return "external_items/external_items/item_serrated_dagger";
            case SINNERS_REMORSE:
                return "external_items/external_items/item_sinners_remorse";
            case VANQUISHER_AMULET:
                return "external_items/external_items/item_vanquisher_amulet";

            // Several epic item constants point at art named after a different internal hero name.
            // For example, HAPPYPOTAMUS_EPIC uses BABY_HIPPO_EPIC. Because of this, the asset file
            // name cannot be built from the constant name for these entries.
            case HAPPYPOTAMUS_EPIC:
                return "base/epic/BABY_HIPPO_EPIC";
            case BROGUE_ROWMAN_EPIC:
                return "base/epic/BROGUE_ROWMAN_EPIC";
            case TABBIGAIL_EPIC:
                return "base/epic/TABBIGAIL_EPIC";

            // From here the asset names are CamelCase with an "Item_" prefix. Some do not spell
            // the constant word for word: DWARVEN_LAWN_GNOME maps to Item_LawnGnome, and
            // HEELS_OF_QUESTIONING maps to Item_HeelsOfQuesting. Keep the spelling of the asset
            // when editing.
            case LEFT_CUFFLINK:
                return "external_items/external_items/Item_LeftCufflink";
            case RIGHT_CUFFLINK:
                return "external_items/external_items/Item_RightCufflink";
            case DWARVEN_GOLF_CLUB:
                return "external_items/external_items/Item_DwarvenGolfClub";
            case DWARVEN_LAWN_GNOME:
                return "external_items/external_items/Item_LawnGnome";
            case BAKLAVA:
                return "external_items/external_items/Item_Baklava";
            case BEARDS_BIWEEKLY:
                return "external_items/external_items/Item_BeardsBiweekly";
            case HAMMER:
                return "external_items/external_items/Item_Hammer";
            case BATTERING_RAM:
                return "external_items/external_items/Item_BatteringRam";
            case BATTLEFAX:
                return "external_items/external_items/Item_Battlefax";
            case GOATEE:
                return "external_items/external_items/Item_Goatee";
            case LAVA_LOAFERS:
                return "external_items/external_items/Item_LavaLoafers";
            case CRAB_SHIELD:
                return "external_items/external_items/Item_CrabShield";
            case HEELS_OF_QUESTIONING:
                return "external_items/external_items/Item_HeelsOfQuesting";
            case COLD_HAMMER:
                return "external_items/external_items/Item_ColdHammer";
            case VAMPIRE_CRYSTAL:
                return "external_items/external_items/Item_VampireCrystal";
            case SECURIKITTY:
                return "external_items/external_items/Item_Securikitty";
            case MURAL_HELM:
                return "external_items/external_items/Item_MuralHelm";
            case SKULL_GROG:
                return "external_items/external_items/Item_SkullGrog";
            case CAT_A_PULT:
                return "external_items/external_items/Item_CataPult";
            case GLOW_BOW:
                return "external_items/external_items/Item_GlowBow";
            case BEAR_CLAW:
                return "external_items/external_items/Item_BearClaw";
            case DRAGON_RING:
                return "external_items/external_items/Item_DragonRing";
            case DWARVEN_TRIKE:
                return "external_items/external_items/Item_DwarvenTrike";
            case LUCKY_COINS:
                // This asset name starts with a lowercase letter after the prefix,
                // "Item_luckyCoins", unlike the entries around it. Keep it exactly as written.
                return "external_items/external_items/Item_luckyCoins";
            case OCTOPOTION:
                return "external_items/external_items/Item_Octopotion";
            case CANDY_SWORDS:
                return "external_items/external_items/Item_CandySwords";
            // These epic items are named after their display name, while the art under base/epic
            // uses another name. For example, HARE_RAISER_EPIC maps to VAMPIRE_BUNNY_EPIC, and
            // BONE_BARRON_EPIC maps to SKELLYKING2_EPIC.
            case HARE_RAISER_EPIC:
                return "base/epic/VAMPIRE_BUNNY_EPIC";
            case SPROUT_PHOENIX_EPIC:
                return "base/epic/EARTH_PHOENIX_EPIC";
            case SHINY_SPINY_EPIC:
                return "base/epic/GEODE_HEDGEHOG_EPIC";
            case CRIMSON_CULTIST_EPIC:
                return "base/epic/BLOOD_MAGE_EPIC";
            case PRIZE_FIGHTER_EPIC:
                return "base/epic/BRAWLER_EPIC";
            case SOUL_PHOENIX_EPIC:
                return "base/epic/HEART_PHOENIX_EPIC";
            case EXILED_EMPRESS_EPIC:
                return "base/epic/VOODOO_PRINCESS_EPIC";
            case DRAMA_LLAMA_EPIC:
                return "base/epic/DRAMA_LLAMA_EPIC";
            case TUBBY_TRAVELLER_EPIC:
                return "base/epic/PANDA_MAGE_EPIC";
            case VALKYRIE_EPIC:
                return "base/epic/VALKYRIE_EPIC";
            case FLINT_LOCK_EPIC:
                return "base/epic/DEATH_NINJA_EPIC";
            case GREEN_BANDIT_EPIC:
                return "base/epic/BIG_GAME_HUNTER_EPIC";
            case MACABRE_MEDIC_EPIC:
                return "base/epic/PLAGUE_DOCTOR_EPIC";
            case BOUNCING_BASHER_EPIC:
                return "base/epic/KANGAROO_EPIC";
            case QUEEN_BRUJA_EPIC:
                return "base/epic/QUEEN_BRUJA_EPIC";
            case BAA_ZOOKA_EPIC:
                return "base/epic/ROCKET_SHEEP_EPIC";
            case SHORT_STACK_EPIC:
                return "base/epic/PANCAKES_EPIC";
            case FROST_BITER_EPIC:
                return "base/epic/YETI_EPIC";
            case SASSY_SLASHER_EPIC:
                return "base/epic/MUSKETEER_EPIC";
            case FATHER_FOREST_EPIC:
                return "base/epic/ENT_EPIC";
            case BONE_BARRON_EPIC:
                return "base/epic/SKELLYKING2_EPIC";
            case EVIL_SILLY_STRAW:
                return "external_items/external_items/Item_EvilSillyStraw";
            case WIZARDS_COMB:
                return "external_items/external_items/Item_WizardsComb";
            case NOBILITEA:
                return "external_items/external_items/Item_Nobilitea";
            case PUNCHING_GLOVE:
                return "external_items/external_items/Item_PunchingGlove";
            case HAIL_FLAIL:
                return "external_items/external_items/Item_HailFlail";
            case TEDDY_BEAR_BACKPACK:
                return "external_items/external_items/Item_TeddyBearBackpack";
            case MISSING_PUZZLE_PIECE:
                return "external_items/external_items/Item_MissingPuzzlePiece";
            case CAT_TOY:
                return "external_items/external_items/Item_CatToy";
            case PET_ROCK:
                return "external_items/external_items/Item_PetRock";
            case FISH_FOSSIL:
                return "external_items/external_items/Item_FishFossil";
            case HOT_CHOCOLATE:
                return "external_items/external_items/Item_HotChocolate";
            case BUBBLE_GUN:
                return "external_items/external_items/Item_BubbleGun";
            case WAVING_WAND:
                return "external_items/external_items/Item_WavingWand";
            case KEYCHAIN_FRYING_PAN:
                // The prefix here is lowercase "item_" followed by CamelCase, which differs from
                // both naming patterns used elsewhere.
                return "external_items/external_items/item_KeychainFryingPan";
            case TREE_AMULET:
                return "external_items/external_items/Item_TreeAmulet";
            case BUBBLE_WRAP_ARMOR:
                return "external_items/external_items/Item_BubbleWrap";

            // This group of epic items is also matched by hand. UNICORN_EPIC and WRAITH_EPIC use
            // art under other names, SPARKLE_PONY_EPIC and GRAVE_WRAITH_EPIC.
            case UNICORN_EPIC:
                return "base/epic/SPARKLE_PONY_EPIC";
            case SCARRED_BRAWLER_EPIC:
                return "base/epic/SCARRED_BRAWLER_EPIC";
            case REBEL_EPIC:
                return "base/epic/REBEL_EPIC";
            case WRAITH_EPIC:
                return "base/epic/GRAVE_WRAITH_EPIC";
            case ENGINEER_EPIC:
                return "base/epic/ENGINEER_EPIC";

            case GREAT_APE:
                return "external_items/external_items/item_great_ape";
            case DRAGON_KING:
                return "external_items/external_items/item_dragon_king";
            case GRAND_MONARCH:
                return "external_items/external_items/item_grand_monarch";

            // Skill-type items take their icons from the external skills folder. The exceptions
            // are SKILL_HEAVY, which is in the external items folder, and SKILL_MANA_VAMPIRE,
            // which uses the skill_mana_hound art.
            case SKILL_RAGE:
                return "external_skills/external_skills/skill_rage";

            // These epic items are stored in external_items instead of base/epic. WARP_MAGE_EPIC
            // uses the SORCERESS_EPIC art.
            case SERPENT_KING_EPIC:
                return "external_items/external_items/SERPENT_KING_EPIC";
            case WARP_MAGE_EPIC:
                return "external_items/external_items/SORCERESS_EPIC";

            case SKILL_HEAVY:
                return "external_items/external_items/SKILL_HEAVY";

            case LION_KNIGHT_EPIC:
                return "external_items/external_items/LION_KNIGHT_EPIC";

            case WRAITH_SKILL1:
                return "external_skills/external_skills/Wraith_Skill1";

            case SKILL_MANA_VAMPIRE:
                return "external_skills/external_skills/skill_mana_hound";

            case OWLBEAR_SKILL1:
                return "external_skills/external_skills/Owlbear_Skill1";
            case NOOBHERO_SKILL1:
                return "external_skills/external_skills/NoobHero_Skill1";
            case ENGINEER_SKILL2:
                return "external_skills/external_skills/Engineer_Skill2";
            case PROFESSORMCGONAGALL_SKILL2:
                return "external_skills/external_skills/ProfessorMcgonagall_Skill2";
            case PUMBAA_SKILL1:
                return "external_skills/external_skills/Pumbaa_skill1";

            // The emblem items live in the guild icon folder and use lowercase snake_case names.
            // EMB_OF_DRAGON maps to the plural "emblem_of_dragons".
            case EMB_OF_BEES:
                return "base/guild_icons/item_emblem_of_bees";
            case EMB_OF_DRAGON:
                return "base/guild_icons/item_emblem_of_dragons";
            case EMB_OF_DUCKS:
                return "base/guild_icons/item_emblem_of_ducks";
            case EMB_OF_ELEMENTS:
                return "base/guild_icons/item_emblem_of_elements";
            case EMB_OF_GEARS:
                return "base/guild_icons/item_emblem_of_gears";
            case EMB_OF_HEROES:
                return "base/guild_icons/item_emblem_of_heroes";
            case EMB_OF_KINGS:
                return "base/guild_icons/item_emblem_of_kings";
            case EMB_OF_MAGIC:
                return "base/guild_icons/item_emblem_of_magic";
            case EMB_OF_NECROMANCY:
                return "base/guild_icons/item_emblem_of_necromancy";

            case SHRINE_GODDESS:
                return "base/guild_icons/GuildIcon_ShrineGoddess";
            case FOREST_MASTER:
                return "base/guild_icons/GuildIcon_ForestMaster";
            case DUNGEON_LORD:
                return "base/guild_icons/GuildIcon_DungeonLord";

            case SMILE_POTION:
                return "external_items/external_items/Item_SmilePotion";
            case RULER_SWORD:
                return "external_items/external_items/Item_SwordOfTheRuler";
            case HOT_PEPPER:
                return "external_items/external_items/Item_HotPepper";
            case RIGHT_ICE:
                return "external_items/external_items/Item_RightIce";
            case ELF_WINE:
                return "external_items/external_items/Item_ElfWine";
            case GREMLIN_LIGHTER:
                return "external_items/external_items/Item_GremlinLighter";
            case LOUDSPEAKER_SWORD:
                return "external_items/external_items/Item_LoudspeakerSword";
            case CROW_ARROW:
                return "external_items/external_items/Item_CrowArrow";
            case ICED_TEA:
                return "external_items/external_items/Item_GlassofIcedTea";

            // These GEAR_1 epic items have no "_GEAR_1" in their asset names.
            // SCARRED_BRAWLER_GEAR_1_EPIC returns the same path as SCARRED_BRAWLER_EPIC, so the
            // two items share one icon.
            case WISP_GEAR_1_EPIC:
                return "base/epic/WISP_EPIC";
            case SCARRED_BRAWLER_GEAR_1_EPIC:
                return "base/epic/SCARRED_BRAWLER_EPIC";
            case CHOSEN_ONE_GEAR_1_EPIC:
                return "base/epic/CHOSEN_ONE_EPIC";
            case TIMELY_HAMMER:
                return "external_items/external_items/Item_TimelyHammer";
            case TENTACLE_SUSHI:
                return "external_items/external_items/Item_TentacleSushi";
            case HATCHED_DRAGON_EGG:
                return "external_items/external_items/Item_HatchedDragonEgg";
            case TOKEN_ANTLERS:
                return "external_items/external_items/Item_TokenAntlers";
            case CYBERSAURUS_PLATE:
                return "external_items/external_items/Item_CybersaurusPlate";
            case RAIN_BOW:
                return "external_items/external_items/Item_RainBow";
            case CLEAVER:
                return "external_items/external_items/Item_Cleaver";
            case GREETING_ICE:
                return "external_items/external_items/Item_GreetingIce";
            case FOUNDERS_CROWN:
                return "external_items/external_items/Item_FoundersCrown";
            // The constant is spelled ANCIENT_FREEZE, but the asset is Item_AncientFrieze.
            // Renaming either side alone would break the lookup.
            case ANCIENT_FREEZE:
                return "external_items/external_items/Item_AncientFrieze";

            case SCALE_ARMOR:
                return "external_items/external_items/Item_ScaleArmor";
            case BATTLE_NEEDLE:
                return "external_items/external_items/Item_BattleNeedle";
            case HORSE_BOOTS:
                return "external_items/external_items/Item_Horseboots";
            case SADDLE:
                return "external_items/external_items/Item_Saddle";
            case LEFT_SANDAL:
                return "external_items/external_items/Item_LeftSandal";
            case RIGHT_SANDAL:
                return "external_items/external_items/Item_RightSandal";
            case TWO_SANDALS:
                return "external_items/external_items/Item_TwoSandals";
            case VAMPIRE_BAT:
                return "external_items/external_items/Item_VampireBat";
            case SINISTER_CHOCOLATE:
                return "external_items/external_items/Item_SinisterChocolate";
            case CLUB_SANDWICH:
                return "external_items/external_items/Item_ClubSandwich";
            case RED_HERRING:
                return "external_items/external_items/Item_RedHerring";
            case WINGED_ZIPPER:
                return "external_items/external_items/Item_WingedZipper";
            case TACTICAL_ORIGAMI:
                return "external_items/external_items/Item_TacticalOrigami";
            case SKELETON_CHART:
                return "external_items/external_items/Item_SkeletonChart";
            case OFFICIAL_SEAL:
                return "external_items/external_items/Item_OfficialSeal";
            case KNIFED_BOOK:
                return "external_items/external_items/Item_KnifedBook";
            case WHIRLY_GIG:
                return "external_items/external_items/Item_WhirlyGig";
            case COW_KNIFE:
                return "external_items/external_items/Item_CowKnife";
            case PRESERVED_HAMMER:
                return "external_items/external_items/Item_PreservedHammer";
            case STORM_CLOUD_SHOULDERPADS:
                return "external_items/external_items/Item_StormCloudShoulderPads";
            case RIGHT_GLOVE:
                return "external_items/external_items/Item_RightGlove";
            case LEFT_GLOVE:
                return "external_items/external_items/Item_LeftGlove";
            case PAIR_OF_GLOVES:
                return "external_items/external_items/Item_PairOfGloves";
            case SAFE_TOKEN:
                return "external_items/external_items/Item_SafeToken";
            case DRAGON_SCALE:
                return "external_items/external_items/Item_DragonScale";
            case LOST_LETTER:
                return "external_items/external_items/Item_LostLetter";
            case CACKLING_CAULDRON:
                return "external_items/external_items/Item_CacklingCauldron";
            case JESTERS_HAT:
                return "external_items/external_items/Item_JestersHat";
            case STAINED_GLASS:
                return "external_items/external_items/Item_StainedGlass";
            // The constant is spelled ELIXER_OF_YOUTH, but the asset is Item_ElixirOfYouth, so
            // keep the asset spelling as written.
            case ELIXER_OF_YOUTH:
                return "external_items/external_items/Item_ElixirOfYouth";
            case SPIKED_SADDLE:
                return "external_items/external_items/Item_SpikedSaddle";
            case TELESCOPIC_AXE:
                return "external_items/external_items/Item_TelescopicAxe";
            case CRISSCROSS_BOW:
                return "external_items/external_items/Item_CrisscrossBow";
            case MEAT_MALLET:
                return "external_items/external_items/Item_MeatMallet";
            case SAILING_JAVELIN:
                return "external_items/external_items/Item_SailingJavelin";
            case PAPER_CHAINMAIL:
                return "external_items/external_items/Item_PaperChainmail";
            case KITE_SHIELD:
                return "external_items/external_items/Item_KiteShield";

            // In this block, some epics are stored in external_items and the rest in base/epic.
            // Check which folder holds each asset before moving an entry.
            case AIR_ELEMENTAL_EPIC:
                return "external_items/external_items/AIR_ELEMENTAL_EPIC";
            case ANTIHERO_EPIC:
                return "base/epic/ANTIHERO_EPIC";
            case BABY_MECH_EPIC:
                return "base/epic/BABY_MECH_EPIC";
            case BIG_AND_SILENT_EPIC:
                return "external_items/external_items/BIG_AND_SILENT_EPIC";
            case DARK_GUARD_EPIC:
                return "base/epic/DARK_GUARD_EPIC";
            case DRAGONKIN_EPIC:
                return "base/epic/DRAGONKIN_EPIC";
            // ENGINEER_2_EPIC returns the same path as ENGINEER_EPIC, so both items show one icon.
            case ENGINEER_2_EPIC:
                return "base/epic/ENGINEER_EPIC";
            case GELATINOUS_CUBE_EPIC:
                return "base/epic/GELATINOUS_CUBE_EPIC";
            case GRUG_EPIC:
                return "base/epic/GRUG_EPIC";
            case HIGHWAYMAN_EPIC:
                return "base/epic/HIGHWAYMAN_EPIC";
            case HOUSE_EPIC:
                return "base/epic/HOUSE_EPIC";
            case HULK_EPIC:
                return "base/epic/HULK_EPIC";
            case ICEBERG_EPIC:
                return "base/epic/ICEBERG_EPIC";
            case KATNISS_EPIC:
                return "base/epic/KATNISS_EPIC";
            // Some asset names drop the underscores from the constant: LADY_KNIFE_FIGHTER_EPIC
            // maps to LADYKNIFEFIGHTER_EPIC, and VETERAN_CAPTAIN_EPIC maps to VETERANCAPTAIN_EPIC.
            case LADY_KNIFE_FIGHTER_EPIC:
                return "base/epic/LADYKNIFEFIGHTER_EPIC";
            case LEGOLASS_EPIC:
                return "base/epic/LEGOLASS_EPIC";
            case LIGHT_WARDEN_EPIC:
                return "base/epic/LIGHT_WARDEN_EPIC";
            case MAGIC_KNIGHT_EPIC:
                return "base/epic/MAGIC_KNIGHT_EPIC";
            case MAGIC_SHREK_EPIC:
                return "base/epic/MAGIC_SHREK_EPIC";
            case MASS_DESTRUCTION_EPIC:
                return "base/epic/MASS_DESTRUCTION_EPIC";
            case NECROMANCER_EPIC:
                return "base/epic/NECROMANCER_EPIC";
            case NOOB_HERO_EPIC:
                return "base/epic/NOOB_HERO_EPIC";
            case OLD_ALCHEMIST_EPIC:
                return "base/epic/OLD_ALCHEMIST_EPIC";
            case ORB_DWARF_EPIC:
                return "external_items/external_items/ORB_DWARF_EPIC";
            case OWLBEAR_EPIC:
                return "base/epic/OWLBEAR_EPIC";
            case PANTHER_STALKER_EPIC:
                return "external_items/external_items/PANTHER_STALKER_EPIC";
            case PIXIE_EPIC:
                return "base/epic/PIXIE_EPIC";
            case PRINCESS_BUTTERCUP_EPIC:
                return "external_items/external_items/PRINCESS_BUTTERCUP_EPIC";
            case PROFESSOR_MCGONAGALL_EPIC:
                return "base/epic/PROFESSOR_MCGONAGALL_EPIC";
            case PUMBAA_EPIC:
                return "base/epic/PUMBAA_EPIC";
            case SIREN_EPIC:
                return "external_items/external_items/SIREN_EPIC";
            // For the phoenix epics, the asset names do not follow the constant names.
            // SPARK_PHOENIX_EPIC uses SURGE_PHOENIX_EPIC, and SIZZLE_PHOENIX_EPIC uses
            // SPARK_PHEONIX_EPIC. These are matched by hand and must not be derived from the
            // constant names.
            case SPARK_PHOENIX_EPIC:
                return "external_items/external_items/SURGE_PHOENIX_EPIC";
            case SPLASH_PHOENIX_EPIC:
                return "external_items/external_items/SPLASH_PHOENIX_EPIC";
            case STOICK_EPIC:
                return "base/epic/STOICK_EPIC";
            case STORM_WIZARD_EPIC:
                return "base/epic/STORM_WIZARD_EPIC";
            case SIZZLE_PHOENIX_EPIC:
                return "external_items/external_items/SPARK_PHEONIX_EPIC";
            case SWASHBUCKLER_EPIC:
                return "base/epic/SWASHBUCKLER_EPIC";
            case THE_BEAST_EPIC:
                return "base/epic/THE_BEAST_EPIC";
            case THE_GRIZZ_EPIC:
                return "base/epic/THE_GRIZZ_EPIC";
            case TURTLE_SAMURAI_EPIC:
                return "external_items/external_items/TURTLE_SAMURAI_EPIC";
            case TWIN_TRACKERS_EPIC:
                return "base/epic/TWIN_TRACKERS_EPIC";
            case VETERAN_CAPTAIN_EPIC:
                return "base/epic/VETERANCAPTAIN_EPIC";
            case VIKING_SHIELDMAIDEN_EPIC:
                return "base/epic/VIKING_SHIELDMAIDEN_EPIC";
            case VIPER_PRINCE_EPIC:
                return "external_items/external_items/VIPER_PRINCE_EPIC";
            case WAR_BLADE_EPIC:
                return "base/epic/WAR_BLADE_EPIC";
            case WATER_ELEMENTAL_EPIC:
                return "base/epic/WATER_ELEMENTAL_EPIC";
            case WILE_E_COYOTE_EPIC:
                return "base/epic/WILE_E_COYOTE_EPIC";
            case WILLOW_DRUID_EPIC:
                return "base/epic/WILLOW_DRUID_EPIC";
            case WORGEN_EPIC:
                return "base/epic/WORGEN_EPIC";
            case YODA_EPIC:
                return "base/epic/YODA_EPIC";
            case SKELETON_KING_EPIC:
                return "base/epic/SKELETON_KING_EPIC";
            case DEMON_BOOK_EPIC:
                return "base/epic/DEMON_BOOK_EPIC";
            case CLERIC_EPIC:
                return "base/epic/CLERIC_EPIC";
        }

        // Items without a fixed path fall back to the hero epic icon or the loot item icon
        if (item.name().contains("EPIC")) {
            // This test matches "EPIC" anywhere in the name, not only as a suffix. So any unlisted
            // constant whose name contains those letters goes to the hero epic icon, never to the
            // loot item icon. The item name is passed to tryValueOf with null as the fallback
            // argument. That means the hero icon helper receives whatever tryValueOf gives back
            // when the name does not match a HeroType constant, so epic items named unlike their
            // hero need an explicit case above.
            return getGearEpicIcon(AdNetwork.tryValueOf(HeroType.class, item.name(), null));
        } else {
            // Every unlisted constant without "EPIC" in its name is parsed by its exact name as a
            // LootItemKind. This path works only when both enums share the same constant name. Add
            // a case above for any new item that does not share a name with a LootItemKind
            // constant.
            return getItemIconPath(EnumParser.lookup(LootItemKind.class, item.name()));
        }
    }
}
