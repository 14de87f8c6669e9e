/*
 * Queued task that forwards the count given to notifyNotification to didReceiveNotification. It
 * checks the dispatcher's listener again when it runs and skips the call if none is set.
 */
package com.helpshift.events;

import com.prirevik.common.cache.Task;

final class NotificationTask extends Task {
    private EventDispatcher dispatcher;
    private int notificationId;
    
    NotificationTask(EventDispatcher dispatcher, int notificationId) {
        this.dispatcher = dispatcher;
        this.notificationId = notificationId;
    }
    
    @Override
    public final void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.didReceiveNotification(this.notificationId);
        }
    }
}
