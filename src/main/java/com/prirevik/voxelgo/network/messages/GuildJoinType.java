/*
 * Three guild join policies; getCachedValues returns one shared array, not a copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildJoinType {
   PRIVATE,
   APPLICATION_ONLY,
   OPEN;

   private static final GuildJoinType[] cachedValues = values();

   public static GuildJoinType[] getCachedValues() {
      return cachedValues;
   }
}
