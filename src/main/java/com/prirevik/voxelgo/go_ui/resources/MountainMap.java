/*
 * EnumMap keyed by the constant-less UI$mountain$fields, so it always stays empty.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class MountainMap extends EnumMap<UI$mountain$fields, String> {
    MountainMap(Class clazz) {
        super(clazz);
    }
}
