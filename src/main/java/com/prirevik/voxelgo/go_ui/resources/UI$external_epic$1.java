/*
 * Empty EnumMap over UI$external_epic$fields, whose constructor only passes the key class to
 * EnumMap.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$external_epic$1 extends EnumMap<UI$external_epic$fields, String> {
    UI$external_epic$1(final Class keyType) {
        super(keyType);
    }
}
