package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Told when a battle unit joins the simulation or leaves it, so a walk or a map screen can take
 * the unit under its control.
 */
public interface UnitSpawnListener {

    /** Runs when the unit has joined the simulation. */
    void onUnitAdded(BattleUnit unit);

    /** Runs when the unit has left the simulation. */
    void onUnitRemoved(BattleUnit unit);
}
