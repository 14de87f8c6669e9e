/*
 * Stand-in for the game server's guild war rankings (RequestGuildWarRankings1 ->
 * GuildWarRankingResponse1), as the guild summary asks when it opens: the asking player's guild's
 * place among the guilds that the stand-in keeps, in GuildWarRankingResponse's rank (1 the first;
 * 0, which the summary shows as "--", for a player without a guild). Guilds are ranked by their
 * war season's tier, then by their war wins; guilds level on both share a place, as rankings do.
 * The client sends no guild id (it never sets one), so the guild is the asker's own.
 */
package com.prirevik.voxelgo.standin;

import java.util.Map;

import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildWarRankingResponse;

final class StandInWarRankings {
    private final Map<Long, StandInGuild> guilds;

    /** Ranks the guilds of this live map. */
    StandInWarRankings(final Map<Long, StandInGuild> guilds) {
        this.guilds = guilds;
    }

    GuildWarRankingResponse rankOf(final StandInPlayer player) {
        GuildWarRankingResponse response = new GuildWarRankingResponse();
        StandInGuild own;
        synchronized (player) {
            own = this.guilds.get(player.userInfo.basicInfo.guildId);
        }
        if (own == null) {
            return response;
        }
        GuildInfo ranked = own.toGuildInfo();
        response.rank = 1;
        for (StandInGuild guild : this.guilds.values()) {
            if (ahead(guild.toGuildInfo(), ranked)) {
                response.rank++;
            }
        }
        return response;
    }

    /** Whether the guild stands before the other: a higher season tier, or as many and more war wins. */
    private static boolean ahead(final GuildInfo guild, final GuildInfo other) {
        if (guild.summary.warSeasonTier != other.summary.warSeasonTier) {
            return guild.summary.warSeasonTier > other.summary.warSeasonTier;
        }
        return guild.warWins > other.warWins;
    }
}
