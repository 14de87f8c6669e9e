/*
 * Package-private enum naming the two keys UI$guild_shop.get resolves.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$guild_shop$fields {
    GuildPerk_GuildShop,
    icon_scrip,
}
