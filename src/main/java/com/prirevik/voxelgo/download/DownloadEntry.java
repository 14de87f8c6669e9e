/*
 * Holds a file name, an order that starts at -1, and the owning updater.
 */
package com.prirevik.voxelgo.download;

final class DownloadEntry {
    private CategoryUpdater manager;

    public String fileName;
    public long order;

    public DownloadEntry(CategoryUpdater manager, String fileName) {
        this.manager = manager;
        this.order = -1;
        this.fileName = fileName;
    }
}
