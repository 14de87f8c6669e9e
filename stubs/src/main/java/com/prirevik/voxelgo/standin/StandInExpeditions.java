/*
 * Stand-in for the game server's expeditions: each player's current run, fifteen defenders in a
 * row (the expedition screen's five rounds of three), each a computer-made opponent
 * (StandInOpponents) one level above the one before, and each node's gold (expeditionNodes.tab's
 * GOLD, with L the player's team level, as ExpeditionHelper.buildExpeditionRewards builds them). A
 * reset starts a new run under a new id at the difficulty asked for and counts the day's resets,
 * up to vipstats' EXPEDITION_RUN (the first run of a new player counts for none); the run is kept
 * until the next reset, its id in the player's UserExtra.expeditionId (which the resync carries, so a
 * restarted client asks for the run, GetExpedition1, rather than a first reset), and
 * DROP_EXPEDITION_DIFFICULTY lowers its difficulty. A node's result (ExpeditionAttack1) is applied as ExpeditionScreen
 * applied it on the client: the defenders' and the heroes' health kept, and a win at the run's next
 * node counts it and pays its gold (times the difficulty's GOLD_MULT, rounded up); the contests'
 * points are counted by the client's EventRewards. A chest
 * (OpenExpeditionChest1) and a raid (RAID_EXPEDITION, which burns the difficulty's crusade
 * tickets) are given as ServerRequests.claimExpeditionChest and CommandDispatcher apply them on the
 * client: the chest's roll of expeditionChestDrops.tab, the raid's rewards as ExpeditionRewardWindow
 * shows them (the run's node gold and five raid rolls, no tickets), answered RaidExpeditionResult1.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.pelritra.math.Expression;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DefenderData;
import com.prirevik.voxelgo.network.messages.ExpeditionAttack;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.RaidExpeditionResult;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

final class StandInExpeditions {
    private static final Log LOG = LogFactory.getLog(StandInExpeditions.class);
    static final String NODE_TABLE = "expeditionNodes.tab";
    static final String DIFFICULTY_TABLE = "expeditionDifficultyStats.tab";
    /** Defenders in a run: five rounds of three nodes. */
    static final int NODES = 15;
    /** The difficulty of a run that no reset asked for. */
    static final int FIRST_DIFFICULTY = 1;
    /** The day's resets, the client's daily counter (DailyLimits' expedition_reset). */
    static final String RESETS = "expedition_reset";

    private final StandInOpponents opponents;
    private final File statsFolder;
    private final AtomicLong lastRunId = new AtomicLong();
    private final Map<Long, Run> runs = new ConcurrentHashMap<>();

    StandInExpeditions(final StandInOpponents opponents, final File statsFolder) {
        this.opponents = opponents;
        this.statsFolder = statsFolder;
    }

    /** One player's run and the resets it has made. */
    private static final class Run {
        long id;
        ExpeditionRunData data;
        int resetsDone;
    }

    /** The player's run, a first one at the first difficulty when it has none. */
    GetExpeditionResponse current(final StandInPlayer player) {
        Run run = this.runs.computeIfAbsent(player.getId(), key -> newRun(new Run(), FIRST_DIFFICULTY, player));
        GetExpeditionResponse response = new GetExpeditionResponse();
        response.expeditionID = run.id;
        response.currentExpedition = run.data;
        return response;
    }

    /** A new run at the difficulty asked for (the first difficulty when it asks for none). */
    ResetExpeditionResponse reset(final StandInPlayer player, final ResetExpedition request) {
        // The day's resets, as ExpeditionHelper.getRemainingResets counts them (vipstats'
        // EXPEDITION_RUN); a new player's first run counts for none.
        final int resetsToday = player.userExtra.stringCounters.getOrDefault(RESETS, 0);
        if (!request.firstEverReset && resetsToday >= VIPStats.getValue(player.userInfo.basicInfo.vipLevel, BonusType.EXPEDITION_RUN)) {
            LOG.info("Player " + player.getId() + " has no expedition reset left today");
            return null;
        }
        Run run = this.runs.computeIfAbsent(player.getId(), key -> new Run());
        newRun(run, request.difficulty > 0 ? request.difficulty : FIRST_DIFFICULTY, player);
        run.resetsDone = request.firstEverReset ? resetsToday : resetsToday + 1;
        player.userExtra.stringCounters.put(RESETS, run.resetsDone);
        ResetExpeditionResponse response = new ResetExpeditionResponse();
        response.expeditionID = run.id;
        response.currentExpedition = run.data;
        response.resetsDone = run.resetsDone;
        return response;
    }

    /** The run's difficulty lowered as the client lowers it (DROP_EXPEDITION_DIFFICULTY's LEVEL). */
    void dropDifficulty(final StandInPlayer player, final ActionMessage request) {
        final Run run = this.runs.get(player.getId());
        if (run != null) {
            run.data.difficulty = Integer.parseInt(request.extra.get(ClientEventParam.LEVEL));
            LOG.info("Player " + player.getId() + "'s expedition at difficulty " + run.data.difficulty);
        }
    }

    /**
     * Applies a node's result to the player's run; a result for no run, or one the client didn't
     * accept (a retreat), changes nothing.
     */
    void finish(final StandInPlayer player, final ExpeditionAttack attack) throws IOException {
        final Run run = this.runs.get(player.getId());
        if (run == null || !attack.acceptBattle || attack.nodeIndex < 0 || attack.nodeIndex >= run.data.defenders.size()) {
            return;
        }
        final DefenderData node = run.data.defenders.get(attack.nodeIndex);
        for (HeroData fought : attack.defenderHeroes) {
            for (int i = 0; i < node.lineup.size(); i++) {
                if (node.lineup.get(i).unitType == fought.unitType) {
                    node.lineup.set(i, fought);
                }
            }
        }
        for (HeroData hero : attack.attackerHeroes) {
            final HeroData owned = player.userExtra.heroes.get(hero.unitType);
            final HeroBattleData stats = hero.statBlocks.get(BattleMode.EXPEDITION);
            if (owned != null && stats != null) {
                owned.statBlocks.put(BattleMode.EXPEDITION, stats);
            }
        }
        if (attack.base.outcome == CombatOutcome.WIN && attack.nodeIndex == run.data.nodesDefeated) {
            run.data.nodesDefeated++;
            final float multiplier = Float.parseFloat(cell(DIFFICULTY_TABLE, Integer.toString(run.data.difficulty), "GOLD_MULT", "1"));
            int gold = 0;
            for (RewardDrop drop : run.data.nodeRewards.get(attack.nodeIndex).rewardDrops) {
                gold += (int) Math.ceil(drop.quantity * multiplier);
            }
            run.data.totalGoldEarned += gold;
            player.userExtra.resourceAmounts.merge(ResourceType.GOLD, (long) gold, Long::sum);
            if (run.data.nodesDefeated >= NODES) {
                // A cleared run unlocks the next difficulty, as ExpeditionScreen unlocks it.
                ExpeditionHelper.setMaxDifficulty(StandInHeroes.playerData(player), run.data.difficulty + 1);
            }
        }
        // The contests' points, as ExpeditionScreen counts them: the node's defenders as the enemies;
        // their power, which the report doesn't carry, counts as 0.
        final List<UnitType> attackers = new ArrayList<>();
        attack.attackerHeroes.forEach(hero -> attackers.add(hero.unitType));
        final List<UnitType> defenders = new ArrayList<>();
        node.lineup.forEach(hero -> defenders.add(hero.unitType));
        EventRewards.processExpeditionResults(StandInHeroes.playerData(player), run.data.difficulty, attack.base.outcome, attackers,
                attack.base.heroesRemaining, 0, defenders);
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " expedition node " + attack.nodeIndex + ": "
                + run.data.nodesDefeated + " defeated, gold earned " + run.data.totalGoldEarned);
    }

    /** The run's next chest opened as ServerRequests.claimExpeditionChest opens it; none, nothing. */
    void openChest(final StandInPlayer player) {
        final Run run = this.runs.get(player.getId());
        final int chestIndex = run == null ? -1 : run.data.nodesDefeated / 3 - 1;
        if (run == null || run.data.nodesDefeated % 3 != 0 || run.data.chestsOpened != chestIndex) {
            LOG.info("Player " + player.getId() + " has no expedition chest to open");
            return;
        }
        final PlayerData data = StandInHeroes.playerData(player);
        final EventBonusManager events = EventSchedules.getSecondaryConfig();
        final List<RewardDrop> drops = ExpeditionStats.rollChestRewards(data, data.getSeedRandom(LootSource.EXPEDITION_CHEST), run.data.difficulty, chestIndex, events);
        data.returnSeed(LootSource.EXPEDITION_CHEST);
        AdNetwork.giveRewards(data, drops, BattleMode.EXPEDITION, events, true, false, BattleMode.EXPEDITION.name(), Integer.toString(chestIndex), Integer.toString(run.data.difficulty));
        run.data.chestsOpened++;
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " opened expedition chest " + chestIndex + ": " + drops.size() + " drops");
    }

    /**
     * A raid at the difficulty asked for (RAID_EXPEDITION's LEVEL), as CommandDispatcher applies it:
     * the difficulty's crusade tickets burnt, then the rewards that ExpeditionRewardWindow shows;
     * null when the rules refuse it.
     */
    RaidExpeditionResult raid(final StandInPlayer player, final ActionMessage request) {
        final int difficulty = Integer.parseInt(request.extra.get(ClientEventParam.LEVEL));
        final PlayerData data = StandInHeroes.playerData(player);
        final EventBonusManager events = EventSchedules.getSecondaryConfig();
        try {
            if (ExpeditionHelper.getMaxDifficulty(data) < difficulty) {
                throw new ClientErrorException(ActionError.COMPLETE_PREVIOUS_EXPEDITION_FIRST);
            }
            final ResourceType ticketType = ExpeditionHelper.getTicketForDifficulty(difficulty);
            if (ExpeditionStats.getRaidCost(difficulty) < 0 || ticketType == ResourceType.DEFAULT) {
                throw new ClientErrorException(ActionError.ERROR);
            }
            ResourceHelper.burnResource(data, ticketType, ExpeditionStats.getRaidCost(difficulty), "Raid Crusade", Integer.toString(difficulty));
        } catch (ClientErrorException e) {
            LOG.info("RAID_EXPEDITION refused for player " + player.getId() + ": " + e.getErrorCode());
            return null;
        }
        WarStatsTracker.recordEvent(data, FactionEventTaskType.EXPEDITION_FINISHED, Integer.toString(difficulty), 1);
        data.incrementStringCounter("expedition_any");
        final RaidExpeditionResult result = new RaidExpeditionResult();
        for (NodeReward node : ExpeditionHelper.buildExpeditionRewards(data)) {
            for (RewardDrop drop : node.rewardDrops) {
                if (drop.resourceType == ResourceType.GOLD) {
                    drop.quantity = ExpeditionHelper.getExpeditionCost(drop.quantity, difficulty);
                    drop.quantity *= events.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.GOLD);
                }
            }
            AdNetwork.mergeRewards(result.rewards, node.rewardDrops);
        }
        for (int i = 0; i < 5; i++) {
            AdNetwork.mergeRewards(result.rewards, ExpeditionStats.rollRaidRewards(data, difficulty, i, events));
        }
        result.rewards.removeIf(drop -> ExpeditionStats.crusadeTicketItems.contains(drop.resourceType));
        AdNetwork.giveRewards(data, result.rewards, BattleMode.EXPEDITION, events, true, false, "expedition raid", Integer.toString(difficulty));
        final Run run = this.runs.get(player.getId());
        result.runData = run == null ? new ExpeditionRunData() : run.data;
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " raided an expedition at difficulty " + difficulty + ": " + result.rewards.size() + " rewards, "
                + player.userExtra.resourceAmounts.getOrDefault(ExpeditionHelper.getTicketForDifficulty(difficulty), 0L) + " tickets left");
        return result;
    }

    private Run newRun(final Run run, final int difficulty, final StandInPlayer player) {
        run.id = this.lastRunId.incrementAndGet();
        player.userExtra.expeditionId = run.id;
        run.data = new ExpeditionRunData();
        run.data.difficulty = difficulty;
        for (int node = 0; node < NODES; node++) {
            ArenaRow opponent = this.opponents.opponent(node);
            DefenderData defender = new DefenderData();
            defender.user = opponent.playerRow.info;
            defender.lineup.addAll(StandInLineups.heroData(opponent.lineup));
            run.data.defenders.add(defender);
            RewardDrop gold = new RewardDrop();
            // A DEFAULT drop of GOLD, as ExpeditionHelper.buildExpeditionRewards builds a node's gold.
            gold.resourceType = ResourceType.GOLD;
            try {
                Expression formula = new Expression(cell(NODE_TABLE, Integer.toString(node), "GOLD", "0"));
                formula.setVariable("L", player.userExtra.teamLevel);
                gold.quantity = (int) formula.evaluate();
            } catch (IOException e) {
                throw new IllegalStateException("No " + NODE_TABLE + " in " + this.statsFolder, e);
            }
            NodeReward reward = new NodeReward();
            reward.rewardDrops.add(gold);
            run.data.nodeRewards.add(reward);
        }
        return run;
    }

    /** The cell of the row named by its first cell, in the column the header names; else the fallback. */
    private String cell(final String table, final String row, final String column, final String fallback) throws IOException {
        final List<String> lines = Files.readAllLines(new File(this.statsFolder, table).toPath(), StandardCharsets.UTF_8);
        final int index = lines.isEmpty() ? -1 : Arrays.asList(lines.get(0).split("\t", -1)).indexOf(column);
        for (String line : lines) {
            final String[] cells = line.split("\t", -1);
            if (cells[0].trim().equals(row) && index >= 0 && index < cells.length && !cells[index].trim().isEmpty()) {
                return cells[index].trim();
            }
        }
        return fallback;
    }
}
