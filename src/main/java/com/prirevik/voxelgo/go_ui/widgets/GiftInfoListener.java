/*
 * Opens a newly built weekly reward dialog on each click of the daily gift widget's container,
 * where DailyGiftWidget registers this listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.WeeklyRewardDialog;

final class GiftInfoListener
	extends VisibleClickListener
{
	private DailyGiftWidget widget;

	GiftInfoListener( final DailyGiftWidget widget )
	{
		this.widget = widget;
	}

	@Override
	public final void onClick( final InputEvent event )
	{
		new WeeklyRewardDialog().show();
	}
}
