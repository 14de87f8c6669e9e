/*
 * Rejects a candidate whose next unit is its own owner unit when both can rebound; candidates
 * lacking a next or owner unit always match.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Filters targets to avoid self-targeting during rebound effects.
 */
final class ReboundSourceFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity source, BattleUnit target) {
        BattleUnit nextAlive = target.getNextUnit();
        if (nextAlive != null && target.getOwnerUnit() != null && target.getOwnerUnit() == nextAlive 
                && target.getOwnerUnit().canRebound() && target.canRebound()) {
            return false;
        }
        return true;
    }
}
