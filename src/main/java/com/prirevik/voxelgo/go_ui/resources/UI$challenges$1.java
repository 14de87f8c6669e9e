/*
 * Fills an enum-keyed map so each of the four challenge fields resolves to its asset path under
 * base/challenges/, matching the string constants on the challenges class.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$challenges$1 extends EnumMap<UI$challenges$fields, String> {
    UI$challenges$1(final Class<UI$challenges$fields> clazz) {
        // The key class must reach the EnumMap constructor before any put.
        super(clazz);
        this.put(UI$challenges$fields.challenges_icon, "base/challenges/challenges_icon");
        this.put(UI$challenges$fields.icon_finesse, "base/challenges/icon_finesse");
        this.put(UI$challenges$fields.icon_focus, "base/challenges/icon_focus");
        this.put(UI$challenges$fields.icon_fury, "base/challenges/icon_fury");
    }
}
