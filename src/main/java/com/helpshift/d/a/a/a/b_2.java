package com.helpshift.d.a.a.a;

import java.io.Serializable;

/**
 * A store of values by key.
 */
public interface b_2 {
    /** Stores the value under the key; true when it was stored. */
    boolean a(String key, Serializable object);

    /** The value stored under the key, or null. */
    Object a(String key);
}
