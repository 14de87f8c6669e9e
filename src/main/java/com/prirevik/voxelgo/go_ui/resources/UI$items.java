/*
 * Exposes item icon resource paths in two ways: as public string constants of the form
 * "base/items/" plus the name, and through get. get turns a string key into a UI$items$fields
 * constant and reads the path from a static EnumMap. The map is built once, when the class is
 * initialised, and afterwards only get reads it.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$items {
    public static final String Item_Defensive_Candelabra =  "base/items/Item_Defensive_Candelabra";
    public static final String item_belt_and_pouches =  "base/items/item_belt_and_pouches";
    public static final String item_boot_knife =  "base/items/item_boot_knife";
    public static final String item_champion_s_girdle =  "base/items/item_champion_s_girdle";
    public static final String item_crude_ruinstick =  "base/items/item_crude_ruinstick";
    public static final String item_dwarven_blade =  "base/items/item_dwarven_blade";
    public static final String item_focus_pendant =  "base/items/item_focus_pendant";
    public static final String item_guardian_stone =  "base/items/item_guardian_stone";
    public static final String item_kathos_root =  "base/items/item_kathos_root";
    public static final String item_leather_bound_tome =  "base/items/item_leather_bound_tome";
    public static final String item_leather_scale_vest =  "base/items/item_leather_scale_vest";
    public static final String item_lunestras_brilliance =  "base/items/item_lunestras_brilliance";
    public static final String item_padded_vest =  "base/items/item_padded_vest";
    public static final String item_simple_trinket =  "base/items/item_simple_trinket";
    public static final String item_spiked_pommel =  "base/items/item_spiked_pommel";
    public static final String item_totem_of_warding =  "base/items/item_totem_of_warding";
    public static final String item_vanquisher_amulet =  "base/items/item_vanquisher_amulet";
    public static final String item_will_of_the_dying =  "base/items/item_will_of_the_dying";
    public static final String item_wisdoms_teaching =  "base/items/item_wisdoms_teaching";

    /**
     * The map's contents come from UI$items$1; a key it lacks makes get return null, not the
     * empty string.
     */
    private static final EnumMap<UI$items$fields, String> map = new UI$items$1(UI$items$fields.class);

    /**
     * Returns the mapped path for a resolved key and the empty string when the key is not
     * resolved. Callers can therefore tell an unknown name ("") apart from a known name without an
     * entry (null).
     */
    protected static String get(String key) {
        // The key string is resolved through AdNetwork.tryValueOf with null as the last argument,
        // and a null result is what the check below treats as an unknown key.
        UI$items$fields enumKey = AdNetwork.tryValueOf(UI$items$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
