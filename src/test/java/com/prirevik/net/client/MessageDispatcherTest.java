/*
 * Drives a MessageDispatcher directly with a null connection, recording each listener call as a
 * string in a list. The first test checks lookup order and unregistering; the second checks that
 * registering twice for one class keeps only the later listener.
 */
package com.prirevik.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNode;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChanged;

/**
 * Received messages go to the listener registered for their own class, else to the one registered
 * for every message; with neither the message is left unhandled.
 */
public class MessageDispatcherTest {

    @Test
    public void aMessageReachesItsTypesListenerElseTheCatchAll() {
        final MessageDispatcher dispatcher = new MessageDispatcher();
        final List<String> heard = new ArrayList<>();
        final UpdateMarkedWarNode marked = new UpdateMarkedWarNode();
        final WarPrepLineupChanged lineup = new WarPrepLineupChanged();
        // With nothing registered, handle returns false to say the message went unhandled.
        assertFalse(dispatcher.handle(null, marked));

        dispatcher.register(UpdateMarkedWarNode.class, (connection, message) -> heard.add("marked"));
        // Message.class serves as the catch-all, used only for a message whose own class has no
        // listener.
        dispatcher.register(Message.class, (connection, message) -> heard.add("any " + message.getMessageType()));
        assertTrue(dispatcher.handle(null, marked));
        assertTrue(dispatcher.handle(null, lineup));
        // Exactly two entries, so the marked message reached only its own listener and not also
        // the catch-all.
        assertEquals(List.of("marked", "any WarPrepLineupChanged1"), heard);

        dispatcher.unregister(UpdateMarkedWarNode.class);
        dispatcher.unregister(Message.class);
        // With both entries removed, the dispatcher is back to handling nothing.
        assertFalse(dispatcher.handle(null, marked));
    }

    @Test
    public void registeringAgainReplacesTheListener() {
        final MessageDispatcher dispatcher = new MessageDispatcher();
        final UpdateMarkedWarNode[] got = new UpdateMarkedWarNode[2];
        dispatcher.register(UpdateMarkedWarNode.class, (connection, message) -> got[0] = message);
        dispatcher.register(UpdateMarkedWarNode.class, (connection, message) -> got[1] = message);
        final UpdateMarkedWarNode marked = new UpdateMarkedWarNode();
        dispatcher.handle(null, marked);
        // The first listener was replaced, never called.
        assertEquals(null, got[0]);
        assertSame(marked, got[1]);
    }
}
