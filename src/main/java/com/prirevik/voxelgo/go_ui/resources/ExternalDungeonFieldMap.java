/*
 * Builds a lookup from each UI$external_dungeon$fields constant to a slash-separated resource path
 * string. All the work happens in the constructor: it hands the key class to EnumMap, then fills
 * 106 entries, one put per line. Each value is the fixed prefix external_dungeon/external_dungeon/
 * followed by the constant's name, spelled exactly as declared. Once built, the object behaves as
 * a plain EnumMap: a lookup indexes an array by the key's ordinal, and iteration runs in the
 * enum's declaration order rather than in the order of the puts below.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Extends EnumMap rather than wrapping one, so callers get the full Map interface and the class
 * adds no fields of its own. Everything it holds is the set of entries written by the constructor.
 */
final class ExternalDungeonFieldMap extends EnumMap<UI$external_dungeon$fields, String> {
    /**
     * The parameter is a raw Class, so the compiler accepts any class here, but it must be
     * UI$external_dungeon$fields.class. EnumMap records it as the key type and checks every put
     * against it, so a different enum class makes the first put below throw ClassCastException. A
     * null or non-enum class fails with an exception inside the EnumMap constructor.
     */
    ExternalDungeonFieldMap(final Class fieldType) {
        // Sizes the backing value array to the number of constants in the key class. Each put
        // below stores into the slot at its key's ordinal, so the order of the puts has no effect
        // on the result.
        super(fieldType);
        // Worked example of the pattern every entry follows: the key Blacksmith_white gives the
        // prefix external_dungeon/external_dungeon/ plus Blacksmith_white. A constant added to the
        // enum gets no path until a matching put is added here, and until then get returns null
        // for it. Putting the same key twice would keep only the later string.
        this.put(UI$external_dungeon$fields.Blacksmith_white, "external_dungeon/external_dungeon/Blacksmith_white");
        this.put(UI$external_dungeon$fields.Buff_Boots_of_Speed, "external_dungeon/external_dungeon/Buff_Boots_of_Speed");
        this.put(UI$external_dungeon$fields.Buff_Damage, "external_dungeon/external_dungeon/Buff_Damage");
        this.put(UI$external_dungeon$fields.Buff_Double_Drop, "external_dungeon/external_dungeon/Buff_Double_Drop");
        this.put(UI$external_dungeon$fields.Buff_Health, "external_dungeon/external_dungeon/Buff_Health");
        this.put(UI$external_dungeon$fields.Buff_Lockpick, "external_dungeon/external_dungeon/Buff_Lockpick");
        this.put(UI$external_dungeon$fields.Buff_Sight, "external_dungeon/external_dungeon/Buff_Sight");
        this.put(UI$external_dungeon$fields.Buff_Utility, "external_dungeon/external_dungeon/Buff_Utility");
        // The three chest states are separate keys. A caller picks Closed, Open or SemiOpened by
        // key, and the map holds no link between them.
        this.put(UI$external_dungeon$fields.Chest_Closed, "external_dungeon/external_dungeon/Chest_Closed");
        this.put(UI$external_dungeon$fields.Chest_Open, "external_dungeon/external_dungeon/Chest_Open");
        this.put(UI$external_dungeon$fields.Chest_SemiOpened, "external_dungeon/external_dungeon/Chest_SemiOpened");
        this.put(UI$external_dungeon$fields.Environment_Glow, "external_dungeon/external_dungeon/Environment_Glow");
        // Environment node names carry two-digit suffixes from 01 to 04, and the path copies that
        // padding. A caller that builds the name from a number must pad it, so 3 becomes
        // Environment_Node03.
        this.put(UI$external_dungeon$fields.Environment_Node01, "external_dungeon/external_dungeon/Environment_Node01");
        this.put(UI$external_dungeon$fields.Environment_Node02, "external_dungeon/external_dungeon/Environment_Node02");
        this.put(UI$external_dungeon$fields.Environment_Node03, "external_dungeon/external_dungeon/Environment_Node03");
        this.put(UI$external_dungeon$fields.Environment_Node04, "external_dungeon/external_dungeon/Environment_Node04");
        this.put(UI$external_dungeon$fields.Hallway_Glow, "external_dungeon/external_dungeon/Hallway_Glow");
        // Hallway nodes run from 01 to 10. With two digits, 10 still fits the same padding, which
        // gives Hallway_Node10 as the last hallway path below.
        this.put(UI$external_dungeon$fields.Hallway_Node01, "external_dungeon/external_dungeon/Hallway_Node01");
        this.put(UI$external_dungeon$fields.Hallway_Node02, "external_dungeon/external_dungeon/Hallway_Node02");
        this.put(UI$external_dungeon$fields.Hallway_Node03, "external_dungeon/external_dungeon/Hallway_Node03");
        this.put(UI$external_dungeon$fields.Hallway_Node04, "external_dungeon/external_dungeon/Hallway_Node04");
        this.put(UI$external_dungeon$fields.Hallway_Node05, "external_dungeon/external_dungeon/Hallway_Node05");
        this.put(UI$external_dungeon$fields.Hallway_Node06, "external_dungeon/external_dungeon/Hallway_Node06");
        this.put(UI$external_dungeon$fields.Hallway_Node07, "external_dungeon/external_dungeon/Hallway_Node07");
        this.put(UI$external_dungeon$fields.Hallway_Node08, "external_dungeon/external_dungeon/Hallway_Node08");
        this.put(UI$external_dungeon$fields.Hallway_Node09, "external_dungeon/external_dungeon/Hallway_Node09");
        this.put(UI$external_dungeon$fields.Hallway_Node10, "external_dungeon/external_dungeon/Hallway_Node10");
        // The Minimap keys start here and run through Minimap_Well_Yellow. They share the same
        // prefix as every other entry, so nothing in the path itself sets them apart from the
        // rest.
        this.put(UI$external_dungeon$fields.Minimap_Blacksmith, "external_dungeon/external_dungeon/Minimap_Blacksmith");
        this.put(UI$external_dungeon$fields.Minimap_Boss, "external_dungeon/external_dungeon/Minimap_Boss");
        this.put(UI$external_dungeon$fields.Minimap_Combat, "external_dungeon/external_dungeon/Minimap_Combat");
        // The player location marker is split into three keys, Base, Frame and Stem, each with its
        // own path, so each one is looked up separately.
        this.put(UI$external_dungeon$fields.Minimap_PlayerLocation_Base, "external_dungeon/external_dungeon/Minimap_PlayerLocation_Base");
        this.put(UI$external_dungeon$fields.Minimap_PlayerLocation_Frame, "external_dungeon/external_dungeon/Minimap_PlayerLocation_Frame");
        this.put(UI$external_dungeon$fields.Minimap_PlayerLocation_Stem, "external_dungeon/external_dungeon/Minimap_PlayerLocation_Stem");
        this.put(UI$external_dungeon$fields.Minimap_Portal_Blue, "external_dungeon/external_dungeon/Minimap_Portal_Blue");
        this.put(UI$external_dungeon$fields.Minimap_Portal_Orange, "external_dungeon/external_dungeon/Minimap_Portal_Orange");
        this.put(UI$external_dungeon$fields.Minimap_Rainbow, "external_dungeon/external_dungeon/Minimap_Rainbow");
        this.put(UI$external_dungeon$fields.Minimap_Shrine, "external_dungeon/external_dungeon/Minimap_Shrine");
        this.put(UI$external_dungeon$fields.Minimap_Torch, "external_dungeon/external_dungeon/Minimap_Torch");
        this.put(UI$external_dungeon$fields.Minimap_Trap, "external_dungeon/external_dungeon/Minimap_Trap");
        this.put(UI$external_dungeon$fields.Minimap_Treasure, "external_dungeon/external_dungeon/Minimap_Treasure");
        // Each well colour is its own key, and the colour word is copied into the path letter for
        // letter, including camel case such as AtomicTangerine. Because of this, lookups by name
        // are case-sensitive.
        this.put(UI$external_dungeon$fields.Minimap_Well_AtomicTangerine, "external_dungeon/external_dungeon/Minimap_Well_AtomicTangerine");
        this.put(UI$external_dungeon$fields.Minimap_Well_Blue, "external_dungeon/external_dungeon/Minimap_Well_Blue");
        this.put(UI$external_dungeon$fields.Minimap_Well_BritishRacingGreen, "external_dungeon/external_dungeon/Minimap_Well_BritishRacingGreen");
        this.put(UI$external_dungeon$fields.Minimap_Well_ButterflyBush, "external_dungeon/external_dungeon/Minimap_Well_ButterflyBush");
        this.put(UI$external_dungeon$fields.Minimap_Well_Chartreuse, "external_dungeon/external_dungeon/Minimap_Well_Chartreuse");
        this.put(UI$external_dungeon$fields.Minimap_Well_DarkGreen, "external_dungeon/external_dungeon/Minimap_Well_DarkGreen");
        this.put(UI$external_dungeon$fields.Minimap_Well_DarkMagenta, "external_dungeon/external_dungeon/Minimap_Well_DarkMagenta");
        this.put(UI$external_dungeon$fields.Minimap_Well_Green, "external_dungeon/external_dungeon/Minimap_Well_Green");
        this.put(UI$external_dungeon$fields.Minimap_Well_Indigo, "external_dungeon/external_dungeon/Minimap_Well_Indigo");
        this.put(UI$external_dungeon$fields.Minimap_Well_Magenta, "external_dungeon/external_dungeon/Minimap_Well_Magenta");
        this.put(UI$external_dungeon$fields.Minimap_Well_Mosque, "external_dungeon/external_dungeon/Minimap_Well_Mosque");
        this.put(UI$external_dungeon$fields.Minimap_Well_Orange, "external_dungeon/external_dungeon/Minimap_Well_Orange");
        this.put(UI$external_dungeon$fields.Minimap_Well_Pink, "external_dungeon/external_dungeon/Minimap_Well_Pink");
        this.put(UI$external_dungeon$fields.Minimap_Well_Purple, "external_dungeon/external_dungeon/Minimap_Well_Purple");
        this.put(UI$external_dungeon$fields.Minimap_Well_Red, "external_dungeon/external_dungeon/Minimap_Well_Red");
        this.put(UI$external_dungeon$fields.Minimap_Well_RosyBrown, "external_dungeon/external_dungeon/Minimap_Well_RosyBrown");
        this.put(UI$external_dungeon$fields.Minimap_Well_SemiSweetChocolate, "external_dungeon/external_dungeon/Minimap_Well_SemiSweetChocolate");
        this.put(UI$external_dungeon$fields.Minimap_Well_SuvaGrey, "external_dungeon/external_dungeon/Minimap_Well_SuvaGrey");
        this.put(UI$external_dungeon$fields.Minimap_Well_Teal, "external_dungeon/external_dungeon/Minimap_Well_Teal");
        this.put(UI$external_dungeon$fields.Minimap_Well_Violet, "external_dungeon/external_dungeon/Minimap_Well_Violet");
        this.put(UI$external_dungeon$fields.Minimap_Well_White, "external_dungeon/external_dungeon/Minimap_Well_White");
        this.put(UI$external_dungeon$fields.Minimap_Well_Yellow, "external_dungeon/external_dungeon/Minimap_Well_Yellow");
        this.put(UI$external_dungeon$fields.Shrine_Icon, "external_dungeon/external_dungeon/Shrine_Icon");
        this.put(UI$external_dungeon$fields.Well_Icon, "external_dungeon/external_dungeon/Well_Icon");
        // From here on, the keys start with lower-case letters. The entries are listed in plain
        // character order, capitals before lower case, which only aids reading, since EnumMap
        // ignores put order.
        this.put(UI$external_dungeon$fields.bossfight_banner, "external_dungeon/external_dungeon/bossfight_banner");
        this.put(UI$external_dungeon$fields.bossfight_subtext, "external_dungeon/external_dungeon/bossfight_subtext");
        // The debuff keys are lower case while the Buff keys above are capitalised, and each path
        // keeps its key's case. As a result, Buff_Damage and debuff_damage resolve to paths that
        // differ in case as well as in the de prefix.
        this.put(UI$external_dungeon$fields.debuff_damage, "external_dungeon/external_dungeon/debuff_damage");
        this.put(UI$external_dungeon$fields.debuff_health, "external_dungeon/external_dungeon/debuff_health");
        this.put(UI$external_dungeon$fields.debuff_sight, "external_dungeon/external_dungeon/debuff_sight");
        this.put(UI$external_dungeon$fields.debuff_utility, "external_dungeon/external_dungeon/debuff_utility");
        this.put(UI$external_dungeon$fields.divider_horizontal, "external_dungeon/external_dungeon/divider_horizontal");
        // Portraits come in pairs, a plain key and a _locked key, each mapped to its own path.
        // Choosing between the two is left to the caller.
        this.put(UI$external_dungeon$fields.dragonkin_portrait, "external_dungeon/external_dungeon/dragonkin_portrait");
        this.put(UI$external_dungeon$fields.dragonkin_portrait_locked, "external_dungeon/external_dungeon/dragonkin_portrait_locked");
        this.put(UI$external_dungeon$fields.dungeon_background, "external_dungeon/external_dungeon/dungeon_background");
        this.put(UI$external_dungeon$fields.epic_blacksmith_portrait, "external_dungeon/external_dungeon/epic_blacksmith_portrait");
        this.put(UI$external_dungeon$fields.exit_full_screen, "external_dungeon/external_dungeon/exit_full_screen");
        this.put(UI$external_dungeon$fields.full_screen, "external_dungeon/external_dungeon/full_screen");
        this.put(UI$external_dungeon$fields.icon_merchant, "external_dungeon/external_dungeon/icon_merchant");
        this.put(UI$external_dungeon$fields.player_map_icon, "external_dungeon/external_dungeon/player_map_icon");
        this.put(UI$external_dungeon$fields.poisonmage_portrait, "external_dungeon/external_dungeon/poisonmage_portrait");
        this.put(UI$external_dungeon$fields.poisonmage_portrait_locked, "external_dungeon/external_dungeon/poisonmage_portrait_locked");
        this.put(UI$external_dungeon$fields.scroll, "external_dungeon/external_dungeon/scroll");
        this.put(UI$external_dungeon$fields.skip_floor_icon, "external_dungeon/external_dungeon/skip_floor_icon");
        this.put(UI$external_dungeon$fields.slot_reel_frame, "external_dungeon/external_dungeon/slot_reel_frame");
        this.put(UI$external_dungeon$fields.slot_trap, "external_dungeon/external_dungeon/slot_trap");
        // The numbered trap chests use single digits from 1 to 3 without padding, unlike the Node
        // keys above.
        this.put(UI$external_dungeon$fields.slot_trapchest_1, "external_dungeon/external_dungeon/slot_trapchest_1");
        this.put(UI$external_dungeon$fields.slot_trapchest_2, "external_dungeon/external_dungeon/slot_trapchest_2");
        this.put(UI$external_dungeon$fields.slot_trapchest_3, "external_dungeon/external_dungeon/slot_trapchest_3");
        this.put(UI$external_dungeon$fields.slotblur_trap, "external_dungeon/external_dungeon/slotblur_trap");
        this.put(UI$external_dungeon$fields.stairs, "external_dungeon/external_dungeon/stairs");
        this.put(UI$external_dungeon$fields.team, "external_dungeon/external_dungeon/team");
        this.put(UI$external_dungeon$fields.trap_bad, "external_dungeon/external_dungeon/trap_bad");
        this.put(UI$external_dungeon$fields.trap_blind, "external_dungeon/external_dungeon/trap_blind");
        this.put(UI$external_dungeon$fields.trap_damage, "external_dungeon/external_dungeon/trap_damage");
        this.put(UI$external_dungeon$fields.trap_disable, "external_dungeon/external_dungeon/trap_disable");
        this.put(UI$external_dungeon$fields.trap_energy, "external_dungeon/external_dungeon/trap_energy");
        this.put(UI$external_dungeon$fields.trap_good, "external_dungeon/external_dungeon/trap_good");
        // The trap keys follow the same unpadded single-digit numbering, from 1 to 3.
        this.put(UI$external_dungeon$fields.trap_key_1, "external_dungeon/external_dungeon/trap_key_1");
        this.put(UI$external_dungeon$fields.trap_key_2, "external_dungeon/external_dungeon/trap_key_2");
        this.put(UI$external_dungeon$fields.trap_key_3, "external_dungeon/external_dungeon/trap_key_3");
        this.put(UI$external_dungeon$fields.trap_memory_leak, "external_dungeon/external_dungeon/trap_memory_leak");
        this.put(UI$external_dungeon$fields.trap_silence, "external_dungeon/external_dungeon/trap_silence");
        this.put(UI$external_dungeon$fields.trap_stun, "external_dungeon/external_dungeon/trap_stun");
        this.put(UI$external_dungeon$fields.white_check, "external_dungeon/external_dungeon/white_check");
        this.put(UI$external_dungeon$fields.wraith_portrait, "external_dungeon/external_dungeon/wraith_portrait");
        // This is the last put, after which the constructor returns with 106 distinct keys stored.
        this.put(UI$external_dungeon$fields.wraith_portrait_locked, "external_dungeon/external_dungeon/wraith_portrait_locked");
    }
}
