package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Target filter for damaged units (health below max).
 */
final class DamagedFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity attacker, BattleUnit target) {
        // Units at full health or above never match; the attacker is ignored.
        return target.getHealth() < target.getMaxHP();
    }
}
