package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PlayArea;

/**
 * Filter that checks if target is within play area bounds.
 * Also ensures the target is on the enemy side.
 */
final class InBoundsFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity source, BattleUnit target) {
        float xPos = target.getPosition().x;
        float yPos = target.getPosition().z;
        // The position check runs first, so out-of-bounds units are rejected without evaluating
        // enemyOnly.
        if (!PlayArea.bounds.contains(xPos, yPos)) {
            return false;
        }
        // A unit must be both inside the area and accepted by enemyOnly; self never passes.
        return TargetSelector.enemyOnly.matches(source, target);
    }
}
