package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.platform.Platform;
import com.helpshift.sync.executor.TaskExecutor;

import java.util.Observable;

/**
 * The base of every conversation message the SDK sends or receives: what it was made with (id,
 * body o, time, refers, whether the agent side sent it, its type), the server id n and author id p
 * it gets once delivered, its local id s, and the executor A and platform B it works through once
 * attached. Observers are told through m() when it changes.
 */
public abstract class y extends Observable
{
    public final MessageType type;
    public final boolean isAdmin;
    public String id;
    /** The text of the message, sent as "body". */
    public String o;
    public long dateMillis;
    public String refers;
    /** The server's id for the message; blank until it is delivered. */
    public String n;
    /** The author id the server gives the message when it is delivered. */
    public String p;
    /** The local id the message is stored under. */
    public Long s;
    protected TaskExecutor A;
    protected Platform B;

    protected y(final String id, final String body, final long dateMillis, final String refers, final boolean isAdmin, final MessageType type)
    {
        this.id = id;
        this.o = body;
        this.dateMillis = dateMillis;
        this.refers = refers;
        this.isAdmin = isAdmin;
        this.type = type;
    }

    protected y(final y msg)
    {
        this.type = msg.type;
        this.isAdmin = msg.isAdmin;
        this.id = msg.id;
        this.o = msg.o;
        this.dateMillis = msg.dateMillis;
        this.refers = msg.refers;
        this.n = msg.n;
        this.p = msg.p;
        this.s = msg.s;
        this.A = msg.A;
        this.B = msg.B;
    }

    /** Gives the message the executor and platform it works through. */
    public void a(final TaskExecutor executor, final Platform platform)
    {
        this.A = executor;
        this.B = platform;
    }

    /**
     * Takes over the content of another rendition of this message (id, body, time, refers); the
     * server and author ids are copied by the callers that need them.
     */
    public void a(final y msg)
    {
        this.id = msg.id;
        this.o = msg.o;
        this.dateMillis = msg.dateMillis;
        this.refers = msg.refers;
    }

    /** Tells the observers that the message changed. */
    protected final void m()
    {
        this.setChanged();
        this.notifyObservers();
    }

    /** A copy of the message. */
    public abstract y b();

    /** Whether the message is one the UI shows. */
    public abstract boolean a();

    /** A copy of the message, as an Object. */
    public abstract Object c();
}
