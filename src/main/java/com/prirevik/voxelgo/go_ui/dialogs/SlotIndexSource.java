package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Provides a set of slot indices
 */
public interface SlotIndexSource {
	/**
	 * Gets the indices
	 */
	int[] getIndices();
}
