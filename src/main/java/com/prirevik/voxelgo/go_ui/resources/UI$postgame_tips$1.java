/*
 * Fills an EnumMap with the five postgame tip paths, each the "base/postgame_tips/" prefix
 * followed by the constant's own name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$postgame_tips$1 extends EnumMap<UI$postgame_tips$fields, String> {
    /**
     * Callers pass UI$postgame_tips$fields.class; EnumMap checks each key against it on put.
     */
    UI$postgame_tips$1(Class class_) {
        super(class_);
        this.put(UI$postgame_tips$fields.aspect_fury, "base/postgame_tips/aspect_fury");
        this.put(UI$postgame_tips$fields.item_manablade, "base/postgame_tips/item_manablade");
        this.put(UI$postgame_tips$fields.tip_evolve_heroes, "base/postgame_tips/tip_evolve_heroes");
        this.put(UI$postgame_tips$fields.tip_level_up_heroes, "base/postgame_tips/tip_level_up_heroes");
        this.put(UI$postgame_tips$fields.tip_upgrade_skills, "base/postgame_tips/tip_upgrade_skills");
    }
}
