/*
 * Maps each of the six UI$race$fields constants to "base/race/" followed by its name, for example
 * race_elf to "base/race/race_elf", for UI$race.get to read.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$race$1 extends EnumMap<UI$race$fields, String> {
    UI$race$1(Class class_) {
        super(class_);
        this.put(UI$race$fields.race_beast, "base/race/race_beast");
        this.put(UI$race$fields.race_dwarf, "base/race/race_dwarf");
        this.put(UI$race$fields.race_elemental, "base/race/race_elemental");
        this.put(UI$race$fields.race_elf, "base/race/race_elf");
        this.put(UI$race$fields.race_human, "base/race/race_human");
        this.put(UI$race$fields.race_titan, "base/race/race_titan");
    }
}
