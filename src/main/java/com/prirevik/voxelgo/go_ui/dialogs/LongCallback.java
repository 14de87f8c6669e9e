/*
 * Callback taking one long value; TransferCallback treats it as the user id to kick.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface LongCallback {
	void onResult(long result);
}
