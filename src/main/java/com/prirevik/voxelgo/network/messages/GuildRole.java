package com.prirevik.voxelgo.network.messages;

public enum GuildRole {
    /**
     * Ordinals are sent over the wire; append new roles only, even though the order is not by
     * rank.
     */
    MEMBER, RULER, OFFICER, CHAMPION, VETERAN, NONE, WAR_CHIEF,;

    private static final GuildRole[] cachedValues = values();
    /**
    * Provides a cached set of values for this enum. The values() function
    * produces a new array each time it is called.
    * 
    */
   public static GuildRole[] getCachedValues() {
       return cachedValues;
   }
}
