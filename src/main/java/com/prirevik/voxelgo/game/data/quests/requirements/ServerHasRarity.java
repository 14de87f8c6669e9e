/*
 * Requirement met for every player when the content's maximum RarityTier is at or above the given
 * tier, compared by enum order.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RarityTier;

public class ServerHasRarity extends BooleanRequirement
{
	private RarityTier rarity;
	
	public ServerHasRarity(RarityTier rarity)
	{
		this.rarity = rarity;
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return (ContentHelper.getContentStats().getMaxRarity().compareTo(this.rarity) >= 0);
	}
}
