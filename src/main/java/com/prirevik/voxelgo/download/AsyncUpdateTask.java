/*
 * Timer task built by AssetUpdater.scheduleUpdate that, when it fires, passes its stored owner,
 * note, listener and category list to AssetUpdater.scheduleAsyncUpdateTask, where all start checks
 * happen.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.utils.Timer.Task;

import java.util.List;

final class AsyncUpdateTask extends Task {
    private AssetUpdater owner;
    private String name;
    private ProgressListener listener;
    private List categories;

    AsyncUpdateTask(AssetUpdater owner, String name, ProgressListener listener, List categories) {
        this.owner = owner;
        this.name = name;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public final void run() {
        AssetUpdater.scheduleAsyncUpdateTask(this.owner, this.name, this.listener, this.categories);
    }
}
