/*
 * Frames Message objects over a socket that the constructor creates and connects. Any connect or
 * setup failure closes the socket and is rethrown as ConnectionException. Calls must go in order:
 * construct, then open, then send. open fetches the streams, queues the listener's onOpened on the
 * executor, sets connected and starts the receive thread. send writes each message as a length
 * followed by the codec-encoded bytes. close tears down the codec, streams and socket. Shared
 * state includes the closed and connected flags and the id counter. pendingResponses maps a sent
 * message's client id to the dispatcher carried by that message.
 */
package com.prirevik.net.client;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;

class SocketConnection implements Connection {
    static final Log log;
    final AtomicBoolean closed;
    final AtomicBoolean connected;
    final Socket socket;
    final MessageReader messageReader;
    final ConnectionListener listener;
    final Codec codec;
    private final Thread readerThread;
    /**
     * A thread-safe map; send fills it while holding the connection's lock, and other threads can
     * read it without that lock.
     */
    final Map<Integer, MessageDispatcher> pendingResponses;
    BufferedInputStream inputStream;
    private OutputStream outputStream;
    private LengthPrefixedOutputStream outputBuffer;
    /**
     * Starts at 1 and is incremented only inside synchronized send, so client ids are unique per
     * connection.
     */
    private int nextMessageId;
    final Executor executor;
    private final MessageDispatcher dispatcher;
    /**
     * The same object as dispatcher, exposed through the MessageHandler type.
     */
    final MessageHandler registry;

    /**
     * Connects within connectionTimeout (0 waits indefinitely), then applies the read timeout,
     * keep-alive and no-delay. Any failure surfaces as ConnectionException. codecClass needs an
     * accessible no-argument constructor for newInstance.
     */
    public SocketConnection(final SocketFactory socketFactory, final String host, final int port, final MessageReader messageReader,
            final Executor executor, final ConnectionListener listener, final int connectionTimeout, final Class<? extends Codec> codecClass,
            final int readTimeout, final boolean keepAlive, final boolean noDelay) throws ConnectionException {
        this.closed = new AtomicBoolean(false);
        this.connected = new AtomicBoolean(false);
        this.pendingResponses = new ConcurrentHashMap<Integer, MessageDispatcher>();
        this.nextMessageId = 1;
        this.executor = executor;
        try {
            this.socket = socketFactory.createSocket();
            // A connectionTimeout of 0 makes connect wait without limit.
            this.socket.connect(new InetSocketAddress(host, port), connectionTimeout);
        } catch (UnknownHostException e) {
            // The socket is closed before each throw so a failed constructor does not leave it
            // open.
            this.closeSocketQuietly();
            throw new ConnectionException("Can not resolve address " + host, e);
        } catch (IOException e2) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem creating socket ", e2);
        }
        try {
            // A readTimeout of 0 means reads block without limit.
            this.socket.setSoTimeout(readTimeout);
        } catch (SocketException e3) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem seting the send timeout on the socket ", e3);
        }
        try {
            this.socket.setKeepAlive(keepAlive);
        } catch (SocketException e3) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem seting the keep alive on the socket ", e3);
        }
        try {
            this.socket.setTcpNoDelay(noDelay);
        } catch (SocketException e3) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem seting the no delay on the socket ", e3);
        }
        this.messageReader = messageReader;
        this.dispatcher = new MessageDispatcher();
        this.registry = this.dispatcher;
        // The thread is created here but started only by open().
        this.readerThread = new ReceiveThread(this, (byte) 0);
        this.listener = listener;
        try {
            // newInstance requires an accessible no-argument constructor on codecClass.
            this.codec = codecClass.newInstance();
        } catch (InstantiationException e4) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem creating an instance of '" + codecClass + "'.", e4);
        } catch (IllegalAccessException e5) {
            this.closeSocketQuietly();
            throw new ConnectionException("Problem creating an instance of '" + codecClass + "'.", e5);
        }
    }

    @Override
    public final void close() {
        this.connected.set(false);
        // SSLSocket does not support shutdownInput and throws UnsupportedOperationException, so
        // TLS sockets skip this step. On plain sockets it makes a blocked read see end of stream.
        if (!(this.socket instanceof SSLSocket)) {
            try {
                this.socket.shutdownInput();
            } catch (IOException e) {
                SocketConnection.log.error("Problem shutting down socket input.", e);
            }
        }
        // Each teardown step logs its own failure and carries on, so the socket is still closed
        // even if a stream fails to close.
        this.codec.endDecode();
        this.codec.endEncode();
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException e) {
                SocketConnection.log.error("Problem closing in stream.", e);
            }
        }
        if (this.outputBuffer != null) {
            try {
                this.outputBuffer.close();
            } catch (IOException e) {
                SocketConnection.log.error("Problem closing out stream.", e);
            }
        }
        try {
            this.socket.close();
        } catch (IOException e) {
            SocketConnection.log.error("Problem closing socket.", e);
        }
    }

    @Override
    public final void open() throws ConnectionException {
        try {
            // One-byte buffer wrapped around the socket's raw input stream.
            this.inputStream = new BufferedInputStream(this.socket.getInputStream(), 1);
        } catch (IOException e) {
            throw new ConnectionException("Problem getting InputStream from TCP Socket", e);
        }
        try {
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException e2) {
            throw new ConnectionException("Problem getting OutputStream from TCP Socket", e2);
        }
        this.outputBuffer = new LengthPrefixedOutputStream();
        // onOpened runs on the executor, not on the caller's thread, and may run before or after
        // connected is set.
        this.executor.execute(new ConnectionNotifier(this));
        this.connected.set(true);
        this.readerThread.start();
    }

    @Override
    public final synchronized void send(final Message message) throws ConnectionException {
        // outputBuffer is null until open(), so sending before open throws here.
        if (this.outputBuffer == null) {
            throw new ConnectionException("The connection is not open.");
        }
        if (this.closed.get()) {
            throw new ConnectionException("The conncetion is closed.");
        }
        // Ids run 1, 2, 3, and so on. A message that carries its own dispatcher is recorded under
        // its id.
        message.setClientId(this.nextMessageId++);
        MessageDispatcher dispatcher = message.getDispatcher();
        if (dispatcher != null) {
            this.pendingResponses.put(message.getClientId(), dispatcher);
        }
        try {
            // The shared buffer is reset for each message; the synchronized method keeps two
            // senders from mixing their bytes.
            this.outputBuffer.reset();
            message.write(this.outputBuffer);
            byte[] encoded = this.outputBuffer.toByteArray();
            encoded = this.codec.encode(encoded);
            int length = encoded.length;
            // Example: if the codec returns 10 bytes, the value 10 is written first, then those 10
            // bytes.
            BinaryCodec.writeInt(this.outputStream, length);
            this.outputStream.write(encoded);
        } catch (Exception e) {
            // Any failure while writing closes the whole connection before the wrapped exception
            // is thrown.
            this.close();
            throw new ConnectionException("Problem sending message. The connection has been closed.", e);
        }
    }

    @Override
    public final <M extends Message> void register(final Class<M> message, final MessageListener<M> messageListener) {
        this.dispatcher.register(message, messageListener);
    }

    private void closeSocketQuietly() {
        // Guards against a socket that was never created.
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                SocketConnection.log.error("Problem closing socket.", e);
            }
        }
    }

    static {
        log = LogFactory.getFactory().getInstance(SocketConnection.class);
    }
}
