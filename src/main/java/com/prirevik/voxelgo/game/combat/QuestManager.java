/*
 * Static quest logic over data from QuestStats and state held on Player. Query methods pick quest
 * ids by type and by unlock or completion requirement, and claimability adds monthly-card day
 * checks on top of those requirements. completeQuest grants rewards, bumps completion counts and
 * spends card days. When ModeHolder.isNotModeFour() is true, several queries fill one shared list,
 * so each such result stays valid only until the next of those queries runs; otherwise each call
 * gets its own LinkedList. In the weekly flow, daily completions raise a counter,
 * claimWeeklyQuestRewards turns that counter into reward credits, and claimWeeklyQuestReward
 * spends the credits one at a time.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class QuestManager {
    // Result buffer reused by the quest queries below when the mode check passes
    private static final List<Integer> sharedIdBuffer = new ArrayList<>();

    /**
     * completeQuest refuses this id once TORCHES reaches 1000, and isTorchesAtMax tests the same
     * cap as > 999, which is equal for ints.
     */
    public static int torchesQuestId = 35;
    /**
     * Assigned in the static initializer, so it is set before any static method of this class can
     * run.
     */
    private static Comparator<Integer> questIdOrder;

    /**
     * Sorts the caller's list in place with questIdOrder, then moves each claimable id to the
     * front, and returns that same list. Claimable ids end up in reverse sort order: from [A,B,C]
     * with B and C claimable, step 1 gives [B,A,C] and step 2 gives [C,B,A].
     */
    public static List<Integer> moveAvailableToFront(List<Integer> questIds, Player player) {
        Collections.sort(questIds, questIdOrder);
        int i = 0;
        while (i < questIds.size()) {
            if (isQuestClaimable(questIds.get(i), player)) {
                // Moving element i to index 0 shifts indexes 0..i-1 up by one, so i+1 is still the
                // next unvisited element.
                questIds.add(0, questIds.remove(i));
            }
            i = i + 1;
        }
        return questIds;
    }

    public static Collection<RewardDrop> completeQuest(int questId, Player user, Guild guild) throws ClientErrorException {
        return completeQuest(questId, user, guild, false);
    }

    /**
     * free skips only the claimability test; the torch cap and the card-day checks still apply,
     * and a failure at any of them throws before any state changes.
     */
    public static Collection<RewardDrop> completeQuest(int questId, Player user, Guild guild, boolean free) throws ClientErrorException {
        if (isQuestClaimable(questId, user) || free) {
            if (questId == torchesQuestId && user.getResourceAmount(ResourceType.TORCHES) >= 1000) {
                throw new ClientErrorException(ActionError.AT_MAX_TORCHES);
            }
            QuestType cardType = QuestStats.getQuestType(questId);
            // A monthly card with zero days left is refused here, before the viewed counter, the
            // rewards or the completion count are touched.
            if ((cardType == QuestType.MONTHLY_CARD && user.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS) <= 0)
                    || (cardType == QuestType.MEGA_MONTHLY_CARD && user.getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS) <= 0)) {
                throw new ClientErrorException(ActionError.QUEST_REQUIREMENTS_NOT_SATISFIED);
            }

            QuestStats.getCompleteRequirement(questId);
            // Marks the quest as viewed, e.g. quest 12 sets counter "QUEST_12_VIEWED" to 1.
            user.setStringCounter(getViewedKey(questId), 1);
            Collection<RewardDrop> rewards = QuestStats.getRewards(questId, user, guild, false);

            // COLLECTION and SET rewards are only returned here; grantCosmeticRewards hands them
            // out itself through AdNetwork.giveRewards, so granting them here as well would pay
            // them twice.
            if (!(QuestStats.getQuestType(questId) == QuestType.COLLECTION || QuestStats.getQuestType(questId) == QuestType.SET)) {
                for (RewardDrop reward : rewards) {
                    // Guild influence goes through SupportUtils.grantInfluence with the guild,
                    // which grantCosmeticRewards passes as null; all other drops go to
                    // AdNetwork.giveReward.
                    if (reward.itemType == LootItemKind.RESOURCE && reward.resourceType == ResourceType.GUILD_INFLUENCE) {
                        SupportUtils.grantInfluence(user, guild, reward.quantity, false, "quest reward", QuestStats.getQuestType(questId).name(), QuestStats.getQuestKey(questId));
                    } else {
                        AdNetwork.giveReward(user, reward, false, "quest reward", QuestStats.getQuestType(questId).name(), QuestStats.getQuestKey(questId));
                    }
                }
            }

            // Completion count and timestamp are written after the card-day check above, so a
            // failure there grants and records nothing.
            user.setQuestCompletions(questId, user.getQuestCompletions(questId) + 1);
            user.setQuestTimestamp(questId, TimeUtil.serverNow());

            LootSource source = QuestStats.getQuestDropSource(questId);
            if (source != null) {
                user.returnSeed(source);
            }

            QuestType type = QuestStats.getQuestType(questId);
            if (type == QuestType.MONTHLY_CARD) {
                int dd = user.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS);
                // Zero or negative remaining card days was already rejected above, before any
                // rewards were given.
                if (dd <= 0) {
                    throw new ClientErrorException(ActionError.QUEST_REQUIREMENTS_NOT_SATISFIED);
                }
                // Each claim uses one card day, e.g. 30 remaining days become 29.
                user.setAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS, dd - 1);
            } else if (type == QuestType.MEGA_MONTHLY_CARD) {
                int mmd = user.getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS);
                if (mmd <= 0) {
                    throw new ClientErrorException(ActionError.QUEST_REQUIREMENTS_NOT_SATISFIED);
                }
                user.setAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS, mmd - 1);
            } else if (type == QuestType.DAILY_QUEST) {
                int dq = user.getAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE);
                // Counts daily completions for the week; claimWeeklyQuestRewards later converts
                // this count into reward credits and resets it to 0.
                user.setAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE, dq + 1);
            }

            if (ModeHolder.isNotModeFour()) {
                SupportUtils.game.recordCompletion(questId);
            }

            return rewards;
        }
        // Reached when the quest is not claimable and free is false.
        throw new ClientErrorException(ActionError.QUEST_REQUIREMENTS_NOT_SATISFIED);
    }

    /**
     * Returns the daily quest ids whose unlock requirement the player meets. In the shared-buffer
     * mode, the caller must use the result before calling any other buffer-filling query.
     */
    public static Collection<Integer> getAvailableQuests(Player player) {
        List<Integer> available = null;
        if (ModeHolder.isNotModeFour()) {
            available = sharedIdBuffer;
            available.clear();
        } else {
            available = new LinkedList<>();
        }
        for (Integer id : QuestStats.getDailyQuestIds()) {
            if (isQuestMet(id, player)) {
                available.add(id);
            }
        }
        return available;
    }

    public static Collection<Integer> parseCollectionIds(int questId) {
        List<Integer> ids = new ArrayList<>();
        String collections = QuestStats.getStringData(questId, "collections");
        if (collections != null && !collections.isEmpty()) {
            // Splits on bare commas with no trimming, so "3,7" gives [3, 7] while "3, 7" throws
            // NumberFormatException on " 7".
            for (String idStr : collections.split(",")) {
                ids.add(Integer.valueOf(Integer.parseInt(idStr)));
            }
        }
        return ids;
    }

    public static Collection<Integer> getSetQuestIds() {
        List<Integer> setQuests = null;
        if (ModeHolder.isNotModeFour()) {
            setQuests = sharedIdBuffer;
            setQuests.clear();
        } else {
            setQuests = new LinkedList<>();
        }
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId.intValue()) == QuestType.SET) {
                setQuests.add(questId);
            }
        }
        return setQuests;
    }

    /**
     * Set quests the player has completed at least once; this fills the shared buffer like the
     * public queries.
     */
    private static Collection<Integer> getStartedSetQuests(Player player) {
        List<Integer> setQuests = null;
        if (ModeHolder.isNotModeFour()) {
            setQuests = sharedIdBuffer;
            setQuests.clear();
        } else {
            setQuests = new LinkedList<>();
        }
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId.intValue()) == QuestType.SET && player.getQuestCompletions(questId.intValue()) > 0) {
                setQuests.add(questId);
            }
        }
        return setQuests;
    }

    /**
     * Set quests whose unlock requirement is met, whether or not they can be claimed yet.
     */
    private static Collection<Integer> getCompletableSetQuests(Player player) {
        List<Integer> setQuests = null;
        if (ModeHolder.isNotModeFour()) {
            setQuests = sharedIdBuffer;
            setQuests.clear();
        } else {
            setQuests = new LinkedList<>();
        }
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId.intValue()) == QuestType.SET && isQuestMet(questId.intValue(), player)) {
                setQuests.add(questId);
            }
        }
        return setQuests;
    }

    public static List<Integer> getActiveCollectionAndSetQuests(Player player) {
        // Copies the collection result into a new list before getStartedSetQuests runs, because
        // that call may clear and refill the same shared buffer.
        List<Integer> allQuests = new ArrayList<>(getStartedCollectionQuests(player));
        allQuests.addAll(getStartedSetQuests(player));
        return allQuests;
    }

    /**
     * Collection quests with at least one recorded completion, which completeQuest sets by
     * incrementing the count.
     */
    public static Collection<Integer> getStartedCollectionQuests(Player player) {
        List<Integer> collections = null;
        if (ModeHolder.isNotModeFour()) {
            collections = sharedIdBuffer;
            collections.clear();
        } else {
            collections = new LinkedList<>();
        }
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId.intValue()) == QuestType.COLLECTION && player.getQuestCompletions(questId.intValue()) > 0) {
                collections.add(questId);
            }
        }
        return collections;
    }

    /**
     * Achievement ids whose unlock requirement is met; claimability is not checked.
     */
    public static Collection<Integer> getCompletableAchievements(Player player) {
        List<Integer> achievements = null;
        if (ModeHolder.isNotModeFour()) {
            achievements = sharedIdBuffer;
            achievements.clear();
        } else {
            achievements = new LinkedList<>();
        }
        for (Integer questId : QuestStats.getAllQuestIds()) {
            if (QuestStats.getQuestType(questId.intValue()) == QuestType.ACHIEVEMENT && isQuestMet(questId.intValue(), player)) {
                achievements.add(questId);
            }
        }
        return achievements;
    }

    public static boolean isQuestMet(int questId, Player user) {
        // Tests only the unlock requirement; isQuestClaimable also needs the completion
        // requirement.
        return QuestStats.getUnlockRequirement(questId).isMet(user);
    }

    public static boolean isTorchesAtMax(int questId, Player player) {
        return questId == torchesQuestId && player.getResourceAmount(ResourceType.TORCHES) > 999;
    }

    /**
     * Claimable means unlocked, completion requirement met and, for either monthly card type, at
     * least one matching card day left.
     */
    public static boolean isQuestClaimable(int questId, Player player) {
        if (isQuestMet(questId, player) && QuestStats.getCompleteRequirement(questId).isMet(player)) {
            if (QuestStats.getQuestType(questId) == QuestType.MONTHLY_CARD && player.getAccountFlagValue(AccountFlag.MONTHLY_DIAMOND_DAYS) <= 0) {
                return false;
            }
            if (QuestStats.getQuestType(questId) == QuestType.MEGA_MONTHLY_CARD && player.getAccountFlagValue(AccountFlag.MONTHLY_MEGA_DIAMOND_DAYS) <= 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Progress as a fraction of the total, e.g. 3 of 4 gives 0.75; a total of 0 or less returns 0
     * and avoids dividing by zero.
     */
    public static float getProgressFraction(int questId, Player player) {
        int total = getProgressTotal(questId, player);
        if (total > 0) {
            return ((float) getProgressCount(questId, player)) / ((float) total);
        }
        return 0.0f;
    }

    /**
     * Collections count the owned heroes and items, sets count the finished sub-quests, and any
     * other type asks its completion requirement.
     */
    public static int getProgressCount(int questId, Player player) {
        if (QuestStats.getQuestType(questId) == QuestType.COLLECTION) {
            return countCollectionProgress(player, questId);
        }
        if (QuestStats.getQuestType(questId) == QuestType.SET) {
            return countCompletedSubQuests(player, questId);
        }
        return QuestStats.getCompleteRequirement(questId).getMinProgress(player);
    }

    /**
     * Mirrors getProgressCount, so a collection that needs 2 heroes and 3 items has a total of 5.
     */
    public static int getProgressTotal(int questId, Player player) {
        if (QuestStats.getQuestType(questId) == QuestType.COLLECTION) {
            return getRequiredHeroes(questId).size() + getRewardItems(questId).size();
        }
        if (QuestStats.getQuestType(questId) == QuestType.SET) {
            return parseCollectionIds(questId).size();
        }
        return QuestStats.getCompleteRequirement(questId).getMaxProgress(player);
    }

    public static List<Long> getFreeStaminaTimes() {
        List<Long> times = new LinkedList<>();
        for (Integer qid : QuestStats.getDailyQuestIds()) {
            if (QuestStats.getQuestType(qid.intValue()) == QuestType.FREE_STAMINA) {
                // Each FREE_STAMINA daily quest contributes its minTimeOfDay value, or 0 when that
                // value is absent.
                times.add(Long.valueOf(QuestStats.getLongData(qid.intValue(), "minTimeOfDay", 0L)));
            }
        }
        return times;
    }

    public static void claimMetQuests(Player player) {
        for (Integer qid : QuestStats.getAllQuestIds()) {
            if (isQuestMet(qid, player)) {
                QuestStats.getCompleteRequirement(qid.intValue());
            }
        }
    }

    private static String getViewedKey(int questId) {
        return "QUEST_" + questId + "_VIEWED";
    }

    public static String getQuestTitle(int questId) {
        return DisplayStringUtil.questText(QuestStats.getQuestKey(questId));
    }

    public static String getQuestProgressText(int questId, Player player) {
        // The description text is built from the quest key and the progress total, not from the
        // current count.
        return DisplayStringUtil.questDescription(QuestStats.getQuestKey(questId), getProgressTotal(questId, player));
    }

    public static String getQuestSubtitle(int questId) {
        return DisplayStringUtil.questButton(QuestStats.getQuestKey(questId));
    }

    public static boolean isQuest13Pending(Player player) {
        // True when quest 13 is unlocked but cannot be claimed yet.
        return isQuestMet(13, player) && !isQuestClaimable(13, player);
    }

    public static boolean isQuest38Pending(Player player) {
        // Same test as isQuest13Pending, applied to quest 38.
        return isQuestMet(38, player) && !isQuestClaimable(38, player);
    }

    public static int getWeeklyDailyCompleteCount(Player player) {
        return player.getAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE);
    }

    public static int getWeeklyRewardCount(Player player) {
        return player.getAccountFlagValue(AccountFlag.WEEKLY_QUEST_REWARDS);
    }

    public static void claimWeeklyQuestRewards(Player user, boolean challengeDevFlag) throws ClientErrorException {
        // On a live environment the day-of-week check is always enforced; elsewhere the caller's
        // flag decides whether it applies.
        if (GameConfig.environment.isLive()) {
            challengeDevFlag = true;
        }
        // When the check applies, the claim goes through only if TimeUtil.getDayOfWeek returns 2.
        if (!challengeDevFlag || TimeUtil.getDayOfWeek(user) == 2) {
            // This counter is raised on each claim and never reset here, so a second claim throws.
            if (user.getStringCounter("claim_weekly_quest_rewards") > 0) {
                throw new ClientErrorException(ActionError.WEEKLY_QUEST_ALREADY_CLAIMED);
            }
            // The count is read before it is reset, e.g. 5 completions become
            // QuestStats.getWeeklyRewardCount(5) credits.
            int rewardCount = QuestStats.getWeeklyRewardCount(user.getAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE));
            user.setAccountFlagValue(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE, 0);
            user.setAccountFlagValue(AccountFlag.WEEKLY_QUEST_REWARDS, rewardCount);
            user.incrementStringCounter("claim_weekly_quest_rewards");
            return;
        }
        throw new ClientErrorException(ActionError.WEEKLY_QUEST_WRONG_DAY);
    }

    public static void claimWeeklyQuestReward(Player player, RewardDrop reward) throws ClientErrorException {
        // Spends one credit per call, e.g. 3 becomes 2, and with no credits left it throws
        // ActionError.ERROR. The reward to grant is supplied by the caller.
        int count = getWeeklyRewardCount(player);
        if (count > 0) {
            AdNetwork.giveReward(player, reward, false, "weekly quest reward");
            player.setAccountFlagValue(AccountFlag.WEEKLY_QUEST_REWARDS, count - 1);
            player.returnSeed(LootSource.WEEKLY_QUEST_REWARD);
            return;
        }
        throw new ClientErrorException(ActionError.ERROR);
    }

    /**
     * Parses "collections" the same way as parseCollectionIds, but the return type is List.
     */
    public static List<Integer> getCollectionIds(int questId) {
        List<Integer> ids = new ArrayList<>();
        String collections = QuestStats.getStringData(questId, "collections");
        if (!(collections == null || collections.isEmpty())) {
            for (String idStr : collections.split(",")) {
                ids.add(Integer.valueOf(Integer.parseInt(idStr)));
            }
        }
        return ids;
    }

    public static List<LootItemKind> getRewardItems(int questId) {
        List<LootItemKind> items = new ArrayList<>();
        String itemStr = QuestStats.getStringData(questId, "items");
        if (!(itemStr == null || itemStr.isEmpty())) {
            for (String item : itemStr.split(",")) {
                // Names are trimmed, and any name the parser cannot match becomes
                // LootItemKind.RESOURCE.
                items.add(EnumParser.lookupOrDefault(LootItemKind.class, item.trim(), LootItemKind.RESOURCE));
            }
        }
        return items;
    }

    public static Pair<Integer, Integer> getChapterRange(int questId) {
        // Starts at (MAX_VALUE, -1), so a result whose first value is greater than its second
        // means no sub-quest had a chapter above 0. For example, chapters 3, 5 and 4 give (3, 5).
        Pair<Integer, Integer> range = new Pair<>(Integer.MAX_VALUE, -1);
        for (Integer subQuestId : parseCollectionIds(questId)) {
            int chapter = getChapterNumber(subQuestId.intValue());
            if (chapter > 0) {
                range.setFirst(Integer.valueOf(Math.min(range.getFirst().intValue(), chapter)));
                range.setSecond(Integer.valueOf(Math.max(range.getSecond().intValue(), chapter)));
            }
        }
        return range;
    }

    public static int getChapterNumber(int questId) {
        // Missing or unparsable "chapters" data yields -1, which getChapterRange skips.
        return StringParser.parseIntOr(QuestStats.getStringData(questId, "chapters"), -1);
    }

    public static RarityTier getServerRarity(int questId) {
        String rarityData = QuestStats.getStringData(questId, "serverRarity");
        // WHITE is the default passed to tryValueOf.
        return AdNetwork.tryValueOf(RarityTier.class, rarityData, RarityTier.WHITE);
    }

    public static List<UnitType> getRequiredHeroes(int questId) {
        List<UnitType> units = new ArrayList<>();
        String unitString = QuestStats.getStringData(questId, "heroes");
        if (!(unitString == null || unitString.isEmpty())) {
            for (String unit : unitString.split(",")) {
                // Names are trimmed, with UnitType.DEFAULT passed as the default for names that
                // cannot be matched.
                units.add(AdNetwork.tryValueOf(UnitType.class, unit.trim(), UnitType.DEFAULT));
            }
        }
        return units;
    }

    public static int countCompletedSubQuests(Player player, int questId) {
        int count = 0;
        for (Integer subQuestId : parseCollectionIds(questId)) {
            // A sub-quest counts if it is claimable now or has been completed at least once.
            if (isQuestClaimable(subQuestId.intValue(), player) || player.getQuestCompletions(subQuestId.intValue()) > 0) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasProgress(Player player, int questId) {
        // Any recorded completion counts as progress; the quest type is not checked.
        return player.getQuestCompletions(questId) > 0;
    }

    public static int countCollectionProgress(Player player, int questId) {
        int heroCount = 0;
        for (UnitType type : getRequiredHeroes(questId)) {
            Hero hero = player.getHero(type);
            // A hero counts only if owned and at the quest's minStars or above; minStars defaults
            // to 1 when absent.
            if (hero != null && hero.getStars() >= QuestStats.getIntData(questId, "minStars", 1)) {
                heroCount++;
            }
        }
        int itemCount = 0;
        for (LootItemKind kind : getRewardItems(questId)) {
            // An item counts once if the player holds at least one, whatever the quantity.
            if (player.getItemCount(kind) > 0) {
                itemCount++;
            }
        }
        return heroCount + itemCount;
    }

    public static void grantCosmeticRewards(Player player, Guild guild) throws ClientErrorException {
        // Nothing happens until the COSMETICS feature is unlocked for the player.
        if (UnlockableStats.isUnlocked(UnlockFeature.COSMETICS, player)) {
            List<Integer> toComplete = null;
            if (ModeHolder.isNotModeFour()) {
                toComplete = sharedIdBuffer;
                toComplete.clear();
            } else {
                toComplete = new LinkedList<>();
            }
            for (Integer qid : QuestStats.getAllQuestIds()) {
                if (QuestStats.getQuestType(qid.intValue()) == QuestType.COLLECTION && isQuestMet(qid.intValue(), player)) {
                    toComplete.add(qid);
                }
            }
            // The loops walk copies: a cosmetic reward granted below runs this method again,
            // which refills the shared buffer.
            for (Integer qid2 : new ArrayList<>(toComplete)) {
                // The list above is filtered only by the unlock requirement, so claimability is
                // checked again here; completeQuest would throw on a quest that fails it.
                if (isQuestClaimable(qid2.intValue(), player)) {
                    // The guild is null here, and completeQuest hands COLLECTION rewards back
                    // without granting them, so giveRewards pays them exactly once.
                    AdNetwork.giveRewards(player, completeQuest(qid2.intValue(), player, null), false, "quest reward", QuestType.COLLECTION.name(), QuestStats.getQuestKey(qid2.intValue()));
                    // Each completed collection also adds its cosmetic collection points and hero
                    // stamps to the player's totals.
                    player.setCollectionPoints(player.getCollectionPoints() + CosmeticsStats.getCollectionPointValue(qid2.intValue()));
                    player.setHeroStamps(player.getHeroStamps() + CosmeticsStats.getCollectionHeroStampPointValue(qid2.intValue()));
                }
            }
            // Set quests are gathered only after the collection loop has finished.
            for (Integer qid3 : new ArrayList<>(getCompletableSetQuests(player))) {
                if (isQuestClaimable(qid3.intValue(), player)) {
                    AdNetwork.giveRewards(player, completeQuest(qid3.intValue(), player, null), false, "quest reward", QuestType.SET.name(), QuestStats.getQuestKey(qid3.intValue()));
                    player.setCollectionPoints(player.getCollectionPoints() + CosmeticsStats.getCollectionPointValue(qid3.intValue()));
                    player.setHeroStamps(player.getHeroStamps() + CosmeticsStats.getCollectionHeroStampPointValue(qid3.intValue()));
                }
            }
        }
    }

    static {
        new QuestInitHelper();
        // Runs once, when the class is initialized, before any static method can run.
        questIdOrder = new QuestIdComparator();
    }
}
