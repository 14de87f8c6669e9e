/*
 * Accepts living units, other than the reference entity, whose health fraction is strictly higher
 * than the reference entity's.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class HealthRatioFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity gameEntity, BattleUnit battleUnit) {
        if (gameEntity == battleUnit) {
            return false;
        }
        // Equal fractions fail: a unit at 500 of 1000 checked against a reference at 250 of 500 is
        // rejected.
        if (battleUnit.isAlive() && battleUnit.getHealth() / battleUnit.getMaxHP() > gameEntity.getHealth() / gameEntity.getMaxHP()) {
            return true;
        }
        return false;
    }
}
