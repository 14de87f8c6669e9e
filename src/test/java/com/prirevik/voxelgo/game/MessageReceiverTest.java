package com.prirevik.voxelgo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.RequestEventGiftRecipientsMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The reply to a gift recipients request: the request stops listening once it arrives, and the
 * reply reaches the waiting view unchanged on the render thread, not on the network thread.
 */
public class MessageReceiverTest {

    private final List<Runnable> renderQueue = new ArrayList<>();

    @Before
    public void renderThread() {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
                (proxy, method, args) -> {
                    if ("postRunnable".equals(method.getName())) {
                        renderQueue.add((Runnable) args[0]);
                    }
                    return null;
                });
    }

    @After
    public void noApplication() {
        Gdx.app = null;
    }

    @Test
    public void theReplyReachesTheViewOnTheRenderThreadAndOnlyOnce() {
        final List<EventGiftRecipientsResponse> shown = new ArrayList<>();
        final RequestEventGiftRecipientsMessage request = new RequestEventGiftRecipientsMessage();
        request.addHandler(EventGiftRecipientsResponse.class, new MessageReceiver(request, shown::add));

        final EventGiftRecipientsResponse reply = new EventGiftRecipientsResponse();
        assertTrue(request.getDispatcher().handle(null, reply));
        assertEquals(0, shown.size());
        assertEquals(1, renderQueue.size());

        renderQueue.get(0).run();
        assertEquals(1, shown.size());
        assertSame(reply, shown.get(0));
        assertFalse(request.getDispatcher().handle(null, new EventGiftRecipientsResponse()));
    }
}
