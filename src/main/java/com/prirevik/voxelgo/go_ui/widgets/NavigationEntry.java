/*
 * Plain data holder with public, mutable fields describing one navigation entry; it has no
 * behaviour, and its fields default to null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.go_ui.ScreenId;

public class NavigationEntry {
	public CharSequence label;
	public String tutorialTarget;
	public ScreenId screen;
	public UnlockFeature unlockFeature;
	public String name;
}
