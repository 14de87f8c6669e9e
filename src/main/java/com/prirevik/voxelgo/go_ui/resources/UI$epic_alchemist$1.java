/*
 * Builds the table that UI$epic_alchemist.get reads: an EnumMap whose constructor stores each
 * UI$epic_alchemist$fields constant with the path string of the same name from UI$epic_alchemist.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$epic_alchemist$1 extends EnumMap<UI$epic_alchemist$fields, String> {
    UI$epic_alchemist$1(Class clazz) {
        // EnumMap needs its key enum before any put. The thirteen puts below cover all thirteen
        // constants, so no key maps to null.
        super(clazz);
        this.put(UI$epic_alchemist$fields.blue_100, UI$epic_alchemist.blue_100);
        this.put(UI$epic_alchemist$fields.blue_25, UI$epic_alchemist.blue_25);
        this.put(UI$epic_alchemist$fields.blue_50, UI$epic_alchemist.blue_50);
        this.put(UI$epic_alchemist$fields.blue_75, UI$epic_alchemist.blue_75);
        this.put(UI$epic_alchemist$fields.empty_crystal_big, UI$epic_alchemist.empty_crystal_big);
        this.put(UI$epic_alchemist$fields.purple_100, UI$epic_alchemist.purple_100);
        this.put(UI$epic_alchemist$fields.purple_25, UI$epic_alchemist.purple_25);
        this.put(UI$epic_alchemist$fields.purple_50, UI$epic_alchemist.purple_50);
        this.put(UI$epic_alchemist$fields.purple_75, UI$epic_alchemist.purple_75);
        this.put(UI$epic_alchemist$fields.red_100, UI$epic_alchemist.red_100);
        this.put(UI$epic_alchemist$fields.red_25, UI$epic_alchemist.red_25);
        this.put(UI$epic_alchemist$fields.red_50, UI$epic_alchemist.red_50);
        this.put(UI$epic_alchemist$fields.red_75, UI$epic_alchemist.red_75);
    }
}
