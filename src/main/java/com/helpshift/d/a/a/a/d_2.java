package com.helpshift.d.a.a.a;

/**
 * Told the result for a key: whether it is enabled, and its value.
 */
public interface d_2 {
    void a(boolean enabled, String key, Object value);
}
