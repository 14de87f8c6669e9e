/*
 * Builds combat units from formations and runs the setup passes that come after. createUnits turns
 * each formation slot's unit data into a BattleUnit. It sets starting health and energy from
 * per-mode stats and puts each unit into the world or into its team's inactive list; twin-blade
 * types also get a linked partner unit. prepareBattle positions each side, then runs these passes
 * in order: skill reset, skill flag, finishing, chained-skill refresh, optional skill grants,
 * combat-start buffs and round-start buffs, with team 1 before team 2 in each. The instance part
 * keeps a map from FAQ id to a marked flag in a key-value store under one key, reloading it on
 * each call and writing it back after a change.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.FormationStatus;
import com.prirevik.voxelgo.game.buff.IOnCombatDoneBuff;
import com.prirevik.voxelgo.game.buff.IOnCombatStartBuff;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.SkillStepper;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up battle units from formations; also keeps the stored FAQ mark states.
 */
public class BattleUnitHelper implements com.helpshift.media.image.ImageLoader {

    /**
     * Key-value store that holds the FAQ mark map; it is set only by the constructor.
     */
    private com.helpshift.platform.KeyValueStore store;

    /**
     * Returns the built main units, highest slot first. Twin units are not in the returned array;
     * they reach the world only through world.units and the inactive lists. Team 1 units go to
     * inactiveUnits and every other team to inactiveOthers.
     */
    public static Array<BattleUnit> createUnits(Formation formation, int team, BattleMode mode, SimulationWorld world) {
        Array<BattleUnit> units = new Array<>(formation.units.size);
        // Counts down from getLineSize(layout) to 0, so the slot with the highest index is handled
        // and added first.
        for (int unitIndex = FormationUtil.getLineSize(formation.layout); unitIndex >= 0; unitIndex--) {
            UnitData unitData = formation.units.get(unitIndex);            
            if (unitData == null || unitData.getUnitType() == UnitType.DEFAULT) continue;
            
            // The stored health and energy for this mode; -1 means "not set": the unit then starts
            // at max HP and with 0 energy.
            int spawnIndex = unitData.getStatMin(mode);
            int threat = unitData.getStatMax(mode);
            // Royal tournament always ignores the stored health, so these units start at max HP.
            if (mode == BattleMode.ROYAL_TOURNAMENT) {
                spawnIndex = -1;
            }
            
            BattleUnit unit = new BattleUnit(world);
            unit.setUnitInfo(unitData, ScalingType.COMBAT);
            // Example: a stat min of -1 and max HP 500 gives a starting health of 500.
            unit.setHealth(spawnIndex != -1 ? spawnIndex : unit.getMaxHP(), null);
            unit.setEnergy(threat != -1 ? threat : 0);
            unit.setTeam(team);
            unit.setActive(true);
            
            if (UnitStats.isBossWraith(unitData.getUnitType())) {
                // The boss buff is built from the whole formation, with the unit as both target
                // and source.
                unit.addBuff(new FormationStatus(formation), unit);
            }

            // Only a stored health of exactly 0 keeps the unit out of world.addUnit. For example,
            // a stat min of 0 gives health 0 and an inactive-list entry, while -1 gives full HP
            // and world.addUnit; in royal tournament the -1 override means the unit is always
            // added.
            if (spawnIndex != 0) {
                world.addUnit(unit);
            } else {
                // Not added to the world yet; kept in the team's inactive list instead
                if (team == 1) {
                    // Both teams get STATE_ACTIVE here; only the target list differs.
                    unit.setSummonCount(PhaseType.STATE_ACTIVE);
                    world.inactiveUnits.add(unit);
                } else {
                    unit.setSummonCount(PhaseType.STATE_ACTIVE);
                    world.inactiveOthers.add(unit);
                }
            }
            units.add(unit);

            // A result of DEFAULT means the type has no twin, so no second unit is built.
            UnitType twinBladeType = UnitStats.getTwinBlade(unit.getUnitType());
            if (twinBladeType != UnitType.DEFAULT) {
                // The twin reads the same stats from the parent's data, so it gets the same starting
                // health and energy rules.
                int twinSpawnIndex = unitData.getStatMin(mode);
                int twinThreat = unitData.getStatMax(mode);
                if (mode == BattleMode.ROYAL_TOURNAMENT) {
                    twinSpawnIndex = -1;
                }

                BattleUnit twinUnit = new BattleUnit(world);
                // The twin is recorded in world.units as soon as it is built.
                world.units.add(twinUnit);
                UnitData twinData = unitData.copy();
                twinData.setUnitType(twinBladeType);
                twinUnit.setUnitInfo(twinData, ScalingType.COMBAT);
                twinUnit.setHealth(twinSpawnIndex != -1 ? twinSpawnIndex : twinUnit.getMaxHP(), null);
                twinUnit.setEnergy(twinThreat != -1 ? twinThreat : 0);
                // Owner and the two setNextUnit calls link parent and twin in both directions; the
                // twin's life override is set to the parent's entity id, which resetUnitValues
                // later sets back to 0.
                twinUnit.setOwner(unit);
                twinUnit.setNextUnit(unit);
                unit.setNextUnit(twinUnit);
                twinUnit.setTeam(team);
                twinUnit.setLifeOverride(unit.getEntityId());
                twinUnit.setActive(true);
                // A boosted parent makes the twin boosted too and scales it to 1.3.
                if (unit.getUnitInfo().isBoosted()) {
                    twinUnit.getUnitInfo().setBoosted(true);
                    twinUnit.setScaleUniform(1.3f);
                }

                if (UnitStats.isBossWraith(twinData.getUnitType())) {
                    twinUnit.addBuff(new FormationStatus(formation), twinUnit);
                }

                // Nonzero twin health gives STATE_DONE and zero health gives STATE_ACTIVE, whereas
                // the parent only gets a summon state in the zero case.
                if (twinSpawnIndex != 0) {
                    twinUnit.setSummonCount(PhaseType.STATE_DONE);
                } else {
                    twinUnit.setSummonCount(PhaseType.STATE_ACTIVE);
                }

                if (team == 1) {
                    world.inactiveUnits.add(twinUnit);
                } else {
                    world.inactiveOthers.add(twinUnit);
                }
            }
        }
        return units;
    }

    /**
     * A null formation skips every per-side pass for that side. Positions are applied before any
     * skill or stat work, and buffs fire last, after stats have been recalculated. Team 1 always
     * runs before team 2 within each pass.
     */
    public static void prepareBattle(SimulationWorld world,
                              Formation formation1, Formation formation2,
                              boolean alwaysGrantSkills, boolean alwaysCastSkill, float rowOffset) {
        boolean shouldSetUpTeam1 = formation1 != null;
        boolean shouldSetUpTeam2 = formation2 != null;

        if (shouldSetUpTeam1) {
            applyFormationSide(world.unitsList, formation1, true, rowOffset);
        }

        if (shouldSetUpTeam2) {
            applyFormationSide(world.otherUnits, formation2, false, rowOffset);
        }

        if (shouldSetUpTeam1) {
            resetSkills(world.unitsList);
        }

        if (shouldSetUpTeam2) {
            resetSkills(world.otherUnits);
        }

        if (shouldSetUpTeam1) {
            // Only team 1 gets the always-castable flag; team 2 skills keep their current setting.
            applySkillFlag(world.unitsList, alwaysCastSkill);
        }

        if (shouldSetUpTeam1) {
            finishUnits(world.unitsList);
        }

        if (shouldSetUpTeam2) {
            finishUnits(world.otherUnits);
        }

        if (shouldSetUpTeam1) {
            updateSkills(world.unitsList);
        }

        if (shouldSetUpTeam2) {
            updateSkills(world.otherUnits);
        }

        // This pass covers every BattleUnit in world.allObjects, of either team, and grants skills
        // with the real world rather than null, after the per-team passes.
        if (alwaysGrantSkills) {
            for (GameEntity item : world.allObjects) {
                if (item instanceof BattleUnit) {
                    BattleUnit unit = (BattleUnit) item;
                    SkillRegistry.grantSkills(unit, world);
                    AiDispatcher.activate(unit);
                }
            }
        }

        if (shouldSetUpTeam1) {
            triggerCombatStartBuffs(world.unitsList);
        }

        if (shouldSetUpTeam2) {
            triggerCombatStartBuffs(world.otherUnits);
        }

        // Round-start hooks run only after all combat-start hooks on both sides have run.
        if (shouldSetUpTeam1) {
            triggerRoundStartBuffs(world.unitsList);
        }

        if (shouldSetUpTeam2) {
            triggerRoundStartBuffs(world.otherUnits);
        }
    }

    /**
     * Re-grants skills with a null world, ticks each SkillStepper, activates AI and recalculates
     * stats. It then refreshes chained skills and calls onTargetHit(unit) on every skill of every
     * other unit on both sides. Team 1 reads allies from getUnits and enemies from getOtherUnits;
     * any other team uses the reverse.
     */
    public static void clearUnitEffects(BattleUnit unit, boolean alwaysGrantSkills) {        
        SkillRegistry.grantSkills(unit, null);
        
        Array<SkillInstance> unitSkills = unit.getSkills();
        for (int i = 0; i < unitSkills.size; i++) {
            SkillInstance _skill = unitSkills.get(i);
            if (_skill instanceof SkillStepper) {
                SkillStepper stepper = (SkillStepper)_skill;
                stepper.onTick2();
            }
        }
        
        AiDispatcher.activate(unit);
        unit.recalculateStats();
        
        for (int i = 0; i < unitSkills.size; i++) {
            unitSkills.get(i).refreshChained();
        }
        
        Array<BattleUnit> allies = unit.getTeam() == 1 ? unit.getOwner().getUnits() : unit.getOwner().getOtherUnits();
        for (int i = 0; i < allies.size; i++) {
            BattleUnit ally = allies.get(i);
            if (ally != unit) {
                Array<SkillInstance> allySkills = ally.getSkills();
                for (int j = 0; j < allySkills.size; j++) {
                    allySkills.get(j).onTargetHit(unit);
                }
            }
        }
        
        Array<BattleUnit> enemies = unit.getTeam() == 1 ? unit.getOwner().getOtherUnits() : unit.getOwner().getUnits();
        for (int i = 0; i < enemies.size; i++) {
            BattleUnit enemy = enemies.get(i);
            if (enemy != unit) {
                Array<SkillInstance> enemySkills = enemy.getSkills();
                for (int j = 0; j < enemySkills.size; j++) {
                    enemySkills.get(j).onTargetHit(unit);
                }
            }
        }
        
        // Stats are recalculated a second time so they reflect whatever the other units'
        // onTargetHit hooks changed.
        unit.recalculateStats();
    }

    /**
     * Linear scan that returns the first non-null unit whose type matches, or null for an empty
     * array or no match.
     */
    public static BattleUnit findUnitByType(Array<BattleUnit> units, UnitType type) {
        for (int i = 0; i < units.size; i++) {
            final BattleUnit unit = units.get(i);
            if (unit != null && unit.getUnitInfo().getUnitType() == type) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The layout positions the units first, then every non-null unit is shifted on x.
     */
    private static void applyFormationBonus(Array<BattleUnit> units, boolean facingRight, RowLayout layout, float rowOffset) {
        // Apply positions
        FormationUtil.getFormationLayout(layout).layout(units, facingRight);
        // For example, a rowOffset of 2 shifts a right-facing side by +2 and the other side by -2.
        float rowMult = facingRight ? rowOffset : -1 * rowOffset;
        for (int unitIndex = 0; unitIndex < units.size; unitIndex++) {
            BattleUnit unit = units.get(unitIndex);
            if (unit == null) continue;
            unit.getPosition().x += rowMult;
        }
    }

    /**
     * Returns exactly getLineSize entries. Slot i holds the first unit whose unit info is the same
     * object as formation.units.get(i), or null if there is none. The nulls keep slot positions
     * aligned for the layout.
     */
    private static Array<BattleUnit> matchUnitsToSlots(Array<BattleUnit> units, Formation formation) {
        int count = FormationUtil.getLineSize(formation.layout);
        Array<BattleUnit> lineUnits = new Array<BattleUnit>(count);
        for (int i = 0; i < count; i++) {
            UnitData existing = formation.units.get(i);
            BattleUnit chosen = null;
            if (existing != null) {
                for (int j = 0; j < units.size; j++) {
                    BattleUnit unit = units.get(j);
                    if (unit == null)
                        continue;
                    UnitData unitData = unit.getUnitInfo();
                    // This is a reference comparison, so a twin, whose info is a copy, never
                    // matches a formation slot.
                    if (unitData == existing) {
                        chosen = unit;
                        break;
                    }
                }
            }
            lineUnits.add(chosen);
        }
        return lineUnits;
    }

    /**
     * prepareBattle passes true for team 1 and false for team 2.
     */
    public static void applyFormationSide(Array<BattleUnit> units, Formation formation, boolean facingRight, float rowOffset) {
        Array<BattleUnit> lineUnits = matchUnitsToSlots(units, formation);
        applyFormationBonus(lineUnits, facingRight, formation.layout, rowOffset);
    }

    /**
     * Grants skills with a null world, as clearUnitEffects does at its start.
     */
    private static void resetSkills(Array<BattleUnit> units) {
        for (int i = 0; i < units.size; i++) {
            BattleUnit ally = units.get(i);
            SkillRegistry.grantSkills(ally, null);
        }
    }

    /**
     * For each unit, in order: refresh skills, activate AI, then recalculate stats, so that stats
     * see the refreshed skills.
     */
    public static void finishUnits(Array<BattleUnit> units) {
        for (BattleUnit ally: units) {
            ally.refreshSkills();
            AiDispatcher.activate(ally);
            ally.recalculateStats();
        }
    }

    /**
     * Chained skills are refreshed before stats are recalculated for each unit.
     */
    public static void updateSkills(Array<BattleUnit> units) {
        for (int i = 0; i < units.size; i++) {
            final BattleUnit ally = units.get(i);
            for (int a = 0; a < ally.getSkills().size; a++ ) {
                ally.getSkills().get(a).refreshChained();
            }
            ally.recalculateStats();
        }
    }

    /**
     * Units with no skill found are left unchanged.
     */
    public static void applySkillFlag(Array<BattleUnit> units, boolean alwaysCastSkill) {
        for (BattleUnit ally: units) {
            SkillInstance firstSkill = ally.findFirstSkillOfType();
            if (firstSkill != null) {
                firstSkill.setAlwaysCastable(alwaysCastSkill);
            }
        }
    }

    /**
     * One pooled array is reused for all units and returned to GdxPools at the end. Stats are
     * recalculated after each unit's combat-start hooks.
     */
    public static void triggerCombatStartBuffs(Array<BattleUnit> units) {
        Array<IOnCombatStartBuff> controllers = GdxPools.obtainArray();
        for (int i = 0; i < units.size; i++) {
            final BattleUnit ally = units.get(i);
            ally.collectBuffsOfType(IOnCombatStartBuff.class, controllers);
            for (IOnCombatStartBuff _controller : controllers) {
                _controller.onCombatStart();
            }
            ally.recalculateStats();
        }
        GdxPools.freeArray(controllers);
    }

    /**
     * Units at 0 health or below are skipped, and unlike the combat-start pass no stats are
     * recalculated.
     */
    public static void triggerRoundStartBuffs(Array<BattleUnit> units) {
        Array<IRoundStartBuff> controllers = GdxPools.obtainArray();
        for (BattleUnit ally: units) {
            if (ally.getHealth() <= 0) { continue; }
            ally.collectBuffsOfType(IRoundStartBuff.class, controllers);
            for (IRoundStartBuff _controller: controllers) {
                _controller.onRoundStart();
            }
        }
        GdxPools.freeArray(controllers);
    }

    /**
     * Each hook receives the unit that holds it, and dead units are not skipped.
     */
    public static void triggerCombatDoneBuffs(Array<BattleUnit> units) {
        Array<IOnCombatDoneBuff> controllers = GdxPools.obtainArray();
        for (int i = 0; i < units.size; i++) {
            final BattleUnit ally = units.get(i);
            ally.collectBuffsOfType(IOnCombatDoneBuff.class, controllers);
            for (IOnCombatDoneBuff _controller: controllers) {
                _controller.onCombatDone(ally);
            }
        }
        GdxPools.freeArray(controllers);
    }

    /**
     * Passes the flag directly to disableRemoveOnFinish on each unit.
     */
    public static void setUnitsEnabled(Array<BattleUnit> units, boolean disableRemoveOnFinish) {
        for (int i = 0; i < units.size; i++) {
            final BattleUnit unit = units.get(i);
            unit.disableRemoveOnFinish(disableRemoveOnFinish);
        }
    }

    /**
     * Sets back to 0 the life override that createUnits gives twins.
     */
    public static void resetUnitValues(Array<BattleUnit> units) {
        for (int i = 0; i < units.size; i++) {
            units.get(i).setLifeOverride(0L);
        }
    }

    /**
     * Clears both current and queued actions, passing false to each.
     */
    public static void resetUnitStates(Array<BattleUnit> units) {
        for (int i = 0; i < units.size; i++) {
            units.get(i).clearActions(false);
            units.get(i).clearQueuedActions(false);
        }
    }

    public static void refreshUnits(Array<BattleUnit> units) {
        for (int i = 0; i < units.size; i++) {
            units.get(i).clearSkills();
        }
    }

    public static void finalizeFormations(Array<Formation> formations) {
        for (Formation formation : formations) {
            FormationUtil.validate(formation);
        }
    }

    public BattleUnitHelper(com.helpshift.platform.KeyValueStore store) {
        this.store = store;
    }

    /**
     * handles the storing of a faq id and it's marked status
     * @param id marked id
     * @param marked true if it should be considered marked, false if it should be unmarked
     */
    @Override
    public void a(String id, boolean marked) {
        // Loads the map, overwrites any existing entry for the id, and writes the whole map back
        // under the one key.
        HashMap<String, Boolean> marks = loadFaqMarks();
        marks.put(id, marked);
        this.store.putSerializable("key_faq_mark_event", marks);
    }

    /**
     * handles removing a faq mark all together
     * @param id marked id
     */
    @Override
    public void a(String id) {
        HashMap<String, Boolean> marks = loadFaqMarks();
        // The store is written only when the id was present; removing an absent id changes
        // nothing.
        if (marks.containsKey(id)) {
            marks.remove(id);
            this.store.putSerializable("key_faq_mark_event", marks);
        }
    }

    /**
     * handles getting a set of faq marks and their status
     * @return a Map of the faq marks
     */
    @Override
    public Map<String, Boolean> a() {
        // When nothing is stored, this is a new empty map that is not saved.
        return loadFaqMarks();
    }

    /**
     * Anything stored under the key that is not a HashMap, including nothing at all, yields a new
     * empty map. The lock covers this read only, not the update and write done by the callers.
     */
    private synchronized HashMap<String, Boolean> loadFaqMarks() {
        HashMap<String, Boolean> marks;

        Object object = this.store.getObject("key_faq_mark_event");
        if (object instanceof HashMap) {
            marks = (HashMap)object;
        } else {
            marks = new HashMap<>();
        }

        return marks;
    }

}
