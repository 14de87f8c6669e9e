/*
 * Exposes crypt resource paths both as public string constants and by name through get. get
 * resolves a name to an ExternalCryptFields key and reads the path from a shared static map.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_crypt {
    public static final String crypt_banner_defeat = "external_crypt/external_crypt/crypt_banner_defeat";
    public static final String crypt_banner_victory = "external_crypt/external_crypt/crypt_banner_victory";
    public static final String glow_crypt_skull = "external_crypt/external_crypt/glow_crypt_skull";
    public static final String icon_crypt_skull = "external_crypt/external_crypt/icon_crypt_skull";
    public static final String icon_crypt_skull_disabled = "external_crypt/external_crypt/icon_crypt_skull_disabled";
    public static final String icon_crypt_skull_gold = "external_crypt/external_crypt/icon_crypt_skull_gold";
    public static final String icon_evil_fortress = "external_crypt/external_crypt/icon_evil_fortress";
    public static final String progress_bar_glow = "external_crypt/external_crypt/progress_bar_glow";
    public static final String rank_container = "external_crypt/external_crypt/rank_container";
    private static final EnumMap<ExternalCryptFields, String> map;
    
    protected static String get(final String name) {
        final ExternalCryptFields field = AdNetwork.tryValueOf(ExternalCryptFields.class, name, null);
        // Returns an empty string when the name matches no constant, while a matched constant that
        // is absent from the map yields null instead.
        return (field != null) ? UI$external_crypt.map.get(field) : "";
    }
    
    static {
        // Runs once during class initialisation, so any call to get finds the map already filled.
        map = new ExternalCryptMap(ExternalCryptFields.class);
    }
}
