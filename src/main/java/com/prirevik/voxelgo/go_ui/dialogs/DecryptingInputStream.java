/*
 * Reads the wrapped stream one byte at a time and, once the cipher is on, XORs each byte with a
 * key byte that changes after every read. The key update mirrors EncryptingOutputStream, so
 * decoding works only when both sides start from the same key and have processed the same number
 * of bytes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class DecryptingInputStream extends FilterInputStream {
    private byte[] key;
    private int keyIndex;
    private boolean cipherEnabled;

    public DecryptingInputStream(InputStream in) {
        super(in);
    }

    public final void setKey(byte[] key) {
        // Copied because the key is rewritten in place as bytes are read.
        this.key = new byte[key.length];
        System.arraycopy(key, 0, this.key, 0, key.length);
    }

    @Override
    public final int read() throws IOException {
        int value = this.readDecodedByte();
        if (value == 300) {
            return -1;
        } else {
            // Example: 0x10 XOR (byte) 0x90 gives -128, which is returned as 128.
            return value < 0 ? value + 256 : value;
        }
    }

    @Override
    public final int read(byte[] buf, int offset, int length) throws IOException {
        int end = offset + length;

        int i;
        for (i = offset; i < end; ++i) {
            int b = this.readDecodedByte();
            if (b == 300) {
                return i == offset ? -1 : i - offset;
            }

            buf[i] = (byte) b;
        }

        return length;
    }

    // Returns 300 as the end-of-stream marker, since every byte value is a valid result.
    private int readDecodedByte() throws IOException {
        if (this.cipherEnabled) {
            int b = this.in.read();
            // Mixes in the next byte and rotates left one bit, then steps the index down, wrapping
            // 0 to the last byte; the key advances even at end of stream.
            this.key[this.keyIndex] ^= this.key[(this.keyIndex + 1) % this.key.length];
            if ((this.key[this.keyIndex] & 128) == 128) {
                this.key[this.keyIndex] = (byte) (this.key[this.keyIndex] << 1 | 1);
            } else {
                this.key[this.keyIndex] = (byte) (this.key[this.keyIndex] << 1);
            }

            this.keyIndex = (this.keyIndex + this.key.length - 1) % this.key.length;
            return b == -1 ? 300 : b ^ this.key[this.keyIndex];
        } else {
            int b = this.in.read();
            return b == -1 ? 300 : b;
        }
    }

    public final void enableCipher(boolean enable) {
        this.cipherEnabled = true;
    }
}
