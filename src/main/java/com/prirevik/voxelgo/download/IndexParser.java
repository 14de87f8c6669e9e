/*
 * Builds a table from a tab-separated index that arrives one line at a time. The first line gives
 * the column headers, and each later line becomes a map from header to value. At the end signal,
 * onCancelled, rows for newer game versions are dropped unless an allowed row already reaches
 * their revision. It then builds three filtered views, sorts each by Revision and passes them to
 * CategoryUpdater.queueArchives. Both callbacks do nothing once the host is cancelled.
 */
package com.prirevik.voxelgo.download;

import com.prirevik.common.Version;
import com.prirevik.voxelgo.AssetFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class IndexParser implements DownloadCallback {
    private CategoryUpdater host;

    private int rowCount;

    private List<String> headers;

    private List<Map<String, String>> rows;

    IndexParser(CategoryUpdater owner) {
        this.host = owner;

        this.rowCount = 0;
        this.headers = new ArrayList<String>();
        this.rows = new ArrayList<Map<String, String>>();
    }

    @Override
    public final void onFinished(String rawRow) {
        if (this.host.cancelled) return;

        if (this.rowCount == 0) {
            for (String col : rawRow.split("\t")) {
                this.headers.add(col);
            }

        } else {
            // split drops trailing empty fields, so missing columns are filled with "": headers
            // A,B,C and the row "x\t\t" give A=x, B="" and C="". Columns beyond the headers are
            // ignored.
            String[] dataArr = rawRow.split("\t");
            Map<String, String> dataMap = new HashMap<String, String>();

            for (int i = 0; i < this.headers.size(); i++) {
                String value = (i < dataArr.length) ? dataArr[i] : "";
                dataMap.put(this.headers.get(i), value);
            }

            this.rows.add(dataMap);
        }

        // rowCount only tells the header line apart from data lines.
        this.rowCount++;
    }

    @Override
    public final void onCancelled() {
        if (this.host.cancelled) return;
        CategoryUpdater.log("index complete");

        List<Map<String, String>> data = this.rows;
        Version rv = this.host.versionInfo;
        List<Map<String, String>> removables = new ArrayList<Map<String, String>>();
        String designTag = "Revision";
        String versionTag = "GameVersion";
        // This becomes the highest Revision among rows for allowed versions, or -1 if none has
        // one.
        int largest = -1;
        for (Map<String, String> row : data) {
            String gv = row.get(versionTag);
            if (gv != null) {
                Version v = new Version(gv);
                // A row is removed when its GameVersion is newer than versionInfo, and such rows
                // never add to largest.
                if (rv.compareVersion(v) < 0) {
                    removables.add(row);
                    continue;
                }
            }

            String dv = row.get(designTag);
            if (dv != null && !dv.isEmpty()) {
                // A Revision that is not a number throws NumberFormatException out of onCancelled.
                largest = Math.max(largest, Integer.parseInt(dv));
            }
        }

        // rows for a newer game version are only kept when an older row already has at least their revision
        for (Map<String, String> removable : removables) {
            String dv = removable.get("Revision");
            // data is this.rows itself, so the removal acts on rows. For example, if largest is
            // 12, a newer row with revision 12 stays and one with 13 is dropped.
            if (dv == null || dv.isEmpty() || largest < Integer.parseInt(dv)) data.remove(removable);
        }

        // The copies are taken after version pruning and before any region filtering, so all three
        // views start from the same rows.
        List<Map<String, String>> currentRegionData = new ArrayList<Map<String, String>>(this.rows);
        List<Map<String, String>> txtRegionData = new ArrayList<Map<String, String>>(this.rows);

        removeExcluded(this.rows, this.host.buildChannel, this.host.cdnRegionBeta, this.host.cdnRegion);
        removeExcluded(currentRegionData, this.host.buildChannel, this.host.cdnRegionCurrent, this.host.cdnRegionLive);
        // All three views share the Environment filter; the third one requires TXT compression.
        removeExcluded(txtRegionData, this.host.buildChannel, this.host.cdnRegionCurrent, AssetFormat.TXT.name());

        Comparator<Map<String, String>> comparator = new RevisionComparator(this);
        Collections.sort(this.rows, comparator);
        Collections.sort(currentRegionData, comparator);
        Collections.sort(txtRegionData, comparator);

        CategoryUpdater.queueArchives(this.host, this.rows, currentRegionData, txtRegionData);
    }

    /**
     * Keeps only entries whose Environment, Density and Compression all equal the given values,
     * ignoring case. An entry missing any of these keys is removed.
     */
    private void removeExcluded(List<Map<String, String>> entries, String env, String dens, String comp) {
        List<Map<String, String>> removable = new ArrayList<Map<String, String>>();

        removable.addAll(excludeMatching(entries, "Environment", env));
        removable.addAll(excludeMatching(entries, "Density", dens));
        removable.addAll(excludeMatching(entries, "Compression", comp));

        for (Map<String, String> entry : removable) {
            entries.remove(entry);
        }
    }

    /**
     * Returns the entries to drop: the value under key is missing or differs. A null matching
     * value drops every entry, because equalsIgnoreCase(null) is false.
     */
    private static List<Map<String, String>> excludeMatching(List<Map<String, String>> entries, String key, String matching) {
        List<Map<String, String>> ret = new ArrayList<Map<String, String>>();

        for (Map<String, String> entry : entries) {
            String value = entry.get(key);
            if (value == null || !value.equalsIgnoreCase(matching)) {
                ret.add(entry);
            }
        }

        return ret;
    }

}
