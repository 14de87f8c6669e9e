package com.helpshift.support.identity;

import com.helpshift.account.dao.IdentityDAO;
import com.helpshift.platform.KeyValueStore;

/**
 * The platform's identity store on Android (Platform.getIdentityDAO): kept in the SDK's key-value
 * store, which AndroidPlatform hands it when it is built.
 */
public final class AndroidIdentityDAO implements IdentityDAO {
    private final KeyValueStore store;

    public AndroidIdentityDAO(KeyValueStore store) {
        this.store = store;
    }
}
