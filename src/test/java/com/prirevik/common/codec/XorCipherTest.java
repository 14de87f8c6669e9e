package com.prirevik.common.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * Masking with a rolling key: what one side masks the other side, holding the same key, unmasks,
 * frame after frame, as the key rolls on across frames; the key given is copied, not rolled in
 * place.
 */
public class XorCipherTest {

    @Test
    public void framesUnmaskInOrderOnTheOtherSide() {
        final byte[] key = {3, -7, 42, 19, 0, 88};
        final byte[] keyBefore = key.clone();
        final XorCipher client = new XorCipher(key);
        final XorCipher server = new XorCipher(key);
        final byte[] frame = "attack tower 7".getBytes(StandardCharsets.UTF_8);

        final byte[] first = client.encode(frame.clone());
        final byte[] second = client.encode(frame.clone());
        assertFalse(Arrays.equals(frame, first));
        assertFalse(Arrays.equals(first, second));
        assertArrayEquals(keyBefore, key);

        assertArrayEquals(frame, server.decode(first));
        assertArrayEquals(frame, server.decode(second));
    }
}
