package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

/**
 * Helper for damage-to target modification that occurs after the last damage-to target modifier.
 */
public interface IFinalDamageToTargetAwareBuff extends LabeledBuff {

    /**
     * Returns the final amount after this last adjustment.
     */
    public float modifyFinalDamageToTarget(GameEntity damaged, float amount, AttackContext attackContext);
    
}
