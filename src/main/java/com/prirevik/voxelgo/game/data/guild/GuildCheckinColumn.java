/*
 * Column names of guild_checkin_rewards.tab, used as EnumKeyMap keys by the reward parser.
 */
package com.prirevik.voxelgo.game.data.guild;

enum GuildCheckinColumn {
    GUILD_INFLUENCE,
    INDIVIDUAL_QTY,
    INDIVIDUAL_TYPE;

    private GuildCheckinColumn() {
    }
}
