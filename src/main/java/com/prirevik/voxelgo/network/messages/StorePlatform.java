/*
 * Store platforms as an enum implementing ContentValue; getValues returns one array cached at
 * class load instead of building a new one on each call.
 */
package com.prirevik.voxelgo.network.messages;

import com.google.ads.mediation.customevent.ContentValue;

public enum StorePlatform implements ContentValue {
   DEFAULT,
   GOOGLE,
   AMAZON,
   IOS,
   OTHER;

   private static final StorePlatform[] VALUES = values();

   public static StorePlatform[] getValues() {
      return VALUES;
   }
}
