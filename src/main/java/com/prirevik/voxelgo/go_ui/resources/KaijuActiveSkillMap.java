/*
 * Empty EnumMap type from kaiju active skill fields to path strings.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class KaijuActiveSkillMap extends EnumMap<UI$kaiju_active_skills$fields, String> {
    KaijuActiveSkillMap(Class clazz) {
        super(clazz);
    }
}
