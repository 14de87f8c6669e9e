/*
 * Handles a click on an unchosen reward icon by opening an ItemRewardPopup for that level's box,
 * selected item and reward type. A half-second lock on the panel drops repeat clicks.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ItemRewardPopup;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardType;

final class RewardClickListener extends VisibleClickListener
{

	/**
	 * Package-visible so ClickUnlockTask can reach the panel's lock.
	 */
	final LordsRewardsPanel panel;

	private int level;

	private RewardBox stage;

	private CurrencyStack selection;

	private RewardType rewardType;

	RewardClickListener( LordsRewardsPanel panel, int level, RewardBox stage, CurrencyStack selection, RewardType rewardType )
	{
		this.panel = panel;
		this.level = level;
		this.stage = stage;
		this.selection = selection;
		this.rewardType = rewardType;
	}

	@Override
	public void onClick( InputEvent event )
	{
		if ( panel.clickLocked )
			return;

		panel.clickLocked = true;
		// ClickUnlockTask clears the lock half a second later.
		UiIconPaths.runAfterDelay( new ClickUnlockTask( this ), 0.5F );

		// Saving the offset lets the next layout pass return to this position.
		panel.savedScrollY = panel.scrollPane.getScrollY();
		new ItemRewardPopup( level, stage, selection, rewardType, panel.progress ).show();
	}
}
