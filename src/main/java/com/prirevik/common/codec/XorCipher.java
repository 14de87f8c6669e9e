/*
 * Scrambles bytes in place by XOR with a rolling key stream. The encoder and decoder streams start
 * from the same key and evolve independently of the data, so bytes decoded in the order they were
 * encoded come back unchanged.
 */
package com.prirevik.common.codec;

import com.prirevik.net.client.Codec;

/**
 * Mangles the messages to disguise them (not strong encryption)
 *
 */
public final class XorCipher implements Codec {

    private RollingKeyStream decoder;
    private RollingKeyStream encoder;

    public XorCipher(byte[] key) {
        this.decoder = new RollingKeyStream(key);
        this.encoder = new RollingKeyStream(key);
    }

    @Override
    public final byte[] decode(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // The array passed in is overwritten and returned as is.
            data[i] = this.decoder.transformByte(data[i]);
        }
        return data;
    }

    @Override
    public final byte[] encode(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = this.encoder.transformByte(data[i]);
        }
        return data;
    }

    @Override
    public final void endDecode() {
        // Do nothing
    }

    @Override
    public final void endEncode() {
        // Do nothing
    }
}
