package com.prirevik.common.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The registry of enum-like types: the first lookup of a type runs its static initializer, which
 * registers its values and names, the cache then still holds the types met before, a type that
 * never registered is an error, and values order by ordinal within their own type only.
 */
public class EnumLikeTest {

    /** A type that registers itself when it is initialized, as the item kinds do. */
    static final class Rank extends EnumLike<Rank> {
        static final Rank LOW = new Rank("LOW", 0);
        static final Rank HIGH = new Rank("HIGH", 1);

        static {
            putValues(Rank.class, new Rank[] {LOW, HIGH});
            final Map<String, Rank> names = new HashMap<>();
            names.put("low", LOW);
            names.put("high", HIGH);
            putNameMap(Rank.class, names);
        }

        private Rank(final String name, final int ordinal) {
            super(name, ordinal);
        }

        @Override
        protected Object readResolve() {
            return getValues(Rank.class)[ordinal()];
        }
    }

    /** A type that never registers. */
    static final class Unlisted extends EnumLike<Unlisted> {
        private Unlisted() {
            super("ONE", 0);
        }

        @Override
        protected Object readResolve() {
            return this;
        }
    }

    @Test
    public void theFirstLookupRunsTheTypesOwnRegistration() {
        final LootItemKind kind = LootItemKind.findByValue(8);
        final Rank[] ranks = EnumLike.getValues(Rank.class);
        assertSame(Rank.HIGH, ranks[1]);
        assertArrayEquals(ranks, EnumLike.getValues(Rank.class));
        assertSame(Rank.LOW, EnumLike.getNameMap(Rank.class).get("low"));
        // The cache rebuilt for Rank still holds the item kinds.
        assertSame(kind, EnumLike.getValues(LootItemKind.class)[8]);
        assertSame(kind, EnumLike.getNameMap(LootItemKind.class).get(kind.getItemKey()));

        try {
            EnumLike.getValues(Unlisted.class);
            fail("a type that never registered was looked up");
        } catch (final AssertionError expected) {
            // refused
        }
    }

    @Test
    public void valuesOrderByOrdinalWithinTheirOwnType() {
        final LootItemKind low = LootItemKind.findByValue(8);
        final LootItemKind high = LootItemKind.findByValue(70);
        assertTrue(low.compareTo(high) < 0);
        assertTrue(high.compareTo(low) > 0);
        assertSame(low, Collections.min(Arrays.asList(high, low)));
        try {
            new Unlisted().compareTo(low);
            fail("values of two types were compared");
        } catch (final ClassCastException expected) {
            // refused
        }
    }
}
