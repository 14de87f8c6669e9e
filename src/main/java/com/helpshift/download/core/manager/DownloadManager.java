package com.helpshift.download.core.manager;

import android.content.Context;

import com.helpshift.d.a.a.CallbackDispatcher;
import com.helpshift.d.a.a.Config;
import com.helpshift.d.a.a.a.b_2;
import com.helpshift.d.a.a.a.d_2;
import com.helpshift.download.cache.DownloadManagerCache;
import com.helpshift.download.cache.HsDownloadCache;
import com.helpshift.download.core.manager.contracts.ParamsProvider;
import com.helpshift.download.core.manager.contracts.ProgressListener;
import com.helpshift.download.core.manager.contracts.ResultListener;
import com.helpshift.request.DownloadDirType;
import com.helpshift.util.StorageKeys;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Downloads files by URL (a download's key) on its worker pool. Callers asking for a key that is
 * already on its way only add their listeners; every listener of a key is told once when the
 * download ends, then dropped. Finished files are remembered in the download cache, so a later
 * request for the same key is answered from disk while the file is still there.
 */
public final class DownloadManager {
    private static final Log LOG = LogFactory.getLog(DownloadManager.class);

    private static final int BUFFER_SIZE = 8192;

    /** The result listeners of each key whose download is running. */
    public final Map<String, ConcurrentLinkedQueue<d_2>> resultListeners = new ConcurrentHashMap<>();
    /** The progress listeners of each key whose download is running. */
    public final Map<String, ConcurrentLinkedQueue<ProgressListener>> progressListeners = new ConcurrentHashMap<>();
    /** Finished downloads: key to the file's path. */
    public final HsDownloadCache cache;

    private final Context context;
    private final b_2 store;
    private final ThreadPoolExecutor executor;

    public DownloadManager(Context context, b_2 store, ThreadPoolExecutor executor) {
        this.context = context;
        this.store = store;
        this.executor = executor;
        this.cache = new HsDownloadCache(store);
    }

    /**
     * Starts the download of keys' URL, or joins the one already running for it. The result
     * listener gets (true, key, file path) or (false, key, what failed).
     */
    public void startDownload(StorageKeys keys, Config config, ParamsProvider paramsProvider, ProgressListener progressListener, ResultListener resultListener) {
        final String key = keys.cachedFilesKey;
        if (config.cachesResult()) {
            String cachedPath = this.cache.get(key);
            if (cachedPath != null) {
                if (new File(cachedPath).exists()) {
                    resultListener.onResult(true, key, cachedPath);
                    return;
                }
                // The file has gone since it was cached; it is fetched again.
                this.cache.remove(key);
            }
        }

        boolean running;
        synchronized (this) {
            running = this.resultListeners.containsKey(key);
            ConcurrentLinkedQueue<d_2> results = this.resultListeners.get(key);
            if (results == null) {
                results = new ConcurrentLinkedQueue<>();
                this.resultListeners.put(key, results);
            }
            results.add(new ResultRelay(resultListener));
            if (progressListener != null) {
                ConcurrentLinkedQueue<ProgressListener> progress = this.progressListeners.get(key);
                if (progress == null) {
                    progress = new ConcurrentLinkedQueue<>();
                    this.progressListeners.put(key, progress);
                }
                progress.add(progressListener);
            }
        }

        if (!running) {
            this.executor.execute(new DownloadTask(keys, config, paramsProvider, new CallbackDispatcher(this, config)));
        }
    }

    /**
     * Hands a download's end to its dispatcher under the lock startDownload takes, so a caller
     * joining at that moment is either told by this dispatch or starts afresh after it.
     */
    private synchronized void finish(d_2 dispatcher, boolean success, String key, Object value) {
        dispatcher.a(success, key, value);
    }

    private void notifyProgress(String key, int percent) {
        ConcurrentLinkedQueue<ProgressListener> listeners = this.progressListeners.get(key);
        if (listeners != null) {
            for (ProgressListener listener : listeners) {
                listener.onProgress(key, percent);
            }
        }
    }

    /**
     * The folder the download goes to: internal storage, external storage, or external storage
     * where it is mounted and internal otherwise. Null when the external one is needed and absent.
     */
    private File getStorageDir(int dirType) {
        File external = this.context.getExternalFilesDir(null);
        if (dirType == DownloadDirType.EXTERNAL_ONLY) {
            return external;
        }
        if (dirType == DownloadDirType.EXTERNAL_OR_INTERNAL && external != null) {
            return external;
        }
        return this.context.getFilesDir();
    }

    private static String fileNameFor(StorageKeys keys) {
        String name = keys.label;
        if (name == null || name.trim().isEmpty()) {
            String path = keys.cachedFilesKey;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        // Two URLs may carry one file name, so the key's hash keeps their files apart.
        return Integer.toHexString(keys.cachedFilesKey.hashCode()) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String withQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder result = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            result.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            separator = '&';
        }
        return result.toString();
    }

    /** Hands a key's result to one caller's result listener. */
    private static final class ResultRelay implements d_2 {
        private final ResultListener listener;

        ResultRelay(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void a(boolean success, String key, Object value) {
            this.listener.onResult(success, key, value);
        }
    }

    /** One download on the worker pool; its end goes to the dispatcher. */
    private final class DownloadTask implements Runnable {
        private final StorageKeys keys;
        private final Config config;
        private final ParamsProvider paramsProvider;
        private final d_2 dispatcher;

        DownloadTask(StorageKeys keys, Config config, ParamsProvider paramsProvider, d_2 dispatcher) {
            this.keys = keys;
            this.config = config;
            this.paramsProvider = paramsProvider;
            this.dispatcher = dispatcher;
        }

        @Override
        public void run() {
            String key = this.keys.cachedFilesKey;
            try {
                File file = download();
                finish(this.dispatcher, true, key, file.getAbsolutePath());
            } catch (Exception e) {
                LOG.warn("Download failed: " + key, e);
                finish(this.dispatcher, false, key, e);
            }
        }

        private File download() throws IOException {
            String key = this.keys.cachedFilesKey;
            File dir = getStorageDir(this.config.getDirType());
            if (dir == null) {
                throw new IOException("No storage for dir type " + this.config.getDirType());
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }

            // A resumable download remembers its file while it runs, so a later try carries on
            // from the bytes already there.
            DownloadManagerCache partial = new DownloadManagerCache(this.keys, store);
            File file = null;
            if (this.config.isResumable()) {
                String partialPath = partial.getCachedFiles();
                if (partialPath != null) {
                    file = new File(partialPath);
                }
            }
            if (file == null) {
                file = new File(dir, fileNameFor(this.keys));
            }
            long done = this.config.isResumable() && file.exists() ? file.length() : 0;
            if (this.config.isResumable()) {
                partial.setCachedFiles(file.getAbsolutePath());
            }

            Map<String, String> params = this.paramsProvider == null ? null : this.paramsProvider.getParams(new HashMap<String, String>());
            HttpURLConnection connection = (HttpURLConnection) new URL(withQuery(key, params)).openConnection();
            try {
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    throw new IOException("HTTP " + status + " for " + key);
                }
                // A server that ignores the range sends the whole file again.
                boolean append = done > 0 && status == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    done = 0;
                }
                long length = connection.getContentLength();
                long total = length < 0 ? -1 : done + length;

                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                notifyProgress(key, percent);
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }

            if (this.config.isResumable()) {
                partial.clearCachedFiles();
            }
            return file;
        }
    }
}
