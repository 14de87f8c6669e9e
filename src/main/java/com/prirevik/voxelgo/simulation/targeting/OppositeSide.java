package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class OppositeSide implements TargetFilter {
    @Override
    public final boolean matches( GameEntity e, BattleUnit c ) {
        float f = e.getPosition().x;
        float g = c.getPosition().x;
        // A unit at x = 0 counts as opposite to every unit away from zero.
        return ( Math.signum( f ) != Math.signum( g ) );
    }
}
