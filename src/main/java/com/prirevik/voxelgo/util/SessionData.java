/*
 * Carries a session version number alongside a mutable map of named attribute values.
 */
package com.prirevik.voxelgo.util;

import java.util.HashMap;
import java.util.Map;

public final class SessionData {
    public int version;
        
    public Map<String, Object> attributes = new HashMap<>();
}
