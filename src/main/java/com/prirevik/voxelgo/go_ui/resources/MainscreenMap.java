/*
 * Maps every one of the nine UI$mainscreen$fields constants to "base/mainscreen/" plus its name,
 * giving UI$mainscreen a table whose values equal its public constants.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class MainscreenMap extends EnumMap<UI$mainscreen$fields, String> {
    MainscreenMap(Class clazz) {
        super(clazz);
        // Key and path keep the enum's exact case, so RoyalTournament yields
        // "base/mainscreen/RoyalTournament".
        put(UI$mainscreen$fields.RoyalTournament,  "base/mainscreen/RoyalTournament");
        put(UI$mainscreen$fields.arena,  "base/mainscreen/arena");
        put(UI$mainscreen$fields.black_market,  "base/mainscreen/black_market");
        put(UI$mainscreen$fields.challenges,  "base/mainscreen/challenges");
        put(UI$mainscreen$fields.expedition,  "base/mainscreen/expedition");
        put(UI$mainscreen$fields.guild_shop,  "base/mainscreen/guild_shop");
        put(UI$mainscreen$fields.label,  "base/mainscreen/label");
        put(UI$mainscreen$fields.mountain,  "base/mainscreen/mountain");
        put(UI$mainscreen$fields.peddler,  "base/mainscreen/peddler");
    }
}
