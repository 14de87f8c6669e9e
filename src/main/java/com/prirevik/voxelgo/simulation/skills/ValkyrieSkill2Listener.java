/*
 * On each hit from the Valkyrie skill's projectile, sets the target's threat to 100, then stuns
 * the target and applies a defenseless debuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

final class ValkyrieSkill2Listener implements HitListener
{
    private ValkyrieSkill2 owner;
    
    ValkyrieSkill2Listener(ValkyrieSkill2 owner)
    {
        this.owner = owner;
    }
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context)
    {
        // Threat is set, not added, so any threat the target held before is replaced.
        target.setThreat(100f);
        // Both debuffs use the owning skill's power cost as duration and credit source as the
        // applier.
        target.addBuff(new SimpleStunBuff().setDuration(owner.getPowerCost()), source);
        target.addBuff(new DefenselessDebuff().setDuration(owner.getPowerCost()), source);
    }
}
