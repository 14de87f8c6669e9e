package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;

/** A hit listener that fires when the attacker successfully hits the target. */
public interface HitListener {

    /**
     * Listens for a successful hit.
     */
    void onHit(GameEntity attacker, GameEntity target, AttackContext context);
}
