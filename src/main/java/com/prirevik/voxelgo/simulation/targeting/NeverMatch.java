/*
 * Rejects every target whatever the source or target, so no unit is ever selected under this
 * filter.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class NeverMatch implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return false;
    }
}
