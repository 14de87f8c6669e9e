package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/***
 * A requirement that's met when the player has reached the VIP level that unlocks a BonusType feature.
 */
public class HasVIPFeature extends BooleanRequirement
{
	/**
	 * Met once the player's VIP level reaches the first level granting this bonus.
	 */
	private BonusType feature;
	
	public HasVIPFeature(BonusType feature)
	{
		this.feature = feature;
	}
	
	public HasVIPFeature(QuestDataAccessor data)
	{
		// A missing or unparseable feature fails at load time.
		this.feature = data.getEnum("feature", BonusType.class);
		if(this.feature == null)
			throw new NullPointerException();
	}

	@Override
	public final boolean isMet(Player player)
	{
		int minVIPLevel = VIPStats.findFirstLevel(this.feature);
		return player.getVipLevel() >= minVIPLevel;
	}
}
