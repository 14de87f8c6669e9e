/*
 * Orders units by current health, lowest first, with the float comparison delegated to
 * TargeterUtils.compareFloats.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class HealthAscending implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return TargeterUtils.compareFloats( o1.getHealth(), o2.getHealth() );
    }
}
