/*
 * Generic callback that takes a key of type T through onKey and a value of type V through onValue.
 */
package com.helpshift.support.helpers;

public interface ValueCallback<T, V> {
    void onKey(T key);

    void onValue(V value);
}
