/*
 * Accepts a target whose x position has a different sign from the source's. A unit at exactly x
 * zero has sign zero, so it differs from units on either side.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class OppositeSide implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        float sourceX = source.getPosition().x;
        float targetX = target.getPosition().x;
        return ( Math.signum( sourceX ) != Math.signum( targetX ) );
    }
}
