package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.GuildWarInfo;

/**
 * The guild war season the player's guild is in, as the last guild war info gave it.
 */
public final class WarSeason {
    /** The guild's tier in the season. */
    public final int tier;
    /** Server time the season ends, in milliseconds. */
    public final long endTime;

    public WarSeason(GuildWarInfo info) {
        this.tier = info.seasonTier;
        this.endTime = info.seasonEndTime;
    }
}
