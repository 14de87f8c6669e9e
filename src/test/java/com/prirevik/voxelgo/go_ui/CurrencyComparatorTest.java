/*
 * Checks the order CurrencyComparator gives reward stacks. Five ItemSlot stacks of mixed resource
 * types are sorted. The diamond stacks must come first, the smaller amount before the larger, and
 * every other stack follows by ascending count, whatever its type.
 */
package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.ItemSlot;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Currency stacks in a reward list: diamonds lead, then every other stack by amount, smallest
 * first; diamond stacks among themselves also go by amount.
 */
public class CurrencyComparatorTest {

    /**
     * Sets only category and count, the two values this test varies between stacks.
     */
    private static ItemSlot stack(final ResourceType category, final int count) {
        final ItemSlot slot = new ItemSlot();
        slot.setCategory(category);
        slot.setCount(count);
        return slot;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void diamondsLeadThenSmallestAmountFirst() {
        final ItemSlot gold = stack(ResourceType.GOLD, 500);
        final ItemSlot stamina = stack(ResourceType.STAMINA, 20);
        final ItemSlot bigDiamonds = stack(ResourceType.DIAMONDS, 900);
        final ItemSlot smallDiamonds = stack(ResourceType.DIAMONDS, 5);
        final ItemSlot xp = stack(ResourceType.TEAM_XP, 60);
        final List<ItemSlot> stacks = new ArrayList<>(Arrays.asList(gold, bigDiamonds, stamina, xp, smallDiamonds));
        Collections.sort(stacks, new CurrencyComparator());
        // Diamonds at 5 and 900 lead, then stamina 20, team XP 60 and gold 500 by count alone, so
        // no other type earns a place of its own.
        assertEquals(Arrays.asList(smallDiamonds, bigDiamonds, stamina, xp, gold), stacks);
    }
}
