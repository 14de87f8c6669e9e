package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * A target filter to use when you don't care who you target
 */
public final class AlwaysTargetFilter implements TargetFilter {
    @Override
    public boolean matches(GameEntity source, BattleUnit candidate) {
        // Accepts every candidate, whatever its team or state.
        return true;
    }
}
