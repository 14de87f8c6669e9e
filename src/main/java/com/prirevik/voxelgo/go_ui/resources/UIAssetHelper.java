/*
 * Static entry points that map an asset key to a path. Each kind of asset goes to its own lookup
 * class: external items, stamps, portrait borders, external unit icons and internal unit paths.
 */
package com.prirevik.voxelgo.go_ui.resources;

public class UIAssetHelper {
    public static String getExternalItemAssetPath(String itemType) {
        return UI$external_items.get(itemType);
    }

    public static String getExternalStampAssetPath(String stampType) {
        return UI$external_stamps.get(stampType);
    }

    public static String getExternalBorderAssetPath(String borderType) {
        return UI$external_portrait.get(borderType);
    }

    public static String getExternalUnitAssetPath(String unitKey) {
        return UI$external_unit_icons.get(unitKey);
    }

    /**
     * Delegates to UI$units.get, so a key that lookup does not recognize yields an empty string
     * rather than null.
     */
    public static String getInternalUnitAssetPath(String unitKey) {
        return UI$units.get(unitKey);
    }
}
