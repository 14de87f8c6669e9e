/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface BooleanCallback {

	   void onResult(boolean value);

}
