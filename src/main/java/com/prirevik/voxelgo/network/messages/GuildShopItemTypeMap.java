package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldResult;

/**
 * Translates FieldResult ordinals to 1 for READ and 2 for ERROR; a missing constant leaves its
 * slot 0.
 */
final class GuildShopItemTypeMap{    	    
    static final int[] typeMap = new int[FieldResult.cachedValues().length];
    static {
        try {
            typeMap[FieldResult.READ.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError1) {}
        try {
            typeMap[FieldResult.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError2){} 
    }
}
