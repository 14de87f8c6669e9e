/*
 * Stand-in for the game server's guild war (war version 2), from its own state: a guild of
 * war_constants.tab's REQUIRED_GUILD_LEVEL that queues (Action1 WAR_ENTER_QUEUE) is matched at
 * once with a computer-made guild, whose castle holds one lineup of a computer-made opponent
 * (StandInOpponents) on each node, the keep the strongest. A member attacks a lineup
 * (StartWarAttack1 -> StartWarAttackResponse1) and reports the battle (WarAttack1; its contest
 * points counted by the client's EventRewards): a win defeats the lineup and scores its power, a
 * node falls with its last lineup, and the war ends when the
 * enemy keep falls or its time is up (its members are told WarEnded1). RequestGuildWarInfo1
 * carries the guild's wars still running, RequestWarSummaries1 lists its wars (the logs, the spar
 * chooser), RequestWarLog1 the battles of a war; START_WAR_SPAR fights an ended war's enemy
 * castle again as a spar; a war's result stays unclaimed by each member until its WAR_CLAIM_REWARD
 * pays the member its rewards. WAR_SURRENDER (a role that GuildPermissions lets surrender, once the war
 * is older than war_constants.tab's MIN_DURATION_FOR_SURRENDER) ends the war as lost: the guild's
 * own keep falls, as the client's WarStaminaUtil.surrenderWar marks it. A guild's war season ends
 * at the guild's seasonEndTime (standin.warSeasonMinutes gives seasons of that length): each member
 * gets an UnclaimedSeasonReward (the season's tier, crowns and score, war_season_tier_reward.tab's
 * WAR_BOXES for the tier), which the guild's war info carries until WAR_CLAIM_SEASON_REWARD pays it
 * as the client's ServerRequests.claimWarSeasonReward does. Wars live in memory while the stand-in runs.
 * The war commands that the client applies itself and sends without waiting (COMMANDS: the bank's
 * and the members' stamina donations, a stamina request, auto-donate, a tower mark, auto-queue,
 * a tower's bonus; and the debug screen's DEBUG_GIVE_RESOURCE of WAR_STAMINA)
 * run the client's own rules (CommandDispatcher's, WarStaminaUtil) on MatchImpl over the guild's
 * war, kept for the next RequestGuildWarInfo1; the other members online are told the change as
 * their war listeners read it (UpdateWarMember1, UpdateWarBank1, UpdateMarkedWarNode1,
 * WarQueueState1, WarPrepBonusChanged1, a WAR_STAMINA_REQUEST chat line); a tower's bonus
 * (WAR_SET_NODE_BONUS) is kept on the guild's castle. A guild with auto-queue on is matched again
 * when its war ends, its members told WarStarted1.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.util.StringParser;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SendChat;
import com.prirevik.voxelgo.network.messages.StartWarAttack;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.UpdateWarBankMessage;
import com.prirevik.voxelgo.network.messages.UpdateWarMemberMessage;
import com.prirevik.voxelgo.network.messages.UserExtra;
import com.prirevik.voxelgo.network.messages.WarAttack;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.network.messages.WarNodeBonusType;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.network.messages.WarPrepBonusChangedMessage;
import com.prirevik.voxelgo.network.messages.WarQueueStateMessage;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarStartedMessage;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;
import com.prirevik.voxelgo.network.messages.WarType;

final class StandInWar {
    private static final Log LOG = LogFactory.getLog(StandInWar.class);
    static final String CONSTANTS_TABLE = "war_constants.tab";
    /** WarStats' own REQUIRED_GUILD_LEVEL and V2_STARTING_ACTION_POINTS. */
    static final String DEFAULT_REQUIRED_LEVEL = "3";
    static final String DEFAULT_ACTION_POINTS = "3";
    /**
     * How long a war or spar runs: a day (the system property standin.warMinutes gives another,
     * so that a war ends on the desktop and its enemy can be sparred).
     */
    static final long WAR_TIME = TimeUnit.MINUTES.toMillis(Long.getLong("standin.warMinutes", TimeUnit.DAYS.toMinutes(1)));
    static final String SEASON_REWARD_TABLE = "war_season_tier_reward.tab";
    /** Ids of the computer-made guilds, apart from the players' (which count up from 1). */
    static final long FIRST_ENEMY_GUILD_ID = 1000000L;

    private final StandInOpponents opponents;
    private final StandInGuilds guilds;
    private final int requiredLevel;
    private final int actionPoints;
    private final long minSurrenderTime;
    /** A war season's length when the system property standin.warSeasonMinutes gives one (fractions too), else 0: to the weekly reset. */
    private final long seasonTime = (long) (60000 * Double.parseDouble(System.getProperty("standin.warSeasonMinutes", "0")));
    private final File statsFolder;
    /** Each guild's running season: its start and end. */
    private final Map<Long, long[]> seasons = new ConcurrentHashMap<>();
    /** Each guild's seasons ended so far. */
    private final Map<Long, Integer> seasonsEnded = new ConcurrentHashMap<>();
    /** Each player's season rewards not claimed yet. */
    private final Map<Long, List<UnclaimedSeasonReward>> seasonRewards = new ConcurrentHashMap<>();
    private long lastSeasonRewardId;
    private long lastWarId;
    /** Each guild's wars and spars, the latest last. */
    private final Map<Long, List<WarInfo>> wars = new ConcurrentHashMap<>();
    /** The battles fought in each war, by war id. */
    private final Map<Long, List<WarBattle>> battles = new ConcurrentHashMap<>();
    /** The WarEnded1 of the wars ended since takeEnded, by the member it is told to. */
    private final Map<Long, WarEnded> ended = new ConcurrentHashMap<>();
    /** The WarStarted1 of the wars that auto-queue started since takeStarted, by the member it is told to. */
    private final Map<Long, WarStartedMessage> started = new ConcurrentHashMap<>();
    /** Each guild's auto-queue (SET_WAR_AUTOQUEUE), by guild id. */
    private final Map<Long, Boolean> autoQueue = new ConcurrentHashMap<>();
    /** The war commands that the client applies itself and sends without waiting (CommandDispatcher). */
    static final Set<Command> COMMANDS = EnumSet.of(Command.DONATE_TO_WAR_BANK, Command.WAR_DONATE_STAMINA, Command.REQUEST_WAR_STAMINA,
            Command.WAR_SET_AUTO_DONATE, Command.WAR_MARK_TOWER, Command.SET_WAR_AUTOQUEUE, Command.WAR_SET_NODE_BONUS);
    /** Each guild's tower bonuses (WAR_SET_NODE_BONUS) on its castle being prepared, by guild id: the nodes' bonus and its level. */
    private final Map<Long, Map<WarLineupSlot, WarNodeInfo>> bonuses = new ConcurrentHashMap<>();
    /** The results of ended wars whose rewards each member has not claimed yet (GuildWarInfo's unclaimedRewards). */
    private final Map<Long, List<WarResult>> unclaimed = new ConcurrentHashMap<>();

    StandInWar(final StandInOpponents opponents, final StandInGuilds guilds, final File statsFolder) throws IOException {
        this.opponents = opponents;
        this.guilds = guilds;
        File table = new File(statsFolder, CONSTANTS_TABLE);
        this.requiredLevel = Integer.parseInt(StandInCrypt.constant(table, "REQUIRED_GUILD_LEVEL", DEFAULT_REQUIRED_LEVEL));
        this.actionPoints = Integer.parseInt(StandInCrypt.constant(table, "V2_STARTING_ACTION_POINTS", DEFAULT_ACTION_POINTS));
        this.minSurrenderTime = StringParser.parseDuration(StandInCrypt.constant(table, "MIN_DURATION_FOR_SURRENDER", "24 h"));
        this.statsFolder = statsFolder;
    }

    /** Whether the request is one of the war's. */
    static boolean handles(final Message request) {
        return request instanceof RequestGuildWarInfo || request instanceof StartWarAttack || request instanceof WarAttack
                || request instanceof RequestWarSummaries || request instanceof RequestWarLog || request instanceof ActionMessage
                && (((ActionMessage) request).command == Command.WAR_ENTER_QUEUE || ((ActionMessage) request).command == Command.START_WAR_SPAR
                || ((ActionMessage) request).command == Command.WAR_CLAIM_REWARD
                || ((ActionMessage) request).command == Command.WAR_SURRENDER || ((ActionMessage) request).command == Command.WAR_CLAIM_SEASON_REWARD);
    }

    /** The reply to a war request of the player (handles(request)). */
    synchronized Message answer(final StandInPlayer player, final Message request, final long now) {
        StandInGuild guild = this.guilds.guildOf(player);
        if (guild == null) {
            return StandInGuilds.refusal("Not in a guild.");
        }
        List<WarInfo> own = this.wars.computeIfAbsent(guild.getId(), id -> new ArrayList<>());
        for (WarInfo war : new ArrayList<>(own)) {
            if (!war.ended && war.endTime <= now) {
                end(player, guild, own, war, now);
            }
        }
        endSeasonIfDue(guild, own, now);
        Message reply;
        if (request instanceof RequestGuildWarInfo) {
            reply = warInfo(player, own, now);
        } else if (request instanceof StartWarAttack) {
            reply = start(own, (StartWarAttack) request);
        } else if (request instanceof WarAttack) {
            reply = finish(player, own, (WarAttack) request, now);
        } else if (request instanceof RequestWarSummaries) {
            reply = summaries(own);
        } else if (request instanceof RequestWarLog) {
            reply = logOf(warOf(own, ((RequestWarLog) request).warId));
        } else if (((ActionMessage) request).command == Command.WAR_CLAIM_REWARD) {
            reply = claim(player, own, Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID)), now);
        } else if (((ActionMessage) request).command == Command.WAR_SURRENDER) {
            reply = surrender(player, guild, own, Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID)), now);
        } else if (((ActionMessage) request).command == Command.WAR_CLAIM_SEASON_REWARD) {
            reply = claimSeasonReward(player, Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.ID))) ? warInfo(player, own, now) : null;
        } else if (((ActionMessage) request).command == Command.WAR_ENTER_QUEUE) {
            reply = enterQueue(player, guild, own, now);
        } else {
            reply = spar(player, guild, own, Long.parseLong(((ActionMessage) request).extra.get(ClientEventParam.TYPE)), now);
        }
        return reply == null ? StandInGuilds.refusal("No such war, lineup or attack.") : reply;
    }

    /** The guild's war info with its wars still running, and at war while a war (not a spar) runs. */
    private Message warInfo(final StandInPlayer player, final List<WarInfo> own, final long now) {
        Message reply = this.guilds.warInfo(player, now);
        if (reply instanceof GuildWarInfo) {
            GuildWarInfo info = (GuildWarInfo) reply;
            long[] season = this.seasons.get(player.userInfo.basicInfo.guildId);
            info.seasonEndTime = season == null ? info.seasonEndTime : season[1];
            info.unclaimedSeasonRewards.addAll(this.seasonRewards.getOrDefault(player.getId(), new ArrayList<>()));
            // The members who may fight (the queue's dialog counts them): every member.
            for (WarMemberInfo member : info.preparations.yourCastle.members.values()) {
                member.data.status = GuildMemberStatus.ACTIVE;
            }
            info.queue.warAutoQueue = this.autoQueue.getOrDefault(info.preparations.yourCastle.guild.guildID, false);
            withBonuses(info.preparations.yourCastle);
            for (WarInfo war : own) {
                if (!war.ended) {
                    info.wars.add(war);
                    if (war.type == WarType.NORMAL) {
                        info.queue.status = WarQueueStatus.AT_WAR;
                        info.queue.nextMatchTime = war.endTime;
                    }
                }
            }
            info.unclaimedRewards.addAll(this.unclaimed.getOrDefault(player.getId(), new ArrayList<>()));
            // A result the player is told next as WarEnded1 its WarStateListener adds itself (processNextBattle shows it once).
            WarEnded told = this.ended.get(player.getId());
            info.unclaimedRewards.remove(told == null ? null : told.result);
        }
        return reply;
    }

    /**
     * Matches a guild of the required level that is not at war with a new computer-made guild:
     * the war starts now, the guild's castle as it is prepared against the enemy's.
     */
    private Message enterQueue(final StandInPlayer player, final StandInGuild guild, final List<WarInfo> own, final long now) {
        int level = guild.toGuildInfo().summary.level;
        for (WarInfo war : own) {
            if (!war.ended && war.type == WarType.NORMAL) {
                return StandInGuilds.refusal("Already at war.");
            }
        }
        if (level < this.requiredLevel) {
            LOG.info("WAR_ENTER_QUEUE refused: guild " + guild.getId() + " is level " + level + " of " + this.requiredLevel);
            return StandInGuilds.refusal("The guild's level is too low.");
        }
        WarInfo war = newWar(player, guild, WarType.NORMAL, FIRST_ENEMY_GUILD_ID + this.lastWarId + 1, now);
        own.add(war);
        // A war's start clears each member's auto-donate, as the client's WarJoinListener does.
        for (StandInPlayer member : guild.getMembers()) {
            member.userExtra.flagSettings.put(AccountFlag.WAR_V2_AUTO_DONATE.name(), Boolean.FALSE);
        }
        LOG.info("Guild " + guild.getId() + " queued and was matched with " + war.enemyCastle.guild.name + ": war " + war.warId);
        return started(player, own, war, now);
    }

    /** A spar against the enemy castle of the guild's ended war, fought as the war was. */
    private Message spar(final StandInPlayer player, final StandInGuild guild, final List<WarInfo> own, final long warId, final long now) {
        WarInfo past = warOf(own, warId);
        if (past == null || !past.ended || past.type != WarType.NORMAL) {
            return null;
        }
        WarInfo spar = newWar(player, guild, WarType.SPAR, past.enemyCastle.guild.guildID, now);
        own.add(spar);
        LOG.info("Guild " + guild.getId() + " spars against " + spar.enemyCastle.guild.name + ": war " + spar.warId);
        return started(player, own, spar, now);
    }

    private WarStartedMessage started(final StandInPlayer player, final List<WarInfo> own, final WarInfo war, final long now) {
        WarStartedMessage started = new WarStartedMessage();
        started.queue = ((GuildWarInfo) warInfo(player, own, now)).queue;
        started.war = war;
        return started;
    }

    /** A war of the type starting now: the guild's castle, its members with the starting action points, against the enemy's. */
    private WarInfo newWar(final StandInPlayer player, final StandInGuild guild, final WarType type, final long enemyId, final long now) {
        WarInfo war = new WarInfo();
        war.warId = ++this.lastWarId;
        war.type = type;
        war.startTime = now;
        war.endTime = now + WAR_TIME;
        war.yourCastle = withBonuses(((GuildWarInfo) this.guilds.warInfo(player, now)).preparations.yourCastle);
        for (WarMemberInfo member : war.yourCastle.members.values()) {
            member.data.status = GuildMemberStatus.ACTIVE;
            // War version 2's stamina: the member's action points, kept as they are (UnitImpl.getStars).
            member.data.maxLevel = StandInGuild.WAR_VERSION;
            member.data.stamina = this.actionPoints;
            // The most stamina a member holds (UnitImpl.getHp, WarStaminaUtil.maxStamina): its starting points.
            member.data.hp = this.actionPoints;
            // What a member may be given (UnitImpl.getAttack), as the client's maxDonation has it with none of its own: the guild's perk.
            member.data.attack = WarStaminaUtil.maxDonation(new GuildWrapper(guild.toGuildInfo()), new UnitImpl(member));
        }
        war.enemyCastle = enemyCastle(guild, enemyId);
        this.battles.put(war.warId, new ArrayList<>());
        return war;
    }

    /** The computer-made guild's castle: a lineup of an opponent on each node, stronger nearer the keep. */
    private WarCastleInfo enemyCastle(final StandInGuild guild, final long enemyId) {
        WarCastleInfo castle = new WarCastleInfo();
        castle.guild.guildID = enemyId;
        castle.guild.name = "Guild " + (enemyId - FIRST_ENEMY_GUILD_ID);
        castle.guild.level = guild.toGuildInfo().summary.level;
        castle.guild.warSeasonTier = guild.toGuildInfo().summary.warSeasonTier;
        castle.warVersion = StandInGuild.WAR_VERSION;
        castle.seasonTierSnapshot = castle.guild.warSeasonTier;
        for (WarLineupSlot slot : WarLineupSlot.values()) {
            WarNodeInfo node = new WarNodeInfo();
            node.level = castle.guild.level;
            if (slot != WarLineupSlot.DEFAULT) {
                ArenaRow opponent = this.opponents.opponent(slot == WarLineupSlot.KEEP ? StandInOpponents.LEAGUE_SIZE - 1
                        : (slot.ordinal() - WarLineupSlot.TIER_1_TOP.ordinal()) % StandInOpponents.LEAGUE_SIZE);
                WarMemberInfo member = new WarMemberInfo();
                member.user = opponent.playerRow.info;
                member.data.status = GuildMemberStatus.ACTIVE;
                castle.members.put(member.user.userId, member);
                WarLineupInfo lineup = new WarLineupInfo();
                lineup.memberId = member.user.userId;
                lineup.lineupType = LineupType.CASTLE_WAR_DEFENSE_1;
                // The battle's first wave stays empty: the lineup is its second (CastleWarScreen).
                lineup.stage2 = StandInLineups.summaryOf(opponent.lineup);
                node.lineups.add(lineup);
                node.maxLineups = node.lineups.size();
                node.totalPower = lineup.stage2.power;
            }
            castle.nodes.put(slot, node);
        }
        return castle;
    }

    /** The defenders of a running war's lineup that isn't defeated, or null when there is none. */
    private Message start(final List<WarInfo> own, final StartWarAttack request) {
        WarInfo war = warOf(own, request.warId);
        WarLineupInfo lineup = war == null || war.ended ? null : lineupOf(war.enemyCastle.nodes.get(request.node), request.memberId, request.lineupType);
        if (lineup == null || lineup.defeated) {
            return null;
        }
        lineup.underAttack = true;
        StartWarAttackResponse response = new StartWarAttackResponse();
        response.warId = war.warId;
        response.node = request.node;
        response.memberId = request.memberId;
        response.lineupType = request.lineupType;
        response.isSpar = war.type == WarType.SPAR;
        for (ExtendedHeroSummary hero : lineup.stage2.lineup) {
            response.stage2.add(StandInLineups.heroData(hero.summary));
        }
        return response;
    }

    /**
     * Applies the reported battle: the member spends its action point and the heroes it fought
     * with; a win defeats the lineup (the node with its last one) and scores the lineup's power;
     * the battle is logged. Answers with the guild's war info after it; null when no attack was
     * started on that lineup.
     */
    private Message finish(final StandInPlayer player, final List<WarInfo> own, final WarAttack attack, final long now) {
        WarInfo war = warOf(own, attack.warID);
        WarNodeInfo node = war == null ? null : war.enemyCastle.nodes.get(attack.node);
        WarLineupInfo lineup = lineupOf(node, attack.memberID, attack.lineupType);
        WarMemberInfo member = war == null ? null : war.yourCastle.members.get(player.getId());
        if (lineup == null || !lineup.underAttack || member == null) {
            return null;
        }
        lineup.underAttack = false;
        if (war.ended) {
            // The war ran out during the battle: an ended war's result no longer changes.
            return warInfo(player, own, now);
        }
        boolean won = attack.base.outcome == CombatOutcome.WIN;
        member.data.stamina = Math.max(0, member.data.stamina - 1);
        member.data.attacksUsed++;
        member.data.battlesFought++;
        member.data.lastAttackTime = now;
        for (UnitType hero : attack.attackerHeroes.heroes) {
            if (hero != UnitType.DEFAULT && !member.data.usedHeroes.contains(hero)) {
                member.data.usedHeroes.add(hero);
            }
        }
        WarBattle battle = new WarBattle();
        battle.battleId = this.battles.get(war.warId).size() + 1;
        battle.timestamp = now;
        battle.slot = attack.node;
        battle.outcome = won ? BattleOutcome.WIN : BattleOutcome.LOSS;
        battle.attacker = player.userInfo.basicInfo;
        battle.defender = war.enemyCastle.members.get(lineup.memberId).user;
        battle.attackerGuild = war.yourCastle.guild;
        battle.defenderGuild = war.enemyCastle.guild;
        battle.attackerHeroes.addAll(attackersOf(player, attack));
        battle.defenderHeroes.addAll(lineup.stage2.lineup);
        if (won) {
            lineup.defeated = true;
            lineup.defeatedBy = player.userInfo.basicInfo.name;
            node.defeated = node.lineups.stream().allMatch(each -> each.defeated);
            node.lastVictoryTime = now;
            member.data.attacksWon++;
            member.data.wins++;
            member.data.score += lineup.stage2.power;
            member.data.pointsEarned += lineup.stage2.power;
            war.yourCastle.score += lineup.stage2.power;
            battle.attackerScore = lineup.stage2.power;
        } else {
            member.data.attacksLost++;
            member.data.losses++;
        }
        // The contests' points, as rewardAttack counts them: the enemies are the defenders that the
        // report gives dead (the stand-in's lineups fight as the second wave alone), with their power.
        final List<Hero> killed = new ArrayList<>();
        final List<UnitType> enemies = new ArrayList<>();
        for (HeroData hero : attack.stage2) {
            HeroBattleData stats = hero.statBlocks.get(BattleMode.CASTLE_WAR);
            if (stats != null && stats.health == 0) {
                killed.add(MessageConverter.toBattleUnitData(hero));
                enemies.add(hero.unitType);
            }
        }
        synchronized (player) {
            EventRewards.processCastleWarResults(StandInHeroes.playerData(player), attack.base.outcome, attack.attackerHeroes.heroes,
                    attack.base.heroesRemaining, UnitStats.sumPower(killed), enemies);
        }
        this.battles.get(war.warId).add(battle);
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " war " + war.warId + " " + attack.node + ": score "
                + war.yourCastle.score + (node.defeated ? ", node defeated" : ""));
        if (node.defeated && attack.node == WarLineupSlot.KEEP) {
            end(player, this.guilds.guildOf(player), own, war, now);
        }
        return warInfo(player, own, now);
    }

    /** Ends the war; a war (not a spar) is told to each member as WarEnded1: the queue after it and its result. */
    private void end(final StandInPlayer player, final StandInGuild guild, final List<WarInfo> own, final WarInfo war, final long now) {
        war.ended = true;
        war.endTime = Math.min(war.endTime, now);
        LOG.info("War " + war.warId + " of guild " + guild.getId() + " ended: score " + war.yourCastle.score);
        if (war.type == WarType.NORMAL) {
            WarEnded message = new WarEnded();
            message.queue = ((GuildWarInfo) warInfo(player, own, now)).queue;
            message.result.warId = war.warId;
            message.result.war = summaryOf(war);
            message.result.warVersion = StandInGuild.WAR_VERSION;
            // The war's rewards (war_victory_tier_rewards.tab) at the guild's season tier and the crowns it won.
            Map<ResourceType, Integer> rewards = WarStats.getBattleRewards(war.yourCastle.guild.warSeasonTier,
                    message.result.war.yourGuild.crownChange, war.yourCastle.guild.warSeasonTier);
            message.result.warTokenReward = rewards.getOrDefault(ResourceType.WAR_TOKENS, 0);
            rewards.remove(ResourceType.WAR_TOKENS);
            message.result.otherRewards.putAll(rewards);
            for (StandInPlayer member : guild.getMembers()) {
                this.ended.put(member.getId(), message);
                this.unclaimed.computeIfAbsent(member.getId(), id -> new ArrayList<>()).add(message.result);
            }
            // A guild with auto-queue on goes back into the queue, and so is matched at once.
            Message next = this.autoQueue.getOrDefault(guild.getId(), false) ? enterQueue(player, guild, own, now) : null;
            if (next instanceof WarStartedMessage) {
                for (StandInPlayer member : guild.getMembers()) {
                    this.started.put(member.getId(), (WarStartedMessage) next);
                }
            }
        }
    }

    /**
     * Pays the player the rewards of the ended war's result as ServerRequests.claimWarReward pays them
     * (the war tokens, then the other resources), once: the result is no longer unclaimed.
     */
    private Message claim(final StandInPlayer player, final List<WarInfo> own, final long warId, final long now) {
        List<WarResult> results = this.unclaimed.getOrDefault(player.getId(), new ArrayList<>());
        for (WarResult result : results) {
            if (result.warId == warId) {
                results.remove(result);
                Map<ResourceType, Integer> paid = new HashMap<>(result.otherRewards);
                paid.merge(ResourceType.WAR_TOKENS, result.warTokenReward, Integer::sum);
                for (Map.Entry<ResourceType, Integer> reward : paid.entrySet()) {
                    if (reward.getKey() == ResourceType.DIAMONDS) {
                        player.userInfo.diamonds += reward.getValue();
                    } else {
                        player.userExtra.resourceAmounts.merge(reward.getKey(), (long) reward.getValue(), Long::sum);
                    }
                }
                LOG.info("Player " + player.getId() + " claimed war " + warId + ": " + paid);
                return warInfo(player, own, now);
            }
        }
        return null;
    }

    /**
     * Surrenders the guild's running war (WarStaminaUtil.surrenderWar's rule): the player's role
     * may surrender and the war is past war_constants.tab's MIN_DURATION_FOR_SURRENDER; the
     * guild's own keep falls and the war ends as lost. Null when refused.
     */
    private Message surrender(final StandInPlayer player, final StandInGuild guild, final List<WarInfo> own, final long warId, final long now) {
        WarInfo war = warOf(own, warId);
        if (war == null || war.ended || war.type != WarType.NORMAL || !GuildPermissions.canSurrenderWar(player.userInfo.basicInfo.guildRole)
                || now - war.startTime < this.minSurrenderTime) {
            LOG.info("WAR_SURRENDER refused for player " + player.getId() + " in war " + warId);
            return null;
        }
        war.yourCastle.nodes.get(WarLineupSlot.KEEP).defeated = true;
        LOG.info("Guild " + guild.getId() + " surrendered war " + war.warId);
        end(player, guild, own, war, now);
        return warInfo(player, own, now);
    }

    /**
     * Ends the guild's war season when its end has passed: each member gets the season's reward
     * (its tier, the crowns its wars won and their score, the tier's war boxes), and the next
     * season begins. The first request starts the guild's season.
     */
    private void endSeasonIfDue(final StandInGuild guild, final List<WarInfo> own, final long now) {
        long[] season = this.seasons.computeIfAbsent(guild.getId(), id -> new long[] { 0L, this.seasonTime > 0 ? now + this.seasonTime : guild.toWarInfo(now).seasonEndTime });
        while (now >= season[1]) {
            int number = this.seasonsEnded.merge(guild.getId(), 1, Integer::sum);
            int crowns = 0;
            int score = 0;
            for (WarInfo war : own) {
                if (war.type == WarType.NORMAL && war.ended && war.startTime >= season[0] && war.startTime < season[1]) {
                    crowns += summaryOf(war).yourGuild.crownChange;
                    score += war.yourCastle.score;
                }
            }
            int tier = guild.toGuildInfo().summary.warSeasonTier;
            for (StandInPlayer member : guild.getMembers()) {
                UnclaimedSeasonReward reward = new UnclaimedSeasonReward();
                reward.rewardId = ++this.lastSeasonRewardId;
                reward.rankTier = WarRankTier.getValues()[Math.min(tier, WarRankTier.getValues().length - 1)];
                reward.season = number;
                reward.crowns = crowns;
                reward.score = score;
                reward.warBoxes = seasonWarBoxes(tier);
                this.seasonRewards.computeIfAbsent(member.getId(), id -> new ArrayList<>()).add(reward);
            }
            LOG.info("War season " + number + " of guild " + guild.getId() + " ended: " + crowns + " crowns, score " + score);
            season[0] = season[1];
            season[1] = this.seasonTime > 0 ? season[1] + this.seasonTime : guild.toWarInfo(season[1]).seasonEndTime;
        }
    }

    /** war_season_tier_reward.tab's WAR_BOXES for the tier (0 without a row). */
    private int seasonWarBoxes(final int tier) {
        try {
            List<String> lines = Files.readAllLines(new File(this.statsFolder, SEASON_REWARD_TABLE).toPath(), StandardCharsets.UTF_8);
            List<String> header = Arrays.asList(lines.get(0).split("\t", -1));
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split("\t", -1);
                if (cells[0].trim().equals(Integer.toString(tier)) && header.indexOf("WAR_BOXES") > 0) {
                    return Integer.parseInt(cells[header.indexOf("WAR_BOXES")].trim());
                }
            }
        } catch (IOException | RuntimeException e) {
            LOG.info("No " + SEASON_REWARD_TABLE + " row for tier " + tier + ": " + e);
        }
        return 0;
    }

    /** Pays the player's season reward that the claim names, once (ServerRequests.claimWarSeasonReward's resources). */
    private boolean claimSeasonReward(final StandInPlayer player, final long rewardId) {
        List<UnclaimedSeasonReward> rewards = this.seasonRewards.getOrDefault(player.getId(), new ArrayList<>());
        for (UnclaimedSeasonReward reward : rewards) {
            if (reward.rewardId == rewardId) {
                rewards.remove(reward);
                synchronized (player) {
                    player.userInfo.diamonds += reward.diamonds;
                    player.userExtra.resourceAmounts.merge(ResourceType.WAR_TOKENS, (long) reward.warTokens, Long::sum);
                    player.userExtra.resourceAmounts.merge(ResourceType.GOLD, (long) reward.gold, Long::sum);
                    player.userExtra.resourceAmounts.merge(ResourceType.HERO_XP, (long) reward.heroXp, Long::sum);
                    player.userExtra.resourceAmounts.merge(ResourceType.GUILD_SCRIP, (long) reward.guildScrip, Long::sum);
                }
                LOG.info("Player " + player.getId() + " claimed war season reward " + rewardId);
                return true;
            }
        }
        return false;
    }

    /** The WarStarted1 of the wars that auto-queue started since the last call, by the member each is told to. */
    synchronized Map<Long, WarStartedMessage> takeStarted() {
        Map<Long, WarStartedMessage> taken = new HashMap<>(this.started);
        this.started.clear();
        return taken;
    }

    /**
     * Applies a war command (COMMANDS) of the player as CommandDispatcher applies it to the
     * client's war: its rules on MatchImpl over the guild's war, the player as a PlayerData of its
     * id, guild and role, the guild as GuildWrapper wraps it (its auto-queue kept here). The
     * command has no answer; returns what the guild's members are told, by member.
     */
    synchronized List<Map<Long, Message>> apply(final StandInPlayer player, final ActionMessage request, final long now) {
        List<Map<Long, Message>> told = new ArrayList<>();
        StandInGuild guild = this.guilds.guildOf(player);
        Map<ClientEventParam, String> params = request.extra;
        WarInfo war = guild == null || !params.containsKey(ClientEventParam.ID) ? null
                : warOf(this.wars.getOrDefault(guild.getId(), new ArrayList<>()), Long.parseLong(params.get(ClientEventParam.ID)));
        if (request.command == Command.DEBUG_GIVE_RESOURCE && guild != null) {
            // The debug screen's war stamina goes to the war the game has (GameClient.currentMatch: the last running one).
            for (WarInfo running : this.wars.getOrDefault(guild.getId(), new ArrayList<>())) {
                war = running.ended ? war : running;
            }
        }
        if (guild == null || war == null && request.command != Command.SET_WAR_AUTOQUEUE && request.command != Command.WAR_SET_NODE_BONUS) {
            LOG.info(request.command + " refused for player " + player.getId() + ": no such war.");
            return told;
        }
        PlayerData user = new PlayerData();
        user.loadFromExtra(new UserExtra(), "stand-in");
        user.setPlayerId(player.getId());
        user.setUserGuildRole(player.userInfo.basicInfo.guildRole);
        user.setGuildWallTime(guild.getId());
        GuildWrapper wrapper = new GuildWrapper(guild.toGuildInfo());
        try {
            if (request.command == Command.SET_WAR_AUTOQUEUE) {
                // GuildWrapper keeps auto-queue in the client's war state; here the guild's is kept.
                Guild kept = (Guild) Proxy.newProxyInstance(Guild.class.getClassLoader(), new Class<?>[] {Guild.class}, (proxy, method, args) -> {
                    if ("setWarAutoQueue".equals(method.getName())) {
                        this.autoQueue.put(guild.getId(), (Boolean) args[0]);
                        return null;
                    }
                    return method.invoke(wrapper, args);
                });
                WarStaminaUtil.setLineupLocked(user, kept, Boolean.parseBoolean(params.get(ClientEventParam.COUNT)));
                boolean on = this.autoQueue.getOrDefault(guild.getId(), false);
                // With auto-queue on the guild stands in the queue for its next war (PastWarsScreen's queue button).
                guild.toGuildInfo().warQueueStatus = on ? WarQueueStatus.QUEUED : WarQueueStatus.NOT_QUEUED;
                WarQueueStateMessage state = new WarQueueStateMessage();
                GuildWarInfo info = (GuildWarInfo) warInfo(player, this.wars.getOrDefault(guild.getId(), new ArrayList<>()), now);
                state.status = info.queue.status;
                state.nextMatchTime = info.queue.nextMatchTime;
                state.enteredQueueTime = info.queue.enteredQueueTime;
                state.warAutoQueue = on;
                told.add(toMembers(guild, player, state));
                LOG.info("Guild " + guild.getId() + " auto-queue " + on);
                return told;
            }
            if (request.command == Command.WAR_SET_NODE_BONUS) {
                // On the guild's castle being prepared (SupportUtils.game.getOwnTeam() on the client).
                WarCastleInfo castle = withBonuses(((GuildWarInfo) this.guilds.warInfo(player, now)).preparations.yourCastle);
                WarLineupSlot slot = WarLineupSlot.valueOf(params.get(ClientEventParam.SLOT));
                WarBuffType type = WarBuffType.valueOf(params.get(ClientEventParam.TYPE));
                WarStaminaUtil.assignAbility(user, wrapper, new TeamImpl(castle), slot, type, StandInGuild.WAR_VERSION);
                this.bonuses.computeIfAbsent(guild.getId(), id -> new ConcurrentHashMap<>()).put(slot, castle.nodes.get(slot));
                WarPrepBonusChangedMessage changed = new WarPrepBonusChangedMessage();
                changed.node = slot;
                // WarPrepBonusChangedListener reads the bonus back by its number, as WarBuffType numbers it.
                changed.bonus = WarNodeBonusType.values()[type.ordinal()];
                told.add(toMembers(guild, player, changed));
                LOG.info("Guild " + guild.getId() + " " + slot + " bonus " + type + " " + castle.nodes.get(slot).bonusLevel);
                return told;
            }
            MatchImpl match = new MatchImpl(war);
            UnitImpl self = match.getSideOneData().findUnit(player.getId());
            int count = params.containsKey(ClientEventParam.COUNT) ? Integer.parseInt(params.get(ClientEventParam.COUNT)) : 0;
            switch (request.command) {
                case DONATE_TO_WAR_BANK:
                    WarStaminaUtil.transferStamina(match.getSideOneData(), self, count, "player donate stamina");
                    told.add(toMembers(guild, player, bankOf(war)));
                    told.add(toMembers(guild, player, memberOf(war, player.getId())));
                    break;
                case WAR_DONATE_STAMINA:
                    long otherId = Long.parseLong(params.get(ClientEventParam.OTHER_USER));
                    UnitImpl other = match.getSideOneView().findUnit(otherId);
                    if (other == null || self == null) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    int usebank = Integer.parseInt(params.get(ClientEventParam.SKILL));
                    if (usebank > 0 && !GuildPermissions.canUseWarBankPoints(user.getUserGuildRole())
                            || match.getRound() == 2 && !GuildPermissions.canDonateWarToMembers(user.getUserGuildRole())) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    }
                    WarStaminaUtil.donateStamina(wrapper, self, other, count);
                    if (usebank > 0) {
                        WarStaminaUtil.bankDonate(match, wrapper, other, usebank);
                        told.add(toMembers(guild, player, bankOf(war)));
                    }
                    told.add(toMembers(guild, player, memberOf(war, player.getId())));
                    told.add(toMembers(guild, player, memberOf(war, otherId)));
                    break;
                case DEBUG_GIVE_RESOURCE:
                    // As ResourceHelper.addResource gives WAR_STAMINA: to the player's member of the war.
                    WarStaminaUtil.grantStamina(self, count, false, "debug_gift");
                    told.add(toMembers(guild, player, memberOf(war, player.getId())));
                    break;
                case REQUEST_WAR_STAMINA:
                    // Asked of the guild's war chat, whose line offers the others a donation (ChatMessageRow).
                    SendChat line = new SendChat();
                    line.message = "";
                    ChatMessage chat = guild.chat(player, line, now);
                    chat.room = ChatChannel.GUILD_WAR;
                    chat.type = ChatMessageType.WAR_STAMINA_REQUEST;
                    chat.extra.put(ChatExtraKey.COUNT, Integer.toString(count));
                    told.add(toMembers(guild, null, chat));
                    break;
                case WAR_SET_AUTO_DONATE:
                    if (self == null) {
                        throw new ClientErrorException(ActionError.WAR_NOT_ELIGIBLE_YET);
                    }
                    boolean autoDonate = Boolean.parseBoolean(params.get(ClientEventParam.MODE));
                    self.setLocked(autoDonate);
                    player.userExtra.flagSettings.put(AccountFlag.WAR_V2_AUTO_DONATE.name(), autoDonate);
                    told.add(toMembers(guild, player, memberOf(war, player.getId())));
                    break;
                default: // WAR_MARK_TOWER
                    WarLineupSlot slot = AdNetwork.tryValueOf(WarLineupSlot.class, params.get(ClientEventParam.SLOT), WarLineupSlot.DEFAULT);
                    WarStaminaUtil.setTowerFlag(user, match, slot, Boolean.parseBoolean(params.get(ClientEventParam.TYPE)));
                    UpdateMarkedWarNodeMessage mark = new UpdateMarkedWarNodeMessage();
                    mark.warId = war.warId;
                    mark.guildId = war.enemyCastle.guild.guildID;
                    mark.node = slot;
                    mark.marked = war.enemyCastle.nodes.get(slot).marked;
                    told.add(toMembers(guild, player, mark));
                    break;
            }
            LOG.info("Player " + player.getId() + " " + request.command + " " + params + " in war " + war.warId + ": bank " + war.yourCastle.donatedPoints
                    + (self == null ? "" : ", stamina " + self.getStars()));
        } catch (ClientErrorException e) {
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e.getErrorCode());
        } catch (RuntimeException e) {
            // The client's own rules fail so on a member missing from the war (CommandDispatcher has no check).
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e);
        }
        return told;
    }

    /** The guild's castle (being prepared, or taken into a war) with the tower bonuses the guild set. */
    private WarCastleInfo withBonuses(final WarCastleInfo castle) {
        for (Map.Entry<WarLineupSlot, WarNodeInfo> kept : this.bonuses.getOrDefault(castle.guild.guildID, new HashMap<>()).entrySet()) {
            castle.nodes.get(kept.getKey()).bonus = kept.getValue().bonus;
            castle.nodes.get(kept.getKey()).bonusLevel = kept.getValue().bonusLevel;
        }
        return castle;
    }

    /** The message for each member of the guild but the one named (null: every member). */
    private static Map<Long, Message> toMembers(final StandInGuild guild, final StandInPlayer sender, final Message message) {
        Map<Long, Message> told = new HashMap<>();
        for (StandInPlayer member : guild.getMembers()) {
            if (member != sender) {
                told.put(member.getId(), message);
            }
        }
        return told;
    }

    /** The war's bank as WarBankUpdateListener reads it. */
    private static UpdateWarBankMessage bankOf(final WarInfo war) {
        UpdateWarBankMessage bank = new UpdateWarBankMessage();
        bank.warId = war.warId;
        bank.guildId = war.yourCastle.guild.guildID;
        bank.currentPoints = war.yourCastle.donatedPoints;
        return bank;
    }

    /** A member of the guild's side as WarMemberUpdateListener reads it. */
    private static UpdateWarMemberMessage memberOf(final WarInfo war, final long memberId) {
        UpdateWarMemberMessage member = new UpdateWarMemberMessage();
        member.warId = war.warId;
        member.guildId = war.yourCastle.guild.guildID;
        member.memberId = memberId;
        member.info = war.yourCastle.members.get(memberId);
        return member;
    }

    /** The WarEnded1 of the wars ended since the last call, by the member each is told to. */
    synchronized Map<Long, WarEnded> takeEnded() {
        Map<Long, WarEnded> taken = new HashMap<>(this.ended);
        this.ended.clear();
        return taken;
    }

    /** The guild's wars as the logs and the spar chooser list them. */
    private WarSummariesMessage summaries(final List<WarInfo> own) {
        WarSummariesMessage summaries = new WarSummariesMessage();
        for (WarInfo war : own) {
            summaries.wars.add(summaryOf(war));
        }
        return summaries;
    }

    private WarSummaryMessage summaryOf(final WarInfo war) {
        WarSummaryMessage summary = new WarSummaryMessage();
        summary.warId = war.warId;
        summary.type = war.type;
        summary.startTime = war.startTime;
        summary.endTime = war.endTime;
        summary.ended = war.ended;
        summary.yourGuild.guild = war.yourCastle.guild;
        summary.yourGuild.points = war.yourCastle.score;
        summary.yourGuild.pointChange = war.yourCastle.score;
        summary.yourGuild.attackPoints = war.yourCastle.score;
        // A war won (more points than the enemy, which scores none) gains a crown: war version 2's result (WarResultDialog).
        summary.yourGuild.crownChange = war.ended && war.yourCastle.score > 0 && !war.yourCastle.nodes.get(WarLineupSlot.KEEP).defeated ? 1 : 0;
        summary.yourGuild.keepDestroyed = war.yourCastle.nodes.get(WarLineupSlot.KEEP).defeated;
        summary.enemyGuild.guild = war.enemyCastle.guild;
        summary.enemyGuild.keepDestroyed = war.enemyCastle.nodes.get(WarLineupSlot.KEEP).defeated;
        for (WarMemberInfo member : war.yourCastle.members.values()) {
            summary.yourGuild.attacksUsed += member.data.attacksUsed;
            summary.yourGuild.maxAttacks += this.actionPoints;
        }
        summary.scores.attackScore = war.yourCastle.score;
        return summary;
    }

    /** The war's battles, or null when the guild has no such war. */
    private WarLog logOf(final WarInfo war) {
        if (war == null) {
            return null;
        }
        WarLog log = new WarLog();
        log.war = summaryOf(war);
        log.yourGuildMembers.addAll(war.yourCastle.members.values());
        log.enemyGuildMembers.addAll(war.enemyCastle.members.values());
        log.battles.addAll(this.battles.get(war.warId));
        return log;
    }

    private static WarInfo warOf(final List<WarInfo> own, final long warId) {
        for (WarInfo war : own) {
            if (war.warId == warId) {
                return war;
            }
        }
        return null;
    }

    private static WarLineupInfo lineupOf(final WarNodeInfo node, final long memberId, final LineupType type) {
        if (node != null) {
            for (WarLineupInfo lineup : node.lineups) {
                if (lineup.memberId == memberId && lineup.lineupType == type) {
                    return lineup;
                }
            }
        }
        return null;
    }

    /** The player's heroes that the attack names, as the log shows them. */
    private static List<ExtendedHeroSummary> attackersOf(final StandInPlayer player, final WarAttack attack) {
        List<ExtendedHeroSummary> attackers = new ArrayList<>();
        for (UnitType type : attack.attackerHeroes.heroes) {
            HeroData data = player.userExtra.heroes.get(type);
            if (data != null) {
                ExtendedHeroSummary hero = new ExtendedHeroSummary();
                hero.summary = new HeroSummary();
                hero.summary.unitType = data.unitType;
                hero.summary.level = data.level;
                hero.summary.rarity = data.rarity;
                hero.summary.stars = data.stars;
                attackers.add(hero);
            }
        }
        return attackers;
    }
}
