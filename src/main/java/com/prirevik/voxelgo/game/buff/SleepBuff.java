package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;

/**
 * Slept units wake up when hit by a physical attack.
 */
public class SleepBuff extends SimpleStunBuff implements IOnHitAwareBuff {

    /**
     * Final, so subclasses keep the wake-on-physical-hit rule.
     */
    @Override
    public final void onHit(GameEntity attacker, GameEntity defender, AttackContext dmg) {
        // Break sleep if a physical attack is incoming
        if (dmg.getDamageType() == DamageType.PHYSICAL) {
            // Removes itself from the defender, ending the stun on the first physical hit; damage
            // of any other type leaves the unit asleep.
            defender.removeBuff(this);
        }
    }
}
