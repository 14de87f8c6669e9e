/*
 * Accepts a target whose health is strictly below its maximum, so a unit at exactly full health is
 * rejected.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class Damaged implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return target.getHealth() < target.getMaxHP();
    }
}
