/*
 * Defines each setting as an enum constant that holds a bool or int default and a flag choosing
 * between one shared Preferences store and a store per user id. initPreferences must run first: it
 * installs the shared store and seeds any missing shared key with its default, remembering which
 * keys were seeded. loadUserPreferences then registers a user's store and applies server-sent
 * values, always for per-user keys but for shared keys only while they are missing or still
 * seeded. Public setters write locally, flush, and send a SettingsSync message over the game
 * connection; seeding and loading skip that send. Static helpers map notification types, chat
 * channels, battle modes, hero sort and font scale onto constants and their stored integers.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.HeroSort;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.UserFontScale;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.SettingsSync;

import app.SupportUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class for saving and loading user preferences.  Keys of this enum should not be renamed because the save values are loaded/saved by the name
 * of the key.
 */
public enum UserPref{
    /**
     * The first argument's type picks a boolean or integer setting; the second argument set to
     * true stores the value in the current user's store instead of the shared one.
     */
    MUSIC_ENABLED(true, false),
    SOUND_ENABLED(true, false),
    NOTIF_FREE_STAMINA(true, false),
    NOTIF_STORE_RESTOCK(true, false),
    NOTIF_STAMINA_FULL(true, false),
    NOTIF_SKILL_POINTS_FULL(true, false),
    GLOBAL_CHAT_PREVIEW_ON(true, false),
    GUILD_CHAT_PREVIEW_ON(true, false),
    MUSIC_LEVEL(100, false),
    SOUND_LEVEL(100, false),
    VIP_CHAT_PREVIEW_ON(true, false),
    NOTIF_SERVER_UPDATES(true, false),
    NOTIF_GUILD_CHAT(false, true),
    GUILD_WALL_CHAT_PREVIEW_ON(true, true),
    PERSONAL_MESSAGE_PREVIEW_ON(true, true),
    GUILD_PRIVATE_CHAT(false, true),
    GLOBAL_PRIVATE_CHAT(true, true),
    NOTIF_PRIVATE_CHAT(true, true),
    HERO_SORT(HeroSort.LEVEL.ordinal(), true),
    NEARBY_SHOW_CAMPAIGN_TRACKERS(true, true),
    NEARBY_SHOW_COMMON_HEROES(true, true),
    NEARBY_SHOW_RARE_HEROES(true, true),
    NEARBY_SHOW_EPIC_HEROES(true, true),
    NEARBY_SHOW_LEGENDARY_HEROES(true, true),
    AR_CAMERA_ENABLED(true, true),
    USE_METRIC(true, true),
    NOTIF_BATTLE_ARENA_REWARDS_WARNING(true, false),
    NOTIF_BATTLE_ARENA_PROMOTION(true, false),
    NOTIF_BATTLE_ARENA_DEMOTION_WARNING(true, false),
    NOTIF_FREE_GOLD_CHEST(true, false),
    NOTIF_CRYPT_ENDING(true, false),
    CHALLENGES_FINESSE_DIFFICULTY(1, true),
    CHALLENGES_FOCUS_DIFFICULTY(1, true),
    CHALLENGES_FURY_DIFFICULTY(1, true),
    MOUNTAIN_CAVES_DIFFICULTY(1, true),
    MOUNTAIN_SUMMIT_DIFFICULTY(1, true),
    ARENA_NAME_CHANGE_PROMPT(false, true),
    CHAT_NAME_CHANGE_PROMPT(false, true),
    AGGRO_UI_ENABLED(false, true),
    ASPECT_SORT_ON(false, true),
    ROLE_SORT_ON(false, true),
    RESISTANCE_SORT_ON(false, true),
    NOTIF_WAR_STARTING(true, false),
    NOTIF_WAR_STAMINA_DONATION(true, false),
    NOTIF_WAR_STAMINA_FULL(true, false),
    NOTIF_TOURNAMENT_CHANCES_FULL(true, false),
    GUILD_WAR_CHAT_PREVIEW_ON(true, false),
    GUILD_LEADER_CHAT_PREVIEW_ON(true, false), 
    RECRUITING_CHAT_PREVIEW_ON(true, false),
    FONT_SCALE(2, false),
    PORTAL_LORDS_NEW_TASK(true, false),
    PORTAL_LORDS_FAIL_TASK(true, false),
    PORTAL_LORDS_PLEDGE(true, false),
    RECEIVED_GIFT(true, true);

    /**
     * Stays null until initPreferences runs; until then shared reads return the constant's default
     * and shared writes are dropped without error.
     */
    private static Preferences sharedPreferences;
    /**
     * Keyed by user id; per-user reads and writes look up the entry for the current game user, so
     * nothing is read or stored for a user before loadUserPreferences registers that user.
     */
    private static Map<Long, Preferences> userPreferences = new HashMap<Long, Preferences>();
    /**
     * Names of shared keys whose stored value was written by initPreferences as a default rather
     * than chosen by the player or sent by the server, so a server value may still replace them.
     */
    private static Set<String> defaultedSharedKeys = new HashSet<String>();

    /**
     * Only one of boolDefault and intDefault is meaningful per constant, chosen by isBoolType.
     */
    private boolean boolDefault = true;
    private boolean isBoolType = true;
    private int intDefault = 0;

    private boolean perUser = false;

    /**
     * Used for every constant given a boolean default.
     */
    private UserPref(boolean boolDefaultValue, boolean perUser){
        isBoolType = true;
        this.boolDefault = boolDefaultValue;
        this.perUser = perUser;
    }

    /**
     * Used for every constant given an int default, such as MUSIC_LEVEL at 100 or HERO_SORT at a
     * HeroSort ordinal.
     */
    private UserPref(int intDefaultValue, boolean perUser){
        isBoolType = false;
        this.intDefault = intDefaultValue;
        this.perUser = perUser;
    }

    /**
     * Per-user reads fall back to intDefault when the user has no store or the key is absent;
     * unlike getBoolValue, this path does not test for a missing game or user first.
     */
    public final int getIntValue(){
        if (perUser) {
            Preferences prefs = userPreferences.get(SupportUtils.game.getUser().getId());
            return prefs != null && prefs.contains(name()) ? prefs.getInteger(name()) : intDefault;
        } else {
            // libGDX returns 0 for an absent integer key, so the stored default is only returned
            // here because initPreferences seeded every missing shared key.
            return sharedPreferences == null ? intDefault : sharedPreferences.getInteger(name());
        }
    }

    public final boolean getBoolValue(){
        if (perUser) {
            // Before a game or user exists, per-user settings report their default instead of
            // looking up a store.
            if (SupportUtils.game == null || SupportUtils.game.getUser() == null) return boolDefault;
            Preferences prefs = userPreferences.get(SupportUtils.game.getUser().getId());
            return prefs != null && prefs.contains(name()) ? prefs.getBoolean(name()) : boolDefault;
        } else {
            // An absent key would read as false from libGDX, which is why shared defaults are
            // seeded rather than passed here.
            return sharedPreferences == null ? boolDefault : sharedPreferences.getBoolean(name());
        }
    }

    /**
     * Always syncs to the server; internal loads use saveBoolean with saveRemote false so server
     * values are not echoed back.
     */
    public final void setBoolValue(boolean value){
        saveBoolean(value, true);
    }

    public final void setIntValue(int value){
        saveInteger(value, true);
    }

    /**
     * If the matching store is not available yet, the value is neither saved nor sent, since the
     * method returns before the remote step.
     */
    private void saveBoolean(boolean value, boolean saveRemote) {
        if (perUser) {
            Preferences prefs = userPreferences.get(SupportUtils.game.getUser().getId());
            if (prefs == null) {
                return;
            }
            prefs.putBoolean(name(), value);
            prefs.flush();
        } else {
            if(sharedPreferences == null){
                return;
            }
            sharedPreferences.putBoolean(name(), value);
            sharedPreferences.flush();
            // Clearing the seeded mark means a later loadUserPreferences will no longer replace
            // this explicit value with the server's copy.
            defaultedSharedKeys.remove(name());
        }
        // Booleans travel as integers, 1 for true and 0 for false, matching how
        // loadUserPreferences turns them back with == 1.
        if (saveRemote && SupportUtils.game != null) {
            GameConnection conn = SupportUtils.game.getNetwork();
            if (conn != null) {
                SettingsSync msg = new SettingsSync();
                msg.settings.put(name(), value ? 1 : 0);
                conn.send(msg);
            }
        }
    }

    /**
     * Mirrors saveBoolean for integer settings, sending the raw value rather than a 1 or 0.
     */
    private void saveInteger(int value, boolean saveRemote) {
        if (perUser) {
            Preferences prefs = userPreferences.get(SupportUtils.game.getUser().getId());
            if (prefs == null) {
                return;
            }
            prefs.putInteger(name(), value);
            prefs.flush();
        } else {
            if(sharedPreferences == null){
                return;
            }
            sharedPreferences.putInteger(name(), value);
            sharedPreferences.flush();
            defaultedSharedKeys.remove(name());
        }
        if (saveRemote && SupportUtils.game != null) {
            GameConnection conn = SupportUtils.game.getNetwork();
            if (conn != null) {
                SettingsSync msg = new SettingsSync();
                msg.settings.put(name(), value);
                conn.send(msg);
            }
        }
    }
    
    /**
     * Must run before shared settings are read or written and before loadUserPreferences, which
     * reads sharedPreferences without a null check.
     */
    public static void initPreferences(Preferences prefs) {
        sharedPreferences = prefs;

        for(UserPref up : values()){
            if (!up.perUser) {
                if (sharedPreferences.contains(up.name()) == false) {
                    if(up.isBoolType){
                        up.saveBoolean(up.boolDefault, false);
                    }else{
                        up.saveInteger(up.intDefault, false);
                    }
                    // This add must follow the save call, because saveBoolean and saveInteger
                    // remove the name from the seeded set.
                    defaultedSharedKeys.add(up.name());
                }
            }
        }
    }

    /**
     * Loads the user preferences for the given player.
     * @param userId The player's user id.
     * @param prefs The Preferences instance to use for this player (should be uniquely scoped to this player).
     * @param loadedPrefs The preferences key->value mapping to apply.
     */
    public static void loadUserPreferences(long userId, Preferences prefs, Map<String, Integer> loadedPrefs) {
        // Registering first lets the per-user saves below find this store; those saves look it up
        // by the current game user's id, so userId is expected to be that user.
        userPreferences.put(userId, prefs);
        
        Class<UserPref> clazz = UserPref.class;
        for(Map.Entry<String, Integer> entry : loadedPrefs.entrySet()){
            // Keys that match no constant come back as null and are skipped.
            UserPref up = AdNetwork.tryValueOf(clazz, entry.getKey(), null);
            if(up != null){
                // If it's a per-user setting, just write it to the map.  This will overwrite any locally-set preferences.
                if (up.perUser) {
                    if (up.isBoolType) {
                        // A stored 1 becomes true; any other number, including 0 or 2, becomes
                        // false.
                        up.saveBoolean(entry.getValue() == 1, false);
                    } else {
                        up.saveInteger(entry.getValue(), false);
                    }
                }
                // For global settings, we only overwrite if the value is not set yet or still holds the default written by initPreferences.
                else if (!sharedPreferences.contains(entry.getKey()) || defaultedSharedKeys.contains(entry.getKey())) {
                    if (up.isBoolType) {
                        up.saveBoolean(entry.getValue() == 1, false);
                    } else {
                        up.saveInteger(entry.getValue(), false);
                    }
                }
            }
        }

        prefs.flush();
    }

    /**
     * Returns null for any notification type not listed, so callers must handle a missing setting.
     */
    public static UserPref fromNotificationType(NotificationHelper.NotificationType type) {
        UserPref notifPref = null;
        switch(type){
            case FREE_STAMINA:
                notifPref = NOTIF_FREE_STAMINA;
                break;
            case STAMINA_FULL:
                notifPref = NOTIF_STAMINA_FULL;
                break;
            case SKILL_POINTS_FULL:
                notifPref = NOTIF_SKILL_POINTS_FULL;
                break;
            case STORE_RESTOCK:
                notifPref = NOTIF_STORE_RESTOCK;
                break;
            case SERVER_UPDATES:
                notifPref = NOTIF_SERVER_UPDATES;
                break;
            case GUILD_CHAT:
                notifPref = NOTIF_GUILD_CHAT;
                break;
            case PRIVATE_CHAT:
                notifPref = NOTIF_PRIVATE_CHAT;
                break;
            case BATTLE_ARENA_DEMOTION_WARNING:
                notifPref = NOTIF_BATTLE_ARENA_DEMOTION_WARNING;
                break;
            case BATTLE_ARENA_PROMOTION:
                notifPref = NOTIF_BATTLE_ARENA_PROMOTION;
                break;
            case BATTLE_ARENA_REWARDS_WARNING:
                notifPref = NOTIF_BATTLE_ARENA_REWARDS_WARNING;
                break;
            case FREE_GOLD_CHEST:
                notifPref = NOTIF_FREE_GOLD_CHEST;
                break;
            case CRYPT_ENDING:
                notifPref = NOTIF_CRYPT_ENDING;
                break;
            case WAR_STARTING:
                notifPref = NOTIF_WAR_STARTING;
                break;
            case WAR_STAMINA_DONATION:
                notifPref = NOTIF_WAR_STAMINA_DONATION;
                break;
            case WAR_STAMINA_FULL:
                notifPref = NOTIF_WAR_STAMINA_FULL;
                break;
            case TOURNAMENT_CHANCES_FULL:
                notifPref = NOTIF_TOURNAMENT_CHANCES_FULL;
                break;
            case PORTAL_LORDS_NEW_QUEST:
                notifPref = PORTAL_LORDS_NEW_TASK;
                break;
            case PORTAL_LORDS_QUEST_FAIL:
                notifPref = PORTAL_LORDS_FAIL_TASK;
                break;
            case PORTAL_LORDS_PLEDGE:
                notifPref = PORTAL_LORDS_PLEDGE;
                break;
            case GIFT_RECEIVED:
                notifPref = RECEIVED_GIFT;
                break;
        }
        return notifPref;
    }

    /**
     * Returns null for chat channels that have no preview setting.
     */
    public static UserPref fromChatRoomType(ChatChannel type) {
        UserPref chatPref = null;
        switch(type){
            case GUILD:
                chatPref = GUILD_CHAT_PREVIEW_ON;
                break;
            case GLOBAL:
                chatPref = GLOBAL_CHAT_PREVIEW_ON;
                break;
            case VIP:
                chatPref = VIP_CHAT_PREVIEW_ON;
                break;
            case GUILD_WAR:
                chatPref = GUILD_WAR_CHAT_PREVIEW_ON;
                break;
            case GUILD_WALL:
                chatPref = GUILD_WALL_CHAT_PREVIEW_ON;
                break;
            case GUILD_LEADER:
                chatPref = GUILD_LEADER_CHAT_PREVIEW_ON;
                break;
            case RECRUITING:
                chatPref = RECRUITING_CHAT_PREVIEW_ON;
                break;
            case PERSONAL_MESSAGE:
                chatPref = PERSONAL_MESSAGE_PREVIEW_ON;
                break;
        }
        return chatPref;
    }

    /**
     * Stores the enum ordinal, so reordering HeroSort constants changes what saved values mean.
     */
    public static void setHeroSort(HeroSort sort) {
        HERO_SORT.saveInteger(sort.ordinal(), true);
    }
    
    public static HeroSort getHeroSort() {
        // Clamping keeps an out-of-range stored value usable: with four sort options a stored 7
        // gives index 3 and a stored -1 gives index 0.
        int i = MathUtils.clamp(HERO_SORT.getIntValue(), 0, HeroSort.values().length - 1);
        return HeroSort.values()[i];
    }

    /**
     * Only the five listed modes have a stored difficulty; every other mode maps to null.
     */
    private static UserPref fromGameMode(BattleMode gameMode) {
        UserPref prefKey = null;

        switch(gameMode){
            case CHALLENGES_FINESSE:
                prefKey = CHALLENGES_FINESSE_DIFFICULTY;
                break;
            case CHALLENGES_FOCUS:
                prefKey = CHALLENGES_FOCUS_DIFFICULTY;
                break;
            case CHALLENGES_FURY:
                prefKey = CHALLENGES_FURY_DIFFICULTY;
                break;
            case MOUNTAIN_CAVES:
                prefKey = MOUNTAIN_CAVES_DIFFICULTY;
                break;
            case MOUNTAIN_SUMMIT:
                prefKey = MOUNTAIN_SUMMIT_DIFFICULTY;
                break;
            default:
                prefKey = null;
                break;
        }

        return prefKey;
    }

    /**
     * Modes without a setting are ignored, so nothing is saved or sent; for example, an ordinal of
     * 2 is stored as 3.
     */
    public static void setDifficulty(BattleMode gameMode, ModeDifficulty difficulty) {
        UserPref prefKey = UserPref.fromGameMode(gameMode);

        if(prefKey != null){
            // The difficulty is stored as its ordinal + 1.
            prefKey.saveInteger(difficulty.ordinal() + 1, true);
        }
    }

    /**
     * Starts at ONE so unmapped modes, or values that fail the unlock check, still yield a valid
     * difficulty.
     */
    public static ModeDifficulty getDifficulty(BattleMode gameMode) {
        ModeDifficulty difficulty = ModeDifficulty.ONE;
        UserPref prefKey = UserPref.fromGameMode(gameMode);
        if(prefKey != null){
            // Stored values are ordinal + 1, so clamp to the 1-based range.
            int difficultyInt = MathUtils.clamp(prefKey.getIntValue(), 1, ModeDifficulty.values().length);
            // Clamping to 1 through the constant count turns a stored 0 or an oversized value into
            // the nearest valid level before fromLevel converts it.
            difficulty = ModeDifficulty.fromLevel(difficultyInt);
        }

        // Fall back to ONE if the stored difficulty is locked for this mode.
        if(Unlockables.isModeUnlocked(SupportUtils.game.getUser(), gameMode, difficulty) == false){
            Gdx.app.log("UserPref", "Could not use stored difficulty: " + difficulty + " because of mode locks, returning: ModeDifficulty.ONE");
            difficulty = ModeDifficulty.ONE;
        }

        return difficulty;
    }

    /**
     * Stores ordinal + 1, the same one-based form used for difficulty, so the first font scale is
     * saved as 1.
     */
    public static void setFontScale(UserFontScale fontScale) {
        FONT_SCALE.saveInteger(fontScale.ordinal() + 1, true);
    }

    public static UserFontScale getFontScale() {
        // The stored value, 2 unless changed, goes to fromIndex unclamped, so any range handling
        // is left to UserFontScale.
        int fontScaleInt = FONT_SCALE.getIntValue();
        return UserFontScale.fromIndex(fontScaleInt);
    }
}
