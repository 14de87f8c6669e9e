/*
 * Holds the two base/guild_shop asset paths, each ending in its own constant name, and resolves a
 * name to one of them. The map pairs both UI$guild_shop$fields constants with their strings; get
 * converts the name to the enum, e.g. "icon_scrip" gives base/guild_shop/icon_scrip, and returns
 * "" on no match.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$guild_shop {
    public static final String GuildPerk_GuildShop = "base/guild_shop/GuildPerk_GuildShop";

    public static final String icon_scrip = "base/guild_shop/icon_scrip";


    private static final EnumMap<UI$guild_shop$fields, String> map = new EnumMap<UI$guild_shop$fields, String>(UI$guild_shop$fields.class){{
        put(UI$guild_shop$fields.GuildPerk_GuildShop, UI$guild_shop.GuildPerk_GuildShop);
        put(UI$guild_shop$fields.icon_scrip, UI$guild_shop.icon_scrip);
    }};

    /** Returns the asset path for the given field name, or "" if there is no such field. */
    protected static String get(String field) {
        UI$guild_shop$fields fieldEnum = AdNetwork.tryValueOf(UI$guild_shop$fields.class, field, null);
        if (fieldEnum != null) {
            return map.get(fieldEnum);
        } else {
            return "";
        }
    }
};
