package com.prirevik.voxelgo.game.buff;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The order in which an attacker's damage-to-target buffs are taken: the shared order sorts them by
 * the damage each one adds to the target, lowest first.
 */
public class DamageToTargetComparatorTest {

    @Test
    public void buffsSortByDamageToTargetLowestFirst() {
        final IDamageToTargetAware big = buff("big", 40f);
        final IDamageToTargetAware none = buff("none", 0f);
        final IDamageToTargetAware small = buff("small", 2.5f);
        final IDamageToTargetAware drain = buff("drain", -3f);
        final List<IDamageToTargetAware> buffs = new ArrayList<>(Arrays.asList(big, none, small, drain));
        buffs.sort(IDamageToTargetAware.damageToTargetOrder);
        assertEquals(Arrays.asList(drain, none, small, big), buffs);

        assertEquals(0, IDamageToTargetAware.damageToTargetOrder.compare(small, buff("same", 2.5f)));
    }

    /**
     * No buff of the build carries damage to target yet: one that only reports its amount.
     */
    private static IDamageToTargetAware buff(final String label, final float damage) {
        return new IDamageToTargetAware() {
            @Override
            public float getDamageToTarget() {
                return damage;
            }

            @Override
            public String getLabel() {
                return label;
            }

            @Override
            public boolean isBlocking() {
                return false;
            }

            @Override
            public String toString() {
                return label;
            }
        };
    }
}
