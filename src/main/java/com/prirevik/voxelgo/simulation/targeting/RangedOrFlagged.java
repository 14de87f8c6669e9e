/*
 * Accepts a target when UnitStats.isPlayable is true for its unit type. A target flagged by
 * isMarkedForRemoval is also accepted, whatever its type.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class RangedOrFlagged implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return UnitStats.isPlayable( target.getUnitInfo().getUnitType() ) || target.isMarkedForRemoval();
    }
}
