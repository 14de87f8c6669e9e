/*
 * Runnable queued by MessageReceiver; when libGDX runs it on the render thread, it hands the
 * stored response to the receiver's view.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;

final class PostReceiveTask implements Runnable {
    private MessageReceiver receiver;
    private EventGiftRecipientsResponse message;

    PostReceiveTask(MessageReceiver receiver, EventGiftRecipientsResponse message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void run() {
        receiver.view.onGiftDataReceived(message);
    }
}
