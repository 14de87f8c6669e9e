package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * HitListener that removes all buffs of the given type from the hit target.
 */
public final class BuffApplier implements HitListener {

    private Class<? extends LabeledBuff> buffType;
    
    /** Constructs a BuffApplier to remove the given type of buff. */
    public BuffApplier(Class<? extends LabeledBuff> clz) {
        this.buffType = clz;
    }
    
    @Override
    public final void onHit(GameEntity us, GameEntity target, AttackContext ctx) {
        // Removes buffs of the type, and only does that; it applies nothing despite the class
        // name.
        target.removeBuffsOfType(buffType);
    }

}
