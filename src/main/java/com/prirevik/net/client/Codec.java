package com.prirevik.net.client;

/**
 * Interface to encode/decode Grunt messages.
 */
public interface Codec {
    /**
     * The result of encode is what SocketConnection.send frames and writes.
     */
    public byte[] decode(byte[] rawMessage);

    public byte[] encode(byte[] message);

    /**
     * Ends the decoding side, when the connection closes.
     */
    public void endDecode();

    /**
     * Ends the encoding side, when the connection closes.
     */
    public void endEncode();
}
