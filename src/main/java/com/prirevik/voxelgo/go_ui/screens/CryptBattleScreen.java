/*
 * Runs a crypt attack battle. The constructor turns the server's start response into an away
 * formation of the defenders still standing, sets the map and flags, and wipes the saved crypt
 * lineup. During play, startRound reapplies defender effects each round and applyUnitBuffs
 * schedules gold for each enemy hit. When the fight ends, showCombatResult works out the outcome,
 * skulls, gold and time. It then settles the crypt locally through CryptBattles.finishCrypt,
 * resets the crypt loot seed, sends a CryptAttack report to the server and hands off to the base
 * class; createWinDialog reads the totalGold that showCombatResult leaves behind.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitKind;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.SkullCounter;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.CryptAttack;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class CryptBattleScreen extends BattleAttackScreen {

    /**
     * Rank and stage come from the start response and are echoed back in the CryptAttack report.
     */
    private int rank;
    private int stage;
    private int rounds;
    /**
     * Defender heroes as the server sent them, used for the away team, the dead-unit gold tally
     * and the report.
     */
    private List<HeroData> unitMessages2;
    private Lineup teamSetup;
    /**
     * Gold from killed defenders, rebuilt in showCombatResult and shown by the win dialog.
     */
    private int totalGold = 0;
    /**
     * Event bonus config taken at construction and passed to finishCrypt and to the battle result.
     */
    private EventBonusManager random;
    private int stageNumber;

    @Override
    protected boolean shouldTrackRewards() { return false; }
    
    /**
     * The rounds value drives the skull counter and the skull tier, and stageNumber is turned into
     * a ModeDifficulty for rewards.
     */
    public CryptBattleScreen(final StartCryptAttackResponse sc, final Formation homeFormation, final Lineup teamSetup, final int rounds, final int stageNumber) {
        super(BattleMode.CRYPT, LineupType.CRYPT, false);
        
        this.rank = sc.rank;
        this.stage = sc.stage;
        this.unitMessages2 = sc.heroes;
        this.teamSetup = teamSetup;
        this.rounds = rounds;
        this.random = (EventSchedules.getPrimaryConfig());
        this.stageNumber = stageNumber;

        final Array<Formation> homeFormations = this.singleTeamArray(homeFormation);
        final List<HeroData> awayUnits = sc.heroes;
        final Array<Formation> awayFormations = new Array<Formation>();
        final Formation awayTeam = new Formation();
        // Keys are the defender's index in the server list, so a skipped slot leaves a gap rather
        // than shifting later defenders.
        for (int i = 0; i < awayUnits.size(); ++i) {
            final HeroData ud = awayUnits.get(i);
            // DEFAULT marks an empty slot and is never placed.
            if (ud.unitType != UnitType.DEFAULT) {
                // Without a stat block for this mode the defender is placed as is.
                if (!ud.statBlocks.containsKey(this.getBattleMode())) {
                    awayTeam.units.put(i, MessageConverter.toBattleUnitData(ud));
                }
                else {
                    // Defenders already beaten in this mode stay out of the team
                    final HeroBattleData surv = ud.statBlocks.get(this.getBattleMode());
                    // A health of -1 does not count as beaten, so such a defender stays in; only
                    // health of 0 or below, other than -1, drops it.
                    if (surv.health <= 0 && surv.health != -1) {
                        continue;
                    }
                    awayTeam.units.put(i, MessageConverter.toBattleUnitData(ud));
                }
            }
        }
        awayFormations.add(awayTeam);
        this.setupTeams(homeFormations, awayFormations, SupportUtils.game.getUser().getLootRandom(LootSource.CRYPT));

        getWorldObject().setMapType(BattleMapType.FORTRESS_1);
        getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
        getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, true);
        // Each home unit gets a crypt stat minimum of 0; CryptHeroFilter and
        // CryptTeamScreen.saveSelection both test this value.
        for (final UnitData u : homeFormation.units.values()) {
            u.setStatMin(getBattleMode(), 0);
        }
        // The saved crypt lineup is replaced by an empty one as soon as the battle is built.
        SupportUtils.game.getUser().setLineup(LineupType.CRYPT, new Lineup());
    }
    
    @Override
    public void buildUi() {
        super.buildUi();

        // The counter is built from rounds, the same value that later chooses silver or gold
        // skulls.
        final SkullCounter ownedSkulls = new SkullCounter(this.skin, this.rounds, 3);
        final Table outerTable = new Table();
        outerTable.setFillParent(true);
        outerTable.add(ownedSkulls).expand().top().padTop(UiIconPaths.scaleDp(35.0f) + UiIconPaths.getTopSafeInset());
        this.mainStack.addActor(outerTable);
    }
    
    @Override
    public void startRound(final int rank) {
        super.startRound(rank);
        // Defender effects are applied after the base round setup, on every round start.
        this.applyDefenderEffects();
    }
    
    @Override
    protected void applyUnitBuffs(final BattleUnit target) {
        final int goldMultiplier = VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.CRYPT_GOLD_MULT);
        // Example: a base value of 50 with a VIP multiplier of 2 schedules 100 gold for this hit;
        // a unit that gives no gold still gets a scheduled hit with 0.
        final int baseGold = CryptStats.computeEnemyGoldValue(target.getUnitInfo().getPower());

        // Special units, elite units and STATE_ACTIVE units give no gold
        final boolean shouldDropGold = UnitStats.getCategory(target.getUnitType()) != UnitKind.SPECIAL && !target.isElite() && target.getSummonCount() != PhaseType.STATE_ACTIVE;
        this.scheduleHitDelayed(target, shouldDropGold ? baseGold * goldMultiplier : 0);
    }

    @Override
    protected void showCombatResult(final boolean won, final boolean userSkipped) {
        final PlayerData pd = SupportUtils.game.getUser();
        // A retreat zeroes stars and survivors, and a survivor count of 0 also sends false to
        // fillBattleResult.
        int starsEarned = this.computeStars();
        int unitsSurvived = this.getAliveCount();

        if (userSkipped) {
            starsEarned = 0;
            unitsSurvived = 0;
        }

        final CombatOutcome outcome = userSkipped ? CombatOutcome.RETREAT :
            (won ? CombatOutcome.WIN : CombatOutcome.LOSS);
        // Gold is recounted from scratch: totalGold is zeroed, then sumGold adds each dead
        // defender's value times the VIP multiplier.
        final int goldMultiplier = VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.CRYPT_GOLD_MULT);
        this.totalGold = 0;
        // parsedHeroes covers every defender from the response, alive or not, and goes to
        // finishCrypt alongside the dead list.
        final List<Hero> parsedHeroes = new ArrayList<Hero>();
        for (final HeroData hd : this.unitMessages2) {
            parsedHeroes.add(MessageConverter.toBattleUnitData(hd));
        }
        final List<UnitData> heroes = this.collectDeadUnits(this.roundUnits, this.unitMessages2, true, true, false);
        this.totalGold = this.sumGold(heroes, goldMultiplier);
        // A mercenary used in the lineup is used up
        for (final UnitType unit : this.teamSetup.heroes) {
            if (unit != UnitType.DEFAULT && this.teamSetup.mercenaries.contains(unit)) {
                pd.clearMercenary(BattleMode.CRYPT);
                // One match is enough; the loop stops after clearing.
                break;
            }
        }
        long damageDealt = 0L;
        // Only a win earns skulls: rounds below 2 picks the silver value and 2 or more the gold
        // value, both looked up for the difficulty from stageNumber. Example: rounds 1 gives
        // silver, rounds 3 gives gold, and a loss or retreat gives 0.
        final int skulls = (outcome == CombatOutcome.WIN) ? ((this.rounds < 2) ? CryptStats.getSilverSkullValue(ModeDifficulty.fromLevel(this.stageNumber)) : CryptStats.getGoldSkullValue(ModeDifficulty.fromLevel(this.stageNumber))) : 0;
        // A retreat or an empty time list leaves damageDealt at 0; otherwise it is TIMEOUT_MILLIS
        // minus the peeked elapsed time, e.g. 90000 minus 30000 gives 60000.
        if (outcome != CombatOutcome.RETREAT && !this.elapsedRoundTimes.isEmpty()) {
            damageDealt = CombatHelper.TIMEOUT_MILLIS - this.elapsedRoundTimes.peek();
        }
        // A ClientErrorException from finishCrypt only shows an error; the seed reset, the report
        // and the base result still run.
        try {
            CryptBattles.finishCrypt(pd, ModeDifficulty.fromLevel(this.stageNumber), this.teamSetup, parsedHeroes, unitsSurvived, this.random, outcome, heroes, skulls, damageDealt, 0L);
        }
        catch (ClientErrorException e) {
            this.showError(e.getErrorCode());
        }
        // The crypt loot seed is reset after settling, whatever the outcome.
        pd.resetSeed(LootSource.CRYPT);
        final CryptAttack sb = new CryptAttack();
        sb.attackerHeroes = this.teamSetup;
        // A defender goes into the report once for each round unit of its unit type, so a type
        // shared by two units adds it twice.
        for (final BattleUnit u2 : this.roundUnits) {
            for (final HeroData hd2 : this.unitMessages2) {
                if (hd2.unitType == u2.getUnitInfo().getUnitType()) {
                    sb.defenderHeroes.add(hd2);
                }
            }
        }
        sb.rank = this.rank;
        sb.stage = this.stage;
        // The report's duration is the same value passed to finishCrypt as damageDealt.
        sb.duration = damageDealt;
        MessageConverter.fillBattleResult(sb.base, this, outcome, starsEarned, this.random, unitsSurvived != 0);
        SupportUtils.game.getNetwork().send(sb);
        super.showCombatResult(won, userSkipped);
    }
    
    /**
     * Adds into the totalGold field and returns it, so the caller must zero the field first or
     * earlier gold is counted again.
     */
    private int sumGold(final List<UnitData> deaths, final int multiplier) {
        for (final UnitData ud : deaths) {
            this.totalGold += CryptStats.computeEnemyGoldValue(ud.getPower()) * multiplier;
        }
        return this.totalGold;
    }
    
    @Override
    protected BaseModalWindow createWinDialog() {
        // Hero XP comes from the time left, the difficulty from stageNumber and the team level;
        // VictoryScreen receives this one drop, totalGold as left by showCombatResult, the first
        // unit group and rounds + 1.
        final long timeLeft = CombatHelper.TIMEOUT_MILLIS - this.elapsedRoundTimes.peek();
        final int chunkPoints = CryptBattles.computeRewardForTime(timeLeft, ModeDifficulty.fromLevel(this.stageNumber), this.player.getTeamLevelRaw());
        final List<RewardDrop> r = new ArrayList<RewardDrop>();
        final RewardDrop rd = new RewardDrop();
        rd.resourceType = ResourceType.HERO_XP;
        rd.quantity = chunkPoints;
        r.add(rd);
        return new VictoryScreen(r, this.totalGold, this.unitGroups.first(), rounds + 1, this.battleStatsSource);
    }
    
    @Override
    protected boolean hasNextWave() {
        return super.isCombatFinished(true);
    }
}
