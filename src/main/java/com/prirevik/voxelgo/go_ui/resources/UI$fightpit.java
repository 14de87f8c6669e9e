/*
 * Maps three constant names to asset paths of the form base/fightpit/<name>, both as public
 * constants and through a name lookup. The EnumMap ties each UI$fightpit$fields constant to the
 * string of the same name, and get turns a name into that path or returns "" when the name does
 * not resolve.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$fightpit {
    public static final String list_arrow = "base/fightpit/list_arrow";

    public static final String new_reserved = "base/fightpit/new_reserved";

    public static final String token_fight_pit = "base/fightpit/token_fight_pit";


    private static final EnumMap<UI$fightpit$fields, String> map = new EnumMap<UI$fightpit$fields, String>(UI$fightpit$fields.class){{
        put(UI$fightpit$fields.list_arrow, UI$fightpit.list_arrow);
        put(UI$fightpit$fields.new_reserved, UI$fightpit.new_reserved);
        put(UI$fightpit$fields.token_fight_pit, UI$fightpit.token_fight_pit);
    }};

    /** Returns the asset path for the given field name, or "" if there is no such field. */
    protected static String get(String field) {
        // A null result here stands for no match and selects the empty-string branch; each of the
        // three enum constants has a put, so a resolved name never reads null from the map.
        UI$fightpit$fields fieldEnum = AdNetwork.tryValueOf(UI$fightpit$fields.class, field, null);
        if (fieldEnum != null) {
            return map.get(fieldEnum);
        } else {
            return "";
        }
    }
};
