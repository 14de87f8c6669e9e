/*
 * Holds seventy-three asset path strings under base/guild_icons and lets code in this package
 * resolve one of them by name at runtime. Each public constant's value is base/guild_icons/
 * followed by the constant's own name, case included. The static EnumMap pairs each
 * UI$guild_icons$fields constant with the field of the same name, and get first turns the incoming
 * name into that enum through AdNetwork.tryValueOf, then reads the map. Adding an icon takes three
 * matching edits: a field here, an enum constant, and a put.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Only static members; since the class is final and no subclass can exist, the protected get is in
 * practice reachable only from code in this package.
 */
public final class UI$guild_icons {
    /**
     * The six GuildIcon_ entries are separate from the lowercase item_ entries with similar
     * wording, such as item_dragon_king below; each keeps its own path and its own map key.
     */
    public static final String GuildIcon_DragonKing = "base/guild_icons/GuildIcon_DragonKing";

    public static final String GuildIcon_DungeonLord = "base/guild_icons/GuildIcon_DungeonLord";

    public static final String GuildIcon_ForestMaster = "base/guild_icons/GuildIcon_ForestMaster";

    public static final String GuildIcon_GrandMonarch = "base/guild_icons/GuildIcon_GrandMonarch";

    public static final String GuildIcon_GreatApe = "base/guild_icons/GuildIcon_GreatApe";

    public static final String GuildIcon_ShrineGoddess = "base/guild_icons/GuildIcon_ShrineGoddess";

    /**
     * Twelve Item_ entries with a capital I; Java names are case sensitive, so Item_ and item_ are
     * different prefixes, and the path keeps the capital, e.g. base/guild_icons/Item_Ankh.
     */
    public static final String Item_Ankh = "base/guild_icons/Item_Ankh";

    public static final String Item_CactusHelmet = "base/guild_icons/Item_CactusHelmet";

    public static final String Item_Cattlesnake = "base/guild_icons/Item_Cattlesnake";

    /**
     * Item_CowSkull comes before Item_CowboyHelm because uppercase S has a lower code point than
     * lowercase b.
     */
    public static final String Item_CowSkull = "base/guild_icons/Item_CowSkull";

    public static final String Item_CowboyHelm = "base/guild_icons/Item_CowboyHelm";

    public static final String Item_CrystalHeart = "base/guild_icons/Item_CrystalHeart";

    public static final String Item_EagleFeather = "base/guild_icons/Item_EagleFeather";

    public static final String Item_LevelCap = "base/guild_icons/Item_LevelCap";

    public static final String Item_PoisonBooze = "base/guild_icons/Item_PoisonBooze";

    public static final String Item_RedOrb = "base/guild_icons/Item_RedOrb";

    public static final String Item_RevolverWand = "base/guild_icons/Item_RevolverWand";

    public static final String Item_Spurs = "base/guild_icons/Item_Spurs";

    /**
     * Two WarBorder_ entries, basic and crown, built the same way as every other path here.
     */
    public static final String WarBorder_basic = "base/guild_icons/WarBorder_basic";

    public static final String WarBorder_crown = "base/guild_icons/WarBorder_crown";

    /**
     * Ten item_ entries whose second part starts with a capital letter, placed before the
     * all-lowercase item_ block because uppercase letters sort before lowercase ones in code-point
     * order.
     */
    public static final String item_Gauze = "base/guild_icons/item_Gauze";

    public static final String item_Hieroglyphics = "base/guild_icons/item_Hieroglyphics";

    /**
     * item_Hourglass and item_endless_hourglass are two distinct entries with distinct paths and
     * map keys.
     */
    public static final String item_Hourglass = "base/guild_icons/item_Hourglass";

    public static final String item_Khopesh = "base/guild_icons/item_Khopesh";

    public static final String item_Lighter = "base/guild_icons/item_Lighter";

    public static final String item_PointedHelmet = "base/guild_icons/item_PointedHelmet";

    public static final String item_Pyramid = "base/guild_icons/item_Pyramid";

    public static final String item_Snakesword = "base/guild_icons/item_Snakesword";

    public static final String item_Snakewhip = "base/guild_icons/item_Snakewhip";

    public static final String item_Terrarium = "base/guild_icons/item_Terrarium";

    /**
     * Forty-three all-lowercase item_ entries follow, kept in code-point order like the rest;
     * nothing in the code relies on this order, since lookups go by name and the EnumMap iterates
     * by enum ordinal.
     */
    public static final String item_arcane_codex = "base/guild_icons/item_arcane_codex";

    public static final String item_artisans_touch = "base/guild_icons/item_artisans_touch";

    public static final String item_banes_breath = "base/guild_icons/item_banes_breath";

    public static final String item_berserkers_frenzy = "base/guild_icons/item_berserkers_frenzy";

    public static final String item_conquerors_wrath = "base/guild_icons/item_conquerors_wrath";

    public static final String item_deep_hammer = "base/guild_icons/item_deep_hammer";

    public static final String item_depleted_shard = "base/guild_icons/item_depleted_shard";

    /**
     * Resolves to base/guild_icons/item_dragon_king, a different path from GuildIcon_DragonKing's
     * base/guild_icons/GuildIcon_DragonKing.
     */
    public static final String item_dragon_king = "base/guild_icons/item_dragon_king";

    public static final String item_dwarven_blade = "base/guild_icons/item_dwarven_blade";

    public static final String item_elementalist_cane = "base/guild_icons/item_elementalist_cane";

    /**
     * Nine item_emblem_of_ entries, bees through necromancy, each with its own field, enum
     * constant and put.
     */
    public static final String item_emblem_of_bees = "base/guild_icons/item_emblem_of_bees";

    public static final String item_emblem_of_dragons = "base/guild_icons/item_emblem_of_dragons";

    public static final String item_emblem_of_ducks = "base/guild_icons/item_emblem_of_ducks";

    public static final String item_emblem_of_elements = "base/guild_icons/item_emblem_of_elements";

    public static final String item_emblem_of_gears = "base/guild_icons/item_emblem_of_gears";

    public static final String item_emblem_of_heroes = "base/guild_icons/item_emblem_of_heroes";

    public static final String item_emblem_of_kings = "base/guild_icons/item_emblem_of_kings";

    public static final String item_emblem_of_magic = "base/guild_icons/item_emblem_of_magic";

    public static final String item_emblem_of_necromancy = "base/guild_icons/item_emblem_of_necromancy";

    public static final String item_endless_hourglass = "base/guild_icons/item_endless_hourglass";

    public static final String item_eye_of_the_keen = "base/guild_icons/item_eye_of_the_keen";

    /**
     * item_grand_monarch and item_great_ape likewise stand apart from GuildIcon_GrandMonarch and
     * GuildIcon_GreatApe, with separate keys and paths.
     */
    public static final String item_grand_monarch = "base/guild_icons/item_grand_monarch";

    public static final String item_great_ape = "base/guild_icons/item_great_ape";

    /**
     * Same name as UI$gear_state.item_guild_icon, but this one resolves to
     * base/guild_icons/item_guild_icon.
     */
    public static final String item_guild_icon = "base/guild_icons/item_guild_icon";

    public static final String item_heroes_edges = "base/guild_icons/item_heroes_edges";

    public static final String item_kathos_root = "base/guild_icons/item_kathos_root";

    public static final String item_leather_bandolier = "base/guild_icons/item_leather_bandolier";

    /**
     * item_lunestra_mirror sorts before item_lunestras_brilliance because the underscore has a
     * lower code point than s.
     */
    public static final String item_lunestra_mirror = "base/guild_icons/item_lunestra_mirror";

    public static final String item_lunestras_brilliance = "base/guild_icons/item_lunestras_brilliance";

    public static final String item_lunestras_oculus = "base/guild_icons/item_lunestras_oculus";

    public static final String item_maliks_signet = "base/guild_icons/item_maliks_signet";

    public static final String item_maliks_wardrums = "base/guild_icons/item_maliks_wardrums";

    public static final String item_orb_of_elements = "base/guild_icons/item_orb_of_elements";

    public static final String item_ravenclaw_fetish = "base/guild_icons/item_ravenclaw_fetish";

    public static final String item_relic_of_the_wise_king = "base/guild_icons/item_relic_of_the_wise_king";

    public static final String item_ring_of_insight = "base/guild_icons/item_ring_of_insight";

    public static final String item_rod_of_cunning = "base/guild_icons/item_rod_of_cunning";

    public static final String item_scribes_journal = "base/guild_icons/item_scribes_journal";

    public static final String item_serpents_kiss = "base/guild_icons/item_serpents_kiss";

    public static final String item_serrated_dagger = "base/guild_icons/item_serrated_dagger";

    public static final String item_sinners_remorse = "base/guild_icons/item_sinners_remorse";

    public static final String item_totem_of_rae = "base/guild_icons/item_totem_of_rae";

    /**
     * Last field; a new entry still needs a matching enum constant and a put in the map below
     * before get can return it.
     */
    public static final String item_vanquisher_amulet = "base/guild_icons/item_vanquisher_amulet";


    /**
     * Built by double-brace initialization: an anonymous EnumMap subclass whose instance
     * initializer runs the puts once, when this class is initialized. The EnumMap is created for
     * the enum class, so it accepts only UI$guild_icons$fields keys.
     */
    private static final EnumMap<UI$guild_icons$fields, String> map = new EnumMap<UI$guild_icons$fields, String>(UI$guild_icons$fields.class){{
        // Each put pairs an enum constant with the field of the same name, so for every listed
        // entry the enum name and the path suffix agree.
        put(UI$guild_icons$fields.GuildIcon_DragonKing, UI$guild_icons.GuildIcon_DragonKing);
        put(UI$guild_icons$fields.GuildIcon_DungeonLord, UI$guild_icons.GuildIcon_DungeonLord);
        put(UI$guild_icons$fields.GuildIcon_ForestMaster, UI$guild_icons.GuildIcon_ForestMaster);
        put(UI$guild_icons$fields.GuildIcon_GrandMonarch, UI$guild_icons.GuildIcon_GrandMonarch);
        put(UI$guild_icons$fields.GuildIcon_GreatApe, UI$guild_icons.GuildIcon_GreatApe);
        put(UI$guild_icons$fields.GuildIcon_ShrineGoddess, UI$guild_icons.GuildIcon_ShrineGoddess);
        put(UI$guild_icons$fields.Item_Ankh, UI$guild_icons.Item_Ankh);
        put(UI$guild_icons$fields.Item_CactusHelmet, UI$guild_icons.Item_CactusHelmet);
        put(UI$guild_icons$fields.Item_Cattlesnake, UI$guild_icons.Item_Cattlesnake);
        put(UI$guild_icons$fields.Item_CowSkull, UI$guild_icons.Item_CowSkull);
        put(UI$guild_icons$fields.Item_CowboyHelm, UI$guild_icons.Item_CowboyHelm);
        put(UI$guild_icons$fields.Item_CrystalHeart, UI$guild_icons.Item_CrystalHeart);
        put(UI$guild_icons$fields.Item_EagleFeather, UI$guild_icons.Item_EagleFeather);
        put(UI$guild_icons$fields.Item_LevelCap, UI$guild_icons.Item_LevelCap);
        put(UI$guild_icons$fields.Item_PoisonBooze, UI$guild_icons.Item_PoisonBooze);
        put(UI$guild_icons$fields.Item_RedOrb, UI$guild_icons.Item_RedOrb);
        put(UI$guild_icons$fields.Item_RevolverWand, UI$guild_icons.Item_RevolverWand);
        put(UI$guild_icons$fields.Item_Spurs, UI$guild_icons.Item_Spurs);
        // A key with no put here would make map.get return null, and get would pass that null on
        // instead of "", so each enum constant needs a matching put.
        put(UI$guild_icons$fields.WarBorder_basic, UI$guild_icons.WarBorder_basic);
        put(UI$guild_icons$fields.WarBorder_crown, UI$guild_icons.WarBorder_crown);
        put(UI$guild_icons$fields.item_Gauze, UI$guild_icons.item_Gauze);
        put(UI$guild_icons$fields.item_Hieroglyphics, UI$guild_icons.item_Hieroglyphics);
        put(UI$guild_icons$fields.item_Hourglass, UI$guild_icons.item_Hourglass);
        put(UI$guild_icons$fields.item_Khopesh, UI$guild_icons.item_Khopesh);
        put(UI$guild_icons$fields.item_Lighter, UI$guild_icons.item_Lighter);
        put(UI$guild_icons$fields.item_PointedHelmet, UI$guild_icons.item_PointedHelmet);
        put(UI$guild_icons$fields.item_Pyramid, UI$guild_icons.item_Pyramid);
        put(UI$guild_icons$fields.item_Snakesword, UI$guild_icons.item_Snakesword);
        put(UI$guild_icons$fields.item_Snakewhip, UI$guild_icons.item_Snakewhip);
        put(UI$guild_icons$fields.item_Terrarium, UI$guild_icons.item_Terrarium);
        put(UI$guild_icons$fields.item_arcane_codex, UI$guild_icons.item_arcane_codex);
        put(UI$guild_icons$fields.item_artisans_touch, UI$guild_icons.item_artisans_touch);
        put(UI$guild_icons$fields.item_banes_breath, UI$guild_icons.item_banes_breath);
        put(UI$guild_icons$fields.item_berserkers_frenzy, UI$guild_icons.item_berserkers_frenzy);
        put(UI$guild_icons$fields.item_conquerors_wrath, UI$guild_icons.item_conquerors_wrath);
        put(UI$guild_icons$fields.item_deep_hammer, UI$guild_icons.item_deep_hammer);
        put(UI$guild_icons$fields.item_depleted_shard, UI$guild_icons.item_depleted_shard);
        put(UI$guild_icons$fields.item_dragon_king, UI$guild_icons.item_dragon_king);
        put(UI$guild_icons$fields.item_dwarven_blade, UI$guild_icons.item_dwarven_blade);
        put(UI$guild_icons$fields.item_elementalist_cane, UI$guild_icons.item_elementalist_cane);
        put(UI$guild_icons$fields.item_emblem_of_bees, UI$guild_icons.item_emblem_of_bees);
        put(UI$guild_icons$fields.item_emblem_of_dragons, UI$guild_icons.item_emblem_of_dragons);
        put(UI$guild_icons$fields.item_emblem_of_ducks, UI$guild_icons.item_emblem_of_ducks);
        put(UI$guild_icons$fields.item_emblem_of_elements, UI$guild_icons.item_emblem_of_elements);
        put(UI$guild_icons$fields.item_emblem_of_gears, UI$guild_icons.item_emblem_of_gears);
        put(UI$guild_icons$fields.item_emblem_of_heroes, UI$guild_icons.item_emblem_of_heroes);
        put(UI$guild_icons$fields.item_emblem_of_kings, UI$guild_icons.item_emblem_of_kings);
        put(UI$guild_icons$fields.item_emblem_of_magic, UI$guild_icons.item_emblem_of_magic);
        put(UI$guild_icons$fields.item_emblem_of_necromancy, UI$guild_icons.item_emblem_of_necromancy);
        put(UI$guild_icons$fields.item_endless_hourglass, UI$guild_icons.item_endless_hourglass);
        put(UI$guild_icons$fields.item_eye_of_the_keen, UI$guild_icons.item_eye_of_the_keen);
        put(UI$guild_icons$fields.item_grand_monarch, UI$guild_icons.item_grand_monarch);
        put(UI$guild_icons$fields.item_great_ape, UI$guild_icons.item_great_ape);
        // Keyed by this group's enum constant item_guild_icon, which has no link to the gear_state
        // key of the same name.
        put(UI$guild_icons$fields.item_guild_icon, UI$guild_icons.item_guild_icon);
        put(UI$guild_icons$fields.item_heroes_edges, UI$guild_icons.item_heroes_edges);
        put(UI$guild_icons$fields.item_kathos_root, UI$guild_icons.item_kathos_root);
        put(UI$guild_icons$fields.item_leather_bandolier, UI$guild_icons.item_leather_bandolier);
        put(UI$guild_icons$fields.item_lunestra_mirror, UI$guild_icons.item_lunestra_mirror);
        put(UI$guild_icons$fields.item_lunestras_brilliance, UI$guild_icons.item_lunestras_brilliance);
        put(UI$guild_icons$fields.item_lunestras_oculus, UI$guild_icons.item_lunestras_oculus);
        put(UI$guild_icons$fields.item_maliks_signet, UI$guild_icons.item_maliks_signet);
        put(UI$guild_icons$fields.item_maliks_wardrums, UI$guild_icons.item_maliks_wardrums);
        put(UI$guild_icons$fields.item_orb_of_elements, UI$guild_icons.item_orb_of_elements);
        put(UI$guild_icons$fields.item_ravenclaw_fetish, UI$guild_icons.item_ravenclaw_fetish);
        put(UI$guild_icons$fields.item_relic_of_the_wise_king, UI$guild_icons.item_relic_of_the_wise_king);
        put(UI$guild_icons$fields.item_ring_of_insight, UI$guild_icons.item_ring_of_insight);
        put(UI$guild_icons$fields.item_rod_of_cunning, UI$guild_icons.item_rod_of_cunning);
        put(UI$guild_icons$fields.item_scribes_journal, UI$guild_icons.item_scribes_journal);
        put(UI$guild_icons$fields.item_serpents_kiss, UI$guild_icons.item_serpents_kiss);
        put(UI$guild_icons$fields.item_serrated_dagger, UI$guild_icons.item_serrated_dagger);
        put(UI$guild_icons$fields.item_sinners_remorse, UI$guild_icons.item_sinners_remorse);
        put(UI$guild_icons$fields.item_totem_of_rae, UI$guild_icons.item_totem_of_rae);
        // Seventy-three puts in all, one per public constant above.
        put(UI$guild_icons$fields.item_vanquisher_amulet, UI$guild_icons.item_vanquisher_amulet);
    }};

    /** Returns the asset path for the given field name, or "" if there is no such field. */
    protected static String get(String field) {
        // AdNetwork.tryValueOf receives the enum class, the name and null as its third argument;
        // the code below treats a null result as no match.
        UI$guild_icons$fields fieldEnum = AdNetwork.tryValueOf(UI$guild_icons$fields.class, field, null);
        if (fieldEnum != null) {
            // E.g. field "item_totem_of_rae" resolves to the enum constant item_totem_of_rae, and
            // the map returns base/guild_icons/item_totem_of_rae.
            return map.get(fieldEnum);
        } else {
            // A name that resolves to no constant yields the empty string rather than null, so
            // callers can test for emptiness.
            return "";
        }
    }
};
