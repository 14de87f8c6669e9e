/*
 * Picks one unit from the given list by its distance along z from the attacker, preferring front
 * line class units over all others; an empty list yields null.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.TargetPicker;

/**
 * Picks the unit closest along z, preferring front line units.
 */
final class FrontmostTargetSelector implements TargetPicker {

    @Override
    public final BattleUnit pick(GameEntity attacker, Array<BattleUnit> allies) {
        BattleUnit best = null;
        BattleUnit selfUnit = (attacker instanceof BattleUnit ? (BattleUnit) attacker : null);
        float lowest = Float.MAX_VALUE;
        boolean foundFront = false;
        for (int i = 0; i < allies.size; i++) {

            BattleUnit unit = allies.get(i);
            boolean isFront = UnitStats.getClassInfo(unit.getUnitInfo().getUnitType()) == BattleSide.FRONT;

            // Grab the best front line guy if we haven't already found one, even if a back line guy is closer.
            if (!foundFront || isFront) {

                float distance;
                // Only z distance counts here; x and y are ignored.
                distance = Math.abs(attacker.getPosition().z - unit.getPosition().z);

                if (selfUnit != null) {
                    selfUnit.getStat(ItemStat.THREAT_THRESHOLD);
                }

                // The first front unit replaces any earlier back unit whatever its distance, and
                // after that only closer front units win; for example back at dz 2, then front at
                // dz 10, then back at dz 1 gives the front unit at 10.
                if (distance < lowest || (!foundFront && isFront)) {
                    best = unit;
                    lowest = distance;
                    foundFront = isFront;
                }
            }
        }
        return best;
    }
}
