package com.prirevik.net.client;

/**
 * Interface to encode/decode Grunt messages.
 */
public interface Codec {
    public void start();

    /**
     * The result of encode is what SocketConnection.send frames and writes.
     */
    public byte[] decode(byte[] rawMessage);

    public byte[] encode(byte[] message);

    public void stop();
}
