package com.prirevik.voxelgo.go_ui.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/**
 * The saved user file: the encrypting stream and the decrypting stream roll the same key byte for
 * byte, so what one writes the other reads back, single reads come back unsigned, and a read past
 * the end gives the bytes read before it, then -1.
 */
public class SaveFileCipherTest {

    private static final byte[] KEY = new byte[]{0x13, (byte) 0xA7, 0x5C, (byte) 0xF0, 0x01, 0x7E, 0x22, (byte) 0x9B};

    private static byte[] encrypt(final byte[] plain) throws IOException {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final EncryptingOutputStream output = new EncryptingOutputStream(stream);
        output.enableCipher(true);
        output.setKey(KEY);
        output.write(plain);
        output.close();
        return stream.toByteArray();
    }

    private static DecryptingInputStream decrypting(final byte[] data) {
        final DecryptingInputStream input = new DecryptingInputStream(new ByteArrayInputStream(data));
        input.enableCipher(true);
        input.setKey(KEY);
        return input;
    }

    @Test
    public void whatIsSavedIsRestored() throws IOException {
        final byte[] plain = new byte[600];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        final byte[] saved = encrypt(plain);
        assertEquals(plain.length, saved.length);
        assertFalse(Arrays.equals(plain, saved));

        final byte[] restored = new byte[plain.length];
        assertEquals(plain.length, decrypting(saved).read(restored));
        assertArrayEquals(plain, restored);
        // The key is copied: the caller's array does not roll with the streams.
        assertArrayEquals(new byte[]{0x13, (byte) 0xA7, 0x5C, (byte) 0xF0, 0x01, 0x7E, 0x22, (byte) 0x9B}, KEY);
    }

    @Test
    public void singleReadsComeBackAsUnsignedBytesAndEndWithMinusOne() throws IOException {
        final byte[] plain = new byte[256];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) i;
        }
        final DecryptingInputStream input = decrypting(encrypt(plain));
        for (int i = 0; i < plain.length; i++) {
            assertEquals(i, input.read());
        }
        assertEquals(-1, input.read());
    }

    @Test
    public void aReadPastTheEndGivesTheBytesBeforeItThenMinusOne() throws IOException {
        final DecryptingInputStream input = decrypting(encrypt(new byte[]{9, -9, 90}));
        final byte[] buf = new byte[10];
        assertEquals(3, input.read(buf, 2, 8));
        assertArrayEquals(new byte[]{0, 0, 9, -9, 90, 0, 0, 0, 0, 0}, buf);
        assertEquals(-1, input.read(buf, 0, 10));
    }
}
