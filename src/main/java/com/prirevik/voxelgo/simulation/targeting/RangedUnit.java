/*
 * Accepts a target exactly when UnitStats.isPlayable returns true for its unit type. The source is
 * never consulted.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class RangedUnit implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return UnitStats.isPlayable( target.getUnitInfo().getUnitType() );
    }
}
