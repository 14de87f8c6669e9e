package com.helpshift.support.storage;

import app.SupportUtils;

import com.helpshift.platform.KeyValueStore;
import com.helpshift.util.SdkContext;

/**
 * Loads the support device id from the key-value store and writes it back.
 */
public final class DeviceIdStore {

    private KeyValueStore keyValueStore = SdkContext.getPlatform().getKeyValueStore();

    private String deviceId;

    /**
     * Overwrites the cached id, leaving it null when the store holds no value under this key.
     */
    public final void loadDeviceId() {
        deviceId = keyValueStore.getString("key_support_device_id");
    }

    public final void saveDeviceId() {
        // A blank or null id is never written, so any id already stored stays in place.
        if (!org.apache.commons.lang.StringUtils.isBlank(deviceId)) {
            keyValueStore.putString("key_support_device_id", deviceId);
        }
    }

}
