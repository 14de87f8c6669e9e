/*
 * Feeds gameplay happenings (battle results, dungeon actions, item gains and plain counts) into
 * the contest tasks of a player's special events, and formats rank rewards and trophies for
 * ranking screens. Every progress path walks an event's ContestRule tasks and keeps those whose
 * objective type and task data match. The task data can be an item key, a rarity, a unit, ability
 * or role, or a "<BattleMode> <level>" filter. Each kept task goes to applyContestProgress, which
 * picks the player's ContestScore and hands it to updateContestScore. That method first rolls the
 * daily counters through resetContestIfExpired and getNextResetTime, then turns stored progress
 * into completions capped by total and daily limits, adds points to the score's tick and raises
 * account flags when the reward tier changes. All mutable state lives on the Player and its
 * ContestScore objects; the class keeps only a constant.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.ContestRule;
import com.prirevik.common.specialevent.rewards.ContestTask;
import com.prirevik.common.specialevent.rewards.RankReward;
import com.prirevik.common.specialevent.rewards.RewardTier;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.ContestScore;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EventRewards {
    /**
     * One day in milliseconds, 86,400,000.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    static {
        // Runs once, when the class is first initialized and before any of its static methods
        // runs; the constructed objects are not stored, so only what their constructors do takes
        // effect.
        new CombatHolder();
        if (ModeHolder.isNotModeFour()) {
            new CombatConstants2();
        }
    }

    /**
     * Passes an empty filter, so a task's own task data is never compared and every task of this
     * objective type gets the progress; the int is widened to long.
     */
    public static void addEventProgress(final Player player, final EventObjectiveType objectiveType, final int progressToAdd) {
        EventRewards.addFilteredEventProgress(player, objectiveType, "", progressToAdd);
    }

    /**
     * Zero or negative progress returns at once, so such calls do not even roll a score's daily
     * counters. Several tasks of the same type in one event each receive the full amount.
     */
    public static void addFilteredEventProgress(final Player player, final EventObjectiveType objectiveType, final String filter, final long progressToAdd) {
        if (progressToAdd <= 0L) {
            return;
        }
        for (final SpecialEvent<EventType> event : EventSchedules.getEventsForType(player, objectiveType)) {
            final Iterator<ContestTask> iterator2 = event.getComponent(ContestRule.class).getTasks().iterator();
            while (iterator2.hasNext()) {
                final ContestTask task = iterator2.next();
                if (task.getType() != objectiveType) {
                    continue;
                }
                // A task is skipped only when both the filter and its task data are non-empty and
                // differ; for example, filter "A" reaches tasks with data "A" or with empty data,
                // but not a task with data "B".
                if (!filter.isEmpty() && !task.getTaskData().isEmpty() && !task.getTaskData().equals(filter)) {
                    continue;
                }
                applyContestProgress(player, event, task, progressToAdd);
            }
        }
    }

    /**
     * Item progress is counted twice: once against the matching rarity objective, filtered by the
     * item's capped rarity name, and once against the item objective itself, filtered by the item
     * key.
     */
    public static void addItemEventProgress(final Player player, final EventObjectiveType type, final LootItemKind kind, final int progressToAdd) {
        if (progressToAdd <= 0) {
            return;
        }
        // Item objectives have a matching rarity objective, e.g. ..._ITEM_... -> ..._RARITY_...
        final EventObjectiveType rarityType = AdNetwork.tryValueOf(EventObjectiveType.class, type.name().replaceFirst("ITEM", "RARITY"), null);
        // rarityType is null when tryValueOf finds no objective with the rewritten name (null is
        // the fallback passed in), and then only the item objective gets progress.
        if (rarityType != null) {
            final RarityTier rarity = ItemStats.getRarity(kind);
            // Items whose rarity is DEFAULT add nothing to rarity objectives.
            if (rarity != RarityTier.DEFAULT) {
                // The rarity is first mapped through UnitStats.getCappedRarity, so a rarity task's
                // data must name the capped rarity to match.
                addFilteredEventProgress(player, rarityType, UnitStats.getCappedRarity(rarity).name(), progressToAdd);
            }
        }
        addFilteredEventProgress(player, type, kind.getItemKey(), progressToAdd);
    }

    /**
     * Chooses the player's score by contest kind. When isContestRunning is true (the rule's
     * isGuild flag), progress counts only after GuildPermissions.isLeaveCooldownOver allows it and
     * findContestScore returns a score. Otherwise getContestScore supplies it. A null score
     * records nothing.
     */
    private static void applyContestProgress(final Player player, final SpecialEvent<EventType> event, final ContestTask task, final long progressToAdd) {
        if (isContestRunning(event)) {
            if (GuildPermissions.isLeaveCooldownOver(player)) {
                final ContestScore score = player.findContestScore(event.getId());
                if (score != null) {
                    updateContestScore(player, event, task, progressToAdd, score);
                }
            }
        } else {
            final ContestScore score = player.getContestScore(event.getId());
            if (score != null) {
                updateContestScore(player, event, task, progressToAdd, score);
            }
        }
    }

    private static void updateContestScore(final Player player, final SpecialEvent<EventType> event, final ContestTask task, final long progressToAdd, final ContestScore score) {
        // Progress made while the task is inactive for the player's server is ignored
        // completely, and the daily counters are not rolled over.
        if (!task.isActive(TimeUtil.serverNow(), player.getShardId())) {
            return;
        }
        // The rollover must run before the counters are read, so yesterday's daily completions do
        // not cap today's.
        resetContestIfExpired(event, score, player.getShardId());
        long pointsGained = 0L;
        final ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestRule = event.getComponent(ContestRule.class);
        // A tier is counted from its threshold (an equal score has reached it, as ContestBar counts)
        // up to the next one; points at or above the last one give -1.
        int previousTier = -1;
        // The loop stops one short of the end because each tier is compared with the next
        // threshold; with fewer than two tiers the result stays -1. Example with thresholds 100,
        // 250, 500: tick 250 gives 1, tick 120 gives 0, while ticks 50 and 600 both give -1.
        for (int i = 0; i < contestRule.getProgressRewards().size() - 1; ++i) {
            if (score.getTick() >= contestRule.getProgressRewards().get(i).getPointsRequired() && score.getTick() < contestRule.getProgressRewards().get(i + 1).getPointsRequired()) {
                previousTier = i;
            }
        }
        // Three per-task slots, keyed by task index: the int property holds leftover partial
        // progress, the timed property the total completions, and the long property today's
        // completions, which resetContestIfExpired clears.
        long timesDone = score.getTimedProperty(task.getTaskIndex());
        long timesCompletedToday2 = score.getLongProperty(task.getTaskIndex());
        long remainder = score.getIntProperty(task.getTaskIndex()) + progressToAdd;
        // Example: countNeeded 3, leftover 2, progress 5 gives remainder 7, so 2 completions,
        // remainder 1 and 2 * pointsEarned points. With maxTimes 5 and 4 already done, completions
        // are capped at 1, leaving remainder 4 before the limit check below.
        if (remainder >= task.getCountNeeded()) {
            long timesCompleted = remainder / task.getCountNeeded();
            if (task.getMaxTimes() > 0) {
                timesCompleted = Math.min(timesCompleted, task.getMaxTimes() - timesDone);
            }
            if (task.getMaxDailyTimes() > 0) {
                timesCompleted = Math.min(timesCompleted, task.getMaxDailyTimes() - timesCompletedToday2);
            }
            timesDone += timesCompleted;
            timesCompletedToday2 += timesCompleted;
            remainder -= task.getCountNeeded() * timesCompleted;
            pointsGained += timesCompleted * task.getPointsEarned();
        }
        // Once a total or daily limit is reached, leftover progress is dropped
        if ((task.getMaxTimes() > 0 && timesDone >= task.getMaxTimes()) || (task.getMaxDailyTimes() > 0 && timesCompletedToday2 >= task.getMaxDailyTimes())) {
            remainder = 0L;
        }
        // After the steps above the leftover is either below countNeeded or zero, which the int
        // slot holds.
        score.setIntProperty(task.getTaskIndex(), (int) remainder);
        score.setTimedProperty(task.getTaskIndex(), timesDone);
        score.setLongProperty(task.getTaskIndex(), timesCompletedToday2);
        // The tick only grows here, and only by whole completions times pointsEarned.
        if (pointsGained > 0L) {
            score.setTick(score.getTick() + pointsGained);
            for (final RewardTier tier : contestRule.getProgressRewards()) {
            }
        }
        // Same tier rule as before the update, so the two indexes can be compared directly.
        int newTier = -1;
        for (int j = 0; j < contestRule.getProgressRewards().size() - 1; ++j) {
            if (score.getTick() >= contestRule.getProgressRewards().get(j).getPointsRequired() && score.getTick() < contestRule.getProgressRewards().get(j + 1).getPointsRequired()) {
                newTier = j;
            }
        }
        // Any change of index raises both flags, including crossing the last threshold, where the
        // index becomes -1. With thresholds 100, 250, 500, going from 240 to 260 moves tier 0 to
        // tier 1.
        if (previousTier != newTier) {
            player.setAccountFlag(AccountFlag.CONTESTS_SHOW_RED_DOT, true);
            player.setAccountFlag(AccountFlag.ANIMATE_CONTEST_BAR, true);
        }
    }

    /**
     * Starts from the later of the score's stored counter and the event start for this offset,
     * then, if that is not in the future, steps it forward by whole days to the first boundary
     * strictly after now. With base B and day D: now B + 2.5D gives diffDays 2 and returns B + 3D;
     * now exactly B returns B + D.
     */
    public static long getNextResetTime(final SpecialEvent<EventType> event, final ContestScore score, final int timeZoneOffset) {
        final long now = TimeUtil.serverNow();
        long nextDailyReset = score.getCounter();
        final long eventDailyResetBase = EventSchedules.getStartTime(event, timeZoneOffset);
        nextDailyReset = Math.max(nextDailyReset, eventDailyResetBase);
        if (nextDailyReset <= now) {
            final long diff = now - nextDailyReset;
            final long diffDays = diff / TimeUtil.DAY_MILLIS;
            nextDailyReset += (1L + diffDays) * TimeUtil.DAY_MILLIS;
        }
        return nextDailyReset;
    }

    /**
     * The end time the rankings' counter counts down to: the contest's first daily boundary after
     * the given time, counted as getNextResetTime counts it, from the event start in server time.
     */
    public static long calculateEventValue(final SpecialEvent<EventType> event, final ContestScore score, final long now) {
        // Same stepping as getNextResetTime, but with offset 0 and a caller-supplied now, so a
        // boundary can be computed for any moment.
        long nextDailyReset = Math.max(score.getCounter(), EventSchedules.getStartTime(event, 0));
        if (nextDailyReset <= now) {
            nextDailyReset += (1L + (now - nextDailyReset) / TimeUtil.DAY_MILLIS) * TimeUtil.DAY_MILLIS;
        }
        return nextDailyReset;
    }

    /**
     * The current daily window starts one day before the next reset. If the stored counter is
     * older than that start, today's completion counts are cleared and the counter moves to the
     * window start, so the clear happens once per window. Leftovers and total completions are
     * kept. Example: counter B, now B + 1.2D: next reset B + 2D, start B + D, so the counts are
     * cleared and the counter becomes B + D.
     */
    private static void resetContestIfExpired(final SpecialEvent<EventType> event, final ContestScore score, final int timeZoneOffset) {
        final long nextDailyReset = getNextResetTime(event, score, timeZoneOffset);
        final long startTime = nextDailyReset - TimeUtil.DAY_MILLIS;
        if (score.getCounter() < startTime) {
            score.clearLongProperties();
            score.setCounter(startTime);
        }
    }

    /**
     * The first pass finds the highest fixed (non-percent) rank. The second returns the first
     * reward, in list order, that the rank satisfies, so the order of rank rewards decides ties;
     * null when none matches. Example with fixed tiers 1, 3, 10, a percent tier of 10 and maxRank
     * 1010: rank 5 fails 1 and 3 and gets tier 10, while rank 60 gives (60 - 10) / 1000 = 0.05,
     * which is within 0.10, so it gets the percent tier.
     */
    public static RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> findRewardTier(final int userRank, final int maxRank, final SpecialEvent<EventType> event) {
        final ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestRule = event.getComponent(ContestRule.class);
        int maxPlacement = 0;
        for (int i = 0; i < contestRule.getRankRewards().size(); ++i) {
            final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> reward = contestRule.getRankRewards().get(i);
            if (!reward.isPercent()) {
                maxPlacement = Math.max(maxPlacement, reward.getRank());
            }
        }
        for (int j = 0; j < contestRule.getRankRewards().size(); ++j) {
            final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> reward = contestRule.getRankRewards().get(j);
            boolean isValidRank;
            if (!reward.isPercent()) {
                isValidRank = userRank <= reward.getRank();
            } else {
                // Percent tiers are measured over the ranks below the fixed placements
                final float userPercentRank = (userRank - maxPlacement) / (float) (maxRank - maxPlacement);
                final float configuredPercentRank = reward.getRank() / 100.0f;
                isValidRank = (userPercentRank <= configuredPercentRank);
            }
            if (isValidRank) {
                return reward;
            }
        }
        return null;
    }

    /**
     * The prior tier is the one whose list position is one below this tier's index, so the range
     * starts just after it; index 0 or an out-of-range index gives no prior tier and the range
     * starts at 1. This relies on getIndex matching the tier's position in getRankRewards.
     */
    public static String describeTier(final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> tier, final SpecialEvent<EventType> event) {
        final int tierIndex = tier.getIndex();
        final int priorTier = tierIndex - 1;
        final ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType> contestRule = event.getComponent(ContestRule.class);
        return describeTierWithPrefix(tier, (priorTier >= 0 && contestRule.getRankRewards().size() > priorTier) ? contestRule.getRankRewards().get(priorTier) : null, false);
    }

    /**
     * A null tier yields the no-reward text; fixed tiers are shown through RANK_RANGE and percent
     * tiers through PERCENT_RANK, each filled with the range string.
     */
    public static String describeTierWithPrefix(final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> tier, final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> priorTier, final boolean showTierNumber) {
        if (tier == null) {
            return UiResources.NO_REWARD.toString();
        }
        final String rankString = formatTierRange(tier, priorTier);
        if (!tier.isPercent()) {
            return UiResources.RANK_RANGE.format(rankString);
        }
        return UiResources.PERCENT_RANK.format(rankString);
    }

    /**
     * Examples: prior rank 3 and tier rank 10 give "4-10"; prior 3 and tier 4 give "4"; no prior
     * and rank 1 give "1"; a percent tier of 25 gives "25%".
     */
    private static String formatTierRange(final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> tier, final RankReward<RewardDrop, LootItemKind, ResourceType, UnitType> prioTier) {
        if (tier.isPercent()) {
            return tier.getRank() + "%";
        }
        final int tierRank = tier.getRank();
        final int beginRank = prioTier != null ? (prioTier.getRank() + 1) : 1;
        if (tierRank - beginRank == 0) {
            return String.valueOf(tierRank);
        }
        return beginRank + "-" + tierRank;
    }

    /**
     * Modes without levels pass level -1, which fails any task that carries a level filter.
     */
    public static void processBattleResults(final Player player, final BattleMode battleMode, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        processEventResults(player, battleMode, -1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processDifficultyBattleResults(final Player player, final BattleMode battleMode, final ModeDifficulty starLevel, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        // Difficulty maps to a 1-based level, so the first ModeDifficulty constant counts as level
        // 1.
        processEventResults(player, battleMode, starLevel.ordinal() + 1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processArenaResults(final Player player, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        processEventResults(player, BattleMode.BATTLE_ARENA, -1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processCryptResults(final Player player, final ModeDifficulty starLevel, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        processEventResults(player, BattleMode.CRYPT, starLevel.ordinal() + 1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processCastleWarResults(final Player player, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        processEventResults(player, BattleMode.CASTLE_WAR, -1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processRoyalTournamentResults(final Player player, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final int pointsEarned) {
        // Passes no killers, so unfiltered enemy-defeated tasks get 0 from this battle. The points
        // go to their own objective, and addEventProgress ignores zero or negative amounts.
        processEventResults(player, BattleMode.ROYAL_TOURNAMENT, -1, outcome, playerUnits, stars, playerTotalHp, Collections.<UnitType>emptyList());
        addEventProgress(player, EventObjectiveType.ROYAL_TOURNAMENT_POINTS_EARNED, pointsEarned);
    }

    /**
     * The expedition number serves as the level that task level filters are compared with.
     */
    public static void processExpeditionResults(final Player player, final int expeditionNumber, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        processEventResults(player, BattleMode.EXPEDITION, expeditionNumber, outcome, playerUnits, stars, playerTotalHp, killerTypes);
    }

    public static void processDungeonResults(final Player player, final BattleMode dungeonType, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final DungeonEntityView threat, final List<UnitType> killerTypes) {
        processEventResults(player, dungeonType, -1, outcome, playerUnits, stars, playerTotalHp, killerTypes);
        // Boss progress is added only for a win against a boss-battle threat, and threat is read
        // only in that case.
        if (outcome == CombatOutcome.WIN) {
            if (threat.getType() == DungeonObjectType.BOSS_BATTLE) {
                dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_BOSS_BATTLE_WON, 1);
            }
        }
    }

    public static void onDungeonFloorExited(final Player player, final BattleMode dungeonType) {
        // Each dungeon hook adds 1 to its objective, counted only for tasks whose mode filter is
        // empty, unparsable or equal to this dungeon mode.
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_FLOORS_EXITED, 1);
    }

    public static void onDungeonChestUsed(final Player player, final BattleMode dungeonType) {
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_USED_CHEST, 1);
    }

    public static void onDungeonShrineUsed(final Player player, final BattleMode dungeonType) {
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_USED_SHRINE, 1);
    }

    public static void onDungeonWellUsed(final Player player, final BattleMode dungeonType) {
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_USED_WELL, 1);
    }

    public static void onDungeonTrapDisarmed(final Player player, final BattleMode dungeonType) {
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_DISARMED_TRAP, 1);
    }

    public static void onDungeonReset(final Player player, final BattleMode dungeonType) {
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_RESET, 1);
    }

    /**
     * Sums the quantities of item drops only; other drops add nothing.
     */
    public static void onDungeonLootFound(final Player player, final BattleMode dungeonType, final List<RewardDrop> loot) {
        int lootCount = 0;
        for (final RewardDrop drop : loot) {
            if (!AdNetwork.isItem(drop)) {
                continue;
            }
            lootCount += drop.quantity;
        }
        // dispatchEventProgress has no zero check of its own, so this return keeps a lootless
        // visit from rolling the daily counters through updateContestScore.
        if (lootCount == 0) {
            return;
        }
        dispatchEventProgress(player, dungeonType, EventObjectiveType.DUNGEON_LOOT_FOUND, lootCount);
    }

    /**
     * Here a task's data is just a BattleMode name; empty or unparsable data becomes DEFAULT and
     * matches every mode. The count is applied even when it is zero or negative.
     */
    private static void dispatchEventProgress(final Player player, final BattleMode mode, final EventObjectiveType objectiveType, final int count) {
        for (final SpecialEvent<EventType> event : EventSchedules.getEventsForType(player, objectiveType)) {
            final Iterator<ContestTask> iterator2 = event.getComponent(ContestRule.class).getTasks().iterator();
            while (iterator2.hasNext()) {
                final ContestTask task = iterator2.next();
                if (task.getType() != objectiveType) {
                    continue;
                }
                BattleMode filterMode = BattleMode.DEFAULT;
                final String taskData1 = task.getTaskData();
                if (!taskData1.isEmpty()) {
                    filterMode = AdNetwork.tryValueOf(BattleMode.class, taskData1, BattleMode.DEFAULT);
                }
                if (filterMode != BattleMode.DEFAULT) {
                    if (filterMode != mode) {
                        continue;
                    }
                }
                applyContestProgress(player, event, task, count);
            }
        }
    }

    /**
     * Ranks 1 to 10 get fixed trophies, centered and expanding horizontally. A rank of 0 or below
     * matches no case and keeps the empty Image.
     */
    public static Table buildTrophyTable(final int userRank, final AtlasSkin atl) {
        final Table trophyTable = new Table();
        Image trophyImage = new Image();
        if (userRank <= 10) {
            switch (userRank) {
                case 1: {
                    trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_challenger"), Scaling.fit);
                    break;
                }
                case 2: {
                    trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_platinum"), Scaling.fit);
                    break;
                }
                case 3:
                case 4:
                case 5: {
                    trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_gold"), Scaling.fit);
                    break;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10: {
                    trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                    break;
                }
            }
            trophyTable.add(trophyImage).expandX().center().size(UiIconPaths.scaleDp(60.0F));
            trophyTable.row();
        } else {
            // For ranks above 10 the rank divided by 100 is compared with fixed fractions: rank 11
            // gives 0.11 and bronze, rank 30 gives copper, and rank 76 or more matches nothing and
            // keeps the empty Image.
            final double percentile = userRank / 100.0f;
            if (percentile <= 0.01) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
            } else if (percentile <= 0.05) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
            } else if (percentile <= 0.1) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
            } else if (percentile <= 0.25) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
            } else if (percentile <= 0.5) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
            } else if (percentile <= 0.75) {
                trophyImage = new Image(atl.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
            }
            trophyTable.add(trophyImage).size(UiIconPaths.scaleDp(60.0F));
            trophyTable.row();
        }
        return trophyTable;
    }

    public static float getBaseBonus() {
        return 0.0f;
    }

    /**
     * Returns the rule's guild flag; applyContestProgress uses it to choose the guild path with
     * its cooldown check.
     */
    public static boolean isContestRunning(final SpecialEvent<EventType> event) {
        return event.getComponent(ContestRule.class).isGuild();
    }

    /**
     * For example, 25 becomes 0.25.
     */
    public static float toPercentFraction(final int percent) {
        return percent / 100.0f;
    }

    /**
     * Uses the same cut-offs as buildTrophyTable: ranks up to 10, or rank / 100 of at most 0.75,
     * so ranks 1 to 75 qualify (75 / 100f is exactly 0.75).
     */
    public static boolean isEligibleForTrophy(final int userRank) {
        if (userRank <= 10) {
            return true;
        }
        final float userPercentRank = userRank / 100.0f;
        return userPercentRank <= 0.75;
    }

    /**
     * Only wins count. Total power is summed once for the team. Every task of every contest event
     * is then turned into a progress amount and a filter by its objective type, checked against
     * the battle's mode and level, and applied. Unlike addFilteredEventProgress, there is no zero
     * check, so matching tasks with zero progress still get their daily counters rolled.
     */
    private static void processEventResults(final Player player, final BattleMode battleMode, final int levelNumber, final CombatOutcome outcome, final Collection<UnitType> playerUnits, final int stars, final int playerTotalHp, final List<UnitType> killerTypes) {
        if (outcome == CombatOutcome.WIN) {
            final int totalPower = UnitStats.sumPowerForTypes(player, playerUnits);
            for (final SpecialEvent<EventType> event : EventSchedules.getContestEvents(player)) {
                final Iterator<ContestTask> iterator2 = event.getComponent(ContestRule.class).getTasks().iterator();
                while (iterator2.hasNext()) {
                    int killCount = 0;
                    String taskFilter = null;
                    final ContestTask task = iterator2.next();
                    switch ((EventObjectiveType) task.getType()) {
                        case BATTLE_WON: {
                            // A DEFAULT unit (empty or unparsable data) counts any team; otherwise
                            // the team must include that unit. Each matching win adds 1, filtered
                            // by the second task data.
                            final UnitType unitType = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
                            if (unitType == UnitType.DEFAULT || playerUnits.contains(unitType)) {
                                taskFilter = task.getTaskData2();
                                ++killCount;
                                break;
                            }
                            // Skips this task entirely, with no zero-progress update.
                            continue;
                        }
                        case BATTLE_WON_WITH_HERO_ASPECT: {
                            boolean hasAspect = false;
                            // A DEFAULT ability counts any team; otherwise at least one unit's
                            // abilities, from UnitStats.getAbilities, must include it.
                            final AbilityType abilityType = AdNetwork.tryValueOf(AbilityType.class, task.getTaskData(), AbilityType.DEFAULT);
                            if (abilityType != AbilityType.DEFAULT) {
                                final Iterator<UnitType> iterator3 = playerUnits.iterator();
                                while (iterator3.hasNext()) {
                                    final UnitType curUnit = iterator3.next();
                                    if (UnitStats.getAbilities(curUnit).contains(abilityType)) {
                                        hasAspect = true;
                                        break;
                                    }
                                }
                                if (!hasAspect) {
                                    continue;
                                }
                            }
                            taskFilter = task.getTaskData2();
                            ++killCount;
                            break;
                        }
                        case BATTLE_WON_WITH_HERO_ROLE: {
                            boolean hasRole = false;
                            // A DEFAULT role (NONE) counts any team; otherwise at least one unit's
                            // passive must equal the role.
                            final HeroRole role = AdNetwork.tryValueOf(HeroRole.class, task.getTaskData(), HeroRole.NONE);
                            if (role != HeroRole.NONE) {
                                final Iterator<UnitType> iterator4 = playerUnits.iterator();
                                while (iterator4.hasNext()) {
                                    final UnitType curUnit = iterator4.next();
                                    if (UnitStats.getPassive(curUnit) == role) {
                                        hasRole = true;
                                        break;
                                    }
                                }
                                if (!hasRole) {
                                    continue;
                                }
                            }
                            taskFilter = task.getTaskData2();
                            ++killCount;
                            break;
                        }
                        case ENEMY_DEFEATED: {
                            // Without a unit filter, every killer entry counts, duplicates
                            // included; with one, only entries of that unit count. The filter is
                            // set only when some entry matches, so with no match the task receives
                            // 0 unfiltered.
                            final UnitType enemyType = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
                            if (enemyType == UnitType.DEFAULT) {
                                taskFilter = task.getTaskData2();
                                killCount = killerTypes.size();
                                break;
                            }
                            int killersMatchingTaskFilter = 0;
                            for (final UnitType curKillerUnitType : killerTypes) {
                                if (enemyType == curKillerUnitType) {
                                    taskFilter = task.getTaskData2();
                                    ++killersMatchingTaskFilter;
                                }
                            }
                            killCount = killersMatchingTaskFilter;
                            break;
                        }
                        // The mode filter sits in the first task data here and a percent in the
                        // second, where unparsable data means 0. Example: "20" gives 80, and with
                        // HP 1500 and power 1000 the progress is 1500 - 800 = 700; an HP of 700
                        // would give 0 instead of -100.
                        case BATTLE_POWER_DEFEATED_ABOVE_OWN: {
                            taskFilter = task.getTaskData();
                            final int percentage = 100 - StringParser.parseIntOr(task.getTaskData2(), 0);
                            killCount = Math.max(0, playerTotalHp - percentage * totalPower / 100);
                            break;
                        }
                        // Progress equals the stars earned.
                        case BATTLE_HEROES_LEFT: {
                            taskFilter = task.getTaskData();
                            killCount = stars;
                            break;
                        }
                        case BATTLE_POWER_DEFEATED: {
                            taskFilter = task.getTaskData();
                            // Progress equals the total HP passed in.
                            killCount = playerTotalHp;
                            break;
                        }
                        default: {
                            // Other objectives still get a zero-progress update
                            break;
                        }
                    }
                    // Task filter is "<BattleMode>" or "<BattleMode> <level>"
                    BattleMode modeTaskIsFilteredBy = BattleMode.DEFAULT;
                    int levelTaskIsFilteredBy = -1;
                    if (taskFilter != null && !taskFilter.isEmpty()) {
                        // 32 is the space character. "CRYPT 3" gives mode CRYPT and level 3;
                        // "CRYPT x" keeps level -1 after the NumberFormatException; a trailing
                        // space fails the length check and the whole string, space included, goes
                        // to tryValueOf.
                        final int spaceIndex = taskFilter.indexOf(32);
                        if (spaceIndex != -1 && taskFilter.length() > spaceIndex + 1) {
                            modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter.substring(0, spaceIndex), BattleMode.DEFAULT);
                            try {
                                levelTaskIsFilteredBy = Integer.parseInt(taskFilter.substring(spaceIndex + 1));
                            } catch (NumberFormatException ex) {
                            }
                        } else {
                            modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter, BattleMode.DEFAULT);
                        }
                    }
                    // A DEFAULT mode means the task has no mode filter.
                    if (modeTaskIsFilteredBy != BattleMode.DEFAULT) {
                        if (modeTaskIsFilteredBy != battleMode) {
                            continue;
                        }
                    }
                    // The level filter is a minimum: a task level of 3 accepts levels 3 and above,
                    // and level -1 fails any level filter.
                    if (levelTaskIsFilteredBy != -1 && levelTaskIsFilteredBy > levelNumber) {
                        continue;
                    }
                    applyContestProgress(player, event, task, killCount);
                }
            }
        }
    }

    /**
     * Tells whether one unit, used in a battle of this mode and difficulty, matches any battle-won
     * task of the event; a null event gives false. Unlike processEventResults, a DEFAULT unit,
     * ability or role here never matches. starLevel is read only for tasks that carry a level
     * filter.
     */
    public static boolean isBattleRewardActive(final SpecialEvent<EventType> event, final UnitData unitUsed, final BattleMode battleMode, final ModeDifficulty starLevel) {
        boolean rewardActive = false;
        if (event != null) {
            for (final ContestTask task : ((ContestRule<EventObjectiveType, RewardDrop, LootItemKind, ResourceType, UnitType>) event.getComponent(ContestRule.class)).getTasks()) {
                boolean battleWinTaskMatchesUnit = false;
                switch ((EventObjectiveType) task.getType()) {
                    case BATTLE_WON: {
                        final UnitType expectedType = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
                        // Only an explicitly named unit type that equals the used unit's type
                        // matches.
                        if (expectedType != UnitType.DEFAULT && unitUsed.getUnitType() == expectedType) {
                            battleWinTaskMatchesUnit = true;
                        }
                        if (!battleWinTaskMatchesUnit) {
                            continue;
                        }
                        final String taskFilter = task.getTaskData2();
                        BattleMode modeTaskIsFilteredBy = BattleMode.DEFAULT;
                        int levelTaskIsFilteredBy = -1;
                        if (taskFilter != null && !taskFilter.isEmpty()) {
                            // Same "<BattleMode> <level>" parsing as in processEventResults, with
                            // the level taken from the difficulty as ordinal plus 1.
                            final int spaceIndex = taskFilter.indexOf(32);
                            if (spaceIndex != -1 && taskFilter.length() > spaceIndex + 1) {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter.substring(0, spaceIndex), BattleMode.DEFAULT);
                                try {
                                    levelTaskIsFilteredBy = Integer.parseInt(taskFilter.substring(spaceIndex + 1));
                                } catch (NumberFormatException ex) {
                                }
                            } else {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter, BattleMode.DEFAULT);
                            }
                        }
                        if (modeTaskIsFilteredBy != BattleMode.DEFAULT) {
                            if (modeTaskIsFilteredBy != battleMode) {
                                continue;
                            }
                        }
                        if (levelTaskIsFilteredBy != -1 && levelTaskIsFilteredBy > starLevel.ordinal() + 1) {
                            continue;
                        }
                        rewardActive = true;
                        break;
                    }
                    case BATTLE_WON_WITH_HERO_ASPECT: {
                        final AbilityType expectedAbility = AdNetwork.tryValueOf(AbilityType.class, task.getTaskData(), AbilityType.DEFAULT);
                        // The ability is checked on the unit data itself through hasAbility, not
                        // through UnitStats.
                        if (expectedAbility != AbilityType.DEFAULT && unitUsed.hasAbility(expectedAbility)) {
                            battleWinTaskMatchesUnit = true;
                        }
                        if (!battleWinTaskMatchesUnit) {
                            continue;
                        }
                        final String taskFilter = task.getTaskData2();
                        BattleMode modeTaskIsFilteredBy = BattleMode.DEFAULT;
                        int levelTaskIsFilteredBy = -1;
                        if (taskFilter != null && !taskFilter.isEmpty()) {
                            final int spaceIndex = taskFilter.indexOf(32);
                            if (spaceIndex != -1 && taskFilter.length() > spaceIndex + 1) {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter.substring(0, spaceIndex), BattleMode.DEFAULT);
                                try {
                                    levelTaskIsFilteredBy = Integer.parseInt(taskFilter.substring(spaceIndex + 1));
                                } catch (NumberFormatException ex2) {
                                }
                            } else {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter, BattleMode.DEFAULT);
                            }
                        }
                        if (modeTaskIsFilteredBy != BattleMode.DEFAULT) {
                            if (modeTaskIsFilteredBy != battleMode) {
                                continue;
                            }
                        }
                        if (levelTaskIsFilteredBy != -1 && levelTaskIsFilteredBy > starLevel.ordinal() + 1) {
                            continue;
                        }
                        rewardActive = true;
                        break;
                    }
                    case BATTLE_WON_WITH_HERO_ROLE: {
                        final HeroRole expectedRole = AdNetwork.tryValueOf(HeroRole.class, task.getTaskData(), HeroRole.NONE);
                        // The role is compared with the passive of the unit's type.
                        if (expectedRole != HeroRole.NONE && UnitStats.getPassive(unitUsed.getUnitType()) == expectedRole) {
                            battleWinTaskMatchesUnit = true;
                        }
                        if (!battleWinTaskMatchesUnit) {
                            continue;
                        }
                        final String taskFilter = task.getTaskData2();
                        BattleMode modeTaskIsFilteredBy = BattleMode.DEFAULT;
                        int levelTaskIsFilteredBy = -1;
                        if (taskFilter != null && !taskFilter.isEmpty()) {
                            final int spaceIndex = taskFilter.indexOf(32);
                            if (spaceIndex != -1 && taskFilter.length() > spaceIndex + 1) {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter.substring(0, spaceIndex), BattleMode.DEFAULT);
                                try {
                                    levelTaskIsFilteredBy = Integer.parseInt(taskFilter.substring(spaceIndex + 1));
                                } catch (NumberFormatException ex3) {
                                }
                            } else {
                                modeTaskIsFilteredBy = AdNetwork.tryValueOf(BattleMode.class, taskFilter, BattleMode.DEFAULT);
                            }
                        }
                        if (modeTaskIsFilteredBy != BattleMode.DEFAULT) {
                            if (modeTaskIsFilteredBy != battleMode) {
                                continue;
                            }
                        }
                        if (levelTaskIsFilteredBy != -1 && levelTaskIsFilteredBy > starLevel.ordinal() + 1) {
                            continue;
                        }
                        rewardActive = true;
                        break;
                    }
                    default: {
                        // Other objective types cannot make a battle reward active.
                        continue;
                    }
                }
                // rewardActive is set only just before a break, so this returns at the first
                // matching task.
                if (rewardActive) {
                    return rewardActive;
                }
            }
        }
        return rewardActive;
    }
}
