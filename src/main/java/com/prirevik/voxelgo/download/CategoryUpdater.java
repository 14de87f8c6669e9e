/*
 * Downloads one content run: an index file, then the archives that index lists for the chosen
 * categories, reporting to a ProgressListener. start fetches the index with this object as
 * callback; onArchiveComplete parses it through an IndexParser, and if the index fails, the backup
 * index is fetched through a BackupIndexListener. queueArchives fills archiveQueue and calls
 * onTotal, which both listeners in this package answer by calling startArchiveDownloads, and that
 * sends the queue head to ArchiveListener. Finished archives are tracked by URL in an archive
 * prefs store.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.common.Version;
import org.apache.commons.lang.math.NumberUtils;
import com.prirevik.voxelgo.UpdateMode;
import com.prirevik.voxelgo.AssetEnvironment;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.ServerEnvironment;
import app.SupportUtils;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.DownloadTime;
import com.prirevik.voxelgo.util.CrashReason;
import com.prirevik.voxelgo.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryUpdater implements ArchiveCallback, ErrorListener {
    /**
     * BETA unless the active environment equals the LIVE content URL; set in start.
     */
    String buildChannel;
    String cdnRegion;
    String cdnRegionBeta;
    String cdnRegionLive;
    String cdnRegionCurrent;
    Version versionInfo;
    /**
     * Start time and byte count of the index download, used for the DownloadTime reports.
     */
    private long indexStartTime;
    private long indexBytes;
    /**
     * Reset for each archive in downloadNextArchive.
     */
    long archiveStartTime;
    long archiveBytes;
    ProgressListener listener;
    /**
     * Categories whose index entries are scanned, set by setCategories. It is the caller's list
     * object, not a copy, so cancel's clear() empties the caller's list as well.
     */
    List<LoadPhase> pendingArchives = new ArrayList();
    /**
     * Categories whose archives are queued even when their URL is already marked done in prefs.
     */
    List<LoadPhase> pendingCategories = new ArrayList();

    /**
     * Completion flags keyed by archive URL; a true value lets queueArchives skip that archive.
     */
    final Preferences prefs;
    int totalArchiveCount;
    int completedArchiveCount;
    String downloadNote;
    /**
     * Set once the index or the backup index has arrived; startArchiveDownloads does nothing while
     * it is false.
     */
    boolean indexDownloaded;
    /**
     * Archives still to fetch; each entry's order field holds its Size from the index.
     */
    List<DownloadEntry> archiveQueue;
    long totalBytes;
    long bytesDone;
    boolean cancelled;
    private ArchiveCallback indexListener;
    private ArchiveCallback backupIndexListener;
    /**
     * Parser callback for the index file, while archiveDownloadListener below receives each
     * archive download.
     */
    DownloadCallback archiveListener;
    private ArchiveCallback archiveDownloadListener;
    GameClient content;
    FileDownloader downloader;
    DeviceInfo deviceInfo;
    GameConnection networkClient;

    public final void setCategories(List<LoadPhase> categories) {
        this.pendingArchives = categories;
    }

    public final void setPendingCategories(List<LoadPhase> filteredCategories) {
        this.pendingCategories = filteredCategories;
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * index is the content environment URL. With an empty or null archive list, this reports
     * success at once through onSuccess.
     */
    public final void start(String index, String note) {
        // A non-empty list needs the downloader, and without one the run fails right away.
        if (this.pendingArchives != null && this.pendingArchives.size() != 0) {
            if (this.downloader == null) {
                log("downloader is null");
                this.listener.onFailure();
            } else {
                this.downloadNote = note;
                log("checking for updates: " + this.pendingArchives);
                this.buildChannel = AssetEnvironment.BETA.name();
                if (SupportUtils.game.getActiveEnvironment().equals(ServerEnvironment.LIVE.getContentUrl())) {
                    this.buildChannel = AssetEnvironment.LIVE.name();
                }

                this.cdnRegionBeta = GameClient.getDensity(false).name();
                this.cdnRegion = GameClient.getCompression(false).name();
                this.cdnRegionCurrent = GameClient.getDensity(true).name();
                this.cdnRegionLive = GameClient.getCompression(true).name();
                this.versionInfo = new Version(this.deviceInfo.getDisplayVersion());
                this.totalBytes = 0L;
                this.bytesDone = 0L;
                log("getting index: " + index);
                // Read again in onArchiveComplete or onArchiveFailed to compute the reported
                // duration.
                this.indexStartTime = System.currentTimeMillis();
                this.indexBytes = 0L;
                this.downloader.download(index, this.indexListener);
            }
        } else {
            log("nothing to download, update complete");
            this.listener.onSuccess();
        }
    }

    /**
     * Stops everything and reports through onCancelled. Late callbacks check cancelled and do
     * nothing, and the updater stays unusable afterward.
     */
    public final void cancel() {
        log("cancelling...");
        this.cancelled = true;
        this.indexDownloaded = false;
        this.archiveQueue.clear();
        this.totalArchiveCount = 0;
        this.completedArchiveCount = 0;
        // pendingArchives is the list passed to setCategories, so AssetUpdater's pendingCategories
        // or queuedCategories list is emptied here too.
        this.pendingArchives.clear();
        this.pendingCategories.clear();
        if (this.downloader != null) {
            this.downloader.cancel();
        }

        if (this.listener != null) {
            this.listener.onCancelled();
        }

    }

    /**
     * Sums the queued sizes held in each entry's order field and, on a data-restricted platform,
     * asks the game to prompt before a large download instead of starting. sizeMB is whole
     * millions of bytes by integer division: 12,500,000 bytes gives 12 and prompts, while
     * 9,999,999 gives 9 and starts at once. An empty queue never prompts.
     */
    public final void startArchiveDownloads() {
        if (this.cancelled) {
            log("not downloading archives because of cancel");
        } else if (!this.indexDownloaded) {
            log("not downloading archives because we did not download the index");
        } else {
            long totalSize = 0L;

            DownloadEntry entry;
            for (Iterator iterator = this.archiveQueue.iterator(); iterator.hasNext(); totalSize += entry.order) {
                entry = (DownloadEntry) iterator.next();
            }

            int sizeMB = (int) (totalSize / 1000000L);
            if (SupportUtils.game.getPlatform().shouldRestrictDataUsage() && !this.archiveQueue.isEmpty() && sizeMB >= 10) {
                // No download starts on this path; continueDownloads is the method that starts the
                // queue head later.
                SupportUtils.game.promptLargeDownload(totalSize);
            } else {
                log("Starting download of " + this.archiveQueue.size() + " archives...");
                this.downloadNextArchive();
            }

        }
    }

    public final void continueDownloads() {
        this.downloadNextArchive();
    }

    /**
     * Reads the head without removing it, so calling again downloads the same entry unless it has
     * been taken off the queue in the meantime. An empty queue ends the run with onSuccess.
     */
    final void downloadNextArchive() {
        if (this.archiveQueue.size() == 0) {
            log("update complete");
            this.listener.onSuccess();
        } else {
            DownloadEntry entry = (DownloadEntry) this.archiveQueue.get(0);
            this.archiveStartTime = System.currentTimeMillis();
            this.archiveBytes = 0L;
            this.downloader.downloadFrom(entry.fileName, entry.order, this.archiveDownloadListener);
        }
    }

    public static void log(String string) {
        Gdx.app.log("CategoryUpdater", string);
    }

    /**
     * Clearing every completion flag makes the next queueArchives queue each matching archive
     * again.
     */
    public final void clearPrefs() {
        this.prefs.clear();
        this.prefs.flush();
    }

    // Queues every archive of the index entries at or after the newest complete revision of each category
    static void queueArchives(CategoryUpdater updater, List mainIndex, List secondIndex, List thirdIndex) {
        // After cancel it returns without any callback.
        if (!updater.cancelled) {
            for (LoadPhase category : updater.pendingArchives) {
                List entries;
                // usesSecondIndex is checked before usesThirdIndex, so a category answering true
                // to both reads the second list.
                if (category.usesSecondIndex()) {
                    entries = secondIndex;
                } else if (category.usesThirdIndex()) {
                    entries = thirdIndex;
                } else {
                    entries = mainIndex;
                }

                Map latestComplete = null;
                int minRevision = -1;
                int latestRevision = -1;
                for (Map entry : (List<Map>) entries) {
                    if (UpdateMode.COMPLETE.name().equals(entry.get("Mode"))
                            && category.name().equals(entry.get("Category"))) {
                        int revision = Integer.parseInt((String) entry.get("Revision"));
                        if (revision > latestRevision) {
                            latestComplete = entry;
                            latestRevision = revision;
                        }
                    }
                }

                // Without a COMPLETE entry minRevision stays -1 and every entry of the category
                // qualifies. Example: COMPLETE entries at revisions 3 and 5 plus other entries at
                // 4 and 6 give minRevision 5, so 5 and 6 are queued while 3 and 4 are skipped.
                if (latestComplete != null) {
                    minRevision = latestRevision;
                }

                for (Map entry : (List<Map>) entries) {
                    // In this pass a missing or non-numeric Revision counts as 0.
                    if (NumberUtils.toInt((String) entry.get("Revision"), 0) >= minRevision
                            && entry.get("Category") != null && ((String) entry.get("Category")).equals(category.name())) {
                        String url = (String) entry.get("URL");
                        // A URL already marked done is skipped unless its category is among the
                        // pending categories.
                        if (updater.prefs.getBoolean(url, false) && !updater.pendingCategories.contains(category)) {
                            continue;
                        }

                        DownloadEntry archive = new DownloadEntry(updater, url);
                        updater.archiveQueue.add(archive);
                        // The world flag stays off until a success callback rechecks the category.
                        if (category == LoadPhase.WORLD_ADDITIONAL) {
                            Gdx.app.log("CategoryUpdater", "Setting hasWorldAdditional to false during download");
                            updater.content.getAssetManager().setWorldAdditional(false);
                        }

                        try {
                            // An unparseable Size leaves the entry queued but adds nothing to
                            // totalBytes.
                            archive.order = Long.parseLong((String) entry.get("Size"));
                            updater.totalBytes += archive.order;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }

            // A non-empty queue hands the total to the listener, whose onTotal starts the archive
            // stage; an empty one reports success right away.
            if (updater.archiveQueue.size() > 0) {
                updater.totalArchiveCount = updater.archiveQueue.size();
                updater.listener.onTotal(updater.totalBytes);
                return;
            }

            log("nothing to download, update complete");
            updater.listener.onSuccess();
        }
    }

    public CategoryUpdater() {
        // Completion flags live in one store in HIGH mode and in a separate store per default
        // environment otherwise, so each environment keeps its own flags.
        this.prefs = Gdx.app.getPreferences(GameConfig.DEFAULT_MODE == PhaseConstants.HIGH ? "voxelgo_archive_prefs" : "voxelgo_archive_prefs_" + GameConfig.defaultEnvironment);
        this.totalArchiveCount = 0;
        this.completedArchiveCount = 0;
        this.downloadNote = "";
        this.indexDownloaded = false;
        this.archiveQueue = new ArrayList();
        this.totalBytes = 0L;
        this.bytesDone = 0L;
        this.cancelled = false;
        // This object is the index callback; the backup index, the parser and the archive
        // downloads each get their own helper bound to this updater.
        this.indexListener = this;
        this.backupIndexListener = new BackupIndexListener(this);
        this.archiveListener = new IndexParser(this);
        this.archiveDownloadListener = new ArchiveListener(this);
        this.content = SupportUtils.game;
        this.downloader = new FileDownloader(HelpshiftTimestampClient.getAppFolderName(), this);
        this.deviceInfo = this.content.getDeviceInfo();
        this.networkClient = this.content.getNetwork();
    }

    /**
     * Reports with CrashReason.CONTENT_DOWNLOAD, and does nothing when the game or its platform is
     * not available.
     */
    @Override
    public void onError(Throwable throwable) {
        GameClient gameClient = SupportUtils.game;
        if (gameClient != null) {
            PlatformBridge platformBridge = gameClient.getPlatform();
            if (platformBridge != null) {
                platformBridge.handleSilentException(throwable, CrashReason.CONTENT_DOWNLOAD);
            }
        }

    }

    /**
     * Index arrived. indexDownloaded is set before parsing so startArchiveDownloads accepts the
     * call that onTotal leads to. A DownloadTime record then carries the index size from the last
     * progress call and the elapsed time, with device fields only once deviceInfo is initialized
     * and a null network type sent as NULL.
     */
    @Override
    public void onArchiveComplete(String filename, String key, String path) {
        if (!this.cancelled) {
            log("have index file");
            this.indexDownloaded = true;
            this.downloader.parseFile(path, this.archiveListener);
            DownloadTime downloadTime = new DownloadTime();
            if (this.deviceInfo.isInitialized()) {
                downloadTime.deviceId = this.deviceInfo.getDeviceID();
                if (this.deviceInfo.getNetworkType() == null) {
                    downloadTime.connectionType = "NULL";
                } else {
                    downloadTime.connectionType = this.deviceInfo.getNetworkType();
                }
            }

            downloadTime.content = FileKind.INDEX.toString();
            downloadTime.contentSize = this.indexBytes;
            downloadTime.successful = true;
            downloadTime.duration = System.currentTimeMillis() - this.indexStartTime;
            if (this.networkClient != null) {
                this.networkClient.send(downloadTime);
            }
        }

    }

    @Override
    public void onArchiveProgress(int archiveIndex, int archiveCount, long bytesDone, long totalBytes) {
        // Keeps the latest total size reported for the index, which the DownloadTime records use
        // as contentSize.
        if (!this.cancelled) {
            this.indexBytes = totalBytes;
        }
    }

    @Override
    public void onArchiveFailed() {
        // After reporting the failed index download, the backup index URL is fetched with
        // BackupIndexListener, whose own failure ends the run.
        if (!this.cancelled) {
            log("index file download failed");
            DownloadTime downloadTime = new DownloadTime();
            if (this.deviceInfo.isInitialized()) {
                downloadTime.deviceId = this.deviceInfo.getDeviceID();
                if (this.deviceInfo.getNetworkType() == null) {
                    downloadTime.connectionType = "NULL";
                } else {
                    downloadTime.connectionType = this.deviceInfo.getNetworkType();
                }
            }

            downloadTime.content = FileKind.INDEX.toString();
            downloadTime.contentSize = this.indexBytes;
            downloadTime.successful = false;
            downloadTime.duration = System.currentTimeMillis() - this.indexStartTime;
            if (this.networkClient != null) {
                this.networkClient.send(downloadTime);
            }

            String backupIndexUrl = GameClient.getBackupIndexUrl();
            log("getting backup index: " + backupIndexUrl);
            this.downloader.download(backupIndexUrl, this.backupIndexListener);
        }

    }
}
