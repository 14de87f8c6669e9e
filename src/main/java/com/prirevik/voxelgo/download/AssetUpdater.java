/*
 * Decides which dynamic content categories to download at boot or later, and drives one
 * CategoryUpdater per run while recording results in the shared voxelgoPrefs store.
 * startSyncUpdate builds the boot list from the missingAdditionalWorld and
 * shouldDownloadAdditionalWorld preferences and starts the sync updater, whose callbacks land on
 * this object: progress goes to a LoadingScreen on top, and success marks categories downloaded.
 * Dynamic categories left out of the boot list are kept for scheduleAsyncUpdate, whose timer task
 * runs through scheduleAsyncUpdateTask and reports through AsyncUpdateListener. Both paths share
 * the active flag, so only one update runs at a time, and a second start is reported as a silent
 * exception and ignored.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.PhaseConstants;
import app.SupportUtils;
import com.prirevik.voxelgo.assets.AssetFileResolver;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class AssetUpdater implements ProgressListener, ErrorListener {
    /**
     * Updater of the boot run, created anew by each startSyncUpdate and null until then, which
     * continueDownloads and clearDownloadPrefs check for.
     */
    private CategoryUpdater syncUpdater;
    /**
     * Updater of the delayed run, created in scheduleAsyncUpdateTask; AsyncUpdateListener reaches
     * it here to start the archive stage.
     */
    CategoryUpdater asyncUpdater;

    /**
     * Dynamic categories picked for the boot run. The same list object is handed to the sync
     * updater by setCategories, so that updater's cancel empties this list too.
     */
    private List<LoadPhase> pendingCategories = new ArrayList();
    /**
     * Dynamic categories left out of the boot run, appended by startSyncUpdate and passed by
     * scheduleAsyncUpdate as the async download list.
     */
    private List<LoadPhase> queuedCategories = new ArrayList();
    final Preferences prefs;
    /**
     * True while an update runs; both startSyncUpdate and scheduleAsyncUpdateTask refuse to start
     * while it is set.
     */
    boolean active;
    /**
     * Set to this object in the constructor, so the sync updater calls back into onTotal,
     * onProgress, onSuccess and onFailure here.
     */
    private ProgressListener listener;
    GameClient content;

    /**
     * Returns every dynamic LoadPhase, in declaration order, when the previous boot left
     * missingAdditionalWorld set, a request was stored with setDownloadRequest, or
     * GameConfig.logLevel is BuildType.DEVELOPER; otherwise an empty list, which makes the sync
     * updater report success at once.
     */
    private List<LoadPhase> findMissingCategories() {
        List<LoadPhase> downloads = new ArrayList();
        if (!this.prefs.getBoolean("missingAdditionalWorld") && !this.prefs.contains("shouldDownloadAdditionalWorld") && GameConfig.logLevel != BuildType.DEVELOPER) {
            return downloads;
        } else {
            LoadPhase[] phases;
            int count = (phases = LoadPhase.values()).length;

            for (int index = 0; index < count; ++index) {
                LoadPhase category = phases[index];
                if (category.getDynamic()) {
                    downloads.add(category);
                }
            }

            return downloads;
        }
    }

    /**
     * Keeps each category that isCategoryMissing reports missing, plus every dynamic one while
     * missingAdditionalWorld is set. With that flag set and an all-dynamic input, as
     * findMissingCategories returns, the whole input is kept. The result goes to
     * setPendingCategories, where it makes queueArchives fetch archives again even if their URLs
     * are marked done.
     */
    private List<LoadPhase> filterRequiredCategories(List<LoadPhase> downloads) {
        List<LoadPhase> required = new ArrayList();
        Iterator iterator = downloads.iterator();

        while (iterator.hasNext()) {
            LoadPhase category = (LoadPhase) iterator.next();
            if (isCategoryMissing(category)) {
                required.add(category);
            } else if (category.getDynamic() && this.prefs.getBoolean("missingAdditionalWorld")) {
                required.add(category);
            }
        }

        return required;
    }

    /**
     * Starts the boot download unless the debug switch turned it off (checked only outside HIGH
     * mode) or an update is already active; the outcome arrives in this object's callbacks.
     */
    public final void startSyncUpdate() {
        if (GameConfig.DEFAULT_MODE != PhaseConstants.HIGH && !this.isTestDownloadEnabled()) {
            Gdx.app.log("AssetUpdater", "Boot Content download disabled by Debug Screen");
            this.active = false;
        } else if (this.active) {
            SupportUtils.game.getPlatform().handleSilentException(new IllegalStateException("Attempted to start AssetUpdater but it was already active."));
        } else {
            Gdx.app.log("AssetUpdater", "starting sync update");
            this.active = true;
            // a previous boot download left the content incomplete; stop instead of downloading again
            if (this.prefs.getBoolean("missingAdditionalWorld") && this.content.isContentBroken(this.content.getActiveEnvironment())) {
                Gdx.app.log("AssetUpdater", "Avoiding infinite download loop, external content state is broken");
                SupportUtils.game.getPlatform().handleSilentException(new Throwable("Client hit download loop check for " + this.content.getActiveEnvironment()));
                Gdx.app.log("AssetUpdater", "Client hit download loop check for " + this.content.getActiveEnvironment());
                Gdx.app.postRunnable(new ExitDialogTask(this));
            } else {
                // Marks the environment broken before downloading. onSuccess clears
                // missingAdditionalWorld on success, so only an interrupted run leaves both flags
                // set for the check above.
                if (this.prefs.getBoolean("missingAdditionalWorld")) {
                    this.content.markContentBroken(this.content.getActiveEnvironment());
                } else {
                    // nothing went missing since the last boot: an earlier backstop's mark is cleared
                    this.content.getContentState().reset();
                }

                // findMissingCategories yields either no categories or all dynamic ones, so the
                // loop below queues every dynamic category for the async run when the boot list is
                // empty, and none when it is full.
                this.pendingCategories = this.findMissingCategories();
                LoadPhase[] phases;
                int count = (phases = LoadPhase.values()).length;

                for (int index = 0; index < count; ++index) {
                    LoadPhase category = phases[index];
                    if (category.getDynamic() && !this.pendingCategories.contains(category)) {
                        this.queuedCategories.add(category);
                    }
                }

                this.syncUpdater = new CategoryUpdater();
                this.syncUpdater.setListener(this.listener);
                // The full list decides which categories the index is scanned for; the filtered
                // subset only forces re-download of archives already marked done.
                this.syncUpdater.setCategories(this.pendingCategories);
                this.syncUpdater.setPendingCategories(this.filterRequiredCategories(this.pendingCategories));
                CategoryUpdater updater = this.syncUpdater;
                String environment = this.content.getActiveEnvironment();
                // The note is Restart-Backstop while missingAdditionalWorld is set, else the
                // stored request value, else an empty string.
                String note = this.prefs.getBoolean("missingAdditionalWorld") ? "Restart-Backstop" : (this.prefs.contains("shouldDownloadAdditionalWorld") ? this.prefs.getString("shouldDownloadAdditionalWorld") : "");
                updater.start(environment, note);
            }
        }
    }

    /**
     * Cancels whichever updaters exist; active is not cleared here but by the listener's
     * onCancelled, which CategoryUpdater.cancel calls, as AsyncUpdateListener does for the async
     * run.
     */
    public final void cancelUpdate() {
        if (!this.active) {
            Gdx.app.log("AssetUpdater", "not active, no need to cancel");
        } else {
            if (this.syncUpdater != null) {
                this.syncUpdater.cancel();
            }

            if (this.asyncUpdater != null) {
                this.asyncUpdater.cancel();
            }

            Gdx.app.log("AssetUpdater", "Cancelled.");
        }
    }

    /**
     * The list object is passed now but read only when the task fires, and it holds categories
     * only after startSyncUpdate has filled it.
     */
    public final void scheduleAsyncUpdate(long delay) {
        this.scheduleUpdate(delay, "", (ProgressListener) null, this.queuedCategories);
    }

    public final void scheduleUpdate(long delay, String note, ProgressListener listener, List<LoadPhase> downloads) {
        // delay is divided by 1000 with integer division before runAfterDelay gets it, so 1500
        // becomes 1 and anything below 1000 becomes 0.
        UiIconPaths.runAfterDelay(new AsyncUpdateTask(this, note, listener, downloads), delay / 1000L);
    }

    /**
     * A category counts as missing when its downloaded_ flag is absent from voxelgoPrefs, or the
     * flag exists but its first file resolves to an empty or unreadable file. A category with no
     * first file is never missing. The flags are written by the success callbacks of both runs.
     */
    public static boolean isCategoryMissing(LoadPhase cat) {
        AssetFileResolver resolver = new AssetFileResolver();
        String testFilename = AssetFileResolver.getFirstFile(cat);
        if (testFilename == null) {
            Gdx.app.log("AssetUpdater", "Nothing in " + cat);
            return false;
        } else {
            Gdx.app.log("AssetUpdater", "Checking file for " + cat + ": " + testFilename);
            Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
            if (!prefs.contains("downloaded_" + cat.name())) {
                Gdx.app.log("AssetUpdater", "Missing " + cat);
                return true;
            } else if (isFileNonEmpty(resolver.resolve(testFilename))) {
                Gdx.app.log("AssetUpdater", "Not Missing " + cat);
                return false;
            } else {
                Gdx.app.log("AssetUpdater", "Missing " + cat);
                return true;
            }
        }
    }

    public static boolean isFileNonEmpty(FileHandle file) {
        long len = 0L;

        try {
            // A GdxRuntimeException from length() leaves len at 0, so an unreadable file counts as
            // empty.
            len = file.length();
        } catch (GdxRuntimeException ignored) {
            ;
        }

        return len > 0L;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * While this key exists, findMissingCategories selects all dynamic categories and
     * startSyncUpdate uses the stored value as the download note; flush persists it at once.
     */
    public static void setDownloadRequest(String category) {
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putString("shouldDownloadAdditionalWorld", category);
        prefs.flush();
    }

    public static boolean hasDownloadRequest() {
        return Gdx.app.getPreferences("voxelgoPrefs").contains("shouldDownloadAdditionalWorld");
    }

    /**
     * Outside HIGH mode this cancels any update, resets the game's content state and deletes the
     * downloader caches; in HIGH mode it does nothing.
     */
    public final void abortDownloads() {
        if (GameConfig.DEFAULT_MODE == PhaseConstants.HIGH) {
            ;
        } else {
            this.cancelUpdate();
            SupportUtils.game.getContentState().reset();
            FileDownloader dl = new FileDownloader(HelpshiftTimestampClient.getAppFolderName(), this);
            dl.deleteCaches();
        }
    }

    /**
     * Persists the debug switch at once; turning it off also cancels a running update. The switch
     * is consulted only outside HIGH mode.
     */
    public final void setTestDownloadEnabled(boolean enabled) {
        this.prefs.putBoolean("testContentDownloadEnabled", enabled);
        this.prefs.flush();
        if (!enabled) {
            this.cancelUpdate();
        }

    }

    public final boolean isTestDownloadEnabled() {
        // An absent key reads as true, so downloads are on by default.
        return this.prefs.getBoolean("testContentDownloadEnabled", true);
    }

    /**
     * Continues the queue with the next archive.
     */
    public final void continueDownloads() {
        if (this.syncUpdater != null) {
            this.syncUpdater.continueDownloads();
        }

    }

    /**
     * Wipes the per-archive completion prefs.
     */
    public final void clearDownloadPrefs() {
        if (this.syncUpdater != null) {
            this.syncUpdater.clearPrefs();
        }

    }

    /**
     * Runs when the AsyncUpdateTask timer fires. It only logs and returns when the debug switch is
     * off outside HIGH mode or the platform asks to restrict data usage, and reports a silent
     * exception when an update is active. Otherwise it sets active and starts a fresh async
     * updater whose callbacks go through an AsyncUpdateListener wrapping the caller's listener,
     * which may be null.
     */
    static void scheduleAsyncUpdateTask(AssetUpdater owner, String downloadNote, ProgressListener listener, List<LoadPhase> downloads) {
        if (GameConfig.DEFAULT_MODE != PhaseConstants.HIGH && !owner.isTestDownloadEnabled()) {
            Gdx.app.log("AssetUpdater", "Async Content download disabled by Debug Screen");
        } else if (SupportUtils.game.getPlatform().shouldRestrictDataUsage()) {
            Gdx.app.log("AssetUpdater", "Async Content download disabled by restricted network usage");
        } else if (owner.active) {
            SupportUtils.game.getPlatform().handleSilentException(new IllegalStateException("Attempted to startAsync AssetUpdater but it was already active."));
        } else {
            Gdx.app.log("AssetUpdater", "Starting Async Update");
            owner.active = true;
            owner.asyncUpdater = new CategoryUpdater();
            AsyncUpdateListener updateListener = new AsyncUpdateListener(owner, listener, downloads);
            owner.asyncUpdater.setListener(updateListener);
            owner.asyncUpdater.setCategories(downloads);
            // As in startSyncUpdate, the full list drives the index scan and the filtered subset
            // forces re-download.
            owner.asyncUpdater.setPendingCategories(owner.filterRequiredCategories(downloads));
            CategoryUpdater assetUpdater = owner.asyncUpdater;
            String environment = owner.content.getActiveEnvironment();
            assetUpdater.start(environment, downloadNote);
        }
    }

    public AssetUpdater() {
        this.prefs = Gdx.app.getPreferences("voxelgoPrefs");
        this.active = false;
        this.listener = this;
        this.content = SupportUtils.game;
    }

    /**
     * Reached once queueArchives has a non-empty queue. The loading screen's managed listeners are
     * removed before the archive stage starts, while onProgress keeps feeding the screen directly.
     */
    @Override
    public void onTotal(long totalSize) {
        if (this.content.getScreenManager().getTopScreen() instanceof LoadingScreen) {
            ((LoadingScreen) this.content.getScreenManager().getTopScreen()).removeManagedListeners();
        }

        this.syncUpdater.startArchiveDownloads();
    }

    @Override
    public void onProgress(int archive, long progress, long size) {
        // Progress is dropped when any other screen is on top.
        if (this.content.getScreenManager().getTopScreen() instanceof LoadingScreen) {
            ((LoadingScreen) this.content.getScreenManager().getTopScreen()).onAssetProgress(archive, progress, size);
        }

    }

    /**
     * Sync success callback. Every pending category is marked downloaded, even if
     * its archives were skipped as already present.
     */
    @Override
    public void onSuccess() {
        Iterator iterator = this.pendingCategories.iterator();

        boolean canUseWorld;
        while (iterator.hasNext()) {
            LoadPhase pendingCategory = (LoadPhase) iterator.next();
            this.prefs.putBoolean("downloaded_" + pendingCategory.name(), true);
            this.prefs.flush();
        }

        // queueArchives turned the world flag off while downloading; it comes back on only if the
        // category now passes isCategoryMissing. An exception from that check or the asset manager
        // is reported silently and does not stop the rest of the callback.
        if (this.pendingCategories.contains(LoadPhase.WORLD_ADDITIONAL)) {
            Gdx.app.log("AssetUpdater", "resetting MISSING_ADDITIONAL to false, downloaded in boot");
            this.prefs.putBoolean("missingAdditionalWorld", false);
            this.prefs.flush();

            try {
                canUseWorld = true;
                if (isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)) {
                    canUseWorld = false;
                }

                this.content.getAssetManager().setWorldAdditional(canUseWorld);
            } catch (Exception exception) {
                this.content.getPlatform().handleSilentException(exception);
            }
        }

        // A UI_DYNAMIC download also clears missingAdditionalWorld, which keeps the next boot's
        // loop check in startSyncUpdate from firing.
        if (this.pendingCategories.contains(LoadPhase.UI_DYNAMIC)) {
            Gdx.app.log("AssetUpdater", "resetting MISSING_ADDITIONAL to false, downloaded in boot");
            this.prefs.putBoolean("missingAdditionalWorld", false);
            this.prefs.flush();
        }

        // Text files changed on disk, so cached ResourceBundle instances are dropped and later
        // getBundle calls load them again.
        if (this.pendingCategories.contains(LoadPhase.TEXT)) {
            ResourceBundle.clearCache();
        }

        Gdx.app.log("AssetUpdater", "finished");
        this.active = false;
        Gdx.app.log("AssetUpdater", "MISSING_ADDITIONAL afer update finished: " + this.prefs.getBoolean("missingAdditionalWorld"));
    }

    @Override
    public void onFailure() {
        Gdx.app.log("AssetUpdater", "boot update failed");
        // With neither a stored request nor the missing flag, the failure ends the run by clearing
        // active; otherwise RefreshScreenTask reactivates the loading screen on the main loop
        // thread.
        if (!this.prefs.contains("shouldDownloadAdditionalWorld") && !this.prefs.getBoolean("missingAdditionalWorld")) {
            this.active = false;
        } else {
            Gdx.app.postRunnable(new RefreshScreenTask(this));
        }

    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Downloader errors are only reported here and do not end the run by themselves.
        SupportUtils.game.getPlatform().handleSilentException(throwable);
    }
}
