/*
 * Runs a castle war attack as an auto-combat battle against defender waves built from the
 * StartWarAttackResponse, and reports the result to the server. The constructor turns the node
 * bonus levels into float modifiers once. startRound reapplies them on every round through
 * applyTowerModifier, with attackers and defenders handled separately. When combat ends,
 * showCombatResult computes stars and outcome, copies the defenders' remaining health and energy
 * into a WarAttack message, runs the stamina reward, sends the message and opens the dialog that
 * matches the outcome. applyUnitBuffs fills destroyedTowers, which later sets the victory gold.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.WarCenterTowerAttackBuff;
import com.prirevik.voxelgo.game.buff.WarCenterTowerHPBuff;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortificationAttackSpeed;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyDamage;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyRegen;
import com.prirevik.voxelgo.game.buff.war.MageTowerMitigateAspect;
import com.prirevik.voxelgo.game.buff.war.MageTowerSuppressEnergy;
import com.prirevik.voxelgo.game.buff.war.MageTowerSuppressHP;
import com.prirevik.voxelgo.game.buff.war.MageTowerSurpressionDefenseless;
import com.prirevik.voxelgo.game.buff.war.MageTowerSurpressionPoison;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PostgameTipsDialog;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.network.messages.WarAttack;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

/**
 * Castle war attack screen: applies the war tower buffs to both sides and reports the attack result after combat.
 */
public final class CastleWarScreen extends BattleAttackScreen {

    /**
     * Screen type to return to after a retreat or after either result dialog closes. It is
     * package-private so the two continue listeners can read it.
     */
    Class<? extends com.prirevik.voxelgo.go_ui.screens.BaseScreen>           nextScreen;

    /**
     * Kept so that showCombatResult can send unchanged stage lists back and so that applyUnitBuffs
     * can check isSpar.
     */
    private StartWarAttackResponse                                           warSetup;

    /**
     * These four values are copied straight into the WarAttack header. timestamp holds the
     * response's memberId and is sent back as memberID.
     */
    private long                                                             battleId;
    private WarLineupSlot                                                    attackerInfo;
    private long                                                             timestamp;
    private LineupType                                                       attackType2;

    /**
     * Match captured at construction time. Reward code uses it whenever the game context's current
     * match is null when results are built.
     */
    private com.prirevik.voxelgo.game.objects.match.MatchImpl                     fallbackState;

    /**
     * Maps each node bonus type to its value from WarStats.getBonusValue for the level the server
     * sent.
     */
    private Map<WarBuffType, Float>                                          modifiers;
    /**
     * Unit data of every unit passed to applyUnitBuffs. The victory gold drop is the sum of
     * getDungeonGold over this list.
     */
    private List<com.prirevik.voxelgo.game.objects.UnitData>                  destroyedTowers;

    public CastleWarScreen(StartWarAttackResponse warResponse, com.prirevik.voxelgo.simulation.formation.Formation attackerInit,
            Class<? extends com.prirevik.voxelgo.go_ui.screens.BaseScreen> screenType)
    {
        super(BattleMode.CASTLE_WAR, LineupType.CASTLE_WAR_ATTACK, false);

        nextScreen = screenType;

        warSetup = warResponse;

        battleId = warResponse.warId;
        attackerInfo = warResponse.node;
        timestamp = warResponse.memberId;
        attackType2 = warResponse.lineupType;
        defenderSlots = warResponse.completedCosmetics;

        fallbackState = gameContext.getCurrentMatch();

        // EnumMap keys follow enum order, so startRound applies the modifiers in a fixed order.
        // Each integer level becomes a float value here.
        modifiers = new EnumMap<>(WarBuffType.class);
        for (Map.Entry<WarBuffType, Integer> mod : warResponse.nodeBonuses.entrySet()) {
            modifiers.put(mod.getKey(), Float.valueOf(WarStats.getBonusValue(mod.getKey(), mod.getValue().intValue())));
        }

        destroyedTowers = new ArrayList<>(10);

        Array<com.prirevik.voxelgo.simulation.formation.Formation> defenderTeams = createDefenderTeams(warResponse);
        // The attacker formation becomes a one-team array. The defenders can be one or two waves,
        // depending on createDefenderTeams.
        setupTeams(singleTeamArray(attackerInit), defenderTeams, SupportUtils.game.getUser().getLootRandom(LootSource.BATTLE_ARENA));

        // The modifiers are also handed to the world here, before the first round. startRound sets
        // them again only when a current match exists.
        worldObject.setStatModifiers(modifiers);
        getWorldObject().setMapType(WarStats.getNodeEnvironment(attackerInfo));

        // Active skills are frozen for both sides, and the battle runs on auto combat.
        getWorldObject().setFlag(com.prirevik.voxelgo.game.objects.ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getWorldObject().setFlag(com.prirevik.voxelgo.game.objects.ObjectFlag.DEFENDERS_ACTIVES_FREEZE,
                true);

        super.setAutoCombat(true);
    }

    /**
     * stage1 becomes a wave only if at least one hero survives filtering, but stage2 is always
     * added, even when empty. Output is therefore [stage1, stage2] or just [stage2]. Units are
     * keyed by their stage index, so skipped heroes leave gaps: skipping index 1 of three gives
     * keys 0 and 2.
     */
    private Array<com.prirevik.voxelgo.simulation.formation.Formation> createDefenderTeams(StartWarAttackResponse warResponse) {
        Array<com.prirevik.voxelgo.simulation.formation.Formation> out = new Array<>();

        com.prirevik.voxelgo.simulation.formation.Formation battleInitDefenders = new com.prirevik.voxelgo.simulation.formation.Formation();
        boolean empty = true;
        for (int i = 0; i < warResponse.stage1.size(); i++) {
            HeroData hero = warResponse.stage1.get(i);

            if (hero.unitType == UnitType.DEFAULT) {
                continue;
            }

            if (hero.statBlocks.containsKey(getBattleMode())) {

                HeroBattleData battleData = hero.statBlocks.get(getBattleMode());

                // Skips heroes already killed in this mode. Health 0 is skipped, while -1 and 50
                // are kept. A hero with no stat block for this mode is always kept.
                if (battleData.health <= 0 && battleData.health != -1) {
                    continue;
                }
            }

            battleInitDefenders.units.put(Integer.valueOf(i), com.prirevik.voxelgo.game.MessageConverter.toBattleUnitData(hero));
            empty = false;
        }

        if (!empty) {
            out.add(battleInitDefenders);
        }

        com.prirevik.voxelgo.simulation.formation.Formation secondBattle = new com.prirevik.voxelgo.simulation.formation.Formation();
        for (int i = 0; i < warResponse.stage2.size(); i++) {
            HeroData hero = warResponse.stage2.get(i);

            if (hero.unitType == UnitType.DEFAULT) {
                continue;
            }

            if (hero.statBlocks.containsKey(getBattleMode())) {

                HeroBattleData battleData = hero.statBlocks.get(getBattleMode());

                if (battleData.health <= 0 && battleData.health != -1) {
                    continue;
                }
            }

            secondBattle.units.put(Integer.valueOf(i), com.prirevik.voxelgo.game.MessageConverter.toBattleUnitData(hero));
        }

        out.add(secondBattle);

        return out;
    }

    @Override
    public void startRound(int round) {
        // Modifiers and node buffs are pushed to the world only when a current match exists, and
        // always before super.startRound.
        if (SupportUtils.game.getCurrentMatch() != null) {
            this.worldObject.setStatModifiers(this.modifiers);
            this.worldObject.setNodeBuffs(SupportUtils.game.getCurrentMatch().getMap().getCurrentNode().buffs);
        }

        super.startRound(round);

        com.prirevik.voxelgo.game.objects.SimulationWorld world = worldObject;
        Map<WarBuffType, Float> mods = this.modifiers;

        // Units in unitsList are treated as attackers and otherUnits as defenders. Stats are
        // recalculated once per unit, after all of its modifiers are added.
        for (com.prirevik.voxelgo.game.objects.BattleUnit unit : world.unitsList) {

            for (Map.Entry<WarBuffType, Float> mod : mods.entrySet()) {
                applyTowerModifier(world, unit, true, mod.getKey(), mod.getValue().floatValue());
            }

            unit.recalculateStats();
        }

        for (com.prirevik.voxelgo.game.objects.BattleUnit unit : world.otherUnits) {

            for (Map.Entry<WarBuffType, Float> mod : mods.entrySet()) {
                applyTowerModifier(world, unit, false, mod.getKey(), mod.getValue().floatValue());
            }

            unit.recalculateStats();
        }

    }

    /**
     * Each buff type affects only one side; types not listed do nothing. Several cases depend on
     * SimulationWorld.isNewWarMode(). Each buff is added with the unit itself as source.
     */
    public static void applyTowerModifier(com.prirevik.voxelgo.game.objects.SimulationWorld world, com.prirevik.voxelgo.game.objects.BattleUnit unit,
             boolean attacker, WarBuffType type, float value)
    {
        switch (type) {
            // The three mitigation types give attackers a MageTowerMitigateAspect for the matching
            // power type, with the same value.
            case MITIGATION_FINESSE:
                if (attacker) {
                    unit.addBuff(new MageTowerMitigateAspect(PowerType.FINESSE, value), unit);
                }
                break;
            case MITIGATION_FOCUS:
                if (attacker) {
                    unit.addBuff(new MageTowerMitigateAspect(PowerType.FOCUS, value), unit);
                }
                break;
            case MITIGATION_FURY:
                if (attacker) {
                    unit.addBuff(new MageTowerMitigateAspect(PowerType.FURY, value), unit);
                }
                break;
            // In the older mode attackers get MageTowerSuppressHP(value). In new war mode the
            // value is read as seconds: 5.7 is cast to 5 and becomes 5000.
            case SUPPRESSION_HP:
                if (!com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    if (attacker) {
                        unit.addBuff(new MageTowerSuppressHP(value), unit);
                    }
                } else if (attacker && com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    // this one takes milliseconds:
                    unit.addBuff(new MageTowerSurpressionDefenseless().setDuration(TimeUnit.SECONDS.toMillis((long) value)), unit);
                }
                break;
            case SUPPRESSION_ENERGY:
                // Attackers get MageTowerSuppressEnergy(value) in either mode.
                if (!com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    if (attacker) {
                        unit.addBuff(new MageTowerSuppressEnergy(value), unit);
                    }
                } else if (attacker) {
                    unit.addBuff(new MageTowerSuppressEnergy(value), unit);
                }
                break;
            case SUPPRESSION_STAMINA:
                // Exists only in new war mode, where attackers get a poison buff built with the
                // unit itself.
                if (attacker && com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    unit.addBuff(new MageTowerSurpressionPoison(value, unit), unit);
                }
                break;
            case FORTIFICATION_DAMAGE:
                if (!attacker) {
                    unit.addBuff(new MageTowerFortifyDamage(value), unit);
                }
                break;
            case FORTIFICATION_ENERGY:
                // In new war mode, defenders get an attack speed buff. Otherwise energy is raised
                // directly, capped at 100, on every round start: energy 60 with value 0.5 gives
                // min(100, 110) = 100.
                if (com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    if (!attacker) {
                        unit.addBuff(new MageTowerFortificationAttackSpeed(value), unit);
                    }
                } else if (!attacker) {
                    unit.setEnergy(Math.min(100.0f, unit.getEnergy() + value * 100.0f));
                }
                break;
            case FORTIFICATION_REGEN:
                if (!attacker) {
                    unit.addBuff(new MageTowerFortifyRegen(value), unit);
                }
                break;
            case MIDDLE_TOWER_ATTACK_BUFF:
                if (!attacker && com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    // Only defenders close to the world centre qualify. The bonus equals the
                    // current attack damage times value, so 200 × 0.1 adds 20.
                    if (com.prirevik.voxelgo.game.combat.WarStaminaUtil.isNearCenter(unit.getPosition(), world.getCenterPosition())) {
                        unit.addBuff(new WarCenterTowerAttackBuff().setAttackDamage(
                                unit.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE) * value), unit);
                    }
                }
                break;
            case MIDDLE_TOWER_HP_BUFF:
                if (!attacker && com.prirevik.voxelgo.game.objects.SimulationWorld.isNewWarMode()) {
                    if (com.prirevik.voxelgo.game.combat.WarStaminaUtil.isNearCenter(unit.getPosition(), world.getCenterPosition())) {
                        // WarCenterTowerHPBuff is set up from the unit and the value, under the
                        // same rule of defenders near the centre in new war mode.
                        unit.addBuff(new WarCenterTowerHPBuff().init(unit, value), unit);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean hasNextWave() {
        // A finish by timeout ends the fight with no further wave. Otherwise the base check is
        // told whether the current team is the last defender team.
        if (worldObject.isFinished() && worldObject.isTimedOut()) {
            return false;
        }

        return super.isCombatFinished(getCurrentTeamIndex() == getDefenderTeams().size - 1 ? true : false);
    }

    @Override
    public int computeStars() {

        // A timeout always gives zero stars.
        if (worldObject.isFinished() && worldObject.isTimedOut()) {
            return 0;
        }

        int deadGuys = 0;
        // Defenders with an IDeadAfterWave buff are marked recyclable and not counted. deadGuys
        // counts the other defenders whose health is above zero.
        for (int i = getWorldObject().otherUnits.size - 1; i >= 0; --i) {
            com.prirevik.voxelgo.game.objects.BattleUnit state = getWorldObject().otherUnits.get(i);

            if (state.hasBuffOfType(IDeadAfterWave.class)) {
                state.setRecyclable(true);
            }
            else if (state.getHealth() > 0.0f) {
                ++deadGuys;
            }
        }

        // No living units while defenders still stand means zero stars.
        if (getWorldObject().countLivingUnits() == 0 && deadGuys > 0) {
            return 0;
        }

        // Losses are the first unit group's size minus countLivingUnits, and stars are 3 minus
        // losses, with a floor of 1. With 5 units: 5 alive gives 3, 4 alive gives 2, and 1 alive
        // gives max(1, -1) = 1.
        return Math.max(1, 3 - (unitGroups.first().size - getWorldObject().countLivingUnits()));
    }

    @Override
    protected void showCombatResult(boolean victory, boolean quit) {
        // Any positive star count turns the result into a victory, whatever the caller passed.
        int starCount = computeStars();
        if (starCount > 0) {
            victory = true;
        }
        int survivors = getWorldObject().countLivingUnits();

        // A retreat zeroes stars and survivors. The outcome order is retreat, then win, then loss.
        if (quit) {
            starCount = 0;
            survivors = 0;
        }

        CombatOutcome outcome = CombatOutcome.LOSS;
        if (quit) {
            outcome = CombatOutcome.RETREAT;
        } else if (victory) {
            outcome = CombatOutcome.WIN;
        }

        int currentTeam = getCurrentTeamIndex();

        WarAttack result = new WarAttack();
        result.warID = battleId;
        result.node = attackerInfo;
        result.memberID = timestamp;
        result.lineupType = attackType2;

        List<UnitType> playerWhoDid = new ArrayList<>();

        // Each attacker's unit type goes into both playerWhoDid and attackerHeroes. An extended
        // copy stores rounded energy and health, with health floored at 0, under CASTLE_WAR.
        for (com.prirevik.voxelgo.game.objects.BattleUnit state : unitGroups.first()) {
            playerWhoDid.add(state.getUnitInfo().getUnitType());
            result.attackerHeroes.heroes.add(state.getUnitInfo().getUnitType());
            com.prirevik.voxelgo.game.objects.UnitData data = state.getUnitInfo();
            HeroData heroData = com.prirevik.voxelgo.game.MessageConverter.toNetworkUnitData(data);
            HeroBattleData battleData = new HeroBattleData();
            battleData.energy = Math.round(state.getEnergy());
            battleData.health = Math.round(Math.max(0, state.getHealth()));
            heroData.statBlocks.put(BattleMode.CASTLE_WAR, battleData);
            result.attackerHeroesExtended.add(heroData);
        }

        // A lone defender team can only be the stage2 wave, because createDefenderTeams drops only
        // an empty stage1. So stage1 is echoed unchanged and the team's live state goes into
        // stage2.
        if (getDefenderTeams().size == 1) {
            result.stage1 = warSetup.stage1;

            for (com.prirevik.voxelgo.game.objects.UnitData hero : getDefenderTeams().get(0).units.values()) {
                boolean found = false;

                // Units are matched by reference to the team's UnitData. Health is stored through
                // setStatMin and energy through setStatMax, cast to int and floored at 0, so 37.9
                // becomes 37.
                for (com.prirevik.voxelgo.game.objects.BattleUnit state : roundUnits) {
                    if (state.getUnitInfo() != hero) {
                        // not the hero we're looking for
                        continue;
                    }
                    if (state.hasBuffOfType(IDeadAfterWave.class)) {
                        state.setHealth(0.0f, null);
                    }
                    found = true;
                    hero.setStatMin(getBattleMode(), Math.max(0, (int) state.getHealth()));
                    hero.setStatMax(getBattleMode(), Math.max(0, (int) state.getEnergy()));
                    HeroBattleData curHeroData = hero.getStatBlocks().get(
                            getBattleMode());
                    for (com.prirevik.voxelgo.simulation.skills.generic.SkillInstance skill : state.getSkills()) {
                        if (skill != null) {
                            // Each non-null skill gets the hero's stat block for this mode, after
                            // health and energy are written.
                            skill.onSkillEvent(curHeroData);
                        }
                    }
                    break;
                }
                if (!found) {
                    // A hero with no matching round unit is recorded with health 0. Its energy is
                    // left as it was.
                    hero.setStatMin(getBattleMode(), 0);
                }
                result.stage2.add(com.prirevik.voxelgo.game.MessageConverter.toNetworkUnitData(hero));
            }

        } else {
            // Combat ended on the first of two waves. stage1 takes the live state, and stage2 is
            // echoed from the setup unchanged.
            if (currentTeam == 0) {
                for (com.prirevik.voxelgo.game.objects.UnitData hero : getDefenderTeams().get(0).units.values()) {
                    boolean found = false;
                    for (com.prirevik.voxelgo.game.objects.BattleUnit state : roundUnits) {
                        if (state.getUnitInfo() != hero) {
                            // not the hero we're looking for
                            continue;
                        }
                        if (state.hasBuffOfType(IDeadAfterWave.class)) {
                            state.setHealth(0.0f, null);
                        }
                        found = true;
                        hero.setStatMin(getBattleMode(), Math.max(0, (int) state.getHealth()));
                        hero.setStatMax(getBattleMode(), Math.max(0, (int) state.getEnergy()));
                        HeroBattleData battleData = hero.getStatBlocks().get(
                                getBattleMode());
                        for (com.prirevik.voxelgo.simulation.skills.generic.SkillInstance skill : state.getSkills()) {
                            if (skill != null) {
                                skill.onSkillEvent(battleData);
                            }
                        }
                        break;
                    }

                    if (!found) {
                        hero.setStatMin(getBattleMode(), 0);
                    }
                    result.stage1.add(com.prirevik.voxelgo.game.MessageConverter.toNetworkUnitData(hero));
                }

                result.stage2 = warSetup.stage2;
            } else {
                // Reaching the second wave means the first was cleared, so every stage1 hero is
                // sent with health 0. The last team's live state goes into stage2.
                for (com.prirevik.voxelgo.game.objects.UnitData hero : getDefenderTeams().get(0).units.values()) {
                    hero.setStatMin(getBattleMode(), 0);
                    result.stage1.add(com.prirevik.voxelgo.game.MessageConverter.toNetworkUnitData(hero));
                }

                for (com.prirevik.voxelgo.game.objects.UnitData hero : getDefenderTeams().get(getDefenderTeams().size - 1).units.values()) {
                    boolean found = false;
                    for (com.prirevik.voxelgo.game.objects.BattleUnit state : roundUnits) {
                        if (state.getUnitInfo() != hero) {
                            // not the hero we're looking for
                            continue;
                        }
                        if (state.hasBuffOfType(IDeadAfterWave.class)) {
                            state.setHealth(0.0f, com.prirevik.voxelgo.game.buff.IDeadAfterWave.class
                                    .getSimpleName());
                        }
                        found = true;
                        hero.setStatMin(getBattleMode(), Math.max(0, (int) state.getHealth()));
                        hero.setStatMax(getBattleMode(), Math.max(0, (int) state.getEnergy()));
                        HeroBattleData battleData = hero.getStatBlocks().get(
                                getBattleMode());
                        for (com.prirevik.voxelgo.simulation.skills.generic.SkillInstance skill : state.getSkills()) {
                            if (skill != null) {
                                skill.onSkillEvent(battleData);
                            }
                        }
                        break;
                    }

                    if (!found) {
                        hero.setStatMin(getBattleMode(), 0);
                    }
                    result.stage2.add(com.prirevik.voxelgo.game.MessageConverter.toNetworkUnitData(hero));
                }
            }
        }

        com.prirevik.voxelgo.game.specialevent.EventBonusManager bonusMan = com.prirevik.voxelgo.game.specialevent.EventBonusManager.instance;

        // A ClientErrorException is only shown. The WarAttack is still filled and sent afterwards.
        try {
            WarStaminaUtil.rewardAttack(gameContext.getUser(),
                    gameContext.getGuild(),
                    gameContext.getCurrentMatch() == null ? fallbackState : gameContext.getCurrentMatch(),
                    survivors,
                    bonusMan,
                    outcome,
                    destroyedTowers,
                    playerWhoDid,
                    attackerInfo);
        } catch (ClientErrorException exc) {
            showError(exc);
        }


        // The same bonus manager feeds both the stamina reward and the result base, which carries
        // the outcome and star count.
        com.prirevik.voxelgo.game.MessageConverter.fillBattleResult(result.base, this, outcome, starCount,
                bonusMan);

        gameContext.getNetwork().send(result);

        // This outcome uses the same precedence as outcome. It is passed to the tutorial event and
        // chooses which dialog follows.
        CombatOutcome restartOutcome = CombatOutcome.LOSS;
        if (quit) {
            restartOutcome = CombatOutcome.RETREAT;
        } else if (victory) {
            restartOutcome = CombatOutcome.WIN;
        }

        EventBus.send(EffectFactory
                .createTutorialEvent(gameContext.getUser(), com.prirevik.voxelgo.game.tutorial.TutorialEventType.COMBAT_OVER)
                .putData(com.prirevik.voxelgo.game.tutorial.TutorialEventKey.SCREEN, this)
                .putData(com.prirevik.voxelgo.game.tutorial.TutorialEventKey.TYPE, restartOutcome));

        // Removes the CASTLE_WAR stat block from each non-default hero in the attack lineup.
        // Heroes the player lacks are skipped.
        for (UnitType type : player
                .getLineup(com.prirevik.voxelgo.network.messages.LineupType.CASTLE_WAR_ATTACK)
                .heroes) {

            if (type == UnitType.DEFAULT) {
                continue;
            }

            com.prirevik.voxelgo.game.objects.UnitData post = player.getUnitData(type);

            if (post != null) {
                post.removeStat(BattleMode.CASTLE_WAR);
            }
        }

        resetStatusEffects();


        // show battle rewards dialog
        if (restartOutcome == CombatOutcome.WIN) {

            List<RewardDrop> awardDrops = new ArrayList<>();

            // Gold is the sum of getDungeonGold over destroyedTowers.
            RewardDrop goldDrop = new RewardDrop();
            goldDrop.resourceType = ResourceType.GOLD;
            for (com.prirevik.voxelgo.game.objects.UnitData building : destroyedTowers) {
                goldDrop.quantity += SupportUtils.getDungeonGold(getMode(), building,
                        com.prirevik.voxelgo.game.specialevent.EventBonusManager.instance);
            }

            com.prirevik.voxelgo.game.objects.match.MatchImpl worldWar = SupportUtils.game.getCurrentMatch() == null
                    ? fallbackState : SupportUtils.game.getCurrentMatch();
            // Side one is chosen when worldWar.getStartTime() equals the player's guild id,
            // otherwise side two.
            com.prirevik.voxelgo.game.objects.match.TeamImpl worldPlayer = worldWar.getStartTime() == player
                    .getGuildId() ? worldWar.getSideOneData() : worldWar.getSideTwoData();

            Map<ResourceType, Integer> resFromWar = new HashMap<>();
            // Seeding WAR_TOKENS with 0 means the lookup below never yields null, even if the V2
            // rewards map has no tokens.
            resFromWar.put(ResourceType.WAR_TOKENS, Integer.valueOf(0));

            // Round 2 uses V2 rewards built from lives, count, team level and the battle count
            // plus one, which counts this battle. Other rounds give a flat token reward.
            if (worldWar.getRound() == 2) {
                resFromWar.putAll(WarStats.getV2BattleRewards(
                        worldPlayer.getLives(),
                        worldPlayer.getCount(),
                        player.getTeamLevelRaw(),
                        worldPlayer.findUnit(player.getId()).getBattleCount() + 1));
            } else {
                resFromWar.put(ResourceType.WAR_TOKENS, Integer.valueOf(WarStats.getBattleVictoryTokenReward()));
            }

            com.prirevik.voxelgo.game.objects.Guild guild = SupportUtils.game.getGuild();
            int tokenGuildBonus = 0;

            if (guild != null) {
                tokenGuildBonus = GuildPerkStats.getIntValue(GuildPerk.WAR_ATTACK_TOKEN_BONUS,
                        guild.getStat(GuildPerk.WAR_ATTACK_TOKEN_BONUS));
            }

            Integer baseTokens = resFromWar.get(ResourceType.WAR_TOKENS);

            // The VIP percentage is applied first, then the flat guild bonus is added: 20 tokens
            // with VIP 10 gives round(22.0) = 22, and a guild bonus of 3 makes 25.
            Integer modifiedTokens = Integer.valueOf(
                    Math.round(baseTokens.intValue() * (1.0f + VIPStats.getValue(player.getVipLevel(),
                            com.prirevik.voxelgo.game.data.misc.BonusType.WAR_TOKEN_BONUS) / 100.0f)));

            RewardDrop warTokenDrop = new RewardDrop();
            warTokenDrop.resourceType = ResourceType.WAR_TOKENS;
            warTokenDrop.quantity = modifiedTokens.intValue() + tokenGuildBonus;

            RewardDrop heroXpDrop = new RewardDrop();
            heroXpDrop.resourceType = ResourceType.HERO_XP;
            // Hero XP is the per-hero amount for the team level times the number of attacker
            // units.
            heroXpDrop.quantity = ArenaStats
                    .getHeroExp(gameContext.getUser().getTeamLevelRaw()) * unitGroups.first().size;

            awardDrops.add(goldDrop);
            awardDrops.add(warTokenDrop);
            awardDrops.add(WarStats.getV2BaseReward(worldPlayer.getLives(), worldPlayer.getCount(),
                    worldPlayer.findUnit(player.getId()).getBattleCount() + 1));
            awardDrops.add(heroXpDrop);
            // Reward types other than WAR_TOKENS from the war table are added after gold, tokens,
            // base reward and XP.
            for (Map.Entry<ResourceType, Integer> entry : resFromWar.entrySet()) {
                if (entry.getKey() != ResourceType.WAR_TOKENS) {
                    RewardDrop resourceFromWar = new RewardDrop();
                    resourceFromWar.resourceType = entry.getKey();
                    resourceFromWar.quantity = entry.getValue();
                    awardDrops.add(resourceFromWar);
                }
            }

            // Spar wars clear every drop, but the dialog still opens with an empty list.
            if (worldWar.getKind() == WarType.SPAR) {
                awardDrops.clear();
            }

            ArrayList<RewardDrop> fillerRewards = new ArrayList<>();

            // Stars are computed again here for the dialog. Closing it returns to nextScreen.
            BattleRewardsDialog battleRewardsDialog = new BattleRewardsDialog(computeStars(), awardDrops, fillerRewards, unitGroups
                    .first(), battleStatsSource);
            battleRewardsDialog.setCloseCallback(new VictoryContinueListener(this));
            battleRewardsDialog.show();
        }
        else if (quit) {
            // A retreat skips all dialogs and goes straight back.
            SupportUtils.game.getScreenManager().popToScreen(nextScreen);
        }
        else { // losses:
            PostgameTipsDialog postgameDialog = new PostgameTipsDialog(battleStatsSource);
            postgameDialog.setCloseCallback(new DefeatContinueListener(this));
            postgameDialog.show();
        }
    }

    @Override
    protected void applyUnitBuffs(com.prirevik.voxelgo.game.objects.BattleUnit unit) {
        // Every unit passed here is recorded for the victory gold. Its gold amount is scheduled as
        // a delayed hit, or 0 in a spar war.
        destroyedTowers.add(unit.getUnitInfo());

        int integerReward = SupportUtils.getDungeonGold(getMode(), unit.getUnitInfo(),
                com.prirevik.voxelgo.game.specialevent.EventBonusManager.instance);
        scheduleHitDelayed(unit, warSetup.isSpar ? 0 : (int) integerReward);
    }

    @Override
    protected String getVictoryMusic() {
        return "war_victory_fanfare";
    }

    @Override
    protected boolean shouldTrackRewards() {
        // Returning false opts this screen out of the base screen's reward tracking.
        return false;
    }

    @Override
    protected String getLossMusic() {
        return "war_loss_music";
    }

    @Override
    protected String getBattleMusic() {
        return "war_battle_music";
    }

}
