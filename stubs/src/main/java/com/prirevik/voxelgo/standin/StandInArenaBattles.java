/*
 * Stand-in for the game server's arena battles. The league is StandInOpponents', with the other
 * players in the same league, each row its arena defence (StandInOpponents.defenceOf); a player who
 * beats an opponent ranked above it takes that opponent's place (the ones between move down one),
 * and keeps it in every later ArenaInfo1. START_BATTLE_ARENA_ATTACK is applied to the player as
 * CommandDispatcher applies it (ArenaRules.startCooldown: the day's attempt, the cooldown's end from
 * the command's TIME, the skip's diamonds when FORCE; refused as the rule refuses it) and answered with
 * the defender's heroes (StartBattleArenaResponse1: another player's saved defence, its own heroes in their
 * slots); the battle runs on the client, whose
 * BattleArenaAttack1 is applied and answered with the league as it stands (ArenaUpdate1).
 * Leagues: a player who holds its league's promotion zone (the top promotePositions places) or, above
 * COPPER 5, its demotion zone (as many at the bottom) for the league's promotion duration
 * (arenapromotiondurations.tab, ArenaStats.getPromotionDuration; its row's promotionEndTime or
 * demotionEndTime, which the client counts down and then asks again) moves a division up or down as
 * ArenaRules.getPromotion / getDemotion step, is told so (ArenaPromotion1 / ArenaDemotion1) and
 * keeps it unclaimed in its arena state (UserExtra.arenaTracker), which the client claims
 * (StandInHeroes) and the next resync carries. A battle's contest points are counted by the
 * client's EventRewards.
 */
package com.prirevik.voxelgo.standin;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.Pair;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;

final class StandInArenaBattles {
    private static final Log LOG = LogFactory.getLog(StandInArenaBattles.class);
    private final StandInOpponents opponents;
    /** The stand-in's players, by id. */
    private final Map<Long, StandInPlayer> players;
    /** Per player, the id of the highest-ranked opponent it has beaten. */
    private final Map<Long, Long> beaten = new ConcurrentHashMap<>();
    /** Per player, when it entered its league's promotion or demotion zone. */
    private final Map<Long, Long> zoneSince = new ConcurrentHashMap<>();

    StandInArenaBattles(final StandInOpponents opponents, final Map<Long, StandInPlayer> players) {
        this.opponents = opponents;
        this.players = players;
    }

    /** The player's league, with the player moved up to the place of the best opponent it beat. */
    ArenaInfo arenaFor(final StandInPlayer player, final ArenaType type) {
        ArenaInfo info = this.opponents.arenaFor(player, type);
        Pair<ArenaTier, Integer> league = this.opponents.leagueOf(player);
        for (StandInPlayer other : this.players.values()) {
            Pair<ArenaTier, Integer> theirs = this.opponents.leagueOf(other);
            if (other != player && theirs.getFirst() == league.getFirst() && theirs.getSecond().equals(league.getSecond())) {
                info.leagueData.add(StandInOpponents.rowOf(other));
            }
        }
        info.leagueData.sort(Comparator.comparingInt((ArenaRow row) -> row.heroPower).reversed());
        info.yourRank = info.leagueData.indexOf(info.yourInfo) + 1;
        Long best = this.beaten.get(player.getId());
        if (best != null) {
            int place = placeOf(info, best);
            if (place >= 0 && place < info.yourRank - 1) {
                info.leagueData.remove(info.yourInfo);
                info.leagueData.add(place, info.yourInfo);
                info.yourRank = place + 1;
            }
        }
        Long since = this.zoneSince.get(player.getId());
        if (since != null) {
            long end = since + ArenaStats.getPromotionDuration(info.yourTier, info.yourDivision, type);
            if (info.yourRank <= info.promotePositions) {
                info.yourInfo.promotionEndTime = end;
            } else {
                info.yourInfo.demotionEndTime = end;
            }
        }
        return info;
    }

    /**
     * Moves the player a division up or down once it has held its league's promotion or demotion
     * zone for the league's promotion duration; what its client is told, or null.
     */
    Message settle(final StandInPlayer player, final long now) {
        ArenaInfo info = arenaFor(player, ArenaType.BATTLE_ARENA);
        boolean up = info.yourRank <= info.promotePositions && ArenaRules.getPromotion(info.yourTier, info.yourDivision) != null;
        Pair<ArenaTier, Integer> down = ArenaRules.getDemotion(info.yourTier, info.yourDivision);
        if (!up && (info.yourRank <= info.leagueData.size() - info.promotePositions || down == null || down.getFirst() == ArenaTier.DEFAULT)) {
            this.zoneSince.remove(player.getId());
            return null;
        }
        Long since = this.zoneSince.putIfAbsent(player.getId(), now);
        if (since == null || now < since + ArenaStats.getPromotionDuration(info.yourTier, info.yourDivision, ArenaType.BATTLE_ARENA)) {
            return null;
        }
        this.zoneSince.remove(player.getId());
        this.beaten.remove(player.getId());
        Pair<ArenaTier, Integer> league = up ? ArenaRules.getPromotion(info.yourTier, info.yourDivision) : down;
        this.opponents.moveTo(player, league);
        LOG.info("Player " + player.getId() + (up ? " promoted" : " demoted") + " from " + info.yourTier + " " + info.yourDivision + " to " + league.getFirst() + " " + league.getSecond());
        if (up) {
            player.userExtra.arenaTracker.unclaimedPromotionTier = league.getFirst();
            player.userExtra.arenaTracker.unclaimedPromotionDivision = league.getSecond();
            ArenaPromotion promotion = new ArenaPromotion();
            promotion.unclaimedArenaPromotionTier = league.getFirst();
            promotion.unclaimedArenaPromotionDivision = league.getSecond();
            promotion.type = ArenaType.BATTLE_ARENA;
            return promotion;
        }
        player.userExtra.arenaTracker.unclaimedDemotionTier = league.getFirst();
        player.userExtra.arenaTracker.unclaimedDemotionDivision = league.getSecond();
        ArenaDemotion demotion = new ArenaDemotion();
        demotion.unclaimedArenaDemotionTier = league.getFirst();
        demotion.unclaimedArenaDemotionDivision = league.getSecond();
        demotion.type = ArenaType.BATTLE_ARENA;
        return demotion;
    }

    /**
     * The heroes of the defender that START_BATTLE_ARENA_ATTACK names (ID), once the attack is
     * applied to the player as CommandDispatcher applies it; null when no opponent of the player's
     * league has the id or ArenaRules.startCooldown refuses the attack.
     */
    StartBattleArenaResponseMessage start(final StandInPlayer player, final ActionMessage request) {
        String id = request.extra.get(ClientEventParam.ID);
        long defenderId = id == null ? 0L : Long.parseLong(id);
        ArenaInfo info = arenaFor(player, ArenaType.BATTLE_ARENA);
        int place = placeOf(info, defenderId);
        if (place < 0 || defenderId == player.getId()) {
            return null;
        }
        synchronized (player) {
            PlayerData data = StandInHeroes.playerData(player);
            try {
                ArenaRules.startCooldown(data, Boolean.parseBoolean(request.extra.get(ClientEventParam.FORCE)), Long.parseLong(request.extra.get(ClientEventParam.TIME)),
                        ArenaType.BATTLE_ARENA, EventSchedules.getSecondaryConfig());
            } catch (ClientErrorException e) {
                LOG.info("START_BATTLE_ARENA_ATTACK refused for player " + player.getId() + ": " + e.getErrorCode());
                return null;
            }
            player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        }
        StartBattleArenaResponseMessage response = new StartBattleArenaResponseMessage();
        response.defendingUserID = defenderId;
        StandInPlayer defender = this.players.get(defenderId);
        response.heroes.addAll(defender != null ? StandInOpponents.defenceOf(defender) : StandInLineups.heroData(info.leagueData.get(place).lineup));
        response.tier = info.yourTier;
        return response;
    }

    /** Applies the battle's outcome: a win over an opponent ranked above moves the player up. */
    ArenaUpdate finish(final StandInPlayer player, final BattleArenaAttack attack) {
        ArenaInfo before = arenaFor(player, ArenaType.BATTLE_ARENA);
        int place = placeOf(before, attack.defendingUserID);
        if (attack.base.outcome == CombatOutcome.WIN && place >= 0 && place < before.yourRank - 1) {
            this.beaten.put(player.getId(), attack.defendingUserID);
        }
        // The contests' points, as ArenaBattleScreen counts them: the defenders that the report
        // lists (defeated, on a win); their power, which it doesn't carry, counts as 0.
        synchronized (player) {
            EventRewards.processArenaResults(StandInHeroes.playerData(player), attack.base.outcome, attack.heroes, attack.base.heroesRemaining, 0,
                    StandInCampaign.defendersOf(attack.base));
        }
        ArenaUpdate update = new ArenaUpdate();
        update.updateInfo = arenaFor(player, ArenaType.BATTLE_ARENA);
        LOG.info("Player " + player.getId() + " attacked " + attack.defendingUserID + " in the arena (" + attack.base.outcome + "): rank " + before.yourRank + " -> " + update.updateInfo.yourRank);
        return update;
    }

    private static int placeOf(final ArenaInfo info, final long userId) {
        for (int i = 0; i < info.leagueData.size(); i++) {
            ArenaRow row = info.leagueData.get(i);
            if (row.playerRow.info.userId == userId) {
                return i;
            }
        }
        return -1;
    }
}
