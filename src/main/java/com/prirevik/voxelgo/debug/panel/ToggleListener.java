/*
 * Writes the expand state of a debug option widget into the global DebugFlags map under the flag
 * given at construction, so expanding turns the flag on and collapsing turns it off.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.go_ui.widgets.ExpandListener;

final class ToggleListener implements ExpandListener
{
	private DebugOptionsWindow window;
	private DebugFlag key;
	
	ToggleListener(DebugOptionsWindow window, DebugFlag flag)
	{
		this.window = window;
		this.key = flag;
	}
	
	@Override
	public final void onExpandChanged(boolean expanded)
	{
		DebugFlags.flags.put(this.key, expanded);
	}
}
