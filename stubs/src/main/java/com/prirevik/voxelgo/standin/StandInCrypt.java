/*
 * Stand-in for the game server's crypt: one crypt a guild, open for a day from the guild's first
 * look at it, against computer-made opponents (StandInOpponents), one a rank, as many as an arena
 * league holds. Each opponent defends with three lineups, one a skull, each stronger than the one
 * before; a member may attack as many times as crypt_constants.tab's BASE_RAIDS allows. A won
 * attack on an opponent's next lineup takes that skull, scores the defeated lineup's power for the
 * member and the guild, and leaves the lineup's heroes dead; every attack is logged. Won or lost, the
 * attacker keeps the gold that the client pays for the defenders that died (CryptBattles.finishCrypt),
 * and the contests' points that the client's EventRewards counts.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.CryptAttack;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptUpdate;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResultTier;
import com.prirevik.voxelgo.network.messages.StartCryptAttack;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.network.messages.UnitType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class StandInCrypt {
    private static final Log LOG = LogFactory.getLog(StandInCrypt.class);
    static final String CONSTANTS_TABLE = "crypt_constants.tab";
    /** Lineups an opponent defends with: one a skull. */
    static final int STAGES = 3;
    /** How long a crypt stays open for attacks: a day. */
    static final long OPEN_TIME = TimeUnit.DAYS.toMillis(1);
    /** The crypt's difficulty (its star level), the first. */
    static final int STAR_LEVEL = 1;
    /** CryptStats' own BASE_RAIDS. */
    static final String DEFAULT_BASE_RAIDS = "5";

    private final StandInOpponents opponents;
    private final int maxAttacks;
    private final Map<Long, BannerProgressMessage> crypts = new ConcurrentHashMap<>();

    /**
     * Reads the attacks a member has (BASE_RAIDS) from the folder's crypt constants; without them,
     * CryptStats' own default, as the client reads it.
     */
    StandInCrypt(final StandInOpponents opponents, final File statsFolder) throws IOException {
        this.opponents = opponents;
        this.maxAttacks = Integer.parseInt(constant(new File(statsFolder, CONSTANTS_TABLE), "BASE_RAIDS", DEFAULT_BASE_RAIDS));
    }

    static String constant(final File table, final String name, final String fallback) throws IOException {
        if (table.isFile()) {
            for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
                String[] cells = line.split("\t");
                if (cells.length > 1 && cells[0].equals(name)) {
                    return cells[1];
                }
            }
        }
        return fallback;
    }

    /**
     * The crypt of the guild, made on the first look: its members (the players in the guild) and
     * its opponents, the rank-1 opponent the strongest; its own figures are the viewer's.
     */
    synchronized BannerProgressMessage cryptOf(final GuildInfo guild, final Collection<StandInPlayer> players, final StandInPlayer viewer,
            final long now) {
        BannerProgressMessage crypt = this.crypts.get(guild.summary.guildID);
        if (crypt == null) {
            crypt = new BannerProgressMessage();
            crypt.active = true;
            crypt.starLevel = STAR_LEVEL;
            crypt.roundCount = 1;
            crypt.currentRound = 1;
            crypt.attackWindowEnd = now + OPEN_TIME;
            crypt.resultsDeadline = now + OPEN_TIME;
            crypt.nextResetTime = now + OPEN_TIME;
            crypt.maxAttacks = this.maxAttacks;
            for (int place = StandInOpponents.LEAGUE_SIZE - 1; place >= 0; place--) {
                CryptOpponentSummary opponent = new CryptOpponentSummary();
                opponent.rank = StandInOpponents.LEAGUE_SIZE - place;
                for (int stage = 0; stage < STAGES; stage++) {
                    ArenaRow row = this.opponents.opponent(place + stage);
                    LineupSummary lineup = StandInLineups.summaryOf(row.lineup);
                    // A defender stands at its full health (CryptBattles.isEmptyDefense counts a
                    // lineup beaten once no hero has health left).
                    for (ExtendedHeroSummary hero : lineup.lineup) {
                        hero.health = this.opponents.maxHpOf(hero.summary.unitType);
                    }
                    opponent.lineups.add(lineup);
                }
                crypt.opponents.add(opponent);
            }
            this.crypts.put(guild.summary.guildID, crypt);
        }
        crypt.guildInfo = guild.summary;
        for (StandInPlayer player : players) {
            if (player.userInfo.basicInfo.guildId == guild.summary.guildID && memberOf(crypt, player.getId()) == null) {
                CryptMemberSummary member = new CryptMemberSummary();
                member.user = player.userInfo.basicInfo;
                member.totalHeroes = player.userExtra.heroes.size();
                member.heroesLeft = member.totalHeroes;
                crypt.members.add(member);
            }
        }
        CryptMemberSummary own = memberOf(crypt, viewer.getId());
        // The viewer may attack only as one of the crypt's members (CryptSlotPanel's CRYPT_NOT_OWNED).
        crypt.owned = own != null;
        if (own != null) {
            crypt.heroesLeft = own.heroesLeft;
            crypt.memberScore = own.score;
            crypt.totalHeroes = own.totalHeroes;
            crypt.attacksUsed = own.attacksDone;
            crypt.whiteSkulls = own.whiteSkulls;
            crypt.goldSkulls = own.goldSkulls;
        }
        crypt.lastUpdateTime = now;
        return crypt;
    }

    /** The defenders of the opponent's lineup, or null when the crypt has no such lineup to attack. */
    synchronized StartCryptAttackResponse start(final long guildId, final StandInPlayer player, final StartCryptAttack request) {
        BannerProgressMessage crypt = this.crypts.get(guildId);
        CryptOpponentSummary opponent = crypt == null ? null : opponentOf(crypt, request.rankToAttack);
        CryptMemberSummary member = crypt == null ? null : memberOf(crypt, player.getId());
        if (opponent == null || member == null || member.attacksDone >= crypt.maxAttacks
                || request.stageToAttack != Math.min(opponent.skullCount, STAGES - 1)) {
            return null;
        }
        opponent.attackInProgress = true;
        StartCryptAttackResponse response = new StartCryptAttackResponse();
        response.rank = request.rankToAttack;
        response.stage = request.stageToAttack;
        for (ExtendedHeroSummary hero : opponent.lineups.get(request.stageToAttack).lineup) {
            response.heroes.add(StandInLineups.heroData(hero.summary));
        }
        return response;
    }

    /** Applies the attack's outcome to the crypt; null when no attack was started on that lineup. */
    synchronized CryptUpdate finish(final long guildId, final StandInPlayer player, final CryptAttack attack, final long now) {
        BannerProgressMessage crypt = this.crypts.get(guildId);
        CryptOpponentSummary opponent = crypt == null ? null : opponentOf(crypt, attack.rank);
        CryptMemberSummary member = crypt == null ? null : memberOf(crypt, player.getId());
        if (opponent == null || member == null || !opponent.attackInProgress || attack.stage < 0 || attack.stage >= STAGES) {
            return null;
        }
        opponent.attackInProgress = false;
        member.attacksDone++;
        // The defenders that CryptBattleScreen recorded dead (CRYPT health 0), each once.
        Map<UnitType, Hero> dead = new HashMap<>();
        for (HeroData hero : attack.defenderHeroes) {
            HeroBattleData stats = hero.statBlocks.get(BattleMode.CRYPT);
            if (stats != null && stats.health == 0) {
                dead.put(hero.unitType, MessageConverter.toBattleUnitData(hero));
            }
        }
        LineupSummary defense = opponent.lineups.get(attack.stage);
        // The contests' points too, as finishCrypt counts them at the crypt's star level: the dead
        // defenders' power and the lineup's heroes (CryptBattleScreen's defenders) as the enemies.
        final List<UnitType> enemies = new ArrayList<>();
        defense.lineup.forEach(hero -> enemies.add(hero.summary.unitType));
        synchronized (player) {
            player.userExtra.resourceAmounts.merge(ResourceType.GOLD,
                    (long) CryptBattles.computeTotalGold(new ArrayList<>(dead.values()), player.userInfo.basicInfo.vipLevel), Long::sum);
            EventRewards.processCryptResults(StandInHeroes.playerData(player), ModeDifficulty.fromLevel(crypt.starLevel), attack.base.outcome,
                    attack.attackerHeroes.heroes, attack.base.heroesRemaining, UnitStats.sumPower(dead.values()), enemies);
        }
        CryptUpdate update = new CryptUpdate();
        boolean won = attack.base.outcome == CombatOutcome.WIN && attack.stage == opponent.skullCount;
        if (won) {
            opponent.skullCount++;
            for (ExtendedHeroSummary hero : defense.lineup) {
                hero.health = 0;
            }
            member.whiteSkulls++;
            member.score += defense.power;
            member.enemyPowerDefeated += defense.power;
            update.scoreDelta = defense.power;
            crypt.score += defense.power;
        }
        CryptLogData log = new CryptLogData();
        log.result = won ? ResultTier.WHITE : ResultTier.FAILED;
        log.userID = player.getId();
        log.powerDefeated = won ? defense.power : 0;
        log.time = now;
        log.attackNum = member.attacksDone;
        log.attackers.addAll(attackersOf(player, attack));
        log.attackerPower = StandInOpponents.powerOf(log.attackers);
        log.defenderPower = defense.power;
        log.defenders.addAll(defense.lineup);
        crypt.logEntries.add(log);
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " crypt rank " + attack.rank + " stage " + attack.stage + ": score " + crypt.score
                + ", attacks " + member.attacksDone + "/" + crypt.maxAttacks);
        crypt.lastUpdateTime = now;
        update.opponent = opponent;
        update.member = member;
        update.logEntry = log;
        return update;
    }

    /** The player's heroes that the attack names, as summaries. */
    private static List<HeroSummary> attackersOf(final StandInPlayer player, final CryptAttack attack) {
        Map<UnitType, HeroData> owned = new HashMap<>(player.userExtra.heroes);
        List<HeroSummary> attackers = new ArrayList<>();
        for (UnitType type : attack.attackerHeroes.heroes) {
            HeroData data = owned.get(type);
            if (data != null) {
                HeroSummary hero = new HeroSummary();
                hero.unitType = data.unitType;
                hero.level = data.level;
                hero.rarity = data.rarity;
                hero.stars = data.stars;
                attackers.add(hero);
            }
        }
        return attackers;
    }

    private static CryptOpponentSummary opponentOf(final BannerProgressMessage crypt, final int rank) {
        for (CryptOpponentSummary opponent : crypt.opponents) {
            if (opponent.rank == rank) {
                return opponent;
            }
        }
        return null;
    }

    private static CryptMemberSummary memberOf(final BannerProgressMessage crypt, final long userId) {
        for (CryptMemberSummary member : crypt.members) {
            if (member.user.userId == userId) {
                return member;
            }
        }
        return null;
    }
}
