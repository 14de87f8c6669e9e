/*
 * Labels every context "true" or "false" according to whether the current content's maximum rarity
 * reaches the RED tier by enum ordinal; the object passed in is not read.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class ServerRedFlag extends AbstractNameSet {

	private RewardPredicates owner;
	
	ServerRedFlag(RewardPredicates owner, SimpleDTVariable$Type properties) {
		super(properties);
		this.owner = owner;
	}

	@Override
	public String label(Object object) {
		return Boolean.toString(ContentHelper.getContentStats().getMaxRarity().ordinal() >= RarityTier.RED.ordinal());
	}

}
