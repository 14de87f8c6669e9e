package com.helpshift.media.cache;

/**
 * The platform's cache of downloaded media (Platform.getMediaCache).
 */
public interface MediaCache {
}
