/*
 * Keeps client settings, where each constant is one boolean or integer stored under its own name,
 * either in one shared Preferences store or in a per-user store picked by the current game user's
 * id. load installs the shared store and writes defaults for missing global keys; loadForUser
 * registers a user's store and merges server values. Getters fall back to defaults when a store or
 * key is absent. Setters write, flush and send the value to the server as a SettingsSync. Static
 * helpers map notification types, chat channels and battle modes to settings and convert stored
 * numbers to enums.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.UnitSize;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.SettingsSync;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

public enum UserPreference {
    /**
     * One-argument constants are global; two-argument ones take a second flag choosing the
     * per-user store. A boolean first argument makes a boolean setting and an int one an integer
     * setting, with that argument as default.
     */
    MUSIC_ENABLED(true),
    SOUND_ENABLED(true),
    NOTIF_FREE_STAMINA(true),
    NOTIF_STORE_RESTOCK(true),
    NOTIF_STAMINA_FULL(true),
    NOTIF_SKILL_POINTS_FULL(true),
    GLOBAL_CHAT_PREVIEW_ON(true),
    GUILD_CHAT_PREVIEW_ON(true),
    MUSIC_LEVEL(100),
    SOUND_LEVEL(100),
    VIP_CHAT_PREVIEW_ON(true),
    NOTIF_SERVER_UPDATES(true),
    NOTIF_GUILD_CHAT(false, true),
    GUILD_WALL_CHAT_PREVIEW_ON(true, true),
    PERSONAL_MESSAGE_PREVIEW_ON(true, true),
    GUILD_PRIVATE_CHAT(false, true),
    GLOBAL_PRIVATE_CHAT(true, true),
    NOTIF_PRIVATE_CHAT(true, true),
    /**
     * The default is LEVEL's ordinal because hero sort is saved as SortOption ordinals, so
     * reordering SortOption changes what stored numbers mean.
     */
    HERO_SORT(SortOption.LEVEL.ordinal(), true),
    NEARBY_SHOW_CAMPAIGN_TRACKERS(true, true),
    NEARBY_SHOW_COMMON_HEROES(true, true),
    NEARBY_SHOW_RARE_HEROES(true, true),
    NEARBY_SHOW_EPIC_HEROES(true, true),
    NEARBY_SHOW_LEGENDARY_HEROES(true, true),
    AR_CAMERA_ENABLED(true, true),
    USE_METRIC(true, true),
    /**
     * A false second argument keeps these global, the same as a one-argument constructor.
     */
    NOTIF_BATTLE_ARENA_REWARDS_WARNING(true, false),
    NOTIF_BATTLE_ARENA_PROMOTION(true, false),
    NOTIF_BATTLE_ARENA_DEMOTION_WARNING(true, false),
    NOTIF_FREE_GOLD_CHEST(true, false),
    NOTIF_CRYPT_ENDING(true, false),
    /**
     * Difficulties are stored 1-based, so the default 1 is the first ModeDifficulty, ordinal 0
     * plus 1.
     */
    CHALLENGES_FINESSE_DIFFICULTY(1, true),
    CHALLENGES_FOCUS_DIFFICULTY(1, true),
    CHALLENGES_FURY_DIFFICULTY(1, true),
    CHALLENGES_MAGIC_DIFFICULTY(1, true),
    CHALLENGES_PHYSICAL_DIFFICULTY(1, true),
    MOUNTAIN_CAVES_DIFFICULTY(1, true),
    MOUNTAIN_SUMMIT_DIFFICULTY(1, true),
    ARENA_NAME_CHANGE_PROMPT(false, true),
    CHAT_NAME_CHANGE_PROMPT(false, true),
    AGGRO_UI_ENABLED(false, true),
    ASPECT_SORT_ON(false, true),
    ROLE_SORT_ON(false, true),
    RESISTANCE_SORT_ON(false, true),
    
    NOTIF_WAR_STARTING(true),
    NOTIF_WAR_STAMINA_DONATION(true),
    NOTIF_WAR_STAMINA_FULL(true),
    NOTIF_TOURNAMENT_CHANCES_FULL(true),
    
    GUILD_WAR_CHAT_PREVIEW_ON(true),
    GUILD_LEADER_CHAT_PREVIEW_ON(true),
    RECRUITING_CHAT_PREVIEW_ON(true),
    
    /**
     * Read back through UnitSize.fromTier; setFontScale writes ordinal plus one.
     */
    FONT_SCALE(2),
    
    PORTAL_LORDS_NEW_TASK(true),
    PORTAL_LORDS_FAIL_TASK(true),
    PORTAL_LORDS_PLEDGE(true),
    RECEIVED_GIFT(true, true);

    /**
     * Shared store for global settings. It is null until load runs, and while null getters return
     * defaults and saves are dropped.
     */
    private static Preferences preferences;
    /**
     * Per-user stores keyed by user id, filled by loadForUser; lookups use the current game user's
     * id, so only that user's store is read or written.
     */
    private static Map<Long, Preferences> preferencesByUser = new HashMap<>();

    /**
     * Each constructor sets isBooleanValued and only the matching default, so calling getInt on a
     * boolean setting would fall back to the unset defaultInt of 0.
     */
    private boolean defaultBoolean = true;
    private boolean isBooleanValued = true;
    private int defaultInt = 0;
    private boolean isPerUser = false;
    
    private UserPreference(int defaultInt) {
        this.isBooleanValued = false;
        this.defaultInt = defaultInt;
    }
    
    private UserPreference(int defaultInt, boolean isUserSpecific) {
        this.isBooleanValued = false;
        this.defaultInt = defaultInt;
        this.isPerUser = isUserSpecific;
    }

    private UserPreference(boolean defaultBoolean) {
        this.isBooleanValued = true;
        this.defaultBoolean = defaultBoolean;
    }

    private UserPreference(boolean defaultBoolean, boolean perUser) {
        this.isBooleanValued = true;
        this.defaultBoolean = defaultBoolean;
        this.isPerUser = perUser;
    }
    
    /**
     * Per-user settings return defaultInt when the current user's store is not registered or lacks
     * the key; this path needs SupportUtils.game and its user set. Global settings return
     * defaultInt only before load, after which every global key exists.
     */
    public final int getInt() {
        if (isPerUser) {
            Preferences userPrefs = preferencesByUser.get(SupportUtils.game.getUser().getId());
            if (userPrefs == null || !userPrefs.contains(this.name())) {
                return this.defaultInt;
            }
            return userPrefs.getInteger(this.name());
        } else {
            if (preferences == null) {
                return this.defaultInt;
            }
            return preferences.getInteger(this.name());
        }
    }

    /**
     * Same lookup as getInt for booleans, but the per-user path first returns defaultBoolean when
     * there is no game or no user.
     */
    public final boolean getBoolean() {
        if (isPerUser) {
            if (SupportUtils.game == null || SupportUtils.game.getUser() == null) {
                return this.defaultBoolean;
            }
            Preferences userPrefs = preferencesByUser.get(SupportUtils.game.getUser().getId());
            if (userPrefs == null || !userPrefs.contains(this.name())) {
                return this.defaultBoolean;
            }
            return userPrefs.getBoolean(this.name());
        } else {
            if (preferences == null) {
                return this.defaultBoolean;
            }
            return preferences.getBoolean(this.name());
        }
    }

    /**
     * Public setters always notify the server. load and loadForUser call the private savers with
     * sync off, so defaults and server-supplied values are written locally without a SettingsSync
     * being sent.
     */
    public final void setBoolean(boolean value) {
        saveBoolean(value, true);
    }

    public final void setInt(int value) {
        saveInt(value, true);
    }

    /**
     * Each call writes and flushes at once. If the target store is not registered, it returns
     * before the server step, so nothing is stored or sent. The per-user path needs
     * SupportUtils.game and its user set.
     */
    private void saveBoolean(boolean value, boolean serverSync) {
        Preferences userPrefs = null;
        if (isPerUser) {
            userPrefs = preferencesByUser.get(SupportUtils.game.getUser().getId());
            if (userPrefs == null) {
                return;
            }
            userPrefs.putBoolean(this.name(), value);
            userPrefs.flush();
        } else {
            if (preferences == null) {
                return;
            }
            preferences.putBoolean(this.name(), value);
            preferences.flush();
        }
        // Sync is skipped quietly when there is no game or no network connection; the local value
        // stays written either way.
        if (serverSync) {
            GameClient game = SupportUtils.game;
            if (game != null) {
                GameConnection server = game.getNetwork();
                if (server != null) {
                    SettingsSync settings = new SettingsSync();
                    // Booleans travel as integers: true is sent as 1 and false as 0, matching
                    // loadForUser's == 1 decoding.
                    settings.settings.put(this.name(), value ? 1 : 0);
                    server.send(settings);
                }
            }
        }
    }

    /**
     * Integer twin of saveBoolean, with the same store choice, early return and server step; the
     * value is sent unchanged.
     */
    private void saveInt(int value, boolean serverSync) {
        Preferences userPrefs = null;
        if (isPerUser) {
            userPrefs = preferencesByUser.get(SupportUtils.game.getUser().getId());
            if (userPrefs == null) {
                return;
            }
            userPrefs.putInteger(this.name(), value);
            userPrefs.flush();
        } else {
            if (preferences == null) {
                return;
            }
            preferences.putInteger(this.name(), value);
            preferences.flush();
        }
        if (serverSync) {
            GameClient game = SupportUtils.game;
            if (game != null) {
                GameConnection server = game.getNetwork();
                if (server != null) {
                    SettingsSync settings = new SettingsSync();
                    settings.settings.put(this.name(), value);
                    server.send(settings);
                }
            }
        }
    }

    /**
     * Must run before loadForUser, which reads preferences directly. Each global setting with a
     * missing key gets its default written without sync. Present keys keep their value, and
     * per-user settings are left for loadForUser.
     */
    public static void load(Preferences preferences) {
        UserPreference.preferences = preferences;
        for (UserPreference option : values()) {
            if (option.isPerUser) {
                continue;
            }
            if (!preferences.contains(option.name())) {
                if (option.isBooleanValued) {
                    option.saveBoolean(option.defaultBoolean, false);
                } else {
                    option.saveInt(option.defaultInt, false);
                }
            }
        }
    }

    /**
     * Registers userPrefs for userId, then walks server values by name, skipping names that
     * tryValueOf does not resolve to a constant. Per-user saves look the store up by the current
     * game user's id, so values reach userPrefs only when that id equals userId.
     */
    public static void loadForUser(long userId, Preferences userPrefs, Map<String, Integer> serverValues) {
        preferencesByUser.put(userId, userPrefs);
        for (Map.Entry<String, Integer> entry : serverValues.entrySet()) {
            UserPreference option = AdNetwork.tryValueOf(UserPreference.class, entry.getKey(), null);
            if (option == null) {
                continue;
            } else if (option.isPerUser) {
                if (option.isBooleanValued) {
                    option.saveBoolean(entry.getValue() == 1, false);
                } else {
                    option.saveInt(entry.getValue(), false);
                }
                continue;
            }
            // Server values only fill in global preferences that are not stored locally yet
            if (!preferences.contains(entry.getKey())) {
                if (option.isBooleanValued) {
                    option.saveBoolean(entry.getValue() == 1, false);
                } else {
                    option.saveInt(entry.getValue(), false);
                }
            }
        }
        // Flushes even when no per-user value arrived; each save already flushed its own write.
        userPrefs.flush();
    }
    
    /**
     * Returns the setting that gates a notification type, or null for any type not listed, so
     * callers must handle null.
     */
    public static UserPreference fromNotificationType(NotificationType type) {
        switch (type) {
            case FREE_STAMINA:
                return NOTIF_FREE_STAMINA;
            case STAMINA_FULL:
                return NOTIF_STAMINA_FULL;
            case SKILL_POINTS_FULL:
                return NOTIF_SKILL_POINTS_FULL;
            case STORE_RESTOCK:
                return NOTIF_STORE_RESTOCK;
            case SERVER_UPDATES:
                return NOTIF_SERVER_UPDATES;
            case GUILD_CHAT:
                return NOTIF_GUILD_CHAT;
            case PRIVATE_CHAT:
                return NOTIF_PRIVATE_CHAT;
            case BATTLE_ARENA_DEMOTION_WARNING:
                return NOTIF_BATTLE_ARENA_DEMOTION_WARNING;
            case BATTLE_ARENA_PROMOTION:
                return NOTIF_BATTLE_ARENA_PROMOTION;
            case BATTLE_ARENA_REWARDS_WARNING:
                return NOTIF_BATTLE_ARENA_REWARDS_WARNING;
            case FREE_GOLD_CHEST:
                return NOTIF_FREE_GOLD_CHEST;
            case CRYPT_ENDING:
                return NOTIF_CRYPT_ENDING;
            case WAR_STARTING:
                return NOTIF_WAR_STARTING;
            case WAR_STAMINA_DONATION:
                return NOTIF_WAR_STAMINA_DONATION;
            case WAR_STAMINA_FULL:
                return NOTIF_WAR_STAMINA_FULL;
            case TOURNAMENT_CHANCES_FULL:
                return NOTIF_TOURNAMENT_CHANCES_FULL;
            case PORTAL_LORDS_NEW_QUEST:
                return PORTAL_LORDS_NEW_TASK;
            case PORTAL_LORDS_QUEST_FAIL:
                return PORTAL_LORDS_FAIL_TASK;
            case PORTAL_LORDS_PLEDGE:
                return PORTAL_LORDS_PLEDGE;
            case GIFT_RECEIVED:
                return RECEIVED_GIFT;
        }
        return null;
    }
    
    /**
     * Returns the preview-on setting for a chat channel, or null for channels without one.
     */
    public static UserPreference fromChatType(ChatChannel channelType) {
        switch (channelType) {
            case GUILD:
                return GUILD_CHAT_PREVIEW_ON;
            case GLOBAL:
                return GLOBAL_CHAT_PREVIEW_ON;
            case VIP:
                return VIP_CHAT_PREVIEW_ON;
            case GUILD_WAR:
                return GUILD_WAR_CHAT_PREVIEW_ON;
            case GUILD_WALL:
                return GUILD_WALL_CHAT_PREVIEW_ON;
            case GUILD_LEADER:
                return GUILD_LEADER_CHAT_PREVIEW_ON;
            case RECRUITING:
                return RECRUITING_CHAT_PREVIEW_ON;
            case PERSONAL_MESSAGE:
                return PERSONAL_MESSAGE_PREVIEW_ON;
            default:
                return null;
        }
    }
    
    public static void setHeroSort(SortOption sortOption) {
        HERO_SORT.saveInt(sortOption.ordinal(), true);
    }
    
    public static SortOption getHeroSort() {
        // Clamps before indexing so an out-of-range value cannot overflow the array: with four
        // sort options a stored 7 gives index 3 and a stored -1 gives 0.
        int sortOptionOrdinal = HERO_SORT.getInt();
        sortOptionOrdinal = MathUtils.clamp(sortOptionOrdinal, 0, SortOption.values().length - 1);
        return SortOption.values()[sortOptionOrdinal];
    }
    
    /**
     * Maps each battle mode that has a stored difficulty to its setting, or returns null for other
     * modes.
     */
    private static UserPreference fromChallengeType(BattleMode mode) {
        switch (mode) {
            case CHALLENGES_FINESSE:
                return CHALLENGES_FINESSE_DIFFICULTY;
            case CHALLENGES_FOCUS:
                return CHALLENGES_FOCUS_DIFFICULTY;
            case CHALLENGES_FURY:
                return CHALLENGES_FURY_DIFFICULTY;
            case MOUNTAIN_CAVES:
                return MOUNTAIN_CAVES_DIFFICULTY;
            case MOUNTAIN_SUMMIT:
                return MOUNTAIN_SUMMIT_DIFFICULTY;
            case CHALLENGES_MAGIC_DAMAGE:
                return CHALLENGES_MAGIC_DIFFICULTY;
            case CHALLENGES_PHYSICAL_DAMAGE:
                return CHALLENGES_PHYSICAL_DIFFICULTY;
            default:
                return null;
        }
    }
    
    /**
     * Stores difficulty as ordinal plus one, so the first difficulty is 1; modes without a setting
     * are ignored.
     */
    public static void setChallengeDifficulty(BattleMode mode, ModeDifficulty difficulty) {
        UserPreference option = fromChallengeType(mode);
        if (option != null) {
            option.saveInt(difficulty.ordinal() + 1, true);
        }
    }
    
    public static ModeDifficulty getChallengeDifficulty(BattleMode mode) {
        ModeDifficulty rval = ModeDifficulty.ONE;
        UserPreference option = fromChallengeType(mode);
        if (option != null) {
            // A stored 0 is raised to 1 and, with four difficulty values, a stored 9 is lowered to
            // 4.
            int difficulty = option.getInt();
            // The value is clamped to the range 1 through the number of ModeDifficulty values before
            // the fromIndex call.
            difficulty = MathUtils.clamp(difficulty, 1, ModeDifficulty.values().length);
            rval = ModeDifficulty.fromLevel(difficulty);
        }
        // The lock check runs for every mode, including ones with no setting, where the ONE
        // default is checked. A difficulty not unlocked for the user falls back to ONE with a log
        // line. SupportUtils.game must be set.
        if (!UnlockableStats.isUnlockedForDungeon(SupportUtils.game.getUser(), mode, rval)) {
            Gdx.app.log("UserPref", "Could not use stored difficulty: " + rval + " because of mode locks, returning: ModeDifficulty.ONE");
            rval = ModeDifficulty.ONE;
        }
        return rval;
    }

    /**
     * Passes the stored number unchanged to fromTier; the default is 2.
     */
    public static UnitSize getFontScale() {
        return UnitSize.fromTier(FONT_SCALE.getInt());
    }

    /**
     * Stores ordinal plus one, so the first UnitSize is saved as 1, and syncs it to the server.
     */
    public static void setFontScale(UnitSize scale) {
        FONT_SCALE.saveInt(scale.ordinal() + 1, true);
    }
}
