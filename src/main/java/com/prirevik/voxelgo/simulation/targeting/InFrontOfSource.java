package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class InFrontOfSource implements TargetFilter {
    @Override
    public final boolean matches( GameEntity e, BattleUnit c ) {
        float f1 = e.getPosition().x;
        float g = c.getPosition().x;
        // Team 1 looks toward increasing x and every other team toward decreasing x. Equal x never
        // matches.
        return e.getTeam() == 1 ? f1 < g : f1 > g;
    }
}
