package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Callback that receives the portrait whose unit was tapped.
 */
public interface UnitSelectListener {
	void onUnitTapped(HeroPortrait unit);
}
