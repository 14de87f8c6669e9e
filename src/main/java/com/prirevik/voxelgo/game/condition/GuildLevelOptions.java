/*
 * Supplies the GuildLevel predicate's value set: the allowed names are guild level numbers as
 * strings, and a context is labelled with its guild's level.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;

import java.util.HashSet;
import java.util.Set;

/** 
 * Backing for the GuildLevel predicate, only for use with a GuildPlayerContext.
 * 
 */
final class GuildLevelOptions extends AbstractNameSet
{
	private CosmeticGuildConditions owner;
	GuildLevelOptions(CosmeticGuildConditions parent) {
		super();
		this.owner = parent;
	}
	@Override
	public String label(Object context) {
		GuildPlayerContext ctx = (GuildPlayerContext)context;
		// A player without a guild is labelled as level 1, the lowest name in the default set.
		if (ctx.getGuild() == null)
			return "1";
		return Integer.toString(ctx.getGuild().getGuildLevel());
	}
	@Override
	protected Set<String> loadDefaultNames() {
		Set<String> set = new HashSet<String>();
		// With a maximum guild level of 3 this yields {"1","2","3"}; a maximum below 1 yields an
		// empty set.
		for (int i = 1; i <= GuildPerkStats.getMaxGuildLevel(); i++) {
			set.add(""+i);
		}
		return set ;
	}
}
