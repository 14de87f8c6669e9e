package com.helpshift.common.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device values kept in memory for the platform (Platform.getDeviceInfo), by storage key.
 */
public final class DeviceInfoCache implements DeviceInfo {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    @Override
    public void put(String key, String value) {
        // The map takes no null values; a null value drops the key.
        if (value == null) {
            this.values.remove(key);
        } else {
            this.values.put(key, value);
        }
    }
}
