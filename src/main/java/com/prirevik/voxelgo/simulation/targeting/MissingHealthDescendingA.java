/*
 * Orders units by missing health, largest first, by swapping the arguments to compareFloats rather
 * than negating: 40 missing precedes 10 missing.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class MissingHealthDescendingA implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return TargeterUtils.compareFloats( o2.getMaxHP() - o2.getHealth(), o1.getMaxHP() - o1.getHealth() );
    }
}
