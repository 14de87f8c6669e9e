/*
 * Accepts a target holding an IShieldBuff whose strength, queried with a null AttackContext, is
 * above zero. A missing buff or a strength of zero rejects the target.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class HasShield implements TargetFilter {
    @Override
    public final boolean matches( GameEntity source, BattleUnit target ) {
        IShieldBuff shield = target.getBuffOfType( IShieldBuff.class );
        return ( shield != null && shield.getShieldStrength( (AttackContext) null ) > 0f );
    }
}
