/*
 * Enumerates account sign-in providers; getValues hands out one array built once from values(),
 * avoiding the copy each values() call makes.
 */
package com.prirevik.voxelgo.network.messages;

public enum AuthProvider {
   EMAIL(),
   GOOGLE_PLUS(),
   GAME_CENTER(),
   FACEBOOK(),
   GAME_CIRCLE(),
   FORCED(),
   DEVICE(),
   GOOGLE_SIGN_IN(),
   APPLE_SIGN_IN();
   private static final AuthProvider[] cachedValues = values();

   public static AuthProvider[] getValues() {
      return cachedValues;
   }
}
