/*
 * Gives the user meta identifier by reading the "userMetaIdentifier" key from the injected
 * key-value store, and returns an empty string when that key is absent.
 */
package com.helpshift.support.helpers;

import com.helpshift.platform.KeyValueStore;
import com.helpshift.users.meta.UserMetaIdentifierSource;

public class UserMetaIdentifierProvider implements UserMetaIdentifierSource {

    private final KeyValueStore storage;

    public UserMetaIdentifierProvider(KeyValueStore storage) {
        this.storage = storage;
    }

    @Override
    public String getUserMetaIdentifier() {
        return storage.getStringOrDefault("userMetaIdentifier", "");
    }
}
