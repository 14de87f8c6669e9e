/*
 * Matches units the attacker may treat as enemies: never the attacker itself, any pariah-buffed
 * unit, and otherwise other-team units, or same-team units when the attacker is possessed.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.IPariah;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter for enemy units only.
 * Does not match self. Considers possession mechanics.
 */
final class EnemySideFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        if (attacker == target) {
            return false;
        }
        // Pariah is checked before possession, so a pariah unit matches even on the attacker's own
        // team.
        if (target.hasBuffOfType(IPariah.class)) {
            return true;
        }
        if (attacker.hasBuffOfType(IPosessed.class)) {
            return attacker.getTeam() == target.getTeam();
        }
        return attacker.getTeam() != target.getTeam();
    }
}
