/*
 * Finds battle units for skills by scanning both unit lists of the source's ObjectManager, keeping
 * living units that no untargetable buff blocks and that pass up to five filter slots. The
 * convenience finders put a side filter (enemyOnly, inBounds, ownSide, sameSide or none) in the
 * first slot and the caller's filters in later slots. Pickers reduce the pooled result array to
 * one unit. The find methods hand that GdxPools array to the caller, while the pick and has
 * methods free it before returning. Poolable filters in slots two to five and poolable pickers
 * that are still flagged in use are released after one use.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.simulation.targeting.AllOfPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Main utility class for finding and filtering battle units.
 * Provides methods to find enemies, allies, or filtered units.
 */
public final class TargetSelector {

    // Pre-defined target filters
    public static final TargetFilter sameSide = new SameSideFilter();
    /**
     * These shared filters keep no state and are not PoolableSelector instances, so the release
     * steps below never free them.
     */
    public static final TargetFilter damaged = new DamagedFilter();
    public static final TargetFilter opposingSide = new OpposingSideFilter();
    
    /**
     * possessionAwareOwnSide is a team check flipped by possession; ownSide adds the self, lone
     * wolf, pariah and conspirator rules on top of it.
     */
    public static final TargetFilter possessionAwareOwnSide = new PossessionAwareFilter();
    public static final TargetFilter ownSide = new LoneWolfAwareFilter();
    public static final TargetFilter enemyOnly = new EnemySideFilter();
    public static final TargetFilter reboundSource = new ReboundSourceFilter();
    /**
     * inBounds tests the target's x and z against PlayArea.bounds and then applies enemyOnly, so
     * in-bounds finders need no separate enemy filter.
     */
    public static final TargetFilter inBounds = new InBoundsFilter();

    // ---- Team check utilities ----

    /**
     * Checks if the target entity is a BattleUnit matching the filter source.
     */
    public static boolean isOnOwnSide(BattleUnit unit, GameEntity source) {
        // Only BattleUnit sources can be checked against ownSide; any other entity type yields
        // false.
        if (!(source instanceof BattleUnit)) {
            return false;
        }
        // The unit is passed as the attacker and source as the candidate, so ownSide's self, lone
        // wolf, pariah and conspirator checks are made on source.
        return ownSide.matches(unit, (BattleUnit) source);
    }

    /**
     * Checks whether findOwnSide with the notSelf predicate finds any unit.
     */
    public static boolean hasOtherOwnSideUnits(BattleUnit unit) {
        // The returned pooled array is freed before returning.
        Array<BattleUnit> others = findOwnSide(unit, TargetPredicates.notSelf);
        // ownSide always matches the unit itself, so the extra predicate decides whether the array
        // can be empty.
        boolean found = others.size > 0;
        GdxPools.freeArray(others);
        return found;
    }

    /**
     * Gets the full set of units on the opposing team.
     */
    public static Array<BattleUnit> getOpposingUnits(BattleUnit unit) {
        ObjectManager objMgr = unit.getOwner();
        if (unit.getTeam() == 1) {
            // Team 1 gets the manager's other-units list and any other team value gets its units
            // list; these are the manager's arrays, not ones obtained from GdxPools.
            return objMgr.getOtherUnits();
        }
        return objMgr.getUnits();
    }

    // ---- Simple convenience finders ----

    public static Array<BattleUnit> findEnemies(GameEntity source) {
        // The side filter sits in the first slot so it runs before the caller's filters; the
        // returned pooled array belongs to the caller.
        return collectUnits(source, false, enemyOnly, null, null, null, null);
    }

    public static Array<BattleUnit> findEnemies(GameEntity source, TargetFilter f1) {
        // The caller's first filter lands in the second slot, which is also the filter handed to
        // each untargetable buff.
        return collectUnits(source, false, enemyOnly, f1, null, null, null);
    }

    public static Array<BattleUnit> findEnemies(GameEntity source, TargetFilter f1, TargetFilter f2) {
        return collectUnits(source, false, enemyOnly, f1, f2, null, null);
    }

    public static Array<BattleUnit> findEnemiesInBounds(GameEntity source) {
        // Because inBounds already applies enemyOnly, these finders return in-bounds enemies only.
        return collectUnits(source, false, inBounds, null, null, null, null);
    }

    public static Array<BattleUnit> findEnemiesInBounds(GameEntity source, TargetFilter f1) {
        return collectUnits(source, false, inBounds, f1, null, null, null);
    }

    public static Array<BattleUnit> findEnemiesInBounds(GameEntity source, TargetFilter f1, TargetFilter f2) {
        return collectUnits(source, false, inBounds, f1, f2, null, null);
    }

    // ---- Pick a single target ----

    public static BattleUnit pickEnemy(GameEntity source, TargetPicker picker) {
        // The candidates are collected into a pooled array that applyPicker frees after picking.
        return applyPicker(source, collectUnits(source, false, enemyOnly, null, null, null, null), picker);
    }

    public static BattleUnit pickEnemy(GameEntity source, TargetPicker picker, TargetFilter f1) {
        return applyPicker(source, collectUnits(source, false, enemyOnly, f1, null, null, null), picker);
    }

    public static BattleUnit pickEnemy(GameEntity source, TargetPicker picker, TargetFilter f1, TargetFilter f2) {
        // This overload uses inBounds as its side filter, so units outside PlayArea.bounds are
        // dropped as well as non-enemies.
        return applyPicker(source, collectUnits(source, false, inBounds, f1, f2, null, null), picker);
    }

    public static BattleUnit pickEnemyInBounds(GameEntity source, TargetPicker picker) {
        return applyPicker(source, collectUnits(source, false, inBounds, null, null, null, null), picker);
    }

    public static BattleUnit pickEnemyInBounds(GameEntity source, TargetPicker picker, TargetFilter f1) {
        return applyPicker(source, collectUnits(source, false, inBounds, f1, null, null, null), picker);
    }

    public static BattleUnit pickOwnSide(GameEntity source, TargetPicker picker, TargetFilter f1, TargetFilter f2) {
        return applyPicker(source, collectUnits(source, false, ownSide, f1, f2, null, null), picker);
    }

    public static BattleUnit pickSameSide(GameEntity source, TargetPicker picker, TargetFilter f1) {
        // sameSide is a plain team compare, while the ownSide pickers also apply the buff rules of
        // LoneWolfAwareFilter.
        return applyPicker(source, collectUnits(source, false, sameSide, f1, null, null, null), picker);
    }

    public static BattleUnit pickOwnSide(GameEntity source, TargetPicker picker, TargetFilter f1) {
        return applyPicker(source, collectUnits(source, false, ownSide, f1, null, null, null), picker);
    }

    public static BattleUnit pickUnit(GameEntity source, TargetPicker picker, TargetFilter f1, TargetFilter f2) {
        // With a null side slot only the caller's filters and the alive and untargetable checks
        // apply, so units of both teams can be picked.
        return applyPicker(source, collectUnits(source, false, null, f1, f2, null, null), picker);
    }

    // ---- Multi-target finders ----

    public static Array<BattleUnit> findOwnSide(GameEntity source) {
        return collectUnits(source, false, ownSide, null, null, null, null);
    }

    public static Array<BattleUnit> findOwnSide(GameEntity source, TargetFilter f1) {
        return collectUnits(source, false, ownSide, f1, null, null, null);
    }

    public static Array<BattleUnit> findOwnSide(GameEntity source, TargetFilter f1, TargetFilter f2) {
        return collectUnits(source, false, ownSide, f1, f2, null, null);
    }

    public static Array<BattleUnit> findAllUnits(GameEntity source) {
        // With every filter null this returns all living units not blocked by an untargetable
        // buff, and isUntargetableBy receives a null filter.
        return collectUnits(source, false, null, null, null, null, null);
    }

    public static Array<BattleUnit> findAllUnits(GameEntity source, TargetFilter f1) {
        return collectUnits(source, false, null, f1, null, null, null);
    }

    public static Array<BattleUnit> findAllUnits(GameEntity source, TargetFilter f1, TargetFilter f2) {
        return collectUnits(source, false, null, f1, f2, null, null);
    }

    public static Array<BattleUnit> findUnits(GameEntity source, TargetFilter f1, TargetFilter f2, TargetFilter f3) {
        // collectUnits puts null in the fifth slot, so at most these three filters apply.
        return collectUnits(source, false, null, f1, f2, f3, null);
    }

    // ---- Picking and query helpers ----

    /**
     * Apply the picker to the candidates, return the candidates to the pool, and return the picked unit.
     * Also releases the picker if it is a PoolableSelector in use.
     */
    private static BattleUnit applyPicker(GameEntity source, Array<BattleUnit> candidates, TargetPicker picker) {
        // The pick happens before the array is freed, since a freed array goes back to the pool
        // for reuse; the picker must not be null.
        BattleUnit result = picker.pick(source, candidates);
        GdxPools.freeArray(candidates);
        
        if (picker instanceof PoolableSelector) {
            PoolableSelector<?> poolable = (PoolableSelector<?>) picker;
            // TargetQuery.setPicker and addFilter clear the in-use flag, so a selector owned by a
            // query survives this step and can serve later calls.
            if (poolable.isInUse()) {
                poolable.release();
            }
        }
        
        return result;
    }

    /**
     * Select a target unit based on complex TargetQuery.
     */
    public static BattleUnit selectWithQuery(GameEntity source, TargetQuery query) {
        // The array obtained here is freed inside applyPicker, so nothing is left for the caller
        // to free; the query must have a picker set.
        Array<BattleUnit> candidates = GdxPools.obtainArray();
        collectWithFilters(source, candidates, query.getFilters());
        return applyPicker(source, candidates, query.getPicker());
    }

    /**
     * Collect all candidates matching a TargetQuery's filters.
     */
    public static void collectFromQuery(GameEntity source, Array<BattleUnit> table, TargetQuery query) {
        // The caller supplies and owns the table, and matches are appended after whatever it
        // already holds.
        collectWithFilters(source, table, query.getFilters());
    }

    /**
     * Collect candidates matching the given filters.
     * The first three filters take their own slots; the rest share the last slot.
     */
    private static void collectWithFilters(GameEntity source, Array<BattleUnit> result, Array<TargetFilter> filters) {
        // Slot order differs from collectUnits: the first query filter goes into the second slot,
        // so untargetable buffs check it, and the side slot stays null.
        TargetFilter f1 = null, f2 = null, f3 = null, f4 = null;
        if (filters != null) {
            f2 = (filters.size > 0) ? filters.get(0) : null;
            f3 = (filters.size >= 2) ? filters.get(1) : null;
            f4 = (filters.size >= 3) ? filters.get(2) : null;
            // Example: with six filters a to f, slots two to four get a, b and c, and d, e and f
            // are merged into one AllOfPredicates passed in the fifth slot; with exactly four, d
            // goes there alone.
            if (filters.size == 4) {
                f1 = filters.get(3);
            } else if (filters.size > 4) {
                // More than 4 filters: need to combine remaining into AllOfPredicates
                AllOfPredicates combined = AllOfPredicates.create();
                for (int i = 3; i < filters.size; i++) {
                    combined.add(filters.get(i));
                }
                f1 = combined;
            }
        }
        // stopOnFirst is false so every match is added; with no side filter, any team rule must
        // come from the query's own filters.
        collectAndRelease(source, result, false, null, f2, f3, f4, f1);
    }

    // ---- Core collection implementation ----

    private static Array<BattleUnit> collectUnits(
            GameEntity source, boolean stopOnFirst,
            TargetFilter f1, TargetFilter f2, TargetFilter f3, TargetFilter f4, TargetFilter f5) {
        
        // The pooled array is handed back to the caller; the f5 argument is not forwarded, so only
        // the first four slots take part.
        Array<BattleUnit> result = GdxPools.obtainArray();
        collectAndRelease(source, result, stopOnFirst, f1, f2, f3, f4, null);
        return result;
    }

    private static void collectAndRelease(
            GameEntity source, Array<BattleUnit> result, boolean stopOnFirst,
            TargetFilter f1, TargetFilter f2, TargetFilter f3, TargetFilter f4, TargetFilter f5) {
        
        // Filters are released only after the scan, since each one is called once per candidate
        // during it.
        addMatchingUnits(source, result, stopOnFirst, f1, f2, f3, f4, f5);
        
        // Release poolable filters
        if (f2 instanceof PoolableSelector) {
            // The first slot is never released; in the callers shown it holds a shared side filter
            // or null. Released selectors go back to this thread's pool through PoolState.free.
            PoolableSelector<?> p = (PoolableSelector<?>) f2;
            if (p.isInUse()) p.release();
        }
        if (f3 instanceof PoolableSelector) {
            PoolableSelector<?> p = (PoolableSelector<?>) f3;
            if (p.isInUse()) p.release();
        }
        if (f4 instanceof PoolableSelector) {
            PoolableSelector<?> p = (PoolableSelector<?>) f4;
            if (p.isInUse()) p.release();
        }
        if (f5 instanceof PoolableSelector) {
            PoolableSelector<?> p = (PoolableSelector<?>) f5;
            if (p.isInUse()) p.release();
        }
    }

    /**
     * Add units matching all filters to the result array.
     */
    private static void addMatchingUnits(
            GameEntity source, Array<BattleUnit> result, boolean stopOnFirst,
            TargetFilter f1, TargetFilter f2, TargetFilter f3, TargetFilter f4, TargetFilter f5) {
        
        ObjectManager objMgr = source.getOwner();
        // With no ObjectManager the array is left as given, which is empty for a freshly obtained
        // one, so the has methods then return false.
        if (objMgr == null) {
            return;
        }

        // First pass: units of the first team
        Array<BattleUnit> team1 = objMgr.getUnits();
        // getUnits is scanned before getOtherUnits, so results keep that order and a stopOnFirst
        // search returns a match from the first list when there is one.
        for (int i = 0; i < team1.size; i++) {
            BattleUnit unit = team1.get(i);
            // Written as not-greater-than-zero so NaN health is skipped along with zero and
            // negative values.
            if (!(unit.getHealth() > 0.0f)) {
                continue;
            }
            // The buff check runs before any filter and is given the second-slot filter, not the
            // source entity.
            if (isUntargetableBy(unit, f2)) {
                continue;
            }
            if (!passesFilters(source, unit, f1, f2, f3, f4, f5)) {
                continue;
            }
            result.add(unit);
            // Only the has methods set stopOnFirst, which caps the result at one unit.
            if (stopOnFirst) {
                return;
            }
        }

        // Second pass: units of the second team
        Array<BattleUnit> team2 = objMgr.getOtherUnits();
        // Same checks as the first pass; a stopOnFirst search gets here only when the first list
        // had no match.
        for (int i = 0; i < team2.size; i++) {
            BattleUnit unit = team2.get(i);
            if (!(unit.getHealth() > 0.0f)) {
                continue;
            }
            if (isUntargetableBy(unit, f2)) {
                continue;
            }
            if (!passesFilters(source, unit, f1, f2, f3, f4, f5)) {
                continue;
            }
            result.add(unit);
            if (stopOnFirst) {
                return;
            }
        }
    }

    /**
     * Check if unit is untargetable by this source based on buffs.
     */
    private static boolean isUntargetableBy(BattleUnit unit, TargetFilter source) {
        Array untargetableBuffs = unit.getBuffsOfType(IUntargetable.class);
        boolean blocked = false;
        // A single buff refusing the filter blocks the unit; a unit with no untargetable buffs is
        // never blocked.
        for (int i = 0; i < untargetableBuffs.size; i++) {
            IUntargetable buff = (IUntargetable) untargetableBuffs.get(i);
            if (!buff.canTarget(source)) {
                blocked = true;
                break;
            }
        }
        // The buff array is freed even when a blocking buff ends the loop early.
        GdxPools.freeArray(untargetableBuffs);
        return blocked;
    }

    // ---- Utility methods ----

    /**
     * Check if any unit other than the given one, on either team, is below max HP.
     */
    public static boolean hasInjuredOtherUnit(BattleUnit unit, boolean excludeSelf) {
        ObjectManager manager = unit.getOwner();
        
        // Check first team
        Array<BattleUnit> friendlies = manager.getUnits();
        for (int i = 0; i < friendlies.size; i++) {
            BattleUnit ally = friendlies.get(i);
            // Returns at the first other unit below max HP, getUnits before getOtherUnits; for
            // example, health 40 of max 100 counts, while 100 of 100 does not.
            if (ally != unit && ally.getHealth() < ally.getMaxHP()) {
                return true;
            }
        }
        
        // Check second team
        Array<BattleUnit> enemies = manager.getOtherUnits();
        for (int i = 0; i < enemies.size; i++) {
            BattleUnit ally = enemies.get(i);
            if (ally != unit && ally.getHealth() < ally.getMaxHP()) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Check if any units match the given filters.
     */
    public static boolean hasMatchingUnits(GameEntity source, TargetFilter f1, TargetFilter f2) {
        // With a null side slot any team can match; stopOnFirst ends the scan at the first hit and
        // the array is freed at once.
        Array<BattleUnit> found = collectUnits(source, true, null, f1, f2, null, null);
        boolean matched = found.size > 0;
        GdxPools.freeArray(found);
        return matched;
    }

    /**
     * Check if any enemies matching a predicate exist.
     */
    public static boolean hasMatchingUnits(GameEntity source, TargetFilter f1) {
        // This overload adds enemyOnly, so unlike the two-filter one it only looks for enemies.
        Array<BattleUnit> found = collectUnits(source, true, enemyOnly, f1, null, null, null);
        boolean matched = found.size > 0;
        GdxPools.freeArray(found);
        return matched;
    }

    /**
     * Safely free an array back to the pool.
     */
    @SuppressWarnings("rawtypes")
    public static void freeArray(Array<?> array) {
        // A null array is ignored, so callers can free a result that may never have been set.
        if (array != null) {
            GdxPools.freeArray(array);
        }
    }

    /**
     * Check if a unit passes all non-null filters.
     */
    @SuppressWarnings("unchecked")
    private static <T extends GameEntity> boolean passesFilters(
            T source, BattleUnit unit, 
            TargetFilter f1, TargetFilter f2, TargetFilter f3, TargetFilter f4, TargetFilter f5) {
        
        // Filters run in slot order and stop at the first failure, so a side filter in the first
        // slot spares the later ones.
        if (f1 != null && !f1.matches(source, unit)) return false;
        if (f2 != null && !f2.matches(source, unit)) return false;
        if (f3 != null && !f3.matches(source, unit)) return false;
        if (f4 != null && !f4.matches(source, unit)) return false;
        if (f5 != null && !f5.matches(source, unit)) return false;
        return true;
    }

    // ---- Team/side checks ----

    public static boolean areOpposed(GameEntity a, GameEntity b) {
        // Only the negation of a team compare, with none of the pariah, possession or self rules
        // of enemyOnly.
        return !areSameSide(a, b);
    }

    public static boolean areSameSide(GameEntity a, GameEntity b) {
        return a.getTeam() == b.getTeam();
    }
}
