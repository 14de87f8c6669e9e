/*
 * Guild shop requirement keys; the constructor ignores its default integer value.
 */
package com.prirevik.voxelgo.game.data.guildshop;

enum GuildShopRequirement {
    XP_REQ(0);


    @SuppressWarnings("unused")
    private GuildShopRequirement(int defaultInt) {}
}
