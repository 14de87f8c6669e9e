package com.prirevik.grunt.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * The grunt translator's message base: its header goes out as name, id and flags, with the V2
 * wire byte before the fields and none for V1; the meta tags before each field say whether it is
 * there; a nested body reads back inside its length and leaves the stream after it.
 */
public class GruntMessageTest {

    /** One int field, written as the current and the legacy layout do. */
    private static final class Counter extends GruntMessage {
        private static final long serialVersionUID = 1L;
        int value;

        Counter() {
            super("Counter1");
        }

        Counter(final MarkableInputStream in) throws IOException {
            super("Counter1", in);
        }

        @Override
        public void writeFields(final LengthPrefixedOutputStream output) throws IOException {
            BinaryCodec.writeInt(output, value);
        }

        @Override
        public void writeFieldsLegacy(final LengthPrefixedOutputStream output) throws IOException {
            BinaryCodec.writeInt(output, -value);
        }

        @Override
        protected boolean parseFields(final MarkableInputStream input, final GruntMessage message) throws IOException {
            if (input.available() < 4) {
                return false;
            }
            value = BinaryCodec.readInt(input);
            return true;
        }
    }

    @Test
    public void headerCarriesIdAndTheV2ByteOnlyForV2() throws IOException {
        final Counter sent = new Counter();
        sent.setId(7);
        sent.value = 5;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        sent.writeTo(out);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        assertEquals("Counter1", BinaryCodec.readString(in));
        final Counter read = new Counter(in);
        assertEquals(7, read.getId());
        assertEquals(0, read.getFlags());
        assertEquals(GruntVersion.V2.getWireVersion(), in.read());
        assertEquals(5, BinaryCodec.readInt(in));

        sent.setVersion(GruntVersion.V1);
        final LengthPrefixedOutputStream legacy = new LengthPrefixedOutputStream();
        sent.writeTo(legacy);
        final MarkableInputStream legacyIn = new MarkableInputStream(legacy.toByteArray());
        BinaryCodec.readString(legacyIn);
        new Counter(legacyIn);
        assertEquals(-5, BinaryCodec.readInt(legacyIn));
        assertEquals(0, legacyIn.available());
    }

    @Test
    public void metaTagsSayWhetherAFieldIsThere() throws IOException {
        final Counter message = new Counter();
        assertSame(FieldStatus.PRESENT, message.resolveFieldAction(16, new ByteArrayInputStream(new byte[] {33, 33, 16})));
        assertSame(FieldStatus.ABSENT, message.resolveFieldAction(16, new ByteArrayInputStream(new byte[] {32})));
        assertSame(FieldStatus.PRESENT, message.resolveFieldAction(32, new ByteArrayInputStream(new byte[] {16})));
        assertSame(FieldStatus.ABSENT, message.resolveFieldAction(32, new ByteArrayInputStream(new byte[] {33})));
        // A 16 met while looking for 33 is kept for the next field, not read from the stream again.
        final ByteArrayInputStream held = new ByteArrayInputStream(new byte[] {16, 32});
        assertSame(FieldStatus.ABSENT, message.resolveFieldAction(33, held));
        assertSame(FieldStatus.PRESENT, message.resolveFieldAction(16, held));
        assertSame(FieldStatus.ABSENT, message.resolveFieldAction(16, held));

        // An unknown tag, the end of the stream and an unknown field kind are refused.
        final int[] kinds = {16, 32, 17};
        final byte[][] tags = {{40}, {}, {16}};
        for (int i = 0; i < kinds.length; i++) {
            try {
                message.resolveFieldAction(kinds[i], new ByteArrayInputStream(tags[i]));
                fail("kind " + kinds[i]);
            } catch (final IllegalStateException expected) {
                // refused
            }
        }
    }

    @Test
    public void nestedBodyReadsInsideItsLengthAndSkipsToItsEnd() throws IOException {
        final Counter inner = new Counter();
        inner.value = 99;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        inner.setVersion(GruntVersion.V1);
        inner.writeNested(out);
        BinaryCodec.writeInt(out, 1234);
        final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
        final Counter read = new Counter();
        assertTrue(read.readNested(in, read));
        assertEquals(99, read.value);
        assertEquals(1234, BinaryCodec.readInt(in));

        final LengthPrefixedOutputStream empty = new LengthPrefixedOutputStream();
        empty.beginLengthPrefix();
        empty.endLengthPrefix();
        assertFalse(new Counter().readNested(new MarkableInputStream(empty.toByteArray()), read));
    }
}
