/*
 * Requirement met when the ROYAL_TOURNAMENT feature is unlocked for the player and the player's
 * ArenaTier lies between minTier and maxTier by ordinal, inclusive. The one-argument constructor
 * asks for exactly that tier.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.ArenaTier;

public class HasRoyalTournamentTier extends BooleanRequirement
{
	private ArenaTier minTier;
	private ArenaTier maxTier;
	
	public HasRoyalTournamentTier(ArenaTier minTier)
	{
		this.minTier = minTier;
		this.maxTier = minTier;
	}
	
	public HasRoyalTournamentTier(ArenaTier minTier, ArenaTier maxTier)
	{
		this.minTier = minTier;
		this.maxTier = maxTier;
	}

	@Override
	public final boolean isMet(Player player)
	{
		// Checked first, so a player with the feature locked fails whatever tier is stored.
		if (!UnlockableStats.isUnlocked(UnlockFeature.ROYAL_TOURNAMENT, player))
		{
			return false;
		}
		
		ArenaTier t = player.getArenaTier();
		
		return t.ordinal() >= this.minTier.ordinal() && t.ordinal() <= this.maxTier.ordinal();
	}
}
