/*
 * Runs an arena attack against a defender lineup sent by the server, then reports the outcome. The
 * constructor turns the response's heroes into one defending formation and pairs it with the
 * player's single attacking formation. It also sets the map, freezes actives on both sides and
 * turns on auto combat; buildUi repeats that choice on the attack panel. When combat ends,
 * showCombatResult works out the outcome and stars, updates counters, local rewards and event
 * tracking, and sends a BattleArenaAttack message. It then notifies the tutorial and shows a
 * rewards or tips dialog, or returns straight to ArenaHomeScreen on retreat.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a battle screen for showing custom battle arena battles.
 */
public class ArenaBattleScreen extends BattleAttackScreen {

    /**
     * Faction event ID from the start response; on victory it is looked up among active faction
     * events to credit faction tasks.
     */
    private long specialEventId;

    /**
     * Holds the response's defendingUserID and is sent back unchanged as the defendingUserID of
     * the result message.
     */
    private long battleId;
    private ArenaTier defenderInfo;

    public ArenaBattleScreen(StartBattleArenaResponseMessage battleResponse, Formation attackerForm) {
        super(BattleMode.BATTLE_ARENA, LineupType.BATTLE_ARENA_ATTACK, false);
        this.battleId = battleResponse.defendingUserID;
        this.defenderInfo = battleResponse.tier;
        this.specialEventId = battleResponse.defenderFactionEventID;
        this.defenderSlots = battleResponse.completedCosmetics;

        // Set up teams
        Array<Formation> attackTeams = singleTeamArray(attackerForm);
        List<HeroData> opposingHeroes = battleResponse.heroes;

        // Convert responded list of heroes to battle units
        Array<Formation> defendTeams = new Array<>();
        Formation teamFormation = new Formation();
        // The hero's list index becomes its formation slot, so skipped heroes leave gaps: heroes
        // [A, DEFAULT, B] fill slots 0 and 2 only.
        for (int i = 0; i < opposingHeroes.size(); i++) {
            HeroData hero = opposingHeroes.get(i);
            if (hero.unitType != UnitType.DEFAULT) {
                teamFormation.units.put(i, MessageConverter.toBattleUnitData(hero));
            }
        }
        // Exactly one defending formation is added, even if every hero was DEFAULT and it stays
        // empty.
        defendTeams.add(teamFormation);

        // Grab the relic data of the player
        this.setupTeams(attackTeams, defendTeams, SupportUtils.game.getUser().getLootRandom(LootSource.BATTLE_ARENA));

        // Setup the battle flags and battle map.
        this.getWorldObject().setMapType(BattleMapType.MINES_1);
        // The actives-freeze flag is set on both sides, so attackers and defenders run under the
        // same rule.
        this.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
        this.getWorldObject().setFlag(ObjectFlag.DEFENDERS_ACTIVES_FREEZE, true);

        // Auto combat by default
        this.setAutoCombat(true);
    }

    @Override
    protected boolean hasNextWave() {
        return super.isCombatFinished(true);
    }

    @Override
    public void buildUi() {
        super.buildUi();
        // Mirrors the constructor's auto-combat choice on the attack panel once the base UI
        // exists.
        this.attackPanel.setAutoCombat(true);
    }

    @Override
    protected void showCombatResult(boolean victory, boolean retreat) {
        // Stars are taken before any change to the outcome, then forced to 0 on retreat.
        int stars = this.computeStars();
        this.getWorldObject().setPaused(true);
        if (retreat) {
            stars = 0;
        }
        // Retreat takes precedence over victory; with neither flag set the outcome stays LOSS.
        CombatOutcome cr = CombatOutcome.LOSS;
        if (retreat) {
            cr = CombatOutcome.RETREAT;
        } else if (victory) {
            cr = CombatOutcome.WIN;
        }

        // This counter grows for every outcome, while the win counter below grows only on WIN.
        SupportUtils.game.getUser().incrementStringCounter("battle_arena");
        // Collect the unit types of the attacking team
        List<UnitType> battleTeam = new ArrayList<UnitType>();
        // The same list of attacker unit types feeds local rewards, event tracking and the result
        // message.
        for (BattleUnit unit : unitGroups.first()) {
            battleTeam.add(unit.getUnitInfo().getUnitType());
        }

        if (cr == CombatOutcome.WIN) {
            SupportUtils.game.getUser().incrementStringCounter("battle_arena_win");
            // Grant the arena rewards locally
            try {
                // A ClientErrorException is caught here so the remaining result handling and the
                // network send still run.
                ArenaRules.grantRewards(gameContext.getUser(), battleTeam, ArenaType.BATTLE_ARENA);
            } catch (ClientErrorException e) {
                // Nothing happening here
            }
        }

        // Defeated defenders count toward the event results
        List<UnitType> targetHeroes = new ArrayList<>();
        if (cr == CombatOutcome.WIN) {
            // Defender types are collected only on WIN; for a loss or retreat an empty list goes
            // to event tracking.
            for (BattleUnit defender : roundUnits) {
                targetHeroes.add(defender.getUnitType());
            }
        }
        // Track the event results
        EventRewards.processArenaResults(SupportUtils.game.getUser(), cr, battleTeam, getAliveCount(), getTotalPower(), targetHeroes);

        // End tracking of the loot
        SupportUtils.game.getUser().resetSeed(LootSource.BATTLE_ARENA);

        BattleArenaAttack battleInformation = new BattleArenaAttack();
        battleInformation.defendingUserID = battleId;
        for (UnitType unit : battleTeam) {
            battleInformation.heroes.add(unit);
        }

        // Finish filling out the battle information and send it to the server
        MessageConverter.fillBattleResult(battleInformation.base, this, cr, stars, EventBonusManager.instance);
        // The result is sent before any dialog is shown, so the server learns the outcome whatever
        // the player does next.
        this.gameContext.getNetwork().send(battleInformation);

        // Let tutorial know battle is over
        CombatOutcome tutorialOutcome = CombatOutcome.LOSS;
        // Unlike cr, victory is checked before retreat here, so a call with both flags true
        // reports WIN to the tutorial but RETREAT to the server.
        if (victory) {
            tutorialOutcome = CombatOutcome.WIN;
        } else if (retreat) {
            tutorialOutcome = CombatOutcome.RETREAT;
        }
        com.prirevik.voxelgo.game.effects.EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.COMBAT_OVER)
                .putData(TutorialEventKey.SCREEN, this)
                .putData(TutorialEventKey.TYPE, tutorialOutcome)
            );

        this.resetStatusEffects();


        // Show appropriate dialogs depending on the outcome of the battle
        if (victory) {
            // Calculate the amount of hero xp the player receives for the win
            int heroExp = ArenaStats.getHeroExp(gameContext.getUser().getTeamLevelRaw());
            List<RewardDrop> hero = new ArrayList<>();
            RewardDrop drop = new RewardDrop();
            drop.resourceType = ResourceType.HERO_XP;
            // XP per hero is multiplied by the attacker count: 20 XP per hero with 3 attackers
            // gives a single drop of 60.
            drop.quantity = heroExp * unitGroups.first().size;
            hero.add(drop);

            List<RewardDrop> relicDrops = new ArrayList<>();
            SpecialEvent event = EventSchedules.findActiveFactionEvent(specialEventId, SupportUtils.game.getUser().getShardId());
            // With no active faction event for this ID and shard, no faction tasks are recorded.
            if (event != null) {
                FactionEvent fe = (FactionEvent) event.getComponent(FactionEvent.class);
                // The faction credited is the one tied to the event's portal lord.
                PowerType faction = PortalLordsStats.getFactionForBoss(fe.getPortalLord());

                // The same faction is credited once for each of the two arena task types.
                WarStatsTracker.recordFactionEvent(this.player, FactionEventTaskType.DEFEAT_FACTION_A_ARENA, faction, 1);
                WarStatsTracker.recordFactionEvent(this.player, FactionEventTaskType.DEFEAT_FACTION_B_ARENA, faction, 1);
            }

            BattleRewardsDialog dialog = new BattleRewardsDialog(this.computeStars(), hero, relicDrops, this.unitGroups.first(), battleStatsSource);
            // Closing the rewards dialog returns to ArenaHomeScreen through
            // VictoryContinueListener.
            dialog.setCloseCallback(new VictoryContinueListener(this));
            dialog.show();
        } else if (retreat) {
            // A retreat shows no dialog and returns to the arena home at once.
            SupportUtils.game.getScreenManager().popToScreen(ArenaHomeScreen.class);
        } else {
            PostgameTipsDialog rewards = new PostgameTipsDialog(battleStatsSource);
            // After the tips dialog closes, DefeatContinueListener returns to ArenaHomeScreen.
            rewards.setCloseCallback(new DefeatContinueListener(this));
            rewards.show();
        }
    }

    @Override
    protected boolean shouldTrackRewards() {
        // Always false for this screen; arena rewards are granted and tracked directly in
        // showCombatResult instead.
        return false;
    }
}
