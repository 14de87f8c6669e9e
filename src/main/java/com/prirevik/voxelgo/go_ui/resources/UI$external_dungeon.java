/*
 * Defines resource path strings and resolves a name to its path at runtime. Each public constant's
 * value is the shared prefix external_dungeon/external_dungeon/ followed by the constant's own
 * name, so the field name and the last path segment match. A static EnumMap keyed by
 * UI$external_dungeon$fields and filled by ExternalDungeonFieldMap backs the lookup. get turns the
 * string into an enum constant through AdNetwork.tryValueOf, then reads that map, and returns an
 * empty string when no constant comes back.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * The class has only static members and is final. Callers in any package can read the public
 * constants directly, while the protected get can be reached only from within this package, since
 * no subclass can exist.
 */
public final class UI$external_dungeon {
    /**
     * These are compile-time constant strings, so code that references them has the literal
     * inlined when it compiles. Changing a value therefore needs the callers recompiled as well,
     * not only this class.
     */
    public static final String Blacksmith_white = "external_dungeon/external_dungeon/Blacksmith_white";
    /**
     * Seven Buff_ paths follow. Each value copies its field name exactly, capitals included, so
     * Buff_Damage and debuff_damage further down are distinct strings.
     */
    public static final String Buff_Boots_of_Speed = "external_dungeon/external_dungeon/Buff_Boots_of_Speed";
    public static final String Buff_Damage = "external_dungeon/external_dungeon/Buff_Damage";
    public static final String Buff_Double_Drop = "external_dungeon/external_dungeon/Buff_Double_Drop";
    public static final String Buff_Health = "external_dungeon/external_dungeon/Buff_Health";
    public static final String Buff_Lockpick = "external_dungeon/external_dungeon/Buff_Lockpick";
    public static final String Buff_Sight = "external_dungeon/external_dungeon/Buff_Sight";
    public static final String Buff_Utility = "external_dungeon/external_dungeon/Buff_Utility";
    public static final String Chest_Closed = "external_dungeon/external_dungeon/Chest_Closed";
    public static final String Chest_Open = "external_dungeon/external_dungeon/Chest_Open";
    public static final String Chest_SemiOpened = "external_dungeon/external_dungeon/Chest_SemiOpened";
    public static final String Environment_Glow = "external_dungeon/external_dungeon/Environment_Glow";
    /**
     * Environment_Node01 to 04 and Hallway_Node01 to 10 use two-digit suffixes, so Node10 sorts
     * after Node09 when the names are compared as plain strings.
     */
    public static final String Environment_Node01 = "external_dungeon/external_dungeon/Environment_Node01";
    public static final String Environment_Node02 = "external_dungeon/external_dungeon/Environment_Node02";
    public static final String Environment_Node03 = "external_dungeon/external_dungeon/Environment_Node03";
    public static final String Environment_Node04 = "external_dungeon/external_dungeon/Environment_Node04";
    public static final String Hallway_Glow = "external_dungeon/external_dungeon/Hallway_Glow";
    public static final String Hallway_Node01 = "external_dungeon/external_dungeon/Hallway_Node01";
    public static final String Hallway_Node02 = "external_dungeon/external_dungeon/Hallway_Node02";
    public static final String Hallway_Node03 = "external_dungeon/external_dungeon/Hallway_Node03";
    public static final String Hallway_Node04 = "external_dungeon/external_dungeon/Hallway_Node04";
    public static final String Hallway_Node05 = "external_dungeon/external_dungeon/Hallway_Node05";
    public static final String Hallway_Node06 = "external_dungeon/external_dungeon/Hallway_Node06";
    public static final String Hallway_Node07 = "external_dungeon/external_dungeon/Hallway_Node07";
    public static final String Hallway_Node08 = "external_dungeon/external_dungeon/Hallway_Node08";
    public static final String Hallway_Node09 = "external_dungeon/external_dungeon/Hallway_Node09";
    public static final String Hallway_Node10 = "external_dungeon/external_dungeon/Hallway_Node10";
    /**
     * The Minimap_PlayerLocation_ entries are three separate paths, Base, Frame and Stem.
     * Minimap_Portal_ has a Blue and an Orange variant.
     */
    public static final String Minimap_Blacksmith = "external_dungeon/external_dungeon/Minimap_Blacksmith";
    public static final String Minimap_Boss = "external_dungeon/external_dungeon/Minimap_Boss";
    public static final String Minimap_Combat = "external_dungeon/external_dungeon/Minimap_Combat";
    public static final String Minimap_PlayerLocation_Base = "external_dungeon/external_dungeon/Minimap_PlayerLocation_Base";
    public static final String Minimap_PlayerLocation_Frame = "external_dungeon/external_dungeon/Minimap_PlayerLocation_Frame";
    public static final String Minimap_PlayerLocation_Stem = "external_dungeon/external_dungeon/Minimap_PlayerLocation_Stem";
    public static final String Minimap_Portal_Blue = "external_dungeon/external_dungeon/Minimap_Portal_Blue";
    public static final String Minimap_Portal_Orange = "external_dungeon/external_dungeon/Minimap_Portal_Orange";
    public static final String Minimap_Rainbow = "external_dungeon/external_dungeon/Minimap_Rainbow";
    public static final String Minimap_Shrine = "external_dungeon/external_dungeon/Minimap_Shrine";
    public static final String Minimap_Torch = "external_dungeon/external_dungeon/Minimap_Torch";
    public static final String Minimap_Trap = "external_dungeon/external_dungeon/Minimap_Trap";
    public static final String Minimap_Treasure = "external_dungeon/external_dungeon/Minimap_Treasure";
    /**
     * Twenty-two Minimap_Well_ variants differ only in their colour suffix. Nothing in this class
     * picks a variant, so a caller must supply the exact suffix to get a matching path.
     */
    public static final String Minimap_Well_AtomicTangerine = "external_dungeon/external_dungeon/Minimap_Well_AtomicTangerine";
    public static final String Minimap_Well_Blue = "external_dungeon/external_dungeon/Minimap_Well_Blue";
    public static final String Minimap_Well_BritishRacingGreen = "external_dungeon/external_dungeon/Minimap_Well_BritishRacingGreen";
    public static final String Minimap_Well_ButterflyBush = "external_dungeon/external_dungeon/Minimap_Well_ButterflyBush";
    public static final String Minimap_Well_Chartreuse = "external_dungeon/external_dungeon/Minimap_Well_Chartreuse";
    public static final String Minimap_Well_DarkGreen = "external_dungeon/external_dungeon/Minimap_Well_DarkGreen";
    public static final String Minimap_Well_DarkMagenta = "external_dungeon/external_dungeon/Minimap_Well_DarkMagenta";
    public static final String Minimap_Well_Green = "external_dungeon/external_dungeon/Minimap_Well_Green";
    public static final String Minimap_Well_Indigo = "external_dungeon/external_dungeon/Minimap_Well_Indigo";
    public static final String Minimap_Well_Magenta = "external_dungeon/external_dungeon/Minimap_Well_Magenta";
    public static final String Minimap_Well_Mosque = "external_dungeon/external_dungeon/Minimap_Well_Mosque";
    public static final String Minimap_Well_Orange = "external_dungeon/external_dungeon/Minimap_Well_Orange";
    public static final String Minimap_Well_Pink = "external_dungeon/external_dungeon/Minimap_Well_Pink";
    public static final String Minimap_Well_Purple = "external_dungeon/external_dungeon/Minimap_Well_Purple";
    public static final String Minimap_Well_Red = "external_dungeon/external_dungeon/Minimap_Well_Red";
    public static final String Minimap_Well_RosyBrown = "external_dungeon/external_dungeon/Minimap_Well_RosyBrown";
    public static final String Minimap_Well_SemiSweetChocolate = "external_dungeon/external_dungeon/Minimap_Well_SemiSweetChocolate";
    public static final String Minimap_Well_SuvaGrey = "external_dungeon/external_dungeon/Minimap_Well_SuvaGrey";
    public static final String Minimap_Well_Teal = "external_dungeon/external_dungeon/Minimap_Well_Teal";
    public static final String Minimap_Well_Violet = "external_dungeon/external_dungeon/Minimap_Well_Violet";
    public static final String Minimap_Well_White = "external_dungeon/external_dungeon/Minimap_Well_White";
    public static final String Minimap_Well_Yellow = "external_dungeon/external_dungeon/Minimap_Well_Yellow";
    public static final String Shrine_Icon = "external_dungeon/external_dungeon/Shrine_Icon";
    public static final String Well_Icon = "external_dungeon/external_dungeon/Well_Icon";
    /**
     * From here the field names are lower case, and the path segment keeps that lower case exactly
     * as written.
     */
    public static final String bossfight_banner = "external_dungeon/external_dungeon/bossfight_banner";
    public static final String bossfight_subtext = "external_dungeon/external_dungeon/bossfight_subtext";
    public static final String debuff_damage = "external_dungeon/external_dungeon/debuff_damage";
    public static final String debuff_health = "external_dungeon/external_dungeon/debuff_health";
    public static final String debuff_sight = "external_dungeon/external_dungeon/debuff_sight";
    public static final String debuff_utility = "external_dungeon/external_dungeon/debuff_utility";
    public static final String divider_horizontal = "external_dungeon/external_dungeon/divider_horizontal";
    public static final String dragonkin_portrait = "external_dungeon/external_dungeon/dragonkin_portrait";
    /**
     * The dragonkin, poisonmage and wraith portraits each have a _locked companion path, while
     * epic_blacksmith_portrait has none in this class.
     */
    public static final String dragonkin_portrait_locked = "external_dungeon/external_dungeon/dragonkin_portrait_locked";
    public static final String dungeon_background = "external_dungeon/external_dungeon/dungeon_background";
    public static final String epic_blacksmith_portrait = "external_dungeon/external_dungeon/epic_blacksmith_portrait";
    public static final String exit_full_screen = "external_dungeon/external_dungeon/exit_full_screen";
    public static final String full_screen = "external_dungeon/external_dungeon/full_screen";
    public static final String icon_merchant = "external_dungeon/external_dungeon/icon_merchant";
    public static final String player_map_icon = "external_dungeon/external_dungeon/player_map_icon";
    public static final String poisonmage_portrait = "external_dungeon/external_dungeon/poisonmage_portrait";
    public static final String poisonmage_portrait_locked = "external_dungeon/external_dungeon/poisonmage_portrait_locked";
    public static final String scroll = "external_dungeon/external_dungeon/scroll";
    public static final String skip_floor_icon = "external_dungeon/external_dungeon/skip_floor_icon";
    public static final String slot_reel_frame = "external_dungeon/external_dungeon/slot_reel_frame";
    public static final String slot_trap = "external_dungeon/external_dungeon/slot_trap";
    /**
     * slot_trapchest_ and trap_key_ are numbered from 1 to 3, not from 0.
     */
    public static final String slot_trapchest_1 = "external_dungeon/external_dungeon/slot_trapchest_1";
    public static final String slot_trapchest_2 = "external_dungeon/external_dungeon/slot_trapchest_2";
    public static final String slot_trapchest_3 = "external_dungeon/external_dungeon/slot_trapchest_3";
    public static final String slotblur_trap = "external_dungeon/external_dungeon/slotblur_trap";
    public static final String stairs = "external_dungeon/external_dungeon/stairs";
    public static final String team = "external_dungeon/external_dungeon/team";
    public static final String trap_bad = "external_dungeon/external_dungeon/trap_bad";
    public static final String trap_blind = "external_dungeon/external_dungeon/trap_blind";
    public static final String trap_damage = "external_dungeon/external_dungeon/trap_damage";
    public static final String trap_disable = "external_dungeon/external_dungeon/trap_disable";
    public static final String trap_energy = "external_dungeon/external_dungeon/trap_energy";
    public static final String trap_good = "external_dungeon/external_dungeon/trap_good";
    public static final String trap_key_1 = "external_dungeon/external_dungeon/trap_key_1";
    public static final String trap_key_2 = "external_dungeon/external_dungeon/trap_key_2";
    public static final String trap_key_3 = "external_dungeon/external_dungeon/trap_key_3";
    public static final String trap_memory_leak = "external_dungeon/external_dungeon/trap_memory_leak";
    public static final String trap_silence = "external_dungeon/external_dungeon/trap_silence";
    public static final String trap_stun = "external_dungeon/external_dungeon/trap_stun";
    public static final String white_check = "external_dungeon/external_dungeon/white_check";
    public static final String wraith_portrait = "external_dungeon/external_dungeon/wraith_portrait";
    public static final String wraith_portrait_locked = "external_dungeon/external_dungeon/wraith_portrait_locked";
    /**
     * Built once during class initialization and shared by every call to get. EnumMap.get returns
     * null for a key that has no entry, so whether a resolved constant yields a path depends on
     * ExternalDungeonFieldMap having put that key.
     */
    private static final EnumMap<UI$external_dungeon$fields, String> map = new ExternalDungeonFieldMap(UI$external_dungeon$fields.class);

    /**
     * Resolves in two steps, name to enum constant and then enum constant to map value, so a
     * string yields a path only if it matches a UI$external_dungeon$fields constant. For example,
     * if "stairs" resolves to a constant whose entry holds the stairs field, the result is
     * external_dungeon/external_dungeon/stairs.
     */
    protected static String get(final String name) {
        // The explicit type argument and the cast on null fix the generic type to the fields enum,
        // so the null fallback has the declared type and marks an unmatched name without any
        // exception handling here.
        final UI$external_dungeon$fields value = AdNetwork.<UI$external_dungeon$fields>tryValueOf(UI$external_dungeon$fields.class, name, (UI$external_dungeon$fields)null);
        if (value != null) {
            return UI$external_dungeon.map.get(value);
        }
        // An unmatched name, including any for which tryValueOf returns the null fallback, yields
        // an empty string rather than null, so callers can check the result with isEmpty.
        return "";
    }
}
