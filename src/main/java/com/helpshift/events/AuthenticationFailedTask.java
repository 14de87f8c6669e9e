/*
 * Queued task that delivers a user and reason to the listener's authenticationFailed. The
 * dispatcher's listener is read again when the task runs, so clearing it after submission means
 * nothing is called.
 */
package com.helpshift.events;

import com.helpshift.AuthUser;
import com.prirevik.common.cache.Task;

final class AuthenticationFailedTask extends Task {
    private EventDispatcher dispatcher;
    private AuthUser user;
    private AuthenticationFailureReason reason;
    
    AuthenticationFailedTask(EventDispatcher dispatcher, AuthUser user, AuthenticationFailureReason reason) {
        this.dispatcher = dispatcher;
        this.user = user;
        this.reason = reason;
    }
    
    @Override
    public final void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.authenticationFailed(this.user, this.reason);
        }
    }
}
