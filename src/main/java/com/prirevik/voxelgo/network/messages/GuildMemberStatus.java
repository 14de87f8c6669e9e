/*
 * Lists the statuses a guild member can have; getValues serves one array cached from values().
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildMemberStatus {

   UNKNOWN,
   ACTIVE,
   TEAM_LEVEL_LOCKED,
   JOINED_LATE,
   LEFT,
   RECENTLY_LEFT_GUILD;
   private static final GuildMemberStatus[] VALUES = values();


   public static GuildMemberStatus[] getValues() {
      return VALUES;
   }

}
