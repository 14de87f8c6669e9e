/*
 * Writes each byte to the wrapped stream, XORed with an evolving key byte once the cipher is
 * enabled. Every write overload funnels into writeEncodedByte, so the key advances exactly once
 * per byte.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class EncryptingOutputStream extends FilterOutputStream {
    private byte[] key;
    private int keyIndex;
    private boolean cipherEnabled;

    public EncryptingOutputStream(OutputStream out) {
        super(out);
    }

    public final void setKey(byte[] key) {
        // A private copy, because encoding rewrites the key bytes; it must be set and non-empty
        // before the cipher is enabled, or the key step fails.
        this.key = new byte[key.length];
        System.arraycopy(key, 0, this.key, 0, key.length);
    }

    @Override
    public final void write(byte[] data, int start, int length) throws IOException {
        int end = start + length;

        for (int i = start; i < end; ++i) {
            this.writeEncodedByte(data[i]);
        }

    }

    @Override
    public final void write(byte[] data) throws IOException {
        this.write(data, 0, data.length);
    }

    @Override
    public final void write(int byteVal) throws IOException {
        this.writeEncodedByte((byte) byteVal);
    }

    private void writeEncodedByte(byte b) throws IOException {
        if (this.cipherEnabled) {
            this.key[this.keyIndex] ^= this.key[(this.keyIndex + 1) % this.key.length];
            if ((this.key[this.keyIndex] & 128) == 128) {
                this.key[this.keyIndex] = (byte) (this.key[this.keyIndex] << 1 | 1);
            } else {
                this.key[this.keyIndex] = (byte) (this.key[this.keyIndex] << 1);
            }

            // Adding length minus one steps the index down without going negative: with a 4-byte
            // key, index 0 moves to 3, so byte 3 encodes this byte.
            this.keyIndex = (this.keyIndex + this.key.length - 1) % this.key.length;
            this.out.write((byte) (b ^ this.key[this.keyIndex]));
        } else {
            this.out.write(b);
        }
    }

    public final void enableCipher(boolean enable) {
        this.cipherEnabled = true;
    }
}
