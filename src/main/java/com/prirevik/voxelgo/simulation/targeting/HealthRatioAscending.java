/*
 * Orders units by health divided by maximum health, lowest fraction first: 50 of 200 (0.25) sorts
 * before 30 of 100 (0.3).
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class HealthRatioAscending implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return TargeterUtils.compareFloats( o1.getHealth() / o1.getMaxHP(), o2.getHealth() / o2.getMaxHP() );
    }
}
