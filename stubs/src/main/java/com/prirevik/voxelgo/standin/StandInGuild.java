/*
 * Stand-in for the game server's record of a guild: what a player gives when creating it
 * (CreateGuild), its members (the creator as ruler, then those who join), and the messages that
 * tell the client of it: its GuildInfo, the ExtendedGuildInfo with its members, a search's row and
 * the member's UserGuildUpdate. It lives only while the stand-in runs.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.List;

import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class StandInGuild {
    /** The level a new guild starts at. */
    static final int STARTING_LEVEL = 1;

    private final GuildInfo info = new GuildInfo();
    private final List<StandInPlayer> members = new ArrayList<>();

    /** The guild that the creator asks for, with the creator as its ruler. */
    StandInGuild(final long id, final CreateGuild request, final StandInPlayer creator) {
        this.info.summary.guildID = id;
        this.info.summary.name = request.name;
        this.info.summary.emblem = request.emblem;
        this.info.summary.level = STARTING_LEVEL;
        this.info.motto = request.motto;
        this.info.newMemberPolicy = request.newMemberPolicy;
        this.info.minLevel = request.minLevel;
        this.info.timeZone = request.timeZone;
        this.info.lastUpdate = System.currentTimeMillis();
        join(creator, GuildRole.RULER);
    }

    long getId() {
        return this.info.summary.guildID;
    }

    String getName() {
        return this.info.summary.name;
    }

    /** Takes the player in with the role, or leaves it in the guild when it is in already. */
    synchronized void join(final StandInPlayer player, final GuildRole role) {
        if (!this.members.contains(player)) {
            this.members.add(player);
        }
        synchronized (player) {
            player.userInfo.basicInfo.guildId = getId();
            player.userInfo.basicInfo.guildRole = role;
        }
        this.info.memberCount = this.members.size();
        this.info.lastUpdate = System.currentTimeMillis();
    }

    synchronized GuildInfo toGuildInfo() {
        return this.info;
    }

    synchronized GuildRow toRow() {
        GuildRow row = new GuildRow();
        row.guildInfo = this.info;
        return row;
    }

    /** The guild with its members, each member's row carrying the player's own record. */
    synchronized ExtendedGuildInfo toExtended() {
        ExtendedGuildInfo extended = new ExtendedGuildInfo();
        extended.guildInfo = this.info;
        for (StandInPlayer member : this.members) {
            PlayerGuildRow row = new PlayerGuildRow();
            row.player.info = member.userInfo.basicInfo;
            row.player.guildInfo = this.info.summary;
            row.rank = member.userInfo.basicInfo.guildRole.ordinal();
            extended.members.add(row);
        }
        return extended;
    }

    /** What a member's client is told of its place in the guild. */
    synchronized UserGuildUpdate updateFor(final StandInPlayer member) {
        UserGuildUpdate update = new UserGuildUpdate();
        update.guildId = getId();
        update.guildRole = member.userInfo.basicInfo.guildRole;
        update.guildInfo = this.info;
        return update;
    }
}
