/*
 * A single shared marker value; the private constructor keeps INSTANCE the only one.
 */
package com.prirevik.common.parse;

public final class Sentinel {

    public static final Sentinel INSTANCE = new Sentinel();
    
    private Sentinel() {
        
    }
}
