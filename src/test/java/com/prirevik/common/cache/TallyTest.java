package com.prirevik.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Collected tallies: one of a new name is kept as it is, one of a name already held adds its amount
 * and bonus to it, and a tally prints as name[amount,bonus] with whole numbers bare.
 */
public class TallyTest {

    private static Tally tally(final String name, final float amount, final float bonus) {
        final Tally t = new Tally();
        t.setName(name);
        t.setAmount(amount);
        t.setBonus(bonus);
        return t;
    }

    @Test
    public void sameNamedTalliesAddUp() {
        final Map<String, Tally> tallies = new HashMap<>();
        final Tally gold = tally("gold", 2f, 0.5f);
        Tally.mergeInto(gold, tallies);
        Tally.mergeInto(tally("gold", 3f, 1f), tallies);
        Tally.mergeInto(tally("xp", 1.5f, 1f), tallies);

        assertEquals(2, tallies.size());
        assertSame(gold, tallies.get("gold"));
        assertEquals(5f, gold.getAmount(), 0f);
        assertEquals(1.5f, gold.getBonus(), 0f);
        assertEquals("gold[5,1.5]", gold.toString());
        assertEquals("xp[1.5,1]", tallies.get("xp").toString());
    }
}
