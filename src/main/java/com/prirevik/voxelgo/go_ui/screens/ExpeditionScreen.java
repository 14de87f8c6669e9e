/*
 * Runs one expedition battle against the defender lineup of a single node, chosen by
 * expeditionIndex in the current ExpeditionRunData. The constructor builds the enemy formation,
 * spreads item drops over random defenders and works out per-unit gold shares, which
 * applyUnitBuffs later hands out. The win dialog, the loss dialog, the automatic loss timer and
 * retreat all end in finishExpedition. That method does its work only on the first call, records
 * unit results and rewards only when the result is accepted, and sends an ExpeditionAttack message
 * carrying both sides' heroes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.buff.expedition.ExpeditionModeRoundEndBuff;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DefenderData;
import com.prirevik.voxelgo.network.messages.ExpeditionAttack;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.common.ads.AdNetwork;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExpeditionScreen extends BattleAttackScreen {

    /**
     * Gold share per defender, set by buildEnemyGroups.
     */
    private int maxGoldPerUnit;
    /**
     * The even share plus whatever the integer division leaves over; it is used instead of
     * maxGoldPerUnit when the world does not split gold.
     */
    private int goldRemainder;
    /**
     * Gold still to hand out. It drops with each share and may go below zero, after which every
     * share becomes 0.
     */
    private AtomicInteger goldRemaining = new AtomicInteger();
    /**
     * Set on the first finishExpedition call, so later calls from dialogs, timers or retreat do
     * nothing.
     */
    private boolean finished = false;
    private int expeditionIndex;
    private EventBonusManager expeditionRewards;

    public ExpeditionScreen(Formation formation, int expeditionIndex, EventBonusManager rewards) {
        super(BattleMode.EXPEDITION, LineupType.EXPEDITION, true);
        // The index and rewards are stored before setupTeams because buildEnemyGroups reads both.
        this.expeditionIndex = expeditionIndex;
        expeditionRewards = rewards;
        // One seeded generator serves both random drop placement and team setup.
        Random random = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
        setupTeams(singleTeamArray(formation), buildEnemyGroups(random), random);
        worldObject.setMapType(ExpeditionStats.getEnvironment(expeditionIndex));
        getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
    }

    @Override
    public final void startRound(int roundNum) {
        super.startRound(roundNum);
        applyDefenderEffects();
        applyAttackerEffects();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only units with health above zero get the round-end buff, which is tied to the current
        // expedition run.
        for (int j = 0; j < worldObject.unitsList.size; ++j) {
            BattleUnit unit = worldObject.unitsList.get(j);
            if (unit.getHealth() > 0.0F) {
                unit.addBuff(new ExpeditionModeRoundEndBuff(unit, SupportUtils.game.getExpeditionRun()), unit);
            }
        }
    }

    @Override
    protected final boolean hasNextWave() { return super.isCombatFinished(true); }

    public final void finishExpedition(boolean won, boolean retreated, boolean accepted) {
        if (finished) return;
        finished = true;
        ExpeditionRunData runData;
        int stars;
        CombatOutcome outcome;
        PlayerData playerData = SupportUtils.game.getUser();
        // Stars are computed before the round state is reset, and a retreat then forces them to 0.
        stars = computeStars();
        getWorldObject().resetRoundState();
        if (retreated) {
            // Retreating also leaves auto-expedition mode, so the delayed auto-finish will not run.
            if (gameContext.autoExpedition) gameContext.autoExpedition = false;
            stars = 0;
        }
        // Retreat outranks win, so retreated=true with won=true still reports RETREAT. Any result
        // that is neither a retreat nor a win is a LOSS.
        outcome = CombatOutcome.LOSS;
        if (retreated) {
            outcome = CombatOutcome.RETREAT;
        } else if (won) {
            outcome = CombatOutcome.WIN;
        }
        runData = SupportUtils.game.getExpeditionRun();
        DefenderData defenderData = runData.defenders.get(expeditionIndex);
        // Only an accepted result records summons, unit results, dead defenders and rewards. A
        // declined loss or a retreat skips all of this.
        if (accepted) {
            Array<BattleUnit> attackers = unitGroups.first();
            List<UnitType> attackerTypes = extractUnitIds(attackers);
            recordSummonedUnits(attackers, false, true, true);
            recordUnitResults(attackers, false, true, true);
            // Counting also replaces dead attackers in the saved expedition lineup with
            // UnitType.DEFAULT.
            int aliveAttackers = countAliveUnits(attackers);
            collectDeadUnits(roundUnits, defenderData.lineup, false, true, true);
            if (outcome == CombatOutcome.WIN) {
                NodeReward nodeReward;
                int goldEarned;
                ++runData.nodesDefeated;
                try {
                    nodeReward = runData.nodeRewards.get(expeditionIndex);
                    goldEarned = 0;
                    // Each gold drop is granted from the result of AdNetwork.copy, with its
                    // quantity scaled by difficulty through getExpeditionCost. goldEarned adds the
                    // scaled amount times the event gold multiplier, so a scaled 100 with a
                    // multiplier of 2 adds 200. Other drops are granted unchanged.
                    for (RewardDrop drop : nodeReward.rewardDrops) {
                        if (drop.resourceType == ResourceType.GOLD) {
                            RewardDrop goldDrop = AdNetwork.copy(drop);
                            goldDrop.quantity = ExpeditionHelper.getExpeditionCost(goldDrop.quantity, runData.difficulty);
                            AdNetwork.giveReward(playerData, goldDrop, BattleMode.EXPEDITION, expeditionRewards, false, false, BattleMode.EXPEDITION.name(), Integer.toString(expeditionIndex));
                            int goldMultiplier = expeditionRewards.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.GOLD);
                            goldEarned += goldDrop.quantity * goldMultiplier;
                            continue;
                        }
                        AdNetwork.giveReward(playerData, drop, BattleMode.EXPEDITION, expeditionRewards, false, false, BattleMode.EXPEDITION.name(), Integer.toString(expeditionIndex));
                    }
                    runData.totalGoldEarned += goldEarned;
                } catch (ClientErrorException err) {
                    showError(err.getErrorCode());
                }
                playerData.incrementStringCounter("expedition_any");
                // Once 15 or more nodes are defeated, each further win raises the maximum
                // difficulty to one above the run's, so difficulty 3 sets it to 4, and records an
                // EXPEDITION_FINISHED event.
                if (runData.nodesDefeated >= 15) {
                    ExpeditionHelper.setMaxDifficulty(playerData, runData.difficulty + 1);
                    WarStatsTracker.recordEvent(playerData, FactionEventTaskType.EXPEDITION_FINISHED, Integer.toString(runData.difficulty), 1);
                }
            }
            List<UnitType> defenderTypes = new ArrayList<UnitType>();
            for (HeroData hero : defenderData.lineup) {
                defenderTypes.add(hero.unitType);
            }
            EventRewards.processExpeditionResults(SupportUtils.game.getUser(), runData.difficulty, outcome, attackerTypes, aliveAttackers, getTotalPower(), defenderTypes);
        }
        if (accepted) {
            playerData.setLootSource(LootSource.COMBAT);
        } else {
            playerData.clearLootSource(LootSource.COMBAT);
        }
        // The result message is built and sent whether or not the result was accepted.
        ExpeditionAttack attackMessage = MessageConverter.toBattleResultMessage(expeditionRewards, outcome, stars, this, accepted, expeditionIndex);
        // A defender hero is added once for each round unit of the same unit type, so repeated
        // types add it repeatedly.
        for (BattleUnit unit : roundUnits) {
            for (HeroData hero : defenderData.lineup) {
                if (hero.unitType == unit.getUnitInfo().getUnitType()) {
                    attackMessage.defenderHeroes.add(hero);
                }
            }
        }
        for (BattleUnit unit : unitGroups.first()) {
            // Mercenary attackers are reported with the player's mercenary for this battle mode
            // and other attackers with their stored unit data. Units with neither are left out.
            if (unit.getUnitInfo().isMercenary()) {
                MercenaryHeroData mercenary = playerData.getMercenary(getBattleMode());
                if (mercenary != null) {
                    attackMessage.attackerHeroes.add(mercenary.programDataInProgram_heroData);
                }
            } else {
                UnitData unitData = playerData.getUnitData(unit.getUnitInfo().getUnitType());
                if (unitData != null) {
                    attackMessage.attackerHeroes.add(MessageConverter.toNetworkUnitData(unitData));
                }
            }
        }
        SupportUtils.game.getNetwork().send(attackMessage);
    }

    @Override
    protected final int countAliveUnits(Array<BattleUnit> units) {
        // Health of exactly 0 counts as dead. Every lineup slot that holds a dead unit's type is
        // set to DEFAULT.
        int aliveCount = 0;
        for (BattleUnit unit : units) {
            if (unit.getHealth() <= 0.0F) {
                Lineup lineup = player.getLineup(LineupType.EXPEDITION);
                for (int index = 0; index < lineup.heroes.size(); index++) {
                    UnitType id = lineup.heroes.get(index);
                    if (id == unit.getUnitInfo().getUnitType()) lineup.heroes.set(index, UnitType.DEFAULT);
                }
            } else {
                ++aliveCount;
            }
        }
        return aliveCount;
    }

    @Override
    protected final BaseModalWindow createWinDialog() {
        int stars = computeStars();
        ExpeditionRunData runData = gameContext.getExpeditionRun();
        NodeReward nodeReward = runData.nodeRewards.get(expeditionIndex);
        List<RewardDrop> otherDrops = new ArrayList<RewardDrop>();
        int baseGold = 0;
        // Only REWARD-kind drops feed the gold total, and among them only gold. Every non-REWARD
        // drop is copied into otherDrops for display.
        for (RewardDrop drop : nodeReward.rewardDrops) {
            if (drop.itemType == LootItemKind.REWARD) {
                if (drop.resourceType == ResourceType.GOLD) {
                    baseGold += ExpeditionHelper.getExpeditionCost(drop.quantity, runData.difficulty);
                }
            } else {
                otherDrops.add(AdNetwork.copy(drop));
            }
        }
        List<RewardDrop> goldDrops = new ArrayList<RewardDrop>();
        // Example: two REWARD gold drops that scale to 40 and 60, with a multiplier of 2, give
        // totalGold 200, which is added to the run's stored total to form totalGoldEarned.
        int totalGold = baseGold * expeditionRewards.getDungeonDropCount(getBattleMode(), ResourceType.GOLD);
        int totalGoldEarned = runData.totalGoldEarned + totalGold;
        RewardDrop goldDrop = new RewardDrop();
        goldDrop.resourceType = ResourceType.GOLD;
        goldDrop.quantity = totalGold;
        goldDrops.add(goldDrop);
        ExpeditionRewardsDialog dialog = new ExpeditionRewardsDialog(stars, goldDrops, otherDrops, totalGoldEarned, unitGroups.first(), this, uiContext, runData.difficulty);
        // Closing the dialog finishes the node as an accepted win and returns to the map.
        dialog.setCloseCallback(new ExpeditionRetryListener(this));
        return dialog;
    }

    @Override
    protected final BaseModalWindow createLossDialog() {
        String message = UiResources.expeditionConfirmText.toString();
        ChoiceDialog dialog = new ExpeditionDialog(this, UiResources.expeditionDialogTitle.toString(), true);
        dialog.setFirstText(UiResources.expeditionFirstChoiceLabel);
        dialog.setSecondText(UiResources.expeditionSecondChoiceLabel);
        dialog.setMessage(message);
        dialog.setSecondEnabled(false);
        // Both this listener and the auto timer end in finishExpedition. Whichever runs second
        // finds finished set and only pops to the map again.
        dialog.setCallback(new ExpeditionChoiceListener(this, dialog));
        // In auto-expedition mode, the loss is accepted automatically after 0.5 seconds.
        if (SupportUtils.game.autoExpedition) UiIconPaths.runAfterDelay(new ExpeditionDelayedStart(this), 0.5F);
        return dialog;
    }

    @Override
    protected final void navigateAfterRetreat() {
        // Retreat finishes without accepting, so nothing is recorded and stars are 0, before the
        // base class navigates away.
        finishExpedition(false, true, false);
        super.navigateAfterRetreat();
    }

    @Override
    protected final void applyUnitBuffs(BattleUnit unit) {
        // Only retargetable units receive gold. Other units are scheduled with 0.
        boolean retargetable = unit.isRetargetable();
        int goldAmount = 0;
        if (retargetable) {
            goldAmount = maxGoldPerUnit;
            // Example: 100 gold over 3 defenders gives a share of 33 and a remainder share of 34.
            // Split mode pays 33 three times and leaves 1. Unsplit mode pays 34, then 34, then 0,
            // because the third draw takes the counter to -2.
            if (!worldObject.isSplitGold()) goldAmount = goldRemainder;
            goldRemaining.getAndAdd(-goldAmount);
            // The counter is subtracted before it is checked and never rises again, so once it is
            // negative every later unit gets 0.
            if (goldRemaining.get() < 0) goldAmount = 0;
        }
        super.scheduleHitDelayed(unit, goldAmount);
    }

    /**
     * Builds the single enemy formation from the node's defender lineup and sets up drops and gold
     * shares.
     */
    private Array<Formation> buildEnemyGroups(Random random) {
        Array<Formation> formations = new Array<Formation>();
        Formation formation = new Formation();
        Array eligibleUnits = new Array();
        ExpeditionRunData runData = SupportUtils.game.getExpeditionRun();
        DefenderData defenderData = runData.defenders.get(expeditionIndex);
        // Every defender is raised by the difficulty's extra levels.
        int extraLevels = ExpeditionStats.getExtraLevels(runData.difficulty);
        for (int index = 0; index < defenderData.lineup.size(); ++index) {
            HeroData hero = defenderData.lineup.get(index);
            // DEFAULT slots are skipped. Formation keys keep the original lineup index, so they
            // may have gaps.
            if (hero.unitType != UnitType.DEFAULT) {
                if (hero.statBlocks.containsKey(getMode())) {
                    HeroBattleData hbd = hero.statBlocks.get(getMode());
                    // a health of -1 is not treated as defeated
                    if (hbd.health <= 0 && hbd.health != -1) continue;
                }
                UnitData unit = MessageConverter.toBattleUnitData(hero);
                unit.setLevel(unit.getLevel() + extraLevels);
                formation.units.put(index, unit);
                eligibleUnits.add(unit);
            }
        }
        formations.add(formation);
        // Gold REWARD drops set the gold shares and other REWARD drops are skipped. Each remaining
        // drop is attached to randomly chosen eligible defenders, once per unit of quantity, so
        // one defender may get several.
        for (RewardDrop dr : runData.nodeRewards.get(expeditionIndex).rewardDrops) {
            if (dr.itemType == LootItemKind.REWARD) {
                if (dr.resourceType != ResourceType.GOLD) continue;
                int goldAmount = ExpeditionHelper.getExpeditionCost(dr.quantity, runData.difficulty);
                int goldMultiplier = expeditionRewards.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.GOLD);
                goldAmount *= goldMultiplier;
                // even share per defender; goldRemainder adds what the division leaves over
                maxGoldPerUnit = goldAmount / Math.max(1, formation.units.size);
                goldRemainder = maxGoldPerUnit + goldAmount - maxGoldPerUnit * formation.units.size;
                // Each gold drop resets these fields rather than adding to them.
                goldRemaining.set(goldAmount);
                continue;
            }
            for (int dropIndex = 0; dropIndex < dr.quantity; ++dropIndex) {
                // This needs at least one eligible defender whenever such a drop has a positive
                // quantity, since nextInt(0) throws IllegalArgumentException.
                UnitData dropUnit = (UnitData) eligibleUnits.get(random.nextInt(eligibleUnits.size));
                dropUnit.addDrop(dr);
            }
        }
        return formations;
    }

}
