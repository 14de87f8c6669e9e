package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

/**
 * The AI of a battle flagged ONLY_IDLE_AI: the unit does nothing but play its idle clip, which is
 * started whenever the unit has no action to run.
 */
public final class IdleAi implements UnitMovementListener {

    @Override
    public final void activate(BattleUnit unit) {
        idle(unit);
    }

    @Override
    public final void update(BattleUnit unit) {
        idle(unit);
    }

    private static void idle(BattleUnit unit) {
        // The idle effect lasts until something else clears it, so it is only added to a unit
        // whose action list is empty.
        if (unit.getActions().size == 0) {
            unit.addAction(SimulationFactory.createIdleEffect(unit, 0));
        }
    }
}
