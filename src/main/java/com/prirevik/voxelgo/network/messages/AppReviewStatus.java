/*
 * Three status constants, with one array of them built once at class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum AppReviewStatus {
   NO_RESPONSE,
   REVIEWED,
   NEVER;

   private static AppReviewStatus[] cachedValues = values();

   public static AppReviewStatus[] getValues() {
      // Every call returns that same array, so changes to it reach all callers.
      return cachedValues;
   }
}
