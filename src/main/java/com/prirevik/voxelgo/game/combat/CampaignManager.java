/*
 * Applies the rules of campaign levels to a player: fighting a level, sweeping and raiding cleared
 * levels, deciding which levels are open, resetting elite tries, and computing gold, hero XP and
 * team XP for a level. A fought level goes through runCampaignBattle. A raid is planned by
 * buildRaidPlan and run by runRaidPlan, which for each planned level first charges tickets and
 * stamina through performRaid and then builds the outcome in buildRaidResult, which pays the
 * rewards through sweepCampaignLevel. All progress lives on the player: a per-level Counter (best
 * stars in level, wins at that star count in score, total wins in rank), temp counters keyed by
 * level key that count tries left, string counters and account flags. The static methods keep no
 * state of their own; the one instance field backs a stored list of fields read and written
 * through the two a methods, and a set of static getters return fixed lists of asset paths.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.campaign.CampaignLevelDrops;
import com.prirevik.voxelgo.game.data.campaign.CampaignLevelIndex;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.MiscItemType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements FieldQueue through its instance methods and constructor; every campaign method is
 * static and is used without an instance.
 */
public class CampaignManager implements com.helpshift.upload.queue.FieldQueue {
    /**
     * Store holding the field list under one fixed key; set once by the constructor and read and
     * written by both a methods.
     */
    private com.helpshift.platform.KeyValueStore storage;

    /**
     * Settles one fought level and returns the extra drops to show, which is an immutable empty
     * list on a loss. Stamina is checked against the full win cost before the lock check, so a
     * locked level with too little stamina reports NOT_ENOUGH_STAMINA rather than
     * CAMPAIGN_LEVEL_LOCKED. Prefetched rewards, heroes and gem values come from the caller and
     * are passed on as given; gold, raid tickets, the hero XP split, the experience pool and team
     * XP are computed here.
     */
    public static Collection<RewardDrop> runCampaignBattle(Player player, Random random, Guild guild, BattleMode battleMode, int areaIndex, int chapterIndex, CombatOutcome outcome, int stars, int staminaSpent, Collection<RewardDrop> prefetchRewards, Collection<UnitType> prefetchHeroes, int prefetchGemCost, int prefetchDiamondsToConvert, EventBonusManager eventBonusManager, List<UnitType> prefetchRewardPool) throws ClientErrorException {
        String levelKey = CampaignStats.getLevelKey(battleMode, areaIndex, chapterIndex);
        CampaignStats$CampaignLevelStats campaignLevelStats = CampaignStats.getLevelStats(battleMode);
        if (player.getResource(ResourceType.STAMINA) < campaignLevelStats.getStaminaCost(areaIndex, chapterIndex)) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_STAMINA);
        }
        // Every call that does not throw returns from inside this branch; falling past it means
        // the level is locked.
        if (isLevelUnlocked(player, battleMode, areaIndex, chapterIndex)) {
            // An elite level needs at least one try left in its temp counter; a win spends one
            // further down, a loss spends none.
            if (battleMode == BattleMode.CAMPAIGN_ELITE && player.getTempCounter(levelKey) == 0) {
                throw new ClientErrorException(ActionError.CAMPAIGN_ELITE_NO_MORE_CHANCES);
            }
            Counter levelCounter = player.getCounter(battleMode, areaIndex, chapterIndex);
            Collection<RewardDrop> rewards = Collections.emptyList();
            // Battle and kill totals grow on wins and losses alike; the kill total grows by the
            // staminaSpent argument, not by a count taken from the fight.
            player.setBattleCount(battleMode, player.getBattleCount(battleMode) + 1);
            player.setKills(battleMode, player.getKills(battleMode) + staminaSpent);
            if (outcome == CombatOutcome.WIN) {
                player.setBattlesWon(battleMode, player.getBattlesWon(battleMode) + 1);
                // Counter level keeps the best star count and score the number of wins at that
                // best. With level 2 and score 4: a 3-star win gives level 3 and score 1, a 2-star
                // win gives score 5, and a 1-star win leaves both unchanged. Rank counts every win
                // whatever the stars.
                int oldStars = levelCounter.getLevel();
                if (stars > oldStars) {
                    levelCounter.setLevel(stars);
                    levelCounter.setScore(1);
                } else if (stars == oldStars) {
                    levelCounter.setScore(levelCounter.getScore() + 1);
                }
                levelCounter.setRank(levelCounter.getRank() + 1);
                levelCounter.setTimestamp(TimeUtil.serverNow());
                // Prefetched rewards are granted on a win alone; the flag is set when none of them
                // carries a positive amount and cleared otherwise.
                giveLevelRewards(player, battleMode, areaIndex, chapterIndex, prefetchRewards, eventBonusManager);
                player.setAccountFlag(AccountFlag.NO_LOOT_LAST_BATTLE, !SupportUtils.hasPositiveReward(prefetchRewards));
                // Null or DEFAULT entries mark empty slots and are skipped both when counting
                // heroes and when paying them XP below.
                int heroCount = 0;
                for (UnitType hero : prefetchHeroes) {
                    if (!(hero == null || hero == UnitType.DEFAULT)) {
                        heroCount++;
                    }
                }
                // Integer division: 100 XP over 3 heroes gives 33 each and the remainder 1 is not
                // paid. Math.max keeps a team with no real hero from dividing by zero; in that
                // case the loop below pays nobody.
                int xpForEachHero = calcHeroXpForLevel(player, guild, battleMode, areaIndex, chapterIndex, eventBonusManager) / Math.max(1, heroCount);
                for (UnitType hero2 : prefetchHeroes) {
                    if (!(hero2 == null || hero2 == UnitType.DEFAULT)) {
                        HeroProgression.buyHeroExp(hero2, xpForEachHero, player, battleMode.name());
                    }
                }
                // One win counts as one success for gold; the gold drop is granted but not added
                // to the returned list.
                giveGoldReward(player, battleMode, areaIndex, chapterIndex, 1, eventBonusManager);
                rewards = new ArrayList(2);
                // A ticket roll of zero is left out of the returned list, so a win can return an
                // empty but mutable list.
                RewardDrop reward = giveRaidTicketReward(player, random, battleMode, areaIndex, chapterIndex, 1, eventBonusManager);
                if (reward.quantity > 0) {
                    rewards.add(reward);
                }
                // Elite wins spend one try and raise the elite usage counter; every win raises the
                // general usage counter.
                if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    player.decrementTempCounter(levelKey);
                    player.incrementStringCounter("campaign_elite_use");
                }
                player.incrementStringCounter("campaign_any_use");
            }
            // A loss still costs stamina, at the loss rate; the same amount then drives merchant
            // updates, the experience pool and team XP, so those grow on losses too.
            int totalStamina = outcome == CombatOutcome.WIN ? campaignLevelStats.getStaminaCost(areaIndex, chapterIndex) : campaignLevelStats.getLossStaminaCost(areaIndex, chapterIndex);
            ResourceHelper.burnResource(player, guild, totalStamina, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
            MerchantManager.updateMerchants(player, totalStamina);
            addExpPool(player, totalStamina);
            giveTeamXpReward(player, battleMode, areaIndex, chapterIndex, totalStamina, eventBonusManager);
            // Event processing runs for both outcomes and sees the prefetched heroes, gem cost,
            // diamonds and reward pool.
            EventRewards.processBattleResults(player, battleMode, outcome, prefetchHeroes, prefetchGemCost, prefetchDiamondsToConvert, prefetchRewardPool);
            if (outcome == CombatOutcome.WIN) {
                if (battleMode == BattleMode.CAMPAIGN_BASIC) {
                    // The area is reported 1-based, so area index 0 is recorded as 1 with a count
                    // of one level.
                    WarStatsTracker.recordEvent(player, FactionEventTaskType.NORMAL_CAMPAIGN_LEVELS, Integer.toString(areaIndex + 1), 1);
                } else if (battleMode == BattleMode.CAMPAIGN_ELITE) {
                    WarStatsTracker.recordEvent(player, FactionEventTaskType.ELITE_CAMPAIGN_LEVELS, Integer.toString(areaIndex + 1), 1);
                }
            }
            return rewards;
        }
        throw new ClientErrorException(ActionError.CAMPAIGN_LEVEL_LOCKED);
    }

    /**
     * Grants amountOfAttempts clears at once without a fight and returns the ticket drop, if any,
     * followed by the hero XP drop. It checks neither stamina, unlock state nor stars; within this
     * class it is reached through buildRaidResult, which runRaidPlan calls after performRaid has
     * charged the cost. Stars in the counter level never change here, while score and rank each
     * grow by the attempt count.
     */
    public static Collection<RewardDrop> sweepCampaignLevel(Player player, Guild guild, Random random, BattleMode battleMode, int areaIndex, int chapterIndex, int amountOfAttempts, Collection<RewardDrop> prefetchItemsHeroesAndGems, EventBonusManager eventBonusManager) {
        if (battleMode == BattleMode.CAMPAIGN_ELITE) {
            String levelKey = CampaignStats.getLevelKey(battleMode, areaIndex, chapterIndex);
            // An elite sweep asking for more tries than are left does nothing at all and returns
            // an empty immutable list, with no counters or rewards touched.
            if (player.getTempCounter(levelKey) < amountOfAttempts) {
                return Collections.emptyList();
            }
            // Usage counters, score and rank are raised by the whole attempt count in one step
            // rather than once per clear as in runCampaignBattle.
            player.setStringCounter("campaign_elite_use", player.getStringCounter("campaign_elite_use") + amountOfAttempts);
            player.setTempCounter(levelKey, player.getTempCounter(levelKey) - amountOfAttempts);
        }
        player.setStringCounter("campaign_any_use", player.getStringCounter("campaign_any_use") + amountOfAttempts);
        Counter levelCounter = player.getCounter(battleMode, areaIndex, chapterIndex);
        levelCounter.setScore(levelCounter.getScore() + amountOfAttempts);
        levelCounter.setRank(levelCounter.getRank() + amountOfAttempts);
        levelCounter.setTimestamp(TimeUtil.serverNow());
        // Gold is the single-clear reward times the attempt count; as in a battle it is granted
        // but not returned.
        giveGoldReward(player, battleMode, areaIndex, chapterIndex, amountOfAttempts, eventBonusManager);
        List<RewardDrop> rewards = new ArrayList(2);
        RewardDrop reward = giveRaidTicketReward(player, random, battleMode, areaIndex, chapterIndex, amountOfAttempts, eventBonusManager);
        if (reward.quantity > 0) {
            rewards.add(reward);
        }
        // Hero XP goes to the player as a HERO_XP resource instead of being split over heroes as
        // in a battle; for example 150 XP per clear over 4 attempts gives 600.
        RewardDrop heroXpReward = new RewardDrop();
        heroXpReward.resourceType = ResourceType.HERO_XP;
        heroXpReward.quantity = calcHeroXpForLevel(player, guild, battleMode, areaIndex, chapterIndex, eventBonusManager) * amountOfAttempts;
        AdNetwork.giveReward(player, heroXpReward, battleMode, eventBonusManager, true, false, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
        rewards.add(heroXpReward);
        // The level drops of all attempts arrive together in prefetchItemsHeroesAndGems and are
        // granted in one call.
        giveLevelRewards(player, battleMode, areaIndex, chapterIndex, prefetchItemsHeroesAndGems, eventBonusManager);
        // Faction events receive the attempt count as the amount, so a sweep of 4 counts like 4
        // wins of that area.
        if (battleMode == BattleMode.CAMPAIGN_BASIC) {
            WarStatsTracker.recordEvent(player, FactionEventTaskType.NORMAL_CAMPAIGN_LEVELS, Integer.toString(areaIndex + 1), amountOfAttempts);
        } else if (battleMode == BattleMode.CAMPAIGN_ELITE) {
            WarStatsTracker.recordEvent(player, FactionEventTaskType.ELITE_CAMPAIGN_LEVELS, Integer.toString(areaIndex + 1), amountOfAttempts);
        }
        return rewards;
    }

    /**
     * Pays calcLevelReward times success as GOLD, where success is the number of clears: 1 for a
     * battle and the attempt count for a sweep. Example: 250 gold per clear over 3 clears pays
     * 750.
     */
    private static RewardDrop giveGoldReward(Player player, BattleMode battleMode, int areaIndex, int chapterIndex, int success, EventBonusManager eventBonusManager) {
        RewardDrop goldReward = new RewardDrop();
        goldReward.resourceType = ResourceType.GOLD;
        goldReward.quantity = calcLevelReward(player, battleMode, areaIndex, chapterIndex, eventBonusManager) * success;
        AdNetwork.giveReward(player, goldReward, battleMode, eventBonusManager, true, false, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
        return goldReward;
    }

    /**
     * Rolls raid tickets once per success using two configured expressions and a fractional
     * remainder kept on the player as a float resource. Each roll evaluates the loot function with
     * A set to the current remainder and rounds it to whole tickets; the memory function then
     * computes the next remainder from A, the old remainder, and B, the tickets just given. The
     * remainder carries from roll to roll and from call to call through the stored resource.
     */
    public static RewardDrop giveRaidTicketReward(Player player, Random random, BattleMode battleMode, int areaIndex, int chapterIndex, int success, EventBonusManager eventBonusManager) {
        RewardDrop ticketReward = new RewardDrop();
        ticketReward.resourceType = ResourceType.RAID_TICKETS;
        float ticketRemainder = player.getResourceFloat(ResourceType.RAID_TICKETS);
        // The random source is set on the loot expression alone; the memory expression is
        // evaluated without one.
        org.pelritra.math.Expression ticketExpr = new org.pelritra.math.Expression(LootStats.getLootFunction(MiscItemType.RAID_TICKET));
        ticketExpr.setRandom(random);
        org.pelritra.math.Expression remainderExpr = new org.pelritra.math.Expression(LootStats.getMemoryFunction(MiscItemType.RAID_TICKET));
        for (int i = 0; i < success; i++) {
            // A variable is set only when the expression names it, so a function that ignores A or
            // B is evaluated as written.
            if (ticketExpr.variableNames().contains("A")) {
                ticketExpr.setVariable("A", ticketRemainder);
            }
            // Math.round on the result: 0.5 becomes 1 ticket and 0.49 becomes 0, so a roll can add
            // nothing to the quantity.
            int ticketResult = (int) Math.round(ticketExpr.evaluate());
            ticketReward.quantity += ticketResult;
            if (remainderExpr.variableNames().contains("A")) {
                remainderExpr.setVariable("A", ticketRemainder);
            }
            if (remainderExpr.variableNames().contains("B")) {
                remainderExpr.setVariable("B", ticketResult);
            }
            // The new remainder becomes the A of the next roll and, after the loop, the stored
            // value.
            ticketRemainder = (float) remainderExpr.evaluate();
        }
        // The total is granted before the remainder is stored. With success 0 no roll happens, a
        // zero-ticket drop is granted and the remainder read at the start is written back as it
        // was.
        AdNetwork.giveReward(player, ticketReward, battleMode, eventBonusManager, false, false, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
        player.setResourceFloat(ResourceType.RAID_TICKETS, ticketRemainder);
        return ticketReward;
    }

    /**
     * Grants a caller-supplied reward collection as given; no amounts are computed here.
     */
    private static void giveLevelRewards(Player player, BattleMode battleMode, int areaIndex, int chapterIndex, Collection<RewardDrop> prefetchItemsAndGems, EventBonusManager eventBonusManager) {
        AdNetwork.giveRewards(player, prefetchItemsAndGems, battleMode, eventBonusManager, true, false, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
    }

    /**
     * Scales a base amount by the player's integer team XP multiplier; callers pass stamina spent,
     * so 30 stamina at a multiplier of 2 gives 60 team XP.
     */
    public static int calcExpForLevels(Player player, BattleMode battleMode, int expPerLevel, EventBonusManager eventBonusManager) {
        return ItemUsage.getTeamXpMultiplier(player, battleMode, eventBonusManager) * expPerLevel;
    }

    /**
     * Team XP equals stamina spent times the multiplier; callers invoke it after wins, losses and
     * raids alike.
     */
    private static void giveTeamXpReward(Player player, BattleMode battleMode, int areaIndex, int chapterIndex, int staminaSpent, EventBonusManager eventBonusManager) {
        RewardDrop expReward = new RewardDrop();
        expReward.resourceType = ResourceType.TEAM_XP;
        expReward.quantity = calcExpForLevels(player, battleMode, staminaSpent, eventBonusManager);
        AdNetwork.giveReward(player, expReward, battleMode, eventBonusManager, false, false, battleMode.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
    }

    /**
     * Sums the gold of every enemy in the level's three stages, each at its stage's enemy level,
     * then applies in order the basic-mode resource bonus for the 1-based area, the prestige
     * border gold bonus and the integer double-gold multiplier. Each float step is cut to an int
     * before the next, so fractions are dropped twice. Example: a sum of 1000 with a 1.5 resource
     * bonus gives 1500, a border bonus of 0.25 gives 1875, and a multiplier of 2 gives 3750.
     */
    public static int calcLevelReward(Player player, BattleMode battleMode, int areaIndex, int chapterIndex, EventBonusManager eventBonusManager) {
        CampaignStats$CampaignLevelStats campaignLevelStats = CampaignStats.getLevelStats(battleMode);
        int rewardSum = 0;
        // A level is taken to have three stages, indices 0, 1 and 2, each with its own enemy level
        // and enemy list.
        for (int i = 0; i < 3; i++) {
            int enemyRewardLevel = campaignLevelStats.getEnemyLevel(areaIndex, chapterIndex, i);
            for (com.prirevik.voxelgo.game.data.campaign.RewardEntry stageEnemy : campaignLevelStats.getStageEnemies(areaIndex, chapterIndex, i)) {
                rewardSum += SupportUtils.getDungeonGoldFor(battleMode, stageEnemy.reward, enemyRewardLevel, stageEnemy.visible, eventBonusManager);
            }
        }
        // Modes other than CAMPAIGN_BASIC use a resource factor of 1.0; the border factor is 1.0
        // without border C and applies in every mode.
        return (int) ((int) (rewardSum * (battleMode == BattleMode.CAMPAIGN_BASIC ? CosmeticSets.getResourceBonusMultiplier(player, areaIndex + 1) : 1.0f)) * (CosmeticSets.isPortraitBorderC(player.getAvatar().borderType) ? 1.0f + CosmeticsStats.getPrestigeBorderGoldBonus() : 1.0f)) * ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager);
    }

    /**
     * Multiplies the level's base hero XP by the prestige border bonus, the basic-mode resource
     * bonus for the 1-based area, the guild campaign XP perk plus one (1.0 without a guild), the
     * event drop count for HERO_XP and the bonus hero XP multiplier, then rounds once at the end.
     * The campaign and level parameters are the area and chapter indices. Example: base 60, a
     * border factor of 1.25 and an event count of 2, with the other factors at 1, give 150.
     */
    public static int calcHeroXpForLevel(Player player, Guild playersGuild, BattleMode battleMode, int campaign, int level, EventBonusManager eventBonusManager) {
        return Math.round(CampaignStats.getLevelStats(battleMode).getExpReward(campaign, level) * (CosmeticSets.isPortraitBorderB(player.getAvatar().borderType) ? 1.0f + CosmeticsStats.getPrestigeBorderHeroXpBonus() : 1.0f) * (battleMode == BattleMode.CAMPAIGN_BASIC ? CosmeticSets.getResourceBonusMultiplier(player, campaign + 1) : 1.0f) * (playersGuild != null ? GuildPerkStats.getValue(GuildPerk.BONUS_CAMPAIGN_XP, playersGuild.getStat(GuildPerk.BONUS_CAMPAIGN_XP)) + 1.0f : 1.0f) * eventBonusManager.getDungeonDropCount(battleMode, ResourceType.HERO_XP) * ItemUsage.getBonusHeroXpMultiplier(player, battleMode, eventBonusManager));
    }

    /**
     * Validates and charges a raid of raidAttempts clears on one level and returns the stamina
     * spent; it pays no loot, which buildRaidResult and sweepCampaignLevel handle. Checks run in
     * this order: raid tickets, stamina for all attempts, VIP multi-raid when there is more than
     * one attempt, elite tries left, then stars; the first failing check throws before anything is
     * charged. Example: a cost of 6 and 5 attempts need 30 stamina and 5 tickets.
     */
    public static int performRaid(Player player, Guild guild, BattleMode campaignType, int areaIndex, int chapterIndex, int raidAttempts, EventBonusManager eventBonusManager) throws ClientErrorException {
        int totalStaminaCost = CampaignStats.getLevelStats(campaignType).getStaminaCost(areaIndex, chapterIndex) * raidAttempts;
        String levelKey = CampaignStats.getLevelKey(campaignType, areaIndex, chapterIndex);
        // The ticket check is waived when the guild has the raid ticket perk or the player has VIP
        // free raids; the same test decides below whether tickets are burned.
        if (player.getResource(ResourceType.RAID_TICKETS) < raidAttempts && !SupportUtils.hasRaidTicketPerk(guild) && !VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS)) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_RAID_TICKETS);
        } else if (player.getResource(ResourceType.STAMINA) < totalStaminaCost) {
            throw new ClientErrorException(ActionError.NOT_ENOUGH_STAMINA);
        } else if (raidAttempts <= 1 || player.getVipLevel() >= VIPStats.findFirstLevel(BonusType.MULTI_RAID)) {
            // Elite tries are checked here but not spent; sweepCampaignLevel spends them when the
            // result is built.
            if (campaignType == BattleMode.CAMPAIGN_ELITE && player.getTempCounter(levelKey) < raidAttempts) {
                throw new ClientErrorException(ActionError.CAMPAIGN_ELITE_NO_MORE_CHANCES);
            } else if (player.getCounter(campaignType, areaIndex, chapterIndex).getLevel() >= 3 || player.hasAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED)) {
                // Reaching this point needs three or more stars on the level or the account flag
                // that opens the whole campaign; isLevelUnlocked is not consulted.
                if (!SupportUtils.hasRaidTicketPerk(guild) && !VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS)) {
                    ResourceHelper.burnResource(player, ResourceType.RAID_TICKETS, (long) raidAttempts, new String[]{campaignType.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex)});
                }
                // The stamina total feeds merchants, the experience pool and team XP the same way
                // a fought battle does.
                ResourceHelper.burnResource(player, guild, (long) totalStaminaCost, campaignType.name(), Integer.toString(areaIndex), Integer.toString(chapterIndex));
                MerchantManager.updateMerchants(player, totalStaminaCost);
                addExpPool(player, totalStaminaCost);
                giveTeamXpReward(player, campaignType, areaIndex, chapterIndex, totalStaminaCost, eventBonusManager);
                return totalStaminaCost;
            } else {
                throw new ClientErrorException(ActionError.CAMPAIGN_LEVEL_RAID_LOCKED);
            }
        } else {
            throw new ClientErrorException(ActionError.FEATURE_NOT_UNLOCKED);
        }
    }

    /**
     * Runs each entry of a plan from buildRaidPlan, where type is the mode, min the area, max the
     * chapter and weight the attempt count. Each entry is charged by performRaid before its result
     * is built and paid; if an entry throws, earlier entries stay charged and paid and the
     * exception leaves the method. The LOOT seed is reset after all entries have run.
     */
    public static List<RaidCampaign> runRaidPlan(PlayerData playerData, Guild guild, RewardGroup planToRun, EventBonusManager eventBonusManager) throws ClientErrorException {
        List<RaidCampaign> raid = new ArrayList<>();
        for (RewardItem item : planToRun.entries) {
            performRaid(playerData, guild, item.type, item.min, item.max, item.weight, eventBonusManager);
            // Each entry gets a fresh list to receive its outcome copies.
            raid.add(buildRaidResult(playerData, item.type, item.min, item.max, eventBonusManager, item.weight, new ArrayList()));
        }
        playerData.resetSeed(LootSource.LOOT);
        return raid;
    }

    /**
     * Returns the diamond cost of the next elite reset for this level, computed from the number of
     * resets already used; it is the same amount resetEliteLevel burns.
     */
    public static int getEliteResets(Player player, int areaIndex, int chapterIndex) {
        return CampaignStats.getEliteResetCost(player.getStringCounter(CampaignStats.getEliteResetKey(areaIndex, chapterIndex)));
    }

    /**
     * Buys back the elite tries of one level with diamonds, limited per day.
     */
    public static void resetEliteLevel(Player player, int areaIndex, int chapterIndex) throws ClientErrorException {
        String utilityResetKey = CampaignStats.getEliteResetKey(areaIndex, chapterIndex);
        String eliteLevelKey = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, areaIndex, chapterIndex);
        int resets = player.getStringCounter(utilityResetKey);
        // The used reset count is checked against the daily maximum; reaching it throws before any
        // diamonds are burned.
        if (resets >= DailyLimits.getMaxDailyUses(player, utilityResetKey)) {
            throw new ClientErrorException(ActionError.CAMPAIGN_ELITE_NO_RESETS_LEFT);
        }
        // The cost uses the count before this reset, so the first reset pays getEliteResetCost(0)
        // and the second getEliteResetCost(1).
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, CampaignStats.getEliteResetCost(resets), new String[]{"reset elite level"});
        // Tries are set to the daily value rather than added, so any tries left over are not
        // stacked on top.
        player.setTempCounter(eliteLevelKey, DailyLimits.getDailyCategory(player, eliteLevelKey));
        player.incrementStringCounter(utilityResetKey);
    }

    /**
     * A level with no counter yet counts as zero stars.
     */
    public static int getStars(Player player, BattleMode battleMode, int areaIndex, int chapterIndex) {
        Counter levelCounter = player.getCounter(battleMode, areaIndex, chapterIndex);
        if (levelCounter == null) {
            return 0;
        }
        return levelCounter.getLevel();
    }

    /**
     * True for UNLOCKED alone; every other status, including the elite-specific ones, counts as
     * closed.
     */
    public static boolean isLevelUnlocked(Player player, BattleMode battleMode, int areaIndex, int chapterIndex) {
        return getUnlockStatus(player, battleMode, areaIndex, chapterIndex) == LevelStatus.UNLOCKED;
    }

    /**
     * Returns a LevelStatus code from checks taken in order, so the first matching reason is the
     * one reported. Areas outside the content range stay locked even with the campaign-unlocked
     * flag, which opens every later check; basic levels need their area unlocked, and elite levels
     * need the elite feature plus at least one star on the same basic level. Past those checks
     * area 0 chapter 0 is open, and any other level needs stars on the level before it.
     */
    private static int getUnlockStatus(Player player, BattleMode battleMode, int areaIndex, int chapterIndex) {
        // Area 0 needs no unlock feature; any other area needs one for its index, and every area
        // must be below the content's max chapter count.
        if ((areaIndex != 0 && UnlockFeature.fromRequiredLevel(areaIndex) == null) || areaIndex >= ContentHelper.getContentStats().getMaxChapter()) {
            return LevelStatus.LOCKED;
        }
        if (player.hasAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED)) {
            return LevelStatus.UNLOCKED;
        }
        if (battleMode == BattleMode.CAMPAIGN_BASIC && !UnlockableStats.isUnlockedById(player, areaIndex)) {
            return LevelStatus.LOCKED;
        }
        if (battleMode == BattleMode.CAMPAIGN_ELITE && !UnlockableStats.isUnlocked(UnlockFeature.CAMPAIGN_ELITE, player)) {
            return LevelStatus.ELITE_LOCKED;
        }
        if (battleMode == BattleMode.CAMPAIGN_ELITE && getStars(player, BattleMode.CAMPAIGN_BASIC, areaIndex, chapterIndex) == 0) {
            return LevelStatus.ELITE_NEEDS_BASIC;
        }
        if (areaIndex == 0 && chapterIndex == 0) {
            return LevelStatus.UNLOCKED;
        }
        CampaignStats$CampaignLevelStats campaignLevelStats = CampaignStats.getLevelStats(battleMode);
        // Previous level: chapter 0 steps back to the last chapter of the previous area, so area 2
        // chapter 0 looks at area 1 chapter stageCount(1) - 1; any other chapter looks at the one
        // before it in the same area. Area 0 chapter 0 returned above and never reaches this step.
        int previousAreaIndex = chapterIndex == 0 ? areaIndex - 1 : areaIndex;
        int previousChapterIndex = (chapterIndex == 0 ? campaignLevelStats.getStageCount(previousAreaIndex) : chapterIndex) - 1;
        if (battleMode == BattleMode.CAMPAIGN_ELITE) {
            // elite levels only depend on the previous major stage
            while (!campaignLevelStats.isMajorStage(previousAreaIndex, previousChapterIndex)) {
                // Walks back one chapter at a time until a major stage is found, crossing to the
                // previous area's last chapter at chapter 0; for example, from area 1 chapter 0 it
                // moves to area 0 chapter stageCount(0) - 1.
                if (previousChapterIndex == 0) {
                    previousAreaIndex--;
                }
                if (previousChapterIndex == 0) {
                    previousChapterIndex = campaignLevelStats.getStageCount(previousAreaIndex);
                }
                previousChapterIndex--;
            }
        }
        // Any stars at all on that earlier level open this one.
        return getStars(player, battleMode, previousAreaIndex, previousChapterIndex) == 0 ? LevelStatus.PREREQUISITE_INCOMPLETE : LevelStatus.UNLOCKED;
    }

    /**
     * Picks the level to show next: the first unbeaten level in an unlocked area, or the level
     * after the last beaten one. A level counts as beaten when its counter rank, the total wins,
     * is above zero, and in elite mode non-major chapters are skipped. Example: with 5 chapters in
     * an unlocked area 0 and chapters 0 and 1 beaten, the scan stops at chapter 2 and returns area
     * 0 chapter 2.
     */
    public static RewardEntry findNextLevel(Player player, BattleMode battleMode) {
        CampaignStats$CampaignLevelStats campaignLevelStats = CampaignStats.getLevelStats(battleMode);
        int maxAreas = campaignLevelStats.getNumLevels();
        int unbeatenLevel = -1;
        int highestUnlockedLevel = 0;
        int areaIndex = 0;
        int lastBeatenLevel = -1;
        int lastBeatenArea = 0;
        // find the last beaten level and the first unbeaten one in an unlocked area
        search:
        while (true) {
            // When every area has been scanned without finding an open unbeaten level, the area
            // index goes back to 0 and unbeatenLevel stays -1; the steps below then work from the
            // last beaten level.
            if (areaIndex >= maxAreas) {
                areaIndex = 0;
                break;
            }
            int maxChapters = campaignLevelStats.getStageCount(areaIndex);
            for (int chapterIndex = 0; chapterIndex < maxChapters; chapterIndex++) {
                Counter levelCounter = player.getCounter(battleMode, areaIndex, chapterIndex);
                if (campaignLevelStats.isMajorStage(areaIndex, chapterIndex) || battleMode != BattleMode.CAMPAIGN_ELITE) {
                    if (levelCounter.getRank() > 0) {
                        lastBeatenArea = areaIndex;
                        lastBeatenLevel = chapterIndex;
                    } else if (UnlockableStats.isUnlockedById(player, areaIndex)) {
                        // An unbeaten level in a locked area does not stop the scan, so beaten
                        // levels found later still move the last-beaten marker.
                        unbeatenLevel = chapterIndex;
                        break search;
                    }
                }
            }
            areaIndex++;
        }
        // After the last chapter of an area is beaten, the next area is chosen at chapter 0 if it
        // is unlocked; if it is not, the result stays on the last beaten level. Example: all 5
        // chapters of area 0 beaten and area 1 locked give area 0 chapter 4.
        if (lastBeatenLevel == campaignLevelStats.getStageCount(lastBeatenArea) - 1) {
            areaIndex = lastBeatenArea + 1;
            if (!UnlockableStats.isUnlockedById(player, areaIndex)) {
                highestUnlockedLevel = lastBeatenLevel;
                areaIndex = lastBeatenArea;
            }
        } else {
            highestUnlockedLevel = unbeatenLevel;
        }
        // Past the last area the result is clamped to the last area, with a chapter equal to its
        // stage count, one past its last chapter index.
        if (areaIndex >= maxAreas) {
            areaIndex = maxAreas - 1;
            highestUnlockedLevel = campaignLevelStats.getStageCount(areaIndex);
        }
        // The entry is built from the mode, the chosen area and the chosen chapter.
        return new RewardEntry(battleMode, areaIndex, highestUnlockedLevel);
    }

    /**
     * Builds the per-attempt outcomes shown for one raided level and grants its rewards by calling
     * sweepCampaignLevel once for all attempts. Drops are rolled per attempt from
     * CampaignLevelDrops for the game's current user and guild, and the sum over all attempts is
     * what sweepCampaignLevel grants. Besides filling raidOutcome.outcomes, it appends a copy of
     * each outcome to the caller's outcomes list, and raid tickets are spread over those copies.
     */
    private static RaidCampaign buildRaidResult(PlayerData playerData, BattleMode campaignType, int areaIndex, int chapterIndex, EventBonusManager eventBonusManager, int attempts, List<RaidOutcome> outcomes) {
        RaidCampaign raidOutcome = new RaidCampaign();
        raidOutcome.campaignType = campaignType;
        // The chapter field receives the area index and the level field the chapter index.
        raidOutcome.chapter = areaIndex;
        raidOutcome.level = chapterIndex;
        CampaignLevelDrops levelDrops = new CampaignLevelDrops(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), campaignType, areaIndex, chapterIndex, eventBonusManager);
        List<RewardDrop> originalRewards = new ArrayList<>();
        // Team XP shown per attempt is the stamina cost times the larger of the event drop count
        // and the team XP multiplier; a cost of 6, an event count of 1 and a multiplier of 2 give
        // 12. Gold shown per attempt is one clear's calcLevelReward, the same for every attempt.
        int teamExp = CampaignStats.getLevelStats(campaignType).getStaminaCost(areaIndex, chapterIndex) * Math.max(eventBonusManager.getDungeonDropCount(campaignType, ResourceType.TEAM_XP), ItemUsage.getTeamXpMultiplier(playerData, campaignType, eventBonusManager));
        int gold = calcLevelReward(SupportUtils.game.getUser(), campaignType, areaIndex, chapterIndex, eventBonusManager);
        for (int i = 0; i < attempts; i++) {
            // Each attempt takes the current drops, applies bonuses, adds them into the running
            // total in originalRewards and clears the drops with reset before the next attempt.
            List<RewardDrop> levelDrop = levelDrops.getRewards();
            levelDrops.applyRewardBonuses();
            AdNetwork.mergeRewards(originalRewards, levelDrop);
            RaidOutcome raidLevelOutcome = new RaidOutcome();
            raidLevelOutcome.expEarned = teamExp;
            raidLevelOutcome.goldEarned = gold;
            raidLevelOutcome.loot.addAll(levelDrop);
            // The flag is rewritten on every attempt, so it ends up reflecting the last attempt's
            // drops.
            playerData.setAccountFlag(AccountFlag.NO_LOOT_LAST_BATTLE, !SupportUtils.hasPositiveReward(levelDrop));
            // Memory changes are drained per attempt, so each outcome carries only the changes
            // made since the previous drain; the copies built below carry none.
            raidLevelOutcome.memoryChanges.addAll(playerData.drainMemoryChanges());
            raidOutcome.outcomes.add(raidLevelOutcome);
            RaidOutcome outcomeCopy = new RaidOutcome();
            outcomeCopy.expEarned = teamExp;
            outcomeCopy.goldEarned = gold;
            outcomeCopy.loot.addAll(levelDrop);
            outcomes.add(outcomeCopy);
            levelDrops.reset();
        }
        // Outcomes that have not yet received a ticket; each gets at most one ticket marker until
        // all have one.
        List<RaidOutcome> ticketLoot = new ArrayList<>(outcomes);
        List<RewardDrop> bonuses = new ArrayList<>();
        // Ticket placement uses the shared random, while ticket amounts come from the player's
        // seeded LOOT random passed to the sweep.
        Random rand = RandomUtil.getSharedRandom();
        RewardDrop tempRaidTicket = new RewardDrop();
        tempRaidTicket.resourceType = ResourceType.RAID_TICKETS;
        // The marker's quantity is the event drop count for raid tickets, and the same object is
        // added to every outcome it is given to.
        tempRaidTicket.quantity = eventBonusManager.getDungeonDropCount(campaignType, ResourceType.RAID_TICKETS);
        // Every drop returned by the sweep is listed in bonusItems whatever its type.
        for (RewardDrop drop : sweepCampaignLevel(playerData, SupportUtils.game.getGuild(), playerData.getSeedRandom(LootSource.LOOT), campaignType, areaIndex, chapterIndex, attempts, originalRewards, eventBonusManager)) {
            raidOutcome.bonusItems.add(drop);
            if (drop.resourceType == ResourceType.RAID_TICKETS) {
                // spread the tickets over the outcomes, one per outcome while any are left
                for (int j = 0; j < drop.quantity; j++) {
                    if (!ticketLoot.isEmpty()) {
                        int ticketOutcomeIndex = rand.nextInt(ticketLoot.size());
                        ticketLoot.get(ticketOutcomeIndex).loot.add(tempRaidTicket);
                        ticketLoot.remove(ticketOutcomeIndex);
                    } else {
                        outcomes.get(rand.nextInt(outcomes.size())).loot.add(drop);
                    }
                }
            } else {
                bonuses.add(drop);
            }
        }
        raidOutcome.specialEvents.b = eventBonusManager.collectTrackedTimes(raidOutcome.specialEvents.c);
        return raidOutcome;
    }

    /**
     * Plans a raid on each level that drops the given item and qualifies: unlocked, with tries
     * left in its temp counter, and at exactly three stars. Each entry raids all remaining tries;
     * index gains the tries and total the stamina. Example: one level with 3 tries at cost 6 and
     * another with 2 tries at cost 8 add 5 to index and 34 to total. The entries list is created
     * when the first level qualifies.
     */
    public static RewardGroup buildRaidPlan(Player player, LootItemKind item) {
        RewardGroup result = new RewardGroup();
        Collection<RewardEntry> levels = CampaignLevelIndex.getLevelsDroppingItem(item);
        for (RewardEntry level : levels) {
            // In these entries amount holds the area index and level the chapter index.
            if (isLevelUnlocked(player, level.type, level.amount, level.level)) {
                BattleMode mode = level.type;
                int areaIndex = level.amount;
                int levelIndex = level.level;
                // The temp counter gives the tries left for every mode, not only elite; a level
                // with none is skipped.
                int numAttempts = player.getTempCounter(CampaignStats.getLevelKey(mode, areaIndex, levelIndex));
                if (numAttempts > 0) {
                    Counter counter = player.getCounter(mode, areaIndex, levelIndex);
                    // Needs exactly three stars, with a null counter counting as zero; levels
                    // opened by the campaign-unlocked flag alone are not planned here.
                    if ((counter == null ? 0 : counter.getLevel()) == 3) {
                        RewardItem planItem = new RewardItem();
                        planItem.type = level.type;
                        planItem.min = level.amount;
                        planItem.max = level.level;
                        planItem.weight = numAttempts;
                        if (result.entries == null) {
                            result.entries = new ArrayList();
                        }
                        result.entries.add(planItem);
                        result.index += numAttempts;
                        result.total = (CampaignStats.getLevelStats(planItem.type).getStaminaCost(planItem.min, planItem.max) * numAttempts) + result.total;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds stamina times the per-stamina pool rate for the player's raw team level to the
     * experience pool kept as an account flag value; a rate of 2 and 30 stamina add 60.
     */
    private static void addExpPool(Player player, int stamina) {
        AccountFlag flag = AccountFlag.CAMPAIGN_EXP_POOL;
        player.setAccountFlagValue(flag, player.getAccountFlagValue(flag) + (TeamLevelStats.getPoolExpPerStamina(player.getTeamLevelRaw()) * stamina));
    }

    /**
     * A level is valid here when it is a major stage of its mode.
     */
    public static boolean isValidLevel(BattleMode battleMode, int areaIndex, int chapterIndex) {
        return CampaignStats.getLevelStats(battleMode).isMajorStage(areaIndex, chapterIndex);
    }

    /**
     * Each node getter builds a new list on every call, so a caller may change the result without
     * affecting later calls; entries keep the order written, repeats included. These base lists
     * use the base/campaign prefix.
     */
    public static ArrayList<String> getDwarfNodes() {
        ArrayList<String> dwarfNodes = new ArrayList<>();
        dwarfNodes.add("base/campaign/Dwarf_Node1");
        dwarfNodes.add("base/campaign/Dwarf_Node2");
        dwarfNodes.add("base/campaign/Dwarf_Node3");
        dwarfNodes.add("base/campaign/Dwarf_Node4");
        dwarfNodes.add("base/campaign/Dwarf_Node5");
        dwarfNodes.add("base/campaign/Dwarf_Node6");
        dwarfNodes.add("base/campaign/Dwarf_Node7");
        return dwarfNodes;
    }

    public static ArrayList<String> getTitanNodes() {
        ArrayList<String> titanNodes = new ArrayList<>();
        titanNodes.add("base/campaign/Titan_Node1");
        titanNodes.add("base/campaign/Titan_Node2");
        titanNodes.add("base/campaign/Titan_Node3");
        titanNodes.add("base/campaign/Titan_Node4");
        titanNodes.add("base/campaign/Titan_Node5");
        titanNodes.add("base/campaign/Titan_Node6");
        titanNodes.add("base/campaign/Titan_Node7");
        return titanNodes;
    }

    /**
     * The order starts with Node6 and puts Node1 sixth; callers that pick by position get this
     * order, not numeric order.
     */
    public static ArrayList<String> getElementalNodes() {
        ArrayList<String> elementalNodes = new ArrayList<>();
        elementalNodes.add("base/campaign/Elemental_Node6");
        elementalNodes.add("base/campaign/Elemental_Node2");
        elementalNodes.add("base/campaign/Elemental_Node3");
        elementalNodes.add("base/campaign/Elemental_Node4");
        elementalNodes.add("base/campaign/Elemental_Node5");
        elementalNodes.add("base/campaign/Elemental_Node1");
        elementalNodes.add("base/campaign/Elemental_Node7");
        return elementalNodes;
    }

    /**
     * This and most later lists use the doubled external_campaign prefix.
     */
    public static ArrayList<String> getHumanNodes() {
        ArrayList<String> humanNodes = new ArrayList<>();
        humanNodes.add("external_campaign/external_campaign/Human_Node1");
        humanNodes.add("external_campaign/external_campaign/Human_Node2");
        humanNodes.add("external_campaign/external_campaign/Human_Node3");
        humanNodes.add("external_campaign/external_campaign/Human_Node4");
        humanNodes.add("external_campaign/external_campaign/Human_Node5");
        humanNodes.add("external_campaign/external_campaign/Human_Node6");
        humanNodes.add("external_campaign/external_campaign/Human_Node7");
        return humanNodes;
    }

    public static ArrayList<String> getElfNodes() {
        ArrayList<String> elfNodes = new ArrayList<>();
        elfNodes.add("external_campaign/external_campaign/Elf_Node1");
        elfNodes.add("external_campaign/external_campaign/Elf_Node2");
        elfNodes.add("external_campaign/external_campaign/Elf_Node3");
        elfNodes.add("external_campaign/external_campaign/Elf_Node4");
        elfNodes.add("external_campaign/external_campaign/Elf_Node5");
        elfNodes.add("external_campaign/external_campaign/Elf_Node6");
        elfNodes.add("external_campaign/external_campaign/Elf_Node7");
        return elfNodes;
    }

    public static ArrayList<String> getBeastNodes() {
        ArrayList<String> beastNodes = new ArrayList<>();
        beastNodes.add("external_campaign/external_campaign/Beast_Node1");
        beastNodes.add("external_campaign/external_campaign/Beast_Node2");
        beastNodes.add("external_campaign/external_campaign/Beast_Node3");
        beastNodes.add("external_campaign/external_campaign/Beast_Node4");
        beastNodes.add("external_campaign/external_campaign/Beast_Node5");
        beastNodes.add("external_campaign/external_campaign/Beast_Node6");
        beastNodes.add("external_campaign/external_campaign/Beast_Node7");
        return beastNodes;
    }

    public static ArrayList<String> getIslandNodes() {
        ArrayList<String> islandNodes = new ArrayList<>();
        islandNodes.add("external_campaign/external_campaign/Island_Node1");
        islandNodes.add("external_campaign/external_campaign/Island_Node2");
        islandNodes.add("external_campaign/external_campaign/Island_Node3");
        islandNodes.add("external_campaign/external_campaign/Island_Node4");
        islandNodes.add("external_campaign/external_campaign/Island_Node5");
        islandNodes.add("external_campaign/external_campaign/Island_Node6");
        islandNodes.add("external_campaign/external_campaign/Island_Node7");
        return islandNodes;
    }

    /**
     * Holds the seven paths of getBeastNodes in a different order.
     */
    public static ArrayList<String> getBeastNodesVariant() {
        ArrayList<String> beastNodesVariant = new ArrayList<>();
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node4");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node5");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node2");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node7");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node6");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node1");
        beastNodesVariant.add("external_campaign/external_campaign/Beast_Node3");
        return beastNodesVariant;
    }

    public static ArrayList<String> getGhostNodes() {
        ArrayList<String> ghostNodes = new ArrayList<>();
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node1");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node2");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node3");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node4");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node5");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node6");
        ghostNodes.add("external_campaign/external_campaign/Ghost_Node7");
        return ghostNodes;
    }

    public static ArrayList<String> getDesertNodes() {
        ArrayList<String> desertNodes = new ArrayList<>();
        desertNodes.add("external_campaign/external_campaign/Desert_Node1");
        desertNodes.add("external_campaign/external_campaign/Desert_Node2");
        desertNodes.add("external_campaign/external_campaign/Desert_Node3");
        desertNodes.add("external_campaign/external_campaign/Desert_Node4");
        desertNodes.add("external_campaign/external_campaign/Desert_Node5");
        desertNodes.add("external_campaign/external_campaign/Desert_Node6");
        desertNodes.add("external_campaign/external_campaign/Desert_Node7");
        return desertNodes;
    }

    public static ArrayList<String> getHappyNodes() {
        ArrayList<String> happyNodes = new ArrayList<>();
        happyNodes.add("external_campaign/external_campaign/Happy_Node1");
        happyNodes.add("external_campaign/external_campaign/Happy_Node2");
        happyNodes.add("external_campaign/external_campaign/Happy_Node3");
        happyNodes.add("external_campaign/external_campaign/Happy_Node4");
        happyNodes.add("external_campaign/external_campaign/Happy_Node5");
        happyNodes.add("external_campaign/external_campaign/Happy_Node6");
        happyNodes.add("external_campaign/external_campaign/Happy_Node7");
        return happyNodes;
    }

    public static ArrayList<String> getAtlantarcticaNodes() {
        ArrayList<String> atlantarcticaNodes = new ArrayList<>();
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node1");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node2");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node3");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node4");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node5");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node6");
        atlantarcticaNodes.add("external_campaign/external_campaign/Atlantarctica_Node7");
        return atlantarcticaNodes;
    }

    public static ArrayList<String> getAshenKingdomNodes() {
        ArrayList<String> ashenKingdomNodes = new ArrayList<>();
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node1");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node2");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node3");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node4");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node5");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node6");
        ashenKingdomNodes.add("external_campaign/external_campaign/AshenKingdom_Node7");
        return ashenKingdomNodes;
    }

    public static ArrayList<String> getCavernNodes() {
        ArrayList<String> cavernNodes = new ArrayList<>();
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node1");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node2");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node3");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node4");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node5");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node6");
        cavernNodes.add("external_campaign/external_campaign/Caverns_Node7");
        return cavernNodes;
    }

    /**
     * Same entries in the same order as getDesertNodes.
     */
    public static ArrayList<String> getDesertNodesCopy() {
        ArrayList<String> desertNodesCopy = new ArrayList<>();
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node1");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node2");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node3");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node4");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node5");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node6");
        desertNodesCopy.add("external_campaign/external_campaign/Desert_Node7");
        return desertNodesCopy;
    }

    public static ArrayList<String> getWildWestNodes() {
        ArrayList<String> wildWestNodes = new ArrayList<>();
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node4");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node5");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node3");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node6");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node2");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node7");
        wildWestNodes.add("external_campaign/external_campaign/WildWest_Node1");
        return wildWestNodes;
    }

    public static ArrayList<String> getDungeonNodes() {
        ArrayList<String> dungeonNodes = new ArrayList<>();
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node1");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node3");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node2");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node4");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node5");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node6");
        dungeonNodes.add("external_campaign/external_campaign/Dungeon_Node7");
        return dungeonNodes;
    }

    public static ArrayList<String> getAirshipNodes() {
        ArrayList<String> AirshipNodes = new ArrayList<>();
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node2");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node3");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node2");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node4");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node5");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node6");
        AirshipNodes.add("external_campaign/external_campaign/Airship_Node7");
        return AirshipNodes;
    }

    /**
     * Fourteen entries: the seven base Titan paths, then Node8 to Node14 under the external
     * prefix.
     */
    public static ArrayList<String> getTitanNodesExtended() {
        ArrayList<String> titanNodesExtended = new ArrayList<>();
        titanNodesExtended.add("base/campaign/Titan_Node1");
        titanNodesExtended.add("base/campaign/Titan_Node2");
        titanNodesExtended.add("base/campaign/Titan_Node3");
        titanNodesExtended.add("base/campaign/Titan_Node4");
        titanNodesExtended.add("base/campaign/Titan_Node5");
        titanNodesExtended.add("base/campaign/Titan_Node6");
        titanNodesExtended.add("base/campaign/Titan_Node7");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node8");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node9");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node10");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node11");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node12");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node13");
        titanNodesExtended.add("external_campaign/external_campaign/Titan_Node14");
        return titanNodesExtended;
    }

    /**
     * Ten nodes in numeric order; most later lists also hold ten entries, some with nodes
     * repeated.
     */
    public static ArrayList<String> getGreeceNodes() {
        ArrayList<String> GreeceNodes = new ArrayList<>();
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node1");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node2");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node3");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node4");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node5");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node6");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node7");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node8");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node9");
        GreeceNodes.add("external_campaign/external_campaign/Greece_Node10");
        return GreeceNodes;
    }

    /**
     * The seven entries of getBeastNodesVariant followed by Node5, Node2 and Node7 once more.
     */
    public static ArrayList<String> getBeastNodesExtended() {
        ArrayList<String> BeastNodesExtended = new ArrayList<>();
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node4");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node5");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node2");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node7");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node6");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node1");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node3");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node5");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node2");
        BeastNodesExtended.add("external_campaign/external_campaign/Beast_Node7");
        return BeastNodesExtended;
    }

    public static ArrayList<String> getLabyrinthNodes() {
        ArrayList<String> LabyrinthNodes = new ArrayList<>();
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node1");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node2");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node3");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node4");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node5");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node6");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node7");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node8");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node9");
        LabyrinthNodes.add("external_campaign/external_campaign/Labyrinth_Node10");
        return LabyrinthNodes;
    }

    public static ArrayList<String> getHappyNodesExtended() {
        ArrayList<String> HappyNodesExtended = new ArrayList<>();
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node1");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node2");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node6");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node3");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node4");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node5");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node1");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node6");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node7");
        HappyNodesExtended.add("external_campaign/external_campaign/Happy_Node1");
        return HappyNodesExtended;
    }

    public static ArrayList<String> getDruidForestNodes() {
        ArrayList<String> DruidForestNodes = new ArrayList<>();
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node1");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node2");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node3");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node4");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node5");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node6");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node7");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node8");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node9");
        DruidForestNodes.add("external_campaign/external_campaign/DruidForest_Node10");
        return DruidForestNodes;
    }

    /**
     * Same entries in the same order as getGreeceNodes.
     */
    public static ArrayList<String> getGreeceNodesCopy() {
        ArrayList<String> GreeceNodesCopy = new ArrayList<>();
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node1");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node2");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node3");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node4");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node5");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node6");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node7");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node8");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node9");
        GreeceNodesCopy.add("external_campaign/external_campaign/Greece_Node10");
        return GreeceNodesCopy;
    }

    /**
     * Node numbers here skip 5, 7 and 9 to 11.
     */
    public static ArrayList<String> getLibraryNodes() {
        ArrayList<String> LibraryNodes = new ArrayList<>();
        LibraryNodes.add("external_campaign/external_campaign/Library_Node1");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node2");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node3");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node4");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node6");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node8");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node12");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node13");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node14");
        LibraryNodes.add("external_campaign/external_campaign/Library_Node15");
        return LibraryNodes;
    }

    public static ArrayList<String> getAshenKingdomNodesCopy() {
        ArrayList<String> AshenKingdomNodesCopy = new ArrayList<>();
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node3");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node2");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node1");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node4");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node5");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node7");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node6");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node2");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node5");
        AshenKingdomNodesCopy.add("external_campaign/external_campaign/AshenKingdom_Node1");
        return AshenKingdomNodesCopy;
    }

    public static ArrayList<String> getEmberCastleNodes() {
        ArrayList<String> EmberCastleNodes = new ArrayList<>();
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode1");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode2");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode3");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode4");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode5");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode6");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode7");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode8");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode9");
        EmberCastleNodes.add("external_campaign/external_campaign/EmberCastleNode10");
        return EmberCastleNodes;
    }

    public static ArrayList<String> getEmberCastleNodesCopy() {
        ArrayList<String> EmberCastleNodesCopy = new ArrayList<>();
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode8");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode9");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode10");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode1");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode2");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode4");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode5");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode3");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode6");
        EmberCastleNodesCopy.add("external_campaign/external_campaign/EmberCastleNode7");
        return EmberCastleNodesCopy;
    }

    public static ArrayList<String> getDwarfBaseNodesCopy() {
        ArrayList<String> DwarfBaseNodesCopy = new ArrayList<>();
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node4");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node5");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node6");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node1");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node2");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node3");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node7");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node2");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node1");
        DwarfBaseNodesCopy.add("base/campaign/Dwarf_Node5");
        return DwarfBaseNodesCopy;
    }

    public static ArrayList<String> getDwarvenNodes() {
        ArrayList<String> DwarvenNodes = new ArrayList<>();
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node1");
        DwarvenNodes.add("external_campaign/external_campaign/DwarvenNode2");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node3");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node4");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node5");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node6");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node7");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node8");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node9");
        DwarvenNodes.add("external_campaign/external_campaign/Dwarven_Node6");
        return DwarvenNodes;
    }

    public static ArrayList<String> getDwarvenNodesCopy() {
        ArrayList<String> DwarvenNodesCopy = new ArrayList<>();
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node5");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node4");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node3");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node8");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node9");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node6");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node1");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node8");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node3");
        DwarvenNodesCopy.add("external_campaign/external_campaign/Dwarven_Node1");
        return DwarvenNodesCopy;
    }

    public static ArrayList<String> getDwarfSepiaNodes() {
        ArrayList<String> DwarfSepiaNodes = new ArrayList<>();
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node1_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node2_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node3_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node4_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node5_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node6_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node7_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node3_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node5_sepia");
        DwarfSepiaNodes.add("external_campaign/external_campaign/Dwarf_Node2_sepia");
        return DwarfSepiaNodes;
    }

    /**
     * Ten entries drawn from Node9 to Node14, with Node10 listed four times.
     */
    public static ArrayList<String> getTitanNodesCopy() {
        ArrayList<String> TitanNodesCopy = new ArrayList<>();
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node11");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node10");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node14");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node9");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node12");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node10");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node10");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node9");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node10");
        TitanNodesCopy.add("external_campaign/external_campaign/Titan_Node13");
        return TitanNodesCopy;
    }

    public static ArrayList<String> getLabyrinthNodesCopy() {
        ArrayList<String> LabyrinthNodesCopy = new ArrayList<>();
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node1");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node2");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node3");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node4");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node5");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node6");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node7");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node8");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node9");
        LabyrinthNodesCopy.add("external_campaign/external_campaign/Labyrinth_Node10");
        return LabyrinthNodesCopy;
    }

    public static ArrayList<String> getUniversityNodes() {
        ArrayList<String> UniversityNodes = new ArrayList<>();
        UniversityNodes.add("external_campaign/external_campaign/University_Node1");
        UniversityNodes.add("external_campaign/external_campaign/University_Node2");
        UniversityNodes.add("external_campaign/external_campaign/University_Node3");
        UniversityNodes.add("external_campaign/external_campaign/University_Node4");
        UniversityNodes.add("external_campaign/external_campaign/University_Node5");
        UniversityNodes.add("external_campaign/external_campaign/University_Node6");
        UniversityNodes.add("external_campaign/external_campaign/University_Node7");
        UniversityNodes.add("external_campaign/external_campaign/University_Node8");
        UniversityNodes.add("external_campaign/external_campaign/University_Node9");
        UniversityNodes.add("external_campaign/external_campaign/University_Node10");
        return UniversityNodes;
    }

    public static ArrayList<String> getAtlantarcticaNodesCopy() {
        ArrayList<String> AtlantarcticaNodesCopy = new ArrayList<>();
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node1");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node2");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node3");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node4");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node5");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node6");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node1");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node4");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node6");
        AtlantarcticaNodesCopy.add("external_campaign/external_campaign/Atlantarctica_Node7");
        return AtlantarcticaNodesCopy;
    }

    public static ArrayList<String> getAdventureNodes() {
        ArrayList<String> AdventureNodes = new ArrayList<>();
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node1");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node2");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node3");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node4");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node5");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node6");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node7");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node8");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node9");
        AdventureNodes.add("external_campaign/external_campaign/Adventure_Node10");
        return AdventureNodes;
    }

    public static ArrayList<String> getMindlessNodes() {
        ArrayList<String> MindlessNodes = new ArrayList<>();
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node1");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node2");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node3");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node4");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node5");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node6");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node7");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node6");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node4");
        MindlessNodes.add("external_campaign/external_campaign/Mindless_Node2");
        return MindlessNodes;
    }

    /**
     * Same entries in the same order as getLibraryNodes.
     */
    public static ArrayList<String> getLibraryNodesCopy() {
        ArrayList<String> LibraryNodesCopy = new ArrayList<>();
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node1");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node2");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node3");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node4");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node6");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node8");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node12");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node13");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node14");
        LibraryNodesCopy.add("external_campaign/external_campaign/Library_Node15");
        return LibraryNodesCopy;
    }

    /**
     * These paths have no underscore before the node number, unlike most lists.
     */
    public static ArrayList<String> getCatNodes() {
        ArrayList<String> CatNodes = new ArrayList<>();
        CatNodes.add("external_campaign/external_campaign/CatNode1");
        CatNodes.add("external_campaign/external_campaign/CatNode2");
        CatNodes.add("external_campaign/external_campaign/CatNode3");
        CatNodes.add("external_campaign/external_campaign/CatNode4");
        CatNodes.add("external_campaign/external_campaign/CatNode5");
        CatNodes.add("external_campaign/external_campaign/CatNode6");
        CatNodes.add("external_campaign/external_campaign/CatNode7");
        CatNodes.add("external_campaign/external_campaign/CatNode8");
        CatNodes.add("external_campaign/external_campaign/CatNode9");
        CatNodes.add("external_campaign/external_campaign/CatNode1");
        return CatNodes;
    }

    public static ArrayList<String> getBotanicalGardenNodes() {
        ArrayList<String> BotanicalGardenNodes = new ArrayList<>();
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node1");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node2");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node3");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node4");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node5");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node6");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node7");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node8");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node9");
        BotanicalGardenNodes.add("external_campaign/external_campaign/BotanicalGarden_Node1");
        return BotanicalGardenNodes;
    }

    /**
     * The store is kept as given; both a methods read and write through it.
     */
    public CampaignManager(com.helpshift.platform.KeyValueStore storage) {
        this.storage = storage;
    }

    /**
     * Reads the stored field list and returns null when nothing is stored under the key or the
     * stored value is not an ArrayList. The cast is unchecked, so the element type is whatever was
     * stored.
     */
    @Override // com.helpshift.upload.queue.FieldQueue
    public ArrayList<com.helpshift.upload.model.MultiValueField> a() {
        Object object = this.storage.getObject("key_custom_issue_field_storage");
        if (object instanceof ArrayList) {
            return (ArrayList) object;
        }
        return null;
    }

    /**
     * Stores the list under the same key, with an empty list stored as null, so reading back after
     * storing an empty list returns null rather than an empty list. A null list stays null and a
     * list of two fields is stored as is.
     */
    @Override // com.helpshift.upload.queue.FieldQueue
    public void a(ArrayList<com.helpshift.upload.model.MultiValueField> queue) {
        if (queue != null && queue.size() <= 0) {
            queue = null;
        }
        this.storage.putSerializable("key_custom_issue_field_storage", queue);
    }
}
