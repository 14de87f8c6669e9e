/*
 * Fills an EnumMap with the path for each ExternalCollectionsFields constant, built as
 * external_collections/external_collections/ plus the constant's name; UI$external_collections
 * keeps one instance and reads it in get.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Only the constructor adds entries, and since all twenty-three constants are put there, no key
 * maps to null.
 */
final class ExternalCollectionsMap extends EnumMap<ExternalCollectionsFields, String> {

    /**
     * Expects ExternalCollectionsFields.class as the raw key type; any other enum class makes the
     * first put throw ClassCastException.
     */
    ExternalCollectionsMap(Class keyType) {
        super(keyType);
        // Puts follow the enum's declaration order, capitalized names first, so comparing this
        // list with ExternalCollectionsFields line by line shows any constant left out.
        put(ExternalCollectionsFields.CollectablesBorderGold, "external_collections/external_collections/CollectablesBorderGold");
        put(ExternalCollectionsFields.CollectablesBorderSilver, "external_collections/external_collections/CollectablesBorderSilver");
        put(ExternalCollectionsFields.CollectablesGradient, "external_collections/external_collections/CollectablesGradient");
        put(ExternalCollectionsFields.ComingSoon, "external_collections/external_collections/ComingSoon");
        put(ExternalCollectionsFields.base_fancy, "external_collections/external_collections/base_fancy");
        put(ExternalCollectionsFields.base_fancy_center, "external_collections/external_collections/base_fancy_center");
        put(ExternalCollectionsFields.base_simple, "external_collections/external_collections/base_simple");
        put(ExternalCollectionsFields.gem_large_blue, "external_collections/external_collections/gem_large_blue");
        put(ExternalCollectionsFields.gem_large_green, "external_collections/external_collections/gem_large_green");
        put(ExternalCollectionsFields.ring_blue, "external_collections/external_collections/ring_blue");
        put(ExternalCollectionsFields.ring_green, "external_collections/external_collections/ring_green");
        // The slots keys are a bare slots_N entry followed by slots_N_1 up to slots_N_N, for N of
        // 2, 3 and 4, twelve entries in total.
        put(ExternalCollectionsFields.slots_2, "external_collections/external_collections/slots_2");
        put(ExternalCollectionsFields.slots_2_1, "external_collections/external_collections/slots_2_1");
        put(ExternalCollectionsFields.slots_2_2, "external_collections/external_collections/slots_2_2");
        put(ExternalCollectionsFields.slots_3, "external_collections/external_collections/slots_3");
        put(ExternalCollectionsFields.slots_3_1, "external_collections/external_collections/slots_3_1");
        put(ExternalCollectionsFields.slots_3_2, "external_collections/external_collections/slots_3_2");
        put(ExternalCollectionsFields.slots_3_3, "external_collections/external_collections/slots_3_3");
        put(ExternalCollectionsFields.slots_4, "external_collections/external_collections/slots_4");
        put(ExternalCollectionsFields.slots_4_1, "external_collections/external_collections/slots_4_1");
        put(ExternalCollectionsFields.slots_4_2, "external_collections/external_collections/slots_4_2");
        put(ExternalCollectionsFields.slots_4_3, "external_collections/external_collections/slots_4_3");
        put(ExternalCollectionsFields.slots_4_4, "external_collections/external_collections/slots_4_4");
    }

}
