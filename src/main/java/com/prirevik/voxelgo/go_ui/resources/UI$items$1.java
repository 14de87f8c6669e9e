/*
 * Builds a prefilled EnumMap from UI$items$fields keys to nineteen path strings under base/items/,
 * with every entry put inside its constructor.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$items$1
  extends EnumMap<UI$items$fields, String>
{
  /**
   * Takes a raw Class, which must be UI$items$fields.class. EnumMap checks each put key against
   * this type and would throw ClassCastException on the first put otherwise.
   */
  UI$items$1(Class keyType)
  {
    super(keyType);
    
    // The puts follow super, as Java requires, so the map is full before the constructor returns.
    // This first key is the only one starting with a capital letter, and its string keeps that
    // casing.
    put(UI$items$fields.Item_Defensive_Candelabra, "base/items/Item_Defensive_Candelabra");
    put(UI$items$fields.item_belt_and_pouches, "base/items/item_belt_and_pouches");
    put(UI$items$fields.item_boot_knife, "base/items/item_boot_knife");
    put(UI$items$fields.item_champion_s_girdle, "base/items/item_champion_s_girdle");
    put(UI$items$fields.item_crude_ruinstick, "base/items/item_crude_ruinstick");
    put(UI$items$fields.item_dwarven_blade, "base/items/item_dwarven_blade");
    put(UI$items$fields.item_focus_pendant, "base/items/item_focus_pendant");
    put(UI$items$fields.item_guardian_stone, "base/items/item_guardian_stone");
    put(UI$items$fields.item_kathos_root, "base/items/item_kathos_root");
    put(UI$items$fields.item_leather_bound_tome, "base/items/item_leather_bound_tome");
    put(UI$items$fields.item_leather_scale_vest, "base/items/item_leather_scale_vest");
    put(UI$items$fields.item_lunestras_brilliance, "base/items/item_lunestras_brilliance");
    put(UI$items$fields.item_padded_vest, "base/items/item_padded_vest");
    put(UI$items$fields.item_simple_trinket, "base/items/item_simple_trinket");
    put(UI$items$fields.item_spiked_pommel, "base/items/item_spiked_pommel");
    put(UI$items$fields.item_totem_of_warding, "base/items/item_totem_of_warding");
    put(UI$items$fields.item_vanquisher_amulet, "base/items/item_vanquisher_amulet");
    put(UI$items$fields.item_will_of_the_dying, "base/items/item_will_of_the_dying");
    put(UI$items$fields.item_wisdoms_teaching, "base/items/item_wisdoms_teaching");
  }
}
