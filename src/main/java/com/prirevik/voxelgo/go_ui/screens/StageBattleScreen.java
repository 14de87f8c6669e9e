/*
 * Runs a stage battle in a difficulty mode. The constructor builds the stage's enemy formations,
 * spreads the stage rewards over the enemies as drops using the combat loot random, and then sets
 * up teams, map and world flags. When the battle ends, showCombatResult settles the outcome,
 * records it through GameModes.finishMode, settles the loot seeds and sends the result message.
 * createWinDialog lists the rewards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class StageBattleScreen extends BattleAttackScreen {

    private ModeDifficulty stage;
    private RewardSource<?> rewardSource;

    public StageBattleScreen(Formation playerTeam, BattleMode mode, ModeDifficulty stage, EventBonusManager bonusManager) {
        // The public constructor draws the Random from the user's COMBAT loot source; the same
        // instance decides where drops go and is then passed to setupTeams.
        this(playerTeam, mode, stage, bonusManager, SupportUtils.game.getUser().getLootRandom(LootSource.COMBAT));
    }

    @Override
    public final void startRound(int round) {
        super.startRound(round);
    }

    private StageBattleScreen(Formation playerTeam, BattleMode mode, ModeDifficulty stage, EventBonusManager bonusManager, Random random) {
        super(mode, GameModes.getNetworkType(mode), SupportUtils.game.getUser().isModeUnlocked(mode, stage));

        this.stage = stage;
        // rewardSource fixes this battle's rewards; the same list is spread over enemies here,
        // shown in the win dialog and reported after a win.
        this.rewardSource = GameModes.getStats(mode).createBattle(SupportUtils.game.getUser(), stage, bonusManager);
        
        Array<Formation> playerTeams = singleTeamArray(playerTeam);
        Array<Formation> enemyTeams = new Array<>();
        Array<UnitData> enemies = new Array<>();
        Array<UnitData> boostedEnemies = new Array<>();
        
        // One enemy formation is built per fixed slot of the mode, indexed from 0. Boosted units
        // go into both lists, so either branch below can pick them.
        for (int i = 0; i < GameModes.getFixedCount(getMode()); i++) {
            Formation enemyTeam = GameModes.createSimulation(SupportUtils.game.getUser(), getMode(), this.stage, i);
            
            for (UnitData enemy : enemyTeam.units.values()) {
                if (enemy.isBoosted()) {
                    boostedEnemies.add(enemy);
                }
                enemies.add(enemy);
            }
            
            enemyTeams.add(enemyTeam);
        }
        
        HeroProgression.applyBaseSkillsToAll(enemies);

        int distro, leftover;
        for (RewardDrop reward : rewardSource.getRewards()) {
            if (reward.itemType == LootItemKind.RESOURCE) {
                // split the quantity into equal shares; the first share also takes the remainder
                int numEnemies = GameModes.getTierBonus(this.stage);
                // getTierBonus must be non-zero, or this integer division throws
                // ArithmeticException. Example: a quantity of 10 over 3 shares gives distro 3 and
                // leftover 10 - 3*2 = 4, so the shares 4, 3, 3 add back to 10.
                distro = reward.quantity / numEnemies;
                leftover = reward.quantity - distro * (numEnemies - 1);

                for (int i = 0; i < numEnemies; ++i) {
                    int amount = i == 0 ? leftover : distro;
                    // When the quantity is below the share count, distro is 0 and only the first
                    // share is placed: a quantity of 2 over 3 shares gives 2, 0, 0.
                    if (amount == 0) continue;

                    // 50/50 chance to assign to a random boosted enemy
                    if (boostedEnemies.size > 0 && random.nextFloat() < 0.5f) {
                        boostedEnemies.get(random.nextInt(boostedEnemies.size)).addDropCount(reward, amount);
                    } else if (enemies.size > 0) {
                        enemies.get(random.nextInt(enemies.size)).addDropCount(reward, amount);
                    }
                }
            } else {
                // Non-resource rewards are placed one unit at a time, so a quantity of 3 can land
                // on up to three different enemies.
                for (int i = 0; i < reward.quantity; ++i) {
                    // 50/50 chance to assign to a random boosted enemy
                    if (boostedEnemies.size > 0 && random.nextFloat() < 0.5f) {
                        boostedEnemies.get(random.nextInt(boostedEnemies.size)).addDrop(reward);
                    } else if (enemies.size > 0) {
                        enemies.get(random.nextInt(enemies.size)).addDrop(reward);
                    }
                }
            }
        }

        setupTeams(playerTeams, enemyTeams, random);
        worldObject.setMapType(GameModes.createSession(SupportUtils.game.getUser(), mode, this.stage));
        
        getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
    }

    @Override
    protected final void applyUnitBuffs(BattleUnit unit) {
        // Does not call the base buff logic; it only schedules a delayed hit with delay 0.
        scheduleHitDelayed(unit, 0);
    }

    @Override
    protected final BaseModalWindow createWinDialog() {
        List<RewardDrop> goldRewards = new ArrayList<>();

        RewardDrop gold = new RewardDrop();
        gold.resourceType = ResourceType.GOLD;
        gold.quantity = 0;
        if (gold.quantity > 0) goldRewards.add(gold);
        
        RewardDrop xp = new RewardDrop();
        xp.resourceType = ResourceType.HERO_XP;
        // The hero XP total for the mode and stage is always listed; the reward list, the first
        // unit group and the battle stats also go to the dialog.
        xp.quantity = GameModes.getRewardTotal(getMode(), stage);
        goldRewards.add(xp);
        
        int stars = this.computeStars();
        BattleRewardsDialog dialog = new BattleRewardsDialog(stars, goldRewards, rewardSource.getRewards(), unitGroups.first(), battleStatsSource);
        dialog.setCloseCallback(new ChallengeResultListener(this));
        
        return dialog;
    }

    @Override
    protected final void showCombatResult(boolean win, boolean particlesCopy) {
        PlayerData playerData = SupportUtils.game.getUser();

        int numStars = this.computeStars();
        int dragons = this.getAliveCount();
        // particlesCopy forces a retreat: stars and alive count become 0, and the outcome is
        // RETREAT even if win is true.
        if (particlesCopy) {
            numStars = 0;
            dragons = 0;
        }

        CombatOutcome outcome = CombatOutcome.LOSS;
        if (particlesCopy) {
            outcome = CombatOutcome.RETREAT;
        } else if (win) {
            outcome = CombatOutcome.WIN;
        }

        // Rewards are reported only for a win; a loss or a retreat sends an empty list.
        List rewards = Collections.emptyList();
        if (outcome == CombatOutcome.WIN) {
            rewards = rewardSource.getRewards();
        }

        List<UnitType> heroes = new ArrayList<>();
        for (BattleUnit unit : unitGroups.first()) {
            heroes.add(unit.getUnitInfo().getUnitType());
        }

        // The server time serves as the combat id and is shared by finishMode and the sent
        // message.
        long combatId = TimeUtil.serverNow();
        try {
            GameModes.finishMode(playerData, getMode(), stage, rewardSource.getRewardContext(), outcome, numStars, dragons, rewards, heroes, selectedIndex, getTotalPower(), combatId);
        } catch (ClientErrorException e) {
            // A client error from finishMode is shown; the result is still sent below.
            this.showError(e.getErrorCode());
        }

        // The message carries the world level, one higher after a win: a level of 4 is sent as 5
        // on a win and as 4 otherwise.
        int count = worldObject.level;
        if (outcome == CombatOutcome.WIN) {
            count++;
        }

        if (outcome == CombatOutcome.WIN) {
            // The COMBAT random that placed the drops comes from this loot source; its seed is
            // returned after a win and reset after a loss or retreat.
            playerData.returnSeed(LootSource.DIFFICULTY_MODE_LOOT);
            playerData.returnSeed(LootSource.COMBAT);
        } else {
            playerData.resetSeed(LootSource.DIFFICULTY_MODE_LOOT);
            playerData.resetSeed(LootSource.COMBAT);
        }

        DifficultyModeAttack msg = MessageConverter.toVictoryMessage(getMode(), stage, rewardSource.getRewardContext(), outcome, numStars, rewards, heroes, count, this, combatId);
        SupportUtils.game.getNetwork().send(msg);

        // The base screen gets false for a retreat even when win was true.
        super.showCombatResult(outcome == CombatOutcome.WIN, particlesCopy);
    }
}
