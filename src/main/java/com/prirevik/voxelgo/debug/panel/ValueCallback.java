/*
 * Single-method callback for a picked value; the editor callbacks implement it raw and cast the
 * argument.
 */
package com.prirevik.voxelgo.debug.panel;

public interface ValueCallback<T> {
    void accept(T value);
}
