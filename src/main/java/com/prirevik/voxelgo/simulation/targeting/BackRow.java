/*
 * Accepts a target whose unit type UnitStats.getClassInfo maps to BattleSide.BACK. Any other
 * value, FRONT included, is rejected, and the source plays no part.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class BackRow implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return UnitStats.getClassInfo( target.getUnitInfo().getUnitType() ) == BattleSide.BACK;
    }
}
