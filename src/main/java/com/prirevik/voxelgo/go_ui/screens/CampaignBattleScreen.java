/*
 * Runs a campaign level battle. The constructor builds three enemy teams from the level's stats,
 * places the level's reward drops on those enemies using the user's combat seed, and then sets up
 * the teams and the map. When the battle ends, showCombatResult records the outcome and stars
 * through CampaignManager, returns or resets the loot and combat seeds, and sends a completion
 * message. createWinDialog reads the lootDrops that showCombatResult stored and scales them by
 * event multipliers. It then adds gold, team XP, hero XP and guild influence entries for the
 * victory panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.data.campaign.CampaignLevelDrops;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats$CampaignLevelStats;
import com.prirevik.voxelgo.game.data.campaign.RewardEntry;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.RateAppDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarResponseState;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Battle screen for a campaign level, with the enemy teams built from the
 * level's stats.
 */
public class CampaignBattleScreen extends BattleAttackScreen {
    private int                               chapter;
    private int                               level;
    private BattleMode                        levelType;
    /**
     * Star count from the user's counter for this level before the battle, or 0 when no counter
     * exists; createWinDialog treats 0 as a first clear.
     */
    private int                               bestStars;
    /**
     * Event bonuses passed to the level drops, the per-unit scheduled hits and the result report.
     */
    private EventBonusManager                 rules;

    /**
     * Drops rolled for this level; the constructor spreads their rewards over the enemies, and a
     * win passes them to CampaignManager.
     */
    private CampaignLevelDrops                levelDrops;
    /**
     * Null until runCampaignBattle returns a value, so createWinDialog checks for null before
     * using it.
     */
    private Collection<RewardDrop>            lootDrops; // Loot returned when the battle result is recorded.

    public CampaignBattleScreen(Formation p_playerTeam, BattleMode levelType, int chapter, int level, EventBonusManager rules) {
        // The last argument is true only when the stored star count for this level is exactly 3.
        super(levelType, LineupType.CAMPAIGN, CampaignManager.getStars(SupportUtils.game.getUser(), levelType, chapter, level) == 3);
        bestStars = 0;
        this.levelType = levelType;
        this.chapter = chapter;
        this.level = level;
        this.rules = rules;

        // Without a counter the level has no stored result yet, so bestStars stays 0.
        Counter counter = SupportUtils.game.getUser().getCounter(levelType, chapter, level);
        if(counter == null) {
            this.bestStars = 0;
        }
        else {
            this.bestStars = counter.getLevel();
        }

        // Set up drops for the encounter.
        this.levelDrops = new CampaignLevelDrops(this.player, SupportUtils.game.getGuild(), levelType, chapter, level, rules);

        // Drop placement below draws from this generator before setupTeams receives it, so the
        // order of draws here changes what setupTeams gets.
        Random rng = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
        Array<Formation> playerTeams = singleTeamArray(p_playerTeam);
        Array<Formation> enemyTeams = new Array<Formation>();

        Array<UnitData> allUnits = new Array<UnitData>();
        Array<UnitData> allBoostedUnits = new Array<UnitData>();
        CampaignStats$CampaignLevelStats stats = CampaignStats.getLevelStats(this.levelType);
        // Exactly three enemy teams are always built, indices 0 to 2, however many stages the
        // level's stats hold.
        for(int enemyTeamIndex = 0; enemyTeamIndex < 3; ++enemyTeamIndex) {
            Formation f = new Formation();
            f.layout = stats.getEnemyFormation(this.chapter, this.level, enemyTeamIndex);
            // Each entry's reward gives the enemy's unit type, and its visible flag marks the
            // enemy as boosted.
            for(RewardEntry re : stats.getStageEnemies(this.chapter, this.level, enemyTeamIndex)) {
                UnitData enemy = new UnitData();
                enemy.setUnitType(re.reward);
                enemy.setBoosted(re.visible);
                enemy.setRarity(stats.getEnemyRarity(this.chapter, this.level));
                enemy.setLevel(stats.getEnemyLevel(this.chapter, this.level, enemyTeamIndex));
                enemy.setStars(stats.getEnemyStars(chapter, level));
                HeroProgression.applySkillLevels(enemy, false);

                allUnits.add(enemy);
                if(enemy.isBoosted()) {
                    allBoostedUnits.add(enemy);
                }
                
                // Units take slots 0, 1, 2 and so on in entry order; arrangeByLine then moves them
                // for the formation's layout.
                f.units.put(f.units.size, enemy);
            }
            FormationUtil.arrangeByLine(f); 
            enemyTeams.add(f);
        }

        // Add drops to the enemy teams. When boosted enemies are available, each drop goes
        // to one of them half of the time; otherwise it goes to any enemy.
        for(RewardDrop drop : this.levelDrops.getRewards()) {
            // A STACKED drop goes to a single enemy as one count of its full quantity. Other kinds
            // are placed one unit at a time, so a quantity of 3 can land on three different
            // enemies.
            if(drop.itemType == LootItemKind.STACKED) {
                int numToGive = drop.quantity;
                // nextFloat is drawn only when boosted enemies exist. The fallback picks from all
                // units, boosted ones included, so with 1 boosted unit out of 4 that unit gets a
                // drop with chance 0.5 + 0.5 × 1/4 = 0.625.
                if(allBoostedUnits.size > 0 && rng.nextFloat() < 0.5f) {
                    allBoostedUnits.get(rng.nextInt(allBoostedUnits.size)).addDropCount(drop, numToGive);
                }
                else {
                    // When no enemies were built at all, the drop is given to no unit.
                    if(allUnits.size > 0) {
                        allUnits.get(rng.nextInt(allUnits.size)).addDropCount(drop, numToGive);
                    }
                }
            }
            else {
                for(int i = 0; i < drop.quantity; ++i) {
                    if(allBoostedUnits.size > 0 && rng.nextFloat() < 0.5f) {
                        allBoostedUnits.get(rng.nextInt(allBoostedUnits.size)).addDrop(drop);
                    }
                    else {
                        if(allUnits.size > 0) {
                            allUnits.get(rng.nextInt(allUnits.size)).addDrop(drop);
                        }
                    }
                }
            }
            
        }

        // Finish setting up the battle.
        this.setupTeams(playerTeams, enemyTeams, rng);

        // The map type comes from the environment set in the level's stats for this chapter and
        // level.
        this.worldObject.setMapType(CampaignStats.getLevelStats(levelType).getEnvironment(chapter, level));
        this.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
        this.getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
    }
    
    @Override
    public final void startRound(int roundNumber) {
        super.startRound(roundNumber);
        // The level's environment map type is set again after the base class has started each
        // round.
        this.worldObject.setMapType(CampaignStats.getLevelStats(this.levelType).getEnvironment(chapter, level));
    }

    @Override
    protected final void showCombatResult(boolean playerWon, boolean draw) {
        PlayerData player = SupportUtils.game.getUser();
        GuildWrapper guildData = SupportUtils.game.getGuild();

        // A draw overrides this value with 0 below; win and loss keep the computed count.
        int stars = this.computeStars();
        // A draw always records zero stars and leaves auto-campaign mode.
        if(draw) {
            if(this.gameContext.autoCampaign == true) {
                this.gameContext.autoCampaign = false;
            }
            stars = 0;
        }

        // A draw gives RETREAT even when playerWon is true, a win otherwise gives WIN, and
        // everything else stays LOSS.
        CombatOutcome result = CombatOutcome.LOSS;
        if(draw) {
            result = CombatOutcome.RETREAT;
        }
        else if(playerWon) {
            result = CombatOutcome.WIN;
        }

        // On a win, take the level's item drops and apply the reward bonuses.
        List<RewardDrop> lootDrops = Collections.emptyList();
        // Only a win passes the level's item drops on and applies their bonuses; a loss or retreat
        // sends an empty list.
        if(result == CombatOutcome.WIN) {
            lootDrops = this.levelDrops.getRewards();
            this.levelDrops.applyRewardBonuses();
        }

        // Collect the unit types of the first team.
        List<UnitType> targetsNotHitBeforeResults = new ArrayList<UnitType>();
        // Every unit in the first group is listed, one entry per unit, whether alive or not.
        for(BattleUnit bu : this.unitGroups.first()) {
            targetsNotHitBeforeResults.add(bu.getUnitInfo().getUnitType());
        }
        // On a win, collect the unit types of all enemies of the level.
        List<UnitType> enemiesSeenInCombat = new ArrayList<UnitType>();
        if(result == CombatOutcome.WIN) {
            // All three stages' enemy types are taken from the level stats, not from the units
            // actually fought.
            for(int i = 0; i < 3; ++i) {
                for(RewardEntry re : CampaignStats.getLevelStats(this.levelType).getStageEnemies(this.chapter, this.level, i)) {
                    enemiesSeenInCombat.add(re.reward);
                }
            }
        }

        try {
            // The result uses the loot seed, which is separate from the combat seed used for drop
            // placement, and it becomes the loot that createWinDialog shows.
            this.lootDrops = CampaignManager.runCampaignBattle(player, player.getSeedRandom(LootSource.LOOT), guildData, this.levelType, this.chapter, this.level, result, stars, this.getIndex(), lootDrops, targetsNotHitBeforeResults, this.getAliveCount(), this.getTotalPower(), rules, enemiesSeenInCombat);
        }
        catch(ClientErrorException e) {
            // On a client error the error is shown, and this.lootDrops keeps its earlier value.
            this.showError(e.getErrorCode());
        }

        // A win reports one more than the world object's level, for example 2 becomes 3; any other
        // outcome reports the value unchanged.
        int previousBestStars = this.worldObject.level;

        if(result == CombatOutcome.WIN) {
            previousBestStars++;
        }

        // A win calls returnSeed on both the loot and combat seeds, while a loss or retreat calls
        // resetSeed on both.
        if(result == CombatOutcome.WIN) {
            player.returnSeed(LootSource.LOOT);
            player.returnSeed(LootSource.COMBAT);
        }
        else {
            player.resetSeed(LootSource.LOOT);
            player.resetSeed(LootSource.COMBAT);
        }

        // The message carries the local lootDrops list, which is empty unless the player won, and
        // not the field set by runCampaignBattle.
        CampaignAttack completionMsg = MessageConverter.toCompletionMessage(player, this.levelType, chapter, level, stars, result, this, rules, lootDrops, targetsNotHitBeforeResults, previousBestStars);
        SupportUtils.game.getNetwork().send(completionMsg);

        // The win flag is rebuilt from the outcome, so a draw reaches the base class as not won
        // even if playerWon was true.
        super.showCombatResult(result == CombatOutcome.WIN, draw);
    }

    @Override
    protected final void applyUnitBuffs(BattleUnit unit) { 
        // Schedules a delayed hit for each unit, with the amount SupportUtils.getDungeonGold
        // computes for this mode, the unit's info and the event rules.
        this.scheduleHitDelayed(unit, SupportUtils.getDungeonGold(this.levelType, unit.getUnitInfo(), this.rules));
    }

    @Override
    protected final BaseModalWindow createLossDialog() {
        // A loss leaves auto-campaign mode before the base dialog is built, as a draw does in
        // showCombatResult.
        if(this.gameContext.autoCampaign == true) {
            this.gameContext.autoCampaign = false;
        }
        return super.createLossDialog();
    }

    @Override
    protected final BaseModalWindow createWinDialog() {
        int rateChapter = UserValueStats.getInt(UserValueKey.RATE_APP_CAMPAIGN_CHAPTER);
        int rateLevel = UserValueStats.getInt(UserValueKey.RATE_APP_CAMPAIGN_LEVEL);

        // The rating prompt is only for a first clear (bestStars 0) of a basic campaign level
        // outside auto-campaign mode with no response recorded yet. It shows from chapter rateChapter,
        // level rateLevel on, or in any later chapter.
        if(this.levelType == BattleMode.CAMPAIGN_BASIC && 
           this.gameContext.autoCampaign == false && 
           this.bestStars == 0 && 
           SupportUtils.game.getUser().getResponseState() == WarResponseState.NO_RESPONSE) {
            // For example, with rateChapter 2 and rateLevel 5, chapter 3 level 1 and chapter 2
            // level 5 both show the prompt, but chapter 2 level 4 does not.
            if(this.chapter > rateChapter) {
                new RateAppDialog().showWhenIdle();
            }
            else if(this.chapter == rateChapter && this.level >= rateLevel) {
                new RateAppDialog().showWhenIdle();
            }
        }
        // This local shadows the rules field, so every grant below uses the drops' bonus manager.
        EventBonusManager rules = this.levelDrops.getBonusManager();

        // Compute the reward data.
        int staminaCost = CampaignStats.getLevelStats(this.levelType).getStaminaCost(this.chapter, this.level);
        // Team XP is the stamina cost times the larger of the event drop count and the item
        // multiplier; a cost of 6 with values 1 and 2 gives 12.
        int teamXpGrant = staminaCost * Math.max(rules.getDungeonDropCount(this.getBattleMode(), ResourceType.TEAM_XP), ItemUsage.getTeamXpMultiplier(this.player, this.getBattleMode(), rules));
        int heroXpGrant = CampaignManager.calcHeroXpForLevel(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.levelType, this.chapter, this.level, rules);
        int goldGrant = CampaignManager.calcLevelReward(SupportUtils.game.getUser(), this.levelType, this.chapter, this.level, rules);
        // Influence is granted only when the guild id is positive, which means the user is in a
        // guild; otherwise it is 0.
        int influenceGrant = SupportUtils.game.getGuild().getGuildId() > 0 ? SupportUtils.getInfluenceGrantable(SupportUtils.game.getGuild(), staminaCost) : 0;

        // Apply multipliers from events
        if(this.lootDrops != null && this.lootDrops.isEmpty() == false) {
            // Quantities are multiplied in place on the objects held in lootDrops. Resource
            // entries use their resource type and item entries use their item type, so quantity 2
            // with a multiplier of 3 becomes 6.
            for(RewardDrop rd : this.lootDrops) {
                if(rd.resourceType != ResourceType.DEFAULT) {
                    rd.quantity *= rules.getDungeonDropCount(this.levelType, rd.resourceType);
                }
                else {
                    rd.quantity *= rules.getDungeonDropCount(this.levelType, rd.itemType);
                }
            }
        }

        // Build the reward array. Start with loot, then add the various non-item rewards.
        List<RewardDrop> rewards = new ArrayList<RewardDrop>();
        // Loot comes first, then the gold, team XP, hero XP and influence entries, which are
        // always added even when their quantity is 0.
        if(this.lootDrops != null && this.lootDrops.isEmpty() == false) {
            rewards.addAll(this.lootDrops);
        }

        RewardDrop goldReward = new RewardDrop();
        goldReward.resourceType = ResourceType.GOLD;
        goldReward.quantity = goldGrant;
        rewards.add(goldReward);

        RewardDrop teamXpReward = new RewardDrop();
        teamXpReward.resourceType = ResourceType.TEAM_XP;
        teamXpReward.quantity = teamXpGrant;
        rewards.add(teamXpReward);

        RewardDrop heroXPReward = new RewardDrop();
        heroXPReward.resourceType = ResourceType.HERO_XP;
        heroXPReward.quantity = heroXpGrant;
        rewards.add(heroXPReward);

        RewardDrop influenceRreward = new RewardDrop();
        influenceRreward.resourceType = ResourceType.GUILD_INFLUENCE;
        influenceRreward.quantity = influenceGrant;
        rewards.add(influenceRreward);


        // Stars are computed again here, separately from the value that showCombatResult recorded.
        int stars = this.computeStars();

        // These item drops come straight from levelDrops, apart from the loot list already in
        // rewards.
        List<RewardDrop> itemDrops = this.levelDrops.getRewards();
        Array<BattleUnit> heroes = this.unitGroups.first();
        CampaignManager.isValidLevel(this.levelType, this.chapter, this.level);
        
        return new VictoryPanel(stars, rewards, itemDrops, heroes, this.chapter, this.level, this.getBattleMode(), this.battleStatsSource);
                                
   }

    public final int getChapter() {
        return this.chapter;
    }

    public final int getLevel() {
        return this.level;
    }
}
