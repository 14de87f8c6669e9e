/*
 * Accepts a target whose health is at most half its maximum, doubling health instead of dividing:
 * 50 of 100 matches, 51 does not.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class AtMostHalfHealth implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return target.getHealth() * 2f <= target.getMaxHP();
    }
}
