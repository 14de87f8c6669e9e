package com.helpshift.common.device;

/**
 * The platform's in-memory cache of device values (Platform.getDeviceInfo): SdkPreferences copies
 * the stored device and synced-user ids into it under their storage keys.
 */
public interface DeviceInfo {
    /**
     * Keeps the value under the key, replacing what was there.
     */
    void put(String key, String value);
}
