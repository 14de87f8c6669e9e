/*
 * Resolves kaiju active skill names to paths. Since the key enum has no constants, tryValueOf can
 * only give null, and any value get returns is the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$kaiju_active_skills {
    private static final EnumMap<UI$kaiju_active_skills$fields, String> map = new KaijuActiveSkillMap(UI$kaiju_active_skills$fields.class);

    protected static String get(String key) {
        UI$kaiju_active_skills$fields enumKey = AdNetwork.tryValueOf(UI$kaiju_active_skills$fields.class, key, null);

        if (enumKey != null) {
            return map.get(enumKey);
        }
        return "";
    }
}
