package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Listener for the hire hero picker
 */
public interface HirePickListener {
	/** Callback made when a hero has been hired */
	void onHired();
	
}
