/*
 * Stand-in for the game server's record of a guild: what a player gives when creating it
 * (CreateGuild), its members (the creator as ruler, then those who join, until they leave), the
 * day's check-ins, and the messages that tell the client of it: its GuildInfo, the
 * ExtendedGuildInfo with its members, a search's row, the member's UserGuildUpdate, the
 * GuildCheckinInfo, the guild chat's ChatMessage (in each guild room, GuildPermissions.isGuildChatChannel,
 * each post kept with its sticky mark until a member removes it, and told again to a connecting member whose role may
 * view its room: the leaders' room only to the roles that may post there), its row in the faction standings and its
 * GuildWarInfo (the castle with each member's defence lineups, where they are placed: a saved one on
 * the first tower with room, unless moved) and its
 * shop's GuildShopInfo. It lives only while the stand-in runs.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BasicGuildMemberInfoResponse;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatListMessage;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildFactionEventData;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.GuildShopData;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChangedMessage;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChangedMessage;
import com.prirevik.voxelgo.util.TimeUtil;

final class StandInGuild {
    /**
     * The level a new guild starts at (the system property standin.guildLevel, read as each guild
     * is made, gives another, to reach what a guild's level opens, such as the war's queue).
     */
    static final int STARTING_LEVEL = 1;
    /**
     * A new guild's influence: none, as members earn it (the system property standin.guildInfluence
     * gives another, to reach on the desktop what influence buys, such as the GUILD_SHOP perk).
     */
    static final int STARTING_INFLUENCE = Integer.getInteger("standin.guildInfluence", 0);

    /** The hour of the server's day at which check-ins start again, as the client counts it. */
    static final int DAILY_RESET_HOUR = 5;
    /** The war screens that the main menu opens (war2's WarMapScreen) are those of war version 2. */
    static final int WAR_VERSION = 2;

    private final GuildInfo info = new GuildInfo();
    private final List<StandInPlayer> members = new ArrayList<>();
    private final GuildCheckinInfo checkins = new GuildCheckinInfo();
    private long lastChatId;
    /** The guild's score in its faction event (none chosen: 0), which its members' completed tasks add to. */
    private int factionScore;
    /** The faction event chosen before the current one, and the guild's score in it. */
    private long pastFactionId;
    private int pastFactionScore;
    /** The guild's shop: its booths hold what members stock there; a new guild's holds nothing. */
    private final GuildShopData shop = new GuildShopData();
    /** The tower that each member's castle defence lineup is placed on, by "member:type"; unplaced ones aren't listed. */
    private final Map<String, WarLineupSlot> placed = new HashMap<>();
    /** The guild rooms' posts by chat id, oldest first, as members pin (TOGGLE_CHAT_STICKY) or remove (REMOVE_CHAT) them. */
    private final Map<Long, ChatMessage> posts = new LinkedHashMap<>();

    /** The guild that the creator asks for, with the creator as its ruler. */
    StandInGuild(final long id, final CreateGuild request, final StandInPlayer creator) {
        this.info.summary.guildID = id;
        this.info.summary.name = request.name;
        this.info.summary.emblem = request.emblem;
        this.info.summary.level = Integer.getInteger("standin.guildLevel", STARTING_LEVEL);
        this.info.influence = Integer.getInteger("standin.guildInfluence", STARTING_INFLUENCE);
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

    /**
     * Lets the player go: it has no guild from now on (the leave time kept, as the client keeps
     * it); when the ruler goes, the longest-standing member rules.
     *
     * @return whether the guild is left without members
     */
    synchronized boolean leave(final StandInPlayer player, final long now) {
        this.members.remove(player);
        boolean ruled = false;
        synchronized (player) {
            ruled = player.userInfo.basicInfo.guildRole == GuildRole.RULER;
            player.userInfo.basicInfo.guildId = 0L;
            player.userInfo.basicInfo.guildRole = GuildRole.NONE;
            player.userExtra.timestamps.put(TimestampKey.GUILD_LEAVE_TIME, now);
        }
        if (ruled && !this.members.isEmpty()) {
            StandInPlayer successor = this.members.get(0);
            synchronized (successor) {
                successor.userInfo.basicInfo.guildRole = GuildRole.RULER;
            }
        }
        this.info.memberCount = this.members.size();
        this.info.lastUpdate = now;
        return this.members.isEmpty();
    }

    synchronized List<StandInPlayer> getMembers() {
        return new ArrayList<>(this.members);
    }

    /** The day's check-ins, yesterday's once the daily reset has passed. */
    synchronized GuildCheckinInfo toCheckinInfo(final long now) {
        if (now >= this.checkins.nextDailyResetTime) {
            // A day or more with no check-in in between leaves none for yesterday.
            this.checkins.totalCheckinsYesterday = now - this.checkins.nextDailyResetTime < TimeUtil.DAY_MILLIS
                    ? this.checkins.totalCheckinsToday : 0;
            this.checkins.totalCheckinsToday = 0;
            this.checkins.nextDailyResetTime = nextDailyReset(now);
        }
        return this.checkins;
    }

    /**
     * Counts the member's check-in of the day, as the client counted it before sending GuildCheckIn;
     * a second one the same day is refused as the client refuses it.
     *
     * @return the check-ins after it, or null when refused
     */
    synchronized GuildCheckinInfo checkIn(final StandInPlayer player, final long now) {
        GuildCheckinInfo today = toCheckinInfo(now);
        synchronized (player) {
            Long previous = player.userExtra.timestamps.get(TimestampKey.LAST_GUILD_CHECKIN);
            if (!this.members.contains(player) || previous != null && previous >= today.nextDailyResetTime - TimeUtil.DAY_MILLIS) {
                return null;
            }
            player.userExtra.timestamps.put(TimestampKey.LAST_GUILD_CHECKIN, now);
        }
        today.totalCheckinsToday++;
        return today;
    }

    /** The first daily reset after the time, in the server's time zone. */
    private static long nextDailyReset(final long now) {
        Calendar calendar = Calendar.getInstance(TimeUtil.getServerTimeZone());
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, DAILY_RESET_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /** A member's line in the guild's chat, as every member's client is told of it. */
    synchronized ChatMessage chat(final StandInPlayer sender, final SendChat request, final long now) {
        ChatMessage chat = new ChatMessage();
        chat.chatId = ++this.lastChatId;
        chat.messageId = chat.chatId;
        chat.room = request.room;
        chat.message = request.message;
        chat.time = new Date(now);
        chat.sender = sender.userInfo;
        chat.guildInfo.guildID = getId();
        chat.guildInfo.name = getName();
        this.posts.put(chat.chatId, chat);
        return chat;
    }

    /**
     * The post with the sticky mark that the member set (SocialDataManager.setSticky), or null for no
     * such post or a role that may not pin in its room (GuildPermissions, as ChatPinListener checks it).
     */
    synchronized ChatMessage stick(final long chatId, final boolean sticky, final GuildRole role) {
        ChatMessage post = this.posts.get(chatId);
        if (post == null || post.room == ChatChannel.GUILD_WALL && !GuildPermissions.canStickGuildChat(role)
                || post.room == ChatChannel.GUILD_WAR && !GuildPermissions.canStickWarChat(role)) {
            return null;
        }
        post.extra.put(ChatExtraKey.STICKY, String.valueOf(sticky));
        return post;
    }

    /**
     * Takes the post out of the guild's rooms when the role may remove it from its room
     * (GuildPermissions, as MessageCard offers the removal); whether it did.
     */
    synchronized boolean removePost(final long chatId, final GuildRole role) {
        ChatMessage post = this.posts.get(chatId);
        boolean allowed = post != null && (post.room == ChatChannel.GUILD_WALL ? GuildPermissions.canDeleteGuildWallChat(role)
                : post.room == ChatChannel.GUILD_WAR ? GuildPermissions.canDeleteWarChat(role)
                : post.room == ChatChannel.GUILD && GuildPermissions.canDeleteGuildChatPost(role));
        return allowed && this.posts.remove(chatId) != null;
    }

    /**
     * The history with the posts of the guild rooms that the member's role may view, each in its room, as a connecting
     * member is told them (GuildChannelHandler).
     */
    synchronized SocialHistory withRooms(final SocialHistory history, final GuildRole role) {
        history.guildOnly = true;
        for (ChatMessage post : this.posts.values()) {
            if (views(role, post.room)) {
                history.chatLists.computeIfAbsent(post.room, room -> new ChatListMessage()).chats.add(post);
            }
        }
        return history;
    }

    /**
     * Whether the role may view the guild room: the leaders' room only the roles that may post there (GuildPermissions
     * gives LEADER_CHAT_VIEW and LEADER_CHAT_POST to the same roles, and GuildLeaderChatListener opens the room by
     * canPostLeaderChat), the others every member.
     */
    static boolean views(final GuildRole role, final ChatChannel room) {
        return room != ChatChannel.GUILD_LEADER || GuildPermissions.canPostLeaderChat(role);
    }

    /** The member of the id, or null when it is none of the guild's. */
    synchronized StandInPlayer member(final long userId) {
        for (StandInPlayer member : this.members) {
            if (member.getId() == userId) {
                return member;
            }
        }
        return null;
    }

    /** The faction event that the guild takes part in (CHOOSE_FACTION), 0 for none. */
    synchronized long getFactionId() {
        return this.info.summary.portalLordEventID;
    }

    /** The guild's choice of its faction event; the one chosen before keeps its score as the guild's past standing. */
    synchronized void chooseFaction(final long factionId) {
        final long before = this.info.summary.portalLordEventID;
        this.info.summary.portalLordEventID = factionId;
        if (before != factionId && before != 0L) {
            this.pastFactionId = before;
            this.pastFactionScore = this.factionScore;
            this.factionScore = 0;
        }
        this.info.lastUpdate = System.currentTimeMillis();
    }

    /** The guild's score in the faction event, or -1 when it took no part in it. */
    synchronized int scoreIn(final long factionId) {
        return factionId == this.info.summary.portalLordEventID ? this.factionScore : factionId == this.pastFactionId ? this.pastFactionScore : -1;
    }

    /** A completed task's points (StandInPortalLords). */
    synchronized void addFactionScore(final int points) {
        this.factionScore += points;
    }

    synchronized int getFactionScore() {
        return this.factionScore;
    }

    /** The guild's row in the faction standings, at the rank given. */
    synchronized GuildFactionEventData toFactionRow(final int rank) {
        GuildFactionEventData row = new GuildFactionEventData();
        row.basicGuildInfo = this.info.summary;
        row.rank = rank;
        row.score = this.factionScore;
        return row;
    }

    /** The guild's row in a past faction event's standings (its score there), at the rank given. */
    synchronized GuildFactionEventData toFactionRow(final long factionId, final int rank) {
        GuildFactionEventData row = toFactionRow(rank);
        row.score = scoreIn(factionId);
        return row;
    }

    /**
     * The guild's war as the stand-in knows it: no war fought or queued, the season's tier of the
     * guild, the season ending at the next weekly reset (Monday's daily reset), and the guild's
     * castle being prepared.
     */
    synchronized GuildWarInfo toWarInfo(final long now) {
        GuildWarInfo war = new GuildWarInfo();
        war.warVersion = WAR_VERSION;
        war.seasonTier = this.info.summary.warSeasonTier;
        Calendar calendar = Calendar.getInstance(TimeUtil.getServerTimeZone());
        calendar.setTimeInMillis(nextDailyReset(now));
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        war.seasonEndTime = calendar.getTimeInMillis();
        // The guild's castle while no war is fought: its members, and each node with no lineup
        // placed yet at the guild's level (maxLineups -1: the client reads the guild's perk, as
        // HeroImpl does).
        WarCastleInfo castle = war.preparations.yourCastle;
        castle.guild = this.info.summary;
        castle.warVersion = WAR_VERSION;
        castle.seasonTierSnapshot = war.seasonTier;
        for (StandInPlayer member : this.members) {
            WarMemberInfo row = new WarMemberInfo();
            row.user = member.userInfo.basicInfo;
            castle.members.put(member.getId(), row);
        }
        // DEFAULT is the castle's own node, whose lineups are the members' lineups not placed on
        // a tower (WarStaminaUtil.countActiveHeroes reads it).
        for (WarLineupSlot slot : WarLineupSlot.values()) {
            WarNodeInfo node = new WarNodeInfo();
            node.level = this.info.summary.level;
            node.maxLineups = -1;
            castle.nodes.put(slot, node);
        }
        // Each member's castle defence lineups, as many as the guild's WAR_MAX_LINEUPS_PER_MEMBER
        // perk gives, each with the heroes the member saved for it (HeroLineupUpdate1), on the
        // tower it was placed on (WAR_ASSIGN_LINEUP) with the tower's minions, as the client's
        // listeners build them (WarStaminaUtil.restoreLineup, moveHero), else unplaced.
        int perLevel = GuildPerkStats.getIntValue(GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER, this.info.perks.getOrDefault(GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER, 0));
        List<LineupType> types = WarStats.getCastleDefenseTypes();
        TeamImpl team = new TeamImpl(castle);
        for (StandInPlayer member : this.members) {
            for (LineupType type : types.subList(0, Math.max(0, Math.min(perLevel, types.size())))) {
                WarLineupInfo lineup = new WarLineupInfo();
                lineup.memberId = member.getId();
                lineup.lineupType = type;
                lineup.stage2 = defenseOf(member, type);
                WarStaminaUtil.restoreLineup(team, lineup);
                WarLineupSlot slot = this.placed.getOrDefault(member.getId() + ":" + type, WarLineupSlot.DEFAULT);
                if (slot != WarLineupSlot.DEFAULT) {
                    WarStaminaUtil.moveHero(team, member.getId(), type, WarLineupSlot.DEFAULT, slot);
                }
            }
        }
        return war;
    }

    /** A member's castle defence lineup: the heroes it saved for the type, as summaries. */
    private static LineupSummary defenseOf(final StandInPlayer member, final LineupType type) {
        List<HeroSummary> heroes = new ArrayList<>();
        Lineup saved = member.userExtra.lineups.get(type);
        for (UnitType unit : saved == null ? new ArrayList<UnitType>() : saved.heroes) {
            HeroData data = member.userExtra.heroes.get(unit);
            if (data != null) {
                HeroSummary hero = new HeroSummary();
                hero.unitType = data.unitType;
                hero.level = data.level;
                hero.rarity = data.rarity;
                hero.stars = data.stars;
                heroes.add(hero);
            }
        }
        return StandInLineups.summaryOf(heroes);
    }

    /**
     * What the guild's members are told of a member's castle defence lineup saved as the type
     * (WarPrepLineupChanged1, which WarPrepLineupChangedListener applies to the war's castle), by member; none
     * for another type.
     */
    synchronized Map<Long, Message> lineupChanged(final StandInPlayer member, final LineupType type) {
        Map<Long, Message> told = new HashMap<>();
        if (WarStats.getCastleDefenseTypes().contains(type)) {
            WarPrepLineupChangedMessage changed = new WarPrepLineupChangedMessage();
            changed.node = this.placed.getOrDefault(member.getId() + ":" + type, WarLineupSlot.DEFAULT);
            changed.info.memberId = member.getId();
            changed.info.lineupType = type;
            changed.info.stage2 = defenseOf(member, type);
            for (StandInPlayer each : this.members) {
                told.put(each.getId(), changed);
            }
        }
        return told;
    }

    /**
     * Places a member's lineup on the tower (WAR_ASSIGN_LINEUP) or takes it off (WAR_UNASSIGN_LINEUP)
     * as CommandDispatcher lets the player: its own lineup, or any with the guild role's permission.
     * The guild's other members are told the move (WarPrepAssignmentChanged1), by member; none when refused.
     */
    synchronized Map<Long, Message> placeLineup(final StandInPlayer player, final ActionMessage request) {
        long memberId = Long.parseLong(request.extra.get(ClientEventParam.ID));
        GuildRole role = player.userInfo.basicInfo.guildRole;
        boolean assign = request.command == Command.WAR_ASSIGN_LINEUP;
        if (memberId != player.getId() && !(assign ? GuildPermissions.canAssignLineup(role) : GuildPermissions.canUnassignLineup(role))) {
            return new HashMap<>();
        }
        String key = memberId + ":" + request.extra.get(ClientEventParam.TYPE);
        WarLineupSlot from = this.placed.getOrDefault(key, WarLineupSlot.DEFAULT);
        if (assign) {
            this.placed.put(key, WarLineupSlot.valueOf(request.extra.get(ClientEventParam.SLOT)));
        } else {
            this.placed.remove(key);
        }
        return assignmentChanged(player, memberId, LineupType.valueOf(request.extra.get(ClientEventParam.TYPE)), from,
                this.placed.getOrDefault(key, WarLineupSlot.DEFAULT));
    }

    /**
     * Places the member's castle defence lineup of the type, saved with heroes and on no tower yet, on
     * the first tower from TIER_1_TOP with room for it: fewer lineups than the tower's
     * WAR_MAX_LINEUPS perk gives (as TeamAssignCallback checks it). Every member is told the move
     * (WarPrepAssignmentChanged1), by member; none when it stays.
     */
    synchronized Map<Long, Message> placeSaved(final StandInPlayer member, final LineupType type, final long now) {
        WarCastleInfo castle = toWarInfo(now).preparations.yourCastle;
        FlagImpl saved = new TeamImpl(castle).findHero(WarLineupSlot.DEFAULT).getSlot2(member.getId(), type);
        if (saved == null || saved.getData().stage2.lineup.isEmpty()) {
            return new HashMap<>();
        }
        for (WarLineupSlot slot : WarLineupSlot.values()) {
            GuildPerk max = WarStats.getMaxLineupsKey(slot);
            if (slot.ordinal() >= WarLineupSlot.TIER_1_TOP.ordinal()
                    && castle.nodes.get(slot).lineups.size() < GuildPerkStats.getIntValue(max, this.info.perks.getOrDefault(max, 0))) {
                this.placed.put(member.getId() + ":" + type, slot);
                return assignmentChanged(null, member.getId(), type, WarLineupSlot.DEFAULT, slot);
            }
        }
        return new HashMap<>();
    }

    /** A lineup's move from one tower to another, as WarPrepAssignmentChangedListener reads it, for each member but the one named (null: every member). */
    private Map<Long, Message> assignmentChanged(final StandInPlayer sender, final long memberId, final LineupType type,
            final WarLineupSlot from, final WarLineupSlot to) {
        WarPrepAssignmentChangedMessage changed = new WarPrepAssignmentChangedMessage();
        changed.memberId = memberId;
        changed.lineupType = type;
        changed.oldNode = from;
        changed.newNode = to;
        Map<Long, Message> told = new HashMap<>();
        for (StandInPlayer each : this.members) {
            if (each != sender) {
                told.put(each.getId(), changed);
            }
        }
        return told;
    }

    /** Sets the perk to the level when the guild has the influence it costs, which it spends. */
    synchronized boolean upgradePerk(final GuildPerk perk, final int level, final int cost) {
        if (this.info.influence < cost) {
            return false;
        }
        this.info.influence -= cost;
        this.info.perks.put(perk, level);
        this.info.lastUpdate = System.currentTimeMillis();
        return true;
    }

    synchronized GuildShopInfo toShopInfo() {
        GuildShopInfo info = new GuildShopInfo();
        info.shopInfo = this.shop;
        return info;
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

    /** The members as the gifting screen lists them (BasicGuildMemberInfoResponse1). */
    synchronized BasicGuildMemberInfoResponse toMemberInfo() {
        BasicGuildMemberInfoResponse info = new BasicGuildMemberInfoResponse();
        for (StandInPlayer member : this.members) {
            info.members.add(member.userInfo.basicInfo);
        }
        return info;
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
