package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Callback that receives the editor whose unit was chosen.
 */
public interface UnitSelectListener {
	void onSelected(LineupEditor editor);
}
