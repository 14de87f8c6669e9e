package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.voxelgo.network.messages.BossType;

/**
 * A reward entry
 */
public final class RewardEntry {
	/** The actual reward */
	public final BossType reward;

	/** If true, the reward is visible */
	public final boolean visible;

	/**
	 * Stores both values as given; the reward may be null.
	 */
	public RewardEntry(BossType reward, boolean visible) {
		this.reward = reward;
		this.visible = visible;
	}
}
