/*
 * Offers the collections path strings as public constants and through get, which resolves a field
 * name with AdNetwork.tryValueOf against ExternalCollectionsFields and reads the path from an
 * ExternalCollectionsMap built once at class initialization. The constants and the map list the
 * same twenty-three strings in the same order, and both must change together because get never
 * reads the constants.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

/**
 * Atlas region paths for the {@code external_collections} folder.
 */
public final class UI$external_collections {

    /**
     * Values are external_collections/external_collections/ followed by the field's own name, with
     * the capital-letter names first.
     */
    public static final String CollectablesBorderGold = "external_collections/external_collections/CollectablesBorderGold";
    public static final String CollectablesBorderSilver = "external_collections/external_collections/CollectablesBorderSilver";
    public static final String CollectablesGradient = "external_collections/external_collections/CollectablesGradient";
    public static final String ComingSoon = "external_collections/external_collections/ComingSoon";
    public static final String base_fancy = "external_collections/external_collections/base_fancy";
    public static final String base_fancy_center = "external_collections/external_collections/base_fancy_center";
    public static final String base_simple = "external_collections/external_collections/base_simple";
    public static final String gem_large_blue = "external_collections/external_collections/gem_large_blue";
    public static final String gem_large_green = "external_collections/external_collections/gem_large_green";
    public static final String ring_blue = "external_collections/external_collections/ring_blue";
    public static final String ring_green = "external_collections/external_collections/ring_green";
    public static final String slots_2 = "external_collections/external_collections/slots_2";
    public static final String slots_2_1 = "external_collections/external_collections/slots_2_1";
    public static final String slots_2_2 = "external_collections/external_collections/slots_2_2";
    public static final String slots_3 = "external_collections/external_collections/slots_3";
    public static final String slots_3_1 = "external_collections/external_collections/slots_3_1";
    public static final String slots_3_2 = "external_collections/external_collections/slots_3_2";
    public static final String slots_3_3 = "external_collections/external_collections/slots_3_3";
    public static final String slots_4 = "external_collections/external_collections/slots_4";
    public static final String slots_4_1 = "external_collections/external_collections/slots_4_1";
    public static final String slots_4_2 = "external_collections/external_collections/slots_4_2";
    public static final String slots_4_3 = "external_collections/external_collections/slots_4_3";
    public static final String slots_4_4 = "external_collections/external_collections/slots_4_4";

    /**
     * Shared, private and only read after class initialization; since it holds a path for all
     * twenty-three constants, map.get in get never returns null for a resolved key.
     */
    private static final EnumMap<ExternalCollectionsFields, String> map =
            new ExternalCollectionsMap(ExternalCollectionsFields.class);

    /**
     * Example: a name that resolves to slots_3_2 gives
     * "external_collections/external_collections/slots_3_2", and a name that resolves to nothing
     * gives an empty string.
     */
    protected static String get(String fieldName) {
        final ExternalCollectionsFields key = AdNetwork.tryValueOf(ExternalCollectionsFields.class, fieldName, null);
        if (key != null) {
            return map.get(key);
        }
        // An empty string, not null, marks a miss, so callers test isEmpty() rather than null.
        return "";
    }
}
