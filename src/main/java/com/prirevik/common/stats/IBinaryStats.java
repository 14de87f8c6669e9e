package com.prirevik.common.stats;

/**
 * Marks a stats class that can be loaded from binary files.
 */
public interface IBinaryStats {
}
