/*
 * Exposes damage-to-target values, plus a shared DamageToTargetComparator for ordering them.
 */
package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

public interface IDamageToTargetAware extends LabeledBuff {
    
    public static Comparator<IDamageToTargetAware> damageToTargetOrder = new DamageToTargetComparator();
    
    public float getDamageToTarget();
}
