/*
 * Both tests build their bytes with LengthPrefixedOutputStream and read them back through
 * MarkableInputStream in the same order. The list readers take each list's size from the caller
 * and append into a list they are given, so reads must match the writes in order and count.
 */
package com.prirevik.net.client.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The codec's list fields, as the messages write and read them: values come back in order, a
 * list of counts also gives their sum, an enum index the client does not know reads as the
 * default, and a field skipped past the end of the data is refused.
 */
public class BinaryCodecListsTest {

    @Test
    public void listsReadBackInOrderAndCountsGiveTheirSum() throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        BinaryCodec.writeIntList(out, new ArrayList<>(Arrays.asList(3, -1, 7)));
        BinaryCodec.writeLongList(out, new ArrayList<>(Arrays.asList(1L << 40, -5L)));
        // The empty string and the non-ASCII "Bö" check that each string's length is kept apart
        // from its content.
        BinaryCodec.writeStringList(out, new ArrayList<>(Arrays.asList("Ann", "", "Bö")));
        BinaryCodec.writeFloatList(out, new ArrayList<>(Arrays.asList(0.5f, -2f)));
        BinaryCodec.writeEnumList(out, new ArrayList<>(Arrays.asList(TimeUnit.SECONDS, TimeUnit.NANOSECONDS)));
        BinaryCodec.writeIntList(out, new ArrayList<>(Arrays.asList(2, 0, 4)));

        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        final List<Integer> ints = new ArrayList<>();
        BinaryCodec.readIntList(in, 3, ints);
        assertEquals(Arrays.asList(3, -1, 7), ints);
        final List<Long> longs = new ArrayList<>();
        BinaryCodec.readLongList(in, 2, longs);
        assertEquals(Arrays.asList(1L << 40, -5L), longs);
        final List<String> strings = new ArrayList<>();
        BinaryCodec.readStringList(in, 3, strings);
        assertEquals(Arrays.asList("Ann", "", "Bö"), strings);
        final List<Float> floats = new ArrayList<>();
        BinaryCodec.readFloatList(in, 2, floats);
        assertEquals(Arrays.asList(0.5f, -2f), floats);
        final List<TimeUnit> units = new ArrayList<>();
        BinaryCodec.readEnumList(in, 2, units, TimeUnit.values(), TimeUnit.DAYS);
        assertEquals(Arrays.asList(TimeUnit.SECONDS, TimeUnit.NANOSECONDS), units);
        final List<Integer> counts = new ArrayList<>();
        // readIntListSum fills counts and also returns their total, 2 + 0 + 4 = 6.
        assertEquals(6, BinaryCodec.readIntListSum(in, 3, counts));
        assertEquals(Arrays.asList(2, 0, 4), counts);
        // Nothing is left over, so every reader consumed exactly what its writer produced.
        assertEquals(0, in.available());
    }

    @Test
    public void unknownEnumIndexesReadAsDefaultAndSkipsPastTheEndAreRefused() throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        // TimeUnit has seven constants, so this index is one past the last, and -1 is below the
        // first; 1 is MICROSECONDS by declaration order.
        BinaryCodec.writeInt(out, TimeUnit.values().length);
        BinaryCodec.writeInt(out, -1);
        BinaryCodec.writeInt(out, 1);
        BinaryCodec.writeLong(out, 9L);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        final List<TimeUnit> units = new ArrayList<>();
        BinaryCodec.readEnumList(in, 3, units, TimeUnit.values(), TimeUnit.DAYS);
        // Both out-of-range indexes become the given default DAYS instead of throwing.
        assertEquals(Arrays.asList(TimeUnit.DAYS, TimeUnit.DAYS, TimeUnit.MICROSECONDS), units);
        // skipLongs moves past one 8-byte long, the 9L written above, leaving nothing.
        BinaryCodec.skipLongs(in, 1);
        assertEquals(0, in.available());

        final MarkableInputStream cut = new MarkableInputStream(new byte[6]);
        try {
            // Eight bytes asked of a six-byte stream raise IOException rather than skipping what
            // is there.
            BinaryCodec.skipBytes(cut, 8);
            fail("skipped past the end");
        } catch (final IOException expected) {
            // refused
        }
    }
}
