/*
 * Checks EntryOrderComparator on SlotEntry stubs. The first test shuffles six entries that each
 * differ from a neighbour on one key while tied on the keys before it, so each step of the
 * comparison decides some pair. The second checks that entries equal on every key compare as 0,
 * and that a list of 32 with such ties still sorts.
 */
package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * The order of slot entries: the higher rarity first, then by role, then by aspect, then the
 * sooner expiry first.
 */
public class EntryOrderComparatorTest {

    /**
     * Only getStack, getMeta, getBundle and getExpiry vary, returning rarity, role, aspect and
     * expiry. The setters do nothing and count and flags are fixed, so only these four values can
     * separate two entries.
     */
    private static SlotEntry entry(final RarityTier rarity, final HeroRole role, final PowerType aspect, final long expiry) {
        return new SlotEntry() {
            @Override
            public void setStack(final RarityTier stack) {
            }

            @Override
            public RarityTier getStack() {
                return rarity;
            }

            @Override
            public PowerType getBundle() {
                return aspect;
            }

            @Override
            public void setFlags(final int flags) {
            }

            @Override
            public HeroRole getMeta() {
                return role;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public long getExpiry() {
                return expiry;
            }

            @Override
            public void setCount(final int count) {
            }

            @Override
            public int getFlags() {
                return 0;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Test
    public void higherRarityFirstThenRoleThenAspectThenSoonerExpiry() {
        // Expected order, read off the assertion below: PURPLE before BLUE before WHITE, then TANK
        // before DAMAGE within BLUE, then FOCUS before FURY within DAMAGE, then expiry 2 before 9.
        final SlotEntry purple = entry(RarityTier.PURPLE, HeroRole.SUPPORT, PowerType.FURY, 9L);
        final SlotEntry blueTank = entry(RarityTier.BLUE, HeroRole.TANK, PowerType.FURY, 9L);
        final SlotEntry blueDamageFury = entry(RarityTier.BLUE, HeroRole.DAMAGE, PowerType.FURY, 9L);
        final SlotEntry blueDamageFocus = entry(RarityTier.BLUE, HeroRole.DAMAGE, PowerType.FOCUS, 9L);
        final SlotEntry blueDamageFocusSoon = entry(RarityTier.BLUE, HeroRole.DAMAGE, PowerType.FOCUS, 2L);
        final SlotEntry white = entry(RarityTier.WHITE, HeroRole.TANK, PowerType.FURY, 1L);

        final List<SlotEntry> entries = new ArrayList<SlotEntry>(Arrays.asList(white, blueDamageFocus, blueTank, purple,
                blueDamageFocusSoon, blueDamageFury));
        Collections.sort(entries, new EntryOrderComparator());
        assertEquals(Arrays.asList(purple, blueTank, blueDamageFocusSoon, blueDamageFocus, blueDamageFury, white), entries);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void entriesTiedOnEveryKeyCompareEqualSoALongListWithTiesSorts() {
        final List<SlotEntry> entries = new ArrayList<SlotEntry>();
        for (int i = 0; i < 32; i++) {
            // i % 2 gives 16 entries with expiry 0 and 16 with expiry 1, all else tied. At 32
            // elements Java's TimSort stops sorting by insertion alone and merges runs, where
            // inconsistent tie results can make it throw.
            entries.add(entry(RarityTier.BLUE, HeroRole.TANK, PowerType.FURY, i % 2));
        }
        final EntryOrderComparator order = new EntryOrderComparator();
        assertEquals(0, order.compare(entries.get(0), entries.get(2)));
        Collections.sort(entries, order);
        // Sooner expiry first puts the sixteen 0s at indices 0 to 15 and the 1s from 16 on.
        assertEquals(0L, entries.get(15).getExpiry());
        assertEquals(1L, entries.get(16).getExpiry());
    }
}
