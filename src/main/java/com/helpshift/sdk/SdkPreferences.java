/*
 * Persists ETags in the key-value store and, at construction, copies the stored device and
 * synced-user ids into the platform's device info. The whole etag map lives under one key, is read
 * once here, and each change rewrites it.
 */
package com.helpshift.sdk;

import com.helpshift.common.device.DeviceInfo;
import com.helpshift.common.platform.storage.EtagStore;
import com.helpshift.platform.Platform;
import com.helpshift.storage.SimpleKeyValueStore;

import java.util.HashMap;

public final class SdkPreferences implements EtagStore {
   private SimpleKeyValueStore storage;
   private HashMap<String, String> etags;
   private DeviceInfo cacheStore;

   protected SdkPreferences(SimpleKeyValueStore storage, Platform platform) {
      this.storage = storage;
      this.cacheStore = platform.getDeviceInfo();
      this.etags = (HashMap)this.storage.get("etags");
      // An absent saved map starts empty, so getEtag on any key returns null.
      if (this.etags == null) {
         this.etags = new HashMap();
      }

      String deviceId = (String)this.storage.get("hs-device-id");
      // Each id is copied only if present, leaving the device info untouched for a missing key.
      if (deviceId != null) {
         this.cacheStore.put("hs-device-id", deviceId);
      }

      String userId = (String)this.storage.get("hs-synced-user-id");
      if (userId != null) {
         this.cacheStore.put("hs-synced-user-id", userId);
      }

   }

   @Override
   public final String getEtag(String eTagKey) {
      return this.etags.get(eTagKey);
   }

   /**
    * The whole map is written back to storage, like removeEtag does.
    */
   @Override
   public final void putEtag(String eTagKey, String etag) {
      this.etags.put(eTagKey, etag);
      this.storage.put("etags", this.etags);
   }

   public final void removeEtag(String eTagKey) {
      // Removing an unknown key skips the storage write.
      if (this.etags.containsKey(eTagKey)) {
         this.etags.remove(eTagKey);
         this.storage.put("etags", this.etags);
      }

   }

   public final Integer getSdkTheme() {
      return (Integer)this.storage.get("sdk-theme");
   }

}
