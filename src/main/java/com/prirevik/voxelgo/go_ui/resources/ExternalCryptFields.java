/*
 * Names the nine crypt region keys that ExternalCryptMap maps to paths.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum ExternalCryptFields {

    crypt_banner_defeat,
    crypt_banner_victory,
    glow_crypt_skull,
    icon_crypt_skull,
    icon_crypt_skull_disabled,
    icon_crypt_skull_gold,
    icon_evil_fortress,
    progress_bar_glow,
    rank_container,

}
