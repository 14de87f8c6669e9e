/*
 * Bundles the SDK client and preferences, both built over one shared key-value store, and exposes
 * a single lazily created instance.
 */
package com.helpshift.sdk;

import com.helpshift.storage.SimpleKeyValueStore;
import com.helpshift.storage.StorageHolder;
import com.helpshift.util.SdkContext;

public final class SdkComponents {
   public final SdkClient client;
   public final SdkPreferences settings;

   /**
    * Package-private, so instances come only from the holder.
    */
   SdkComponents() {
      SimpleKeyValueStore kv = StorageHolder.getInstance().store;
      this.client = new SdkClient(kv);
      this.settings = new SdkPreferences(kv, SdkContext.getPlatform());
   }

   public static SdkComponents getInstance() {
      return SdkComponentsHolder.instance;
   }

}
