/*
 * Each test writes with LengthPrefixedOutputStream and reads the bytes back through
 * MarkableInputStream with BinaryCodec's static readers, in the order the values were written. The
 * last test shows how marks pair with length prefixes. setMark opens a block, available() counts
 * what is left inside the innermost one, and resetToMark jumps to its end.
 */
package com.prirevik.net.client.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

/**
 * The grunt codec's primitives: numbers go little-endian and come back whole at their extremes,
 * strings as UTF-8 behind their byte count, a count larger than what is left or a value cut short
 * is refused, and length-prefixed blocks nest deeper than the streams' first mark tables.
 */
public class BinaryCodecTest {

    @Test
    public void numbersAndStringsReadBackWhole() throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        BinaryCodec.writeInt(out, 0x01020304);
        final int[] ints = {Integer.MIN_VALUE, -1, 255, Integer.MAX_VALUE};
        for (final int i : ints) {
            BinaryCodec.writeInt(out, i);
        }
        final long[] longs = {Long.MIN_VALUE, -2L, 0xFFL, 1L << 40, Long.MAX_VALUE};
        for (final long l : longs) {
            BinaryCodec.writeLong(out, l);
        }
        BinaryCodec.writeFloat(out, -1.5f);
        BinaryCodec.writeDouble(out, Math.PI);
        BinaryCodec.writeString(out, "Grüße ⚔");
        final byte[] bytes = out.toByteArray();
        // 0x01020304 comes out as 4, 3, 2, 1, the low byte first, which pins the byte order.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, java.util.Arrays.copyOf(bytes, 4));

        final MarkableInputStream in = new MarkableInputStream(bytes);
        assertEquals(0x01020304, BinaryCodec.readInt(in));
        for (final int i : ints) {
            assertEquals(i, BinaryCodec.readInt(in));
        }
        for (final long l : longs) {
            assertEquals(l, BinaryCodec.readLong(in));
        }
        assertEquals(-1.5f, BinaryCodec.readFloat(in), 0f);
        assertEquals(Math.PI, BinaryCodec.readDouble(in), 0.0);
        assertEquals("Grüße ⚔", BinaryCodec.readString(in));
        assertEquals(0, in.available());
    }

    @Test
    public void oversizedCountsAndCutValuesAreRefused() throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        // A count of 10 with only three bytes after it must fail instead of returning a short
        // string.
        BinaryCodec.writeInt(out, 10);
        out.write(new byte[] {'a', 'b', 'c'});
        try {
            BinaryCodec.readString(new MarkableInputStream(out.toByteArray()));
            fail("a count past the end was read");
        } catch (final IOException expected) {
            // refused
        }
        try {
            // Three bytes of a four-byte int, and below seven of an eight-byte long, end in
            // EOFException.
            BinaryCodec.readInt(new MarkableInputStream(new byte[] {1, 2, 3}));
            fail("a cut int was read");
        } catch (final EOFException expected) {
            // refused
        }
        try {
            BinaryCodec.readLong(new MarkableInputStream(new byte[] {1, 2, 3, 4, 5, 6, 7}));
            fail("a cut long was read");
        } catch (final EOFException expected) {
            // refused
        }
    }

    @Test
    public void deeplyNestedBlocksMeasureAndSkipTheirContent() throws IOException {
        final int depth = 40;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        for (int i = 0; i < depth; i++) {
            // Each begin opens a block inside the previous one, and the matching end below closes
            // the innermost first. So block i holds int i, block i + 1 and a trailing 7.
            out.beginLengthPrefix();
            BinaryCodec.writeInt(out, i);
        }
        for (int i = 0; i < depth; i++) {
            out.write(7);
            out.endLengthPrefix();
        }
        BinaryCodec.writeInt(out, 99);

        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        for (int i = 0; i < depth; i++) {
            // setMark takes the block's length and marks its end, so the next readInt yields i and
            // not the length.
            in.setMark();
            assertEquals(i, BinaryCodec.readInt(in));
        }
        // The innermost block holds one byte more; each block's end is where its mark points.
        assertEquals(1, in.available());
        for (int i = 0; i < depth; i++) {
            // Each reset jumps to the end of the innermost open mark, passing its trailing 7, so
            // forty resets leave the stream just before 99.
            in.resetToMark();
        }
        assertEquals(99, BinaryCodec.readInt(in));
        assertEquals(0, in.available());
    }
}
