/*
 * Maps unit types to lowercase snake_case asset names and back. A static block fills the lookup
 * maps, then checks that every unit type, after getAssetType redirects aliases, reaches a
 * registered type. It then precomputes, for each asset name, the other names that extend it.
 * Effect names flow through getUnitTypeForEffectName and getUnitTypeByName into
 * unitTypesByAssetName, and getAssetName scans the same map in the other direction.
 */
package com.prirevik.voxelgo.assets;

import com.prirevik.voxelgo.g3d.Particle3DType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UnitAssetRegistry {

    /**
     * Maps each asset name to the other registered names that begin with it; it is filled once at
     * the end of the static block.
     */
    private static Map<String, List<String>> variantsByAssetName = new HashMap<>();
    /**
     * Main lookup from lowercase snake_case asset name to unit type. It is public and mutable, but
     * getVariants and the startup check reflect only the entries present when the static block
     * ran.
     */
    public static final Map<String, UnitType> unitTypesByAssetName = new HashMap<>();
    /**
     * Holds mixed-case NPC names such as Tentacle_NpcRanged apart from unitTypesByAssetName, so
     * getUnitTypeByName and getAssetName never match them.
     */
    private static Map<String, UnitType> npcUnitTypes = new HashMap<>();
    /**
     * Holds every type passed to register; the static block's check tests aliased types against
     * this set, not against the map values.
     */
    private static EnumSet<UnitType> mappedUnitTypes = EnumSet.noneOf(UnitType.class);

    /**
     * Returns the stored ArrayList itself, so a caller that changes it changes what later callers
     * see; unknown names get an immutable empty list. For example, chosen_one yields a list
     * holding chosen_one_armor.
     */
    public static List<String> getVariants(String assetName) {
        return variantsByAssetName.containsKey(assetName) ? variantsByAssetName.get(assetName) : Collections.<String>emptyList();
    }

    /**
     * Re-registering a name with the same type changes nothing. A different type on an existing
     * name would replace the map entry, while the old type stayed in mappedUnitTypes.
     */
    private static void register(String assetName, UnitType unitType) {
        unitTypesByAssetName.put(assetName, unitType);
        mappedUnitTypes.add(unitType);
    }

    /**
     * Writes only npcUnitTypes and does not add the type to mappedUnitTypes. Such types pass the
     * startup check only through getAssetType, which sends both tentacle NPCs to SPECIAL_TENTACLE.
     */
    private static void registerNpc(String assetName, UnitType unitType) {
        npcUnitTypes.put(assetName, unitType);
    }

    /**
     * Redirects types that reuse another unit's asset, for example BOSS_WRAITH to WRAITH and
     * KAIJU_BUDDY to DRAGON_HEIR; any other type returns itself. The redirect is one step, and no
     * target here is itself a case label.
     */
    public static UnitType getAssetType(UnitType unitType) {
        switch(unitType) {
        case KAIJU_BUDDY:
            return UnitType.DRAGON_HEIR;
        case KAIJU_DUMMY:
            return UnitType.STOICK;
        case TEST_DUMMY:
            return UnitType.DARK_MAGICAL_GIRL;
        case NPC_WRAITH_ACOLYTE:
            return UnitType.NPC_PURPLE_ACOLYTE;
        case NPC_WRAITH_MINION:
            return UnitType.NPC_TURTLE_MINION;
        case BOSS_POISON_MAGE:
            return UnitType.POISON_MAGE;
        case BOSS_WRAITH:
            return UnitType.WRAITH;
        case BOSS_DRAGON_HEIR:
            return UnitType.DRAGON_HEIR;
        case SPECIAL_WARP_MAGE_SHADOW:
            return UnitType.WARP_MAGE;
        case NPC_TENTACLE_MELEE:
        case NPC_TENTACLE_RANGED:
            return UnitType.SPECIAL_TENTACLE;
        case SPECIAL_EMPRESS_SHADOW:
            return UnitType.EXILED_EMPRESS;
        default:
            return unitType;
        }
    }

    /**
     * Both getUnitType overloads pass the effect's name() to the same parser, so a ParticleEffect2
     * and a Particle3DType with equal names resolve to the same type.
     */
    public static UnitType getUnitType(ParticleEffect2 effect) {
        return getUnitTypeForEffectName(effect.name());
    }

    /**
     * The same rule for 3D particle types: their names start with the owning unit's name too.
     */
    public static UnitType getUnitType(Particle3DType effect) {
        return getUnitTypeForEffectName(effect.name());
    }

    /**
     * Takes the text before the first underscore and parses it as a CamelCase unit name; the
     * result is null when no key matches. Example: FireMage_Burst becomes FireMage, then
     * fire_mage, which is registered as INFERNESSA.
     */
    private static UnitType getUnitTypeForEffectName(String name) {
        int separator = name.indexOf("_");
        // A name with no underscore, or one that starts with one (separator -1 or 0), is parsed
        // whole.
        if(separator > 0) {
            name = name.substring(0, separator);
        }

        return getUnitTypeByName(name);
    }

    // Converts a CamelCase name to the snake_case asset name and looks it up.
    public static UnitType getUnitTypeByName(String name) {
        // Keeps the first character as is and puts an underscore before each later uppercase
        // letter, while digits pass through. HollowKing becomes hollow_king, and SkeletonKing2
        // becomes skeleton_king2. Consecutive capitals are split, so AB gives a_b, and an empty
        // name throws StringIndexOutOfBoundsException at charAt(0).
        StringBuilder builder = new StringBuilder();
        builder.append(name.charAt(0));

        for(int i = 1; i < name.length(); ++i) {
            if(Character.isUpperCase(name.charAt(i))) {
                builder.append('_');
            }

            builder.append(name.charAt(i));
        }

        name = builder.toString();
        return unitTypesByAssetName.get(name.toLowerCase(Locale.US));
    }

    /**
     * Looks a type up in reverse by a linear scan of the map entries, returning the first key, in
     * HashMap iteration order, whose value is identical to unitType. It does not apply
     * getAssetType. So KAIJU_BUDDY, which no register call names, falls back to kaiju_buddy, and
     * NPC_TENTACLE_RANGED gives npc_tentacle_ranged rather than its npcUnitTypes key.
     */
    public static String getAssetName(UnitType unitType) {
        Iterator<Map.Entry<String, UnitType>> iterator = unitTypesByAssetName.entrySet().iterator();

        String assetName;
        do {
            if(!iterator.hasNext()) {
                assetName = null;
                break;
            }

            Map.Entry<String, UnitType> entry = iterator.next();
            if(entry.getValue() == unitType) {
                assetName = entry.getKey();
                break;
            }
        } while(true);

        if(assetName == null) {
            // Falls back to the enum name in lower case, using Locale.US like the lookup above.
            return unitType.name().toLowerCase(Locale.US);
        } else {
            return assetName;
        }
    }

    static {
        // Keys are lowercase snake_case because getUnitTypeByName lowercases before looking up, so
        // a key with a capital letter could never be found by it. Repeated pairs such as wraith or
        // dark_sorceress put the same entry again and have no effect. The static fields above are
        // initialized first, in textual order, so the maps exist when these calls run.
        register("eggsecutioner", UnitType.EGGSECUTIONER);
        register("hollow_king", UnitType.HOLLOW_KING);
        register("magpie_mage", UnitType.MAGPIE_MAGE);
        register("earth_sorceress", UnitType.ROCKTESSA);
        register("air_sorceress", UnitType.GAIL_FORCE);
        register("plunger_boi", UnitType.PLUNGER_BOI);
        register("water_sorceress", UnitType.HYDRESSA);
        register("lightning_mage", UnitType.ELECTRESSA);
        register("scorpion_prince", UnitType.VENOM_FIST);
        register("demon_lord", UnitType.BRIMSTONE);
        register("granny_gardener", UnitType.GRANNY_GARDENER);
        register("cyber_punk_ninja", UnitType.CYBER_STRIKE);
        register("fire_mage", UnitType.INFERNESSA);
        register("tiger", UnitType.SABER_TOOTH);
        register("squid", UnitType.LIL_SQUID);
        register("shield_breaker", UnitType.FIERCE_PHARAOH);
        register("soul_collector", UnitType.SOUL_COLLECTOR);
        register("jinn", UnitType.FACELESS_ONE);
        register("alien", UnitType.BEEP_BORP);
        register("janitor_knight", UnitType.BROOM_GUARD);
        register("robot", UnitType.AUTOMA_TOM);
        register("bumble_bee", UnitType.BEEATRICE);
        register("pirate", UnitType.DAISY_JONES);
        register("magpie_mage", UnitType.MAGPIE_MAGE);
        register("hollow_king", UnitType.HOLLOW_KING);
        register("eggsecutioner", UnitType.EGGSECUTIONER);
        register("dark_sorceress", UnitType.NYX);
        register("leaf_baby", UnitType.SPROUT);
        register("dark_sorceress", UnitType.NYX);
        register("light_sorceress", UnitType.LUMINESSA);
        register("elven_bard", UnitType.LOUD_LARRY);
        register("narwhal", UnitType.HAIL_WHALE);
        register("minotaur", UnitType.BULL_DOZER);
        register("dwarf_mage", UnitType.TINKER_TOT);
        register("faun_enchantress", UnitType.MISCHIEVOUS_MUSE);
        register("sumo_sloth", UnitType.SLOW_MOE);
        register("barista_mage", UnitType.HIPSTER_HEXER);
        register("shark", UnitType.CARL_NIVORE);
        register("water_mage", UnitType.AQUAMANCER);
        register("portal_architect", UnitType.GATE_KEEPER);
        register("goose", UnitType.GANDER_RAMSAY);
        register("snail", UnitType.SNAIL);
        register("fire_sprite", UnitType.SPARKY);
        register("stage_magician", UnitType.MARVELOUS_MAGNUS);
        register("grimelda_reaper", UnitType.GRIMELDA_REAPER);
        register("brogue_rowman", UnitType.BROGUE_ROWMAN);
        register("baby_hippo", UnitType.HAPPYPOTAMUS);
        register("tabbigail", UnitType.TABBIGAIL);
        register("skeleton_king2", UnitType.BONE_BARRON);
        register("musketeer", UnitType.SASSY_SLASHER);
        register("ent", UnitType.FATHER_FOREST);
        register("rocket_sheep", UnitType.BAA_ZOOKA);
        register("pancakes", UnitType.SHORT_STACK);
        register("yeti", UnitType.FROST_BITER);
        register("queen_bruja", UnitType.QUEEN_BRUJA);
        register("kangaroo", UnitType.BOUNCING_BASHER);
        register("plague_doctor", UnitType.MACABRE_MEDIC);
        register("big_game_hunter", UnitType.GREEN_BANDIT);
        register("death_ninja", UnitType.FLINT_LOCK);
        register("valkyrie", UnitType.VALKYRIE);
        register("catapult_dwarf", UnitType.CATAPULT_DWARF);
        register("panda_mage", UnitType.TUBBY_TRAVELLER);
        register("drama_llama", UnitType.DRAMA_LLAMA);
        register("voodoo_princess", UnitType.EXILED_EMPRESS);
        register("heart_phoenix", UnitType.SOUL_PHOENIX);
        register("brawler", UnitType.PRIZE_FIGHTER);
        register("blood_mage", UnitType.CRIMSON_CULTIST);
        register("geode_hedgehog", UnitType.SHINY_SPINY);
        register("cleric", UnitType.CRYSTAL_CLERIC);
        register("vampire_bunny", UnitType.HARE_RAISER);
        register("earth_phoenix", UnitType.SPROUT_PHOENIX);
        register("demon_book", UnitType.FURMILIAR);
        register("skeleton_king", UnitType.MARROW_KING);
        register("shining_guardian", UnitType.SHINING_GUARDIAN);
        register("pixie", UnitType.PESKY_PIXIE);
        register("gelatinous_cube", UnitType.JELLY_CUBE);
        register("legolass", UnitType.SILVER_SABER);
        register("dark_guard", UnitType.BRUTAL_AXE);
        register("baby_mech", UnitType.STEAM_STROLLER);
        register("old_alchemist", UnitType.OLD_ALCHEMIST);
        register("surge_phoenix", UnitType.SPARK_PHOENIX);
        register("katniss2", UnitType.KATNISS);
        register("magic_knight", UnitType.MAGIC_KNIGHT);
        register("turtle_samurai", UnitType.WANDERING_SWORD);
        register("spark_phoenix", UnitType.SIZZLE_PHOENIX);
        // These two go into npcUnitTypes, not the main map, so the tentacle NPCs have no entry of
        // their own in unitTypesByAssetName.
        registerNpc("Tentacle_NpcRanged", UnitType.NPC_TENTACLE_RANGED);
        registerNpc("Tentacle_NpcMelee", UnitType.NPC_TENTACLE_MELEE);
        register("tentacle_siren", UnitType.ANCIENT_SIREN);
        register("tentacle", UnitType.SPECIAL_TENTACLE);
        register("splash_phoenix", UnitType.SPLASH_PHOENIX);
        register("orb_mage", UnitType.BRASS_MONK);
        register("big_and_silent", UnitType.FORGOTTEN_CHAMPION);
        register("viking_shield_maiden", UnitType.VIKING_SHIELDMAIDEN);
        register("worgen_beast", UnitType.WORGEN);
        register("shadow_minion1", UnitType.NPC_SLAPPY_MINION);
        register("shadow_minion2", UnitType.NPC_CLUB_MINION);
        register("shadow_minion3", UnitType.NPC_BOW_MINION);
        register("cult_acolyte_dirty_red", UnitType.NPC_DRED_ACOLYTE);
        register("cult_acolyte_red", UnitType.NPC_RED_ACOLYTE);
        register("cult_acolyte_yellow", UnitType.NPC_YELLOW_ACOLYTE);
        register("cult_acolyte_green", UnitType.NPC_GREEN_ACOLYTE);
        register("cult_acolyte_blue", UnitType.NPC_BLUE_ACOLYTE);
        register("cult_acolyte_purple", UnitType.NPC_PURPLE_ACOLYTE);
        register("shield_minion2", UnitType.NPC_RESIST_FINESSE);
        register("shield_minion3", UnitType.NPC_RESIST_FOCUS);
        register("shield_minion1", UnitType.NPC_RESIST_FURY);
        register("turtle_minion", UnitType.NPC_TURTLE_MINION);
        register("dungeon_corn", UnitType.UNICORN);
        register("snow_hulk", UnitType.ICE_BERG);
        register("blind_fighter_blade", UnitType.SPECIAL_TT_BLADE);
        register("blind_fighter_bow", UnitType.TWIN_TRACKERS);
        register("sorceress", UnitType.WARP_MAGE);
        register("dragonkin", UnitType.DRAGON_HEIR);
        register("chosen_one_armor", UnitType.LION_KNIGHT);
        register("air_elemental", UnitType.TEMPEST);
        register("viper_prince", UnitType.DRAGOON);
        register("tentacle_siren", UnitType.ANCIENT_SIREN);
        register("dark_magical_girl", UnitType.DARK_MAGICAL_GIRL);
        register("the_grizz", UnitType.THE_GRIZZ);
        register("antihero", UnitType.ANTIHERO);
        register("blue_mage", UnitType.BLUE_MAGE);
        register("chosen_one", UnitType.CHOSEN_ONE);
        register("dark_magical_girl", UnitType.DARK_MAGICAL_GIRL);
        register("dragon_lady", UnitType.DRAGON_LADY);
        register("dumbledore", UnitType.DUMBLEDORE);
        register("engineer", UnitType.ENGINEER);
        register("girl_back_home", UnitType.GIRL_BACK_HOME);
        register("grug", UnitType.GRUG);
        register("highwayman", UnitType.HIGHWAYMAN);
        register("house", UnitType.HOUSE);
        register("hulk", UnitType.HULK);
        register("lady_knife_fighter", UnitType.LADY_KNIFE_FIGHTER);
        register("magic_shrek", UnitType.MAGIC_SHREK);
        register("mass_destruction", UnitType.MASS_DESTRUCTION);
        register("mother_nature", UnitType.MOTHER_NATURE);
        register("necromancer", UnitType.NECROMANCER);
        register("noob_hero", UnitType.NOOB_HERO);
        register("paladin", UnitType.PALADIN);
        register("princess_buttercup", UnitType.PRINCESS_BUTTERCUP);
        register("professor_mcgonagall", UnitType.PROFESSOR_MCGONAGALL);
        register("hardened_merc", UnitType.HARDENED_MERC);
        register("rebel", UnitType.REBEL);
        register("stoick", UnitType.STOICK);
        register("swashbuckler", UnitType.SWASHBUCKLER);
        register("the_beast", UnitType.THE_BEAST);
        register("veteran_captain", UnitType.VETERAN_CAPTAIN);
        register("water_elemental", UnitType.WATER_ELEMENTAL);
        register("wile_e_coyote", UnitType.WILE_E_COYOTE);
        register("yoda", UnitType.YODA);
        register("scarred_brawler", UnitType.SCARRED_BRAWLER);
        register("poison_mage", UnitType.POISON_MAGE);
        register("wraith", UnitType.WRAITH);
        register("poison_mage", UnitType.POISON_MAGE);
        register("wraith", UnitType.WRAITH);
        register("pumbaa", UnitType.PUMBAA);
        register("wisp", UnitType.WISP);
        register("owlbear", UnitType.OWLBEAR);
        register("panther_stalker", UnitType.PANTHER_STALKER);
        register("serpent_king", UnitType.SERPENT_KING);
        register("damage_orb", UnitType.DAMAGE_ORB);
        register("support_orb", UnitType.SUPPORT_ORB);
        register("tank_orb", UnitType.TANK_ORB);
        // The startup check first redirects each type through getAssetType, so an alias counts as
        // mapped when its target was registered. For example, NPC_TENTACLE_MELEE passes because
        // tentacle registered SPECIAL_TENTACLE.
        UnitType[] unitTypes = UnitType.getValues();
        int count = unitTypes.length;

        // Every unit type must resolve to a registered asset.
        UnitType assetType;
        int i;
        for(i = 0; i < count; ++i) {
            UnitType unitType = unitTypes[i];
            assetType = getAssetType(unitType);
            // DEFAULT is exempt. Any other miss throws ExceptionInInitializerError from the static
            // initializer, so class initialization fails and later uses of UnitAssetRegistry fail
            // with NoClassDefFoundError.
            if(!mappedUnitTypes.contains(assetType) && assetType != UnitType.DEFAULT) {
                throw new ExceptionInInitializerError("Unmapped Unit Asset name");
            }
        }

        // For each key, collects every other key that starts with it, in a quadratic pass over the
        // key set. The test is a plain prefix, not bounded by an underscore, so tentacle gets
        // tentacle_siren and skeleton_king gets skeleton_king2. List order follows HashMap
        // iteration order.
        Iterator<String> names = unitTypesByAssetName.keySet().iterator();

        while(names.hasNext()) {
            String assetName = names.next();
            List<String> variants = new ArrayList<>();
            variantsByAssetName.put(assetName, variants);
            Iterator<String> candidates = unitTypesByAssetName.keySet().iterator();

            while(candidates.hasNext()) {
                String candidate = candidates.next();
                if(candidate.startsWith(assetName) && !candidate.equals(assetName)) {
                    variants.add(candidate);
                }
            }
        }

    }
}
