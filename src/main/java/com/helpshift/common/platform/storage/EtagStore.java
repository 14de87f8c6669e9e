package com.helpshift.common.platform.storage;

/**
 * The ETag last received for each cached request path (Platform.getProfileStore), sent back as
 * If-None-Match so an unchanged resource needs no new body.
 */
public interface EtagStore {
    /** The ETag stored under the key, or null when there is none. */
    String getEtag(String key);

    /** Stores the ETag under the key, replacing the one there. */
    void putEtag(String key, String etag);
}
