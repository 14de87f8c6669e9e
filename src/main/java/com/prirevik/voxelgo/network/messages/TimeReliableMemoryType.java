/*
 * Enum with a single constant whose values() array is cached once at class load, so getValues
 * hands callers that shared array.
 */
package com.prirevik.voxelgo.network.messages;

public enum TimeReliableMemoryType
{
    DEFAULT(0);
        
    
    private static TimeReliableMemoryType[] cachedValues;
    
    static
    {
        cachedValues = values();
    }
    
    TimeReliableMemoryType(int i){ 
         
    }
    
    public static TimeReliableMemoryType[] getValues() {
        return cachedValues;
    }
}
