package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Matches every unit whose type is not of the boss kind.
 */
final class NotBoss implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return !UnitStats.isBoss(target.getUnitType());
    }
}
