/*
 * Task wrapper whose run only posts the delegate, through a MainThreadRunnable, onto the main
 * looper and returns at once; the delegate runs later on the main thread.
 */
package com.helpshift.platform;

import android.os.Handler;
import android.os.Looper;

import com.prirevik.common.cache.Task;

final class MainThreadTask extends Task
{
    private AndroidPlatform platform;
    final Task delegate;

    MainThreadTask(AndroidPlatform platform, Task delegate) {
        this.platform = platform;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(this));
    }
}
