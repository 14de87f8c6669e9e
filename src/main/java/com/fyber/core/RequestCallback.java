package com.fyber.core;

import android.os.Looper;

import com.fyber.request.ErrorType;
import com.fyber.request.RequestListener;

/**
 * Abstract bound callback class that will be used when asynchronous requests are discussed in the framework
 *
 * @param <U> The immediate value returned on the {@link #onSuccess(Object)} method
 * @param <V> the actual content of the request
 */
public abstract class RequestCallback<U, V> {
    /**
     * Receives error notifications; it must be set before notifyError runs, or the task will
     * dereference null.
     */
    public RequestListener listener;
    public final Class<? extends RequestListener>[] listenerClasses;

    /**
     * Constructor
     *
     * @param listenerClasses the types of request listeners this request accepts
     */
    public RequestCallback(final Class<? extends RequestListener>... listenerClasses) {
        this.listenerClasses = listenerClasses;
    }

    /**
     * Will be called in case this request has been completed successfully
     *
     * @param content the result of this request
     */
    public abstract void onSuccess(U content);

    /**
     * Will be called in case of a all kinds of errors this request encountered
     *
     * @param error the error that occurred on this request
     */
    public final void notifyError(final ErrorType error) {
        // Errors always reach the listener on the main thread.
        postToMainThread(new ErrorNotifyTask(this, error));
    }

    /**
     * Will be called in order to post a task to the handler's post queue
     *
     * @param task the task to be executed
     */
    public final void postToMainThread(final MainThreadTask task) {
        // On the main thread the task runs at once, synchronously; otherwise it is queued on the
        // main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.execute();
        } else {
            FyberSdk.mainHandler.post(task);
        }
    }
}
