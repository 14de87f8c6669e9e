/*
 * Maps each of the six UI$prestige_item_icons$fields constants to "base/prestige_item_icons/" plus
 * that constant's name, the same strings the public constants in UI$prestige_item_icons hold.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$prestige_item_icons$1 extends EnumMap<UI$prestige_item_icons$fields, String> {
    UI$prestige_item_icons$1(Class class_) {
        // EnumMap keeps entries in the enum's declaration order whatever order the puts below run
        // in.
        super(class_);
        this.put(UI$prestige_item_icons$fields.wings_angel, "base/prestige_item_icons/wings_angel");
        this.put(UI$prestige_item_icons$fields.wings_bat, "base/prestige_item_icons/wings_bat");
        this.put(UI$prestige_item_icons$fields.wings_monarchbutterfly, "base/prestige_item_icons/wings_monarchbutterfly");
        this.put(UI$prestige_item_icons$fields.wings_parrot, "base/prestige_item_icons/wings_parrot");
        this.put(UI$prestige_item_icons$fields.wings_puppyretriever, "base/prestige_item_icons/wings_puppyretriever");
        this.put(UI$prestige_item_icons$fields.wings_rainbowbutterfly, "base/prestige_item_icons/wings_rainbowbutterfly");
    }
}
