/*
 * Builds a lookup where only the slot at FIRST_BUTTON minus one holds 1 and every other slot stays
 * 0, for MessageConfirmCallback's switch.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;

// Maps dialog result values to switch cases
final class ConfirmResultMap
{
	static
	{
        switchMap = new int[ConfirmDialogResult.values().length];

		try
		{
			final int firstButton = ConfirmDialogResult.FIRST_BUTTON;
			ConfirmResultMap.switchMap[firstButton - 1] = 1;
		}
		catch ( NoSuchFieldError e ) { }
	}

	static final int[] switchMap;
}
