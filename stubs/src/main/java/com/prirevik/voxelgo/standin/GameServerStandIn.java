/*
 * Stand-in for the game server (ServerEnvironment.LOCAL's socket, localhost:10100), which is not
 * this project's. It speaks the client's own codec through the client's own classes: each frame
 * is a little-endian length (BinaryCodec) and the bytes that ServerCipher (deflate, then the xor
 * cipher with the client's key) makes of a Message written by its own writeFields, read back by
 * MessageFactory. It answers what the boot and the main menu send and wait on: ClientInfo1 with
 * BootData1, the player's ResyncData1, a member's UserGuildUpdate1 and GuildInfo1 (no guild: id 0), RequestResync1 with ResyncData1 (and a member's UserGuildUpdate1), GetUpdatedStats1 with
 * UpdateStats1 from a folder of stats/*.tab files, Ping1 with Ping1; SetPlayerName1 renames the
 * player as the client's name change does (StandInAccount). GetArenaInfo1 is answered with the player's league among computer-made opponents
 * (StandInOpponents); CreateGuild1 and JoinGuild1 put the player in a guild (StandInGuild) and
 * answer with its UserGuildUpdate1 and GuildInfo1; ListRecommendedGuilds1 and SearchGuilds1 list
 * the guilds, RequestExtendedGuildInfo1 (read by the factory as RequestExtendedGuildInfo, sent by
 * the screens too) answers with the guild and its members (guild id 0 when there is no such guild);
 * LeaveGuild1, the check-ins (Action1 GET_GUILD_CHECKIN_INFO, GuildCheckIn1) and the guild's chat
 * (SendChat1 in a guild room, told to every member online whose role may view the room: StandInGuild.views), the faction events (Action1
 * CHOOSE_FACTION by the client's rule and FACTION_VOTE, both told to the members as GuildInfo1,
 * AllFactionEventDataRequest1 -> AllFactionEventDataResponse1, GET_PREVIOUS_FACTION_EVENT ->
 * CompletedFactionEventData1, the standings of the faction event that ended last) and the guild war
 * (RequestGuildWarInfo1 -> GuildWarInfo1, with its wars: StandInWar), the portal lords task board and its commands
 * (StandInPortalLords) and the guild's shop (Action1 GET_GUILD_SHOP_INFO ->
 * GuildShopInfo1) are StandInGuilds' answers; a request
 * that can't be met (a second guild, an unknown guild) gets an ErrorResponse1.
 * A client that connects
 * is sent the store's IapProducts1 (StandInStore); the mail commands change the player's mail and
 * GET_NEW_MAIL_MESSAGES lists it (StandInMail); the rankings and contest rankings are answered from
 * the players, guilds and opponents (StandInRankings), the guild war's rankings
 * (RequestGuildWarRankings1) from the guilds (StandInWarRankings); a chat message outside the guild is kept and
 * told to the players online, a personal one to its receiver, GET_PM_THREAD is answered with a
 * pair's personal messages and CLEAR_THREAD_UNREAD marks them read, and a connecting client is told
 * the rooms' messages and its threads' summaries in a full history (SocialHistory1, StandInChat).
 * The battle modes:
 * START_BATTLE_ARENA_ATTACK and BattleArenaAttack1 (StandInArenaBattles), GET_ALL_DUNGEONS and
 * GET_DUNGEON and DungeonAttack1 (StandInDungeons), GetCrypt1, StartCryptAttack1 and CryptAttack1 for a guild's
 * member (StandInCrypt), GetExpedition1, ResetExpedition1 and ExpeditionAttack1 (StandInExpeditions),
 * GET_ROYAL_TOURNAMENT, GET_ROYAL_T_OPPONENT, START_ROYAL_T_ATTACK, RoyalTournamentAttack1 and CLAIM_ROYAL_T_REWARD (StandInTournament: an ended tournament's RoyalTournamentResult1, carried by the resync until claimed), the guild war's queue, attacks, spars and logs (StandInWar) and
 * the guild's mercenaries board (StandInMercenaries: POST_HERO, GET_HEROES_FOR_HIRE, HIRE_HERO); these commands come as Action1 (the client's
 * ActionMessage), and so does DEBUG_SET_TEAM_LEVEL, which the debug
 * screen sends and which sets the player's team level.
 * ClientInfo1 and RequestChestAcknowledgement1 are answered with ChestAcknowledgement1 and a BuyChests1 is applied to the player (StandInChests),
 * a GiftGoldChests1 too, mailing the receivers' chests and the sender's reward; RequestBasicGuildMemberInfo1 is answered with
 * the guild's members (BasicGuildMemberInfoResponse1), and left unanswered for no guild, which the gifting screen shows.
 * Every resync carries the special events running now (StandInEvents: special_events.tab's login
 * event and contest), the player's contest scores and the sign-in windows, and REFRESH_SPECIAL_EVENTS is answered with both as SpecialEventsRaw1; a
 * DEVOTION_TREE_CLAIM_REWARD is applied to the player; RequestPremiumPassEventInfos1 is answered
 * with the premium passes' tiers, and a pass's claim refused, none being sold (StandInPremiumPass).
 * The merchants' refreshes (REFRESH_TRADER -> MerchantUpdate1), purchases (PurchaseMerchantItem1) and
 * unlocks (UNLOCK_MERCHANT) are StandInMerchants'; a completed quest or medal (COMPLETE_QUEST) is
 * applied to the player (StandInQuests); the resync carries the monthly sign-in's windows, and a
 * CLAIM_SIGNIN_REWARD is applied (StandInSignin); the top bar's BUY_GOLD and BUY_STAMINA are
 * applied to the player (StandInPurchases), and so are the hero and item commands that the client
 * applies itself, a guild shop donation among them (StandInHeroes), and a guild shop booth's
 * unlock (UNLOCK_GUILD_SHOP_BOOTH, StandInGuildShop) and a guild perk's upgrade (UPGRADE_GUILD_PERK,
 * StandInGuildPerks), both told to the guild's members online, a craft, CraftItem1 as well, and a campaign sweep,
 * RaidCampaign1, and a weekly reward's pick, ClaimWeeklyQuestReward1 (StandInHeroes).
 * A member's promotion (PromoteToOfficer1), demotion (DemoteFromOfficer1) and kick (KickFromGuild1) are
 * StandInGuilds', told to the member; each guild room (GuildPermissions.isGuildChatChannel) goes to the members as the guild's
 * does, and a guild post's REMOVE_CHAT and TOGGLE_CHAT_STICKY are told to them (RemoveChat1, UpdateChat1),
 * each by the room's GuildPermissions; a connecting member is told the posts of the rooms it may view (SocialHistory1).
 * Players and guilds are
 * kept in memory while it runs (a client without a user id is its device's player, ClientInfo1's uniqueId); HeroLineupUpdate1 and CampaignAttack1 are applied to the player
 * (StandInCampaign), and so is a challenge's DifficultyModeAttack1 (StandInChallenges), and
 * ChangeTutorialStep1 to the player's tutorial act (StandInTutorial: a new player has each act at its
 * first step), unanswered as the client awaits nothing; ClockChange1, the client's report of its clock,
 * is logged (StandInAccount); an ADD_FRIEND asks or approves a friend, a REMOVE_FRIEND or REJECT_FRIEND ends it, each told to both players
 * (StandInFriends), and a connecting client whose player has friends is told them (SocialHistory1);
 * the debug screen's hero edits (DebugEditHeroes1) are applied to the player (StandInHeroes) and answered with its
 * resync, its save (GetUserSaveData1) with the player's UserSaveData1, and a loaded save (UserSaveData1) becomes the
 * player's record (SuccessResponse1); GetServers1 is answered with the stand-in's own server (StandInAccount);
 * other requests are logged and left unanswered.
 */
package com.prirevik.voxelgo.standin;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.net.client.Codec;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataRequest;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStepMessage;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.ClockChange;
import com.prirevik.voxelgo.network.messages.CraftItem;
import com.prirevik.voxelgo.network.messages.CryptAttack;
import com.prirevik.voxelgo.network.messages.DungeonAttack;
import com.prirevik.voxelgo.network.messages.VerifyDungeonChestRewards;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.DemoteFromOfficer;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.GetServers;
import com.prirevik.voxelgo.network.messages.GetUserSaveData;
import com.prirevik.voxelgo.network.messages.ClaimDailyPremiumPassMessage;
import com.prirevik.voxelgo.network.messages.ClaimWeeklyQuestReward;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.ExpeditionAttack;
import com.prirevik.voxelgo.network.messages.GetExpedition;
import com.prirevik.voxelgo.network.messages.GetUpdatedStats;
import com.prirevik.voxelgo.network.messages.GiftGoldChests;
import com.prirevik.voxelgo.network.messages.GuildCheckIn;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.JoinGuild;
import com.prirevik.voxelgo.network.messages.KickFromGuild;
import com.prirevik.voxelgo.network.messages.LeaveGuild;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.Ping;
import com.prirevik.voxelgo.network.messages.PromoteToOfficer;
import com.prirevik.voxelgo.network.messages.PurchaseMerchantItem;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RemoveChat;
import com.prirevik.voxelgo.network.messages.RequestChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.RequestBasicGuildMemberInfoMessage;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.RequestPremiumPassEventInfos;
import com.prirevik.voxelgo.network.messages.RequestResync;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.OpenExpeditionChest;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.SearchGuilds;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;
import com.prirevik.voxelgo.network.messages.SetPlayerName;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.network.messages.StartCryptAttack;
import com.prirevik.voxelgo.network.messages.SuccessResponse;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;
import com.prirevik.voxelgo.network.messages.UserSaveData;

public final class GameServerStandIn implements Closeable {
    private static final Log LOG = LogFactory.getLog(GameServerStandIn.class);
    /** The shard a client gets when it names none (shard 0, as its first connection does). */
    static final int DEFAULT_SHARD = 1;

    private final ServerSocket serverSocket;
    private final StatsFolder stats;
    private final Map<Long, StandInPlayer> players = new ConcurrentHashMap<>();
    /** The player of each device (ClientInfo's uniqueId) that connected without a user id. */
    private final Map<String, StandInPlayer> devices = new ConcurrentHashMap<>();
    private final AtomicLong lastPlayerId = new AtomicLong();
    private final StandInOpponents opponents;
    private final StandInArenaBattles arenaBattles;
    private final StandInDungeons dungeons = new StandInDungeons();
    private final StandInCrypt crypt;
    private final StandInExpeditions expeditions;
    private final StandInTournament tournament;
    private final StandInCampaign campaign;
    private final Map<Long, StandInGuild> guilds = new ConcurrentHashMap<>();
    private final AtomicLong lastGuildId = new AtomicLong();
    private final StandInGuilds guildRequests = new StandInGuilds(this.guilds);
    private final StandInGuildPerks guildPerks;
    private final StandInWar war;
    private final StandInMercenaries mercenaries = new StandInMercenaries(this.guildRequests);
    /** The session of each player whose client is connected, to tell it what others do. */
    private final Map<Long, ClientSession> online = new ConcurrentHashMap<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final StandInRankings rankings;
    private final StandInWarRankings warRankings = new StandInWarRankings(this.guilds);
    private final StandInChat chat = new StandInChat(this.guilds, this.players);
    private final StandInWelcomeWeek welcomeWeek;
    private final StandInMerchants merchants;
    private final StandInGuildShop guildShop;
    private final StandInPurchases purchases;
    private final StandInQuests quests;
    private final StandInSignin signin;
    private final StandInEvents events;
    private final StandInFriends friends = new StandInFriends(this.players);
    private final StandInPortalLords portalLords;
    private final StandInPremiumPass premiumPass;

    /**
     * Listens on the loopback address at the given port (0 takes a free one) and accepts clients
     * on a thread of its own until closed.
     */
    public GameServerStandIn(final int port, final File statsFolder) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.stats = new StatsFolder(statsFolder);
        this.opponents = new StandInOpponents(statsFolder);
        this.campaign = new StandInCampaign(statsFolder);
        this.rankings = new StandInRankings(this.players.values(), this.guilds, this.opponents);
        this.arenaBattles = new StandInArenaBattles(this.opponents, this.players);
        this.crypt = new StandInCrypt(this.opponents, statsFolder);
        this.expeditions = new StandInExpeditions(this.opponents, statsFolder);
        this.guildPerks = new StandInGuildPerks(statsFolder);
        this.war = new StandInWar(this.opponents, this.guildRequests, statsFolder);
        this.tournament = new StandInTournament(this.opponents, System.currentTimeMillis());
        this.welcomeWeek = new StandInWelcomeWeek(statsFolder);
        this.merchants = new StandInMerchants(statsFolder);
        this.guildShop = new StandInGuildShop(statsFolder);
        this.purchases = new StandInPurchases(statsFolder);
        this.quests = new StandInQuests(statsFolder);
        this.signin = new StandInSignin(statsFolder);
        this.events = new StandInEvents(statsFolder);
        this.portalLords = new StandInPortalLords(statsFolder);
        this.premiumPass = new StandInPremiumPass(statsFolder);
        Thread acceptThread = new Thread(this::acceptClients, "Game server stand-in");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        this.serverSocket.close();
        for (Socket client : this.clients) {
            client.close();
        }
    }

    private void acceptClients() {
        while (!this.serverSocket.isClosed()) {
            try {
                Socket socket = this.serverSocket.accept();
                this.clients.add(socket);
                Thread clientThread = new Thread(new ClientSession(socket), "Game server stand-in client " + socket.getPort());
                clientThread.setDaemon(true);
                clientThread.start();
            } catch (IOException e) {
                if (!this.serverSocket.isClosed()) {
                    LOG.error("Problem accepting a client.", e);
                }
            }
        }
    }

    /**
     * The player the client names by id, else a new one: under the client's id when it holds one
     * that this run has not seen (a client that played against an earlier run), else the next id.
     * A client without a user id is its device's player (a device not seen yet gets a new one);
     * an empty device id names no device.
     */
    StandInPlayer playerFor(final long userId, final int shardId, final String deviceId) {
        if (userId == 0L && !deviceId.isEmpty()) {
            return this.devices.computeIfAbsent(deviceId, key -> playerFor(0L, shardId, ""));
        }
        long id = userId;
        if (id == 0L) {
            id = this.lastPlayerId.incrementAndGet();
            while (this.players.containsKey(id)) {
                id = this.lastPlayerId.incrementAndGet();
            }
        }
        final long playerId = id;
        return this.players.computeIfAbsent(playerId, key -> new StandInPlayer(playerId, shardId == 0 ? DEFAULT_SHARD : shardId));
    }

    /** One client's connection: reads its frames in order and answers each on the same socket. */
    private final class ClientSession implements Runnable {
        private final Socket socket;
        // One codec per connection and direction pair, as the client makes one per connection:
        // the cipher's key streams run on across the frames.
        private final Codec codec = new ServerCipher();
        private final LengthPrefixedOutputStream buffer = new LengthPrefixedOutputStream();
        private OutputStream out;
        private StandInPlayer player;

        ClientSession(final Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                InputStream in = new BufferedInputStream(this.socket.getInputStream());
                this.out = this.socket.getOutputStream();
                DataInputStream frames = new DataInputStream(in);
                while (true) {
                    int size;
                    try {
                        size = BinaryCodec.readInt(in);
                    } catch (EOFException e) {
                        break;
                    }
                    if (size < 0) {
                        throw new IOException("Invalid frame length " + size);
                    }
                    byte[] frame = new byte[size];
                    frames.readFully(frame);
                    Message request = MessageFactory.getInstance().readMessage(new MarkableInputStream(this.codec.decode(frame)));
                    if (request == null) {
                        LOG.warn("Unknown message type received; skipped.");
                    } else {
                        answer(request, System.currentTimeMillis());
                    }
                }
            } catch (SocketException e) {
                LOG.debug("Client connection closed: " + e.getMessage());
            } catch (IOException | RuntimeException e) {
                LOG.error("Problem in a client connection.", e);
            } finally {
                if (this.player != null) {
                    GameServerStandIn.this.online.remove(this.player.getId(), this);
                }
                GameServerStandIn.this.clients.remove(this.socket);
                this.codec.endDecode();
                this.codec.endEncode();
                try {
                    this.socket.close();
                } catch (IOException e) {
                    LOG.error("Problem closing a client socket.", e);
                }
            }
        }

        private void answer(final Message request, final long receivedAt) throws IOException {
            LOG.debug("Received " + request.getMessageType());
            if (this.player != null) {
                synchronized (this.player) { this.player.resetDay(receivedAt); }
            }
            if (request instanceof ClientInfo) {
                ClientInfo info = (ClientInfo) request;
                this.player = playerFor(info.userId, info.shardId, info.uniqueId);
                LOG.info("Client connected as player " + this.player.getId() + " on shard " + this.player.getShardId());
                GameServerStandIn.this.online.put(this.player.getId(), this);
                BootData boot = new BootData();
                boot.serverTime = System.currentTimeMillis();
                send(boot, request);
                sendResync(request);
                // The player's guild as the main menu reads it: none (guild id 0) for a new player.
                StandInGuild guild = GameServerStandIn.this.guilds.get(this.player.userInfo.basicInfo.guildId);
                send(guild == null ? new GuildInfo() : guild.toGuildInfo(), request);
                send(StandInStore.products(), request);
                // The chest seeds that the resync carried are the player's: acknowledged at once, so the
                // session's first chest opens (ChestHelper.canOpenChests).
                send(new ChestAcknowledgement(), request);
                // The player's friends, its guild rooms' posts and the chat's rooms and threads (SocialHistory1), when it has any.
                SocialHistory history = GameServerStandIn.this.friends.historyOf(this.player);
                if (guild != null) {
                    history = guild.withRooms(history == null ? new SocialHistory() : history, this.player.userInfo.basicInfo.guildRole);
                }
                history = GameServerStandIn.this.chat.withRooms(this.player, history == null ? new SocialHistory() : history);
                if (!history.friends.isEmpty() || !history.chatLists.isEmpty() || !history.pMRooms.isEmpty()) {
                    send(history, request);
                }
            } else if (request instanceof RequestResync) {
                sendResync(request);
            } else if (request instanceof GetUpdatedStats) {
                int shardId = this.player == null ? DEFAULT_SHARD : this.player.getShardId();
                send(GameServerStandIn.this.stats.updateFor(((GetUpdatedStats) request).statVersions, shardId), request);
            } else if (request instanceof Ping) {
                Ping ping = new Ping();
                ping.timestamp = ((Ping) request).timestamp;
                ping.serverTime = System.currentTimeMillis();
                ping.serverDelay = ping.serverTime - receivedAt;
                send(ping, request);
            } else if (request instanceof SetPlayerName && this.player != null) {
                StandInAccount.rename(this.player, (SetPlayerName) request);
            } else if (this.player == null) {
                LOG.info("No answer for " + request.getMessageType() + " before ClientInfo1");
            } else if (request instanceof GetArenaInfo) {
                synchronized (this.player) {
                    Message moved = GameServerStandIn.this.arenaBattles.settle(this.player, receivedAt);
                    if (moved != null) {
                        write(moved, 0);
                    }
                    send(GameServerStandIn.this.arenaBattles.arenaFor(this.player, ((GetArenaInfo) request).arenaType), request);
                }
            } else if (request instanceof CreateGuild) {
                if (this.player.userInfo.basicInfo.guildId != 0L) {
                    sendError("Already in a guild.", request);
                    return;
                }
                long id = GameServerStandIn.this.lastGuildId.incrementAndGet();
                StandInGuild guild = new StandInGuild(id, (CreateGuild) request, this.player);
                GameServerStandIn.this.guilds.put(id, guild);
                LOG.info("Player " + this.player.getId() + " created guild " + id + " " + guild.getName());
                sendGuild(guild, request);
            } else if (request instanceof JoinGuild) {
                StandInGuild guild = GameServerStandIn.this.guilds.get(((JoinGuild) request).guildID);
                if (guild == null || this.player.userInfo.basicInfo.guildId != 0L) {
                    sendError(guild == null ? "No such guild." : "Already in a guild.", request);
                    return;
                }
                guild.join(this.player, GuildRole.MEMBER);
                LOG.info("Player " + this.player.getId() + " joined guild " + guild.getId());
                sendGuild(guild, request);
            } else if (request instanceof ListRecommendedGuilds) {
                // Recommended: every guild that the player is not in.
                ListRecGuildsResponse list = new ListRecGuildsResponse();
                for (StandInGuild guild : GameServerStandIn.this.guilds.values()) {
                    if (guild.getId() != this.player.userInfo.basicInfo.guildId) {
                        list.guilds.add(guild.toRow());
                    }
                }
                send(list, request);
            } else if (request instanceof SearchGuilds) {
                // The guilds whose name holds the searched text, in any case.
                String text = ((SearchGuilds) request).nameSearch.toLowerCase(Locale.ROOT);
                SearchGuildsResponse found = new SearchGuildsResponse();
                for (StandInGuild guild : GameServerStandIn.this.guilds.values()) {
                    if (guild.getName().toLowerCase(Locale.ROOT).contains(text)) {
                        found.guilds.add(guild.toRow());
                    }
                }
                send(found, request);
            } else if (request instanceof RequestExtendedGuildInfo) {
                send(GameServerStandIn.this.guildRequests.extendedInfo(((RequestExtendedGuildInfo) request).guildId), request);
            } else if (request instanceof RequestBasicGuildMemberInfoMessage && GameServerStandIn.this.guilds.containsKey(((RequestBasicGuildMemberInfoMessage) request).guildID)) {
                send(GameServerStandIn.this.guilds.get(((RequestBasicGuildMemberInfoMessage) request).guildID).toMemberInfo(), request);
            } else if (request instanceof LeaveGuild) {
                sendAll(GameServerStandIn.this.guildRequests.leave(this.player, receivedAt), request);
            } else if (request instanceof ActionMessage && ((ActionMessage) request).command == Command.GET_GUILD_CHECKIN_INFO) {
                send(GameServerStandIn.this.guildRequests.checkinInfo(this.player, receivedAt), request);
            } else if (request instanceof GuildCheckIn) {
                send(GameServerStandIn.this.guildRequests.checkIn(this.player, receivedAt), request);
            } else if (request instanceof SendChat && GuildPermissions.isGuildChatChannel(((SendChat) request).room)) {
                tellGuild(GameServerStandIn.this.guildRequests.chat(this.player, (SendChat) request, receivedAt), request);
            } else if (isAction(request, Command.REMOVE_CHAT) && GameServerStandIn.this.guildRequests.guildOf(this.player) != null) {
                RemoveChat removed = new RemoveChat();
                removed.chatID = Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID));
                if (GameServerStandIn.this.guildRequests.guildOf(this.player).removePost(removed.chatID, this.player.userInfo.basicInfo.guildRole)) {
                    tellGuild(removed, request);
                }
            } else if (isAction(request, Command.TOGGLE_CHAT_STICKY) && GameServerStandIn.this.guildRequests.guildOf(this.player) != null) {
                UpdateChatMessage update = new UpdateChatMessage();
                update.chat = GameServerStandIn.this.guildRequests.guildOf(this.player).stick(Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID)),
                        Boolean.parseBoolean(((ActionMessage) request).extra.get(ClientEventParam.FORCE)), this.player.userInfo.basicInfo.guildRole);
                if (update.chat != null) {
                    tellGuild(update, request);
                }
            } else if (request instanceof PromoteToOfficer) {
                tellPlayers(GameServerStandIn.this.guildRequests.promote(this.player, (PromoteToOfficer) request));
            } else if (request instanceof DemoteFromOfficer) {
                tellPlayers(GameServerStandIn.this.guildRequests.demote(this.player, (DemoteFromOfficer) request));
            } else if (request instanceof KickFromGuild) {
                tellPlayers(GameServerStandIn.this.guildRequests.kick(this.player, (KickFromGuild) request, receivedAt));
            } else if (request instanceof ActionMessage && ((ActionMessage) request).command == Command.CREATE_GUILD) {
                GameServerStandIn.this.guildRequests.chargeCreate(this.player);
            } else if (request instanceof ActionMessage && ((ActionMessage) request).command == Command.CHOOSE_FACTION) {
                GameServerStandIn.this.guildRequests.chooseFaction(this.player, (ActionMessage) request, GameServerStandIn.this.events.upcomingFactions(receivedAt));
                tellBoard();
                tellGuildInfo();
            } else if (isAction(request, Command.FACTION_VOTE)) {
                GameServerStandIn.this.guildRequests.vote(this.player, (ActionMessage) request);
                tellGuildInfo();
            } else if (isAction(request, Command.GET_PREVIOUS_FACTION_EVENT)) {
                send(GameServerStandIn.this.guildRequests.previousFaction(this.player, GameServerStandIn.this.events.previousFaction(receivedAt)), request);
            } else if (request instanceof AllFactionEventDataRequest) {
                tellBoard();
                send(GameServerStandIn.this.guildRequests.factionData(this.player), request);
            } else if (request instanceof ActionMessage && StandInMercenaries.COMMANDS.contains(((ActionMessage) request).command)) {
                sendAll(GameServerStandIn.this.mercenaries.answer(this.player, (ActionMessage) request, receivedAt), request);
            } else if (request instanceof ActionMessage && (StandInWar.COMMANDS.contains(((ActionMessage) request).command)
                    || isAction(request, Command.DEBUG_GIVE_RESOURCE) && ResourceType.WAR_STAMINA.name().equals(((ActionMessage) request).extra.get(ClientEventParam.TYPE)))) {
                for (Map<Long, Message> told : GameServerStandIn.this.war.apply(this.player, (ActionMessage) request, receivedAt)) {
                    tellPlayers(told);
                }
            } else if (StandInWar.handles(request)) {
                send(GameServerStandIn.this.war.answer(this.player, request, receivedAt), request);
                tellPlayers(GameServerStandIn.this.war.takeEnded());
                tellPlayers(GameServerStandIn.this.war.takeStarted());
            } else if (request instanceof ActionMessage && ((ActionMessage) request).command == Command.GET_GUILD_SHOP_INFO) {
                send(GameServerStandIn.this.guildRequests.shopInfo(this.player), request);
            } else if (isAction(request, Command.UNLOCK_GUILD_SHOP_BOOTH)) {
                StandInGuild guild = GameServerStandIn.this.guildRequests.guildOf(this.player);
                for (Message told : GameServerStandIn.this.guildShop.unlock(this.player, guild, (ActionMessage) request)) {
                    tellGuild(guild == null ? null : told, request);
                }
            } else if (request instanceof ActionMessage && StandInMail.COMMANDS.contains(((ActionMessage) request).command)) {
                sendAll(StandInMail.answer(this.player, (ActionMessage) request), request);
            } else if (request instanceof ActionMessage && StandInRankings.COMMANDS.contains(((ActionMessage) request).command)) {
                send(GameServerStandIn.this.rankings.answer(this.player, (ActionMessage) request), request);
            } else if (request instanceof SendChat && StandInChat.keeps((SendChat) request)) {
                tellChat(GameServerStandIn.this.chat.post(this.player, (SendChat) request), request);
            } else if (isAction(request, Command.GET_PM_THREAD)) {
                StandInPlayer other = GameServerStandIn.this.players.get(Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID)));
                sendOrRefuse(other == null ? null : GameServerStandIn.this.chat.threadOf(this.player, other), "No such player.", request);
            } else if (isAction(request, Command.CLEAR_THREAD_UNREAD)) {
                GameServerStandIn.this.chat.clearUnread(this.player, Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID)));
            } else if (isAction(request, Command.DEBUG_SET_TEAM_LEVEL)) {
                synchronized (this.player) {
                    this.player.setTeamLevel(Integer.parseInt(((ActionMessage) request).extra.get(ClientEventParam.COUNT)));
                }
            } else if (isAction(request, Command.START_BATTLE_ARENA_ATTACK)) {
                sendOrRefuse(GameServerStandIn.this.arenaBattles.start(this.player, (ActionMessage) request), "No such opponent, or the attack refused.", request);
            } else if (request instanceof BattleArenaAttack) {
                send(GameServerStandIn.this.arenaBattles.finish(this.player, (BattleArenaAttack) request), request);
            } else if (isAction(request, Command.GET_ALL_DUNGEONS)) {
                send(GameServerStandIn.this.dungeons.allFor(this.player), request);
            } else if (isAction(request, Command.GET_DUNGEON)) {
                sendOrRefuse(GameServerStandIn.this.dungeons.nextFloor(this.player, (ActionMessage) request, receivedAt), "No such dungeon.", request);
            } else if (request instanceof GetCrypt) {
                StandInGuild guild = GameServerStandIn.this.guilds.get(this.player.userInfo.basicInfo.guildId);
                sendOrRefuse(guild == null ? null : GameServerStandIn.this.crypt.cryptOf(guild.toGuildInfo(), GameServerStandIn.this.players.values(), this.player, receivedAt), "Not in a guild.", request);
            } else if (request instanceof StartCryptAttack) {
                sendOrRefuse(GameServerStandIn.this.crypt.start(this.player.userInfo.basicInfo.guildId, this.player, (StartCryptAttack) request), "No such attack.", request);
            } else if (request instanceof CryptAttack) {
                sendOrRefuse(GameServerStandIn.this.crypt.finish(this.player.userInfo.basicInfo.guildId, this.player, (CryptAttack) request, receivedAt), "No attack started.", request);
            } else if (request instanceof GetExpedition) {
                send(GameServerStandIn.this.expeditions.current(this.player), request);
            } else if (request instanceof ResetExpedition) {
                synchronized (this.player) { sendOrRefuse(GameServerStandIn.this.expeditions.reset(this.player, (ResetExpedition) request), "No expedition resets left today.", request); }
            } else if (isAction(request, Command.DROP_EXPEDITION_DIFFICULTY)) {
                GameServerStandIn.this.expeditions.dropDifficulty(this.player, (ActionMessage) request);
            } else if (isAction(request, Command.RAID_EXPEDITION)) {
                synchronized (this.player) { sendOrRefuse(GameServerStandIn.this.expeditions.raid(this.player, (ActionMessage) request), "No expedition raid.", request); }
            } else if (request instanceof OpenExpeditionChest) {
                synchronized (this.player) { GameServerStandIn.this.expeditions.openChest(this.player); }
            } else if (isAction(request, Command.GET_ROYAL_TOURNAMENT)) {
                tellPlayers(GameServerStandIn.this.tournament.endIfDue(receivedAt));
                send(GameServerStandIn.this.tournament.infoFor(this.player, receivedAt), request);
            } else if (isAction(request, Command.GET_ROYAL_T_OPPONENT)) {
                sendOrRefuse(GameServerStandIn.this.tournament.opponentFor(this.player, (ActionMessage) request, receivedAt), "No such opponent.", request);
            } else if (isAction(request, Command.CLAIM_ROYAL_T_REWARD)) {
                synchronized (this.player) { GameServerStandIn.this.tournament.claim(this.player, (ActionMessage) request); }
            } else if (isAction(request, Command.START_ROYAL_T_ATTACK)) {
                synchronized (this.player) { GameServerStandIn.this.tournament.start(this.player); }
            } else if (request instanceof RoyalTournamentAttack) {
                synchronized (this.player) { GameServerStandIn.this.tournament.finish(this.player, (RoyalTournamentAttack) request, receivedAt); }
            } else if (request instanceof DebugEditHeroes) {
                // The hero editor waits for no reply of its own: the resync brings the edits to its screen (ResyncStatsHandler refreshes it).
                synchronized (this.player) { StandInHeroes.editHeroes(this.player, (DebugEditHeroes) request); }
                sendResync(request);
            } else if (request instanceof ClaimWeeklyQuestReward) {
                synchronized (this.player) { StandInHeroes.claimWeeklyReward(this.player, (ClaimWeeklyQuestReward) request); }
            } else if (request instanceof GetUserSaveData) {
                synchronized (this.player) { send(new UserSaveData(this.player.userExtra, this.player.userInfo), request); }
            } else if (request instanceof UserSaveData) {
                synchronized (this.player) { this.player.load((UserSaveData) request); }
                LOG.info("Player " + this.player.getId() + " loaded a save: " + this.player.getName() + ", team level " + this.player.userExtra.teamLevel);
                send(new SuccessResponse(), request);
            } else if (request instanceof GetServers) {
                send(StandInAccount.servers(this.player), request);
            } else if (request instanceof SetPlayerAvatar) {
                StandInAccount.setAvatar(this.player, (SetPlayerAvatar) request);
            } else if (request instanceof HeroLineupUpdate) {
                synchronized (this.player) { GameServerStandIn.this.campaign.saveLineup(this.player, (HeroLineupUpdate) request); }
                StandInGuild guild = GameServerStandIn.this.guildRequests.guildOf(this.player);
                if (guild != null) {
                    tellPlayers(guild.lineupChanged(this.player, ((HeroLineupUpdate) request).type));
                    tellPlayers(guild.placeSaved(this.player, ((HeroLineupUpdate) request).type, receivedAt));
                }
            } else if ((isAction(request, Command.WAR_ASSIGN_LINEUP) || isAction(request, Command.WAR_UNASSIGN_LINEUP))
                    && GameServerStandIn.this.guildRequests.guildOf(this.player) != null) {
                tellPlayers(GameServerStandIn.this.guildRequests.guildOf(this.player).placeLineup(this.player, (ActionMessage) request));
            } else if (request instanceof RaidCampaign) {
                synchronized (this.player) {
                    GameServerStandIn.this.purchases.regenerateStamina(this.player, receivedAt);
                    StandInHeroes.raid(this.player, (RaidCampaign) request, GameServerStandIn.this.guildRequests.guildOf(this.player));
                }
            } else if (request instanceof CampaignAttack) {
                synchronized (this.player) {
                    GameServerStandIn.this.purchases.regenerateStamina(this.player, receivedAt);
                    GameServerStandIn.this.campaign.applyAttack(this.player, (CampaignAttack) request);
                }
                GameServerStandIn.this.portalLords.recordAttack(this.player, GameServerStandIn.this.guildRequests.guildOf(this.player), (CampaignAttack) request, receivedAt);
            } else if (request instanceof RequestChestAcknowledgement) {
                synchronized (this.player) {
                    send(StandInChests.acknowledge(this.player, (RequestChestAcknowledgement) request), request);
                }
            } else if (request instanceof BuyChests) {
                synchronized (this.player) {
                    StandInChests.apply(this.player, (BuyChests) request, receivedAt);
                }
                GameServerStandIn.this.portalLords.recordChests(this.player, GameServerStandIn.this.guildRequests.guildOf(this.player), (BuyChests) request, receivedAt);
            } else if (request instanceof GiftGoldChests) {
                StandInChests.gift(this.player, (GiftGoldChests) request, GameServerStandIn.this.players, receivedAt);
            } else if (isAction(request, Command.CLAIM_WELCOME_WEEK_REWARD)) {
                synchronized (this.player) { GameServerStandIn.this.welcomeWeek.claim(this.player, System.currentTimeMillis()); }
            } else if (isAction(request, Command.REFRESH_SPECIAL_EVENTS)) {
                send(specialEvents(), request);
            } else if (request instanceof ChangeTutorialStepMessage) {
                StandInTutorial.changeStep(this.player, (ChangeTutorialStepMessage) request);
            } else if (isAction(request, Command.REFRESH_TRADER)) {
                synchronized (this.player) { send(GameServerStandIn.this.merchants.refresh(this.player, (ActionMessage) request, receivedAt), request); }
            } else if (request instanceof PurchaseMerchantItem) {
                synchronized (this.player) { GameServerStandIn.this.merchants.purchase(this.player, (PurchaseMerchantItem) request); }
            } else if (isAction(request, Command.UNLOCK_MERCHANT)) {
                synchronized (this.player) { GameServerStandIn.this.merchants.unlock(this.player, (ActionMessage) request); }
            } else if (isAction(request, Command.DEVOTION_TREE_CLAIM_REWARD)) {
                synchronized (this.player) { GameServerStandIn.this.events.claimDevotion(this.player, (ActionMessage) request); }
            } else if (isAction(request, Command.COMPLETE_QUEST)) {
                synchronized (this.player) { GameServerStandIn.this.quests.complete(this.player, (ActionMessage) request, receivedAt); }
            } else if (isAction(request, Command.CLAIM_SIGNIN_REWARD)) {
                synchronized (this.player) { GameServerStandIn.this.signin.claim(this.player, (ActionMessage) request, receivedAt); }
            } else if (request instanceof DifficultyModeAttack) {
                StandInChallenges.apply(this.player, (DifficultyModeAttack) request);
            } else if (request instanceof ClockChange) {
                StandInAccount.clockChanged(this.player, (ClockChange) request);
            } else if (request instanceof DungeonAttack) {
                synchronized (this.player) { GameServerStandIn.this.dungeons.attack(this.player, (DungeonAttack) request); }
            } else if (request instanceof ActionMessage && (StandInDungeons.COMMANDS.contains(((ActionMessage) request).command)
                    || isAction(request, Command.DEBUG_COMMAND) && "resetDungeon".equals(((ActionMessage) request).extra.get(ClientEventParam.ID)))) {
                Message reply;
                synchronized (this.player) { reply = GameServerStandIn.this.dungeons.apply(this.player, (ActionMessage) request); }
                if (reply != null) {
                    send(reply, request);
                }
            } else if (request instanceof VerifyDungeonChestRewards) {
                synchronized (this.player) { GameServerStandIn.this.dungeons.openChest(this.player, (VerifyDungeonChestRewards) request); }
            } else if (request instanceof ExpeditionAttack) {
                synchronized (this.player) { GameServerStandIn.this.expeditions.finish(this.player, (ExpeditionAttack) request); }
            } else if (isAction(request, Command.UPGRADE_GUILD_PERK)) {
                Message upgraded = GameServerStandIn.this.guildPerks.upgrade(this.player, GameServerStandIn.this.guildRequests.guildOf(this.player), (ActionMessage) request);
                if (upgraded != null) {
                    tellGuild(upgraded, request);
                }
            } else if (isAction(request, Command.BUY_GOLD)) {
                synchronized (this.player) { GameServerStandIn.this.purchases.buyGold(this.player, (ActionMessage) request); }
            } else if (isAction(request, Command.BUY_STAMINA)) {
                synchronized (this.player) { GameServerStandIn.this.purchases.buyStamina(this.player, receivedAt); }
            } else if (request instanceof CraftItem) {
                // CraftPanel's craft, sent once the client's CraftingHelper.craft took the item's
                // own parts: on the same record, the item's craft plan is that craft (CRAFT).
                ActionMessage craft = new ActionMessage();
                craft.command = Command.AUTO_CRAFT_ITEM;
                craft.itemType = ((CraftItem) request).itemType;
                synchronized (this.player) { StandInHeroes.apply(this.player, craft, GameServerStandIn.this.guildRequests.guildOf(this.player)); }
            } else if (request instanceof ActionMessage && StandInHeroes.COMMANDS.contains(((ActionMessage) request).command)) {
                synchronized (this.player) { StandInHeroes.apply(this.player, (ActionMessage) request, GameServerStandIn.this.guildRequests.guildOf(this.player)); }
            } else if (isAction(request, Command.ADD_FRIEND)) {
                tellPlayers(GameServerStandIn.this.friends.add(this.player, (ActionMessage) request, receivedAt));
            } else if (isAction(request, Command.REMOVE_FRIEND) || isAction(request, Command.REJECT_FRIEND)) {
                tellPlayers(GameServerStandIn.this.friends.remove(this.player, (ActionMessage) request, receivedAt));
            } else if (request instanceof ActionMessage && StandInPortalLords.COMMANDS.contains(((ActionMessage) request).command)) {
                GameServerStandIn.this.portalLords.apply(this.player, GameServerStandIn.this.guildRequests.guildOf(this.player), (ActionMessage) request, receivedAt);
            } else if (request instanceof RequestPremiumPassEventInfos) {
                send(GameServerStandIn.this.premiumPass.infos(), request);
            } else if (request instanceof ClaimDailyPremiumPassMessage) {
                StandInPremiumPass.claim(this.player, (ClaimDailyPremiumPassMessage) request);
            } else if (request instanceof RequestGuildWarRankings) {
                send(GameServerStandIn.this.warRankings.rankOf(this.player), request);
            } else {
                LOG.info("No answer for " + request.getMessageType() + (request instanceof ActionMessage ? " " + ((ActionMessage) request).command : ""));
            }
        }

        private boolean isAction(final Message request, final Command command) {
            return request instanceof ActionMessage && ((ActionMessage) request).command == command;
        }

        /** Sends the reply, or refuses the request with the text when there is none. */
        private void sendOrRefuse(final Message reply, final String text, final Message request) throws IOException {
            if (reply == null) {
                sendError(text, request);
            } else {
                send(reply, request);
            }
        }

        private void sendAll(final Iterable<Message> replies, final Message request) throws IOException {
            for (Message reply : replies) {
                send(reply, request);
            }
        }

        /**
         * Tells the line (a post's change, the guild's new state) to every member of the speaker's guild who is online, the
         * speaker too, a post or its pin only to those whose role may view its room (StandInGuild.views); null: refused.
         */
        private void tellGuild(final Message chat, final Message request) throws IOException {
            if (chat == null) {
                sendError("Not in a guild, or not allowed there.", request);
                return;
            }
            ChatChannel room = chat instanceof ChatMessage ? ((ChatMessage) chat).room
                    : chat instanceof UpdateChatMessage ? ((UpdateChatMessage) chat).chat.room : null;
            for (StandInPlayer member : GameServerStandIn.this.guildRequests.guildOf(this.player).getMembers()) {
                ClientSession session = GameServerStandIn.this.online.get(member.getId());
                if (session != null && (room == null || StandInGuild.views(member.userInfo.basicInfo.guildRole, room))) {
                    session.write(chat, session == this ? request.getClientId() : 0);
                }
            }
        }

        /** Tells a chat line to each online player it reaches (StandInChat.reaches), the speaker too. */
        private void tellChat(final ChatMessage line, final Message request) throws IOException {
            for (ClientSession session : GameServerStandIn.this.online.values()) {
                if (StandInChat.reaches(line, session.player)) {
                    session.write(line, session == this ? request.getClientId() : 0);
                }
            }
        }

        /** Tells each message to the player its key names, when that player is online. */
        private void tellPlayers(final Map<Long, ? extends Message> messages) throws IOException {
            for (Map.Entry<Long, ? extends Message> message : messages.entrySet()) {
                ClientSession session = GameServerStandIn.this.online.get(message.getKey());
                if (session != null) {
                    session.write(message.getValue(), 0);
                }
            }
        }

        /** Tells the other online members of the player's guild of the guild (its choice and votes: GuildInfo1); the player's client applied it itself. */
        private void tellGuildInfo() throws IOException {
            StandInGuild guild = GameServerStandIn.this.guildRequests.guildOf(this.player);
            if (guild != null) {
                Map<Long, Message> infos = new HashMap<>();
                for (StandInPlayer member : guild.getMembers()) {
                    if (member != this.player) {
                        infos.put(member.getId(), guild.toGuildInfo());
                    }
                }
                tellPlayers(infos);
            }
        }

        /** Tells the player's client of its guild's portal lords task board, when it has one. */
        private void tellBoard() throws IOException {
            Message board = GameServerStandIn.this.portalLords.update(GameServerStandIn.this.guildRequests.guildOf(this.player), System.currentTimeMillis());
            if (board != null) {
                write(board, 0);
            }
        }

        /** Tells the player's client of its place in the guild, then of the guild. */
        private void sendGuild(final StandInGuild guild, final Message request) throws IOException {
            send(guild.updateFor(this.player), request);
            send(guild.toGuildInfo(), request);
        }

        private void sendError(final String text, final Message request) throws IOException {
            LOG.info(request.getMessageType() + " refused: " + text);
            ErrorResponse error = new ErrorResponse();
            error.errorMessage = text;
            send(error, request);
        }

        private void sendResync(final Message request) throws IOException {
            if (this.player == null) {
                LOG.warn(request.getMessageType() + " before ClientInfo1: no player to resync.");
                return;
            }
            synchronized (this.player) {
                this.player.resetDay(System.currentTimeMillis());
                ResyncData resync = this.player.toResync();
                resync.specialEvents = specialEvents();
                this.player.events = resync.specialEvents;
                resync.royalTournamentResults.addAll(GameServerStandIn.this.tournament.resultsOf(this.player));
                GameServerStandIn.this.portalLords.addTo(resync, GameServerStandIn.this.guildRequests.guildOf(this.player), System.currentTimeMillis());
                send(resync, request);
            }
            // The resync's player has no guild: a member's client has its guild id and role from
            // UserGuildUpdate alone, after each resync as at connect.
            StandInGuild guild = GameServerStandIn.this.guildRequests.guildOf(this.player);
            if (guild != null) {
                send(guild.updateFor(this.player), request);
            }
        }

        /** The special events running now with the sign-in windows, as the resync and REFRESH_SPECIAL_EVENTS carry them. */
        private SpecialEventsRaw specialEvents() throws IOException {
            final SpecialEventsRaw raw = GameServerStandIn.this.events.forPlayer(this.player, System.currentTimeMillis());
            raw.signinRewards = GameServerStandIn.this.signin.windows(System.currentTimeMillis());
            return raw;
        }

        /**
         * Writes the reply as SocketConnection.send writes a message: the codec's bytes of the
         * message, after their length. The reply carries the id of the message it answers.
         */
        private void send(final Message reply, final Message request) throws IOException {
            write(reply, request.getClientId());
        }

        /** Writes the message with the client id (0: told without being asked). */
        private synchronized void write(final Message reply, final int clientId) throws IOException {
            reply.setClientId(clientId);
            this.buffer.reset();
            reply.write(this.buffer);
            byte[] encoded = this.codec.encode(this.buffer.toByteArray());
            BinaryCodec.writeInt(this.out, encoded.length);
            this.out.write(encoded);
            this.out.flush();
        }
    }
}
