package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Hit listener that stops the receiver's casting freeze.
 */
public final class OnKillHandler implements HitListener {

    @Override
    public final void onHit(GameEntity attacker, GameEntity receiver, AttackContext ctx) {
        // Every hit stops the receiver's casting freeze, whoever the attacker is and whatever the
        // context holds.
        CombatHelper.stopCastingFreeze(receiver);
    }
}
