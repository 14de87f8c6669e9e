package com.helpshift.events;

import com.helpshift.account.model.ConversationInfo;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.ErrorType;

/**
 * Turns a request's auth token error into an authentication failure for the app's listener
 * (TaskExecutor.getAuthStore). Other error types are no auth failure and are not reported.
 */
public final class AuthStore {
    private final EventDispatcher dispatcher;

    public AuthStore(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void onAuthError(ConversationInfo info, ErrorType errorType) {
        AuthenticationFailureReason reason;
        if (errorType == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
            reason = AuthenticationFailureReason.AUTH_TOKEN_NOT_PROVIDED;
        } else if (errorType == ApiErrorType.INVALID_AUTH_TOKEN) {
            reason = AuthenticationFailureReason.INVALID_AUTH_TOKEN;
        } else {
            return;
        }
        // The dispatcher reports each user and token pair once, and only for identified users.
        this.dispatcher.notifyAuthenticationFailed(info, reason);
    }
}
