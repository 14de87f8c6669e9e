/*
 * Stand-in for the game server's chat rooms outside the guild (the guild's rooms are the guild
 * stand-in's): a SendChat1 from a player becomes the room's Chat1, its sender the player's own
 * record and guild, its heroes the player's heroes that the message names, stamped with the time
 * and id the stand-in gives it. Each room keeps its last messages (as many as the client keeps of a
 * room), and each pair of players its personal messages. A room's message goes to every player
 * online, its sender too (the client shows the rooms from what the server echoes); a personal
 * message goes to its receiver alone, named in the message's RECEIVER_ID (the client shows its own
 * copy, ChatHelper). GET_PM_THREAD is answered with the pair's messages, oldest first, as PMThread1
 * (the other player and its guild, which PMThreadHandler's SocialDataManager.handleSync reads).
 * A connecting player's history (SocialHistory1) is a full one, as GuildChannelHandler reads it:
 * the rooms' messages and a summary of each of the player's threads (PMRoomSummary: the other
 * player, the newest message's time and the other's messages since the player last read the thread,
 * GET_PM_THREAD or CLEAR_THREAD_UNREAD, which zero the client's count, CommandDispatcher).
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatListMessage;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.UnitType;

final class StandInChat {
    /** The rooms kept here. */
    static final Set<ChatChannel> ROOMS = EnumSet.of(ChatChannel.GLOBAL, ChatChannel.HERO_WALL, ChatChannel.VIP,
            ChatChannel.PERSONAL_MESSAGE, ChatChannel.RECRUITING, ChatChannel.PORTAL_LORDS);
    /** Messages a room keeps: the client's own limit for a room it has no limit for (SocialDataManager). */
    static final int ROOM_SIZE = 50;

    private final Map<ChatChannel, Deque<ChatMessage>> rooms = new EnumMap<>(ChatChannel.class);
    /** Each pair's personal messages, by the pair's ids (threadKey). */
    private final Map<String, Deque<ChatMessage>> threads = new HashMap<>();
    /** The last message that each player read of each of its threads, by the player's and the other's ids. */
    private final Map<String, Long> lastRead = new HashMap<>();
    private final AtomicLong lastChatId = new AtomicLong();
    private final Map<Long, StandInGuild> guilds;
    private final Map<Long, StandInPlayer> players;

    StandInChat(final Map<Long, StandInGuild> guilds, final Map<Long, StandInPlayer> players) {
        this.guilds = guilds;
        this.players = players;
    }

    static boolean keeps(final SendChat request) {
        return ROOMS.contains(request.room);
    }

    /** Posts the player's message in its room; the message to tell. */
    ChatMessage post(final StandInPlayer player, final SendChat request) {
        ChatMessage message = new ChatMessage();
        message.chatId = this.lastChatId.incrementAndGet();
        message.messageId = message.chatId;
        message.room = request.room;
        message.message = request.message;
        message.time = new Date();
        if (request.room == ChatChannel.PERSONAL_MESSAGE) {
            message.extra.put(ChatExtraKey.RECEIVER_ID, Long.toString(request.toUserID));
        }
        synchronized (player) {
            message.sender = player.userInfo;
            StandInGuild guild = this.guilds.get(player.userInfo.basicInfo.guildId);
            if (guild != null) {
                message.guildInfo = guild.toGuildInfo().summary;
            }
            for (UnitType type : request.heroes.heroes) {
                HeroData hero = player.userExtra.heroes.get(type);
                if (hero != null) {
                    message.heroes.entries.add(hero);
                }
            }
        }
        synchronized (this.rooms) {
            Deque<ChatMessage> room = request.room == ChatChannel.PERSONAL_MESSAGE
                    ? this.threads.computeIfAbsent(threadKey(player.getId(), request.toUserID), key -> new ArrayDeque<>())
                    : this.rooms.computeIfAbsent(request.room, key -> new ArrayDeque<>());
            room.addLast(message);
            if (room.size() > ROOM_SIZE) {
                room.removeFirst();
            }
        }
        return message;
    }

    /** The player's thread with the other player: their personal messages, oldest first. */
    PMThread threadOf(final StandInPlayer player, final StandInPlayer other) {
        PMThread thread = new PMThread();
        synchronized (other) {
            thread.otherUserInfo = other.userInfo.basicInfo;
            StandInGuild guild = this.guilds.get(other.userInfo.basicInfo.guildId);
            if (guild != null) {
                thread.otherUserGuildInfo = guild.toGuildInfo().summary;
            }
        }
        synchronized (this.rooms) {
            thread.chats.addAll(read(player.getId(), other.getId()));
        }
        return thread;
    }

    /** The player read its thread with the other (CLEAR_THREAD_UNREAD). */
    void clearUnread(final StandInPlayer player, final long otherId) {
        synchronized (this.rooms) {
            read(player.getId(), otherId);
        }
    }

    /** The pair's messages, read by the player up to the last. */
    private Deque<ChatMessage> read(final long playerId, final long otherId) {
        Deque<ChatMessage> kept = this.threads.getOrDefault(threadKey(playerId, otherId), new ArrayDeque<>());
        if (!kept.isEmpty()) {
            this.lastRead.put(playerId + ">" + otherId, kept.getLast().chatId);
        }
        return kept;
    }

    /** The history made full (GuildChannelHandler): the rooms' messages and the player's threads' summaries. */
    SocialHistory withRooms(final StandInPlayer player, final SocialHistory history) {
        history.guildOnly = false;
        synchronized (this.rooms) {
            for (Map.Entry<ChatChannel, Deque<ChatMessage>> room : this.rooms.entrySet()) {
                // The hero wall comes as HeroWall1 (SocialDataManager.loadHistory): a history doesn't clear it.
                if (room.getKey() != ChatChannel.HERO_WALL) {
                    history.chatLists.computeIfAbsent(room.getKey(), key -> new ChatListMessage()).chats.addAll(room.getValue());
                }
            }
            for (StandInPlayer other : this.players.values()) {
                Deque<ChatMessage> thread = this.threads.get(threadKey(player.getId(), other.getId()));
                if (thread != null) {
                    PMRoomSummary summary = new PMRoomSummary();
                    synchronized (other) {
                        summary.userInfo = other.userInfo.basicInfo;
                    }
                    summary.newestMessageTime = thread.getLast().time.getTime();
                    long read = this.lastRead.getOrDefault(player.getId() + ">" + other.getId(), 0L);
                    for (ChatMessage message : thread) {
                        if (message.sender.basicInfo.userId == other.getId() && message.chatId > read) {
                            summary.unreadCount++;
                        }
                    }
                    history.pMRooms.add(summary);
                }
            }
        }
        return history;
    }

    /** A pair's key, the same whichever of the two speaks. */
    private static String threadKey(final long one, final long other) {
        return Math.min(one, other) + ":" + Math.max(one, other);
    }

    /** Whether the message goes to the player: a room's to everyone, a personal one to its receiver. */
    static boolean reaches(final ChatMessage message, final StandInPlayer player) {
        return player != null && (message.room != ChatChannel.PERSONAL_MESSAGE
                || Long.toString(player.getId()).equals(message.extra.get(ChatExtraKey.RECEIVER_ID)));
    }
}
