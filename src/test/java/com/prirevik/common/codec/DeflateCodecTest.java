package com.prirevik.common.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The connection's compression: each frame is compressed as a whole stream of its own, so the
 * other side reads any frame without the ones before it; a frame sent after the connection closed
 * the compressor is thrown away, and one read after it closed the decompressor is refused.
 */
public class DeflateCodecTest {

    private static byte[] text(final String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void eachFrameIsAWholeStreamOfItsOwn() {
        final DeflateCodec client = new DeflateCodec();
        final byte[] first = text("hero hero hero hero hero hero hero hero");
        final byte[] second = text("tower tower tower tower tower tower tower");
        client.encode(first.clone());
        final byte[] wire = client.encode(second.clone());
        assertTrue(wire.length < second.length);

        assertArrayEquals(second, new DeflateCodec().decode(wire));
    }

    @Test
    public void framesAfterCloseAreDroppedOrRefused() {
        final DeflateCodec codec = new DeflateCodec();
        final byte[] wire = new DeflateCodec().encode(text("attack"));
        codec.endEncode();
        assertNull(codec.encode(text("attack")));

        codec.endDecode();
        try {
            codec.decode(wire);
            fail("a frame was read after the connection closed");
        } catch (final RuntimeException expected) {
            // refused
        }
    }
}
