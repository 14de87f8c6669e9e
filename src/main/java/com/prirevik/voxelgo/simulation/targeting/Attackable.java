/*
 * Accepts a target unless it carries any buff of type IUnattackable. The source is ignored, so
 * only the target's buffs decide.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class Attackable implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        return !target.hasBuffOfType( IUnattackable.class );
    }
}
