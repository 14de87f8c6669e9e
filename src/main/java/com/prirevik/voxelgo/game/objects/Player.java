/*
 * Declares a player account's whole state as one interface that extends GameStatsView. It covers
 * heroes and their essences, item counts and weights, resources with rates and timers, merchants
 * and their slots, battle-mode progress, lineups, named counters and scores, mail, timers, quests,
 * passes, sign-in, guild data and account flags. Most state comes as get and set pairs keyed by an
 * enum such as ResourceType, MerchantType or BattleMode, or by a String or long id. Several
 * methods that change heroes or essences declare the checked ClientErrorException, so callers must
 * catch it or declare it.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.specialevent.game.Keyed;
import com.prirevik.common.specialevent.game.GameState;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.errors.Language;

public interface Player
 extends GameStatsView
{
    /**
     * The heroes come as an Iterable of a Hero subtype, which gives no size or index, so counting
     * them takes a full pass; getLineupHeroes and getBenchHeroes return Collections instead.
     */
    Iterable<? extends Hero> getHeroes ();

    float getMultiplier ();

    void setMultiplier (float value);

    void setSlotCount (int count);

    void setSlotValue (int slot, int value);

    int getSlotValue (int key);

    /**
     * This is redeclared from GameStatsView, so a Player can be passed wherever a GameStatsView is
     * expected.
     */
    @Override
    void incrementTimesRewarded (long eventId);

    void setLevelValue (int value);

    void setRankValue (int value);

    void setScoreValue (int value);

    /**
     * This is the long-valued form of setSlotValue, with an int slot key; getLongValue takes an
     * int key as well.
     */
    void setLongValue (int slot, long value);

    void setLevelForId (long unlockedId, int level);

    Iterable<String> getTags ();

    Iterable<String> getNames ();

    void setId (long id);

    void setTotal (int total);

    void setCreationTime (long creationTime);

    void reconcileState ();

    /**
     * This has the same element type as getItemEntries: each entry pairs a LootItemKind with an
     * int count.
     */
    Iterable<Map.Entry<LootItemKind, Integer>> getItemCounts ();

    /**
     * getScheduledEvents returns the same MailMessage subtype.
     */
    Iterable<? extends MailMessage> getMailMessages ();

    int getLoginStreak ();

    long getCreationTime ();

    long getTimestamp ();

    void setLoginStreak (int streak);

    Collection<Integer> getLevelIdKeys ();

    int getTutorialStep ();

    /**
     * Free and paid gems are separate ints, each with its own setter; getGemCount is declared
     * apart from both.
     */
    int getFreeGems ();

    void setFreeGems (int value);

    int getPaidGems ();

    void setPaidGems (int value);

    AvatarMessage getAvatar ();

    int getStarCount ();

    void setStarCount (int value);

    void resetDailies ();

    Map<String, Integer> getNamedCounters ();

    com.prirevik.common.ads.Pair<Long, Long> getNamedPair (String string);

    /**
     * Returns an ActionState for an arena type. ActionTracker is one implementation, and its reset
     * marks the unclaimed promotion as claimed.
     */
    ActionState getActionState (ArenaType type);

    int getNamedCount (String string);

    int getNamedLevel (String name);

    int getNamedScore (String name);

    /**
     * Attack counts are longs kept for each AttackType and read back through getAttackCount.
     */
    void setAttackCount (AttackType attack, long count);

    long getSessionStart ();

    long getLastLoginTime ();

    GuildRole getGuildRole ();

    void setLastLoginTime (long lastLoginTime);

    int getItemCount (LootItemKind item);

    /**
     * Weights are floats for each LootItemKind, held apart from the int counts that setItemCount
     * sets.
     */
    void setItemWeight (LootItemKind item, float weight);

    float getItemWeight (LootItemKind item);

    void setItemCount (LootItemKind item, int value);

    void setItemLevel (LootItemKind item, int level);

    void setItemTimestamp (LootItemKind item, long timestamp);

    long getItemTimestamp (LootItemKind item);

    /**
     * The level, count and timestamp of a battle mode are set one at a time; resetBattleMode takes
     * only the mode.
     */
    void setBattleModeLevel (BattleMode mode, int level);

    void setBattleModeCount (BattleMode mode, int count);

    void setBattleModeTimestamp (BattleMode mode, long timestamp);

    void resetBattleMode (BattleMode mode);

    void setLineup (LineupType lineup, Lineup value);

    void setMerchantCount (MerchantType type, int count);

    void setMerchantTimestamp (MerchantType type, long timestamp);

    /**
     * Fills one HeroSlot of a merchant with a hero type and its long cost. getMerchantUnit and
     * getMerchantCost take the same merchant and slot pair.
     */
    void setMerchantSlot (MerchantType type, HeroSlot slot, UnitType heroType, long cost);

    void setMerchantEnabled (MerchantType type, boolean enabled);

    void setResourceRate (ResourceType resource, float rate);

    void setResourceAmount (ResourceType resource, long amount);

    void setResourceTimestamp (ResourceType resource, long timestamp);

    /**
     * This is keyed by TimestampKey, like getTimestamp and setTimestamp further down.
     */
    void setTimestampValue (TimestampKey key, long value);

    long getTimestampValue (TimestampKey key);

    int getBattleModeLevel (BattleMode mode);

    /**
     * Unlocks are tracked for each BattleMode and ModeDifficulty pair. setModeUnlocked takes no
     * flag, so this interface offers no way to lock a mode again.
     */
    boolean isModeUnlocked (BattleMode type, ModeDifficulty level);

    void setModeUnlocked (BattleMode type, ModeDifficulty level);

    boolean isMerchantEnabled (MerchantType type);

    float getResourceRate (ResourceType resource);

    void setPlayerName (String playerName);

    String getPlayerName ();

    void setMerchantRefresh (MerchantType merchant, long refreshTime);

    void setMerchantLimit (MerchantType merchant, long limit);

    void setLootSource (LootSource source);

    void clearLootSource (LootSource source);

    /**
     * This declares the checked ClientErrorException, so callers must catch it or declare it.
     */
    void setHeroClass (UnitType hero, HeroClass mode) throws ClientErrorException;

    /**
     * Puts the stored essence with this id into the hero's slot.
     */
    void setSlotEssence (long slotId, UnitType hero, HeroClass slot, Tier index, EssenceTier tier)
        throws ClientErrorException;

    void setPrestigeItem (UnitType hero, PrestigeItemType item);

    void setNamedLevel (String name, int level);

    void removeNamedLevel (String name);

    void setNamedCounter (String name, int value);

    void setNamedScore (String name, int score);

    void setNamedTotal (String name, int value);

    /**
     * Stores three longs under one name: an end, a stage and a stage count.
     */
    void setNamedRange (String name, long end, long stage, long stageCount);

    /**
     * clearNamedCounter and removeNamedCounter are separate operations on the same name key.
     */
    void clearNamedCounter (String name);

    void removeNamedCounter (String name);

    void clearNamedScore (String name);

    /**
     * Looks up a Counter by battle mode plus two int keys, a type and a subtype.
     */
    Counter getCounter (BattleMode mode, int type, int subtype);

    Lineup getLineup (LineupType type);

    boolean hasTimer (long in_playerId);

    void clearTimer (long in_playerId);

    long getAttackCount (AttackType attack);

    int getRewardCount (long value);

    int getEventCount (long eventId);

    int getLoginCount ();

    void setLoginCount (int value);

    void setTutorialStep (int step);

    /******************************************************************************************************************/
    /* Merchants */
    /******************************************************************************************************************/

    int getMerchantCount (MerchantType merchant);

    /**
     * The merchant readers from here on take the MerchantType key the setters above take, plus a
     * HeroSlot for slot data.
     */
    long getMerchantTimestamp (MerchantType merchant);

    long getMerchantCost (MerchantType merchant, HeroSlot slot);

    UnitType getMerchantUnit (MerchantType merchant, HeroSlot slot);

    long getMerchantRefresh (MerchantType merchant);

    long getMerchantLimit (MerchantType shop);

    /**
     * A merchant's stock comes as CurrencyStack entries, each with an item, a count and a locked
     * flag.
     */
    Iterable<? extends CurrencyStack> getMerchantItems (MerchantType type);

    void removeHero (UnitType type);

    long getLongValue (int stat);
    
    /**
     * Looks up a single hero by UnitType, the same key that removeHero and createHero take.
     */
    Hero getHero (UnitType type);
    
    /**
     * Takes a rarity, a level, an ordinal and any number of String tags, and may throw the checked
     * ClientErrorException.
     */
    Hero createHero (UnitType type, RarityTier rarity, int level, int ordinal, String... tags)
        throws ClientErrorException;

    ContestScore getContestScore (long id);

    int getGoldCount ();

    int getSilverCount ();

    /**
     * Returns a java.util.Random for each LootSource. Every draw advances that generator, so all
     * later callers that get the same instance see the sequence moved on.
     */
    Random getLootRandom (LootSource reward);

    boolean hasItem (LootItemKind item);

    PortalLordsData getPortalLordsData (long specialId);

    /**
     * The id of the faction (portal lords) event the player's guild takes part in; 0 outside a
     * guild or an event.
     */
    long getPortalLordsEventId ();

    void refreshCaches ();

    Map<Long, Integer> getTimerCounts ();


    SlotEntry getSlotById (long id);

    TutorialProgress getTutorialProgress (TutorialType type);

    long getResourceTimestamp (ResourceType tokenType);

    /**
     * Takes the same long id and returns the same ContestScore type as getContestScore.
     */
    ContestScore findContestScore (long eventId);

    ItemMapHolder getItemMapHolder (long eventId);

    void fakeGoldCount (int value);
    
    int getTeamLevel ();

    /**
     * This is redeclared from GameStatsView. getTeamLevel, getTeamLevelRaw and getLevel are three
     * separate int readers.
     */
    @Override
    int getLevel ();
    
    int getBattleModeCount (BattleMode type);

    long getBattleModeTimestamp (BattleMode guild);

    long getResourceAmount (ResourceType tokens);

    Collection<? extends SlotEntry> getSlotEntries ();

    /**
     * Takes a hero type, rarity, power type, hero role and String tags, and returns a SlotEntry.
     * createEssence further down takes the same arguments, with the tags as an array, and returns
     * a SlotEntryView.
     */
    SlotEntry createHeroEntry (UnitType type, RarityTier archway, PowerType heroRole,
        HeroRole blessing, String... tags);

    int getGemCount ();

    long getArenaPoints ();

    int getArenaRank ();

    void setArenaRank (int rank);

    ArenaTier getArenaTier ();

    void fakeGemCount (int size);

    String getDisplayName2();
    void setDisplayName(String name);
    long getId();
    Language getLanguage();
    long getSessionEndTime();
    long getLastSaveTime();
    /**
     * Each account flag has both a boolean state and an int value, set and read through separate
     * methods.
     */
    boolean hasAccountFlag(AccountFlag flag);
    void setAccountFlag(AccountFlag flag, boolean set);
    int getAccountFlagValue(AccountFlag flag);
    void setAccountFlagValue(AccountFlag flag, int value);
    /**
     * Yields UnitData, while getHeroes yields Hero; getUnitCount reports a separate int count.
     */
    Iterable<UnitData> getUnits();
    Iterable<Map.Entry<LootItemKind, Integer>> getItemEntries();
    /**
     * addItem and removeItem take an int amount for each LootItemKind, next to setItemCount, which
     * takes the value itself.
     */
    void addItem(LootItemKind item, int amount);
    void removeItem(LootItemKind item, int amount);
    int getDungeonRest();
    int getRestCount();
    void setDungeonRest(int dungeonRest);
    int getVipLevelEffective();
    int getVipLevel();

    /**
     * The shard the player plays on; event schedules and stat updates are kept per shard.
     */
    int getShardId();

    /**
     * Power figures the rankings keep for the player: all heroes, the best five, the best fifteen,
     * and the total stars.
     */
    int getTotalPower();
    void setTotalPower(int totalPower);
    int getTeamPower();
    void setTeamPower(int teamPower);
    int getRosterPower();
    void setRosterPower(int rosterPower);
    int getTotalStars();
    void setTotalStars(int totalStars);
    void setVipLevel(int vipLevel);
    /**
     * These use the same ResourceType key as getResourceAmount, setResourceAmount and
     * setResourceTimestamp above, holding a long amount and a long timer.
     */
    long getResource(ResourceType resourceName);
    void setResource(ResourceType resourceName, long amount);
    long getResourceTimer(ResourceType resourceName);
    void setResourceTimer(ResourceType resourceName, long time);
    /**
     * String counters support set, reset to a value, increment by one, and listing of their keys.
     */
    int getStringCounter(String key);
    void setStringCounter(String key, int var);
    void resetStringCounter(String key, int var);
    void incrementStringCounter(String key);
    Iterable<String> getStringCounterKeys();
    /**
     * Temp counters take the same set, reset and key-listing methods as the string counters, but
     * step down with decrementTempCounter instead of up.
     */
    int getTempCounter(String key);
    void setTempCounter(String key, int var);
    void resetTempCounter(String key, int var);
    void decrementTempCounter(String key);
    Iterable<String> getTempCounterKeys();

    /**
     * How many times the quest with this id was completed; a quest never completed counts 0.
     */
    int getQuestCompletions(int questId);
    /**
     * setQuestTimestamp below takes the same int quest id, along with a long time.
     */
    void setQuestCompletions(int questId, int count);
    /**
     * When the quest was last completed, in server milliseconds; 0 if never.
     */
    long getQuestCompletionTime(int questId);
    void setQuestTimestamp(int questId, long time);
    /**
     * The currency is a long for each AttackType, the same key getAttackCount uses.
     */
    long getCurrency(AttackType key);
    void setCurrency(AttackType key, long value);
    Iterable<? extends MailMessage> getScheduledEvents();
    void resetMerchantRefresh(MerchantType key, long time);
    long getNextAutoRefresh(MerchantType type);
    long getSelectionTime(MerchantType type, HeroSlot slot);
    UnitType getMerchantSlotHero(MerchantType type, HeroSlot slot);
    /**
     * Loot memory is a float for each LootItemKind, with getLootMemory reading it back.
     */
    void addLootMemory(LootItemKind itemType, float endingMemory);
    float getLootMemory(LootItemKind itemType);
    void setResourceFloat(ResourceType resourceName, float val);
    float getResourceFloat(ResourceType resourceName);
    float getFloatY();
    void setFloatY(float val);
    int getTeamLevelRaw();
    void setTeamLevelRaw(int level);
    void incrementTeamLevelRaw();
    long getLastMonthlySignin();
    void setLastMonthlySignin(long lastClaimTime);
    /**
     * The day index on the monthly sign-in track; 0 means nothing claimed in this window.
     */
    int getSigninIndex();
    void setSigninIndex(int index);
    /** Moves the sign-in track on by one day after a normal claim and tells listeners. */
    void markSigninChanged();
    /**
     * Passes counted for the premium pass with this id; negative when the player has no record.
     */
    int getPassCount(long passId);
    void setPassCount(long passId, int count);
    /**
     * Returns the whole map from long pass id to int count.
     */
    Map<Long, Integer> getPassCounts();
    /**
     * The player's chosen time zone as an offset from UTC in milliseconds.
     */
    int getTimeZoneOffset();
    /**
     * Whole days in the player's time zone from the given server time to now: 0 on the same day.
     */
    int daysSince(long time);
    /** Collection points and hero stamps earned from completed collection quests. */
    int getCollectionPoints();
    void setCollectionPoints(int points);
    int getHeroStamps();
    void setHeroStamps(int stamps);
    /**
     * The offset is an int of milliseconds, so it can reach about 2,147,483,647 ms, roughly 24.8
     * days, which covers any UTC offset.
     */
    void setTimeZoneOffset(int offset);
    void setTimeZoneLocation(String location);
    long getLastSpecialEventCheck();
    /**
     * These are the same int and timed property methods as on ContestScore, keyed by an int
     * property id.
     */
    int getIntProperty(int property);
    void setIntProperty(int property, int value);
    long getTimedProperty(int property);
    void setTimedProperty(int property, long timerSeconds);
    /**
     * The three limit setters are declared apart from setLimitAValue, setLimitBValue and
     * setLimitCValue further down.
     */
    void setLimitA(int limitA);
    void setLimitB(int limitB);
    void setLimitC(int limitC);
    long getTimestamp(TimestampKey key);
    /** The event and guild times the server sends apart from the timestamps (0 when unset). */
    long getTime(TimeType type);
    void setTimestamp(TimestampKey key, long stamp);
    int getTeamXpPool();
    void setTeamXpPool(int amount);
    /**
     * Takes a String user id and returns an int, while getGuildId returns a long.
     */
    int getGuildIdRaw(String userId);
    /**
     * The claimable status is held for each int id; clearClaimables takes no id.
     */
    ClaimableStatus getClaimable(int id);
    void setClaimable(int id, ClaimableStatus status);
    void clearClaimables();
    /**
     * Badges are int values keyed by a product id String; clearBadge takes the same key.
     */
    int getOwnedBadge(String productId);
    Map<String, Integer> getBadges();
    GuildRole getGuildRoleSession();
    long getGuildId();
    /**
     * Seen state is held for each BattleMode and ModeDifficulty pair, the same key the mode
     * unlocks use.
     */
    boolean hasSeenEvent(BattleMode difficulty, ModeDifficulty chapter);
    void markEventSeen(BattleMode difficulty, ModeDifficulty chapter);
    /**
     * The deadline is an int, while the expiration and cooldown below are longs.
     */
    void setMerchantDeadline(MerchantType type, int deadline);
    int getMerchantStamina(MerchantType type);
    void setMerchantExpiration(MerchantType type, long expiration);
    long getMerchantExpiration(MerchantType type);
    void setMerchantCooldown(MerchantType type, long cooldownEnd);
    long getMerchantCooldown(MerchantType type);
    void setMerchantUnlocked(MerchantType type, boolean unlocked);
    boolean isMerchantUnlocked(MerchantType type);
    int getTeamXpPoolValue();
    boolean hasLongFlag(long flag);
    int getLongCounter(long id);
    void incrementLongCounter(long id);
    Random getSeedRandom(LootSource source);
    void returnSeed(LootSource source);
    void resetSeed(LootSource source);
    int getCounterForLong(long orderId);
    void clearBadge(String productId);
    /**
     * This has the same shape, a long id to an ItemMapHolder, as getItemMapHolder.
     */
    ItemMapHolder getItemMap(long instanceId);
    boolean hasUnlockedItem(LootItemKind item);
    void clearUnitData(UnitType type);
    void setGuildName(String name);
    /**
     * Battle counts and wins are ints for each BattleMode, and kills are a long.
     */
    int getBattleCount(BattleMode mode);
    void setBattleCount(BattleMode mode, int battleCount);
    int getBattlesWon(BattleMode mode);
    void setBattlesWon(BattleMode mode, int battlesWon);
    long getKills(BattleMode mode);
    void setKills(BattleMode mode, long kills);
    void clearMercenary(BattleMode mode);
    void setLastBalance(int version);
    Collection<Integer> getSeenIds();
    void clearSeenIds();
    void markSeenId(int id);
    long getLastRefresh();
    void setLastRefresh(long lastRefresh);
    int getDungeonResetCount();
    void setEndlessLevel(int endlessLevel);
    void setHighestLevelSeen(int level);
    void setItemMemoryEntry(LootItemKind item, long time);
    long getItemMemoryEntry(LootItemKind item);
    long getLastEventStamp();
    /**
     * Maps a long action id to a long time. setActionTime takes only the id, with no time
     * argument.
     */
    Map<Long, Long> getLastActionTimes();
    void setActionTime(long actionId);
    void clearActionTime(long actionId);
    /**
     * Stores three longs under a group id; getTimeOffsetStamp returns a Pair of two longs.
     */
    void setTimeOffsetStamp(String groupId, long stamp, long offset, long offsetTime);
    Pair<Long, Long> getTimeOffsetStamp(String groupId);
    int getUnitCount();
    long getLastPurchase();
    long getLastEventView();
    SlotEntryView createEssence(UnitType heroType, RarityTier rarity, PowerType power, HeroRole role, String[] playerIds);
    Collection<SlotEntryView> getAllEssences();
    /**
     * attachEssence, removeEssence and resetSubclass each declare the checked
     * ClientErrorException.
     */
    void attachEssence(long essenceId, UnitType hero, HeroClass heroClass, Tier heroTier, EssenceTier necklaceLevel) throws ClientErrorException;
    void removeEssence(UnitType heroType, HeroClass heroClass, Tier heroTier, EssenceTier necklaceLevel) throws ClientErrorException;
    void resetSubclass(UnitType heroType, HeroClass heroClass) throws ClientErrorException;
    int getLimitAValue();
    void setLimitAValue(int value);
    int getLimitBValue();
    void setLimitBValue(int value);
    int getLimitCValue();
    void setLimitCValue(int value);
    void setUnitTalent(UnitType type, PrestigeItemType talent);
    boolean hasUnitTalent(UnitType type, PrestigeItemType talent);
    int getTimerForLong(long withType);
    void setTimerForLong(long withType, int value);
    Map<Long, Integer> getTimers();
    boolean isFlagged(long eventId);
    String getNameRaw();
    int getDiamondCost();
    boolean isOfferAvailable(Keyed keyed);
    boolean hasProductAtLeast(int cents);
    /** Whether the store product the game state names may be bought now. */
    boolean canBuy(GameState state);
    long getPlayerId();
    /** The guild check-in numbers whose rewards the player has claimed. */
    Set<Integer> getClaimedCheckinRewards();

    /** Locks the resource with the given id against spending. */
    void lockResource(long resourceGuid);

    /**
     * Takes the same long resource id as lockResource.
     */
    void unlockResource(long resourceGuid);

    /** The crypt token timer; zero until the crypt has been opened to the player. */
    long getCryptTime();

    /** The owned heroes of the campaign lineup. */
    Collection<? extends Hero> getLineupHeroes();

    /** The owned heroes outside the campaign lineup. */
    Collection<? extends Hero> getBenchHeroes();

    /** The names of the named counters, which a named value replaces. */
    Iterable<String> getPrimaryNames();

    /** The names of the named scores, which a named value adds to. */
    Iterable<String> getSecondaryNames();

    void setNamedValue(String name, int value);

    void addNamedValue(String name, int value);
}
