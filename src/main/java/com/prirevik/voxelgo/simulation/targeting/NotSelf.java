/*
 * Accepts every target except the source itself, compared by reference, so an equal but distinct
 * object still matches.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class NotSelf implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return source != target;
    }
}
