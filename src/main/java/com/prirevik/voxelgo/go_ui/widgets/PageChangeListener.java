/*
 * Receives the logical page index each time a carousel rebinds its pages.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface PageChangeListener {
	void onPageChanged(int page);
}
