/*
 * Orders units by the order value in their unit info, smallest first, compared as floats through
 * TargeterUtils.compareFloats.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class UnitKindOrder implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return TargeterUtils.compareFloats( o1.getUnitInfo().getOrder(), o2.getUnitInfo().getOrder() );
    }
}
