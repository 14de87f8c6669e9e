/*
 * Matches units whose team equals the attacker's, including the attacker itself, with no buff or
 * possession rules.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter for same side (allies).
 */
final class SameSideFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        return attacker.getTeam() == target.getTeam();
    }
}
