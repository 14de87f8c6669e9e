/*
 * Handles a gift-recipients response: it removes the request's handler for that response type,
 * then posts a PostReceiveTask so the response reaches the GiftDataCallback view on the libGDX
 * render thread.
 */
package com.prirevik.voxelgo.game;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.go_ui.dialogs.GiftDataCallback;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.RequestEventGiftRecipientsMessage;

final class MessageReceiver implements MessageListener {
    private RequestEventGiftRecipientsMessage owner;
    final GiftDataCallback view;

    MessageReceiver(RequestEventGiftRecipientsMessage owner, GiftDataCallback view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast requires that only EventGiftRecipientsResponse messages reach this listener;
        // any other type throws ClassCastException.
        EventGiftRecipientsResponse response = (EventGiftRecipientsResponse) message;
        owner.removeHandler(response.getClass());
        // The view is not called directly here because postRunnable defers UI work to the render
        // thread.
        Gdx.app.postRunnable(new PostReceiveTask(this, response));
    }
}
