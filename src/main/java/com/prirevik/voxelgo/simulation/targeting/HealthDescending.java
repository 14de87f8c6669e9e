/*
 * Orders units by current health, highest first, by negating the ascending result of
 * TargeterUtils.compareFloats.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class HealthDescending implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return -TargeterUtils.compareFloats( o1.getHealth(), o2.getHealth() );
    }
}
