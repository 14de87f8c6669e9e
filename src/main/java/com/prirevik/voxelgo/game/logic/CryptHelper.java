/*
 * Static helpers for the crypt (fortress) battle mode. The main path is resolveCryptBattle: it
 * updates the player's attempt, kill and win counters, grants fortress points and time-based hero
 * XP on a win, always pays a gold drop, and forwards results to contest and faction-task tracking,
 * using calculateGoldReward for the XP amount. The other helpers price hero revives, derive member
 * ratings and reward capacity, roll seeded fortress rewards, score skull animations, and decide
 * whether crypt results are still waiting to be viewed.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

public abstract class CryptHelper {

    /**
     * Twelve entries: 0 through 10 in steps of one, then 20.
     */
    public static final int[]          levels              = new int[]{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20 };

    private static long              threeDaysMillis;
    private static long              twoDaysMillis;

    static {
        TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS);
        threeDaysMillis = TimeUnit.MILLISECONDS.convert(8L, TimeUnit.HOURS);
        twoDaysMillis = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
        TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS);
    }

    /**
     * Clamps the time to 0..CombatHelper.TIMEOUT_MILLIS, truncates it to whole seconds, then
     * scales by tier and the difficulty's per-second rate; for example 90,500 ms becomes 90 s, and
     * tier 3 gives 270 times that rate, cast to int.
     */
    public static int calculateGoldReward( long ms, ModeDifficulty diff, int gameTier ) {
        long clamped = MathUtils.clamp(ms, 0, CombatHelper.TIMEOUT_MILLIS);
        return (int)( ( TimeUnit.SECONDS.convert(clamped, TimeUnit.MILLISECONDS)) * gameTier *

        CryptStats.getHeroXpPerSecond(diff));
    }

    /**
     * Gold is paid whether or not the battle was won; only fortress points, win count, hero XP and
     * the faction task depend on a WIN outcome.
     */
    public static void resolveCryptBattle( Player profile, ModeDifficulty modeDiff, Lineup lineup, List<Hero> defenders,
            int heroLevelCap, EventBonusManager policy, CombatOutcome outcome, List<? extends Hero> attackTeam, int numUnlocks,
            long time, long enemyPower ) throws ClientErrorException {

        profile.incrementStringCounter("crypt");

        int attack = 0;
        // Each attacker adds its power-based gold value times the VIP crypt multiplier, and the
        // multiplier is floored at 1 so it never shrinks the value.
        for ( Hero unit : attackTeam ) {

            // Multiply gold mult by crypt stat multiplier
            attack += CryptStats.computeEnemyGoldValue(UnitStats.getHeroPower(unit)) * Math.max(1, VIPStats.getValue(profile.getVipLevel(), BonusType.CRYPT_GOLD_MULT));
        }
        BattleMode gameMode = BattleMode.CRYPT;

        // Record attempts
        int attempts = profile.getBattleCount(gameMode);
        profile.setBattleCount(gameMode, attempts + 1);
        // Kills grow by the attacking team's size, not by the number of defenders.
        profile.setKills(gameMode, profile.getKills(gameMode) + attackTeam.size());
        if ( outcome == CombatOutcome.WIN ) {
            int pointsFromKills = 0;
            for ( Hero unit : defenders ) {
                pointsFromKills += unit.getPower();
            }
            // Fortress points are granted only when the summed defender power is positive.
            if ( pointsFromKills > 0 ) {
                ResourceHelper.earnResource(profile, ResourceType.FORTRESS_POINTS, pointsFromKills, false, new String[]{
                   "fortress opponent defeated", Long.toString(0)
                } );
            }
            int wins = profile.getBattlesWon(gameMode);
            // Record the win
            profile.setBattlesWon(gameMode, wins + 1);

            // Get XP based on time taken
            int numHeroes = 0;
            for ( UnitType hero : lineup.heroes ) {
                numHeroes += hero == UnitType.DEFAULT ? 0 : 1;
            }
            // Mercenaries are subtracted by count, while the loop below skips any slot found in
            // the mercenary list; with five slots, one DEFAULT and one mercenary, 4 - 1 = 3 heroes
            // share the XP.
            int numRealHeroes = numHeroes - lineup.mercenaries.size();
            if ( numRealHeroes > 0 ) {
                // Integer division drops the remainder, so 301 XP split across 3 heroes gives each
                // one 100.
                int xp = CryptHelper.calculateGoldReward( time, modeDiff, profile.getTeamLevelRaw() ) / numRealHeroes;
                for ( UnitType hero : lineup.heroes ) {
                    if ( hero != UnitType.DEFAULT && !lineup.mercenaries.contains(hero) ) {
                        HeroHelper.buyHeroXp(hero, xp, profile, "fortress");
                    }
                }
            }
        }
        // Grant rewards
        RewardDrop drop = new RewardDrop();
        drop.resourceType = ResourceType.GOLD;
        drop.quantity = attack;
        // The gold total from the attacker loop is wrapped in a single RewardDrop.
        AdNetwork.giveReward(profile, drop, BattleMode.CRYPT, policy, false, false, "crypt");

        List<UnitType> unitTypes = new ArrayList<>(defenders.size());
        for ( Hero unit : defenders ) {
            unitTypes.add(unit.getUnitType());
        }

        // Grant contest progress
        EventRewards.processCryptResults(profile, modeDiff, outcome, lineup.heroes, heroLevelCap, UnitStats.sumPower(attackTeam), unitTypes);

        if ( outcome == CombatOutcome.WIN ) {
            PortalLordsHelper.recordTask(profile, FactionEventTaskType.FORTRESS_VICTORIES, "", numUnlocks);
        }
    }

    /**
     * NONE and BATTLE_VICTORY both reach the default and score 1; result is read only for
     * LEGION_VICTORY, and a null anim throws from the switch.
     */
    public static int getSkullScore( SkullAnimation anim, BannerProgressMessage result ) {
        switch ( anim ) {
            case CRYPT_DEFEAT:
            case CRYPT_VICTORY:
                return 0;
            case LEGION_VICTORY:
                return result.bonusCount;
            case BATTLE_VICTORY:
            default:
                return 1;
        }
    }

    public static boolean hasUnviewedCryptResults( Player profile ) {
        // Returns false unless the crypt is unlocked and the player is in a guild.
        if ( UnlockableStats.isUnlocked(UnlockFeature.CRYPT, profile) && GuildPermissions.isInGuild(profile) ) {
            BannerProgressMessage cryptData = SupportUtils.game.getBannerProgress();
            if ( cryptData == null ) {
                // Without banner data, the account flag alone decides the result.
                return !profile.hasAccountFlag(AccountFlag.VIEWED_CRYPT_RESULTS);
            } else if ( cryptData.roundCount > 0 ) {
                // Unviewed once the results time has passed, or while unlocked nodes are still unviewed
                if ( TimeUtil.serverNow() > cryptData.resultsDeadline ) {
                    return true;
                } else {
                    return cryptData.active && cryptData.currentRound != cryptData.lastRound && TimeUtil.serverNow() <= cryptData.attackWindowEnd;
                }
            } else {
                // A banner with no rounds never counts as unviewed.
                return false;
            }
        } else return false;
    }

    /**
     * The diamonds are burned before the crypt stat is removed, so if burnResource throws, the
     * hero keeps its stat.
     */
    public static void reviveFortressHero( Player profile, UnitType heroType ) throws ClientErrorException {
        Hero hero = profile.getHero(heroType);
        if ( hero == null ) {
            throw new ClientErrorException(ActionError.MISSING_HERO);
        }
        int diamondCost = CryptStats.getHeroRefreshCost();
        ResourceHelper.burnResource(profile, ResourceType.DIAMONDS, diamondCost, new String[]{
           "Revive Fortress Hero", heroType.name()
        } );
        hero.removeStat(BattleMode.CRYPT);
    }

    public static int getCryptCapacity() {
        return CryptStats.getRewardTierCount();
    }

    public static int calculateMemberRating( CryptMemberSummary opponent, int gameTier ) {
        // Rounds up, so a goal of 1001 with a multiplier of 1.5 gives 1501.5, which becomes 1502.
        return (int)Math.ceil(opponent.fortressPointsGoal * CryptStats.getRewardTierMultiplier(gameTier));
    }

    public static List<RewardDrop> rollFortressRewards( Player profile, ModeDifficulty difficulty, int gameTier ) {
        // One int drawn from the player's FORTRESS_REWARDS seed source seeds a fresh Random, so
        // generation does not draw further from the player's own source.
        int seed = profile.getSeedRandom(LootSource.FORTRESS_REWARDS).nextInt();
        List<RewardDrop> result = CryptStats.generateRewards(profile, new java.util.Random(seed), difficulty, gameTier);
        // The seed is returned only after generation, and is skipped if generateRewards throws.
        profile.returnSeed(LootSource.FORTRESS_REWARDS);
        return result;
    }

    public static enum SkullAnimation {
        NONE, BATTLE_VICTORY, LEGION_VICTORY, CRYPT_VICTORY, CRYPT_DEFEAT;
    }
}
