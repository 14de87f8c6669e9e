/*
 * Downloads asset archives for a set of asset categories. checkForUpdates fetches a tab-separated
 * index, and falls back to a backup index URL if that download fails. indexParser turns each index
 * line into a header-keyed map; in its onCancelled it filters the rows by environment, density and
 * compression and queues each matching URL that the preferences store has not marked done, or
 * whose category is forced. It then reports onStart or onComplete to the DownloadListener. After
 * startArchiveDownloads, archives are fetched one at a time from the head of pendingArchives,
 * driven by archiveListener until the queue is empty. Each ArchiveCallback and DownloadCallback
 * method returns early once cancel has set the shared cancelled flag.
 */
package com.prirevik.voxelgo.assetupdate;

import app.SupportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.voxelgo.AssetCategory;
import com.prirevik.voxelgo.AssetCompression;
import com.prirevik.voxelgo.AssetEnvironment;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;
import com.prirevik.voxelgo.download.ArchiveCallback;
import com.prirevik.voxelgo.download.DownloadCallback;
import com.prirevik.voxelgo.download.ErrorListener;
import com.prirevik.voxelgo.download.FileDownloader;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.DownloadTime;
import com.prirevik.voxelgo.util.DeviceInfo;
import com.prirevik.voxelgo.util.CrashReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryUpdater {
    /**
     * Every message from this class goes to the libGDX application log under the one tag, so the
     * whole update run can be followed by filtering on it.
     */
    public static void log(String message) {
        Gdx.app.log("CategoryUpdater", message);
    }

    /**
     * The enum constant's name, via toString, is what the content field of each DownloadTime
     * telemetry record carries, telling index reports apart from archive reports.
     */
    enum Content {
        INDEX,
        ARCHIVE
    }

    /**
     * Handles the primary index download started by checkForUpdates. On success the text is parsed
     * and a successful DownloadTime is reported. On failure an unsuccessful DownloadTime is
     * reported and the backup index is requested, so the listener hears onFailed only if the
     * backup fails too.
     */
    private final ArchiveCallback indexListener    = new ArchiveCallback() {
                                                        @Override
                                                        public void onArchiveComplete(String filename, String content, String parsedContent) {
                                                            // The cancelled check comes first in every callback,
                                                            // so a download already in flight when cancel runs
                                                            // cannot change state or reach the listener
                                                            // afterwards.
                                                            if (cancelled) {
                                                                return;
                                                            }

                                                            log("have index file");
                                                            // startArchiveDownloads refuses to run until this
                                                            // flag is true, so archives are never fetched before
                                                            // an index has arrived.
                                                            hasIndex = true;

                                                            // The index text goes to indexParser. It treats each
                                                            // string its onFinished receives as one
                                                            // tab-separated line, and does the queue building in
                                                            // its onCancelled.
                                                            downloader.parseFile(parsedContent, indexParser);

                                                            // Report action to telemetry
                                                            DownloadTime telemetryAction = new DownloadTime();
                                                            // Device ID and connection type are filled only when
                                                            // the device info is ready; otherwise those record
                                                            // fields keep whatever DownloadTime defaults them
                                                            // to.
                                                            if (deviceInfo.isInitialized()) {
                                                                telemetryAction.deviceId = deviceInfo.getDeviceID();
                                                                // A missing network type is sent as the literal
                                                                // string NULL rather than a null field.
                                                                telemetryAction.connectionType = (deviceInfo.getNetworkType() == null) ? 
                                                                "NULL" : deviceInfo.getNetworkType();
                                                            }
                                                            telemetryAction.content = Content.INDEX.toString();
                                                            // indexSize comes only from onArchiveProgress, so it
                                                            // stays 0, as reset in checkForUpdates, if no
                                                            // progress report arrived before completion.
                                                            telemetryAction.contentSize = indexSize;
                                                            telemetryAction.successful = true;
                                                            // indexStartTime is stamped in checkForUpdates just
                                                            // before the download starts, so this is the
                                                            // wall-clock time of the whole index fetch in
                                                            // milliseconds.
                                                            telemetryAction.duration = System.currentTimeMillis() - indexStartTime;
                                                            // telemetry is game.getNetwork() captured in the
                                                            // constructor; when it is null the record is built
                                                            // but not sent.
                                                            if (telemetry != null) {
                                                                telemetry.send(telemetryAction);
                                                            }
                                                        }

                                                        @Override
                                                        public void onArchiveProgress(int progress, int progressDeprecated, long bytesLoaded, long totalBytes) {
                                                            if (cancelled) {
                                                                return;
                                                            }

                                                            // Only the reported total is kept; for the index,
                                                            // progress is not forwarded to the listener.
                                                            indexSize = totalBytes;
                                                        }

                                                        @Override
                                                        public void onArchiveFailed() {
                                                            if (cancelled) {
                                                                return;
                                                            }

                                                            log("index file download failed");

                                                            // Report action to telemetry
                                                            DownloadTime telemetryAction = new DownloadTime();
                                                            if (deviceInfo.isInitialized()) {
                                                                telemetryAction.deviceId = deviceInfo.getDeviceID();
                                                                telemetryAction.connectionType = (deviceInfo.getNetworkType() == null) ? 
                                                                "NULL" : deviceInfo.getNetworkType();
                                                            }
                                                            telemetryAction.content = Content.INDEX.toString();
                                                            telemetryAction.contentSize = indexSize;
                                                            telemetryAction.successful = false;
                                                            telemetryAction.duration = System.currentTimeMillis() - indexStartTime;
                                                            if (telemetry != null) {
                                                                telemetry.send(telemetryAction);
                                                            }

                                                            // The backup index gets its own callback, so a
                                                            // second failure ends the check instead of retrying
                                                            // the backup again.
                                                            String backupIndexUrl = GameClient.getBackupIndexUrl();
                                                            log("getting backup index: " + backupIndexUrl);
                                                            downloader.download(backupIndexUrl, backupIndexListener);
                                                        }
                                                    };

    /**
     * Handles the backup index. Unlike the primary listener it sends no telemetry, and its failure
     * is terminal: hasIndex is cleared and the listener is told onFailed.
     */
    private final ArchiveCallback backupIndexListener = new ArchiveCallback() {
                                                           @Override
                                                           public void onArchiveComplete(String filename, String content, String parsedContent) {
                                                               if (cancelled) {
                                                                   return;
                                                               }

                                                               log("have backup index file");
                                                               hasIndex = true;

                                                               // Both index listeners feed the same indexParser
                                                               // instance, so its accumulated header and rows are
                                                               // shared between them.
                                                               downloader.parseFile(parsedContent, indexParser);
                                                           }

                                                           @Override
                                                           public void onArchiveProgress(int progress, int progressDeprecated, long bytesLoaded, long totalBytes) {
                                                               if (cancelled) {
                                                                   return;
                                                               }
                                                           }

                                                           @Override
                                                           public void onArchiveFailed() {
                                                               if (cancelled) {
                                                                   return;
                                                               }

                                                               log("backup index file download failed");

                                                               // Clearing the flag keeps startArchiveDownloads from
                                                               // acting on a queue built from an earlier index.
                                                               hasIndex = false;
                                                               listener.onFailed();
                                                           }
                                                       };

    /**
     * Parses the index. Each onFinished call adds one line, the first being the column header.
     * onCancelled then turns the collected rows into the pendingArchives queue. The parser state
     * lives in the anonymous class, so it is reused across index downloads and is reset at the end
     * of each one.
     */
    private final DownloadCallback indexParser = new DownloadCallback() {
                                                   // Counts lines seen in the current index; zero means
                                                   // the next line is the header.
                                                   private int             lineCount = 0;
                                                   // Column names in index order, used as the keys of
                                                   // every row map.
                                                   private List<String>    header = new ArrayList<String>();
                                                   // One map per data line, keyed by header name.
                                                   // Because these are plain HashMaps, two identical
                                                   // lines give equal maps.
                                                   private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

                                                   @Override
                                                   public void onFinished(String line) {
                                                       if (cancelled) {
                                                           return;
                                                       }

                                                       // The first line of each index is taken as the
                                                       // header. lineCount, header and rows are reset once
                                                       // the index has been parsed.
                                                       if (lineCount == 0) {
                                                           // String.split drops trailing empty strings, so a
                                                           // header ending in tabs yields no extra empty column
                                                           // names.
                                                           for (String column : line.split("\t")) {
                                                               header.add(column);
                                                           }
                                                       } else {
                                                           String[] columns = line.split("\t");
                                                           Map<String, String> row = new HashMap<String, String>();
                                                           // The header decides the columns. Extra values
                                                           // beyond the header are ignored, and missing ones
                                                           // become "". For example, under a three-column
                                                           // header, a line holding only two values gets "" for
                                                           // the third key.
                                                           for (int i = 0; i < header.size(); i++) {
                                                               String key = header.get(i);
                                                               String value = "";
                                                               if (i < columns.length) {
                                                                   value = columns[i];
                                                               }

                                                               row.put(key, value);
                                                           }
                                                           rows.add(row);
                                                       }
                                                       // Incremented after the line is handled, so only the
                                                       // very first line of each index is treated as the
                                                       // header.
                                                       lineCount++;
                                                   }

                                                   @Override
                                                   public void onCancelled() {
                                                       if (cancelled) {
                                                           return;
                                                       }

                                                       // This is where the collected rows are turned into
                                                       // the download queue; nothing here depends on the
                                                       // index having any data lines, and an empty one ends
                                                       // with onComplete.
                                                       log("index complete");

                                                       // The parsed rows are taken over here and the parser
                                                       // state starts fresh for the next index.
                                                       List<Map<String, String>> rows = this.rows;
                                                       // Fresh lists replace the old ones rather than
                                                       // clearing them, so the local rows list taken above
                                                       // keeps its contents.
                                                       this.rows = new ArrayList<Map<String, String>>();
                                                       header = new ArrayList<String>();
                                                       lineCount = 0;

                                                       // Both copies are taken before rows is filtered, so
                                                       // each of the three lists starts from every parsed
                                                       // row and is filtered on its own. They still share
                                                       // the same row map objects.
                                                       List<Map<String, String>> preloadedArchives = new ArrayList<Map<String, String>>(rows);
                                                       List<Map<String, String>> textualArchives = new ArrayList<Map<String, String>>(rows);
                                                       // Plain rows keep the non-archive density and
                                                       // compression. Preloaded rows use the archive
                                                       // density and compression. Textual rows use the
                                                       // archive density with TXT compression. All three
                                                       // must match the current environment.
                                                       updateRows(rows, environment, density, compression);
                                                       updateRows(preloadedArchives, environment, archiveDensity, archiveCompression);
                                                       updateRows(textualArchives, environment, archiveDensity, AssetCompression.TXT.name());
                                                       Comparator<Object> rowcomp = new Comparator<Object>() { // We need to sort the rows in order of revision
                                                           @SuppressWarnings("unchecked")
                                                           @Override
                                                           public int compare(Object first, Object second) {
                                                               int result = 0;
                                                               try {
                                                                   // Sorts by the Revision column in ascending order,
                                                                   // e.g. revisions "3" and "1" give 3 - 1 = 2, so the
                                                                   // "1" row comes first. A missing or non-numeric
                                                                   // Revision makes parseInt throw, and the pair then
                                                                   // compares as equal.
                                                                   result = Integer.parseInt(((Map<String, String>) first).get("Revision")) - Integer.parseInt(((Map<String, String>) second).get("Revision"));
                                                               } catch (NumberFormatException ex) {
                                                                   result = 0;
                                                               }

                                                               return result;
                                                           }
                                                       };
                                                       // Each list is sorted after filtering, so archives
                                                       // are queued in revision order within each category.
                                                       Collections.sort(rows, rowcomp);
                                                       Collections.sort(preloadedArchives, rowcomp);
                                                       Collections.sort(textualArchives, rowcomp);

                                                       // A second cancelled check after the filtering and
                                                       // sorting work keeps a cancel that arrived meanwhile
                                                       // from queuing anything.
                                                       if (cancelled) {
                                                           return;
                                                       }

                                                       // The queue is built category by category in the
                                                       // order of the categories list, and within a
                                                       // category in revision order.
                                                       for (AssetCategory category : categories) {
                                                           List<Map<String, String>> rowsToUse;
                                                           // Preloaded is checked before textual, so a category
                                                           // reporting both uses the preloaded row set.
                                                           if (category.getPreloaded()) {
                                                               rowsToUse = preloadedArchives;
                                                           } else if (category.getTextual()) {
                                                               rowsToUse = textualArchives;
                                                           } else {
                                                               rowsToUse = rows;
                                                           }

                                                           for (Map<String, String> columns : rowsToUse) {
                                                               // Category names are compared exactly and
                                                               // case-sensitively against the enum name, unlike the
                                                               // case-insensitive filters in rowsNotMatching.
                                                               if (columns.get("Category") != null && columns.get("Category").equals(category.name())) {
                                                                   String url = columns.get("URL");
                                                                   // A URL whose preference key is true counts as
                                                                   // already downloaded and is skipped, unless its
                                                                   // category is in forcedCategories, which queues it
                                                                   // again.
                                                                   if (!prefs.getBoolean(url, false) || forcedCategories.contains(category)) {
                                                                       ArchiveEntry entry = new ArchiveEntry(url);
                                                                       pendingArchives.add(entry);
                                                                       // The world-additional flag on the asset manager is
                                                                       // cleared as soon as any of its archives is queued,
                                                                       // before any download begins.
                                                                       if (category == AssetCategory.WORLD_ADDITIONAL) {
                                                                           Gdx.app.log("CategoryUpdater", "Setting hasWorldAdditional to false during download");
                                                                           game.getAssetManager().setWorldAdditional(false);
                                                                       }

                                                                       try {
                                                                           // A missing or non-numeric Size makes parseLong
                                                                           // throw. The entry then keeps size -1 and adds
                                                                           // nothing to totalBytes, which decides which
                                                                           // progress formula archiveListener uses.
                                                                           entry.size = Long.parseLong(columns.get("Size"));
                                                                           totalBytes += entry.size;
                                                                       } catch (NumberFormatException e) {
                                                                           // size stays unknown
                                                                       }
                                                                   }
                                                               }
                                                           }
                                                       }

                                                       // archiveCount is set only when there is work. It is
                                                       // the divisor in the count-based progress formula,
                                                       // and onStart receives the summed known sizes.
                                                       if (pendingArchives.size() > 0) {
                                                           archiveCount = pendingArchives.size();
                                                           listener.onStart(totalBytes);
                                                       } else {
                                                           log("nothing to download, update complete");
                                                           listener.onComplete();
                                                       }
                                                   }

                                                   /**
                                                    * Removes the archive rows from the list that don't match the specified
                                                    * environment, density, and compression.
                                                    */
                                                   private void updateRows(List<Map<String, String>> archiveRows, String environment, String density, String compression) {
                                                       // A row failing several of the three filters is
                                                       // listed once per failure; each remove call takes
                                                       // out the first element equal to that map.
                                                       List<Map<String, String>> urlsToRemove = new ArrayList<Map<String, String>>();
                                                       urlsToRemove.addAll(rowsNotMatching(archiveRows, "Environment", environment));
                                                       urlsToRemove.addAll(rowsNotMatching(archiveRows, "Density", density));
                                                       urlsToRemove.addAll(rowsNotMatching(archiveRows, "Compression", compression));

                                                       for (Map<String, String> row : urlsToRemove) {
                                                           archiveRows.remove(row);
                                                       }
                                                   }

                                                   
                                                   /**
                                                    * Filters the specified archive rows to only get the ones that don't match
                                                    * a certain column header and value.
                                                    */
                                                   private List<Map<String, String>> rowsNotMatching(List<Map<String, String>> archiveRows, String headerColumn, String headerValue) {
                                                       List<Map<String, String>> matchingRows = new ArrayList<Map<String, String>>();
                                                       for (Map<String, String> ad : archiveRows) {
                                                           String environ = ad.get(headerColumn);
                                                           // A row lacking the column counts as not matching
                                                           // and is removed. Present values are compared
                                                           // without regard to case, so "live" matches LIVE.
                                                           if (environ == null || !environ.equalsIgnoreCase(headerValue)) {
                                                               matchingRows.add(ad);
                                                           }
                                                       }
                                                       return matchingRows;
                                                   }
                                               };

    /**
     * Drives the archive queue. Each success marks the archive done in prefs, reports telemetry,
     * drops the head entry and starts the next. Progress reports are turned into an overall
     * percentage. A failure reports telemetry and onFailed but leaves the failed entry at the head
     * of the queue.
     */
    private final ArchiveCallback archiveListener = new ArchiveCallback() {

                                                       @Override
                                                       public void onArchiveComplete(String archiveDirectory, String archiveFilename, String extractedDirectory) {
                                                           if (cancelled) {
                                                               return;
                                                           }

                                                           log("completed " + archiveFilename);
                                                           log("adding to prefs: " + archiveDirectory + archiveFilename);
                                                           // Flushing right away writes the done flag to
                                                           // storage. The index pass later checks keys with
                                                           // prefs.getBoolean on the row URL.
                                                           prefs.putBoolean(archiveDirectory + archiveFilename, true);
                                                           prefs.flush();

                                                           // Report action to telemetry
                                                           DownloadTime telemetryAction = new DownloadTime();
                                                           if (deviceInfo.isInitialized()) {
                                                               telemetryAction.deviceId = deviceInfo.getDeviceID();
                                                               telemetryAction.connectionType = (deviceInfo.getNetworkType() == null) ? 
                                                               "NULL" : deviceInfo.getNetworkType();
                                                           }
                                                           telemetryAction.content = Content.ARCHIVE.toString();
                                                           telemetryAction.contentSize = archiveSize;
                                                           telemetryAction.successful = true;
                                                           telemetryAction.duration = System.currentTimeMillis() - archiveStartTime;
                                                           // source is the string given to checkForUpdates, so
                                                           // every archive record carries what started this
                                                           // update.
                                                           telemetryAction.reason = source;
                                                           if (telemetry != null) {
                                                               telemetry.send(telemetryAction);
                                                           }

                                                           // downloadNextArchive reads the head without
                                                           // removing it, so the entry is dropped only here on
                                                           // success. A failed entry stays first for
                                                           // resumeDownloads to try again.
                                                           pendingArchives.remove(0);
                                                           completedCount++;
                                                           // archiveSize is the last total reported by
                                                           // onArchiveProgress for this archive, or 0 if none
                                                           // came, as reset in downloadNextArchive.
                                                           completedBytes += archiveSize;
                                                           downloadNextArchive();
                                                       }

                                                       @Override
                                                       public void onArchiveProgress(int archiveProgress, int extractProgress, long bytesLoaded, long totalBytes) {
                                                           if (cancelled) {
                                                               return;
                                                           }

                                                           // The totalBytes parameter here shadows the field of
                                                           // the same name, which is why the field is reached
                                                           // through CategoryUpdater.this below.
                                                           archiveSize = totalBytes;

                                                           // Byte-based progress is used when the index gave at
                                                           // least one parseable Size. For example, with
                                                           // 2,000,000 total bytes, 500,000 completed and
                                                           // 250,000 loaded of the current archive, ttlLoaded
                                                           // is 750,000 and progress is 37.
                                                           if (CategoryUpdater.this.totalBytes > 0) {
                                                               long ttlLoaded = CategoryUpdater.this.completedBytes + bytesLoaded;

                                                               // completedBytes grows only when an archive
                                                               // completes, so every report counts the current
                                                               // archive through bytesLoaded rather than twice.
                                                               final int progress = (int) (((float) ttlLoaded / (float) CategoryUpdater.this.totalBytes) * 100);
                                                               listener.onProgress(progress, ttlLoaded, CategoryUpdater.this.totalBytes);
                                                           } else {
                                                               // Without known sizes, downloading and extracting
                                                               // each count for half of one archive, scaled down by
                                                               // the archive count. For example, with 4 archives, 1
                                                               // completed, archiveProgress 60 and extractProgress
                                                               // 20: individual is 30 + 10 = 40, divided by 4 gives
                                                               // 10, and progress is 25 + 10 = 35.
                                                               int individualProgress = (int) (archiveProgress * 0.5f) + (int) (extractProgress * 0.5f);
                                                               individualProgress = (int) ((float) individualProgress / archiveCount);
                                                               int progress = (int) (((float) completedCount / (float) archiveCount) * 100);
                                                               progress += individualProgress;
                                                               // In this branch the byte figures passed on are the
                                                               // current archive's own loaded and total bytes, not
                                                               // totals for the whole update.
                                                               listener.onProgress(progress, bytesLoaded, totalBytes);
                                                           }
                                                       }

                                                       @Override
                                                       public void onArchiveFailed() {
                                                           if (cancelled) {
                                                               return;
                                                           }

                                                           log("archive download failed");

                                                           // Report action to telemetry
                                                           DownloadTime telemetryAction = new DownloadTime();
                                                           if (deviceInfo.isInitialized()) {
                                                               telemetryAction.deviceId = deviceInfo.getDeviceID();
                                                               telemetryAction.connectionType = (deviceInfo.getNetworkType() == null) ? 
                                                               "NULL" : deviceInfo.getNetworkType();
                                                           }
                                                           telemetryAction.content = Content.ARCHIVE.toString();
                                                           telemetryAction.contentSize = archiveSize;
                                                           telemetryAction.successful = false;
                                                           telemetryAction.duration = System.currentTimeMillis() - archiveStartTime;
                                                           telemetryAction.reason = source;
                                                           if (telemetry != null) {
                                                               telemetry.send(telemetryAction);
                                                           }

                                                           // Nothing here advances the queue after a failure;
                                                           // downloading goes on only if resumeDownloads or
                                                           // startArchiveDownloads is called.
                                                           listener.onFailed();
                                                       }
                                                   };

    /**
     * The category list passed to setCategories is stored as given, not copied, so cancel's
     * clear() empties the caller's own list.
     */
    private List<AssetCategory> categories;
    private List<AssetCategory> forcedCategories;
    /**
     * Release builds use one fixed preferences file. Other builds append the configured
     * environment, so done flags are kept apart per environment.
     */
    private final Preferences   prefs            = Gdx.app.getPreferences(GameConfig.buildType == BuildType.RELEASE ? "voxelgo_archive_prefs" : "voxelgo_archive_prefs_"
                                                         + GameConfig.environment);
    private GameClient           game;
    private FileDownloader      downloader;
    private DownloadListener    listener;
    /**
     * Number of archives queued by the last index. It is set only when the queue is non-empty and
     * is zeroed by cancel.
     */
    private int                 archiveCount     = 0;
    private int                 completedCount   = 0;
    /**
     * Starts empty and is replaced by each checkForUpdates call; it is only used as the telemetry
     * reason.
     */
    private String              source           = "";
    /**
     * Set by checkForUpdates and read by indexParser when it filters rows, so checkForUpdates must
     * run before any index is parsed.
     */
    private String              environment;
    private String              density;
    private String              compression;
    private String              archiveDensity;
    private String              archiveCompression;
    private boolean             hasIndex         = false;
    /**
     * Queue of archives still to fetch. The head is the one downloading or next to download, and
     * it is removed only once its download completes.
     */
    private List<ArchiveEntry>  pendingArchives  = new ArrayList<CategoryUpdater.ArchiveEntry>();
    /**
     * Sum of the parseable Size values of the queued archives; 0 means every size was unknown.
     */
    private long                totalBytes       = 0;
    /**
     * Bytes of archives already finished, added to the current archive's bytesLoaded when progress
     * is computed.
     */
    private long                completedBytes   = 0;
    /**
     * Only cancel sets this flag, and no method of this class sets it back to false, so after
     * cancel every download callback on this instance does nothing.
     */
    private boolean             cancelled        = false;

    // Telemetry-related items
    private DeviceInfo deviceInfo;
    private GameConnection telemetry;
    /**
     * Stamped just before a download starts and subtracted on completion or failure to give the
     * telemetry duration.
     */
    private long indexStartTime;
    private long indexSize;
    private long archiveStartTime;
    private long archiveSize;

    /**
     * Constructs a new asset category update job.
     */
    public CategoryUpdater() {
        // Both category lists start empty and non-null. With an empty categories list,
        // checkForUpdates completes at once.
        this.categories = new ArrayList<AssetCategory>();
        this.forcedCategories = new ArrayList<AssetCategory>();
        // SupportUtils.game must already be set, because the constructor calls
        // game.getDeviceInfo() and game.getNetwork() on it below.
        this.game = SupportUtils.game;
        // Download errors are reported through the platform's handleSilentException with
        // CONTENT_DOWNLOAD. They do not go through the listener's onFailed.
        this.downloader = new FileDownloader(HelpshiftTimestampClient.getAppFolderName(), new ErrorListener() {
            
            @Override
            public void onError(Throwable throwable) {
                // SupportUtils.game is read again when the error happens, and both it and its
                // platform are null-checked, so an error with no platform set is simply dropped.
                GameClient game = SupportUtils.game;
                if (game != null) {
                    PlatformBridge notificationService = game.getPlatform();
                    if (notificationService != null) {
                        notificationService.handleSilentException(throwable, CrashReason.CONTENT_DOWNLOAD);
                    }
                }
            }
        });
        this.deviceInfo = game.getDeviceInfo();
        this.telemetry = game.getNetwork();
    }

    /**
     * Both setters keep the given list itself, so cancel's clear() calls act on the list the
     * caller passed in.
     */
    public void setCategories(List<AssetCategory> categories) {
        this.categories = categories;
    }

    public void setForcedCategories(List<AssetCategory> categories) {
        forcedCategories = categories;
    }

    /**
     * Sets the listener for download update events.
     *
     * @param listener - listener for download update events
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Checks whether updates need to be downloaded. If not it simply calls
     * {@link DownloadListener#onComplete()} on the {@link DownloadListener} set.
     * Otherwise it starts the process of downloading the updates.
     *
     * @param indexUrl - url of the index containing the list of all
     *            downloadable archives
     * @param source - a string describing the source of this update, reported
     *            with the download telemetry
     */
    public void checkForUpdates(String indexUrl, String source) {
        // A null or empty category list ends with onComplete without touching the network, which
        // is why the listener must be set before this call.
        if (categories == null || categories.size() == 0) {
            log("nothing to download, update complete");
            listener.onComplete();
            return;
        }

        // The constructor always creates a downloader, so this branch is only reached if the field
        // is nulled somehow; it reports onFailed and does not start the index download.
        if (downloader == null) {
            log("downloader is null");
            listener.onFailed();
            return;
        }

        this.source = source;

        log("checking for updates: " + categories);
        // Rows are filtered against BETA unless the configured environment reports itself as live.
        this.environment = AssetEnvironment.BETA.name();
        if (GameConfig.environment.isLive()) {
            this.environment = AssetEnvironment.LIVE.name();
        }

        // Get both non-archive and archive densities and compressions
        this.density = game.getDensity(false).name();
        this.compression = GameClient.getCompression(false).name();

        this.archiveDensity = game.getDensity(true).name();
        this.archiveCompression = GameClient.getCompression(true).name();

        // Byte counters and the queue are reset per check, so a repeated check does not add to the
        // previous total.
        totalBytes = 0;
        // completedCount feeds the count-based progress and is cleared here along with the byte
        // counters.
        completedBytes = 0;
        pendingArchives.clear();
        completedCount = 0;
        log("getting index: " + indexUrl);
        // Both index listeners' telemetry measures from this moment, even when the backup index is
        // what finally arrives.
        indexStartTime = System.currentTimeMillis();
        indexSize = 0;
        downloader.download(indexUrl, indexListener);
    }

    /**
     * Stops the job for good. It marks the instance cancelled, empties the queue and both category
     * lists, cancels the downloader, and tells the listener onCancelled. Callbacks that arrive
     * afterwards return without effect.
     */
    public void cancel() {
        log("cancelling...");
        cancelled = true;
        hasIndex = false;
        pendingArchives.clear();
        archiveCount = 0;
        completedCount = 0;
        // Unlike checkForUpdates, this clears the lists without a null check.
        categories.clear();
        forcedCategories.clear();
        if (downloader != null) {
            downloader.cancel();
        }

        if (listener != null) {
            // Listeners get onCancelled directly from here, not through any download callback.
            listener.onCancelled();
        }
    }

    /**
     * Nothing in this class calls this method. Archives are fetched only once a caller invokes it
     * after the index has loaded and the queue is built. On a data-restricted device a queue of 10
     * MB or more goes to promptLargeDownload instead of starting.
     */
    public void startArchiveDownloads() {
        if (cancelled) {
            log("not downloading archives because of cancel");
            return;
        }

        if (!hasIndex) {
            log("not downloading archives because we did not download the index");
            return;
        }

        long length = 0;
        for (ArchiveEntry entry : pendingArchives) {
            length += entry.size;
        }

        // Decimal megabytes with truncation: for example 12,500,000 bytes gives 12, which triggers
        // the prompt, while 9,999,999 gives 9 and starts downloading at once.
        int megabytes = (int) (length / 1000000L);
        PlatformBridge notificationService = SupportUtils.game.getPlatform();
        // The prompt is only considered when the platform asks to restrict data usage; on
        // unrestricted devices every queue starts right away regardless of size.
        if (notificationService.shouldRestrictDataUsage() && !pendingArchives.isEmpty() && megabytes >= 10) {
            SupportUtils.game.promptLargeDownload(length);
        } else {
            log("Starting download of " + pendingArchives.size() + " archives...");
            downloadNextArchive();
        }
    }

    /**
     * Resumes downloading the pending archives.
     */
    public void resumeDownloads() {
        // This skips the cancelled, hasIndex and data-usage checks of startArchiveDownloads and
        // simply fetches whatever entry is at the head of the queue.
        downloadNextArchive();
    }

    /**
     * Called after each successful archive and from the start and resume paths. An empty queue
     * means the update is finished and the listener gets onComplete.
     */
    private void downloadNextArchive() {
        if (pendingArchives.size() == 0) {
            log("update complete");
            listener.onComplete();
            return;
        }

        // The head entry is read, not removed, so a failed download leaves it in place to be tried
        // again.
        ArchiveEntry entry = pendingArchives.get(0);
        archiveStartTime = System.currentTimeMillis();
        archiveSize = 0;
        // The size from the index, or -1 if unknown, is passed along with the URL. archiveSize is
        // reset first so that telemetry for this archive does not carry the previous archive's
        // total.
        downloader.downloadFrom(entry.url, entry.size, archiveListener);
    }

    /**
     * One queued archive: the URL from the index row and its size in bytes.
     */
    final class ArchiveEntry {
        public String   url  = null;
        /**
         * -1 marks a size the index did not give as a number; it is replaced only when Size
         * parses.
         */
        public long     size = -1;

        public ArchiveEntry(String url) {
            this.url = url;
        }
    }

    /**
     * Defines callbacks that allow listening to events during the downloading
     * process.
     *
     */
    public static interface DownloadListener {
        /**
         * Called once the index is read and there are archives to download.
         *
         * @param totalBytes - the approximate size of all files combined
         */
        void onStart(long totalBytes);

        /**
         * Called when the job is complete.
         */
        void onComplete();

        /**
         * Called when the job is canceled.
         */
        void onCancelled();

        /**
         * Called when the job fails for any reason.
         */
        void onFailed();

        /**
         * Called when the download progress updates.
         *
         * @param progress - the current progress percentage
         * @param downloadProgress - the bytes loaded so far
         * @param totalDownloadSize - the total bytes to load
         */
        void onProgress(int progress, long downloadProgress, long totalDownloadSize);
    }
}
