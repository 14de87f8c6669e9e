/*
 * Compares x positions only. A source on team 1 needs a target with larger x, and a source on any
 * other team needs a smaller x, so equal x never matches.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class InFrontOfSource implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        float sourceX = source.getPosition().x;
        float targetX = target.getPosition().x;
        return source.getTeam() == 1 ? sourceX < targetX : sourceX > targetX;
    }
}
