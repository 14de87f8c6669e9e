/*
 * Stand-in for the game server's royal tournament: one tournament in progress, begun when the
 * stand-in started and lasting a week, whose cohort is the player's arena league (StandInOpponents:
 * the player and the computer-made opponents in the player's tier and division) in the player's
 * tournament tier and division, kept where the client keeps them (UserExtra.arenaTier and
 * tournamentDivision: the arena league's at first). No battle has
 * scored yet, so the rows stand by their power; as many are promoted as the league promotes, and
 * as many demoted. GET_ROYAL_T_OPPONENT brings an opponent's three waves (each its arena lineup);
 * START_ROYAL_T_ATTACK spends an attack point and a reported RoyalTournamentAttack1 pays its gold
 * and adds its rounds' points to the player's score, as the client does (and the contests' points,
 * by the client's EventRewards). When its time is
 * up (the system property standin.tournamentMinutes gives a shorter one) each player who took part
 * gets a RoyalTournamentResult1: its final rank's change as the client's RoyalTournament marks the
 * rows (promoted, demoted, unchanged) and royaltweeklyrewards.tab's reward for the rank (gold per
 * point of the final score, royal tokens, drops), kept until CLAIM_ROYAL_T_REWARD pays it as the
 * client's RoyalTournament.giveTournamentReward does; a promoted (demoted) player's tournament tier
 * and division move a step as ArenaRules.getPromotion (getDemotion) step them; then the next
 * tournament begins.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupData;
import com.prirevik.voxelgo.network.messages.RankChange;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.network.messages.UnitType;

final class StandInTournament {
    private static final Log LOG = LogFactory.getLog(StandInTournament.class);
    /** The waves of an attack (RoyalTournament's three attack lineups). */
    static final int WAVES = 3;
    /** How long a tournament runs: a week, as its weekly rewards say. */
    static final long DURATION = TimeUnit.DAYS.toMillis(7);

    private final StandInOpponents opponents;
    private long startTime;
    /** The tournament's length: DURATION, or the minutes (fractions too) of the system property standin.tournamentMinutes. */
    private final long duration = Math.max(1L, (long) (60000 * Double.parseDouble(System.getProperty("standin.tournamentMinutes", Double.toString(DURATION / 60000.0)))));
    /** Each player's points, from the attacks it reported. */
    private final Map<Long, Integer> scores = new ConcurrentHashMap<>();
    /** The players who took part in the running tournament (asked for it), by id. */
    private final Map<Long, StandInPlayer> entrants = new ConcurrentHashMap<>();
    /** Each player's results not claimed yet, by the tournament's id (its start time). */
    private final Map<Long, Map<Long, RoyalTournamentResult>> results = new ConcurrentHashMap<>();

    StandInTournament(final StandInOpponents opponents, final long startTime) {
        this.opponents = opponents;
        this.startTime = startTime;
    }

    /** The tournament as the player sees it at the given time: its cohort, best first. */
    RoyalTournamentInfo infoFor(final StandInPlayer player, final long now) {
        this.entrants.put(player.getId(), player);
        ArenaInfo league = cohortOf(player);
        RoyalTournamentInfo info = new RoyalTournamentInfo();
        long end = this.startTime + this.duration;
        info.status = now < end ? TournamentPhase.IN_PROGRESS : TournamentPhase.ENDED;
        info.tournamentTime = end;
        info.tier = league.yourTier;
        info.division = league.yourDivision;
        info.promotionSlots = league.promotePositions;
        info.demotionSlots = league.promotePositions;
        for (ArenaRow arenaRow : league.leagueData) {
            RoyalTournamentRow row = new RoyalTournamentRow();
            row.playerRow = arenaRow.playerRow;
            row.totalPower = arenaRow.heroPower;
            row.theirScore = this.scores.getOrDefault(row.playerRow.info.userId, 0);
            info.members.add(row);
        }
        info.members.sort(Comparator.comparingInt((RoyalTournamentRow row) -> row.theirScore)
                .thenComparingInt(row -> row.totalPower).reversed());
        for (int i = 0; i < info.members.size(); i++) {
            if (info.members.get(i).playerRow.info.userId == player.getId()) {
                info.yourRank = i + 1;
                info.yourScore = info.members.get(i).theirScore;
            }
        }
        return info;
    }

    /** The player's cohort: its arena league in its tournament tier and division (the arena league's at first). */
    private ArenaInfo cohortOf(final StandInPlayer player) {
        if (player.userExtra.arenaTier == ArenaTier.DEFAULT) {
            Pair<ArenaTier, Integer> league = this.opponents.leagueOf(player);
            player.userExtra.arenaTier = league.getFirst();
            player.userExtra.tournamentDivision = league.getSecond();
        }
        return this.opponents.arenaFor(player, ArenaType.BATTLE_ARENA, new Pair<>(player.userExtra.arenaTier, player.userExtra.tournamentDivision));
    }

    /**
     * The opponent that GET_ROYAL_T_OPPONENT names (ID): its arena lineup as each of the three
     * waves, and the player's rank; null when none of the player's cohort has the id.
     */
    RoyalTournamentOpponent opponentFor(final StandInPlayer player, final ActionMessage request, final long now) {
        String id = request.extra.get(ClientEventParam.ID);
        long opponentId = id == null ? 0L : Long.parseLong(id);
        if (opponentId == player.getId()) {
            return null;
        }
        for (ArenaRow row : cohortOf(player).leagueData) {
            if (row.playerRow.info.userId == opponentId) {
                RoyalTournamentOpponent opponent = new RoyalTournamentOpponent();
                opponent.opponentId = opponentId;
                opponent.yourRank = infoFor(player, now).yourRank;
                for (int i = 0; i < WAVES; i++) {
                    LineupData wave = new LineupData();
                    wave.entries.addAll(StandInLineups.heroData(row.lineup));
                    opponent.lineups.add(wave);
                }
                return opponent;
            }
        }
        return null;
    }

    /** Spends the attack point of START_ROYAL_T_ATTACK, as CommandDispatcher applies it. */
    void start(final StandInPlayer player) {
        try {
            RoyalTournament.addAttackPoint(StandInHeroes.playerData(player));
        } catch (ClientErrorException e) {
            LOG.info("START_ROYAL_T_ATTACK refused for player " + player.getId() + ": " + e.getErrorCode());
        }
    }

    /**
     * Pays the attack's gold for the points of its rounds, as RoyalTournamentBattleScreen pays it
     * (RoyalTournament.giveBattleGold at the player's tier, division and rank), and adds them to
     * the player's score.
     */
    void finish(final StandInPlayer player, final RoyalTournamentAttack attack, final long now) {
        int points = 0;
        // The contests' points too, as the screen counts them: every round's heroes, and those left
        // alive after their round; the defenders' power, which the report doesn't carry, counts as 0.
        final List<UnitType> heroes = new ArrayList<>();
        int alive = 0;
        for (RoyalTournamentBattle battle : attack.battles) {
            points += battle.score;
            for (HeroData hero : battle.attackerHeroes) {
                heroes.add(hero.unitType);
                alive += hero.statBlocks.get(BattleMode.ROYAL_TOURNAMENT).health > 0 ? 1 : 0;
            }
        }
        RoyalTournamentInfo info = infoFor(player, now);
        RoyalTournament.giveBattleGold(StandInHeroes.playerData(player), points, info.tier, info.division, info.yourRank);
        EventRewards.processRoyalTournamentResults(StandInHeroes.playerData(player), attack.base.outcome, heroes, attack.base.heroesRemaining, 0, alive);
        int score = this.scores.merge(player.getId(), points, Integer::sum);
        LOG.info("Player " + player.getId() + " attacked " + attack.opponentId + " in the royal tournament (" + attack.base.outcome + "): " + points + " points, score " + score);
    }

    /**
     * Ends the tournament when its time is up: each entrant's result, by its final rank, is kept
     * until claimed, and the next tournament begins with no scores.
     *
     * @return the results made now, by the player each is told to
     */
    synchronized Map<Long, RoyalTournamentResult> endIfDue(final long now) {
        Map<Long, RoyalTournamentResult> made = new HashMap<>();
        while (now >= this.startTime + this.duration) {
            for (StandInPlayer player : this.entrants.values()) {
                RoyalTournamentInfo info = infoFor(player, this.startTime);
                RoyalTournamentResult result = new RoyalTournamentResult();
                int rank = info.yourRank - 1;
                result.status = RoyalTournament.isBelowDefenseLimit(rank, info, 1) ? RankChange.PROMOTED
                        : RoyalTournament.isAboveAttackLimit(rank, info, 1) ? RankChange.DEMOTED : RankChange.NO_CHANGE;
                result.tier = info.tier;
                result.division = info.division;
                result.finalScore = info.yourScore;
                result.cohortID = this.startTime;
                WeeklyReward reward = RoyalTournamentStats.getReward(info.tier, info.division, info.yourRank);
                add(result.rewards, ResourceType.GOLD, (int) Math.ceil(reward.getGoldMultiplier() * info.yourScore));
                add(result.rewards, ResourceType.ROYAL_T_TOKENS, reward.getRoyalTokens());
                result.rewards.addAll(reward.getRewards());
                this.results.computeIfAbsent(player.getId(), id -> new ConcurrentHashMap<>()).put(result.cohortID, result);
                made.put(player.getId(), result);
                LOG.info("Royal tournament " + this.startTime + " ended: player " + player.getId() + " " + result);
                Pair<ArenaTier, Integer> next = result.status == RankChange.PROMOTED ? ArenaRules.getPromotion(info.tier, info.division)
                        : result.status == RankChange.DEMOTED ? ArenaRules.getDemotion(info.tier, info.division) : null;
                if (next != null && next.getFirst() != ArenaTier.DEFAULT) {
                    player.userExtra.arenaTier = next.getFirst();
                    player.userExtra.tournamentDivision = next.getSecond();
                    LOG.info("Player " + player.getId() + "'s next royal tournament is in " + next.getFirst() + " " + next.getSecond());
                }
            }
            this.entrants.clear();
            this.scores.clear();
            this.startTime += this.duration;
        }
        return made;
    }

    private static void add(final List<RewardDrop> rewards, final ResourceType type, final int quantity) {
        if (quantity > 0) {
            RewardDrop drop = new RewardDrop();
            drop.resourceType = type;
            drop.quantity = quantity;
            rewards.add(drop);
        }
    }

    /** The player's results not claimed yet, as the resync carries them. */
    List<RoyalTournamentResult> resultsOf(final StandInPlayer player) {
        return new ArrayList<>(this.results.getOrDefault(player.getId(), new HashMap<>()).values());
    }

    /** Pays the result that CLAIM_ROYAL_T_REWARD names (ID: its cohort), once. */
    void claim(final StandInPlayer player, final ActionMessage request) {
        Map<Long, RoyalTournamentResult> own = this.results.get(player.getId());
        RoyalTournamentResult result = own == null ? null : own.remove(Long.parseLong(request.extra.get(ClientEventParam.ID)));
        if (result == null) {
            LOG.info("CLAIM_ROYAL_T_REWARD refused for player " + player.getId() + ": no such result.");
            return;
        }
        for (RewardDrop drop : result.rewards) {
            if (drop.resourceType == ResourceType.DIAMONDS) {
                player.userInfo.diamonds += drop.quantity;
            } else if (drop.resourceType != ResourceType.DEFAULT) {
                player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
            } else {
                player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
            }
        }
        LOG.info("Player " + player.getId() + " claimed royal tournament " + result.cohortID + ": " + result.rewards);
    }
}
