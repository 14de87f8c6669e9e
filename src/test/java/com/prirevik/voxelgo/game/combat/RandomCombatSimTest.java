/*
 * Runs two checks on heroes of the random combat simulator. The first builds a NOOB_HERO by hand
 * at maximum level with five stars, default gear, the PALADIN ascension and set skill upgrade
 * levels. It puts that hero and a TEST_DUMMY in one-unit formations and steps a seeded
 * SimulationWorld until the battle finishes or the timeout passes. The second makes a
 * RandomCombatSimulatorScreen without its constructor, fills its lineup fields by reflection, and
 * calls its private createLineup once per side. The lineupSlots and unitTemplates maps are read as
 * static fields, so they are shared state that the second test overwrites.
 */
package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.LineupSlot;
import com.prirevik.voxelgo.go_ui.screens.RandomCombatSimulatorScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

import sun.misc.Unsafe;

/**
 * A hero of the random combat simulator, as RandomCombatSimulatorScreen builds its template and
 * createLineup ascends it (its random ascensions, without the epic boost: the essence tiers that
 * the content's highest rarity opens, its subclass skill at the highest ascension level), fights a
 * TEST_DUMMY to the battle's end.
 */
public class RandomCombatSimTest {

    @Test
    public void anAscendedHeroFightsToTheBattlesEnd() {
        CampaignBattleTest.prepareGame();
        UnitData unit = new UnitData();
        unit.setUnitType(UnitType.NOOB_HERO);
        unit.setLevel(TeamLevelStats.getMaxLevel());
        unit.setStars(5);
        unit.setRarity(CombatHelper.DEFAULT_CURRENCY);
        HeroProgression.applyDefaultGear((Hero) unit);
        unit.recalculate();
        HeroProgression.applyAscension(unit, HeroClass.PALADIN);
        unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(HeroClass.PALADIN), unit), 285);
        // The subclass skill is looked up from the faction that the ascension gave for the DEFAULT
        // lineup, and it is raised to AscensionStats' highest level.
        unit.setUpgradeLevel(SkillStats.getRarityForSkill(SkillRegistry.toSkillType(unit.getSubclassFaction(LineupType.DEFAULT)), unit),
                AscensionStats.getMaxLevel());
        assertEquals(HeroClass.PALADIN, unit.getFaction());

        Formation heroes = new Formation();
        heroes.units.put(0, unit);
        FormationUtil.arrangeByLine(heroes);
        Formation dummies = new Formation();
        dummies.units.put(0, CombatHelper.createUnit(UnitType.TEST_DUMMY, RarityTier.WHITE, 1, 1, false));
        FormationUtil.arrangeByLine(dummies);
        // A fixed seed of 1 makes every random roll in the battle repeat from run to run, so the
        // outcome asserted below is the same each time.
        SimulationWorld world = new SimulationWorld(new Random(1));
        BattleUnitHelper.finalizeFormations(Array.with(heroes, dummies));
        BattleUnitHelper.createUnits(heroes, 1, BattleMode.RANDOM_COMBAT_SIM, world);
        BattleUnitHelper.createUnits(dummies, 2, BattleMode.RANDOM_COMBAT_SIM, world);
        for (BattleUnit battleUnit : world.getAllUnits()) {
            CampaignBattleTest.giveModel(battleUnit);
        }
        BattleUnitHelper.prepareBattle(world, heroes, dummies, true, true, 0f);
        // Simulated time advances in steps of the world's timeStep and stops at the first finished
        // state; if CombatHelper.TIMEOUT_MILLIS passes first, the loop ends and the assertion
        // below fails.
        for (long ms = 0; ms < CombatHelper.TIMEOUT_MILLIS && !world.isFinished(); ms += world.timeStep) {
            world.advanceTime(world.timeStep, false);
        }
        assertTrue("the battle ends", world.isFinished());
        // A win needs a living unit on the player's side and none left on the other side, so a
        // battle in which both sides die also fails.
        assertTrue("the hero wins it", world.hasLivingPlayerUnits() && !world.hasLivingOtherUnits());
    }

    /**
     * The same hero picked for both sides, then Start with the screen's defaults (epic boost on):
     * each side fights its own copy, and the template keeps its level for the next run.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void bothSidesGetTheirOwnCopyOfTheTemplate() throws Exception {
        CampaignBattleTest.prepareGame();
        // The screen's constructor compiles shaders (no GL here): its lineup settings are set as it sets them.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        // allocateInstance builds the object without running any constructor, so every instance
        // field stays at its default until the test sets the two formation fields by hand.
        RandomCombatSimulatorScreen screen = (RandomCombatSimulatorScreen) ((Unsafe) theUnsafe.get(null))
                .allocateInstance(RandomCombatSimulatorScreen.class);
        field("attackerFormation").set(screen, RowLayout.FRONT_2_BACK_3);
        field("defenderFormation").set(screen, RowLayout.FRONT_2_BACK_3);
        // The map is read with get(null), so it is a static field; every slot is reset to DEFAULT
        // before the two NOOB_HERO slots are put in.
        Map<LineupSlot, UnitType> slots = (Map<LineupSlot, UnitType>) field("lineupSlots").get(null);
        for (LineupSlot slot : LineupSlot.values()) {
            slots.put(slot, UnitType.DEFAULT);
        }
        UnitData template = ((Map<UnitType, UnitData>) field("unitTemplates").get(null)).get(UnitType.NOOB_HERO);
        slots.put(LineupSlot.ATTACKER_1, UnitType.NOOB_HERO);
        slots.put(LineupSlot.DEFENDER_1, UnitType.NOOB_HERO);
        Method createLineup = RandomCombatSimulatorScreen.class.getDeclaredMethod("createLineup", boolean.class, boolean.class);
        createLineup.setAccessible(true);
        UnitData attacker = noobHero((Formation) createLineup.invoke(screen, true, false));
        UnitData defender = noobHero((Formation) createLineup.invoke(screen, false, true));
        // Distinct objects for the two sides and an unchanged template level show that
        // createLineup gives each side its own copy and does not alter the shared template.
        assertNotSame(attacker, defender);
        assertEquals(TeamLevelStats.getMaxLevel(), template.getLevel());
    }

    private static Field field(String name) throws Exception {
        Field field = RandomCombatSimulatorScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Returns the first NOOB_HERO among the formation's units, and fails the test with an
     * AssertionError when the lineup has none.
     */
    private static UnitData noobHero(Formation lineup) {
        for (UnitData unit : lineup.units.values()) {
            if (unit.getUnitType() == UnitType.NOOB_HERO) {
                return unit;
            }
        }
        throw new AssertionError("no NOOB_HERO in the lineup");
    }
}
