/*
 * Supplies the war rank predicate's names, every WarRankTier name, and labels a context with the
 * name of whatever its guild's getResources returns.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.WarRankTier;

import java.util.HashSet;
import java.util.Set;

final class WarRankOptions extends AbstractNameSet {
	private CosmeticGuildConditions owner;
	WarRankOptions(CosmeticGuildConditions parent) {
		super();
		this.owner = parent;
	}

	@Override
	public String label(Object context) {
		GuildPlayerContext ctx = (GuildPlayerContext)context;
		// Players without a guild are labelled UNRANKED.
		if (ctx.getGuild() == null)
			return WarRankTier.UNRANKED.name();
		return ctx.getGuild().getResources().name();
	}

	@Override
	protected Set<String> loadDefaultNames() {
		Set<String> set = new HashSet<String>();
		WarRankTier[] tiers = WarRankTier.getValues();
		for (WarRankTier tier : tiers) {
			set.add(tier.name());
		}
		return set;
	}

}
