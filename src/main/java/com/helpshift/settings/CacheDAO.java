package com.helpshift.settings;

/**
 * The platform's cache table (Platform.getCacheDAO).
 */
public interface CacheDAO {
}
