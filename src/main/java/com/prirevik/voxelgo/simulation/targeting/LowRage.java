/*
 * Accepts a target whose energy is strictly below 100, so exactly 100 is rejected. The source does
 * not affect the result.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class LowRage implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return target.getEnergy() < 100f;
    }
}
