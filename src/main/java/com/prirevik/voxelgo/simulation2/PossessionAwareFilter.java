package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter that respects possession mechanics.
 * If attacker is possessed, only matches opposing-side targets.
 * Otherwise matches same-side targets.
 */
final class PossessionAwareFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        // Possession inverts sides: a possessed attacker matches units of other teams.
        if (attacker.hasBuffOfType(IPosessed.class)) {
            return attacker.getTeam() != target.getTeam();
        }
        return attacker.getTeam() == target.getTeam();
    }
}
