/*
 * Receives profile data as a map from ProfileField keys to string values.
 */
package com.prirevik.voxelgo.platform;

import java.util.Map;

public interface ProfileCallback {
    void onProfileLoaded(Map<ProfileField, String> info);
}
