package com.prirevik.voxelgo.go_ui.screens;

/**
 * Receives the integer entered in a NumberInputDialog.
 */
public interface CountCallback {
	
	/**
	 * Called with the number entered in the dialog
	 */
	void onCount(NumberInputDialog dialog, int count);
}
