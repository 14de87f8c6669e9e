/*
 * Does nothing on activation or update; AiDispatcher assigns it to unit types lacking another AI.
 */
package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class NoOpAi implements UnitMovementListener {

    @Override
    public final void activate(BattleUnit unit) {
    }

    @Override
    public final void update(BattleUnit unit) {
    }

}
