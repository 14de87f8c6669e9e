/*
 * Resolves fortress (crypt) fights and raids for a player and answers whether the player may enter
 * the crypt right now. finishCrypt records a fought battle: it updates crypt counters, pays gold,
 * splits time-based hero XP on a win and reports the result to event rewards. startRaid checks the
 * attack caps, totals the power of the player's crypt lineup against the chosen opponent lineup,
 * and passes both to finishRaid. finishRaid pays gold, XP and fortress points, but only if that
 * power check passes. Reward previews and claims share the player's FORTRESS_REWARDS loot seed.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class CryptBattles {
    /**
     * Durations in milliseconds: one day (86,400,000), eight hours, 24 hours and 30 days.
     */
    private static final long BOSS_ENTER_PENALTY = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    private static final long NO_DIAMOND_REVIVE_PENALTY = TimeUnit.MILLISECONDS.convert(8, TimeUnit.HOURS);
    private static final long SPAWN_PROTECTION_MS = TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS);
    private static final long SAVE_BATTLES_FROM_ASSHATS = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);
    /**
     * Per-member raid cap, checked against raidsUsed in startRaid and exposed by getRaidLimit.
     */
    public static final int RAID_LIMIT = 3;
    public static final int[] levelIndices = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20 };

    /**
     * The opponent's skullCount picks which of its lineups is current. A null opponent counts as
     * empty, as does a count of 3 or more or a count past the last lineup. Otherwise the defense
     * is empty only when no combatant in that lineup has health above 0, so an empty lineup also
     * counts as empty.
     */
    public static boolean isEmptyDefense(CryptOpponentSummary opponent) {
        if (opponent == null || opponent.skullCount >= 3 || opponent.skullCount >= opponent.lineups.size()) return true;
        boolean empty = true;
        for (ExtendedHeroSummary combatant : opponent.lineups.get(opponent.skullCount).lineup) {
            if (combatant.health > 0) empty = false;
        }
        return empty;
    }

    /**
     * Elapsed time is clamped to 0..TIMEOUT_MILLIS and truncated to whole seconds before scaling,
     * so 90,500 ms (if under the timeout) gives 90 × bonus × the star level's XP per second. A
     * time of 0 always gives 0.
     */
    public static int computeRewardForTime(long currentTimeMs, ModeDifficulty starLevel, int bonus) {
        long limitedTime = MathUtils.clamp(currentTimeMs, 0, CombatHelper.TIMEOUT_MILLIS);
        return (int)(TimeUnit.SECONDS.convert(limitedTime, TimeUnit.MILLISECONDS) * bonus * CryptStats.getHeroXpPerSecond(starLevel));
    }

    /**
     * Each hero's gold value comes from its power and is multiplied by the VIP crypt gold bonus,
     * floored at 1 so a VIP value of 0 still pays the base gold. An empty list gives 0.
     */
    public static int computeTotalGold(List<? extends Hero> heroes, int vipLevel) {
        int gold = 0;
        for (Hero hero : heroes) {
            gold = gold + CryptStats.computeEnemyGoldValue(UnitStats.getHeroPower(hero)) * Math.max(1, VIPStats.getValue(vipLevel, BonusType.CRYPT_GOLD_MULT));
        }
        return gold;
    }

    public static void finishCrypt(Player player, ModeDifficulty starLevel,
                                   Lineup playerLineup,
                                   List<Hero> enemyHeroes,
                                   int maxFortressPoints,
                                   EventBonusManager eventManager,
                                   CombatOutcome outcome,
                                   List<? extends Hero> enemySetups,
                                   int averageLevel,
                                   long timeSpent,
                                   long penaltyTime) throws ClientErrorException {
        // The crypt counter, battle count, kills and gold below are updated whatever the outcome;
        // only fortress points, wins, hero XP and the faction event need a WIN.
        player.incrementStringCounter("crypt");

        int gold = computeTotalGold(enemySetups, player.getVipLevel());

        player.setBattleCount(BattleMode.CRYPT, player.getBattleCount(BattleMode.CRYPT) + 1);

        // Kills grow by the number of enemy setups, even on a loss.
        player.setKills(BattleMode.CRYPT, player.getKills(BattleMode.CRYPT) + enemySetups.size());

        if (outcome == CombatOutcome.WIN) {
            // Fortress points are the summed power of the defeated enemy heroes, and nothing is
            // earned when that sum is 0.
            int fortressPoints = 0;
            for (Hero hero : enemyHeroes) {
                fortressPoints += hero.getPower();
            }
            if (fortressPoints > 0) {
                ResourceHelper.earnResource(player, ResourceType.FORTRESS_POINTS, fortressPoints, false, new String[] {
                        "fortress opponent defeated", Long.toString(0L)
                });
            }

            player.setBattlesWon(BattleMode.CRYPT, player.getBattlesWon(BattleMode.CRYPT) + 1);

            // Split the time-based hero XP among the lineup's own (non-mercenary) heroes
            int activeHeroes = 0;
            for (UnitType heroType : playerLineup.heroes) {
                if (heroType != UnitType.DEFAULT) activeHeroes += 1;
            }
            // Mercenaries are subtracted from the filled slots, so 4 filled slots with 1 mercenary
            // leave 3 heroes. A total of 1000 XP then gives each of them 333, and the remainder is
            // dropped by the integer division.
            int expeditionHeroes = activeHeroes - playerLineup.mercenaries.size();
            if (expeditionHeroes > 0) {
                int totalHeroXp = computeRewardForTime(timeSpent, starLevel, player.getTeamLevelRaw());
                int heroXp = totalHeroXp / expeditionHeroes;
                // The XP goes to the same heroes that were counted: DEFAULT slots and mercenaries
                // are skipped.
                for (UnitType heroType : playerLineup.heroes) {
                    if (heroType == UnitType.DEFAULT) continue;
                    if (playerLineup.mercenaries.contains(heroType)) continue;
                    HeroProgression.buyHeroExp(heroType, heroXp, player, "fortress");
                }
            }
        }

        // Gold is computed before the win branch and granted on every outcome.
        AdNetwork.giveReward(player, AdNetwork.createDrop(ResourceType.GOLD, gold), BattleMode.CRYPT, eventManager, false, false, "crypt");

        List<UnitType> enemyTypes = new ArrayList<>(enemyHeroes.size());
        for (Hero hero : enemyHeroes)
            enemyTypes.add(hero.getUnitType());
        EventRewards.processCryptResults(player, starLevel, outcome, playerLineup.heroes, maxFortressPoints, UnitStats.sumPower(enemySetups), enemyTypes);

        if (outcome == CombatOutcome.WIN) {
            WarStatsTracker.recordEvent(player, FactionEventTaskType.FORTRESS_VICTORIES, "", averageLevel);
        }
    }

    /**
     * The value is a 1-based banner index into BannerType.values(), so 0 or a value past the last
     * constant throws ArrayIndexOutOfBoundsException. RAID returns the progress bonusCount,
     * FORTRESS and CRYPT return 0, and any other banner returns 1.
     */
    public static int getStatusValue(int player, BannerProgressMessage progress) {
        switch (BannerType.values()[player - 1]) {
            case FORTRESS:
                return 0;
            case RAID:
                return progress.bonusCount;
            case CRYPT:
                return 0;
        }
        return 1;
    }

    /**
     * The checks run in order and the first one that decides wins. The quest and guild checks come
     * first. With no banner progress, entry is refused only once results were viewed. Past the
     * results deadline, entry is allowed before the active, round, window and attack checks are
     * reached.
     */
    public static boolean canEnterCrypt(Player player) {
        if (!QuestManager.isQuest38Pending(player)) {
            return false;
        }
        if (!GuildPermissions.isInGuild(player)) {
            return false;
        }
        BannerProgressMessage progress = SupportUtils.game.getBannerProgress();
        if (progress == null) {
            // If the results have been cleared out, check if the user has viewed the results already
            if (player.hasAccountFlag(AccountFlag.VIEWED_CRYPT_RESULTS)) {
                return false;
            }
        } else {
            if (progress.roundCount <= 0) {
                return false;
            }

            if (TimeUtil.serverNow() > progress.resultsDeadline) {
                return true;
            }

            if (!progress.active) {
                return false;
            }

            if (progress.currentRound == progress.lastRound) {
                return false;
            }
            if (TimeUtil.serverNow() > progress.attackWindowEnd) {
                return false;
            }
            // A maxAttacks of 0 or less means no attack cap; otherwise normal and extra attacks
            // count together.
            if (progress.maxAttacks > 0 && progress.attacksUsed + progress.extraAttacksUsed >= progress.maxAttacks) {
                return false;
            }
        }

        return true;
    }

    public static void reviveHero(Player player, UnitType heroType) throws ClientErrorException {
        Hero hero = player.getHero(heroType);
        if (hero == null)
            throw new ClientErrorException(ActionError.MISSING_HERO);
        // The diamond cost is burned before the crypt stat is removed, so a failed burn leaves the
        // hero unrevived.
        int cost = CryptStats.getHeroRefreshCost();
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, cost, new String[] {"Revive Fortress Hero", heroType.name()});
        hero.removeStat(BattleMode.CRYPT);
    }

    public static int getFortressCost() {
        return CryptStats.getRewardTierCount();
    }

    public static int computeRaidPower(CryptMemberSummary user, int difficulty) {
        // The member's fortress point goal is scaled by the tier multiplier for the difficulty and
        // rounded up when the product has a fraction.
        return (int)Math.ceil((user.fortressPointsGoal * CryptStats.getRewardTierMultiplier(difficulty)));
    }

    public static List<RewardDrop> claimFortressRewards(Player player, ModeDifficulty starLevel, int indexSelected) {
        // The claim rolls on the player's own loot random, then resets that seed so the next claim
        // starts from a new sequence.
        List<RewardDrop> drops = CryptStats.generateRewards(player, player.getLootRandom(LootSource.FORTRESS_REWARDS), starLevel, indexSelected);
        player.resetSeed(LootSource.FORTRESS_REWARDS);
        return drops;
    }

    /**
     * The rewards a claim of the fortress would give, for showing before the claim: rolled from a
     * fresh Random on the player's fortress reward seed, so the player's own loot sequence is not
     * advanced.
     */
    public static List<RewardDrop> getFortressRewards(PlayerData player, ModeDifficulty starLevel, int fortress) {
        Random preview = new Random(player.getNamedSeed(LootSource.FORTRESS_REWARDS));
        return CryptStats.generateRewards(player, preview, starLevel, fortress);
    }

    /**
     * Fails with a client error, before any power is summed, when the guild leave cooldown is
     * still running, when the banner attack cap is reached, or when this player's member entry has
     * used RAID_LIMIT raids. A player with no member entry skips that last check.
     */
    public static void startRaid(PlayerData player, GuildWrapper guild, BannerProgressMessage progress, int enemyLevel, int lineupIndex, long launchTime, EventBonusManager eventManager) throws ClientErrorException {

        if (!GuildPermissions.isLeaveCooldownOver(player)) {
            throw new ClientErrorException(ActionError.CRYPT_RECENTLY_LEFT_GUILD);
        }
        if (progress.maxAttacks > 0 && progress.attacksUsed + progress.extraAttacksUsed >= progress.maxAttacks) {
            throw new ClientErrorException(ActionError.CRYPT_NO_ATTACKS_LEFT);
        }

        for (CryptMemberSummary member : progress.members) {
            if (member.user.userId == player.getPlayerId()) {
                if (member.raidsUsed >= RAID_LIMIT) {
                    throw new ClientErrorException(ActionError.CRYPT_RAID_CHANCES_USED);
                }
            }
        }
        Lineup attackLineup = player.getLineup(LineupType.CRYPT);

        List<UnitData> combatants = new ArrayList<>(attackLineup.heroes.size());
        long ourPower = 0;
        for (UnitType type : attackLineup.heroes) {
            UnitData setup = null;
            // A mercenary slot uses the player's crypt mercenary. A missing mercenary or missing
            // unit data leaves the slot out of both the combatants and ourPower.
            if (attackLineup.mercenaries.contains(type)) {
                MercenaryHeroData mercenary = player.getMercenary(BattleMode.CRYPT);
                if (mercenary != null) {
                    setup = MessageConverter.toBattleUnitData(mercenary.programDataInProgram_heroData);
                }
            } else {
                setup = player.getUnitData(type);
            }
            if (setup != null) {
                ourPower += setup.getPower();
                combatants.add(setup);
            }
        }
        List<UnitData> enemies = new ArrayList<>();
        List<UnitData> activeEnemies = new ArrayList<>();
        long enemyPower = 0;
        int maxFortressPoints = 0;
        for (CryptOpponentSummary enemy : progress.opponents) {
            // Only opponents whose rank equals enemyLevel contribute. Each of them must have a
            // lineup at lineupIndex, or get() throws.
            if (enemy.rank != enemyLevel) {
                continue;
            }
            for (ExtendedHeroSummary combatant : enemy.lineups.get(lineupIndex).lineup) {
                UnitData setup = MessageConverter.toBattleStateFromSetup(combatant, BattleMode.CRYPT);
                // maxFortressPoints counts every combatant in the lineup, but enemyPower and the
                // gold only count those with a non-zero crypt stat minimum.
                maxFortressPoints += setup.getPower();
                enemies.add(setup);
                if (setup.getStatMin(BattleMode.CRYPT) != 0) {
                    activeEnemies.add(setup);
                    enemyPower += setup.getPower();
                }
            }
        }

        ModeDifficulty starLevel = ModeDifficulty.fromLevel(progress.starLevel);
        finishRaid(player,
                starLevel,
                ourPower,
                enemyPower,
                combatants,
                activeEnemies,
                computeTotalGold(activeEnemies, player.getVipLevel()),
                computeRewardForTime(0, starLevel, player.getTeamLevelRaw()),
                maxFortressPoints,
                launchTime,
                eventManager,
                lineupIndex < 2 ? CryptStats.getSilverSkullValue(starLevel) : CryptStats.getGoldSkullValue(starLevel));
    }

    public static int getRaidLimit() {
        return RAID_LIMIT;
    }

    public static long roundUpToHundred(long power) {
        // Rounds up to a multiple of 100 by integer division: 1201 gives 1300, 1200 stays 1200, 0
        // stays 0.
        return (power + 99) / 100 * 100;
    }

    private static void finishRaid(Player player,
                                   ModeDifficulty starLevel,
                                   long ourPower,
                                   long enemyPower,
                                   Collection<? extends Hero> ourTeam,
                                   Collection<? extends Hero> enemies,
                                   int gold,
                                   int heroXp,
                                   int fortressPoints,
                                   long raidTimestamp,
                                   EventBonusManager eventManager,
                                   int minimumLevel) throws ClientErrorException {

        // The team must reach the enemy power rounded up to the next hundred.
        if (ourPower < roundUpToHundred(enemyPower)) {
            // This check runs before any counter or reward changes, so a rejected raid leaves the
            // player untouched. For example, 1250 power against 1201 enemy power fails because
            // 1201 rounds up to 1300.
            throw new ClientErrorException(ActionError.CRYPT_NOT_ENOUGH_POWER);
        }

        player.incrementStringCounter("crypt");

        player.setBattleCount(BattleMode.CRYPT, player.getBattleCount(BattleMode.CRYPT) + 1);

        // A raid that passes the power check is always recorded and reported as a win.
        player.setBattlesWon(BattleMode.CRYPT, player.getBattlesWon(BattleMode.CRYPT) + 1);

        player.setKills(BattleMode.CRYPT, player.getKills(BattleMode.CRYPT) + enemies.size());

        RewardDrop goldDrop = AdNetwork.createDrop(ResourceType.GOLD, gold);
        RewardDrop xpDrop = AdNetwork.createDrop(ResourceType.HERO_XP, heroXp);
        AdNetwork.giveReward(player, goldDrop, BattleMode.CRYPT, eventManager, false, false, "crypt");
        AdNetwork.giveReward(player, xpDrop, BattleMode.CRYPT, eventManager, false, false, "crypt");
        ResourceHelper.earnResource(player,
                ResourceType.FORTRESS_POINTS,
                fortressPoints,
                false, new String[] {
                        "fortress raid", Long.toString(raidTimestamp)
                });

        List<UnitType> enemyTypes = new ArrayList<UnitType>(enemies.size());
        for (Hero hero : enemies)
            enemyTypes.add(hero.getUnitType());
        List<UnitType> ourTypes = new ArrayList<UnitType>(ourTeam.size());
        for (Hero hero : ourTeam) {
            ourTypes.add(hero.getUnitType());
            // Each of our heroes has its crypt stat minimum set to 0. If one of them is dead, the
            // player's whole crypt battle mode is reset.
            hero.setStatMin(BattleMode.CRYPT, 0);
            if (hero.isDead())
                player.resetBattleMode(BattleMode.CRYPT);
        }
        // The event rewards get a max fortress points value of 0 here, unlike finishCrypt.
        EventRewards.processCryptResults(player,
                starLevel,
                CombatOutcome.WIN,
                ourTypes,
                0,
                UnitStats.sumPower(enemies),
                enemyTypes);

        WarStatsTracker.recordEvent(player, FactionEventTaskType.FORTRESS_VICTORIES, "", minimumLevel);
    }

}
