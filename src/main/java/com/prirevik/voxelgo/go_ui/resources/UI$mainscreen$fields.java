/*
 * Nine main screen keys, each named after its path's last segment.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$mainscreen$fields {
    RoyalTournament,
    arena,
    black_market,
    challenges,
    expedition,
    guild_shop,
    label,
    mountain,
    peddler
}
