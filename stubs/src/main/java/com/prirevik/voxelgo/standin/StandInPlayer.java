/*
 * Stand-in for the game server's record of one player: what its ResyncData tells the client. It
 * lives only while the stand-in runs. A new player has an id, a plain default name, the starting
 * resources, items and heroes below and team level 1 (the system properties standin.teamLevel,
 * standin.heroLevel, standin.gold and standin.diamonds give other starting levels, gold and
 * diamonds, to reach on the desktop the features that a level unlocks, such as training heroes
 * to level 5 and upgrading their skills, and what they cost, such as a guild); requests that
 * change it (a name change) change it here, and the next ResyncData carries the change.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.AllContestData;
import com.prirevik.voxelgo.network.messages.AllLoginEventData;
import com.prirevik.voxelgo.network.messages.ContestData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LoginEventStateData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserExtra;
import com.prirevik.voxelgo.network.messages.UserInfo;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import com.prirevik.voxelgo.util.TimeUtil;

final class StandInPlayer {
    /** Resources a new player starts with; diamonds travel apart, in UserInfo. */
    static final Map<ResourceType, Long> STARTING_RESOURCES = new EnumMap<>(ResourceType.class);
    static final int STARTING_DIAMONDS = Integer.getInteger("standin.diamonds", 100);
    static final int STARTING_TEAM_LEVEL = Integer.getInteger("standin.teamLevel", 1);
    /** The starting heroes' level: 1, as the client creates a new hero (expeditions take level 20). */
    static final int STARTING_HERO_LEVEL = Integer.getInteger("standin.heroLevel", 1);
    /**
     * Heroes a new player starts with, each as the client creates a new hero: white, level 1. The
     * anti-hero is the one whose gear the intro act's equip steps ask for (IntroTutorial2's
     * isHeroDetailOpen, hasBootKnife); the act's gold chest would reveal it, but the chest tables
     * can't name a hero item, so the stand-in's player owns it from the start.
     */
    static final UnitType[] STARTING_HEROES = { UnitType.NOOB_HERO, UnitType.HARDENED_MERC, UnitType.VETERAN_CAPTAIN, UnitType.ANTIHERO };
    /**
     * Items a new player starts with: the white gear that gearstats.tab names for the first
     * hero's six slots, one each, and two stamina items (UNSET, 60 stamina each).
     */
    static final Map<String, Integer> STARTING_ITEMS = new LinkedHashMap<>();

    static {
        STARTING_RESOURCES.put(ResourceType.GOLD, Long.getLong("standin.gold", 1000L));
        STARTING_RESOURCES.put(ResourceType.STAMINA, 60L);
        STARTING_RESOURCES.put(ResourceType.TEAM_XP, 0L);
        STARTING_RESOURCES.put(ResourceType.HERO_XP, 1000L);
        STARTING_RESOURCES.put(ResourceType.SKILL_POINTS, 10L);
        for (String gear : new String[] { "BUG_SPRAY", "CACTUS_CLUB", "SNOW_BOOTS", "PADDED_VEST", "BOOT_KNIFE", "SIMPLE_TRINKET" }) {
            STARTING_ITEMS.put(gear, 1);
        }
        STARTING_ITEMS.put("UNSET", 2);
    }

    /** The player's records, which a loaded save replaces (load). */
    UserInfo userInfo = new UserInfo();
    UserExtra userExtra = new UserExtra();
    final PrivateLoginInfo loginInfo = new PrivateLoginInfo();
    /** The player's mail, newest last (StandInMail). */
    final List<MailMessage> mail = new ArrayList<>();
    /** The login events' claimed rewards, by event (the devotion tree, StandInEvents). */
    final AllLoginEventData loginEvents = new AllLoginEventData();
    /** The contests' scores, by event, as the client's EventRewards counts them (PlayerData.getObjectStates). */
    final AllContestData contests = new AllContestData();
    /** The special events that its last resync carried, which the client's rules run on the record (withContests). */
    SpecialEventsRaw events = new SpecialEventsRaw();

    StandInPlayer(final long id, final int shardId) {
        final long now = System.currentTimeMillis();
        this.userInfo.basicInfo.userId = id;
        this.userInfo.basicInfo.name = "Player " + id;
        this.userInfo.basicInfo.teamLevel = STARTING_TEAM_LEVEL;
        this.userInfo.basicInfo.creationTime = now;
        this.userInfo.basicInfo.lastActive = now;
        this.userInfo.basicInfo.stamina = STARTING_RESOURCES.get(ResourceType.STAMINA);
        this.userInfo.basicInfo.experience = STARTING_RESOURCES.get(ResourceType.TEAM_XP);
        this.userInfo.diamonds = STARTING_DIAMONDS;
        this.userInfo.lastLoginTime = now;
        this.userInfo.shardID = shardId;
        this.userExtra.teamLevel = STARTING_TEAM_LEVEL;
        this.userExtra.resourceAmounts.putAll(STARTING_RESOURCES);
        for (Map.Entry<String, Integer> item : STARTING_ITEMS.entrySet()) {
            this.userExtra.items.put(EnumParser.lookup(LootItemKind.class, item.getKey()), item.getValue());
        }
        for (UnitType type : STARTING_HEROES) {
            HeroData hero = new HeroData();
            hero.unitType = type;
            hero.level = STARTING_HERO_LEVEL;
            hero.rarity = RarityTier.WHITE;
            hero.stars = 1;
            // The white skill that the unit table's RARITY_SKILLS names, at the white cap (1).
            hero.upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
            this.userExtra.heroes.put(type, hero);
        }
        this.userInfo.basicInfo.heroCount = this.userExtra.heroes.size();
        this.userExtra.timestamps.put(TimestampKey.LAST_USER_DAILY_RESET, now);
        StandInMail.welcome(this, now);
        StandInChests.giveStartingCosmetics(this);
        StandInWelcomeWeek.enrol(this);
        StandInTutorial.begin(this);
    }

    long getId() {
        return this.userInfo.basicInfo.userId;
    }

    int getShardId() {
        return this.userInfo.shardID;
    }

    String getName() {
        return this.userInfo.basicInfo.name;
    }

    void setName(final String name) {
        this.userInfo.basicInfo.name = name;
    }

    /**
     * The saved data that the debug screen's Load sends (LoadUserListener) as the player's records:
     * the player keeps its id, shard and place in a guild, which are the server's.
     */
    void load(final UserSaveData save) {
        save.getInfo().basicInfo.userId = getId();
        save.getInfo().shardID = getShardId();
        save.getInfo().basicInfo.guildId = this.userInfo.basicInfo.guildId;
        save.getInfo().basicInfo.guildRole = this.userInfo.basicInfo.guildRole;
        this.userInfo = save.getInfo();
        this.userExtra = save.getExtra();
    }

    /** The team level that the client's debug screen sets (DEBUG_SET_TEAM_LEVEL's COUNT). */
    void setTeamLevel(final int level) {
        this.userInfo.basicInfo.teamLevel = level;
        this.userExtra.teamLevel = level;
    }

    /** The player's state of the login event, new when it has none yet. */
    LoginEventStateData loginEvents(final long eventId) {
        for (LoginEventStateData state : this.loginEvents.events) {
            if (state.eventId == eventId) {
                return state;
            }
        }
        final LoginEventStateData state = new LoginEventStateData();
        state.eventId = eventId;
        this.loginEvents.events.add(state);
        return state;
    }

    /**
     * The day's reset of the daily counters, as the client's DailyLimits.resetDailyLimits makes it
     * once a day (the day starting RESET_INTERVAL_MS after midnight, UTC here): the string counters
     * to 0, the temp counters back to their daily limits (the stand-in's readers take a missing one
     * as its limit, as the client does), the time kept, so that a client given the time does not
     * reset what the player used today.
     */
    void resetDay(final long now) {
        final Long last = this.userExtra.timestamps.get(TimestampKey.LAST_USER_DAILY_RESET);
        if (last != null && (now - DailyLimits.RESET_INTERVAL_MS) / TimeUtil.DAY_MILLIS == (last - DailyLimits.RESET_INTERVAL_MS) / TimeUtil.DAY_MILLIS) {
            return;
        }
        this.userExtra.stringCounters.replaceAll((key, value) -> 0);
        this.userExtra.tempCounters.clear();
        this.userExtra.timestamps.put(TimestampKey.LAST_USER_DAILY_RESET, now);
    }

    /**
     * Puts the record's contest scores on the client's player built over it (a running contest's
     * made as PlayerData.getContestScore makes it), so that the client's rules count into the record,
     * under the events that the client runs (EventSchedules, loaded as ResyncStatsHandler loads them).
     */
    PlayerData withContests(final PlayerData data) {
        EventSchedules.loadEvents(this.events, getShardId());
        for (SpecialEvent<EventType> contest : EventSchedules.getContestEvents(data)) {
            this.contests.contests.putIfAbsent(contest.getId(), new ContestData());
        }
        MessageConverter.mergeCharacters(data.getObjectStates(), this.contests);
        return data;
    }

    /** The player as a resync: its own records, written out by the message's codec. */
    ResyncData toResync() {
        ResyncData resync = new ResyncData();
        resync.userInfo = this.userInfo;
        resync.userExtra = this.userExtra;
        resync.privateUserInfo = this.loginInfo;
        resync.mailMessages = this.mail;
        resync.itemMap = this.loginEvents;
        resync.allContests = this.contests;
        return resync;
    }
}
