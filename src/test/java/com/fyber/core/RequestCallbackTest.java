/*
 * One anonymous callback collects both error and success notices in a single list, and each error
 * is tagged with whether it ran on the main looper. The worker thread's calls wait in the main
 * looper's queue until the test idles that looper, and the list is checked before and after.
 */
package com.fyber.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fyber.request.ErrorType;

/**
 * A request's error reaches its listener on the main thread: at once when raised there, and
 * only once the main thread runs its queue when raised on another thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

    @Test
    public void errorsReachTheListenerOnTheMainThread() throws InterruptedException {
        final List<String> heard = new ArrayList<>();
        final RequestCallback<String, String> callback = new RequestCallback<String, String>() {
            @Override
            public void onSuccess(final String content) {
                heard.add("success " + content);
            }
        };
        // The tag is computed inside the listener, so it records the thread that delivered the
        // error, not the thread that raised it.
        callback.listener = error -> heard.add(error + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere"));

        callback.notifyError(ErrorType.SDK_NOT_STARTED);
        assertEquals(List.of("SDK_NOT_STARTED on main"), heard);

        final Thread worker = new Thread(() -> {
            callback.notifyError(ErrorType.DEVICE_NOT_SUPPORTED);
            callback.postToMainThread(new SuccessNotifyTask(callback, "wall"));
        });
        worker.start();
        // The join waits up to ten seconds; the size check that follows shows nothing from the
        // worker has been delivered yet.
        worker.join(10000);
        assertEquals(1, heard.size());
        // Idling the main looper runs the queued error and then the SuccessNotifyTask, in the
        // order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SDK_NOT_STARTED on main", "DEVICE_NOT_SUPPORTED on main", "success wall"), heard);
    }
}
