/*
 * Routes an EventGiftRecipientsResponse through the dispatcher of a
 * RequestEventGiftRecipientsMessage whose handler is a MessageReceiver, and checks when and how
 * often the waiting view receives it. Before each test Gdx.app becomes a proxy whose postRunnable
 * only queues the runnable in posted, so the test itself decides when the render-thread step runs;
 * every call returns null. After each test Gdx.app is set back to null.
 */
package com.prirevik.voxelgo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.RequestEventGiftRecipientsMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The reply to a gift recipients request, routed as ServerRequests registers it: the first reply
 * takes the request's handler away and is handed to the waiting view on the render thread, not on
 * the network thread it arrived on.
 */
public class GiftRecipientsReplyTest {

    private final List<Runnable> posted = new ArrayList<>();

    @Before
    public void application() {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("postRunnable")) {
                        posted.add((Runnable) args[0]);
                    }
                    return null;
                });
    }

    @After
    public void noApplication() {
        Gdx.app = null;
    }

    @Test
    public void firstReplyReachesTheViewOnTheRenderThreadOnce() {
        final List<EventGiftRecipientsResponse> shown = new ArrayList<>();
        final RequestEventGiftRecipientsMessage request = new RequestEventGiftRecipientsMessage();
        request.addHandler(EventGiftRecipientsResponse.class, new MessageReceiver(request, shown::add));

        final EventGiftRecipientsResponse reply = new EventGiftRecipientsResponse();
        // handle returns true for the first reply, yet the view's list stays empty until the
        // queued runnable runs; a second reply returns false because the first took the handler
        // away.
        assertTrue(request.getDispatcher().handle(null, reply));
        assertTrue(shown.isEmpty());
        assertFalse(request.getDispatcher().handle(null, new EventGiftRecipientsResponse()));

        // Just one runnable was posted, and running it hands the view the first reply object
        // itself.
        assertEquals(1, posted.size());
        posted.get(0).run();
        assertEquals(1, shown.size());
        assertSame(reply, shown.get(0));
    }
}
