/*
 * Orders units by maximum health minus current health, largest gap first, by negating the
 * ascending comparison, so full-health units come last.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class MissingHealthDescendingB implements Comparator<BattleUnit> {
    @Override
    public final int compare( BattleUnit o1, BattleUnit o2 ) {
        return -TargeterUtils.compareFloats( o1.getMaxHP() - o1.getHealth(), o2.getMaxHP() - o2.getHealth() );
    }
}
