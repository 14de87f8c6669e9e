/*
 * Sorts in ascending order of damage to target. Because this is a raw Comparator, any element that
 * isn't an IDamageToTargetAware fails the cast with ClassCastException.
 */
package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

/**
 * Sorts {@link IDamageToTargetAware} by {@link IDamageToTargetAware#getDamageToTarget()}
 */
final class DamageToTargetComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        IDamageToTargetAware buff1 = (IDamageToTargetAware) o1;
        IDamageToTargetAware buff2 = (IDamageToTargetAware) o2;
        // Float.compare puts NaN after every number.
        return Float.compare(buff1.getDamageToTarget(), buff2.getDamageToTarget());
    }
}
