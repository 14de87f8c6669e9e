/*
 * Keeps the client's social state: per-channel chat message lists, personal-message room
 * summaries, friends, blocked users and per-user names, and pushes every change to registered
 * GuildDataListener objects. Incoming chat goes through addMessage, which drops blocked senders
 * and fills in text for system message types from their extra fields. It then either updates a
 * personal-message room or appends to a capped channel list, trimming the oldest removable entry.
 * Expiry is driven by updateExpiry, which removes expired entries once the cached earliest expiry
 * time has passed. Blocking and unblocking update local maps and send the matching network
 * message.
 */
package com.prirevik.voxelgo.game.data.guild2;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MarkupUtils;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.GuildJoinType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroWall;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnblockUserMessage;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class SocialDataManager {
    /**
     * Maximum entries kept per channel list; a channel with no entry here falls back to 50 in
     * addMessage. The PERSONAL_MESSAGE limit is not read by anything shown, since personal
     * messages are never stored in a channel list.
     */
    private static final Map<ChatChannel, Integer> limitsByChannel = new HashMap<>();
    /**
     * Listeners are held in a HashSet, so notification order is unspecified and the same listener
     * object is never registered twice.
     */
    private Set<GuildDataListener> listeners = new HashSet<GuildDataListener>();
    private long lastRead = 0;
    /**
     * Newest message time seen so far, in milliseconds; only ever raised, and it is not reset by
     * clearAll. nextTimestamp uses it to place locally created messages after every known one.
     */
    private long latestMessageTime = 0;
    /**
     * Earliest expiration among stored messages, with Long.MAX_VALUE meaning nothing is due;
     * updateExpiry does no work until the server time reaches it.
     */
    private long nextExpiryTime = Long.MAX_VALUE;
    private List<GuildEntry> globalMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> recruitingMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> guildMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> guildWarMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> guildLeaderMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> guildWallMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> heroWallMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> vipMessages = new LinkedList<GuildEntry>();
    private List<GuildEntry> portalLordsMessages = new LinkedList<GuildEntry>();
    /**
     * Keyed by blocked user id; values are block times in whole seconds (server milliseconds
     * divided by 1000), which unblockUser converts back before comparing with the cooldown.
     */
    private Map<Long, Integer> blockedTimes = new HashMap<>();
    /**
     * Keyed by the conversation partner's user id, not by the sender of the latest message.
     */
    private Map<Long, PMRoomSummary> pmRooms = new HashMap<>();
    /**
     * Keyed by the other user's id taken from Friend.otherUserInfo, so the same key space as
     * pmRooms.
     */
    private Map<Long, Friend> friends = new HashMap<>();
    private Map<Long, String> userNames = new HashMap<>();
    /** Set once a full chat history (not a guild-only one) has been received. */
    private boolean loaded;

    /**
     * Every stored channel list in one place, for the loops that block, expire, rename or remove
     * across channels; personal messages have no list and are not in it.
     */
    private List<List<GuildEntry>> allMessageLists = new ArrayList<>();
    static {
        // With GUILD at 100, the 101st message appended to the guild list makes addMessage call
        // trimChannel once, bringing it back to 100 when an entry can be removed.
        limitsByChannel.put(ChatChannel.GLOBAL, 50);
        limitsByChannel.put(ChatChannel.RECRUITING, 50);
        limitsByChannel.put(ChatChannel.GUILD, 100);
        limitsByChannel.put(ChatChannel.GUILD_WAR, 100);
        limitsByChannel.put(ChatChannel.GUILD_LEADER, 50);
        limitsByChannel.put(ChatChannel.GUILD_WALL, 50);
        limitsByChannel.put(ChatChannel.HERO_WALL, 100);
        limitsByChannel.put(ChatChannel.VIP, 50);
        limitsByChannel.put(ChatChannel.PERSONAL_MESSAGE, 50);
        limitsByChannel.put(ChatChannel.PORTAL_LORDS, 50);
    }

    {
        // Registration order here sets the order in which a new listener receives onEntriesLoaded
        // for each list.
        allMessageLists.add(globalMessages);
        allMessageLists.add(recruitingMessages);
        allMessageLists.add(guildMessages);
        allMessageLists.add(guildWallMessages);
        allMessageLists.add(guildWarMessages);
        allMessageLists.add(guildLeaderMessages);
        allMessageLists.add(heroWallMessages);
        allMessageLists.add(vipMessages);
        allMessageLists.add(portalLordsMessages);
    }

    public SocialDataManager() {
    }

    /**
     * Empties every list and map and clears the loaded flag, then tells each listener that every
     * channel changed so it can redraw empty. latestMessageTime and nextExpiryTime keep their
     * values, so nextTimestamp still stays after messages seen before the clear.
     */
    public final void clearAll() {
        globalMessages.clear();
        recruitingMessages.clear();
        guildMessages.clear();
        guildWallMessages.clear();
        guildWarMessages.clear();
        guildLeaderMessages.clear();
        heroWallMessages.clear();
        vipMessages.clear();
        blockedTimes.clear();
        pmRooms.clear();
        friends.clear();
        userNames.clear();
        portalLordsMessages.clear();
        loaded = false;

        for (GuildDataListener listener : listeners) {
            for (ChatChannel channel : ChatChannel.getValues()) {
                listener.onGuildMessageType(channel);
            }
        }

        lastRead = 0;
    }

    /**
     * Replaces the block map with the given one, then for each blocked id removes that user's
     * messages from every channel list and notifies listeners with onGuildRemoved. Only the given
     * ids are purged; messages from users who were blocked before and are absent from the new map
     * stay as they are.
     */
    public final void setBlockedTimes(Map<Long, Integer> blockedTimes) {
        this.blockedTimes.clear();
        this.blockedTimes.putAll(blockedTimes);
        // Walks the argument's keys, which after putAll are the same ids now held in the field.
        for (long blockedUserId : blockedTimes.keySet()) {
            for (List<GuildEntry> messageList : allMessageLists) {
                // An explicit iterator is needed so entries can be removed while walking the list
                // without a ConcurrentModificationException.
                for (Iterator<GuildEntry> iter = messageList.iterator(); iter.hasNext();) {
                    if (iter.next().message.sender.basicInfo.userId == blockedUserId) {
                        iter.remove();
                    }
                }
            }

            for (GuildDataListener listener : this.listeners) {
                listener.onGuildRemoved(blockedUserId);
            }
        }
    }

    /**
     * Returns false and shows a popup when the block list is full, otherwise blocks and returns
     * true. The limit comes from a user value string parsed with a default of 0, so when that
     * value is missing or not a number every call takes the popup branch.
     */
    public final boolean blockUser(long userId) {
        if (blockedTimes.size() >= StringParser.parseIntOr(
                UserValueStats.getString(UserValueKey.BLOCKED_LIST_LIMIT), 0)) {
            ChoicePopup popup = new ChoicePopup(UiResources.blockLimitTitle.toString(), true);
            popup.setText(UiResources.blockLimitMessage);
            popup.setButtonText(UiResources.blockLimitButton);
            popup.setCallback(new GuildCallbackAdapter(this));
            popup.finishBuild();
            return false;
        }

        // The server is told first; the local state below changes whether or not the send
        // succeeds, since send gives no result here.
        BlockUser blockUserMessage = new BlockUser();
        blockUserMessage.userID = userId;
        SupportUtils.game.getNetwork().send(blockUserMessage);

        // Stored in seconds: a server time of 1700000000123 ms is saved as 1700000000, which must
        // fit in an int.
        blockedTimes.put(userId, (int)(TimeUtil.serverNow() / 1000));
        friends.remove(userId);
        int maxTime = 0;
        // Finds the largest stored timer count; the value found is not read afterwards.
        for (Integer blockTime : SupportUtils.game.getUser().getTimerCounts().values()) {
            if (blockTime > maxTime) {
                maxTime = blockTime;
            }
        }
        // The same block time is also written into the user's timer counts, keyed by the blocked
        // user.
        SupportUtils.game.getUser().getTimerCounts().put(userId, (int)(TimeUtil.serverNow() / 1000));

        // Removes everything the blocked user has already posted from every channel list, then
        // lets listeners drop it from their views.
        for (List<GuildEntry> messageList : allMessageLists) {
            for (Iterator<GuildEntry> iter = messageList.iterator(); iter.hasNext();) {
                if (iter.next().message.sender.basicInfo.userId == userId) {
                    iter.remove();
                }
            }
        }

        for (GuildDataListener listener : listeners) {
            listener.onGuildRemoved(userId);
        }
        return true;
    }

    /**
     * Unblocks only after the cooldown has passed since the block time, otherwise shows an error
     * and leaves the block in place. For a block stored as 1000 seconds and a cooldown C ms,
     * unblocking is allowed once serverNow is at least 1000000 + C. A user with no recorded block
     * time counts as blocked at time 0, so the check passes as soon as serverNow reaches the
     * cooldown. Messages removed while the user was blocked are not restored here.
     */
    public final void unblockUser(long userId) {
        Integer lastBlockTime = blockedTimes.get(userId);
        // block times are stored in seconds, the cooldown is in milliseconds
        boolean safeToUnblock = (lastBlockTime == null ? 0L : (long)lastBlockTime * 1000) <=
                TimeUtil.serverNow() - UserValueStats.getLong(UserValueKey.UNBLOCK_COOLDOWN_TIME);
        if (safeToUnblock) {
            blockedTimes.remove(userId);
            UnblockUserMessage msg = new UnblockUserMessage();
            msg.userID = userId;
            SupportUtils.game.getNetwork().send(msg);

        } else {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.UNBLOCK_ON_COOLDOWN);
        }
    }

    private boolean isBlocked(long senderUserId) {
        return blockedTimes.containsKey(senderUserId);
    }

    /**
     * A newly added listener is brought up to date at once: it gets onGuildMessageType for every
     * channel and then onEntriesLoaded for each stored list. Adding the same listener again does
     * nothing.
     */
    public final void addListener(GuildDataListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            for (ChatChannel channel : ChatChannel.getValues()) {
                listener.onGuildMessageType(channel);
            }

            for (List<GuildEntry> list : allMessageLists) {
                listener.onEntriesLoaded(list);
            }
        }
    }

    /**
     * Builds a local RULES message in the global channel and feeds it through addMessage as read
     * (not flagged). Its time comes from nextTimestamp, so it sorts after every message already
     * received.
     */
    public final void sendRulesMessage() {
        ChatMessage rulesMessage = new ChatMessage();
        rulesMessage.message = UiResources.rulesMessage.toString();
        rulesMessage.time.setTime(this.nextTimestamp());
        rulesMessage.room = ChatChannel.GLOBAL;
        rulesMessage.type = ChatMessageType.RULES;
        this.addMessage(rulesMessage, false, false, SupportUtils.game.getUser().getPlayerId());
    }

    public final void removeListener(GuildDataListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Merges a hero wall snapshot by chat id: posts already present are replaced in place through
     * updateMessage, which keeps their read flag, and new posts are appended unflagged.
     */
    public final void loadHistory(HeroWall heroWall) {
        // The ids are collected before any changes, so a post added during this loop is not
        // matched against later posts with the same id.
        List<Long> currentIDs = new ArrayList<>();
        for (GuildEntry e : this.heroWallMessages) {
            currentIDs.add(e.message.chatId);
        }
        for (ChatMessage message : heroWall.posts) {
            if (currentIDs.contains(message.chatId)) {
                this.updateMessage(message);
            } else {
                this.addMessage(message, false, false, 0);
            }
        }
    }

    /**
     * Central entry point for a single message. flagged marks it unread; updatePMRoom controls
     * whether a personal message creates or refreshes its room summary. partnerID is the current
     * player's id for a message received from someone else, and the other user's id for a message
     * the player sent.
     */
    public final void addMessage(ChatMessage message, boolean flagged, boolean updatePMRoom, long partnerID) {
        // Messages from blocked users are dropped before any state changes, so they never move
        // expiry or latestMessageTime.
        if (this.isBlocked(message.sender.basicInfo.userId)) {
            return;
        }

        // An expiration of 0 means the message never expires and is ignored for scheduling.
        long expire = message.expiration.getTime();
        if (expire != 0 && expire < this.nextExpiryTime) {
            this.nextExpiryTime = expire;
        }

        // Formatting runs before the message is stored, so stored entries and listeners always see
        // the final text.
        this.formatMessageText(message);

        // Personal messages are not kept in any list here; they only update the room summary and
        // are passed to listeners with the partner id.
        if (message.room == ChatChannel.PERSONAL_MESSAGE) {
            if (updatePMRoom) {
                // For a received message the room is keyed by the sender, otherwise by partnerID.
                // Player 7 receiving from user 42 with partnerID 7 gives key 42; player 7 sending
                // to 42 with partnerID 42 also gives 42.
                long playerID = partnerID == SupportUtils.game.getUser().getPlayerId() ? message.sender.basicInfo.userId : partnerID;
                PMRoomSummary room = this.pmRooms.get(playerID);
                if (room == null) {
                    room = new PMRoomSummary();
                    room.newestMessageTime = message.time.getTime();
                    // A new room starts with one unread message only when the message was
                    // received.
                    room.unreadCount = partnerID == SupportUtils.game.getUser().getPlayerId() ? 1 : 0;
                    // A sent message's sender is the player, so the room holds the partner's
                    // (a friend's, as only friends get personal messages) info instead.
                    room.userInfo = partnerID == SupportUtils.game.getUser().getPlayerId() ? message.sender.basicInfo : this.getFriend(playerID).otherUserInfo;
                    // Rooms created here are added without listener notification and can evict an
                    // older room when the room limit is exceeded.
                    this.addPmRoom(room, false, playerID);
                } else if (flagged) {
                    room.newestMessageTime = message.time.getTime();
                    if (partnerID == SupportUtils.game.getUser().getPlayerId()) {
                        room.unreadCount++;
                    }
                }
            }

            GuildEntry newEntry = new GuildEntry(message, flagged, parseLikeCount(message));
            for (GuildDataListener listener : this.listeners) {
                listener.onEntryUpdated(newEntry, partnerID);
            }
            this.latestMessageTime = Math.max(this.latestMessageTime, message.time.getTime());
        } else {
            // getChannelList never returns null; for channels without a list it returns an
            // immutable empty list.
            List<GuildEntry> list = getChannelList(message.room);
            if (list != null) {
                GuildEntry newEntry2 = new GuildEntry(message, flagged, parseLikeCount(message));
                list.add(newEntry2);
                // The limit check runs once per added message, so trimChannel removes at most one
                // entry each time.
                int limit = limitsByChannel.containsKey(message.room) ? limitsByChannel.get(message.room) : 50;
                if (list.size() > limit) {
                    this.trimChannel(message, list);
                }

                for (GuildDataListener listener : this.listeners) {
                    listener.onEntryUpdated(newEntry2, 0);
                }
                this.latestMessageTime = Math.max(this.latestMessageTime, message.time.getTime());
            }
        }
    }

    /**
     * Fills in display text only for messages that arrive with empty text, choosing the formatter
     * by message type. Types without a case keep their empty text. Any exception thrown by a
     * formatter, for example a NumberFormatException from a missing or non-numeric COUNT, is
     * reported silently. Each formatter assigns the text only at its end, so a failed one leaves
     * it empty.
     */
    private void formatMessageText(ChatMessage message) {
        if (!message.message.isEmpty()) {
            return;
        }

        try {
            switch (message.type) {
                case JOIN_GUILD:
                    message.message = UiResources.joinGuildMessage.toString();
                    break;
                case RANK_CHANGE:
                    formatRankChange(message);
                    break;
                case LEAVE_GUILD:
                    formatLeaveGuild(message);
                    break;
                case GUILD_CHECKIN:
                    formatGuildCheckin(message);
                    break;
                case WAR_STAMINA_DONATED:
                    formatWarStaminaDonated(message);
                    break;
                case WAR_STAMINA_BANK_DONATION:
                    formatWarStaminaBankDonation(message);
                    break;
                case WAR_BANK_STAMINA_DONATED:
                    formatWarBankStaminaDonated(message);
                    break;
                case WAR_ATTACK_RESULT:
                case WAR_DEFENSE_RESULT:
                    formatWarResult(message);
                    break;
                case WAR_SPAR_START:
                    formatWarSparStart(message);
                    break;
                case GUILD_PERKS:
                    formatGuildPerks(message);
                    break;
                case GUILD_SETTINGS:
                    formatGuildSettings(message);
                    break;
                case FACTION_CHOSEN:
                    formatFactionChosen(message);
                    break;
                case FACTION_TASK_COMPLETE:
                    formatFactionTaskComplete(message);
                    break;
                case GUILD_SHOP_BOOTH_UNLOCK:
                    formatGuildShopBoothUnlock(message);
                    break;
                case GUILD_SHOP_BOOTH_UPGRADED:
                    formatGuildShopBoothUpgraded(message);
                    break;
                case GUILD_SHOP_BOOTH_STOCKED:
                    formatGuildShopBoothStocked(message);
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
            SupportUtils.game.getPlatform().handleSilentException((Exception)exception);
        }
    }

    /**
     * The KEY extra holds a localization key whose arguments are the other user's name and the
     * role's display name. An unknown ROLE value becomes a null GuildRole through tryValueOf
     * before it reaches guildName.
     */
    private static void formatRankChange(ChatMessage message) {
        String otherUserName = message.extra.get(ChatExtraKey.OTHER_USER);
        String key = message.extra.get(ChatExtraKey.KEY);
        String role = DisplayStringUtil.guildName((GuildRole)AdNetwork.tryValueOf(GuildRole.class, message.extra.get(ChatExtraKey.ROLE), null));

        message.message = DisplayStringUtil.formatLocalized(key, DisplayStringUtil.getLocale(), new Object[] { otherUserName, role });
    }

    private static void formatLeaveGuild(ChatMessage message) {
        String key = message.extra.get(ChatExtraKey.KEY);
        String leaver = message.extra.get(ChatExtraKey.OTHER_USER);

        message.message = DisplayStringUtil.formatLocalized(key, DisplayStringUtil.getLocale(), new Object[] { leaver });
    }

    private static void formatGuildCheckin(ChatMessage message) {
        String key = message.extra.get(ChatExtraKey.KEY);
        String count = message.extra.get(ChatExtraKey.COUNT);

        message.message = DisplayStringUtil.formatLocalized(key, DisplayStringUtil.getLocale(), new Object[] { count });
    }

    /**
     * War version 2 selects the alternate text resources; any other version uses the standard
     * ones. The same choice is made in the two stamina formatters that follow.
     */
    private static void formatWarStaminaDonated(ChatMessage message) {
        String otherUserName = message.extra.get(ChatExtraKey.OTHER_USER);
        String count = message.extra.get(ChatExtraKey.COUNT);
        if (SupportUtils.game.getWarVersion() == 2) {
            message.message = UiResources.warStaminaDonatedAlt.format(otherUserName, count);
        } else {
            message.message = UiResources.warStaminaDonated.format(otherUserName, count);
        }
    }

    private static void formatWarStaminaBankDonation(ChatMessage message) {
        String count = message.extra.get(ChatExtraKey.COUNT);
        if (SupportUtils.game.getWarVersion() == 2) {
            message.message = UiResources.warStaminaBankDonationAlt.format(count);
        } else {
            message.message = UiResources.warStaminaBankDonation.format(count);
        }
    }

    private static void formatWarBankStaminaDonated(ChatMessage message) {
        String otherUserName = message.extra.get(ChatExtraKey.OTHER_USER);
        String count = message.extra.get(ChatExtraKey.COUNT);
        if (SupportUtils.game.getWarVersion() == 2) {
            message.message = UiResources.warBankStaminaDonatedAlt.format(otherUserName, count);
        } else {
            message.message = UiResources.warBankStaminaDonated.format(otherUserName, count);
        }
    }

    /**
     * The TOWER extra is parsed into a lineup slot (null when not recognized), and its tooltip for
     * the current war version is the second argument of the localized KEY format.
     */
    private static void formatWarResult(ChatMessage message) {
        String key = message.extra.get(ChatExtraKey.KEY);
        String otherUserName = message.extra.get(ChatExtraKey.OTHER_USER);
        WarLineupSlot slot = (WarLineupSlot)AdNetwork.tryValueOf(WarLineupSlot.class, message.extra.get(ChatExtraKey.TOWER), null);
        CharSequence tavernName = UiIconPaths.getTowerTooltip(slot, SupportUtils.game.getWarVersion());

        message.message = DisplayStringUtil.formatLocalized(key, DisplayStringUtil.getLocale(), new Object[] { otherUserName, tavernName });
    }

    /**
     * The sender's name is the first argument and the OTHER_USER extra the second.
     */
    private static void formatWarSparStart(ChatMessage message) {
        String attackerName = message.extra.get(ChatExtraKey.OTHER_USER);
        DisplayStringUtil.getLocale();
        message.message = UiResources.warSparStartMessage.format(message.sender.basicInfo.name, attackerName);
    }

    /**
     * A timed perk produces an "enabled" line with the perk label. Any other perk reads its level
     * from COUNT, which must be an integer, and is shown after the guild name.
     */
    private static void formatGuildPerks(ChatMessage message) {
        GuildPerk perk = (GuildPerk)AdNetwork.tryValueOf(GuildPerk.class, message.extra.get(ChatExtraKey.KEY), null);
        if (com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats.isTimedPerk(perk)) {
            String label = UiIconPaths.getPerkLabel(perk).toString();
            message.message = UiResources.guildPerkEnabledMessage.format(label);
        } else {
            int level = Integer.parseInt(message.extra.get(ChatExtraKey.COUNT));
            String guildName = SupportUtils.game.getGuild().getName();
            String perkText = DisplayStringUtil.editGuildPerkText(perk, level, SupportUtils.game.getWarVersion());
            message.message = UiResources.guildNameFormat.format(guildName) + " " + perkText;
        }
    }

    private static void formatFactionChosen(ChatMessage message) {
        FactionBossType factionType = (FactionBossType)AdNetwork.tryValueOf(FactionBossType.class, message.extra.get(ChatExtraKey.HERO_TYPE), null);
        message.message = UiResources.factionChosenFormat.format(message.sender.basicInfo.name, DisplayStringUtil.portalLordsName(factionType));
    }

    /**
     * Five extras describe the task: type, data, extra data, difficulty and faction. The
     * completion count comes from PortalLordsStats for the same task and is shown in compact form.
     */
    private static void formatFactionTaskComplete(ChatMessage message) {
        FactionEventTaskType taskType = (FactionEventTaskType)AdNetwork.tryValueOf(FactionEventTaskType.class, message.extra.get(ChatExtraKey.KEY), null);
        FactionEventDifficulty difficulty = (FactionEventDifficulty)AdNetwork.tryValueOf(FactionEventDifficulty.class, message.extra.get(ChatExtraKey.DIFFICULTY), null);
        String taskData = message.extra.get(ChatExtraKey.TASK_DATA);
        String extraTaskData = message.extra.get(ChatExtraKey.TASK_EXTRA_DATA);
        FactionBossType factionType = (FactionBossType)AdNetwork.tryValueOf(FactionBossType.class, message.extra.get(ChatExtraKey.FACTION_TYPE), null);

        int completions = PortalLordsStats.getTaskCount(taskType, taskData, extraTaskData, difficulty);
        String task = DisplayStringUtil.portalLordsTask(taskType, taskData, extraTaskData, difficulty, factionType);
        message.message = UiResources.portalLordsTaskMessage.format(message.sender.basicInfo.name, task, UiIconPaths.formatCompact((long) completions));
    }

    private static void formatGuildShopBoothUnlock(ChatMessage message) {
        ShopCategory category = (ShopCategory)AdNetwork.tryValueOf(ShopCategory.class, message.extra.get(ChatExtraKey.KEY), null);
        message.message = UiResources.guildShopBoothUnlockMessage.format(message.sender.basicInfo.name, DisplayStringUtil.categoryLabel(category));
    }

    private static void formatGuildShopBoothUpgraded(ChatMessage message) {
        ShopCategory category = (ShopCategory)AdNetwork.tryValueOf(ShopCategory.class, message.extra.get(ChatExtraKey.KEY), null);
        message.message = UiResources.guildShopBoothUpgradedMessage.format(message.sender.basicInfo.name, DisplayStringUtil.categoryLabel(category));
    }

    /**
     * COUNT must parse as an integer or the whole message stays unformatted. LEVEL is read twice:
     * first as a loot item kind, defaulting to NONE, and also as a resource type, defaulting to
     * DEFAULT.
     */
    private static void formatGuildShopBoothStocked(ChatMessage message) {
        ShopCategory category = (ShopCategory)AdNetwork.tryValueOf(ShopCategory.class, message.extra.get(ChatExtraKey.KEY), null);
        int count = Integer.parseInt(message.extra.get(ChatExtraKey.COUNT));
        LootItemKind kind = (LootItemKind)EnumParser.lookupOrDefault(LootItemKind.class, message.extra.get(ChatExtraKey.LEVEL), LootItemKind.NONE);
        // the LEVEL value names either an item kind or a resource type
        ResourceType resType = (ResourceType)AdNetwork.tryValueOf(ResourceType.class, message.extra.get(ChatExtraKey.LEVEL), ResourceType.DEFAULT);

        String itemName;
        // When LEVEL names no item kind, the resource name is shown instead, so an item kind takes
        // priority if a value matches both.
        if (kind == LootItemKind.NONE) {
            itemName = DisplayStringUtil.resourceName(resType);
        } else {
            itemName = DisplayStringUtil.itemNamePlain(kind);
        }

        message.message = UiResources.guildShopBoothStockedMessage.format(message.sender.basicInfo.name, count, itemName,
                DisplayStringUtil.categoryLabel(category));
    }

    /**
     * Builds one line per settings extra that is present, always starting with the guild name
     * line; absent keys add nothing. With only LEVEL set, the result is two lines, the guild name
     * and the level, and the final trim drops the trailing newline.
     */
    private static void formatGuildSettings(ChatMessage message) {
        Locale messageLocale = DisplayStringUtil.getLocale();
        StringBuilder sb = new StringBuilder();
        sb.append(UiResources.guildNameFormat.format(SupportUtils.game.getGuild().getName()));
        sb.append("\n");

        String extra = message.extra.get(ChatExtraKey.OTHER_USER);
        if (extra != null) {
            sb.append(UiResources.guildSettingsUser.format(extra));
            sb.append("\n");
        }

        extra = message.extra.get(ChatExtraKey.KEY);
        if (extra != null) {
            // A KEY that names no join type is skipped without output.
            GuildJoinType joinType = (GuildJoinType)AdNetwork.tryValueOf(GuildJoinType.class, extra, null);
            if (joinType != null) {
                sb.append(UiResources.guildSettingsJoinType.format(DisplayStringUtil.guildJoinModeText(joinType)));
                sb.append("\n");
            }
        }

        extra = message.extra.get(ChatExtraKey.LEVEL);
        if (extra != null) {
            sb.append(UiResources.guildSettingsLevel.format(extra));
            sb.append("\n");
        }

        extra = message.extra.get(ChatExtraKey.TIME_ZONE);
        if (extra != null) {
            // TimeZone.getTimeZone falls back to GMT for an id it does not recognize, so a bad
            // value still produces a line.
            TimeZone timeZone = TimeZone.getTimeZone(extra);
            sb.append(UiResources.guildSettingsTimeZone.format(timeZone.getDisplayName(messageLocale)));
            sb.append("\n");
        }

        extra = message.extra.get(ChatExtraKey.DIFFICULTY);
        if (extra != null) {
            // DIFFICULTY holds a numeric star value that is converted through ModeDifficulty.
            ModeDifficulty starLevel = ModeDifficulty.fromLevel(Integer.parseInt(extra));
            sb.append(UiResources.guildSettingsDifficulty.format(DisplayStringUtil.difficultyName(starLevel)));
            sb.append("\n");
        }

        extra = message.extra.get(ChatExtraKey.COUNT);
        if (extra != null) {
            sb.append(UiResources.guildSettingsCount.format(extra));
            sb.append("\n");
        }

        message.message = sb.toString().trim();
    }

    /**
     * Removes at most one entry after a list has grown past its limit. Guild wall and guild war
     * lists scan from the oldest entry for the first one shouldRemoveEntry allows. If none
     * qualifies, nothing is removed and the list stays one entry over its limit. Every other
     * channel drops index 0, the oldest entry, regardless of type.
     */
    private void trimChannel(ChatMessage newMessage, List<GuildEntry> messagesForChannel) {
        int i;
        // guild wall and war channels drop the oldest entry that is not sticky
        if (newMessage.room == ChatChannel.GUILD_WALL || newMessage.room == ChatChannel.GUILD_WAR) {
            for (i = 0; i < messagesForChannel.size(); ++i) {
                GuildEntry old = messagesForChannel.get(i);
                if (shouldRemoveEntry(old)) {
                    messagesForChannel.remove(i);
                    break;
                }
            }
        } else {
            messagesForChannel.remove(0);
        }
    }

    /**
     * JOIN_GUILD_REQUEST entries are never trimmed. Leader, wall, war and stamina-request entries
     * are trimmed only when not sticky, and every other type always.
     */
    private static boolean shouldRemoveEntry(GuildEntry old) {
        switch (old.message.type) {
            case JOIN_GUILD_REQUEST:
                return false;
            case GUILD_LEADER:
            case GUILD_WALL:
            case GUILD_WAR:
            case WAR_STAMINA_REQUEST:
                return !isSticky(old);
            default:
                return true;
        }
    }

    /**
     * Reads the LIKE_COUNT extra, capped at 9999, so "12345" becomes 9999. A missing or
     * non-numeric value gives 0, and a non-numeric one is also logged.
     */
    private static int parseLikeCount(ChatMessage message) {
        if (message.extra.containsKey(ChatExtraKey.LIKE_COUNT)) {
            try {
                return Math.min(9999, Integer.parseInt(message.extra.get(ChatExtraKey.LIKE_COUNT)));
            } catch (NumberFormatException e) {
                Gdx.app.error("SocialDataManager", "Like count format error " + message.extra.get(ChatExtraKey.LIKE_COUNT));
            }
        }

        return 0;
    }

    /**
     * Replaces the stored entry with the same chat id in the message's channel, keeping its
     * position and its read flag, and notifies listeners with onEntryAdded. A message with no
     * matching entry is dropped, and personal messages never match because their channel has no
     * list.
     */
    public final void updateMessage(ChatMessage updatedMessage) {
        this.formatMessageText(updatedMessage);

        List<GuildEntry> messagesForChannel = getChannelList(updatedMessage.room);
        if (messagesForChannel != null) {
            int index = -1;
            for (int i = 0; i < messagesForChannel.size(); ++i) {
                GuildEntry old = messagesForChannel.get(i);
                if (old.message.chatId == updatedMessage.chatId) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                // Replacing at the same index keeps the list order, so the entry's trimming and
                // display position are unchanged.
                GuildEntry oldMessage = messagesForChannel.remove(index);
                GuildEntry newMessage = new GuildEntry(updatedMessage, oldMessage.flagged, parseLikeCount(updatedMessage));
                messagesForChannel.add(index, newMessage);

                for (GuildDataListener listener : this.listeners) {
                    listener.onEntryAdded(newMessage);
                }
            }
        }
    }

    /**
     * Removes only the first entry with this chat id across all lists, then returns, so chat ids
     * are treated as unique. Listeners are told through onGuildJoined with the removed chat id.
     */
    public final void removeMessage(long chatId) {
        for (List<GuildEntry> messagesForChannel : allMessageLists) {
            for (Iterator<GuildEntry> i = messagesForChannel.iterator(); i.hasNext();) {
                GuildEntry e = i.next();
                if (e.message.chatId == chatId) {
                    i.remove();

                    for (GuildDataListener listener : this.listeners) {
                        listener.onGuildJoined(chatId);
                    }

                    return;
                }
            }
        }
    }

    /**
     * Removes entries whose expiration is at or before now, notifying listeners for each, and
     * returns the earliest expiration still in the future. It returns Long.MAX_VALUE when no
     * remaining entry expires. Entries with expiration 0 are neither removed nor counted.
     */
    private long expireMessages(long now, Iterable<GuildEntry> source, ChatChannel channel) {
        long updatedMessageExpiryTime = Long.MAX_VALUE;

        Iterator<GuildEntry> iterator = source.iterator();
        while (iterator.hasNext()) {
            GuildEntry entry = iterator.next();
            long expires = entry.message.expiration.getTime();
            if (expires == 0) {
                continue;
            }

            if (expires <= now) {
                iterator.remove();

                for (GuildDataListener listener : this.listeners) {
                    listener.onGuildJoined(entry.message.chatId);
                }
            } else {
                updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime, expires);
            }
        }
        return updatedMessageExpiryTime;
    }

    /**
     * Maps a channel to its backing list; any channel without a case, including PERSONAL_MESSAGE,
     * gets an immutable empty list.
     */
    private List<GuildEntry> getChannelList(ChatChannel channel) {
        switch (channel) {
            case GLOBAL:
                return globalMessages;
            case RECRUITING:
                return recruitingMessages;
            case GUILD:
                return guildMessages;
            case GUILD_WAR:
                return guildWarMessages;
            case GUILD_LEADER:
                return guildLeaderMessages;
            case GUILD_WALL:
                return guildWallMessages;
            case HERO_WALL:
                return heroWallMessages;
            case VIP:
                return vipMessages;
            case PORTAL_LORDS:
                return portalLordsMessages;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Empties one channel and tells listeners it changed. For personal messages the list is the
     * empty placeholder, so only the room summaries are actually cleared.
     */
    public final void clearChannel(ChatMessageType updateType, ChatChannel channel) {
        List<GuildEntry> toClear = getChannelList(channel);
        toClear.clear();
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            this.pmRooms.clear();
        }

        for (GuildDataListener listener : this.listeners) {
            listener.onGuildMessageType(channel);
        }
    }

    /**
     * Pairs with isLoaded: callers set it after a full history arrives, and clearAll resets it.
     */
    public final void markLoaded() {
        this.loaded = true;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * The player's display name changed: it is kept under the player's id, and the messages the
     * player sent show the new name.
     */
    public final void updateName(String name) {
        long myId = SupportUtils.game.getUser().getId();
        userNames.put(myId, name);
        for (List<GuildEntry> list : allMessageLists) {
            for (GuildEntry entry : list) {
                // Entries with any missing part of their sender data are skipped rather than
                // renamed.
                if (entry.message != null && entry.message.sender != null && entry.message.sender.basicInfo != null
                        && entry.message.sender.basicInfo.userId == myId) {
                    entry.message.sender.basicInfo.name = name;
                }
            }
        }
    }

    public final long getLastRead() {
        return this.lastRead;
    }

    public final void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * Stores the last chat room and personal-message partner under keys that end in the player id,
     * so each player on the device keeps its own values. The room is saved by enum ordinal, so
     * reordering ChatChannel changes what a saved value means. flush writes the preferences out.
     */
    public static void saveLastChatRoom(ChatChannel room, long pmRoomUserID) {
        long playerID = SupportUtils.game.getUser().getPlayerId();

        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putInteger("lastChatRoom" + playerID, room.ordinal());
        prefs.putLong("lastMessageUserID" + playerID, pmRoomUserID);
        prefs.flush();
    }

    /**
     * Writes the flag into the entry's extras as "true" or "false", asks the server to change it
     * and notifies listeners. The local change happens without waiting for a server reply.
     */
    public final void setSticky(GuildEntry entry, boolean sticky) {
        entry.message.extra.put(ChatExtraKey.STICKY, String.valueOf(sticky));
        ServerRequests.toggleChatSticky(entry.message.chatId, entry.message.room, sticky);

        for (GuildDataListener listener : this.listeners) {
            listener.onEntryAdded(entry);
        }
    }

    /**
     * Join requests are always treated as sticky. Otherwise STICKY must be present and equal to
     * "true", ignoring case, as Boolean.valueOf parses it.
     */
    public static boolean isSticky(GuildEntry old) {
        if (old.message.type == ChatMessageType.JOIN_GUILD_REQUEST) {
            return true;
        }

        return old.message.extra.containsKey(ChatExtraKey.STICKY) && Boolean.valueOf(old.message.extra.get(ChatExtraKey.STICKY));
    }

    /**
     * Returns a time strictly after the newest known message, but no earlier than 30 seconds
     * before server now. With latestMessageTime 1000 and server now 100000, the result is 70000.
     */
    public final long nextTimestamp() {
        return Math.max(this.latestMessageTime + 1, TimeUtil.serverNow() - TimeUnit.SECONDS.toMillis(30));
    }

    /**
     * Stores the room under the partner id, then, when the room count exceeds the limit (default
     * 50 if the user value is missing or not a number), removes one other room. The rooms other
     * than the new one are sorted with MarkupUtils.timeDescComparator and the last one is removed,
     * so the room just added is never evicted. Removal uses that room's userInfo.userId as the
     * key, so the key each room was stored under must equal its userInfo.userId.
     */
    public final void addPmRoom(PMRoomSummary pmRoomSummary, boolean notify, long otherId) {
        this.pmRooms.put(otherId, pmRoomSummary);

        if (this.pmRooms.size() > StringParser.parseIntOr(
                UserValueStats.getString(UserValueKey.PM_ROOM_LIMIT), 50)) {
            List<PMRoomSummary> newRooms = new LinkedList<>();
            for (PMRoomSummary summary : this.pmRooms.values()) {
                if (summary != pmRoomSummary) {
                    newRooms.add(summary);
                }
            }
            Collections.sort(newRooms, MarkupUtils.timeDescComparator);

            this.pmRooms.remove(((PMRoomSummary)((LinkedList)newRooms).getLast()).userInfo.userId);
        }

        if (notify) {
            for (Object listener : this.listeners) {
            }
        }
    }

    /**
     * Counts pending requests in which the current player is the listed user on the pending side:
     * PENDING_1 matched against userID1 and PENDING_2 against userID2. One friend entry has one
     * status, so it adds at most one.
     */
    public final int countPendingRequests() {
        int out = 0;
        Collection<Friend> friends = this.getFriends();

        for (Friend f : friends) {
            if (f.status == FriendStatus.PENDING_1 && f.userID1 == SupportUtils.game.getUser().getPlayerId()) {
                out++;
            }

            if (f.status == FriendStatus.PENDING_2 && f.userID2 == SupportUtils.game.getUser().getPlayerId()) {
                out++;
            }
        }

        return out;
    }

    /**
     * True as soon as any approved friend has a room with unread messages; rooms for users who are
     * not approved friends are ignored.
     */
    public final boolean hasUnreadApproved() {
        boolean hasUnread = false;
        for (Map.Entry<Long, Friend> e : this.friends.entrySet()) {
            Friend f = e.getValue();
            if (f.status == FriendStatus.APPROVED) {
                PMRoomSummary summary = this.pmRooms.get(e.getKey());
                if (summary != null && summary.unreadCount > 0) {
                    hasUnread = true;
                    break;
                }
            }
        }

        return hasUnread;
    }

    /**
     * True when the global channel still holds an unread NOTIFICATION entry.
     */
    public final boolean hasNotification() {
        List<GuildEntry> messages = getChannelList(ChatChannel.GLOBAL);
        boolean hasUnread = false;
        for (GuildEntry entry : messages) {
            if (entry.message.type == ChatMessageType.NOTIFICATION && entry.flagged) {
                hasUnread = true;
                break;
            }
        }

        return hasUnread;
    }

    /**
     * Returns the live map, so callers' changes affect this manager directly.
     */
    public final Map<Long, PMRoomSummary> getPmRooms() {
        return pmRooms;
    }

    /**
     * Feeds a synced personal-message thread through addMessage without touching room summaries.
     * Messages from the other user get that user's info and guild. The player's own messages are
     * given the player's guild, display name and guild summary, which is null when there is no
     * guild info. A message counts as unread when it carries the FLAG_AS_NEW extra. An empty
     * thread is passed to listeners through onGuildResponse instead.
     */
    public final void handleSync(PMThread message) {
        PlayerData player = SupportUtils.game.getUser();
        for (ChatMessage chatMessage : message.chats) {
            if (chatMessage.sender.basicInfo.userId == message.otherUserInfo.userId) {
                chatMessage.sender.basicInfo = message.otherUserInfo;
                chatMessage.guildInfo = message.otherUserGuildInfo;
                this.addMessage(chatMessage, chatMessage.extra.containsKey(ChatExtraKey.FLAG_AS_NEW), false, player.getPlayerId());
            } else {
                chatMessage.sender.basicInfo.guildId = player.getGuildId();
                chatMessage.sender.basicInfo.name = player.getDisplayName2();
                chatMessage.guildInfo = SupportUtils.game.getGuildInfo() == null ? null : SupportUtils.game.getGuildInfo().summary;
                this.addMessage(chatMessage, chatMessage.extra.containsKey(ChatExtraKey.FLAG_AS_NEW), false, message.otherUserInfo.userId);
            }
        }

        if (message.chats.isEmpty()) {
            for (GuildDataListener listener : this.listeners)
                listener.onGuildResponse(message);
        }
    }

    /**
     * Keyed by the other user's id; adding the same user again replaces the stored entry.
     */
    public final void addFriend(Friend friend) {
        this.friends.put(friend.otherUserInfo.userId, friend);
    }

    /**
     * The removed entry's status is set to NOT_FRIENDS, so code still holding that Friend object
     * sees the change.
     */
    public final void removeFriend(Friend friend) {
        Friend oldEntry = this.friends.remove(friend.otherUserInfo.userId);
        if (oldEntry != null) {
            oldEntry.status = FriendStatus.NOT_FRIENDS;
        }
    }

    public final Friend getFriend(long userId) {
        return this.friends.get(userId);
    }

    public final boolean isApprovedFriend(long userId) {
        Friend friend = this.friends.get(userId);
        return friend != null && friend.status == FriendStatus.APPROVED;
    }

    public final void clearFriends() {
        this.friends.clear();
    }

    /**
     * Returns the map's live values view: later changes show through, and removing from it removes
     * the friend.
     */
    public final Collection<Friend> getFriends() {
        return this.friends.values();
    }

    /**
     * Counts flagged entries in a channel list; personal messages always give 0 because they have
     * no list.
     */
    public final int countUnread(ChatChannel channel) {
        int out = 0;
        List<GuildEntry> messages = getChannelList(channel);
        if (messages != null) {
            for (GuildEntry e : messages) {
                if (e.flagged) {
                    out++;
                }
            }
        }
        return out;
    }

    /**
     * For personal messages, zeroes the partner room's unread count, read through the game's chat
     * manager. For other channels it clears every entry's flag, and for the guild wall it also
     * reports the view to the server. No listener is notified here.
     */
    public final void markChannelRead(ChatChannel chatChannel, long partnerID) {
        if (chatChannel == ChatChannel.PERSONAL_MESSAGE) {
            PMRoomSummary room = SupportUtils.game.getChatManager().pmRooms.get(partnerID);
            if (room != null) {
                room.unreadCount = 0;
            }
        } else {
            if (chatChannel == ChatChannel.GUILD_WALL) {
                ServerRequests.viewedGuildWall();
            }

            List<GuildEntry> toMarkRead = getChannelList(chatChannel);
            if (toMarkRead != null) {
                for (GuildEntry entry : toMarkRead) {
                    entry.flagged = false;
                }
            }
        }
    }

    /**
     * Cheap when called often: nothing is scanned until server time reaches nextExpiryTime. Then
     * every list is expired and the new earliest expiry is the minimum across them. If entries
     * expire at 500 and 900 and this runs at 600, the first is removed and nextExpiryTime becomes
     * 900; with none left it returns to Long.MAX_VALUE.
     */
    public final void updateExpiry() {
        long now = TimeUtil.serverNow();
        if (now >= this.nextExpiryTime) {
            long updatedMessageExpiryTime = Long.MAX_VALUE;

            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.globalMessages, ChatChannel.GLOBAL));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.recruitingMessages, ChatChannel.RECRUITING));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.guildMessages, ChatChannel.GUILD));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.guildWallMessages, ChatChannel.GUILD_WALL));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.guildWarMessages, ChatChannel.GUILD_WAR));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.guildLeaderMessages, ChatChannel.GUILD_LEADER));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.vipMessages, ChatChannel.VIP));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.heroWallMessages, ChatChannel.HERO_WALL));
            updatedMessageExpiryTime = Math.min(updatedMessageExpiryTime,
                expireMessages(now, this.portalLordsMessages, ChatChannel.PORTAL_LORDS));
            this.nextExpiryTime = updatedMessageExpiryTime;
        }
    }

    /**
     * Returns up to the 15 newest entries of a channel, oldest first, in a new list. From 20
     * entries, it holds the last 15 in their original order. Channels without a case, including
     * PERSONAL_MESSAGE, read the global list.
     */
    public final List<GuildEntry> getRecentMessages(ChatChannel channel) {
        List<GuildEntry> recentMessages = new ArrayList<>();
        List<GuildEntry> sourceList;

        switch (channel) {
            case GLOBAL:
            default:
                sourceList = this.globalMessages;
                break;
            case RECRUITING:
                sourceList = this.recruitingMessages;
                break;
            case GUILD:
                sourceList = this.guildMessages;
                break;
            case GUILD_WAR:
                sourceList = this.guildWarMessages;
                break;
            case GUILD_LEADER:
                sourceList = this.guildLeaderMessages;
                break;
            case GUILD_WALL:
                sourceList = this.guildWallMessages;
                break;
            case HERO_WALL:
                sourceList = this.heroWallMessages;
                break;
            case VIP:
                sourceList = this.vipMessages;
                break;
            case PORTAL_LORDS:
                sourceList = this.portalLordsMessages;
                break;
        }

        // Walks from the newest entry backwards and stops adding after 15, so the list is built
        // newest first; the reverse below restores the original order.
        for (int i = sourceList.size() - 1; i >= 0; --i) {
            GuildEntry entry = sourceList.get(i);
            if (recentMessages.size() >= 15)
                continue;
            recentMessages.add(entry);
        }

        Collections.reverse(recentMessages);

        return recentMessages;
    }
}
