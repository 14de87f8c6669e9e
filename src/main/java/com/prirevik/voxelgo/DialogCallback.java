package com.prirevik.voxelgo;

/**
 * The content channels the content index is kept for: the live content, and the beta content that
 * every other environment reads. The updater reports the channel by its name.
 */
public enum DialogCallback {
    BETA,
    LIVE
}
