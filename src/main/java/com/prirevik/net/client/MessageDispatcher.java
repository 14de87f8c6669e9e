/*
 * Routes a received message to one listener chosen by the message's exact runtime class. A
 * listener registered for Message.class is used as a fallback when the exact class has none.
 * Subclasses do not match a listener registered for a parent class.
 */
package com.prirevik.net.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches received messages to the listener registered for their type.
 */
public final class MessageDispatcher implements MessageHandler {
    private final Map<Class<? extends Message>, MessageListener<? extends Message>> handlers;

    public MessageDispatcher() {
        handlers = new HashMap<Class<? extends Message>, MessageListener<? extends Message>>();
    }

    /**
     * A second registration for the same class replaces the first.
     */
    public <M extends Message> void register(Class<M> message, final MessageListener<M> handler) {
        synchronized (handlers) {
            handlers.put(message, handler);
        }
    }

    public <M extends Message> void unregister(Class<M> message) {
        synchronized (handlers) {
            handlers.remove(message);
        }
    }

    @Override
    public boolean handle(Connection connection, Message message) {
        MessageListener listener;
        synchronized (handlers) {
            listener = handlers.get(message.getClass());
        }
        if (listener != null) {
            listener.onReceive(connection, message);
            return true;
        }
        synchronized (handlers) {
            listener = handlers.get(Message.class);
        }
        if (listener != null) {
            listener.onReceive(connection, message);
            return true;
        }
        return false;
    }
}
