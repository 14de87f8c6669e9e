/*
 * Composes two codecs so that encoding runs the first and then the second, and decoding undoes
 * them in reverse order, second and then first.
 */
package com.prirevik.common.codec;

import com.prirevik.net.client.Codec;

/**
 * New codec based on others to form a decoder chain
 *
 */
public class ChainedCodec implements Codec {

    private Codec first;
    private Codec second;

    public ChainedCodec(Codec first, Codec second){
        this.first = first;
        this.second = second;
    }

    @Override
    public final byte[] encode(byte[] data) {
        byte[] twice = this.first.encode(data);
        return this.second.encode(twice);
    }

    @Override
    public final byte[] decode(byte[] data) {
        // The second codec decodes first because it was the last one applied when encoding.
        byte[] twice = this.second.decode(data);
        return this.first.decode(twice);
    }

    @Override
    public final void endEncode() {
        this.first.endEncode();
        this.second.endEncode();
    }

    @Override
    public final void endDecode() {
        // Ending also mirrors the encode order, with the second codec ended before the first.
        this.second.endDecode();
        this.first.endDecode();
    }
}
