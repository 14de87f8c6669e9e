/*
 * Matches units whose team differs from the attacker's, with no buff or possession rules; the
 * attacker never matches itself.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter for opposing side (enemies).
 */
final class OpposingSideFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        return attacker.getTeam() != target.getTeam();
    }
}
