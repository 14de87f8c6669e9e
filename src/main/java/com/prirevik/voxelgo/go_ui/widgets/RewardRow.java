/*
 * Holds one level's reward options, its 1-based level and the chosen option, which is null until
 * one is picked.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class RewardRow
{
	private LordsRewardsPanel panel;
	public Array<RewardDrop> rewards;
	public int level;
	public RewardDrop selectedReward;

	public RewardRow(LordsRewardsPanel panel) {
		this.panel = panel;
	}
}
