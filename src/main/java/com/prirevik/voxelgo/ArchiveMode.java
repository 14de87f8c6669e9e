package com.prirevik.voxelgo;

/**
 * How a content archive stands in the content index ("Mode"): a COMPLETE archive holds the whole
 * category at its revision, so the entries below it need not be fetched.
 */
public enum ArchiveMode {
    COMPLETE
}
