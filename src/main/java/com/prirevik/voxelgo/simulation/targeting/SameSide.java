/*
 * Accepts a target whose x position has the same sign as the source's. Two units both at x zero
 * match, while a unit at zero and one at nonzero do not.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class SameSide implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        float sourceX = source.getPosition().x;
        float targetX = target.getPosition().x;
        return ( Math.signum( sourceX ) == Math.signum( targetX ) );
    }
}
