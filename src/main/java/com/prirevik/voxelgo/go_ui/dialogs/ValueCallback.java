/*
 * Callback that receives one result value, typed only as Object.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface ValueCallback {

    void onResult(Object value);

}
