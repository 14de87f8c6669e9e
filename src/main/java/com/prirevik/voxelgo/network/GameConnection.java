/*
 * Owns one client Connection and the two executors that serve it. For each outgoing message it
 * decides whether to drop it, send it now or hold it in pendingMessages while a reconnect is
 * pending. Connection events, send failures and reconnect() share the reconnectTask reference, and
 * compareAndSet keeps a pending task from being replaced. disconnect sets closing, which blocks
 * further reconnects, then shuts both executors down, after which send drops every message.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.network.messages.Logout;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps one Connection with two single-thread executors. The scheduler connects, sends and
 * reconnects in submission order, while the network executor runs I/O and callbacks.
 */
public final class GameConnection {
    final Runnable onConnected;
    /**
     * A thread-safe queue, because send adds from caller threads while SendMessageTask adds from
     * the scheduler.
     */
    final Queue<Message> pendingMessages;
    final ScheduledExecutorService scheduler;
    final ExecutorService networkExecutor;
    static final String LOG_TAG;
    /**
     * Replaced by each ConnectTask on the scheduler and read by SendMessageTask; it is null until
     * the first build.
     */
    Connection connection;
    private SupportUtils game = null;

    /**
     * Atomic so that values set by setServer on the caller's thread are seen by ConnectTask on the
     * scheduler.
     */
    AtomicReference<String> host;
    AtomicReference<Integer> port;
    AtomicReference<Exception> lastError;
    /**
     * Non-null while a reconnect is pending. send checks it to choose between sending and
     * queueing, and isReconnecting reports it.
     */
    AtomicReference<Runnable> reconnectTask;

    volatile boolean closing;
    volatile boolean connected;

    final Runnable onFailed;
    private volatile boolean messagesBlocked;

    public GameConnection(Runnable onConnected, Runnable onFailed) {
        this.host = new AtomicReference<String>();
        this.port = new AtomicReference<Integer>();
        this.lastError = new AtomicReference<Exception>();
        this.reconnectTask = new AtomicReference<Runnable>();
        this.closing = false;
        this.connected = false;
        this.messagesBlocked = false;

        this.onConnected = onConnected;
        this.onFailed = onFailed;
        this.pendingMessages = new LinkedBlockingQueue<Message>();
        // Both factories wrap each worker so escaping exceptions are logged, and they run threads
        // at minimum priority.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new ScheduledThreadFactory(this));
        this.networkExecutor = Executors.newSingleThreadExecutor(new NetworkThreadFactory(this));
    }
    public final void connectAsync(Runnable onSuccess, Runnable onFailure) {
        // With no server environment nothing is connected, and getConnection then returns null
        // instead of throwing.
        if (GameConfig.environment == ServerEnvironment.NONE) {
            return;
        }
        this.scheduler.execute(new ConnectTask(this, onSuccess, onFailure));
    }
    
    public final void disconnect(final boolean sendLogout, final long waitMillis) {
        this.closing = true;

        this.scheduler.shutdown();
        this.networkExecutor.shutdown();

        try {
            // Each executor gets half the budget, so the total wait is at most waitMillis; for
            // example 10000 gives 5000 ms each.
            if (!this.scheduler.awaitTermination(waitMillis / 2L, TimeUnit.MILLISECONDS)) {
                this.scheduler.shutdownNow();
            }
        }
        catch (InterruptedException e) {
            Gdx.app.log(GameConnection.LOG_TAG, "Failed to finish sendExecutor", e);
            this.scheduler.shutdownNow();
        }

        try {
            if (!this.networkExecutor.awaitTermination(waitMillis / 2L, TimeUnit.MILLISECONDS)) {
                this.networkExecutor.shutdownNow();
            }
        }
        catch (InterruptedException e) {
            Gdx.app.log(GameConnection.LOG_TAG, "Failed to finish networkExecutor", e);
            this.networkExecutor.shutdownNow();
        }
        final Connection current = this.connection;
        if (current != null) {
            // Without sendLogout the connection is left open after the executors stop.
            if (sendLogout) {
                current.close();
            }
        }
    }
    
    public final void setServer(final String host, final int port) {
        this.host.set(host);
        this.port.set(port);
    }
    
    public final Connection getConnection() throws ConnectionException {
        if (GameConfig.environment != ServerEnvironment.NONE && this.connection == null) {
            throw new ConnectionException("Not Connected");
        }
        return this.connection;
    }
    
    public final void send(final Message message) {
        this.send(message, false);
    }
    
    public final void send(final Message message, final boolean dontIntercept) {
        // Once disconnect has shut the scheduler down, every message is dropped without notice.
        if (this.scheduler.isShutdown() || this.scheduler.isTerminated()) {
            return;
        }
        // While messages are blocked only Logout gets through.
        if (this.messagesBlocked && !(message instanceof Logout)) {
        	return;
        }

        // Each send made while connected also queues onConnected on the network executor.
        if (this.connected) {
            this.networkExecutor.execute(this.onConnected);
        }

        // dontIntercept lets a message skip the queue even while a reconnect is pending.
        if (this.reconnectTask.get() == null || dontIntercept) {
            this.scheduler.execute(new SendMessageTask(this, message));
        }
        else {
            this.pendingMessages.add(message);
        }
    }
    
    public final <M extends Message> void registerHandler(final Class<M> type, final MessageListener<M> listener) throws ConnectionException {
        getConnection().register(type, listener);
    }
    
    public final void flushPending() {
        this.scheduler.execute(new ServerMessageSender(this));
    }

    public final void close() {
        this.closing = true;
    }

    public final void setMessagesBlocked(final boolean blocked) {
        this.messagesBlocked = blocked;
    }

    public final boolean isReconnecting() {
        return this.reconnectTask.get() != null;
    }

    /**
     * Schedules a reconnect by the rule ConnectionListener and SendMessageTask follow: at most one
     * pending, started after 5 s, and none while closing or when the environment is NONE.
     */
    public final void reconnect() {
        if (GameConfig.environment == ServerEnvironment.NONE || this.closing) {
            return;
        }
        if (this.reconnectTask.compareAndSet(null, new ReconnectStarter(this))) {
            this.scheduler.schedule(this.reconnectTask.get(), 5L, TimeUnit.SECONDS);
            Gdx.app.postRunnable(new ReconnectCheckTask(this));
        }
    }
    
    static {
        LOG_TAG = SupportUtils.getCallerClassName(0);
    }
}
