/*
 * Builds UI$expedition's lookup table by putting both constants, node_glow and token_expedition,
 * with their matching path strings, so neither key maps to null.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$expedition$1 extends EnumMap<UI$expedition$fields, String> {
    UI$expedition$1(Class clazz) {
        super(clazz);
        this.put(UI$expedition$fields.node_glow, UI$expedition.node_glow);
        this.put(UI$expedition$fields.token_expedition, UI$expedition.token_expedition);
    }
}
