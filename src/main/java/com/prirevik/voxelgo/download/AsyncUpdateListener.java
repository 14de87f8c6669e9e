/*
 * Relays the callbacks of one async CategoryUpdater run to an optional outside listener and keeps
 * the owning AssetUpdater in step. On the total it starts the archive stage of owner.asyncUpdater
 * before forwarding. On success it records downloaded_ flags and refreshes the world flag and text
 * bundles; on success, failure and cancel alike it forwards first and clears owner.active last.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.LoadPhase;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

final class AsyncUpdateListener implements ProgressListener {
    private AssetUpdater owner;
    private ProgressListener listener;
    /**
     * The category list given to the run; every entry is marked downloaded on success, not only
     * the filtered subset.
     */
    private List categories;

    AsyncUpdateListener(AssetUpdater owner, ProgressListener listener, List categories) {
        this.owner = owner;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public final void onTotal(long totalSize) {
        Gdx.app.log("AssetUpdater", "async starting downloads");
        this.owner.asyncUpdater.startArchiveDownloads();
        if (this.listener != null) {
            this.listener.onTotal(totalSize);
        }

    }

    @Override
    public final void onProgress(int archive, long progress, long size) {
        if (this.listener != null) {
            this.listener.onProgress(archive, progress, size);
        }

    }

    @Override
    public final void onSuccess() {
        Gdx.app.log("AssetUpdater", "finished");
        boolean canUseWorld;
        LoadPhase pendingCategory;
        // flush runs in the loop's update clause, so each put is persisted before the next.
        for (Iterator iterator = this.categories.iterator(); iterator.hasNext(); this.owner.prefs.flush()) {
            pendingCategory = (LoadPhase) iterator.next();
            this.owner.prefs.putBoolean("downloaded_" + pendingCategory.name(), true);
        }

        // Same recheck as AssetUpdater.onSuccess: the world flag turned off by queueArchives comes
        // back only if the category is no longer missing.
        if (this.categories.contains(LoadPhase.WORLD_ADDITIONAL)) {
            try {
                canUseWorld = true;
                if (AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
                    canUseWorld = false;
                }

                this.owner.content.getAssetManager().setWorldAdditional(canUseWorld);
            } catch (Exception exception) {
                this.owner.content.getPlatform().handleSilentException(exception);
            }
        }

        if (this.categories.contains(LoadPhase.TEXT)) {
            ResourceBundle.clearCache();
        }

        // owner.active is still true while the outside listener runs, so starting another update
        // from inside its callbacks is refused as already active.
        if (this.listener != null) {
            this.listener.onSuccess();
        }

        this.owner.active = false;
    }

    @Override
    public final void onFailure() {
        Gdx.app.log("AssetUpdater", "async update failed");
        if (this.listener != null) {
            this.listener.onFailure();
        }

        this.owner.active = false;
    }

    /**
     * CategoryUpdater.cancel reports the cancel through onCancelled.
     */
    @Override
    public final void onCancelled() {
        Gdx.app.log("AssetUpdater", "async update canceled");
        if (this.listener != null) {
            this.listener.onCancelled();
        }

        this.owner.active = false;
    }
}
