package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * A reward entry
 */
public final class RewardEntry {
	/** The actual reward */
	public final UnitType reward;

	/** If true, the reward is visible */
	public final boolean visible;

	/**
	 * Stores both values as given; the reward may be null.
	 */
	public RewardEntry(UnitType reward, boolean visible) {
		this.reward = reward;
		this.visible = visible;
	}
}
