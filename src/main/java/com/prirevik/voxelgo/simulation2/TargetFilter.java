package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Interface for filtering which units can be targeted.
 */
public interface TargetFilter {

    /**
     * Tests whether a unit satisfies this filter criteria.
     * @param source The entity performing the action
     * @param target The candidate unit to evaluate
     * @return true if the unit matches this filter
     */
    boolean matches(GameEntity source, BattleUnit target);
}
