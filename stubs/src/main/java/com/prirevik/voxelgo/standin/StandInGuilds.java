/*
 * Stand-in for the game server's answers about a player's guild once it has one (StandInGuild
 * keeps each guild): the guild's details (RequestExtendedGuildInfo1), leaving it (LeaveGuild1),
 * the day's check-ins (Action1 GET_GUILD_CHECKIN_INFO, GuildCheckIn1) and its chat (SendChat1 in
 * each guild room, told to every member, refused where GuildPermissions refuses the role), the faction events (Action1 CHOOSE_FACTION,
 * AllFactionEventDataRequest1), the guild war (RequestGuildWarInfo1) and the guild's shop (Action1
 * GET_GUILD_SHOP_INFO), and a member's promotion (PromoteToOfficer1), demotion (DemoteFromOfficer1) or
 * kick (KickFromGuild1) by a member that GuildPermissions lets do it, told to the member. A request that can't be
 * met gets an ErrorResponse1.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.DemoteFromOfficer;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.GuildFactionEventData;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.KickFromGuild;
import com.prirevik.voxelgo.network.messages.PromoteToOfficer;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class StandInGuilds {
    private static final Log LOG = LogFactory.getLog(StandInGuilds.class);

    /** The gold a guild costs, as the client charges it (GuildPermissions.chargeCreateGuild) before CreateGuild. */
    static final long CREATE_COST = 2000L;

    private final Map<Long, StandInGuild> guilds;

    /** Answers from the guilds that the game server stand-in keeps by id. */
    StandInGuilds(final Map<Long, StandInGuild> guilds) {
        this.guilds = guilds;
    }

    /** The player's guild, or null when it has none. */
    StandInGuild guildOf(final StandInPlayer player) {
        synchronized (player) {
            return this.guilds.get(player.userInfo.basicInfo.guildId);
        }
    }

    /**
     * The guild with its members; for a guild that isn't (an id of 0, a guild gone), the reply
     * with guild id 0 that the screens read as "no guild".
     */
    ExtendedGuildInfo extendedInfo(final long guildId) {
        StandInGuild guild = this.guilds.get(guildId);
        return guild == null ? new ExtendedGuildInfo() : guild.toExtended();
    }

    /**
     * Takes the player out of its guild (a guild left without members is gone) and tells its
     * client: no guild (UserGuildUpdate with guild id 0, then an empty GuildInfo).
     */
    List<Message> leave(final StandInPlayer player, final long now) {
        StandInGuild guild = guildOf(player);
        if (guild == null) {
            return Arrays.asList(refusal("Not in a guild."));
        }
        if (guild.leave(player, now)) {
            this.guilds.remove(guild.getId());
            LOG.info("Guild " + guild.getId() + " " + guild.getName() + " has no members left: gone.");
        }
        LOG.info("Player " + player.getId() + " left guild " + guild.getId());
        UserGuildUpdate update = new UserGuildUpdate();
        update.guildId = 0L;
        update.guildRole = GuildRole.NONE;
        update.guildInfo = new GuildInfo();
        return Arrays.asList(update, new GuildInfo());
    }

    /**
     * The member takes the role after the one it holds (GuildPermissions.getNextRole), when the
     * player's role may promote it (canPromote); a member made ruler steps the player down
     * (getPreviousRole), as MemberActionListener shows it. The UserGuildUpdate1 to tell each member
     * whose role changed, by id; none when refused.
     */
    Map<Long, Message> promote(final StandInPlayer player, final PromoteToOfficer request) {
        Map<Long, Message> told = new HashMap<>();
        StandInGuild guild = guildOf(player);
        StandInPlayer member = guild == null ? null : guild.member(request.userToPromote);
        if (member == null || !GuildPermissions.canPromote(player.userInfo.basicInfo.guildRole, member.userInfo.basicInfo.guildRole)) {
            LOG.info("PromoteToOfficer1 refused for player " + player.getId() + ": player " + request.userToPromote);
            return told;
        }
        GuildRole role = GuildPermissions.getNextRole(member.userInfo.basicInfo.guildRole);
        guild.join(member, role);
        if (role == GuildRole.RULER) {
            guild.join(player, GuildPermissions.getPreviousRole(GuildRole.RULER));
            told.put(player.getId(), guild.updateFor(player));
        }
        told.put(member.getId(), guild.updateFor(member));
        LOG.info("Player " + player.getId() + " made player " + member.getId() + " " + role + " of guild " + guild.getId());
        return told;
    }

    /**
     * The member takes the role before the one it holds (GuildPermissions.getPreviousRole), when
     * the player's role may demote it (canDemote), as MemberActionListener.onDemoted shows it. The
     * UserGuildUpdate1 to tell the member, by its id; none when refused.
     */
    Map<Long, Message> demote(final StandInPlayer player, final DemoteFromOfficer request) {
        Map<Long, Message> told = new HashMap<>();
        StandInGuild guild = guildOf(player);
        StandInPlayer member = guild == null ? null : guild.member(request.userToDemote);
        if (member == null || !GuildPermissions.canDemote(player.userInfo.basicInfo.guildRole, member.userInfo.basicInfo.guildRole)) {
            LOG.info("DemoteFromOfficer1 refused for player " + player.getId() + ": player " + request.userToDemote);
            return told;
        }
        GuildRole role = GuildPermissions.getPreviousRole(member.userInfo.basicInfo.guildRole);
        guild.join(member, role);
        told.put(member.getId(), guild.updateFor(member));
        LOG.info("Player " + player.getId() + " made player " + member.getId() + " " + role + " of guild " + guild.getId());
        return told;
    }

    /**
     * The member leaves the guild, when the player's role may kick it (GuildPermissions.canKick);
     * the UserGuildUpdate1 without a guild to tell it, by its id; none when refused.
     */
    Map<Long, Message> kick(final StandInPlayer player, final KickFromGuild request, final long now) {
        Map<Long, Message> told = new HashMap<>();
        StandInGuild guild = guildOf(player);
        StandInPlayer member = guild == null ? null : guild.member(request.userToKick);
        if (member == null || !GuildPermissions.canKick(player.userInfo.basicInfo.guildRole, member.userInfo.basicInfo.guildRole)) {
            LOG.info("KickFromGuild1 refused for player " + player.getId() + ": player " + request.userToKick);
            return told;
        }
        told.put(member.getId(), leave(member, now).get(0));
        return told;
    }

    /** Charges the player a guild's price (Action1 CREATE_GUILD), so the next resync agrees with the client. */
    void chargeCreate(final StandInPlayer player) {
        synchronized (player) {
            long gold = player.userExtra.resourceAmounts.getOrDefault(ResourceType.GOLD, 0L);
            if (gold < CREATE_COST) {
                LOG.info("CREATE_GUILD refused: " + gold + " gold of " + CREATE_COST);
                return;
            }
            player.userExtra.resourceAmounts.put(ResourceType.GOLD, gold - CREATE_COST);
        }
    }

    /** The check-ins of the player's guild today. */
    Message checkinInfo(final StandInPlayer player, final long now) {
        StandInGuild guild = guildOf(player);
        return guild == null ? refusal("Not in a guild.") : guild.toCheckinInfo(now);
    }

    /** The player's check-in of the day, and the guild's check-ins after it. */
    Message checkIn(final StandInPlayer player, final long now) {
        StandInGuild guild = guildOf(player);
        GuildCheckinInfo checkins = guild == null ? null : guild.checkIn(player, now);
        if (checkins == null) {
            return refusal(guild == null ? "Not in a guild." : "Already checked in today.");
        }
        LOG.info("Player " + player.getId() + " checked in with guild " + guild.getId() + ": " + checkins.totalCheckinsToday + " today");
        return checkins;
    }

    /**
     * The line for the guild's room, or null when the player has no guild to say it to or its role
     * may not post there (GuildPermissions: the leaders' room canPostLeaderChat, the war's canPostWarChat).
     */
    ChatMessage chat(final StandInPlayer player, final SendChat request, final long now) {
        StandInGuild guild = guildOf(player);
        GuildRole role = player.userInfo.basicInfo.guildRole;
        if (guild == null || request.room == ChatChannel.GUILD_LEADER && !GuildPermissions.canPostLeaderChat(role)
                || request.room == ChatChannel.GUILD_WAR && !GuildPermissions.canPostWarChat(role)) {
            LOG.info("SendChat1 in " + request.room + " refused for player " + player.getId() + " (" + role + ")");
            return null;
        }
        return guild.chat(player, request, now);
    }

    /**
     * The faction event that the guild's member chose for it (ServerRequests.chooseFaction's TYPE),
     * by the client's rule (WarStatsTracker.assignGuildEvent): a role that may choose
     * (GuildPermissions.canSelectPortalLord), an event still to come or running (upcoming:
     * StandInEvents.upcomingFactions) while the guild's own is none of them.
     */
    void chooseFaction(final StandInPlayer player, final ActionMessage request, final List<Long> upcoming) {
        StandInGuild guild = guildOf(player);
        String factionId = request.extra.get(ClientEventParam.TYPE);
        if (guild == null || factionId == null || !GuildPermissions.canSelectPortalLord(player.userInfo.basicInfo.guildRole)
                || !upcoming.contains(Long.parseLong(factionId)) || upcoming.contains(guild.getFactionId())) {
            LOG.info("CHOOSE_FACTION refused for player " + player.getId() + ": " + factionId + (guild == null ? ", not in a guild." : ""));
            return;
        }
        guild.chooseFaction(Long.parseLong(factionId));
        LOG.info("Guild " + guild.getId() + " takes part in faction event " + guild.getFactionId());
    }

    /** A member's vote for a faction event still to come (FACTION_VOTE's MODE), kept as the client's GuildWrapper.putEntry keeps it. */
    void vote(final StandInPlayer player, final ActionMessage request) {
        StandInGuild guild = guildOf(player);
        if (guild != null) {
            synchronized (guild) {
                new GuildWrapper(guild.toGuildInfo()).putEntry(player.getId(), Long.parseLong(request.extra.get(ClientEventParam.MODE)));
            }
            LOG.info("Player " + player.getId() + " votes for faction event " + request.extra.get(ClientEventParam.MODE));
        }
    }

    /**
     * The standings of the faction event that ended last (id and portal lord: StandInEvents.
     * previousFaction), as CompletedFactionEventData: the guilds that took part by score, each
     * lord's total, and the player's guild among them (rank 0 when it took no part).
     */
    Message previousFaction(final StandInPlayer player, final String[] previous) {
        StandInGuild own = guildOf(player);
        if (own == null || previous == null) {
            return refusal(own == null ? "Not in a guild." : "No faction event has ended.");
        }
        long factionId = Long.parseLong(previous[0]);
        List<StandInGuild> taking = new ArrayList<>();
        for (StandInGuild guild : this.guilds.values()) {
            if (guild.scoreIn(factionId) >= 0) {
                taking.add(guild);
            }
        }
        taking.sort(Comparator.comparingInt((StandInGuild guild) -> guild.scoreIn(factionId)).reversed().thenComparingLong(StandInGuild::getId));
        CompletedFactionEventData data = new CompletedFactionEventData();
        data.portalLord = FactionBossType.valueOf(previous[1]);
        data.yourGuildFactionEventData = own.toFactionRow(factionId, 0);
        for (int i = 0; i < taking.size(); i++) {
            GuildFactionEventData row = taking.get(i).toFactionRow(factionId, i + 1);
            data.totalFactionScores.merge(data.portalLord, (long) row.score, Long::sum);
            data.topGuildsInfo.add(row);
            if (taking.get(i) == own) {
                data.yourGuildFactionEventData = row;
                data.finalRank = row.rank;
                data.finalScore = row.score;
            }
        }
        return data;
    }

    /**
     * The faction standings: each faction's score (the sum of its guilds'), the guilds taking part
     * by score, and the player's guild among them.
     */
    Message factionData(final StandInPlayer player) {
        StandInGuild own = guildOf(player);
        if (own == null) {
            return refusal("Not in a guild.");
        }
        List<StandInGuild> taking = new ArrayList<>();
        for (StandInGuild guild : this.guilds.values()) {
            if (guild.getFactionId() != 0L) {
                taking.add(guild);
            }
        }
        taking.sort(Comparator.comparingInt(StandInGuild::getFactionScore).reversed().thenComparingLong(StandInGuild::getId));
        AllFactionEventDataResponse response = new AllFactionEventDataResponse();
        for (int i = 0; i < taking.size(); i++) {
            StandInGuild guild = taking.get(i);
            response.factionScores.merge(guild.getFactionId(), (long) guild.getFactionScore(), Long::sum);
            response.topGuildsInfo.add(guild.toFactionRow(i + 1));
            if (guild == own) {
                response.yourGuildFactionEventData = guild.toFactionRow(i + 1);
            }
        }
        if (own.getFactionId() == 0L) {
            response.yourGuildFactionEventData = own.toFactionRow(0);
        }
        return response;
    }

    /** The shop of the player's guild. */
    Message shopInfo(final StandInPlayer player) {
        StandInGuild guild = guildOf(player);
        return guild == null ? refusal("Not in a guild.") : guild.toShopInfo();
    }

    /** The war of the player's guild. */
    Message warInfo(final StandInPlayer player, final long now) {
        StandInGuild guild = guildOf(player);
        return guild == null ? refusal("Not in a guild.") : guild.toWarInfo(now);
    }

    static ErrorResponse refusal(final String text) {
        ErrorResponse error = new ErrorResponse();
        error.errorMessage = text;
        return error;
    }
}
