/*
 * Names the region keys of the external_collections folder; ExternalCollectionsMap binds each
 * constant to its path, and UI$external_collections.get turns a field name into one of them.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum ExternalCollectionsFields {

    CollectablesBorderGold,
    CollectablesBorderSilver,
    CollectablesGradient,
    ComingSoon,
    base_fancy,
    base_fancy_center,
    base_simple,
    gem_large_blue,
    gem_large_green,
    ring_blue,
    ring_green,
    slots_2,
    slots_2_1,
    slots_2_2,
    slots_3,
    slots_3_1,
    slots_3_2,
    slots_3_3,
    slots_4,
    slots_4_1,
    slots_4_2,
    slots_4_3,
    slots_4_4,

}
