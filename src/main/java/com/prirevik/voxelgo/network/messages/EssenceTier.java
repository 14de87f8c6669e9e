/*
 * Four-value enum whose cached constants array turns wire ordinals back into EssenceTier values.
 */
package com.prirevik.voxelgo.network.messages;

public enum EssenceTier
{
    ONE, 
    TWO, 
    THREE, 
    FOUR;
    
    private static final EssenceTier[] constants = values();
    
    public static EssenceTier[] getConstants() { return constants; }
}
