package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Moves a battle unit: the AI that {@link AiDispatcher} picks for the unit, or the unit's current
 * action when it has one.
 */
public interface UnitMovementListener {

    /** Runs once when the unit becomes active in the battle. */
    void activate(BattleUnit unit);

    /** Runs on every simulation update of the unit. */
    void update(BattleUnit unit);
}
