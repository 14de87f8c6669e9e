/*
 * Builds an EnumMap from UI$red_progression$fields constants to asset paths under
 * "base/red_progression/". The constructor makes 68 puts, each with a different constant, so the
 * finished map holds 68 entries. Each value is the prefix followed by the constant's exact name,
 * with case, digits and underscores unchanged; DAMAGE_BARBARIAN, for instance, maps to
 * "base/red_progression/DAMAGE_BARBARIAN". Because EnumMap keys by ordinal, the puts may run in
 * any order and iteration still follows the enum's declaration order.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$red_progression$1 extends EnumMap<UI$red_progression$fields, String> {
    /**
     * The raw Class argument is not checked by the compiler. EnumMap throws NullPointerException
     * for a null class and ClassCastException at the first put if the class is another enum.
     */
    UI$red_progression$1(Class class_) {
        super(class_);
        // The puts run in character order of the names, uppercase before lowercase. The six
        // uppercase names come in pairs, each with an _ICON sibling, giving 12 separate keys and
        // paths, such as "base/red_progression/DAMAGE_BARBARIAN" and
        // "base/red_progression/DAMAGE_BARBARIAN_ICON".
        this.put(UI$red_progression$fields.DAMAGE_BARBARIAN, "base/red_progression/DAMAGE_BARBARIAN");
        this.put(UI$red_progression$fields.DAMAGE_BARBARIAN_ICON, "base/red_progression/DAMAGE_BARBARIAN_ICON");
        this.put(UI$red_progression$fields.DAMAGE_DUELIST, "base/red_progression/DAMAGE_DUELIST");
        this.put(UI$red_progression$fields.DAMAGE_DUELIST_ICON, "base/red_progression/DAMAGE_DUELIST_ICON");
        this.put(UI$red_progression$fields.SUPPORT_DRUID, "base/red_progression/SUPPORT_DRUID");
        this.put(UI$red_progression$fields.SUPPORT_DRUID_ICON, "base/red_progression/SUPPORT_DRUID_ICON");
        this.put(UI$red_progression$fields.SUPPORT_SORCERER, "base/red_progression/SUPPORT_SORCERER");
        this.put(UI$red_progression$fields.SUPPORT_SORCERER_ICON, "base/red_progression/SUPPORT_SORCERER_ICON");
        this.put(UI$red_progression$fields.TANK_PALADIN, "base/red_progression/TANK_PALADIN");
        this.put(UI$red_progression$fields.TANK_PALADIN_ICON, "base/red_progression/TANK_PALADIN_ICON");
        this.put(UI$red_progression$fields.TANK_WARLORD, "base/red_progression/TANK_WARLORD");
        this.put(UI$red_progression$fields.TANK_WARLORD_ICON, "base/red_progression/TANK_WARLORD_ICON");
        // Lowercase constants keep their lowercase in the path, so the rule of prefix plus name
        // holds whatever the case: aspect_ball gives "base/red_progression/aspect_ball".
        this.put(UI$red_progression$fields.aspect_ball, "base/red_progression/aspect_ball");
        this.put(UI$red_progression$fields.both_resist, "base/red_progression/both_resist");
        this.put(UI$red_progression$fields.damage_empty, "base/red_progression/damage_empty");
        this.put(UI$red_progression$fields.damage_full, "base/red_progression/damage_full");
        // The essence_BG entries are numbered 0 to 2, the same run as wild_essence_BG_0 to
        // wild_essence_BG_2 at the end. The digit is part of both the constant and the path, so
        // essence_BG_1 maps to "base/red_progression/essence_BG_1".
        this.put(UI$red_progression$fields.essence_BG_0, "base/red_progression/essence_BG_0");
        this.put(UI$red_progression$fields.essence_BG_1, "base/red_progression/essence_BG_1");
        this.put(UI$red_progression$fields.essence_BG_2, "base/red_progression/essence_BG_2");
        // The entries from here through essence_wild_platypus follow essence_<group>_<name>, with
        // five each for damage, support, tank and wild. essence_holder, essence_holder_glow and
        // essence_icon fall between the damage and support runs.
        this.put(UI$red_progression$fields.essence_damage_cat, "base/red_progression/essence_damage_cat");
        this.put(UI$red_progression$fields.essence_damage_eagle, "base/red_progression/essence_damage_eagle");
        this.put(UI$red_progression$fields.essence_damage_shark, "base/red_progression/essence_damage_shark");
        this.put(UI$red_progression$fields.essence_damage_wild_boar, "base/red_progression/essence_damage_wild_boar");
        this.put(UI$red_progression$fields.essence_damage_wolf, "base/red_progression/essence_damage_wolf");
        this.put(UI$red_progression$fields.essence_holder, "base/red_progression/essence_holder");
        this.put(UI$red_progression$fields.essence_holder_glow, "base/red_progression/essence_holder_glow");
        this.put(UI$red_progression$fields.essence_icon, "base/red_progression/essence_icon");
        this.put(UI$red_progression$fields.essence_support_fox, "base/red_progression/essence_support_fox");
        this.put(UI$red_progression$fields.essence_support_frog, "base/red_progression/essence_support_frog");
        this.put(UI$red_progression$fields.essence_support_otter, "base/red_progression/essence_support_otter");
        this.put(UI$red_progression$fields.essence_support_owl, "base/red_progression/essence_support_owl");
        this.put(UI$red_progression$fields.essence_support_squirrel, "base/red_progression/essence_support_squirrel");
        this.put(UI$red_progression$fields.essence_tank_beetle, "base/red_progression/essence_tank_beetle");
        this.put(UI$red_progression$fields.essence_tank_elephant, "base/red_progression/essence_tank_elephant");
        this.put(UI$red_progression$fields.essence_tank_hippo, "base/red_progression/essence_tank_hippo");
        this.put(UI$red_progression$fields.essence_tank_lion, "base/red_progression/essence_tank_lion");
        this.put(UI$red_progression$fields.essence_tank_turtle, "base/red_progression/essence_tank_turtle");
        this.put(UI$red_progression$fields.essence_wild_butterfly, "base/red_progression/essence_wild_butterfly");
        this.put(UI$red_progression$fields.essence_wild_chameleon, "base/red_progression/essence_wild_chameleon");
        this.put(UI$red_progression$fields.essence_wild_honey_badger, "base/red_progression/essence_wild_honey_badger");
        this.put(UI$red_progression$fields.essence_wild_llama, "base/red_progression/essence_wild_llama");
        this.put(UI$red_progression$fields.essence_wild_platypus, "base/red_progression/essence_wild_platypus");
        // With aspect_ball and wild_ball, these make five _ball keys; they are not adjacent
        // because the puts are sorted by name, not grouped.
        this.put(UI$red_progression$fields.finesse_ball, "base/red_progression/finesse_ball");
        this.put(UI$red_progression$fields.focus_ball, "base/red_progression/focus_ball");
        this.put(UI$red_progression$fields.fury_ball, "base/red_progression/fury_ball");
        this.put(UI$red_progression$fields.honor_damage_types, "base/red_progression/honor_damage_types");
        this.put(UI$red_progression$fields.icon_buy_plus, "base/red_progression/icon_buy_plus");
        // The damage and resist names, including both_resist and true_damage, are separate keys,
        // each with its own distinct path.
        this.put(UI$red_progression$fields.magic_damage, "base/red_progression/magic_damage");
        this.put(UI$red_progression$fields.magic_resist, "base/red_progression/magic_resist");
        this.put(UI$red_progression$fields.physical_damage, "base/red_progression/physical_damage");
        this.put(UI$red_progression$fields.physical_resist, "base/red_progression/physical_resist");
        // Two sets of four colours follow, blue, green, purple and red. The gold_2 paths copy
        // their names exactly, trailing letters included, for example
        // "base/red_progression/portrait_essence_gold_2_bluea".
        this.put(UI$red_progression$fields.portrait_essence_ascension_blue, "base/red_progression/portrait_essence_ascension_blue");
        this.put(UI$red_progression$fields.portrait_essence_ascension_green, "base/red_progression/portrait_essence_ascension_green");
        this.put(UI$red_progression$fields.portrait_essence_ascension_purple, "base/red_progression/portrait_essence_ascension_purple");
        this.put(UI$red_progression$fields.portrait_essence_ascension_red, "base/red_progression/portrait_essence_ascension_red");
        this.put(UI$red_progression$fields.portrait_essence_gold_2_bluea, "base/red_progression/portrait_essence_gold_2_bluea");
        this.put(UI$red_progression$fields.portrait_essence_gold_2_greena, "base/red_progression/portrait_essence_gold_2_greena");
        this.put(UI$red_progression$fields.portrait_essence_gold_2_purplea, "base/red_progression/portrait_essence_gold_2_purplea");
        this.put(UI$red_progression$fields.portrait_essence_gold_2_reda, "base/red_progression/portrait_essence_gold_2_reda");
        // support_empty/support_full and tank_empty/tank_full, like damage_empty/damage_full, are
        // pairs of separate keys, so each half needs its own constant and its own put.
        this.put(UI$red_progression$fields.support_empty, "base/red_progression/support_empty");
        this.put(UI$red_progression$fields.support_full, "base/red_progression/support_full");
        this.put(UI$red_progression$fields.tank_empty, "base/red_progression/tank_empty");
        this.put(UI$red_progression$fields.tank_full, "base/red_progression/tank_full");
        this.put(UI$red_progression$fields.true_damage, "base/red_progression/true_damage");
        this.put(UI$red_progression$fields.wild_ball, "base/red_progression/wild_ball");
        // The last three puts repeat the essence_BG_0 to essence_BG_2 run with a wild_ prefix. A
        // fourth index would need both a new enum constant and a put here, since EnumMap only
        // accepts constants of its key enum.
        this.put(UI$red_progression$fields.wild_essence_BG_0, "base/red_progression/wild_essence_BG_0");
        this.put(UI$red_progression$fields.wild_essence_BG_1, "base/red_progression/wild_essence_BG_1");
        this.put(UI$red_progression$fields.wild_essence_BG_2, "base/red_progression/wild_essence_BG_2");
    }
}
