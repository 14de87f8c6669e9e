/*
 * Collects the settings for a SocketConnection and creates it. A new builder starts with these
 * defaults: a single-thread executor whose thread carries a fixed name, the shared no-op listener,
 * NoOpCodec, and zero for both timeouts. keepAlive starts false. Setters return the builder, so
 * calls can be chained before build. build passes everything, plus the message reader given to the
 * constructor, to the SocketConnection constructor. It uses the platform's default SocketFactory,
 * which makes plain, unencrypted sockets.
 */
package com.prirevik.net.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.SocketFactory;

public final class GruntConnectionBuilder {
    private final MessageReader messageReader;
    /**
     * Null until setHost is called; an unresolvable host surfaces as ConnectionException from
     * build.
     */
    private String host;
    private int port;
    private Executor executor;
    private ConnectionListener listener;
    private Class<? extends Codec> codecClass;
    private int retries;
    /**
     * Left at 0, the connect waits without limit.
     */
    private int connectTimeout;
    /**
     * Left at 0, reads on the socket block without limit.
     */
    private int readTimeout;
    private boolean keepAlive;

    public GruntConnectionBuilder(final MessageReader messageReader) {
        // Each builder makes its own executor here, even when setExecutor later replaces it.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Grunt Message Handling Thread"));
        listener = NoOpConnectionListener.getInstance();
        codecClass = NoOpCodec.class;
        retries = 1;
        this.messageReader = messageReader;
    }

    public GruntConnectionBuilder setHost(final String host) {
        this.host = host;
        return this;
    }

    public GruntConnectionBuilder setPort(final int port) {
        this.port = port;
        return this;
    }

    public GruntConnectionBuilder setExecutor(final Executor executor) {
        this.executor = executor;
        return this;
    }

    public GruntConnectionBuilder setListener(final ConnectionListener listener) {
        this.listener = listener;
        return this;
    }

    public GruntConnectionBuilder setCodecClass(final Class<? extends Codec> codecClass) {
        this.codecClass = codecClass;
        return this;
    }

    public GruntConnectionBuilder setConnectTimeout(int connectTimeoutMillis) {
        this.connectTimeout = connectTimeoutMillis;
        return this;
    }

    public GruntConnectionBuilder setReadTimeout(int readTimeoutMillis) {
        this.readTimeout = readTimeoutMillis;
        return this;
    }

    public GruntConnectionBuilder setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    /**
     * Connects immediately, because SocketConnection's constructor creates and connects the
     * socket. The call blocks until connected or timed out and throws ConnectionException on failure.
     * Host and port must be set first. TCP no-delay is always passed as false.
     */
    public Connection build() throws ConnectionException {
        final SocketFactory socketFactory = SocketFactory.getDefault();
        return new SocketConnection(socketFactory, this.host, this.port, this.messageReader, this.executor, this.listener,
                this.connectTimeout, this.codecClass, this.readTimeout, this.keepAlive, false);
    }
}
