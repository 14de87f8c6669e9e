/*
 * Runs downloads on new threads through DownloadTask, passes a downloaded text file line by line
 * to a DownloadCallback, and manages the Assets and Downloads folders under the app's external
 * directory. Only the most recently started task is kept, so cancel reaches only that one.
 * parseFile reads on the calling thread. It sends every line to onFinished and then calls
 * onCancelled as the end-of-file signal. Read errors go to errorCallback instead.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileDownloader {
    private DownloadTask task;
    private String appName;
    private ErrorListener errorCallback;

    public FileDownloader(String appName, ErrorListener errorCallback) {
        this.appName = appName;
        this.errorCallback = errorCallback;
    }

    public final void download(String url, ArchiveCallback callback) {
        downloadFrom(url, -1, callback);
    }

    public final void downloadFrom(String url, long startingFrom, ArchiveCallback callback) {
        // This overwrites the earlier task reference, so cancel can no longer reach an earlier
        // download.
        this.task = new DownloadTask(this, url, startingFrom, callback, this.errorCallback);
        new Thread(this.task).start();
    }

    public final void cancel() {
        Gdx.app.log("FileDownloader", "cancelling...");
        if (this.task != null) {
            this.task.cancel();
        }
    }

    public final void parseFile(String handle, DownloadCallback callback) {
        FileHandle indexHandle = Gdx.files.local(handle);

        // Desktop reads from external storage; every other platform uses local storage.
        if (Gdx.app.getType() == ApplicationType.Desktop) indexHandle = Gdx.files.external(handle);

        if (indexHandle == null) {
            if (this.errorCallback != null) {
                this.errorCallback.onError(new Exception("file handle is null when trying to parse downloaded file"));
            }

            return;
        } else if (!indexHandle.exists()) {
            return;
        }

        FileInputStream fin = null;
        InputStreamReader isr = null;
        BufferedReader bin = null;

        try {
            fin = new FileInputStream(indexHandle.file());
            isr = new InputStreamReader(fin);
            bin = new BufferedReader(isr);

            String line = null;
            while ((line = bin.readLine()) != null) {
                // Lines arrive in file order with their line terminators removed.
                callback.onFinished(line);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            if (this.errorCallback != null) this.errorCallback.onError(ex);
            return;

        } catch (IOException ex) {
            ex.printStackTrace();
            if (this.errorCallback != null) this.errorCallback.onError(ex);
            return;

        } finally {
            if (fin != null) {
                try {
                    fin.close();

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Errors from closing the BufferedReader are ignored; only the FileInputStream close
            // error is printed.
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException ex) {
                }
            }
        }

        // This runs only after the whole file has been read.
        callback.onCancelled();
    }

    /**
     * Creates the folder on every call, so callers always get a folder that has been created.
     */
    final FileHandle assetsDir() {
        FileHandle dir = HelpshiftTimestampClient.getExternalDir(this.appName).child("Assets" + File.separator);
        dir.mkdirs();

        return dir;
    }

    final FileHandle downloadsDir() {
        FileHandle dir = HelpshiftTimestampClient.getExternalDir(this.appName).child("Downloads" + File.separator);
        dir.mkdirs();

        return dir;
    }

    public final void deleteCaches() {
        // In HIGH default mode the cached folders are kept.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.HIGH) return;

        FileHandle dl = assetsDir();

        // Deletes the whole tree, but the next assetsDir or downloadsDir call creates it again,
        // empty.
        if (dl.exists()) dl.deleteDirectory();

        dl = downloadsDir();

        if (dl.exists()) dl.deleteDirectory();
    }
}
