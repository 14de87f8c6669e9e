package com.prirevik.net.client;

/** A trivial codec that does nothing except pass messages through */
public class NoOpCodec implements Codec {
    @Override
    public byte[] decode(final byte[] rawMessage) {
        // Returns the same array, not a copy.
        return rawMessage;
    }

    @Override
    public byte[] encode(final byte[] message) {
        return message;
    }

    @Override
    public void endDecode() {
    }

    @Override
    public void endEncode() {
    }
}
