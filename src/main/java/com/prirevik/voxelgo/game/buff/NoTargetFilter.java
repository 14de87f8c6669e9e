/*
 * Target filter that rejects every caster and target pair, so nothing ever passes it.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class NoTargetFilter implements TargetFilter {
    @Override
    public final boolean matches(GameEntity caster, BattleUnit target) {
        return false;
    }
}
