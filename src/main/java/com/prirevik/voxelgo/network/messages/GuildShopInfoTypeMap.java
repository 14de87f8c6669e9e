package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Translates FieldStatus ordinals to 1 for PRESENT and 2 for INVALID; a missing constant leaves its
 * slot 0.
 */
final class GuildShopInfoTypeMap {
    
    static final int[] typeMap = new int[FieldStatus.values().length];
    static {
        try {
            typeMap[FieldStatus.PRESENT.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError1) {}
        try {
            typeMap[FieldStatus.INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError2){} 
    }
}
