/*
 * Runs attachment downloads on a DownloadManager and fans their outcomes out to callbacks
 * registered per download key. execute registers the caller's callback, picks the storage
 * directory level from the request type and starts the download with listener objects that call
 * back into notifySuccess, notifyProgress and notifyFailure. Progress leaves registrations in
 * place, while success or failure removes the key's whole callback set, so each registration hears
 * one final result.
 */
package com.helpshift.platform;

import android.content.Context;

import com.prirevik.net.client.NamedThreadFactory;
import com.helpshift.common.domain.network.ProfileRequestType;
import com.helpshift.d.a.a.ConfigBuilder;
import com.helpshift.download.core.manager.DownloadManager;
import com.helpshift.request.DownloadDirType;
import com.helpshift.request.ProtocolCredentials;
import com.helpshift.request.RequestExecutor;
import com.helpshift.request.ResponseCallback;
import com.helpshift.util.StorageKeys;
import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AttachmentDownloader implements RequestExecutor {
    private final DownloadManager downloader;
    private Context context;
    /**
     * Download key to its callbacks; read and changed only through the synchronized helpers below.
     */
    private Map<String, Set<ResponseCallback>> listeners;

    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    public AttachmentDownloader(Context context, KeyValueStore storagex) {
        this.context = context;
        this.listeners = new HashMap();

        HelpshiftStorageAdapter storage = new HelpshiftStorageAdapter(storagex);
        // Five fixed threads over an unbounded queue, so a sixth concurrent download waits in the
        // queue instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 1, TIMEOUT_UNIT, new LinkedBlockingQueue(), new NamedThreadFactory("sp-dwnld"));
        this.downloader = new DownloadManager(context, storage, executor);
    }

    @Override
    public final void execute(ProtocolCredentials credentials, int type, ProfileRequestType provider, ResponseCallback callback) {
        // i starts at 1 to turn the 1-based type into an array index, then is reused for the
        // chosen directory level.
        int i = 1;
        // Registered before the download starts, so an immediate result still reaches the
        // callback; a null callback is skipped but the download still runs.
        addListener(credentials.key, callback);
        StorageKeys keys = new StorageKeys(credentials.key, credentials.verified, credentials.label);

        DownloadManager downloader = this.downloader;
        boolean shouldResumeDownload;
        // Example: a type equal to DownloadDirType.EXTERNAL_ONLY reads the slot holding 2 and
        // selects EXTERNAL_ONLY with setLogEnabled(false); a slot never filled holds 0 and throws
        // IllegalStateException.
        switch (DownloadDirMap.downloadTypeOrdinals[type - i]) {
            case 1:
                i = DownloadDirType.INTERNAL_ONLY;
                // Only the INTERNAL_ONLY case passes true to setLogEnabled.
                shouldResumeDownload = true;
                break;
            case 2:
                i = DownloadDirType.EXTERNAL_ONLY;
                shouldResumeDownload = false;
                break;
            case 3:
                i = DownloadDirType.EXTERNAL_OR_INTERNAL;
                shouldResumeDownload = false;
                break;
            default:
                throw new IllegalStateException("Unsupported download Dir type");
        }
        downloader.startDownload(keys, new ConfigBuilder().enable(true).setLogEnabled(shouldResumeDownload).setVerbose(true).setLevel(i).build(), new DownloadParamsProvider(this, provider), new DownloadProgressListener(this), new DownloadResultListener(this));
    }

    final void notifySuccess(String key, String value) {
        // takeListeners detaches the set in one step, so callbacks can register or unregister while
        // being notified.
        Iterator<ResponseCallback> iterator = takeListeners(key).iterator();
        while (iterator.hasNext()) {
            iterator.next().onKeyValue(key, value);
        }
    }

    final void notifyProgress(String key, int value) {
        Iterator<ResponseCallback> iterator = getListeners(key).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStatusCode(value);
        }
    }

    final void notifyFailure(String key) {
        Iterator<ResponseCallback> iterator = takeListeners(key).iterator();
        while (iterator.hasNext()) {
            iterator.next().onMessage(key);
        }
    }

    /**
     * The same callback added twice for one key is stored once, since the callbacks sit in a set.
     */
    private synchronized void addListener(String key, ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        Set<ResponseCallback> callbacks = this.listeners.get(key);
        if (callbacks == null) {
            callbacks = new HashSet();
        }
        callbacks.add(callback);
        this.listeners.put(key, callbacks);
    }

    private synchronized void removeListeners(String key) {
        this.listeners.remove(key);
    }

    /**
     * Removing under the lock means a second result for the same key finds no callbacks; an absent
     * key gives an empty set.
     */
    private synchronized Set<ResponseCallback> takeListeners(String key) {
        Set<ResponseCallback> callbacks = this.listeners.remove(key);
        return callbacks == null ? new HashSet() : callbacks;
    }

    /**
     * Returns a copy, so progress callbacks are iterated outside the lock while other threads add
     * listeners.
     */
    private synchronized Set<ResponseCallback> getListeners(String key) {
        Set<ResponseCallback> callbacks = this.listeners.get(key);
        return callbacks == null ? new HashSet() : new HashSet(callbacks);
    }
}
