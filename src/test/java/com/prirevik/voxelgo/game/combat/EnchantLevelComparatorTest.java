package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.game.objects.ClientStateData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The order in which a hero's unmaxed gear is costed for enchanting: the item with the most stars
 * first, equal stars kept in their order.
 */
public class EnchantLevelComparatorTest {

    @Test
    public void mostStarsComeFirst() {
        final ClientStateData one = slot(1);
        final ClientStateData four = slot(4);
        final ClientStateData none = slot(0);
        final ClientStateData otherFour = slot(4);
        final List<ClientStateData> items = new ArrayList<>(Arrays.asList(one, four, none, otherFour));
        Collections.sort(items, new EnchantLevelComparator());
        assertEquals(Arrays.asList(four, otherFour, one, none), items);
    }

    private static ClientStateData slot(final int stars) {
        final ClientStateData slot = new ClientStateData();
        slot.setCount(stars);
        return slot;
    }
}
