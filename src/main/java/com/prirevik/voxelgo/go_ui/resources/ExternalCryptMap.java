/*
 * Fills an EnumMap with a path for each of the nine ExternalCryptFields constants, each path being
 * external_crypt/external_crypt/ plus the constant's name, so no key maps to null. The raw key
 * type passed in must be ExternalCryptFields.class, or the first put fails with
 * ClassCastException.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class ExternalCryptMap extends EnumMap<ExternalCryptFields, String> {

    ExternalCryptMap(Class keyType) {
        super(keyType);
        put(ExternalCryptFields.crypt_banner_defeat, "external_crypt/external_crypt/crypt_banner_defeat");
        put(ExternalCryptFields.crypt_banner_victory, "external_crypt/external_crypt/crypt_banner_victory");
        put(ExternalCryptFields.glow_crypt_skull, "external_crypt/external_crypt/glow_crypt_skull");
        put(ExternalCryptFields.icon_crypt_skull, "external_crypt/external_crypt/icon_crypt_skull");
        put(ExternalCryptFields.icon_crypt_skull_disabled, "external_crypt/external_crypt/icon_crypt_skull_disabled");
        put(ExternalCryptFields.icon_crypt_skull_gold, "external_crypt/external_crypt/icon_crypt_skull_gold");
        put(ExternalCryptFields.icon_evil_fortress, "external_crypt/external_crypt/icon_evil_fortress");
        put(ExternalCryptFields.progress_bar_glow, "external_crypt/external_crypt/progress_bar_glow");
        put(ExternalCryptFields.rank_container, "external_crypt/external_crypt/rank_container");
    }

}
