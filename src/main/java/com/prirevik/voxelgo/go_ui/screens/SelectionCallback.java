package com.prirevik.voxelgo.go_ui.screens;

/**
 * Receives the enum constant the user picked from an EnumSelectionDialog.
 */
public interface SelectionCallback<K extends Enum<K>> {
	
	/**
	 * Called when an option is selected
	 */
	void onSelect(EnumSelectionDialog<K> dialog, K value);
}
