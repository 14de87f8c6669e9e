package com.prirevik.common.specialevent.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A tier multiplier (a discount or bonus offer) combined into a score table: a key with no score
 * takes the multiplier itself, a key with one is multiplied, and a key listed twice is multiplied
 * twice. Offers of the same value for other tiers are different offers.
 */
public class TierMultiplierTest {

    @Test
    public void multipliesPresentScoresAndSeedsMissingOnes() {
        final Map<String, Double> scores = new HashMap<String, Double>();
        scores.put("gold", 4.0);
        scores.put("gems", 10.0);

        new TierMultiplier(0.5, 50).combineAll(scores, new String[]{"gold", "chest", "gems", "gems"});

        assertEquals(2.0, scores.get("gold"), 1e-9);
        assertEquals(0.5, scores.get("chest"), 1e-9);
        assertEquals(2.5, scores.get("gems"), 1e-9);
        assertEquals(3, scores.size());
    }

    @Test
    public void theTierTellsEqualValuesApart() {
        assertEquals(new TierMultiplier(1.2, 20), new TierMultiplier(1.2, 20));
        assertEquals(new TierMultiplier(1.2, 20).hashCode(), new TierMultiplier(1.2, 20).hashCode());
        assertFalse(new TierMultiplier(1.2, 20).equals(new TierMultiplier(1.2, 25)));
        assertFalse(new TierMultiplier(1.2, 20).equals(new TierMultiplier(1.5, 20)));
    }
}
