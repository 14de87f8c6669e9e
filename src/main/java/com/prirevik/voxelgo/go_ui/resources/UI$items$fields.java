/*
 * Declares the 19 item keys that UI$items resolves string names against. Each constant's name
 * equals the tail of the same-named path in UI$items, e.g. item_boot_knife and
 * "base/items/item_boot_knife".
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$items$fields {
    Item_Defensive_Candelabra,
    item_belt_and_pouches,
    item_boot_knife,
    item_champion_s_girdle,
    item_crude_ruinstick,
    item_dwarven_blade,
    item_focus_pendant,
    item_guardian_stone,
    item_kathos_root,
    item_leather_bound_tome,
    item_leather_scale_vest,
    item_lunestras_brilliance,
    item_padded_vest,
    item_simple_trinket,
    item_spiked_pommel,
    item_totem_of_warding,
    item_vanquisher_amulet,
    item_will_of_the_dying,
    item_wisdoms_teaching
}
